/*
 * Two-field editor, optionally prefilled with a title and a url from PageInfo, with its heading
 * taken from a string resource. Each field has a watcher that sets inputOneFilled or
 * inputTwoFilled and recomputes label2. label2 confirms through an InputConfirmClickListener and
 * label1 cancels through an InputCancelClickListener. The first field gets the keyboard after a
 * short delay.
 */
package app.browser.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.stats.model.PageInfo
import app.ui.BaseBindingDialog
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.databinding.BrowserDialogInput2Binding

class TwoInputDialog(
    private val ctx: Context,
    @StringRes private val titleResId: Int,
    private val initialData: PageInfo?,
    val callback: (String, String) -> Unit
) : BaseBindingDialog<ViewBinding>(ctx, R.style.Theme_CustomDialog) {

    val inputMethodManager =
        ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Written by the two watchers and read by both, so the confirm label reflects the pair. Both
     * flags start false.
     */
    var inputOneFilled = false
    var inputTwoFilled = false

    override fun createBinding(): ViewBinding {
        return BrowserDialogInput2Binding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        (binding as BrowserDialogInput2Binding).apply {
            title.text = context.getString(titleResId)

            input1.addTextChangedListener(Input1TextWatcher(this@TwoInputDialog, this))
            input2.addTextChangedListener(Input2TextWatcher(this@TwoInputDialog, this))

            label2.setOnClickListener(
                InputConfirmClickListener(this, this@TwoInputDialog)
            )

            label1.setOnClickListener(
                InputCancelClickListener(this@TwoInputDialog)
            )


            // Runs after the watchers are attached, so each setText fires them and the flags match
            // the prefilled values. For example, a non-empty title and url make label2 clickable
            // at full alpha.
            initialData?.let { data ->
                input1.setText(data.title)
                input2.setText(data.url)
            }

            CoroutineUtils.initEditText(input1)

            // Waits 100 ms before asking for the keyboard on the first field.
            input1.postDelayed({
                inputMethodManager.showSoftInput(input1, 0)
            }, 100)
        }
    }
}
