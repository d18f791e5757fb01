package com.lorbevia.mango.ui.me.outfit

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Coupon
import com.lorbevia.mango.data.model.LiveRouterFrom
import com.lorbevia.mango.databinding.FragmentCouponBinding
import com.lorbevia.mango.ui.MainActivity
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.live.activity.LivePlayActivity
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2
import com.lorbevia.mango.ui.widget.EmptyView
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.AnchorViewModel
import com.lorbevia.mango.vm.ShopViewModel

class CouponFragment : LazyFragment() {
	lateinit var binding: FragmentCouponBinding

	lateinit var viewModel: ShopViewModel

	lateinit var anchorViewModel: AnchorViewModel

	private var adapter: CouponAdapter? = null

	private var emptyView: EmptyView? = null

	private val activeCoupons = mutableListOf<Coupon>()

	private val inactiveCoupons = mutableListOf<Coupon>()

	/**
	 * Active means not in use and endTime after now; everything else is inactive. Both lists are
	 * cleared first, so each load replaces the previous split.
	 */
	fun distributeCoupons(data: List<Coupon>) {
		inactiveCoupons.clear()
		activeCoupons.clear()
		data.forEach {
			if (it.isUsing) {
				inactiveCoupons.add(it)
			} else {
				if (it.endTime > System.currentTimeMillis()) {
					activeCoupons.add(it)
				} else {
					inactiveCoupons.add(it)
				}
			}
		}
		showFilteredCoupons()
	}

	/**
	 * Same selection logic as the radio-group listener. If no listed button is checked, nothing is
	 * shown.
	 */
	private fun showFilteredCoupons() {
		when (binding.radioGroup.checkedRadioButtonId) {
			binding.radioButtonFirst.id -> {
				 adapter?.let {
					if (activeCoupons.isEmpty()) {
						it.setEmptyView(emptyView)
						// Null data leaves the adapter empty, so the empty view set just above is
						// displayed.
						it.setNewData(null)
					} else {
						// The adapter receives this list instance itself, so later clears in
						// distributeCoupons also change the adapter's data until setNewData runs
						// again.
						it.setNewData(activeCoupons)
					}
				 }
			}
			binding.radioButtonSecond.id -> {
				adapter?.let {
					if (inactiveCoupons.isEmpty()) {
						it.setEmptyView(emptyView)
						it.setNewData(null)
					} else {
						it.setNewData(inactiveCoupons)
					}
				}
			}
		}
	}

	override fun getLayoutId() = R.layout.fragment_coupon

	override fun initView(savedInstanceState: Bundle?) {
		viewModel = ViewModelProvider(this).get(ShopViewModel::class.java)
		anchorViewModel = ViewModelProvider(this).get(AnchorViewModel::class.java)
	}

	override fun initViews(root: View) {
		binding = FragmentCouponBinding.bind(root)

		binding.swipeRefresh.setOnRefreshListener {
			loadCoupons()
		}

		binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
			when (checkedId) {
				binding.radioButtonFirst.id -> {
					adapter?.let {
						if (activeCoupons.isEmpty()) {
							it.setEmptyView(emptyView)
							it.setNewData(null)
						} else {
							it.setNewData(activeCoupons)
						}
					}
				}
				binding.radioButtonSecond.id -> {
					adapter?.let {
						if (inactiveCoupons.isEmpty()) {
							it.setEmptyView(emptyView)
							it.setNewData(null)
						} else {
							it.setNewData(inactiveCoupons)
						}
					}
				}
			}
		}

		val layout = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		binding.recyclerView.layoutManager = layout
		adapter = CouponAdapter()
		adapter!!.bindToRecyclerView(binding.recyclerView)
		// A coupon without chargeData opens the anchor's live room; one with chargeData opens the
		// wallet.
		adapter!!.onItemChildClickListener =
			BaseQuickAdapter.OnItemChildClickListener { baseAdapter, _, position ->
				val item = baseAdapter.data[position] as Coupon
				if (item.chargeData == null) {
					openAnchorLive()
				} else {
					startActivity(
						WalletActivity2.newIntent(
							requireContext(),
							false
						)
					)
				}
			}
		adapter!!.onItemClickListener =
			BaseQuickAdapter.OnItemClickListener { baseAdapter, _, position ->
				val item = baseAdapter.data[position] as Coupon
				// Coupons in use ignore taps; items without chargeData do nothing on a plain tap.
				if (item.isUsing) return@OnItemClickListener
				item.chargeData?.let {
					startActivity(
						WalletActivity2.newIntent(
							requireContext(),
							false
						)
					)
				}
			}
		emptyView = EmptyView(context)
		emptyView?.layoutParams =
			ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		emptyView?.gravity = Gravity.CENTER
		adapter!!.emptyView = emptyView

		emptyView?.setOnRefreshListener {
			loadCoupons()
		}
	}

	override fun lazyLoad() {
		loadCoupons()
	}

	private fun loadCoupons() {
		val refreshLayout = binding.swipeRefresh
		// The spinner is cleared on any response, success or failure.
		refreshLayout.isRefreshing = true
		viewModel.getCoupons().observe(this, { response ->
			binding.swipeRefresh.isRefreshing = false
			if (response.isSuccess) {
				val couponMine = response.data
				if (couponMine != null) {
					val coupons = couponMine.couponList
					if (coupons != null && !coupons.isEmpty()) {
						distributeCoupons(coupons)
					}
				}
			} else {
				showToast(response.message)
			}
		})
	}

	private fun openAnchorLive() {
		anchorViewModel.fetchPrivateAnchor().observe(this, { response ->
			if (response.isSuccess) {
				val anchor = response.data
				if (anchor != null) {
					val live = anchor.live
					if (live != null) {
						// Party rooms jump with type 2; other rooms use type 1 and pass the PK
						// state. No live room means nothing opens.
						when {
							live.isParty -> {
								AudioPlayActivity.reportFollow(anchor)
								startActivity(
									MainActivity.createJumpRoomIntent(
										context, 2, anchor, LiveRouterFrom.entry_coupon
									)
								)
							}
							else -> {
								LivePlayActivity.joinLiveRoom(anchor, live.inPk())
								startActivity(
									MainActivity.createJumpRoomIntent(
										context, 1, anchor, LiveRouterFrom.entry_coupon
									)
								)
							}
						}
					}
				}
			} else {
				ToastUtils.showShort(context, response.message)
			}
		})
	}

	companion object Factory {
		fun newInstance(): CouponFragment {
			return CouponFragment().apply {
				val bundle = Bundle()
				arguments = bundle
			}
		}
	}
}
