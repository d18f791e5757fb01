/*
 * Shows a Vip's price options as a two-column grid in a dialog pinned to the bottom of the screen,
 * and passes the confirmed Price to a PriceSelectListener. The calls must run in this order:
 * onCreate reads the Vip from the arguments into vipData, then onCreateView inflates the binding
 * and runs setupViews, which dereferences vipData with !!, then onViewCreated sizes the window.
 * The option with multiple 12 is selected first, and taps allow at most one selected Price. The
 * confirm button is enabled and fully opaque only while adapter.selectedPrice is non-null.
 */
package com.lorbevia.mango.ui.me.vip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Price
import com.lorbevia.mango.data.model.Vip
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.DialogVipPriceBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.ShopViewModel

class VipPriceDialog : BaseDialog() {
    private var vipData: Vip? = null
    lateinit var binding: DialogVipPriceBinding
    lateinit var adapter: VipTimeAdapter
    private var listener: PriceSelectListener? = null
    private val uidLazy = lazy { UserManager.getInstance().getUser().getUid() }

    companion object {
        /**
         * The Vip goes into the arguments under "vip_data", the key initViewModel reads back; a
         * dialog built without it has a null vipData, and setupViews throws at its !!.
         */
        fun newInstance(vipData: Vip): VipPriceDialog {
            val args = Bundle()
            args.putParcelable("vip_data", vipData)
            val fragment = VipPriceDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private fun confirmSelection() {
        // With nothing selected this returns without dismissing; the button is also disabled in
        // that state. The dialog is dismissed before the listener is called.
        val price = adapter.selectedPrice ?: return
        dismissAllowingStateLoss()
        listener?.onPriceSelected(price)
    }

    interface PriceSelectListener {
        fun onPriceSelected(price: Price)
    }

    fun setViewModel(viewModel: ShopViewModel) {

    }

    private fun initViewModel() {
        val viewModel = ViewModelProvider(this)[ShopViewModel::class.java]
        setViewModel(viewModel)

        // This runs from onCreate, so vipData is set before onCreateView calls setupViews.
        arguments?.let {
            vipData = it.getParcelable("vip_data")
        }
    }

    private fun setupViews() {
        adapter = VipTimeAdapter()
        val layoutManager = GridLayoutManager(context,2)
        // Surprise items take both of the 2 spans, a full row, and the others take one. For
        // example, [surprise, a, b] lays out as one full row, then a and b side by side.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return if (adapter.data[position].isSurprise) {
                    2
                } else {
                    1
                }
            }

        }
        binding.list.layoutManager = layoutManager
        adapter.bindToRecyclerView(binding.list)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener(::onItemClick)

        // The default flag is set on the list before the adapter gets the data, and the button
        // state is computed afterwards from the adapter's selection.
        selectDefaultPrice(vipData!!.getPriceInMultiple())
        adapter.setNewData(vipData!!.getPriceInMultiple())
        refreshConfirmButton()
        vipData?.run {
            // A future expireTime means an active membership, so the button mentions auto-renewal.
            // Otherwise a null level or vip1 gets the first-charge-gift text, and every other
            // level gets the plain buy text.
            if (expireTime - System.currentTimeMillis() > 0){
                binding.confirmCenter.setText(getString(R.string.remember_autorenewal))
            } else {
                val resId = when(vipLevel) {
                    null, Vip.Level.vip1 -> R.string.buy_now_with_first_charge_gift
                    else -> R.string.buy_now
                }
                binding.confirmCenter.setText(getString(resId))
            }
        }

        binding.confirmCenter.setOnClickListener(::onConfirmClick)
    }

    /**
     * Tapping the selected row clears it, and tapping another row selects it and clears the rest,
     * so at most one Price is selected. For example, tapping position 2 while 2 is selected leaves
     * nothing selected and disables confirm. Every row is notified so the old highlight redraws.
     */
    private fun onItemClick(adapter:BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = adapter.getData() as  List<Price>
        for (i in list.indices) {
            val current = list[i]
            if (i == position) {
                current.setSelected(!current.selected())
            } else {
                current.setSelected(false)
            }
            adapter.notifyItemChanged(i)
        }
        refreshConfirmButton()
    }

    private fun onConfirmClick(view: View) {
       confirmSelection()
    }

    /**
     * Every flag is cleared, then the first Price with multiple == 12 is selected. If none
     * matches, nothing is selected and confirm starts disabled.
     */
    private fun selectDefaultPrice(list: MutableList<Price>) {
        list.forEach {
            it.setSelected(false)
        }
        val selected = list.firstOrNull { it.multiple == 12 }
        selected?.apply {
            setSelected(true)
        }
    }

    private fun refreshConfirmButton() {
        val selected = adapter.selectedPrice
        binding.confirmCenter.isEnabled = selected != null
        // 0.32 alpha dims the button while it is disabled.
        binding.confirmCenter.alpha = if (selected == null) 0.32f else 1f
    }

    private fun onSetupDone() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        // The style is set in onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogScaleAnim)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVipPriceBinding.inflate(LayoutInflater.from(context), null, false)
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetupDone()
        // The window exists only once the dialog is created, so its size is set here: full width,
        // a fixed 280dp height, anchored at the bottom.
        dialog?.run {
            window!!.run {
                //宽度铺满
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(280)
                )
                //底部出现
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    fun setListener(listener: PriceSelectListener?) {
        this.listener = listener
    }
}
