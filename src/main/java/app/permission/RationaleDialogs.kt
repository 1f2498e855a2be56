/*
 * Supplies the dialogs shown before a permission request and after a permanent denial. Inner
 * factories build the default panels lazily. Callers can store their own panels in the nullable
 * rationalePanel and permanentlyDeniedPanel slots. The default rationale panel reads its text and
 * theme from the chain's rationaleArgs and falls back to string resources for missing values. It
 * then shows a non-cancelable dialog whose buttons hand the responder and chain to
 * DialogActionListener.
 */
package app.permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import arch.talent.permissions.R
import unnamed.DialogActionListener

class RationaleDialogs {
    /**
     * The factory runs on first access, and the same lambda is reused after that.
     */
    val defaultRationalPanel by lazy(RationaleDialogFactory())
    val defaultPermanentlyDeniedPanel by lazy(PermanentlyDeniedDialogFactory())
    /**
     * 定制权限说明弹窗
     */
    var rationalePanel: ((activity: Activity, responder: PermissionCallback, chain: PermissionChain) -> Unit)? = null

    /**
     * 定制‘不再提醒的权限说明’弹窗
     */
    var permanentlyDeniedPanel: ((activity: Activity, responder: PermissionCallback, chain: PermissionChain) -> Unit)? = null

    /**
     * Because the dialog is not cancelable, back presses and outside taps do not dismiss it, so
     * the user has to pick a button.
     */
    internal fun showRationaleDialog(activity: Activity, title: String, msg: String, positiveText: String, negativeText: String, theme: Int,
                                    responder: PermissionCallback,
                                    chain: PermissionChain) {
        // Only a FragmentActivity host gets the AndroidX dialog, and other activities get the
        // framework one. The listener codes also differ: 0 and 1 for the AndroidX buttons, 2 and 3
        // for the framework buttons.
        if (activity is FragmentActivity) {
            // A theme of 0 or less leaves the builder on its default theme.
            val builder = if (theme > 0) {
                AlertDialog.Builder(activity, theme)
            } else {
                AlertDialog.Builder(activity)
            }
            builder.setTitle(title)
                    .setPositiveButton(positiveText, DialogActionListener(0, responder, chain))
                    .setNegativeButton(negativeText, DialogActionListener(1, responder, chain))
                    .setCancelable(false)
                    .setMessage(msg).create().show()
        } else {
            val builder = if (theme > 0) {
                android.app.AlertDialog.Builder(activity, theme)
            } else {
                android.app.AlertDialog.Builder(activity)
            }
            builder.setTitle(title)
                    .setPositiveButton(positiveText, DialogActionListener(2, responder, chain))
                    .setNegativeButton(negativeText, DialogActionListener(3, responder, chain))
                    .setCancelable(false)
                    .setMessage(msg).create().show()
        }
    }

    private inner class RationaleDialogFactory : Function0<((Activity, PermissionCallback, PermissionChain) -> Unit)> {
        override fun invoke(): (Activity, PermissionCallback, PermissionChain) -> Unit {
            return { activity, responder, chain ->
                val e = chain.rationaleArgs
                // Each field falls back on its own. For example, a null title uses title_rationale
                // while a description that is set is still shown.
                val title = e?.title ?: activity.getString(R.string.title_rationale)
                val positive = e?.positive ?: activity.getString(android.R.string.ok)
                val negative = e?.negative ?: activity.getString(android.R.string.cancel)
                val rationale = e?.description ?: activity.getString(R.string.rationale_ask)
                val theme = e?.theme ?: 0
                showRationaleDialog(activity, title, rationale, positive, negative, theme, responder, chain)
            }
        }

    }

    private inner class PermanentlyDeniedDialogFactory : Function0<((Activity, PermissionCallback, PermissionChain) -> Unit)> {
        override fun invoke(): (Activity, PermissionCallback, PermissionChain) -> Unit {
            // The permanently-denied default hands off to SettingsDialogResponder and passes it
            // this instance.
            return SettingsDialogResponder(this@RationaleDialogs)
        }
    }

}
