/*
 * Shows a yes/no confirmation with a title, an optional message and two labelled buttons, and
 * reports the choice through callback as true or false before closing. Either constructor can be
 * used. The primary one takes ready strings and falls back to resource texts for the buttons, and
 * the secondary one resolves every text except the content from string resource ids. The layout is
 * inflated in createBinding and filled in onCreate, where both buttons get this dialog as their
 * click listener.
 */
package app.browser.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.R
import com.obdator.play.databinding.BrowserConfirmDialogBinding

/**
 * When the caller omits cancel and ok, their defaults are resolved through ctx. message may be
 * null, and the content view is then hidden.
 */
class ConfirmDialog(
    private val ctx: Context,
    private val title: String,
    private val message: String? = null,
    private val cancel: String = ctx.getString(R.string.confirm_dialog_cancel),
    private val ok: String = ctx.getString(R.string.confirm_dialog_ok),
    private val callback: (Boolean) -> Unit
) : BaseBindingDialog<ViewBinding>(ctx, R.style.Theme_CustomDialog), View.OnClickListener {

    /**
     * Converts the title and button resource ids to strings before delegating. content is passed
     * through as a ready string.
     */
    constructor(
        context: Context,
        @StringRes titleId: Int,
        content: String,
        @StringRes cancel: Int,
        @StringRes ok: Int,
        callback: (Boolean) -> Unit
    ) : this(
        context,
        context.getString(titleId),
        content,
        context.getString(cancel),
        context.getString(ok),
        callback
    )

    override fun createBinding(): ViewBinding {
        return BrowserConfirmDialogBinding.inflate(LayoutInflater.from(ctx))
    }

    /**
     * The view id decides the result: confirm (the ok text) reports true and decision (the cancel text) false.
     */
    override fun onClick(v: View) {

        when(v.id){
            R.id.confirm->{
                callback.invoke(true)

            }
            R.id.decision->{
                callback.invoke(false)
            }
            else->Unit
        }
        // Runs after whichever branch was taken, so the dialog closes only after the callback has
        // received the choice.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        (binding as BrowserConfirmDialogBinding).confirm.setOnClickListener(this)
        (binding as BrowserConfirmDialogBinding).decision.setOnClickListener(this)

        (binding as BrowserConfirmDialogBinding).title.text=title
        (binding as BrowserConfirmDialogBinding).decision.text=cancel
        (binding as BrowserConfirmDialogBinding).confirm.text=ok

        val input = (binding as BrowserConfirmDialogBinding).content

        // A null message becomes an empty string, which the check below hides. Because the check
        // is blank-based, a whitespace-only message such as "  " is hidden too.
        input.text = message ?: ""
        // 如果内容为空，隐藏它
        if (input.text.isNullOrBlank()) {
            input.visibility = View.GONE
        }



    }
}
