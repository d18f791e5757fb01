/*
 * Shows the anchor's bottom action sheet, which has two four-column grids: a fixed list of local
 * actions and a list of web options fetched from the server. onCreate gets the activity-scoped
 * LiveViewModel and builds the action list; onCreateView then binds both adapters, and
 * onViewCreated asks for the options. Most taps forward to the listener and dismiss the sheet. The
 * unread message count updates the badge on the message item.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.MoreItem
import com.lorbevia.mango.data.model.MoreItemType
import com.lorbevia.mango.data.model.WebOption
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData
import com.lorbevia.mango.data.repository.SoundSettingRepo
import com.lorbevia.mango.databinding.DialogAnchorMoreBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.audio.adapter.MoreWebAdapter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.dialog.MoreItemAdapter
import com.lorbevia.mango.vm.LiveViewModel

/**
 * 主播更多
 */
class AnchorMoreDialog : BaseDialog() {

	companion object {
		@JvmStatic
		fun newInstance(mirror: Boolean): AnchorMoreDialog {
			val bundle = Bundle()
			// This key must match the one read back in initData.
			bundle.putBoolean("anchor_more_mirror", mirror)
			val fragment = AnchorMoreDialog()
			fragment.arguments = bundle
			return fragment
		}
	}

	/**
	 * Defaults to false, so the mirror item is added only when the argument was true.
	 */
	private var mirror = false

	lateinit var binding: DialogAnchorMoreBinding
	lateinit var viewModel: LiveViewModel
	lateinit var adapter: MoreItemAdapter
	lateinit var optionAdapter: MoreWebAdapter

