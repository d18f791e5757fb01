/*
 * Shows one VIP tier's privilege grid, animation, returned-diamond count and remaining days, and
 * runs the buy or renew flow for that tier. newInstance packs the tier ordinal, an optional
 * current Vip and an anchor uid into arguments, which initView reads before building the privilege
 * list and adapter. initViews then binds the layout and attaches that adapter, so it needs
 * initView to have run first. lazyLoad binds the given Vip, or else looks for the tier among the
 * store items. A label tap leads to the price dialog, then the confirm dialog, then purchaseVip
 * and handleResponse, which refreshes the user and rebinds on success.
 */
package com.lorbevia.mango.ui.me.vip

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Price
import com.lorbevia.mango.data.model.SvipSvgaPath
import com.lorbevia.mango.data.model.Vip
import com.lorbevia.mango.data.model.VipType
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.FragmentVipBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.net.result.ResultCode
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.live.dialog.RechargeDialog
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.util.ThreadManager
import com.lorbevia.mango.util.TimeUtils
import com.lorbevia.mango.util.UserUtils
import com.lorbevia.mango.util.getVipNameColorRes
import com.lorbevia.mango.util.getVipTitle
import com.lorbevia.mango.vm.ShopViewModel

/**
 * Vip页面Fragment
 */
class VipFragment : LazyFragment() {

    companion object {
        /**
         * 创建 VipFragment 实例
         *
         * @param vipType VIP 类型（来自 VipType 枚举）
         * @param currentVip 当前 VIP 等级信息
         * @param anchorUid 主播 uid
         * @return VipFragment 实例
         */
        fun newInstance(vipType: Int, currentVip: Vip, anchorUid: Long): VipFragment {
            // These keys must match the ones initView reads back; a mismatch silently yields the
            // defaults.
            val args = Bundle().apply {
                putInt("vipType", vipType)
                putParcelable("current_vip_data", currentVip)
                putLong("anchor_uid", anchorUid)
            }
            return VipFragment().apply {
                arguments = args
            }
        }
    }

    lateinit var binding: FragmentVipBinding
    lateinit var viewModel: ShopViewModel
    lateinit var adapter: PrivilegeAdapter

    // 传递的参数
    private var vipType: Int = 0
    /**
     * Stays null when no tier data was passed, which sends lazyLoad to the store lookup. Once
     * bindVipInfo runs it holds the bound Vip, which the price dialog and the purchase call use.
     */
    private var currentVip: Vip? = null
    /**
     * Zero means a purchase for the current user; any other value sends purchaseVip to
     * purchaseVipByAnchor with this uid.
     */
    private var anchorUid: Long = 0

    override fun getLayoutId(): Int = R.layout.fragment_vip

