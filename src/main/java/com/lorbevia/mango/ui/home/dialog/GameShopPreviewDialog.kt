/*
 * Shows a full-screen preview of one shop item and picks a single renderer for it: the VIP entry
 * animation, the large car SVGA, a looping gift SVGA, an MP4 player, an avatar with a border, or a
 * static image. The item's fields travel through the fragment arguments into the four nullable
 * fields. onCreateDialog inflates the binding, then setupListeners wires the players and starts
 * playPreview. The MP4 and VIP-entry end callbacks start the item again, so the preview repeats
 * until the dialog is dismissed. onStart darkens the host activity's status bar, onDismiss makes
 * it transparent again, and onDestroyView detaches the listeners and releases the players.
 */
package com.lorbevia.mango.ui.home.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.LiveUser
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry
import com.lorbevia.mango.data.model.GameShopItem
import com.lorbevia.mango.data.model.GameShopItemType
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.DialogGameShopPreviewBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.widget.GiftSvgaSingleView
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim
import com.lorbevia.mango.ui.widget.mp4view.NormalMp4View
import com.lorbevia.mango.util.StatusBarUtils2

class GameShopPreviewDialog : BaseDialog() {

    companion object {
        private const val ARG_ITEM_TYPE = "arg_item_type"
        private const val ARG_ICON     = "arg_icon"
        private const val ARG_SVGA_URL = "arg_svga_url"
        private const val ARG_QUALITY  = "arg_quality"

        /**
         * Stores the item's fields in the arguments Bundle so they are kept when the fragment is
         * recreated. A null field is stored as null.
         */
        fun newInstance(item: GameShopItem): GameShopPreviewDialog {
            return GameShopPreviewDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_ITEM_TYPE, item.itemType)
                    putString(ARG_ICON, item.icon)
                    putString(ARG_SVGA_URL, item.svgaUrl)
                    putString(ARG_QUALITY, item.quality)
                }
            }
        }
    }

    /**
     * Assigned in onCreateDialog. onDestroyView checks isInitialized before using it.
     */
    private lateinit var binding: DialogGameShopPreviewBinding

    private var itemType: String? = null
    private var icon: String? = null
    private var svgaUrl: String? = null
    private var quality: String? = null

    /**
     * Both callbacks are empty. Unlike the MP4 and VIP paths, the end of a gift SVGA starts
     * nothing new.
     */
    class AnimEndListener : GiftSvgaSingleView.AnimEndListener {
        override fun onStart() {}
        override fun onAnimEnd() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any of these may be null. playPreview then falls through to showStaticIcon.
        itemType = arguments?.getString(ARG_ITEM_TYPE)
        icon = arguments?.getString(ARG_ICON)
        svgaUrl = arguments?.getString(ARG_SVGA_URL)
        quality = arguments?.getString(ARG_QUALITY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        binding = DialogGameShopPreviewBinding.inflate(inflater, null, false)
        val dialog = Dialog(requireContext(), R.style.AppTransparentStatusBarDialog)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The same window setup runs again in onStart, after the dialog is shown.
        dialog.window?.let { window -> setupWindow(window) }
        // Must run after binding is assigned, because it also starts playback.
        setupListeners()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        setTransparentStatusBar()
        // Applies the window settings again now that the dialog is showing.
        dialog?.window?.let { setupWindow(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sets the activity status bar back to transparent before the base class finishes
        // dismissing.
        resetStatusBarColor()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Clears the listeners first so that stopping the players cannot start another replay.
        if (::binding.isInitialized) {
            binding.vipEntryAnim.setOnAnimationListener(null)
            binding.vipEntryAnim.reset()
            binding.giftSvgaView.setOnAnimEndListener(null)
            binding.giftSvgaView.stop()
            binding.superCarSvgaView.release()
            binding.mp4View.releasePlayer()
        }
        super.onDestroyView()
    }

    private fun setupWindow(window: Window) {
        StatusBarUtils2.setup(window)
        // Lets the window extend beyond the screen decor. MATCH_PARENT and bottom gravity then
        // fill the whole screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
    }

    private fun setTransparentStatusBar() {
        // ARGB black with alpha 0xBF, about 75% opaque. toInt is needed because the literal is
        // larger than Int.MAX_VALUE and is typed as Long.
        activity?.window?.statusBarColor = 0xBF000000.toInt()
    }

    private fun resetStatusBarColor() {
        activity?.window?.statusBarColor = android.graphics.Color.TRANSPARENT
    }

    private fun setupListeners() {
        binding.overlayLayout.setOnClickListener { dismissDialog(it) }
        binding.containerLayout.setOnClickListener { onPlaceholderClick(it) }

        // Replay the entry animation whenever it finishes
        binding.vipEntryAnim.setOnAnimationListener(object : VipLiveEntryAnim.VipAnimListener {
            override fun onAnimationStart() {}
            // Calls showVipAnimation again, so the LOW and MIDDLE paths queue a fresh entry each
            // time one ends.
            override fun onAnimationEnd() {
                showVipAnimation()
            }
        })
        binding.vipEntryAnim.setAnimEnable(true)
        binding.superCarSvgaView.bindLifecycle(this)

        binding.giftSvgaView.setLifecycleOwner(this)
        binding.giftSvgaView.setOnAnimEndListener(AnimEndListener())

        binding.mp4View.setLifecycleOwner(this)
        binding.mp4View.setOnAnimEndListener(object : NormalMp4View.AnimEndListener {
            override fun onStart() {}
            // A CAR item goes back through showVipAnimation. Any other item replays svgaUrl
            // through playMp4.
            override fun onEnd() {
                if (itemType == GameShopItemType.CAR.value) {
                    showVipAnimation()
                } else {
                    playMp4(svgaUrl ?: "")
                }
            }
        })

        playPreview()
    }

    /**
     * Fills the entry with the current user's name and avatar. Both are empty strings when
     * UserManager returns no user.
     */
    private fun buildVipEntry(url: String?): LiveVipEntry {
        return LiveVipEntry().apply {
            car = url
            user = LiveUser().also {
                val u = UserManager.getInstance().getUser()
                it.name = u?.name ?: ""
                it.avatar = u?.avatar ?: ""
            }
        }
    }

    private fun playPreview() {
        // Branch order matters. A HEADBOX item with a ".svga" url goes to showHeadbox, because the
        // type is checked before the extension. A CAR item with svgaUrl "" fails the first branch
        // and both extension checks, so it ends in showStaticIcon.
        when {
            itemType == GameShopItemType.CAR.value &&
                    !svgaUrl.isNullOrBlank() -> showVipAnimation()
            itemType == GameShopItemType.HEADBOX.value -> showHeadbox()
            svgaUrl?.endsWith(".svga", ignoreCase = true) == true -> playSvga(svgaUrl ?: "")
            svgaUrl?.endsWith(".mp4", ignoreCase = true) == true -> playMp4(svgaUrl ?: "")
            else -> showStaticIcon()
        }
    }

    private fun showHeadbox() {
        resetViews()
        binding.giftSvgaView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        binding.avatarView.visibility = View.VISIBLE
        // Prefers svgaUrl as the border image and falls back to icon when svgaUrl is null or
        // blank.
        val headboxUrl = if (!svgaUrl.isNullOrBlank()) svgaUrl ?: "" else icon ?: ""
        val user = UserManager.getInstance().getUser()
        val userAvatar = user?.avatar ?: ""
        binding.avatarView.setAvatarWithBorder(headboxUrl, userAvatar)
    }

    private fun playMp4(url: String) {
        // A blank url shows the static icon instead of the player.
        if (url.isBlank()) { showStaticIcon(); return }
        resetViews()
        binding.avatarView.visibility = View.GONE
        binding.giftSvgaView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        binding.mp4View.visibility = View.VISIBLE
        binding.mp4View.scaleType = 1
        binding.mp4View.clipAlphaLeftEdge = true
        binding.mp4View.play(url)
    }

    private fun playSvga(url: String) {
        resetViews()
        binding.avatarView.visibility = View.GONE
        binding.giftSvgaView.visibility = View.VISIBLE
        binding.imageView.visibility = View.GONE
        binding.giftSvgaView.setLoops(0)
        binding.giftSvgaView.playUrl(url)
    }

    private fun showStaticIcon() {
        resetViews()
        binding.avatarView.visibility = View.GONE
        binding.giftSvgaView.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        // In the else branch icon is non-null because of this check, which is what the !! below
        // relies on.
        if (icon.isNullOrBlank()) {
            binding.imageView.setImageResource(R.drawable.ic_default_avatar)
        } else {
            ImageLoaderHelper.loadWithPlaceholder(
                requireContext(),
                icon!!,
                R.drawable.ic_default_avatar,
                R.drawable.ic_default_avatar,
                binding.imageView
            )
        }
    }

    private fun showVipAnimation() {
        // A null svgaUrl becomes "" and so takes the static-icon fallback.
        val url = svgaUrl ?: ""
        if (url.isBlank()) { showStaticIcon(); return }
        // Unlike the other renderers, this one does not call resetViews. A replay therefore does
        // not release superCarSvgaView or reset mp4View first.
        binding.avatarView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        binding.giftSvgaView.visibility = View.GONE

        // The quality strings must match exactly. LOW and MIDDLE use the queued vipEntryAnim.
        // HIGHT chooses the MP4 or SVGA player by the url's extension. null or any other value
        // shows the static icon.
        when (quality) {
            "LOW", "MIDDLE" -> {
                binding.superCarSvgaView.visibility = View.GONE
                binding.mp4View.visibility = View.GONE
                binding.vipEntryAnim.enqueue(buildVipEntry(url))
            }
            "HIGHT" -> {
                // Hides the entry banner while a HIGHT player runs. Unlike GONE, INVISIBLE keeps
                // its layout space.
                binding.vipEntryAnim.visibility = View.INVISIBLE
                when {
                    url.endsWith(".mp4", ignoreCase = true) -> {
                        binding.superCarSvgaView.visibility = View.GONE
                        binding.mp4View.visibility = View.VISIBLE
                        binding.mp4View.scaleType = 1
                        binding.mp4View.clipAlphaLeftEdge = true
                        binding.mp4View.play(url)
                    }
                    url.endsWith(".svga", ignoreCase = true) -> {
                        binding.mp4View.visibility = View.GONE
                        binding.superCarSvgaView.visibility = View.VISIBLE
                        binding.superCarSvgaView.playEntry(buildVipEntry(url))
                    }
                    else -> showStaticIcon()
                }
            }
            else -> showStaticIcon()
        }
    }

    /**
     * Only the VIP, car SVGA and MP4 views are hidden and released here. Each caller hides the
     * avatar, gift and image views itself.
     */
    private fun resetViews() {
        binding.vipEntryAnim.visibility = View.INVISIBLE
        binding.superCarSvgaView.visibility = View.GONE
        binding.superCarSvgaView.release()
        binding.mp4View.visibility = View.GONE
        binding.mp4View.reset()
    }

    private fun dismissDialog(view: View) {
        // Dismisses even if the host's state has already been saved, where a plain dismiss would
        // fail.
        dismissAllowingStateLoss()
    }

    /**
     * Does nothing, but registering the listener makes containerLayout clickable.
     */
    private fun onPlaceholderClick(view: View) {}
}