	/**
	 * Can be null; clicks then only dismiss the sheet.
	 */
	var listener: ActionListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.MangoDialog_ActionSheet)
		// Runs here so viewModel and both adapters exist before initViews and onViewCreated use
		// them.
		initData()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflated without a parent, so the width and bottom gravity are set on the window in
		// onViewCreated.
		binding = DialogAnchorMoreBinding.inflate(inflater, null, false)
		initViews()
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialog?.window?.run {
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setGravity(Gravity.BOTTOM)
		}
		// Each result is delivered to onOptionsLoaded, which replaces the second grid's contents.
		viewModel.fetchMoreOptions().observe(this, Observer(::onOptionsLoaded))
	}

	private fun initData() {
		// Scoped to the activity, so this dialog shares the ViewModel instance with the host
		// screen.
		viewModel = ViewModelProvider(requireActivity()).get(LiveViewModel::class.java)
		// 消息有红点提醒
		UnreadCountLiveData.getInstance().observe(this, Observer(::updateMsgBadge))
		arguments?.let {
			mirror = it.getBoolean("anchor_more_mirror")
		}

		// List order is grid order. That gives six or seven items, which fill two rows of the
		// four-column grid.
		val list = ArrayList<MoreItem>()
		list.add(MoreItem(MoreItemType.MORE_BEAUTY.ordinal))
		list.add(MoreItem(MoreItemType.MORE_FLIP.ordinal))
		if (mirror) {
			list.add(MoreItem(MoreItemType.MORE_MIRROR.ordinal))
		}
		list.add(MoreItem(MoreItemType.MORE_STICKER.ordinal))
		list.add(MoreItem(MoreItemType.MORE_SHARE.ordinal))
		list.add(MoreItem(MoreItemType.MORE_MSG.ordinal))
		list.add(MoreItem(MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal))

		adapter = MoreItemAdapter(list)
		optionAdapter = MoreWebAdapter()
	}

	private fun updateMsgBadge(count: Int) {
		val list = adapter.data
		// No items means there is no badge to update.
		if (list.isEmpty()) {
			return
		}
		// Only rows of the message type get the count, and only those rows are redrawn.
		list.forEachIndexed { index, item ->
			if (item.type == MoreItemType.MORE_MSG.ordinal) {
				item.messageNum = count
				adapter.notifyItemChanged(index)
			}
		}
	}

	private fun initViews() {
		// Item List.
		binding.firstList.layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 4)
		adapter.bindToRecyclerView(binding.firstList)
		adapter.setOnItemClickListener(::onMoreItemClick)

		// Option List.
		binding.secondList.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 4)
		optionAdapter.bindToRecyclerView(binding.secondList)
		optionAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener(::onWebOptionClick)
		optionAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener(::onWebOptionChildClick)
	}

	private fun onMoreItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		val item = adapter.data[position] as MoreItem
		// Items match by type ordinal. Each listed type calls the listener and closes the sheet,
		// except mute. Unknown types are ignored.
		when (item.type) {
			MoreItemType.MORE_BEAUTY.ordinal -> {
				this.listener?.onBeauty();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_EFFECT.ordinal -> {
				this.listener?.onEffect();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_FLIP.ordinal -> {
				this.listener?.onFlip();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_MIRROR.ordinal -> {
				this.listener?.onMirror();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_STICKER.ordinal -> {
				this.listener?.onSticker();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_MUTE.ordinal -> {
				// 本地逻辑，只需要在当前页面更新
				val mute = !SoundSettingRepo.getInstance().soundMute
				SoundSettingRepo.getInstance().soundMute = mute
				item.mute = mute
			}
			MoreItemType.MORE_SHARE.ordinal -> {
				this.listener?.onShare();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_STORE.ordinal -> {
				this.listener?.onStore();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_MSG.ordinal -> {
				this.listener?.onMsg();dismissAllowingStateLoss()
			}
			MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal -> {
				this.listener?.onSupercar();dismissAllowingStateLoss()
			}
			else -> {
			}
		}
	}

	// 打开该选项的 mangoUrl 对应页面
	@Suppress("UNUSED_PARAMETER")
	private fun onWebOptionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// Tapping the option itself opens its mangoUrl page.
		val webOption = adapter.data[position] as WebOption
		PageRouter.openAgreementUrl(this, webOption.mangoUrl)
		dismissAllowingStateLoss()
	}

	@Suppress("UNUSED_PARAMETER")
	private fun onWebOptionChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// A tap on a child view inside the option goes to the listener instead of opening the URL.
		val webOption = adapter.data[position] as WebOption
		listener?.onWebOptionSelected(webOption)
		dismissAllowingStateLoss()
	}

	// 拉取更多选项
	private fun onOptionsLoaded(result: ApiResult<List<WebOption>>) {
		// A failed result leaves the current option list unchanged.
		if (result.isSuccess()) {
			// Keeps options whose ptype is "all" or "live" and whose showUser is "all", "host" or
			// "admin". For example, ptype "live" with showUser "guest" is dropped.
			val list = ArrayList<WebOption>()
			(result.data as List<WebOption>).forEach { option ->
				if (("all" == option.ptype || "live" == option.ptype)
					&& ("all" == option.showUser || "host" == option.showUser || "admin" == option.showUser))
					list.add(option)
			}
			optionAdapter.setNewData(list)
		}
	}

	/**
	 * Callbacks for the host screen; each one matches an action the sheet can trigger.
	 */
	interface ActionListener {
		fun onBeauty()
		fun onEffect()
		fun onFlip()
		fun onMirror()
		fun onSticker()
		fun onShare()
		fun onStore()
		fun onSupercar()
		fun onMsg()
		fun onWebOptionSelected(webOption: WebOption)
	}

	// Views and clicks of AnchorMoreDialog_ViewBinding (ButterKnife).
	@JvmField
	var mMirrorTv: AppCompatTextView? = null
	@JvmField
	var mFlipTv: AppCompatTextView? = null

	/**
	 * Maps the four text-view ids to listener callbacks. Any click, including one on another id,
	 * still dismisses the sheet.
	 */
	fun onClick(v: View) {
		when (v.id) {
			R.id.anchor_more_tv_mirror -> listener?.onMirror()
			R.id.anchor_more_tv_flip -> listener?.onFlip()
			R.id.anchor_more_tv_beauty -> listener?.onBeauty()
			R.id.anchor_more_tv_effect -> listener?.onEffect()
		}
		dismissAllowingStateLoss()
	}
}