    override fun initView(savedInstanceState: Bundle?) {

        // 初始化参数
        arguments?.let {
            vipType = it.getInt("vipType", 0)
            currentVip = it.getParcelable("current_vip_data")
            anchorUid = it.getLong("anchor_uid", 0)
        }

        // The view model is scoped to this fragment, so both the store observation and the
        // purchase calls share one instance.
        viewModel = ViewModelProvider(this)[ShopViewModel::class.java]

        // 初始化特权数据
        val privileges = ArrayList<VipPriceItem>()
        // These eleven entries are added with false for every tier. Only the seven appended below
        // change their flag by tier.
        privileges.add(VipPriceItem(false, VipPrivilege.DIAMOND))
        privileges.add(VipPriceItem(false, VipPrivilege.MEDAL))
        privileges.add(VipPriceItem(false, VipPrivilege.GIFT_EFFECT))
        privileges.add(VipPriceItem(false, VipPrivilege.ENTRY_EFFECT))
        privileges.add(VipPriceItem(false, VipPrivilege.CAR))
        privileges.add(VipPriceItem(false, VipPrivilege.FRAME))
        privileges.add(VipPriceItem(false, VipPrivilege.BUBBLES))
        privileges.add(VipPriceItem(false, VipPrivilege.EXCLUSIVE_GIFT))
        privileges.add(VipPriceItem(false, VipPrivilege.SEAT_SORT))
        privileges.add(VipPriceItem(false, VipPrivilege.PROFILE))
        privileges.add(VipPriceItem(false, VipPrivilege.UPGRADE))

        // 根据 vipType 设置不同的灰色特权
        when (vipType) {
            // The number of entries flagged true falls as the tier rises: all seven for VIP, five
            // (KICK onward) for SVIP1 and SVIP2, two for SVIP3 and none for SVIP4. A vipType
            // matching no branch leaves a list of only eleven entries.
            VipType.VIP.ordinal -> {
                privileges.add(VipPriceItem(true, VipPrivilege.VOICE_VOLUME))
                privileges.add(VipPriceItem(true, VipPrivilege.NAME_COLOR))
                privileges.add(VipPriceItem(true, VipPrivilege.KICK))
                privileges.add(VipPriceItem(true, VipPrivilege.CHAT_BAN_DEFENCE))
                privileges.add(VipPriceItem(true, VipPrivilege.CUSTOM_SERVICE))
                privileges.add(VipPriceItem(true, VipPrivilege.KICK_DEFENCE))
                privileges.add(VipPriceItem(true, VipPrivilege.ONLINE_NOTIFY))
            }
            VipType.SVIP1.ordinal -> {
                privileges.add(VipPriceItem(false, VipPrivilege.VOICE_VOLUME))
                privileges.add(VipPriceItem(false, VipPrivilege.NAME_COLOR))
                privileges.add(VipPriceItem(true, VipPrivilege.KICK))
                privileges.add(VipPriceItem(true, VipPrivilege.CHAT_BAN_DEFENCE))
                privileges.add(VipPriceItem(true, VipPrivilege.CUSTOM_SERVICE))
                privileges.add(VipPriceItem(true, VipPrivilege.KICK_DEFENCE))
                privileges.add(VipPriceItem(true, VipPrivilege.ONLINE_NOTIFY))
            }
            VipType.SVIP2.ordinal -> {
                privileges.add(VipPriceItem(false, VipPrivilege.VOICE_VOLUME))
                privileges.add(VipPriceItem(false, VipPrivilege.NAME_COLOR))
                privileges.add(VipPriceItem(true, VipPrivilege.KICK))
                privileges.add(VipPriceItem(true, VipPrivilege.CHAT_BAN_DEFENCE))
                privileges.add(VipPriceItem(true, VipPrivilege.CUSTOM_SERVICE))
                privileges.add(VipPriceItem(true, VipPrivilege.KICK_DEFENCE))
                privileges.add(VipPriceItem(true, VipPrivilege.ONLINE_NOTIFY))
            }
            VipType.SVIP3.ordinal -> {
                privileges.add(VipPriceItem(false, VipPrivilege.VOICE_VOLUME))
                privileges.add(VipPriceItem(false, VipPrivilege.NAME_COLOR))
                privileges.add(VipPriceItem(false, VipPrivilege.KICK))
                privileges.add(VipPriceItem(false, VipPrivilege.CHAT_BAN_DEFENCE))
                privileges.add(VipPriceItem(false, VipPrivilege.CUSTOM_SERVICE))
                privileges.add(VipPriceItem(true, VipPrivilege.KICK_DEFENCE))
                privileges.add(VipPriceItem(true, VipPrivilege.ONLINE_NOTIFY))
            }
            VipType.SVIP4.ordinal -> {
                privileges.add(VipPriceItem(false, VipPrivilege.VOICE_VOLUME))
                privileges.add(VipPriceItem(false, VipPrivilege.NAME_COLOR))
                privileges.add(VipPriceItem(false, VipPrivilege.KICK))
                privileges.add(VipPriceItem(false, VipPrivilege.CHAT_BAN_DEFENCE))
                privileges.add(VipPriceItem(false, VipPrivilege.CUSTOM_SERVICE))
                privileges.add(VipPriceItem(false, VipPrivilege.KICK_DEFENCE))
                privileges.add(VipPriceItem(false, VipPrivilege.ONLINE_NOTIFY))
            }
        }

        // The adapter is built here, before the view exists; initViews attaches it to the
        // RecyclerView.
        adapter = PrivilegeAdapter(privileges)
    }

