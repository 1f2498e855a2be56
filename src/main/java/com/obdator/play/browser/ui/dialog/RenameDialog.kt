/*
 * Dialog fragment that asks the user for a new file name. show reuses a fragment already tagged
 * "RenameDialog" or creates one. It puts the original name into the arguments, stores the confirm
 * callback in a field and calls safeShow. onViewCreated reads the name back and splits it into an
 * editable base and a kept extension. On confirm it dismisses and passes base plus extension to
 * the callback, while empty input shows a toast instead.
 */
package com.obdator.play.browser.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.util.file.CoroutineUtils
import com.obdator.play.R
import com.obdator.play.browser.ui.base.BaseDialogFragment
import com.obdator.play.databinding.DialogRenameBinding

class RenameDialog : BaseDialogFragment() {

    private var _binding: DialogRenameBinding? = null

    private var oriName: String? = ""
    private var fileTypeName: String? = null
    /**
     * The callback lives only in this field, not in the arguments, so a fragment the system
     * recreates from saved state has it null, and confirm then only dismisses.
     */
    private var ensureRename: ((String) -> Unit)? = null

    companion object {

        private const val ORI_NAME = "ori_name"

        fun show(
            activity: Activity?,
            fragmentManager: FragmentManager,
            oriName: String?,
            ensureRename: (String) -> Unit
        ) {
            var renameDialog =
                fragmentManager.findFragmentByTag("RenameDialog") as RenameDialog?
            if (null == renameDialog) {
                renameDialog = RenameDialog()
            }
            // Each call replaces the arguments, so a reused fragment takes the newest name.
            renameDialog.arguments = bundleOf(ORI_NAME to oriName)
            renameDialog.ensureRename = ensureRename
            renameDialog.safeShow(activity, fragmentManager, "RenameDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe calls let this line do nothing when dialog is still null.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, R.style.dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogRenameBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // setWindowAttributes from the base class runs only when a window exists.
        if (null != dialog && dialog?.window != null) {
            setWindowAttributes()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // oriName keeps its default "" unless the key is present, and a key stored with a null
            // value sets it to null.
            if (containsKey(ORI_NAME)) {
                oriName = getString(ORI_NAME)
            }
        }

        _binding?.let { binding ->
            // dialog_rename holds the preview dialog's views too; this dialog shows its own.
            view.findViewById<View>(R.id.rename_preview_group).visibility = View.GONE
            view.findViewById<View>(R.id.rename_browser_group).visibility = View.VISIBLE
            binding.editText.requestFocus()
            binding.textView2.setOnClickListener {
                val text = binding.editText.text.toString()
                if (text.isEmpty()) {
                    CoroutineUtils.showToast(R.string.rename_tips)
                } else {
                    dismiss()
                    // A name without a dot leaves fileTypeName null, so the callback gets the
                    // typed text unchanged.
                    ensureRename?.invoke(text + if (null != fileTypeName) fileTypeName!! else "")
                }
            }

            binding.textView.setOnClickListener {
                dismiss()
            }

            // Split the original name at the first '.' into the editable name and the kept extension
            oriName?.let {
                val index = it.indexOf(".")
                val length = it.length
                // For example, "report.final.pdf" has its first dot at index 6, so fileType is
                // "final.pdf", fileTypeName is ".final.pdf" and the field shows "report". A
                // trailing dot, as in "notes.", gives an empty fileType, so no extension is kept.
                var fileType = if (index == -1) "" else it.substring(index + 1, length)

                if (fileType.isNotEmpty()) {
                    fileTypeName = "." + fileType
                }

                var name = it

                val pointIndex = name.indexOf(".")
                if (pointIndex != -1) {
                    name = name.substring(0, pointIndex)
                }
                binding.editText.setText(name)
                // Selecting all the text is undone by the delayed task below, which moves the
                // cursor to the end.
                Selection.selectAll(binding.editText.text)
            }

            // This runs from the view's message queue about 100 ms later. It puts the cursor after
            // the last character, takes focus again and opens the soft keyboard.
            binding.editText.postDelayed({
                binding.editText.setSelection(binding.editText.text.length)
                binding.editText.requestFocus()
                CoroutineUtils.showSoftInput(requireContext(), binding.editText)
            }, 100)
        }

    }

}
