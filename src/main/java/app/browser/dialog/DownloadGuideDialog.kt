/*
 * Presents a swipeable download guide. The ViewPager gets a GuidePagerAdapter and a
 * GuidePageChangeListener, and the next button and the close image get their own listeners, all
 * built around this dialog instance. The window is centered at full width with side padding, like
 * the disclaimer dialog, and touches outside it are ignored.
 */
package app.browser.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.R
import com.obdator.play.browser.ui.dialog.GuidePageChangeListener
import com.obdator.play.browser.ui.dialog.GuidePagerAdapter
import com.obdator.play.databinding.DialogDownloadGuideBinding

class DownloadGuideDialog(
    context: Context,
    style :Int
) : BaseBindingDialog<ViewBinding>(context, style) {

    /**
     * Nullable and public, so a caller assigns it after construction. Its function type takes a
     * Unit argument rather than none.
     */
    var onFinished: ((Unit) -> Unit)? = null



    override fun createBinding(): ViewBinding {
        return DialogDownloadGuideBinding.inflate(
            LayoutInflater.from(context)
        )
    }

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
        // Set here, inside setupWindow, so that a tap outside the card does not close the guide.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        (binding as DialogDownloadGuideBinding).viewPager.adapter = GuidePagerAdapter(this)

        (binding as DialogDownloadGuideBinding).viewPager.addOnPageChangeListener(
            GuidePageChangeListener(this)
        )

        (binding as DialogDownloadGuideBinding).button.setOnClickListener(
            GuideNextClickListener(this)
        )

        (binding as DialogDownloadGuideBinding).imageView.setOnClickListener(
            GuideCloseClickListener(this)
        )
    }
}
