/*
 * Shows a bottom-anchored panel with two four-column grids: a fixed set of room actions and a list
 * of web options fetched through the activity-scoped LiveViewModel. onCreate builds the action
 * list and both adapters, onCreateView binds them to the two RecyclerViews, and onViewCreated
 * starts observing the fetch that fills the second grid, so the lifecycle order is what keeps the
 * lateinit fields ready in time. Action taps are forwarded to the host's MoreActionListener and
 * close the dialog, except mute, which flips the shared sound setting and redraws its cell in
 * place. Web options either open their URL directly or, on a child-view tap, are handed to the
 * listener.
 */
package com.lorbevia.mango.ui.audio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.data.model.MoreItem
import com.lorbevia.mango.data.model.MoreItemType
import com.lorbevia.mango.data.model.WebOption
import com.lorbevia.mango.data.repository.AppConfsRepo
import com.lorbevia.mango.data.repository.SoundSettingRepo
import com.lorbevia.mango.databinding.DialogAudioMoreBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.audio.adapter.MoreWebAdapter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.dialog.MoreItemAdapter
import com.lorbevia.mango.vm.LiveViewModel

/**
 * 语音房"更多"弹窗。
 *
 * 包含两组功能：
 * 1. [MoreItemType] 图标网格
 * 2. 平台 Web 选项
 *
 * 宿主需实现 [MoreActionListener] 来响应各功能回调。
 */
class AudioMoreDialog : BaseDialog() {

    /** 更多功能动作回调。 */
    interface MoreActionListener {
        fun onMusicClick()
        fun onBackgroundClick()
        fun onSoundClick()
        fun onSupercarToggle()
        fun onRefresh()
        fun onShare()
        fun onMuteChanged(muted: Boolean)
        fun onSeatModeClick()
        fun onStoreClick()
        fun onLiveCenterClick()
        fun onWebOptionSelected(option: WebOption)
    }

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the host activity
     * and its other fragments see.
     */
    lateinit var viewModel: LiveViewModel

    lateinit var binding: DialogAudioMoreBinding
    /**
     * Every callback goes through a safe call, so with no listener set the taps still dismiss the
     * dialog and only the notification is skipped.
     */
    private var listener: MoreActionListener? = null
    lateinit var adapter: MoreItemAdapter
    lateinit var optionAdapter: MoreWebAdapter

