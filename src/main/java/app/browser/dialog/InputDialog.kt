/*
 * Single-field name prompt. The text field gets an InputTextWatcher, label1 gets a
 * ConfirmClickListener, and label2 gets an InputOkClickListener, which validates the text and
 * hands the trimmed result to callback. Confirm starts disabled through setConfirmEnabled, and the
 * soft keyboard is requested shortly after creation.
 */
package app.browser.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.databinding.BrowserDialogInput1Binding

class InputDialog(
    private val ctx: Context,
    val callback: (String) -> Unit
) : BaseBindingDialog<ViewBinding>(ctx, R.style.Theme_CustomDialog) {

    /**
     * Looked up from ctx at construction and used to show the keyboard for the field.
     */
    val inputMethodManager =
        ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


    override fun createBinding(): ViewBinding {
        return BrowserDialogInput1Binding.inflate(LayoutInflater.from(ctx))
    }

    /**
     * Toggles clickability and look together: alpha 1 when enabled and 0.3 when not. It casts
     * binding, so it needs the binding created in createBinding.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        (binding as BrowserDialogInput1Binding).label2.isClickable = enabled
        (binding as BrowserDialogInput1Binding).label2.alpha = if (enabled) 1f else 0.3f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        val b = binding as BrowserDialogInput1Binding

        CoroutineUtils.initEditText(b.input)

        b.title.text = context.getString(R.string.custom_name_title)
        b.input.hint = context.getString(R.string.input_hint)

        setConfirmEnabled(false)

        b.input.addTextChangedListener(
            InputTextWatcher(this)
        )

        b.label2.setOnClickListener(
            InputOkClickListener(b, this)
        )
        // setOnClickListener makes the view clickable again, so keep confirm disabled.
        b.label2.isClickable = false

        b.label1.setOnClickListener(
            ConfirmClickListener(this)
        )


        // Requests the keyboard 100 ms after onCreate instead of while the view is still being set
        // up.
        b.input.postDelayed({
            inputMethodManager.showSoftInput(b.input, 0)
        }, 100)
    }



}
