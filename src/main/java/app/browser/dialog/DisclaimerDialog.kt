/*
 * Shows a disclaimer whose checkbox writes through DownloadPreferences, backed by the private
 * shared preferences file "NetworkPreferences" of the application context. The button gets a
 * DismissClickListener and the close image a CancelClickListener, both built around this dialog.
 * The window is laid out by the overridden setupWindow before any listener is wired.
 */
package app.browser.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.prefs.DownloadPreferences
import app.ui.BaseBindingDialog
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.DialogDisclaimerBinding

class DisclaimerDialog(
    context: Context,
    val onAgree: () -> Unit
) : BaseBindingDialog<ViewBinding>(context, R.style.Theme_CustomDialog) {

    override fun createBinding(): ViewBinding {
        return DialogDisclaimerBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    /**
     * Centers the window, stretches it to full width with content height, and pads the decor view
     * left and right by a dimension resource, so the card keeps a gap from the screen edges.
     */
    override fun setupWindow() {
        window?.apply {
            setGravity(Gravity.CENTER)
            val params = attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params

            val margin = context.resources.getDimensionPixelOffset(R.dimen.downloader_dialog_item_text_size)
            decorView.setPadding(margin, 0, margin, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        // Opens the file through the application context rather than the dialog's own context, so
        // the same preferences are read whichever context created the dialog.
        val sharedPreferences = AnyPlayApplication.appContext
            .getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE)


        val preferences = DownloadPreferences(sharedPreferences)


        (binding as DialogDisclaimerBinding).button.setOnClickListener(
            DismissClickListener(this)
        )

        (binding as DialogDisclaimerBinding).imageView.setOnClickListener(
            CancelClickListener(this)
        )

        (binding as DialogDisclaimerBinding).checkbox.setOnCheckedChangeListener(
            PreferenceCheckListener(preferences)
        )

    }
}
