/*
 * Full-screen dialog that confirms a completed VIP purchase by showing a formatted count and
 * playing the SVGA badge for the level bought. newInstance passes the level in the fragment
 * arguments, and onCreate reads it. The count arrives through setBuyCount and is used when the
 * view is built. onViewCreated then makes the inflated view the dialog's content and stretches its
 * window to fill the screen.
 */
package com.lorbevia.mango.ui.me.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.SvipSvgaPath
import com.lorbevia.mango.databinding.DialogVipCompletedBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.StatusBarUtils2

class VipCompletedDialog : BaseDialog() {
    companion object DialogFactory {

        fun newInstance(vipType: Int): VipCompletedDialog {
            val args = Bundle()
            args.putInt("completed_vip_type", vipType)
            val fragment = VipCompletedDialog()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: DialogVipCompletedBinding
    private var vipType: Int = 0
    /**
     * The count is kept only in this field, not in the arguments, so setBuyCount must run before
     * onCreateView or the text shows 0.
     */
    private var buyCount: Int = 0

    fun setBuyCount(buyCount: Int) {
        this.buyCount = buyCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        // A missing argument leaves vipType at 0, which loadBadge treats as VIP.
        arguments?.let { vipType = it.getInt("completed_vip_type", 0) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVipCompletedBinding.inflate(LayoutInflater.from(context), null, false)
        binding.button.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val format = getString(R.string.vip_buy_completed_hint_format)
        binding.textView.text = String.format(format, buyCount)
        loadBadge()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            it.setContentView(binding.root)
            it.setCancelable(true)
            // Besides the button, both the back press and a tap outside the content dismiss the
            // dialog.
            it.setCanceledOnTouchOutside(true)
            it.window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                StatusBarUtils2.applyStatusBar(window)
            }
        }
    }

    private fun loadBadge() {
        // Values follow the VipType ordinals: 0 = VIP, 1..4 = SVIP1..SVIP4
        val svgaPath = when (vipType) {
            0 -> SvipSvgaPath.VIP.filePath
            1 -> SvipSvgaPath.SVIP1.filePath
            2 -> SvipSvgaPath.SVIP2.filePath
            3 -> SvipSvgaPath.SVIP3.filePath
            4 -> SvipSvgaPath.SVIP4.filePath
            else -> SvipSvgaPath.VIP.filePath
        }
        ImageLoaderHelper.loadSvga(svgaPath, binding.svgaImageView, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
