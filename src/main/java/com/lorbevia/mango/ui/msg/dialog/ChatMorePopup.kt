/*
 * Shows a small drop-down menu beside an anchor view, with an entry for reporting a user and one
 * for adding or removing them from the block list. showAt first asks for the user's info to label
 * the block entry, then shows the popup. A block click goes through isClubMember, which either
 * runs the toggle at once, asks for confirmation in a ConfirmDialog, or stops. The binding is
 * dropped on dismiss, so the block label is copied into pendingBlackText before the confirmation
 * dialog closes the popup. Every LiveData is observed with the host fragment's view lifecycle, and
 * a successful toggle is posted on EventBus.
 */
package com.lorbevia.mango.ui.msg.dialog

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.UserInfo
import com.lorbevia.mango.databinding.DialogChatMore2Binding
import com.lorbevia.mango.event.ChatBlackEvent
import com.lorbevia.mango.event.RoomRefreshEvent
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.net.result.ResultCode
import com.lorbevia.mango.ui.live.dialog.ReportDialog2
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.RelationViewModel
import com.lorbevia.mango.vm.UserViewModel
import org.greenrobot.eventbus.EventBus

class ChatMorePopup(
    private val fragment: Fragment,
    private val userId: Long
) : PopupWindow(fragment.requireContext()) {
    /**
     * Nullable so onDismiss can drop it; later callbacks use safe calls because they may arrive
     * after the popup has closed.
     */
    private var binding: DialogChatMore2Binding? = DialogChatMore2Binding.inflate(
        LayoutInflater.from(fragment.requireContext())
    )
    /**
     * Both ViewModels come from the host fragment's provider, so they share that fragment's scope.
     */
    private val relationViewModel = ViewModelProvider(fragment)[RelationViewModel::class.java]
    private val userViewModel = ViewModelProvider(fragment)[UserViewModel::class.java]
    /** Block label kept from before a confirmation dialog dismisses the popup. */
    private var pendingBlackText: CharSequence? = null

    init {
        val views = binding!!
        contentView = views.root
        // 96dp wide; showAt shifts it 58dp left of the anchor.
        width = DensityUtils.dp2px(96)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // ColorDrawable(0) is fully transparent, so only the inflated layout draws the menu's
        // look.
        setBackgroundDrawable(ColorDrawable(0))
        elevation = DensityUtils.dp2px(8).toFloat()

        views.apply {
            secondText.setOnClickListener(::onReportClick)
            firstText.setOnClickListener(::onBlackClick)
        }

        setOnDismissListener(::onDismiss)
    }

    private fun onReportClick(view: View) {
        showReportDialog()
    }

    private fun onBlackClick(view: View) {
        submitOperation("black")
    }

    private fun onDismiss() {
        binding = null
    }

    private fun toggleBlacklist() {
        // The current label picks the direction: text equal to msg_black means add to the block
        // list, anything else means remove. After dismissal the copy in pendingBlackText stands in
        // for the label.
        val isAdd = (binding?.firstText?.text ?: pendingBlackText) == fragment.getString(R.string.msg_black)
        relationViewModel.setBlack(isAdd, userId)
            .observe(fragment.viewLifecycleOwner) { onToggleResult(isAdd, it) }
    }

    private fun onToggleResult(isAdd: Boolean, result: ApiResult<*>) {
        // The toast shows the server message whether or not the call succeeded; only success posts
        // the two events, both carrying userId.
        dismiss()
        ToastUtils.showShort(fragment.context, result.msg)
        if (result.isSuccess) {
            EventBus.getDefault().post(RoomRefreshEvent(false, userId))
            EventBus.getDefault().post(ChatBlackEvent(isAdd, userId))
        }
    }

    /**
     * Only "black" has an action; any other operation string does nothing.
     */
    private fun handleOperation(operation: String) {
        when (operation) {
            "black" -> toggleBlacklist()
        }
    }

    private fun observeRelation() {
        userViewModel
            .fetchUserInfo(userId)
            .observe(fragment.viewLifecycleOwner) { onRelationLoaded(it) }
    }

    private fun onRelationLoaded(result: ApiResult<UserInfo>) {
        if (result.isSuccess) {
            val data = result.data
            // A null data or relation gives null, which counts as not blocked and shows msg_black.
            val isBlack = data?.relation?.black()
            binding?.firstText?.setText(if (isBlack == true) R.string.msg_black_cancel else R.string.msg_black)
        }
    }

    private fun submitOperation(operation: String) {
        relationViewModel
            .isClubMember(operation, userId)
            .observe(fragment.viewLifecycleOwner) { onOperationResult(operation, it) }
    }

    private fun onOperationResult(operation: String, result: ApiResult<*>) {
        // Codes other than S_OK and S_TIPS end the flow with no message.
        when (result.code) {
            ResultCode.S_OK -> handleOperation(operation)
            ResultCode.S_TIPS -> showConfirmDialog(operation, result.msg)
            else -> Unit
        }
    }

    private fun showConfirmDialog(operation: String, tips: String) {
        // Saved before dismiss because onDismiss nulls the binding, and toggleBlacklist needs this
        // text after the confirmation.
        pendingBlackText = binding?.firstText?.text
        dismiss()
        val dialog = ConfirmDialog.newInstance(true)
        dialog.setMessage(tips)
        dialog.setOkListener { onConfirmClick(operation, dialog, it) }
        dialog.setCancelListener { onCancelClick(dialog, it) }
        dialog.show(fragment.childFragmentManager, "reminder_dialog")
    }

    /**
     * After confirmation the operation runs directly, without another isClubMember check.
     */
    private fun onConfirmClick(operation: String, dialog: ConfirmDialog, v: View) {
        handleOperation(operation)
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: ConfirmDialog, v: View) {
        dialog.dismiss()
    }

    private fun showReportDialog() {
        dismiss()
        ReportDialog2
            .newInstance(userId)
            .show(fragment.childFragmentManager, "reportDialog2")
    }

    fun showAt(anchor: View) {
        observeRelation()
        // The info request starts first; the block label changes when its result arrives, possibly
        // while the popup is already open.
        showAsDropDown(anchor, -DensityUtils.dp2px(58), 0)
    }
}
