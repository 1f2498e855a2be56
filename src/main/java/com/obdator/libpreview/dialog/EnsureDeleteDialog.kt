/*
 * Delete confirmation dialog whose tip, delete and cancel labels may be overridden through
 * arguments, falling back to the layout texts. onCreateView inflates the binding, onViewCreated
 * reads the optional arguments and wires both buttons to onClick, and onStart applies the base
 * class window attributes once a window exists. Tapping delete dismisses the dialog and then runs
 * ensureDelete.
 */
package com.obdator.libpreview.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.obdator.libbase.base.BaseDialogFragment
import com.obdator.libpreview.R
import com.obdator.libpreview.databinding.DialogEnsureDeleteBinding

/**
 *
 * 描 述：删除确认框
 *
 */
class EnsureDeleteDialog : BaseDialogFragment(), View.OnClickListener {

    private var _binding: DialogEnsureDeleteBinding? = null
    /**
     * The caller sets this after construction and it is not stored in arguments. A new instance
     * therefore starts with null, and delete then only dismisses.
     */
    var ensureDelete: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogEnsureDeleteBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // setStyle must run before the dialog is built, which DialogFragment does after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.NewDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var delete: String? = null
        var cancel: String? = null
        var tip: String? = null
        // A key mapped to null yields null here, and the let blocks below then keep the layout
        // text.
        arguments?.let {
            if (it.containsKey(TIP)) {
                tip = it.getString(TIP)
            }
            if (it.containsKey(DELETE)){
                delete = it.getString(DELETE)
            }
            if (it.containsKey(CANCEL)){
                cancel = it.getString(CANCEL)
            }
        }
        _binding?.let { binding ->
            binding.tvCancel.setOnClickListener(this)
            binding.tvDelete.setOnClickListener(this)
            tip?.let {
                binding.tvDeleteTip.text = it
            }
            delete?.let {
                binding.tvDelete.text = it
            }
            cancel?.let {
                binding.tvCancel.text = it
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog?.window != null) {
            setWindowAttributes()
        }
    }

    /**
     * One listener serves both buttons, told apart by view id, and any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.tvDelete -> {
                dismiss()
                ensureDelete?.invoke()
            }
        }
    }

    companion object {
        private const val CANCEL = "Cancel"
        private const val TIP = "Tip"
        private const val DELETE = "Delete"
    }
}
