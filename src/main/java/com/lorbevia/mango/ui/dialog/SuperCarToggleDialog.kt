/*
 * Shows a bottom sheet with one toggle icon that mirrors and flips the supercar animation setting
 * kept in AnimSettingRepo. onCreate captures the host activity, and onCreateDialog then uses it to
 * inflate the binding and build the WrappedDialog. Each click inverts the icon's selected state,
 * stores it in the repo, then shows it.
 */
package com.lorbevia.mango.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lorbevia.mango.R
import com.lorbevia.mango.data.repository.AnimSettingRepo
import com.lorbevia.mango.databinding.DialogSupercarToggleBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.listener.WrappedDialog
import com.lorbevia.mango.util.DensityUtils

class SuperCarToggleDialog : BaseDialog() {

    private lateinit var host: FragmentActivity
    private lateinit var binding: DialogSupercarToggleBinding

    private fun setupViews() {
        binding.toggleIcon.isSelected = AnimSettingRepo.supercarToggle
        binding.toggleIcon.setOnClickListener { v: View -> onToggleClick(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateDialog inflates with this activity, so it must be captured here first;
        // requireActivity throws if the fragment is not attached.
        this.host = requireActivity()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.binding = DialogSupercarToggleBinding.inflate(LayoutInflater.from(this.host), null, false)
        val dialog = WrappedDialog(this.host, R.style.RoundedBottomSheetDialog)
        dialog.setContentView(this.binding.root)
        dialog.setCancelable(true)
        dialog.window?.apply {
            // The sheet spans the full width at a fixed 240dp height,
            // pinned to the bottom.
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(240))
            this.setGravity(Gravity.BOTTOM)
        }
        // setupViews reads the binding, so it must stay after the inflation above.
        setupViews()
        return dialog
    }

    private fun onToggleClick(v: View) {
        // The new value comes from the icon rather than the repo, and the icon was seeded from the
        // repo in setupViews; for example, selected true becomes false, is stored, then shown.
        val newState = !this.binding.toggleIcon.isSelected
        AnimSettingRepo.supercarToggle = newState
        this.binding.toggleIcon.isSelected = newState
    }

    companion object {
        @JvmStatic
        fun newInstance(): SuperCarToggleDialog {
            return SuperCarToggleDialog().apply {
                // The dialog takes no parameters, so the arguments bundle is empty.
                arguments = Bundle()
            }
        }
    }
}
