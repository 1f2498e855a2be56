/*
 * Dialog for picking a sleep timer length. currentMode and selectedMinutes start from initialMode
 * through setMode in onCreate and change as radio buttons are tapped. confirmSelection passes them
 * to onSelect when the first text view is tapped or a custom value is confirmed. The custom option
 * opens an InputDialog, saves the entered minutes to musicPrefs and closes this dialog at once.
 * Modes are the companion constants 0 to 5.
 */
package app.music.ui.dialog

import app.util.file.CoroutineUtils

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import app.ui.dialog.InputDialog
import com.obdator.play.AnyPlayApplication
import com.obdator.play.R
import com.obdator.play.databinding.DialogSleepTimerBinding

class SleepTimerDialog(context: Context, val initialMode: Int, val onSelect: (Int, Int) -> Unit) :
    BaseBindingDialog<ViewBinding>(context, R.style.Dialog) {

    var currentMode = initialMode
    /**
     * Stays 0 until setMode runs in onCreate.
     */
    var selectedMinutes = 0

    override fun createBinding(): ViewBinding {
        return DialogSleepTimerBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setCanceledOnTouchOutside(true)

        (binding as DialogSleepTimerBinding)?.sixthRadioButton?.setOnClickListener(this)
        (binding as DialogSleepTimerBinding)?.firstRadioButton?.setOnClickListener(this)
        (binding as DialogSleepTimerBinding)?.secondRadioButton?.setOnClickListener(this)
        (binding as DialogSleepTimerBinding)?.thirdRadioButton?.setOnClickListener(this)
        (binding as DialogSleepTimerBinding)?.fourthRadioButton?.setOnClickListener(this)
        (binding as DialogSleepTimerBinding)?.fifthRadioButton?.setOnClickListener(this)

        (binding as DialogSleepTimerBinding)?.secondTextView?.setOnClickListener(this)
        (binding as DialogSleepTimerBinding)?.firstTextView?.setOnClickListener(this)

        // Pre-checks the button for the starting mode; a value outside 0 to 5 checks none, and
        // setMode then leaves selectedMinutes at 0.
        when (initialMode) {
            MODE_DISABLE -> (binding as DialogSleepTimerBinding)?.sixthRadioButton?.isChecked = true
            MODE_15_MIN -> (binding as DialogSleepTimerBinding)?.firstRadioButton?.isChecked = true
            MODE_30_MIN -> (binding as DialogSleepTimerBinding)?.secondRadioButton?.isChecked = true
            MODE_45_MIN -> (binding as DialogSleepTimerBinding)?.thirdRadioButton?.isChecked = true
            MODE_60_MIN -> (binding as DialogSleepTimerBinding)?.fourthRadioButton?.isChecked = true
            MODE_CUSTOM -> (binding as DialogSleepTimerBinding)?.fifthRadioButton?.isChecked = true
        }
        setMode(initialMode)
    }

    @Suppress("UNNECESSARY_SAFE_CALL")
    override fun onClick(v: View) {
        if (v is RadioButton) {
            // A mode changes only when the tapped button ends up checked.
            val checked = v.isChecked
            when (v.id) {
                R.id.firstRadioButton -> if (checked) setMode(MODE_15_MIN)
                R.id.secondRadioButton -> if (checked) setMode(MODE_30_MIN)
                R.id.thirdRadioButton -> if (checked) setMode(MODE_45_MIN)
                R.id.fourthRadioButton -> if (checked) setMode(MODE_60_MIN)
                R.id.fifthRadioButton -> if (checked) {
                    // The custom choice does not set a mode directly; the mode changes only when
                    // the input dialog is confirmed.
                    InputDialog(context)?.run {
                        titleResId = R.string.title_custom_sleep_time
                        hintResId = R.string.tips_enter_minutes
                        buttonResId = R.string.action_confirm
                        messageResId = R.string.tips_limit_1_1440_minutes
                        inputType = InputType.TYPE_CLASS_NUMBER
                        // When the stored custom time is not -1, the field is prefilled with it.
                        if (AnyPlayApplication.musicPrefs.getCustomSleepTime() != -1)
                            initialText = AnyPlayApplication.musicPrefs.getCustomSleepTime().toString()
                        confirmListener = { m ->
                            // Unparsable input is stored as 0 minutes
                            val minutes = try {
                                m.toInt()
                            } catch (e: NumberFormatException) {
                                0
                            }
                            AnyPlayApplication.musicPrefs.setCustomSleepTime(minutes)
                            setMode(MODE_CUSTOM)
                            confirmSelection()
                        }
                        buttonClickListener = DialogShowClickListener(this@SleepTimerDialog)
                        show()
                    }
                    // Runs right after the input dialog opens, so this dialog closes first. The
                    // confirm lambda later calls setMode and confirmSelection on the dismissed
                    // instance, which still updates its fields and calls onSelect.
                    dismiss()
                }

                R.id.sixthRadioButton -> if (checked) setMode(MODE_DISABLE)
            }
            return
        }
        // firstTextView confirms and then closes. secondTextView only closes, so onSelect is not
        // called and the choice is dropped.
        when (v.id) {
            R.id.firstTextView -> {
                confirmSelection()
                dismiss()
            }
            R.id.secondTextView -> dismiss()
        }
    }

    /**
     * Reports the current pair and toasts the minutes, e.g. MODE_45_MIN calls onSelect(3, 45);
     * disabling toasts 0.
     */
    fun confirmSelection() {
        onSelect(currentMode, selectedMinutes)
        CoroutineUtils.showToast(CoroutineUtils.getString(R.string.toast_message_sleep_time_set, selectedMinutes))
    }

    /**
     * MODE_CUSTOM reads the saved custom minutes. Any unknown mode still becomes currentMode but
     * keeps the previous minutes.
     */
    fun setMode(mode: Int) {
        currentMode = mode
        selectedMinutes = when (mode) {
            MODE_DISABLE -> 0
            MODE_15_MIN -> 15
            MODE_30_MIN -> 30
            MODE_45_MIN -> 45
            MODE_60_MIN -> 60
            MODE_CUSTOM -> AnyPlayApplication.musicPrefs.getCustomSleepTime()
            else -> selectedMinutes
        }
    }

    /**
     * sixthRadioButton maps to MODE_DISABLE, first to fourth to 15 to 60 minutes, and fifth to
     * MODE_CUSTOM.
     */
    companion object {
        const val MODE_DISABLE = 0
        const val MODE_15_MIN = 1
        const val MODE_30_MIN = 2
        const val MODE_45_MIN = 3
        const val MODE_60_MIN = 4
        const val MODE_CUSTOM = 5
    }
}