    /**
     * This is a plain field and is kept in neither arguments nor saved state, so after the
     * fragment is recreated it is null until the host sets it again.
     */
    fun setListener(action: MoreActionListener?) {
        this.listener = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131820777)
        // Runs in onCreate so that adapter and optionAdapter exist before onCreateView calls
        // setupRecyclerViews; reading an unset lateinit field throws.
        initData()
    }

    private fun initData() {
        viewModel = ViewModelProvider(requireActivity())[LiveViewModel::class.java]
        val repo = AppConfsRepo()
        val confs = repo.confs

        // List order is grid order. Without seat mode there are 9 items, laid out in rows of 4, 4
        // and 1; with seat mode there are 10, laid out in rows of 4, 4 and 2.
        val list = arrayListOf<MoreItem>()
        // Items carry the enum ordinal rather than the constant, and onMoreItemClick compares
        // against the same ordinals, so the two must stay in step.
        list.add(MoreItem(MoreItemType.MORE_MUSIC.ordinal))
        list.add(MoreItem(MoreItemType.MORE_BG.ordinal))
        list.add(MoreItem(MoreItemType.MORE_SOUND.ordinal))
        list.add(MoreItem(MoreItemType.MORE_REFRESH.ordinal))
        list.add(MoreItem(MoreItemType.MORE_SHARE.ordinal))
        list.add(MoreItem(MoreItemType.MORE_MUTE.ordinal))
        if (confs.isShowSeatMode) {
            list.add(MoreItem(MoreItemType.MORE_SEAT_MODE.ordinal))
        }
        list.add(MoreItem(MoreItemType.MORE_STORE.ordinal))
        list.add(MoreItem(MoreItemType.MORE_LIVE_CENTER.ordinal))
        list.add(MoreItem(MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal))

        adapter = MoreItemAdapter(list)
        // Starts empty and stays that way until onOptionsLoaded receives a successful result.
        optionAdapter = MoreWebAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's size comes from the window layout set in
        // onViewCreated.
        binding = DialogAudioMoreBinding.inflate(inflater, null, false)
        setupRecyclerViews()
        return binding.root
    }

    private fun setupRecyclerViews() {
        /** 第一行：功能图标网格。 */
        binding.recyclerView1.layoutManager = GridLayoutManager(requireContext(), 4)
        adapter.bindToRecyclerView(binding.recyclerView1)
        adapter.setOnItemClickListener { adapter, view, position ->
            onMoreItemClick(adapter, view, position)
        }

        /** 第二行：Web 选项网格。 */
        binding.recyclerView2.layoutManager = GridLayoutManager(context, 4)
        optionAdapter.bindToRecyclerView(binding.recyclerView2)
        optionAdapter.setOnItemClickListener { adapter, view, position ->
            onWebOptionClick(adapter, view, position)
        }
        // The child-click callback fires only for child views the adapter registers, and it is
        // separate from a tap on the whole cell.
        optionAdapter.setOnItemChildClickListener { adapter, view, position ->
            onWebOptionChildClick(adapter, view, position)
        }
    }

    private fun onMoreItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The lambda parameter shadows the adapter field; the cast holds because this grid is only
        // ever bound to MoreItem data.
        val item = adapter.data[position] as MoreItem
        when (item.type) {
            MoreItemType.MORE_MUSIC.ordinal -> {
                listener?.onMusicClick()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_BG.ordinal -> {
                listener?.onBackgroundClick()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_SOUND.ordinal -> {
                listener?.onSoundClick()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal -> {
                listener?.onSupercarToggle()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_REFRESH.ordinal -> {
                listener?.onRefresh()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_SHARE.ordinal -> {
                listener?.onShare()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_MUTE.ordinal -> {
                // The new value is derived from the stored setting, not from the item. For
                // example, soundMute false becomes true, is written back, is mirrored on the item
                // and redrawn, and the dialog stays open so the new state is visible.
                val newMute = !SoundSettingRepo.getInstance().soundMute
                SoundSettingRepo.getInstance().soundMute = newMute
                item.mute = newMute
                adapter.notifyItemChanged(position)
                listener?.onMuteChanged(newMute)
            }
            MoreItemType.MORE_SEAT_MODE.ordinal -> {
                listener?.onSeatModeClick()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_STORE.ordinal -> {
                listener?.onStoreClick()
                dismissAllowingStateLoss()
            }
            MoreItemType.MORE_LIVE_CENTER.ordinal -> {
                listener?.onLiveCenterClick()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun onWebOptionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val option = adapter.data[position] as WebOption
        // Opens the option's mangoUrl through PageRouter without involving the listener.
        PageRouter.openAgreementUrl(this, option.mangoUrl)
        dismissAllowingStateLoss()
    }

    private fun onWebOptionChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val option = adapter.data[position] as WebOption
        // A child-view tap lets the host decide what to do with the option instead of opening its
        // URL.
        listener?.onWebOptionSelected(option)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window can be null, for instance before the dialog exists, hence the safe call; when
        // present it is made full width and pinned to the bottom.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }

        /** 从视图模型拉取平台更多选项。 */
        viewModel.fetchMoreOptions().observe(this@AudioMoreDialog) {
            // Each emission passes the whole ApiResult through, and onOptionsLoaded decides
            // whether to use it.
            onOptionsLoaded(it)
        }
    }

    private fun onOptionsLoaded(result: ApiResult<*>) {
        // On failure nothing changes, so the second grid keeps its previous contents, which are
        // empty on first load.
        if (result.isSuccess()) {
            val origin = result.data as List<WebOption>
            val filtered = arrayListOf<WebOption>()
            for (option in origin) {
                // Both tests must pass. ptype "party" with showUser "admin" is kept, while ptype
                // "all" with showUser "user" is dropped. The literal sits on the left, so a null
                // field simply fails to match.
                val ptypeMatch = "all" == option.ptype || "party" == option.ptype
                val showUserMatch = "all" == option.showUser || "host" == option.showUser || "admin" == option.showUser
                if (ptypeMatch && showUserMatch) {
                    filtered.add(option)
                }
            }
            // Replaces the whole list rather than appending to it, so repeated emissions do not
            // duplicate options.
            optionAdapter.setNewData(filtered)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AudioMoreDialog {
            // The empty Bundle gives the fragment an arguments object even though none are read.
            val args = Bundle()
            val dialog = AudioMoreDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
