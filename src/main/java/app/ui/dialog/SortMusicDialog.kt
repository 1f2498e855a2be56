package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.ui.BaseBindingDialog
import com.obdator.play.R
import com.obdator.play.databinding.DialogSortMusicBinding

/**
 * sortType 0..3 selects the sort option; sortOrder is the stored order. The listener receives both
 * only on confirm.
 */
class SortMusicDialog(
    context: Context,
    private var sortType: Int,
    private var sortOrder: Int,
    private val sortChangeListener: (Int, Int) -> Unit
) : BaseBindingDialog<ViewBinding>(context, R.style.AlertDialogTheme) {

	override fun createBinding(): ViewBinding {
		return DialogSortMusicBinding.inflate(LayoutInflater.from(context))
	}

	override fun setupWindow() {
		window?.run {
			setGravity(Gravity.CENTER)
		}
		// Attributes are assigned back because editing the returned LayoutParams alone does not
		// update the window.
		window?.attributes?.run {
			width = WindowManager.LayoutParams.MATCH_PARENT
			height = WindowManager.LayoutParams.WRAP_CONTENT
			window?.attributes = this
		}
		// Full width, inset by dialogPadding on the left and right.
		val padding = context.resources.getDimensionPixelOffset(R.dimen.dialogPadding)
		window?.decorView?.setPadding(padding, 0, padding, 0)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupWindow()
		(binding as DialogSortMusicBinding).run {
			firstOptionLayout.setOnClickListener(this@SortMusicDialog)
			thirdOptionLayout.setOnClickListener(this@SortMusicDialog)
			eighthOptionLayout.setOnClickListener(this@SortMusicDialog)
			secondOptionLayout.setOnClickListener(this@SortMusicDialog)
			fourthOptionLayout.setOnClickListener(this@SortMusicDialog)
			fifthOptionLayout.setOnClickListener(this@SortMusicDialog)
			titleText.setOnClickListener(this@SortMusicDialog)
			thirdOptionText.setOnClickListener(this@SortMusicDialog)
			// selectSortType must run first: selectOrder maps the option through this.sortType.
			selectSortType(sortType)
			// Reverse of selectOrder's mapping, so the shown option stores the same sortOrder
			// again. Example: type 0, order 0 shows option 1; type 1, order 0 shows option 0.
			selectOrder(
				if ((sortOrder == 0 && sortType != 1) ||
					(sortOrder != 0 && sortType == 1)) 1 else 0
			)
			updateLabels(sortType)
		}
	}

	override fun onClick(v: View) {
		when (v.id) {
			// Layout positions do not follow type numbers: the second layout is type 3, the third
			// is 1, the eighth is 2.
			R.id.first_option_layout -> selectSortType(0)
			R.id.second_option_layout -> selectSortType(3)
			R.id.third_option_layout -> selectSortType(1)
			R.id.eighth_option_layout -> selectSortType(2)
			// Only this confirms; title_text dismisses without calling the listener.
			R.id.third_option_text -> {
				sortChangeListener.invoke(sortType, sortOrder)
				dismiss()
			}
			R.id.fourth_option_layout -> selectOrder(0)
			R.id.fifth_option_layout -> selectOrder(1)
			R.id.title_text -> {
				dismiss()
			}
		}
	}

	private fun updateLabels(sortType: Int) {
		when (sortType) {
			3 -> {
				(binding as DialogSortMusicBinding).sixthOptionText.setText(R.string.order_asc)
				(binding as DialogSortMusicBinding).seventhOptionText.setText(R.string.order_desc)
			}
			2 -> {
				(binding as DialogSortMusicBinding).sixthOptionText.setText(R.string.order_old)
				(binding as DialogSortMusicBinding).seventhOptionText.setText(R.string.order_new)
			}
			0 -> {
				(binding as DialogSortMusicBinding).sixthOptionText.setText(R.string.order_a_z)
				(binding as DialogSortMusicBinding).seventhOptionText.setText(R.string.order_z_a)
			}
			1 -> {
				(binding as DialogSortMusicBinding).sixthOptionText.setText(R.string.order_artist_a_z)
				(binding as DialogSortMusicBinding).seventhOptionText.setText(R.string.order_artist_z_a)
			}
		}
	}

	/**
	 * sortOrder is not recomputed here. Values outside 0..3 leave the radios and labels unchanged.
	 */
	private fun selectSortType(sortType: Int) {
		this.sortType = sortType
		updateLabels(sortType)
		(binding as DialogSortMusicBinding).run {
			when (this@SortMusicDialog.sortType) {
				0 -> {
					firstOptionRadio.isChecked = true
					thirdOptionRadio.isChecked = false
					eighthOptionRadio.isChecked = false
					secondOptionRadio.isChecked = false
				}
				1 -> {
					firstOptionRadio.isChecked = false
					thirdOptionRadio.isChecked = true
					eighthOptionRadio.isChecked = false
					secondOptionRadio.isChecked = false
				}
				2 -> {
					firstOptionRadio.isChecked = false
					thirdOptionRadio.isChecked = false
					eighthOptionRadio.isChecked = true
					secondOptionRadio.isChecked = false
				}
				3 -> {
					firstOptionRadio.isChecked = false
					thirdOptionRadio.isChecked = false
					eighthOptionRadio.isChecked = false
					secondOptionRadio.isChecked = true
				}
			}
		}
	}

	private fun selectOrder(type: Int) {
		// Sort type 1 stores the selected option as is, the other types store it inverted
		this.sortOrder = if (when (this.sortType) {
				1 -> type == 0
				else -> type != 0
			}) 0 else 1
		(binding as DialogSortMusicBinding).run {
			if (type == 0) {
				fifthOptionRadio.isChecked = true
				sixthOptionRadio.isChecked = false
			} else {
				fifthOptionRadio.isChecked = false
				sixthOptionRadio.isChecked = true
			}
		}
	}
}
