/*
 * Rename dialog that shows a file's base name, selected, in an edit field and returns the new name
 * with the original extension re-attached. show reuses a fragment already registered under the
 * RenameDialog tag or creates a new one, then sets its arguments and callback before showing it.
 * onViewCreated splits the original name at its last dot into fileName and fileTypeName, and the
 * OK handler joins the typed text with fileTypeName.
 */
package com.obdator.libpreview.dialog

import app.util.file.CoroutineUtils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Selection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.obdator.libbase.base.BaseDialogFragment
import com.obdator.libpreview.R
import com.obdator.libpreview.databinding.DialogRenameBinding

/**
 *
 * 描 述：重命名对话框
 *
 */
class RenameDialog : BaseDialogFragment() {
    private var _binding: DialogRenameBinding? = null
    private var ensureRename: ((String) -> Unit)? = null
    private var fileTypeName: String? = null
    /**
     * This is replaced by the ori_name argument, which is null when show receives a null name. The
     * let below then leaves the field empty and fileTypeName unset.
     */
    private var oriName: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRenameBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, R.style.NewDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            if (it.containsKey(ORI_NAME)) {
                oriName = it.getString(ORI_NAME)
            }
        }
        _binding?.let { binding ->
            binding.etRename.requestFocus()
            binding.tvOk.setOnClickListener {
                val rename = binding.etRename.text.toString()
                // Only a zero-length name is rejected, with the empty_name_warn string shown
                // through CoroutineUtils.showToast, and the dialog then stays open.
                if (rename.isEmpty()) {
                    CoroutineUtils.showToast(R.string.empty_name_warn)
                } else {
                    dismiss()
                    ensureRename?.invoke(rename + (fileTypeName ?: ""))
                }
            }
            binding.tvCancel.setOnClickListener { dismiss() }
            oriName?.let {
                //获取原始文件名称
                var fileType = ""
                // "report.final.pdf" gives fileTypeName ".pdf" and field text "report.final", so
                // typing "summary" returns "summary.pdf". "README" has no dot, so the typed text
                // comes back unchanged. "archive." gives an empty type, so no suffix is set.
                val dotIndex = it.lastIndexOf(".")
                if (dotIndex != -1) {
                    fileType = it.substring(dotIndex + 1, it.length)
                }
                if (fileType.isNotEmpty()) {
                    fileTypeName = ".$fileType"
                }
                val dotNameIndex = it.lastIndexOf(".")
                val fileName = if (dotNameIndex != -1) {
                    it.substring(0, dotNameIndex)
                } else {
                    it
                }
                binding.etRename.setText(fileName)
                // Selecting all lets the first keystroke replace the base name, and the extension
                // is not in the field to be edited.
                Selection.selectAll(binding.etRename.text)
            }

            // The keyboard request runs 100 ms later, after the focus request above, rather than
            // inside onViewCreated.
            binding.etRename.postDelayed({
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etRename, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog?.window != null) {
            setWindowAttributes()
        }
    }

    companion object {
        private const val ORI_NAME = "ori_name"

        fun show(activity: Activity?,
            fragmentManager: FragmentManager, fileName: String?,
            ensureRename: ((String) -> Unit)
        ) {
            val tag = "RenameDialog"
            val dialog = fragmentManager.findFragmentByTag(tag) as RenameDialog? ?: run {
                RenameDialog()
            }
            dialog.arguments = bundleOf(ORI_NAME to fileName)
            dialog.ensureRename = ensureRename
            dialog.safeShow(activity, fragmentManager, tag)
        }
    }
}
