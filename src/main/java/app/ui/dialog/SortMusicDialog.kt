/*
 * Lets the user pick one of four sort keys and one of two order options, and reports them through
 * sortChangeListener only when the confirm view is tapped. The constructor's sortType and
 * sortOrder seed the dialog and are then overwritten in place. selectSortType checks one key radio
 * and relabels the order options, while selectOrder checks one order radio and converts its index
 * into the stored sortOrder. changeSortType chains the two, so a new key derives sortOrder again
 * from the radio already checked.
 */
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
 * Keys and orders are plain ints; once selectOrder has run, sortOrder holds only 0 or 1.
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

	/**
	 * Overrides the base window setup to centre the dialog, span the full width minus
	 * dialogPadding on each side, and fit its height to the content.
	 */
	override fun setupWindow() {
		window?.run {
			setGravity(Gravity.CENTER)
		}
		window?.attributes?.run {
			width = WindowManager.LayoutParams.MATCH_PARENT
			height = WindowManager.LayoutParams.WRAP_CONTENT
			// Assigning the changed params back is what makes the window apply the new width and
			// height.
			window?.attributes = this
		}
		val padding = context.resources.getDimensionPixelOffset(R.dimen.dialogPadding)
		window?.decorView?.setPadding(padding, 0, padding, 0)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupWindow()
		(binding as DialogSortMusicBinding).run {
			dialogSortMusicByTitleLayout.setOnClickListener(this@SortMusicDialog)
			dialogSortMusicCreateTimeDes.setOnClickListener(this@SortMusicDialog)
			dialogSortMusicModifiedTimeLayout.setOnClickListener(this@SortMusicDialog)
			dialogSortMusicModifiedTimeAsc.setOnClickListener(this@SortMusicDialog)
			titleAscLayout.setOnClickListener(this@SortMusicDialog)
			titleDesLayout.setOnClickListener(this@SortMusicDialog)
			dialogSortMusicCancel.setOnClickListener(this@SortMusicDialog)
			dialogSortMusicSure.setOnClickListener(this@SortMusicDialog)
			selectSortType(sortType)
			// This is the inverse of selectOrder's mapping, so the stored order survives the round
			// trip. Type 1 with order 0 picks option 0, which stores 0 again, and type 2 with
			// order 0 picks option 1, which also stores 0. Any nonzero order comes back as 1.
			selectOrder(
				if ((sortOrder == 0 && sortType != 1) ||
					(sortOrder != 0 && sortType == 1)) 1 else 0
			)
			updateLabels(sortType)
		}
	}

	override fun onClick(v: View) {
		when (v.id) {
			// Layout order does not follow type numbers: the modified-time-asc layout is type 3, the
			// create-time layout 1, the modified-time layout 2.
			R.id.dialogSortMusicByTitleLayout -> changeSortType(0)
			R.id.dialogSortMusicModifiedTimeAsc -> changeSortType(3)
			R.id.dialogSortMusicCreateTimeDes -> changeSortType(1)
			R.id.dialogSortMusicModifiedTimeLayout -> changeSortType(2)
			// Only this confirms; the cancel text dismisses without calling the listener.
			R.id.dialogSortMusicSure -> {
				// Passes the stored, possibly inverted sortOrder, not the index of the checked
				// option.
				sortChangeListener.invoke(sortType, sortOrder)
				dismiss()
			}
			R.id.titleAscLayout -> selectOrder(0)
			R.id.titleDesLayout -> selectOrder(1)
			R.id.dialogSortMusicCancel -> {
				dismiss()
			}
		}
	}

	/**
	 * Labels name the orders of the sort keys (0 date added, 1 name, 2 size, 3 duration). For every
	 * key but the name, the first option sorts descending (see selectOrder).
	 */
	private fun updateLabels(sortType: Int) {
		// A type outside 0 to 3 matches no branch and leaves the labels as they were.
		when (sortType) {
			3 -> {
				(binding as DialogSortMusicBinding).dialogSortMusicTitleAsc.setText(R.string.order_longest)
				(binding as DialogSortMusicBinding).dialogSortMusicTitleDes.setText(R.string.order_shortest)
			}
			2 -> {
				(binding as DialogSortMusicBinding).dialogSortMusicTitleAsc.setText(R.string.order_desc)
				(binding as DialogSortMusicBinding).dialogSortMusicTitleDes.setText(R.string.order_asc)
			}
			0 -> {
				(binding as DialogSortMusicBinding).dialogSortMusicTitleAsc.setText(R.string.order_new)
				(binding as DialogSortMusicBinding).dialogSortMusicTitleDes.setText(R.string.order_old)
			}
			1 -> {
				(binding as DialogSortMusicBinding).dialogSortMusicTitleAsc.setText(R.string.order_a_z)
				(binding as DialogSortMusicBinding).dialogSortMusicTitleDes.setText(R.string.order_z_a)
			}
		}
	}

	/** A key chosen in the dialog keeps the checked option, so the order OK applies is the one it names. */
	private fun changeSortType(sortType: Int) {
		selectSortType(sortType)
		// Example: type 1 with the first option checked has stored order 0. Tapping the type 2
		// layout then runs selectOrder(0), which for type 2 stores 1.
		selectOrder(if ((binding as DialogSortMusicBinding).dialogSortMusicNameAscRadio.isChecked) 0 else 1)
	}

	private fun selectSortType(sortType: Int) {
		this.sortType = sortType
		updateLabels(sortType)
		(binding as DialogSortMusicBinding).run {
			// Any other value is still stored in sortType but leaves every key radio unchanged.
			when (this@SortMusicDialog.sortType) {
				0 -> {
					dialogSortMusicRandomNow.isChecked = true
					dialogSortMusicModifiedTimeDesRadio.isChecked = false
					dialogSortMusicRandomLater.isChecked = false
					dialogSortMusicModifiedTimeAscRadio.isChecked = false
				}
				1 -> {
					dialogSortMusicRandomNow.isChecked = false
					dialogSortMusicModifiedTimeDesRadio.isChecked = true
					dialogSortMusicRandomLater.isChecked = false
					dialogSortMusicModifiedTimeAscRadio.isChecked = false
				}
				2 -> {
					dialogSortMusicRandomNow.isChecked = false
					dialogSortMusicModifiedTimeDesRadio.isChecked = false
					dialogSortMusicRandomLater.isChecked = true
					dialogSortMusicModifiedTimeAscRadio.isChecked = false
				}
				3 -> {
					dialogSortMusicRandomNow.isChecked = false
					dialogSortMusicModifiedTimeDesRadio.isChecked = false
					dialogSortMusicRandomLater.isChecked = false
					dialogSortMusicModifiedTimeAscRadio.isChecked = true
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
			// Exactly one of the two order radios is checked after this; any nonzero type counts
			// as the second option.
			if (type == 0) {
				dialogSortMusicNameAscRadio.isChecked = true
				dialogSortMusicNameDesRadio.isChecked = false
			} else {
				dialogSortMusicNameAscRadio.isChecked = false
				dialogSortMusicNameDesRadio.isChecked = true
			}
		}
	}
}