    override fun initViews(view: View) {
        binding = FragmentVipBinding.bind(view)

        // With four columns, the usual 18 entries fill four full rows plus a fifth row of two.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        adapter.bindToRecyclerView(binding.recyclerView)

        // Every cell opens the same page, whatever position was tapped.
        adapter.setOnItemClickListener { _, _, _ -> openSvipWebPage() }
        binding.labelText.setOnClickListener { showPriceDialog() }

        // 设置标签文本
        binding.labelText.text = if (vipType == VipType.VIP.ordinal) {
            // The starting label depends only on the tier. bindVipInfo later replaces it with the
            // renew text when the bound Vip has not expired.
            getString(R.string.vip_buy_svip)
        } else {
            getString(R.string.svip_renew_svip)
        }
    }

    /**
     * Runs the network-backed path only when no Vip came in through the arguments.
     */
    override fun lazyLoad() {
        if (currentVip == null) {
            observeVips()
        } else {
            // The !! is needed because a mutable property cannot be smart-cast, even right after
            // the null check.
            bindVipInfo(currentVip!!)
        }
    }

    private fun observeVips() {
        // This is called from lazyLoad and again after each successful purchase, and each call
        // registers an observer tied to this fragment's lifecycle.
        viewModel.vipStoreItems.observe(this) { result ->
            if (result.isSuccess) {
                // A failed result or null data leaves the UI as it was.
                result.data?.let { vipData ->
                    val vip = vipData.vips.find {
                        when (it.vipLevel) {
                            Vip.Level.vip1 -> vipType == VipType.VIP.ordinal
                            Vip.Level.svip1 -> vipType == VipType.SVIP1.ordinal
                            Vip.Level.svip2 -> vipType == VipType.SVIP2.ordinal
                            Vip.Level.svip3 -> vipType == VipType.SVIP3.ordinal
                            Vip.Level.svip4 -> vipType == VipType.SVIP4.ordinal
                        }
                    }
                    bindVipInfo(vip)
                }
            }
        }
    }

    /**
     * 绑定 VIP 信息到 UI
     */
    private fun bindVipInfo(vip: Vip?) {
        // A null Vip changes nothing, so the earlier animation, texts and visibility stay in
        // place.
        vip?.let {
            // Stored so that the later price dialog and purchase use the Vip currently shown.
            this.currentVip = it

            // 设置动画
            val svgaPath = getVipSvgaPath(vipType)
            // The animation follows the fragment's vipType, not the bound Vip's level.
            ImageLoaderHelper.loadSvga(svgaPath, binding.animationView, null)

            // 设置副标题
            binding.subtitleText.text = getString(getVipNameColorRes(it.vipLevel))

            // 设置返钻数量
            val diamondCount = vip.returnDiamond.toString()
            binding.firstBoldText.text = getString(R.string.vip_return_diamond_count, diamondCount)

            // 设置剩余天数
            val remainingDays = TimeUtils.toDays(vip.expireTime - System.currentTimeMillis())
            // expireTime minus the current time is treated as milliseconds and converted by
            // TimeUtils.toDays. A past expiry gives a negative difference.
            binding.secondBoldText.text = getString(R.string.vip_remaining_days, remainingDays)

            // 设置标签文本
            val remainingTime = vip.expireTime - System.currentTimeMillis()
            // Only unexpired memberships switch the label to the renew text. Expired or zero
            // remaining time keeps the label set in initViews.
            if (remainingTime > 0) {
                binding.labelText.text = getString(R.string.vip_renew_svip)
            }

            // The container shows only while time remains, using the same remainingTime as the
            // label check above.
            binding.container.visibility = if (remainingTime > 0) View.VISIBLE else View.GONE

        }
    }

