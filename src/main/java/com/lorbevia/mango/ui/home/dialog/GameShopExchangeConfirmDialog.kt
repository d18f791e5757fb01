/*
 * Shows a full-screen, bottom-anchored confirmation for exchanging one shop item for score. create
 * copies the item's fields into the argument Bundle, and onCreate reads them back into private
 * fields, so the values survive fragment recreation. onCreateDialog then inflates the binding and
 * fills the views, picking a coupon layout or an icon layout by item type. While the dialog is
 * shown, the host activity's status bar is tinted, and it is set to transparent on dismiss.
 * Confirm dismisses the dialog and passes the goods id to the listener, which lives only in a
 * field and is not in the Bundle.
 */
package com.lorbevia.mango.ui.home.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Coupon
import com.lorbevia.mango.data.model.DiamondBackCoupon
import com.lorbevia.mango.data.model.GameShopItem
import com.lorbevia.mango.data.model.GameShopItemType
import com.lorbevia.mango.databinding.DialogGameShopExchangeConfirmBinding
import com.lorbevia.mango.loader.image.ImageLoaderHelper
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.ClickUtils
import com.lorbevia.mango.util.StatusBarUtils2
import java.util.Locale

/**
 * 商城兑换确认弹窗
 */
class GameShopExchangeConfirmDialog : BaseDialog() {

