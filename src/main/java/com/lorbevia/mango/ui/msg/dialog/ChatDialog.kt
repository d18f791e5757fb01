/*
 * Shows a chat screen as a bottom-anchored dialog that hosts a ChatFragment and resizes itself
 * when the soft keyboard appears. newInstance puts the chat user in the argument bundle, onCreate
 * reads it back, and onCreateView hands it to the child fragment. onViewCreated records the
 * activity's visible height once, makes the dialog full width and 480dp high, and attaches a
 * keyboard observer whose callbacks resize that same dialog window. onDestroyView releases the
 * observer.
 */
package com.lorbevia.mango.ui.msg.dialog

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.ChatUser
import com.lorbevia.mango.databinding.DialogChatBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.msg.fragment.ChatFragment
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.KeyboardHeightObserver
import com.lorbevia.mango.util.StatusBarUtils

class ChatDialog : BaseDialog() {
    lateinit var binding: DialogChatBinding

    private var chatUser: ChatUser? = null

    private var keyboardWatcher: KeyboardHeightObserver? = null
    var visibleHeight = 0
        private set

    /**
     * With no arguments chatUser stays null, and ChatFragment.newInstance then receives null; API
     * 33+ uses the type-checked getter.
     */
    private fun readArguments() {
        val args = arguments ?: return
        chatUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("chat_user", ChatUser::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("chat_user")
        }
    }

    /**
     * Gives the height of the activity window area left visible by system bars and keyboard;
     * without an activity or window the Rect stays empty and 0 comes back.
     */
    fun computeVisibleHeight(): Int {
        val rect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        return rect.height()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ChatBottomDialog)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChatBinding.inflate(inflater, null, false)
        childFragmentManager
            .beginTransaction()
            .add(R.id.content_layout, ChatFragment.newInstance(chatUser, true))
            .commitAllowingStateLoss()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardWatcher?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken once here, so later keyboard sizing always uses this first measurement; a 0 result
        // turns onKeyboardShown into a no-op.
        visibleHeight = computeVisibleHeight()
        val window = dialog?.window ?: return
        // The 480dp default is restored in onKeyboardHidden.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(480))
        window.setGravity(Gravity.BOTTOM)
        
        keyboardWatcher = KeyboardHeightObserver().also {
            it.attach(activity?.window?.decorView,
                object : KeyboardHeightObserver.KeyboardListener {
                    override fun onKeyboardShown(height: Int) {
                        if (visibleHeight == 0) return
                        // Fit the dialog above the keyboard, but keep it at least 450dp high
                        val dy = visibleHeight - height - StatusBarUtils.getStatusBarHeight()
                        // Example: visibleHeight 2000px, keyboard 800px, status bar 80px gives dy
                        // = 1120px, used as is when it exceeds dp2px(450); a smaller dy is raised
                        // to that floor.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (dy <= DensityUtils.dp2px(450)) DensityUtils.dp2px(450) else dy)
                    }

                    override fun onKeyboardHidden() {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(480))
                    }
                }
            )
        }
    }
    
    companion object {
        @JvmStatic
        fun newInstance(liveId: Long, chatUser: ChatUser): ChatDialog {
            val args = Bundle().apply {
                putLong("live_id", liveId)
                putParcelable("chat_user", chatUser)
            }
            return ChatDialog().apply { arguments = args }
        }
    }
}