    /**
     * 根据 VIP 类型获取对应的 SVGA 文件路径
     * 统一使用 SvipSvgaPath 枚举查找
     */
    fun getVipSvgaPath(vipType: Int): String {
        // Any int outside the five tier ordinals falls back to the VIP animation.
        return when (vipType) {
            VipType.VIP.ordinal -> SvipSvgaPath.VIP.filePath
            VipType.SVIP1.ordinal -> SvipSvgaPath.SVIP1.filePath
            VipType.SVIP2.ordinal -> SvipSvgaPath.SVIP2.filePath
            VipType.SVIP3.ordinal -> SvipSvgaPath.SVIP3.filePath
            VipType.SVIP4.ordinal -> SvipSvgaPath.SVIP4.filePath
            else -> SvipSvgaPath.VIP.filePath
        }
    }

    /**
     * 打开SVIP介绍页面
     */
    fun openSvipWebPage() {
        // activeIndex carries the raw tier ordinal, so the page receives the same number that
        // initView switches on.
        startActivity(
            WebViewActivity.createIntent(
                context,
                PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/modules/svip/svip.html?activeIndex=" + vipType)
            )
        )
    }

    private fun showPriceDialog() {
        // Until a Vip has been bound, label taps do nothing.
        val vip = currentVip ?: return
        VipPriceDialog.newInstance(vip).apply {
            setListener(object : VipPriceDialog.PriceSelectListener {
                // The chosen price goes straight to the confirmation step; nothing is bought yet.
                override fun onPriceSelected(price: Price) {
                    showPurchaseConfirm(price)
                }
            })
        }.show(childFragmentManager, "VipPriceDialog")
    }

    private fun showPurchaseConfirm(price: Price) {
        // The arguments go in the order jewel, tier title, days, and this must match the
        // placeholder order in buy_store_item_confirm.
        val message = String.format(
            getString(R.string.buy_store_item_confirm),
            price.jewel,
            getVipTitle(currentVip?.vipLevel),
            price.days
        )

        ConfirmDialog.newInstance(true).apply {
            showCancel = true
            showOk = true
            this.message = message
            // Cancel only closes the dialog; no request is made.
            setCancelListener { dismissAllowingStateLoss() }
            setOkListener {
                // The dialog is closed before the purchase request is sent. The level is passed as
                // the enum constant's name string, using the currentVip that was set before the
                // price dialog could open.
                this.dismissAllowingStateLoss()
                purchaseVip(
                    price.code,
                    price.multiple,
                    currentVip!!.vipLevel.name,
                    price.days
                )
            }
        }.show(childFragmentManager, "ConfirmDialog")
    }

    fun purchaseVip(code: Int, multiple: Int, vipLevel: String, days: Int) {
        // Each branch returns its own LiveData observed with this fragment as owner, and both
        // branches finish in handleResponse with the chosen number of days.
        if (anchorUid == 0L) {
            viewModel.purchaseVip(code, multiple, vipLevel).observe(this) { result ->
                handleResponse(result, days)
            }
        } else {
            viewModel.purchaseVipByAnchor(code, multiple, anchorUid, vipLevel).observe(this) { result ->
                handleResponse(result, days)
            }
        }
    }

    /**
     * buyCount is the days value of the chosen price, and on success it is passed to the completed
     * dialog.
     */
    fun handleResponse(response: ApiResult<*>, buyCount: Int) {
        if (response.isSuccess) {
            // The user-info refresh runs on a work thread after a 1000 ms delay. observeVips then
            // subscribes to the store items again so a fresh emission can rebind this tier.
            ThreadManager.getInstance().postToWorkDelayed({ UserUtils.refreshUserInfo() }, 1000L)
            observeVips()
            showCompletedDialog(buyCount)
        } else {
            // An insufficient-balance code opens the recharge dialog; any other failure shows the
            // server message as a toast.
            if (ResultCode.F_BALANCE == response.code) {
                showRechargeDialog()
            } else {
                showToast(response.message)
            }
        }
    }

    private fun showRechargeDialog() {
        // 显示充值对话框
        RechargeDialog.createWithAlpha(true)
            .show(childFragmentManager, "RechargeDialog")
    }

    /**
     * The completed dialog gets both the tier ordinal and the number of days bought.
     */
    private fun showCompletedDialog(buyCount: Int) {
        // 显示购买成功对话框
        VipCompletedDialog.newInstance(vipType).apply {
            setBuyCount(buyCount)
        }.show(childFragmentManager, "VipCompletedDialog")
    }
}