    /**
     * Bundle keys, used only by create and onCreate.
     */
    companion object {
        private const val ARG_GOODS_ID = "arg_goods_id"
        private const val ARG_ITEM_TYPE = "arg_item_type"
        private const val ARG_ITEM_NAME = "arg_item_name"
        private const val ARG_ICON = "arg_icon"
        private const val ARG_VALID_DAYS = "arg_valid_days"
        private const val ARG_STOCK = "arg_stock"
        private const val ARG_SCORE_PRICE = "arg_score_price"
        private const val ARG_DISCOUNT = "arg_discount"
        private const val ARG_DIAMOND_BACK_COUPON = "arg_diamond_back_coupon"
        private const val ARG_COUPON_CHARGE_ENUM = "arg_coupon_charge_enum"
        private const val ARG_COUPON_CHARGE_BASE = "arg_coupon_charge_base"

        /**
         * A null discount is stored as 0. A missing chargeData stores a null enum and a base of
         * 0f. The diamond-back flag is worked out here, so the dialog keeps only a boolean.
         */
        fun create(item: GameShopItem): GameShopExchangeConfirmDialog {
            val dialog = GameShopExchangeConfirmDialog()
            val args = Bundle()
            args.putLong(ARG_GOODS_ID, item.id)
            args.putString(ARG_ITEM_TYPE, item.itemType)
            args.putString(ARG_ITEM_NAME, item.itemName)
            args.putString(ARG_ICON, item.icon)
            args.putInt(ARG_VALID_DAYS, item.validDays)
            args.putInt(ARG_STOCK, item.stock)
            args.putInt(ARG_SCORE_PRICE, item.scorePrice)
            args.putInt(ARG_DISCOUNT, item.discount ?: 0)
            args.putBoolean(ARG_DIAMOND_BACK_COUPON, item.couponItemType == Coupon.Type.COUPON_DIAMOND_BACK)
            args.putString(ARG_COUPON_CHARGE_ENUM, item.chargeData?.couponChargeEnum)
            args.putFloat(ARG_COUPON_CHARGE_BASE, item.chargeData?.base ?: 0f)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Assigned in onCreateDialog; initViews and both bind methods depend on it.
     */
    private lateinit var binding: DialogGameShopExchangeConfirmBinding

    /**
     * These defaults stay when arguments is null. Bundle getters also return 0, false or null for
     * absent keys.
     */
    private var goodsId = 0L
    private var itemType: String? = null
    private var itemName: String? = null
    private var icon: String? = null
    private var validDays = 0
    private var stock = 0
    private var scorePrice = 0
    private var discount = 0
    private var diamondBackCoupon = false
    private var couponChargeEnum: String? = null
    private var couponChargeBase = 0f

    /**
     * Called with goodsId after the dialog is dismissed. A recreated instance starts with this set
     * to null.
     */
    private var onConfirmListener: ((Long) -> Unit)? = null


    fun setOnConfirmListener(listener: ((Long) -> Unit)?) {
        onConfirmListener = listener
    }

    /**
     * Restores every field written by create. initViews reads only these fields and never the
     * Bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            goodsId = it.getLong(ARG_GOODS_ID)
            itemType = it.getString(ARG_ITEM_TYPE)
            itemName = it.getString(ARG_ITEM_NAME)
            icon = it.getString(ARG_ICON)
            validDays = it.getInt(ARG_VALID_DAYS)
            stock = it.getInt(ARG_STOCK)
            scorePrice = it.getInt(ARG_SCORE_PRICE)
            discount = it.getInt(ARG_DISCOUNT)
            diamondBackCoupon = it.getBoolean(ARG_DIAMOND_BACK_COUPON)
            couponChargeEnum = it.getString(ARG_COUPON_CHARGE_ENUM)
            couponChargeBase = it.getFloat(ARG_COUPON_CHARGE_BASE)
        }
    }

    /**
     * The layout is inflated without a parent because the Dialog's setContentView attaches it. The
     * window is configured here and again in onStart.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogGameShopExchangeConfirmBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        val dialog = Dialog(requireContext(), R.style.BackgroundDimDialogTheme).apply {
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.let { setupWindow(it) }
        }
        initViews()
        return dialog
    }

    /**
     * Tints the activity status bar each time the dialog starts, then reapplies the window setup.
     */
    override fun onStart() {
        super.onStart()
        dimStatusBar()
        dialog?.window?.let { setupWindow(it) }
    }

    /**
     * The status bar is restored before super runs, so it happens on every dismiss path: close,
     * confirm, back or an outside touch.
     */
    override fun onDismiss(dialog: DialogInterface) {
        restoreStatusBar()
        super.onDismiss(dialog)
    }

    private fun dimStatusBar() {
        // ARGB black with alpha 0xBF (191 of 255). toInt is needed because the literal exceeds Int
        // range and is typed Long.
        activity?.window?.statusBarColor = 0xBF000000.toInt()
    }

    private fun restoreStatusBar() {
        // Always resets to transparent, whatever color the activity had before.
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    /**
     * MATCH_PARENT with FLAG_LAYOUT_NO_LIMITS lets the layout extend past the system bars. Bottom
     * gravity anchors it there.
     */
    private fun setupWindow(window: Window) {
        StatusBarUtils2.setupStatusBar(window)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
    }

    private fun initViews() {
        // fourthContainer dismisses the dialog. thirdContainer gets an empty listener so that it
        // takes taps itself.
        binding.fourthContainer.setOnClickListener { onCloseClick(it) }
        binding.thirdContainer.setOnClickListener { onNoopClick(it) }

        binding.label1.text = itemName ?: ""

        // For these four types, validDays holds a quantity. For example, a GIFT with validDays 7
        // shows "7" under the amount label, while any other type shows the formatted days string
        // under the valid-days label.
        val fixedItem = itemType == GameShopItemType.GIFT.value
                || itemType == GameShopItemType.COUPON.value
                || itemType == GameShopItemType.EXP.value
                || itemType == GameShopItemType.DIAMOND.value

        binding.label4.text = if (fixedItem) {
            validDays.toString()
        } else {
            // Locale.ENGLISH keeps the digits Western in every device locale.
            String.format(Locale.ENGLISH, getString(R.string.game_shop_exchange_valid_days_format), validDays)
        }
        binding.label5.text = if (fixedItem) {
            getString(R.string.game_shop_item_amount)
        } else {
            getString(R.string.game_shop_item_valid_days)
        }

        binding.label2.text = stock.toString()
        binding.label6.text = scorePrice.toString()

        binding.label3.setOnClickListener { onConfirmClick(it) }

        // Only COUPON uses the coupon panel. Every other type, including an unknown or null one,
        // shows the icon.
        if (itemType == GameShopItemType.COUPON.value) {
            bindCouponView()
        } else {
            bindGiftView()
        }
    }

    /**
     * Shows the icon and hides the coupon panel. A null or blank icon falls back to the bundled
     * gift drawable.
     */
    private fun bindGiftView() {
        binding.iconImage.visibility = View.VISIBLE
        binding.firstPanel.visibility = View.GONE

        if (icon.isNullOrBlank()) {
            binding.iconImage.setImageResource(R.drawable.ic_default_gift_icon)
        } else {
            ImageLoaderHelper.loadWithPlaceholder(
                requireContext(),
                icon!!,
                R.drawable.default_bg_img,
                R.drawable.default_bg_img,
                binding.iconImage
            )
        }
    }

    private fun bindCouponView() {
        binding.iconImage.visibility = View.GONE
        binding.firstPanel.visibility = View.VISIBLE
        binding.firstLabel.text = itemName ?: ""

        // Diamond-back coupons show a rate label instead of the discount panel.
        if (diamondBackCoupon) {
            binding.firstPanel.setBackgroundResource(R.drawable.diamond_back_coupon_bg)
            binding.firstContainer.setBackgroundResource(0)
            binding.secondLabel.visibility = View.VISIBLE
            binding.secondPanel.visibility = View.GONE
            // PROPORTIONAL with discount 15 gives "15%". QUANTITY with base 20.6f gives "21",
            // because %.0f rounds. Any other enum, or a null one, leaves the label empty.
            val rateText = when (couponChargeEnum) {
                DiamondBackCoupon.Type.PROPORTIONAL.name -> "$discount%"
                DiamondBackCoupon.Type.QUANTITY.name -> String.format(Locale.ENGLISH, "%.0f", couponChargeBase)
                else -> ""
            }
            binding.secondLabel.text = rateText
            binding.firstLabel.setBackgroundResource(0)
        } else {
            binding.firstPanel.setBackgroundResource(0)
            binding.firstContainer.setBackgroundResource(R.drawable.discount_coupon_bg)
            binding.secondLabel.visibility = View.GONE
            binding.secondPanel.visibility = View.VISIBLE

            // discount is passed as a string, so futura_format must expect a string argument.
            val discountText = String.format(Locale.ENGLISH, getString(R.string.futura_format), discount.toString())
            binding.titleText.text = discountText
            binding.firstLabel.setBackgroundResource(R.drawable.discount_coupon_yellow_bg)
        }
    }

    /**
     * Exists only so the container consumes clicks.
     */
    private fun onNoopClick(view: View) { }

    private fun onCloseClick(view: View) {
        // Allowing state loss lets a tap right after the state is saved still dismiss the dialog
        // without throwing.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // Rapid repeat taps are ignored. The dialog is dismissed before the listener runs, so the
        // listener sees it already closing.
        if (ClickUtils.isFastClick(view)) return
        dismissAllowingStateLoss()
        onConfirmListener?.invoke(goodsId)
    }
}
