/*
 * Shows a bottom-anchored dialog for a live room with two four-column grids: a fixed grid of
 * built-in actions and a grid of web options fetched through the activity's shared LiveViewModel.
 * The arguments set by newInstance or newInstanceWithAdmin are read in onCreate, which also builds
 * the action list and both adapters. onCreateView then wires the grids, and onViewCreated sizes
 * the window and loads the web options. Taps are forwarded to the OnMoreActionListener the caller
 * sets, and every tap except mute then dismisses the dialog; the message cell's badge follows
 * UnreadCountLiveData.
 */
package com.lorbevia.mango.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.data.model.MoreItem
import com.lorbevia.mango.data.model.MoreItemType
import com.lorbevia.mango.data.model.WebOption
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData
import com.lorbevia.mango.data.repository.AppConfsRepo
import com.lorbevia.mango.data.repository.SoundSettingRepo
import com.lorbevia.mango.databinding.DialogAudienceMoreBinding
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.audio.adapter.MoreWebAdapter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.LiveViewModel

class AudienceMoreDialog : BaseDialog() {

    lateinit var binding: DialogAudienceMoreBinding
    lateinit var adapter: MoreItemAdapter
    lateinit var optionAdapter: MoreWebAdapter
    lateinit var viewModel: LiveViewModel
    /**
     * Null until setMoreActionListener is called; every callback is invoked with ?. so a tap
     * before then only dismisses the dialog, while mute still flips the stored setting.
     */
    private var listener: OnMoreActionListener? = null
    private var liveType: String? = ""
    /**
     * Stays false when the dialog comes from newInstance, because Bundle.getBoolean returns false
     * for a missing key; the admin-only action items and admin web options both depend on it.
     */
    private var isAdmin: Boolean? = false

    /**
     * Callbacks raised by taps in the dialog; the host decides what each action actually does.
     */
    interface OnMoreActionListener {
        fun onMusic()
        fun onBackground()
        fun onSound()
        fun onRefresh()
        fun onShare()
        fun onMuteChanged(isMute: Boolean)
        fun onSeatMode()
        fun onStore()
        fun onMessage()
        fun onMinimize()
        fun onOptionSelected(option: WebOption)
        fun onSupercarToggle()
    }

    fun setMoreActionListener(listener: OnMoreActionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131820777)
        // Runs here rather than in onCreateView so that adapter and optionAdapter exist before
        // initViews binds them to the grids.
        initData()
    }

    private fun initData() {
        arguments?.let {
            liveType = it.getString("more_live_type")
            isAdmin = it.getBoolean("live_admin")
        }
        viewModel = ViewModelProvider(requireActivity()).get(LiveViewModel::class.java)

        // The observer reads the lateinit adapter, which is assigned further down this method;
        // LiveData only delivers once the dialog is at least started, which comes after onCreate,
        // so the adapter is set by then. Each MORE_MSG item gets the new count and is redrawn so
        // its badge updates.
        UnreadCountLiveData.getInstance().observe(this, Observer { count ->
            val adapter = this.adapter
            val itemList = adapter.data
            if (!itemList.isEmpty()) {
                for ((index, item) in itemList.withIndex()) {
                    if (item.type == MoreItemType.MORE_MSG.ordinal) {
                        item.messageNum = count
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        })

        val conf = AppConfsRepo().confs

        val dataList = ArrayList<MoreItem>()

        // A null live type falls to the else branch. Party rooms add mute, admin-only refresh and
        // seat mode (which also needs the conf flag), while other rooms add minimize. For example
        // a party admin with seat mode enabled sees eight items, two full rows of the four-column
        // grid, and any other room shows six.
        if (liveType.equals("party")) {
            dataList.add(MoreItem(MoreItemType.MORE_SOUND.ordinal))
            if (isAdmin == true) {
                dataList.add(MoreItem(MoreItemType.MORE_REFRESH.ordinal))
            }
            dataList.add(MoreItem(MoreItemType.MORE_SHARE.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_MUTE.ordinal))
            if (conf.isShowSeatMode && isAdmin == true) {
                dataList.add(MoreItem(MoreItemType.MORE_SEAT_MODE.ordinal))
            }
            dataList.add(MoreItem(MoreItemType.MORE_STORE.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_MSG.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal))
        } else {
            dataList.add(MoreItem(MoreItemType.MORE_SOUND.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_STORE.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_MSG.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_MINIMIZE.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_SHARE.ordinal))
            dataList.add(MoreItem(MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal))
        }

        adapter = MoreItemAdapter(dataList)

        // Initialize Adapter
        optionAdapter = MoreWebAdapter()
    }

    private fun initViews() {
        binding.firstList.layoutManager = GridLayoutManager(requireContext(), 4)
        adapter.bindToRecyclerView(binding.firstList)
        // Dispatches on the item's type ordinal, so these branches must match the ordinals
        // initData adds; an ordinal with no branch does nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            val moreItem = adapter.data[position] as MoreItem
            when (moreItem.type) {
                MoreItemType.MORE_SOUND.ordinal -> {
                    listener?.onSound()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_SHARE.ordinal -> {
                    listener?.onShare()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_REFRESH.ordinal -> {
                    listener?.onRefresh()
                    dismissAllowingStateLoss()
                }
                // The only action that keeps the dialog open: it flips the stored setting, updates
                // the item and redraws the cell so the icon's selected state follows, then reports
                // the new value.
                MoreItemType.MORE_MUTE.ordinal -> {
                    val newState = !SoundSettingRepo.getInstance().soundMute
                    SoundSettingRepo.getInstance().soundMute = newState
                    moreItem.mute = newState
                    adapter.notifyItemChanged(position)
                    listener?.onMuteChanged(newState)
                }
                MoreItemType.MORE_STORE.ordinal -> {
                    listener?.onStore()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_BG.ordinal -> {
                    listener?.onBackground()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_MUSIC.ordinal -> {
                    listener?.onMusic()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_SEAT_MODE.ordinal -> {
                    listener?.onSeatMode()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_MSG.ordinal -> {
                    listener?.onMessage()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_MINIMIZE.ordinal -> {
                    listener?.onMinimize()
                    dismissAllowingStateLoss()
                }
                MoreItemType.MORE_SUPERCAR_TOGGLE.ordinal -> {
                    listener?.onSupercarToggle()
                    dismissAllowingStateLoss()
                }
            }
        }

        binding.secondList.layoutManager = GridLayoutManager(context, 4)
        optionAdapter.bindToRecyclerView(binding.secondList)
        // A tap on the cell itself opens the option's URL directly, while a tap on a child view of
        // the cell hands the option to the listener instead.
        optionAdapter.setOnItemClickListener { adapter, view, position ->
            val option = adapter.data[position] as WebOption
            PageRouter.openAgreementUrl(this, option.mangoUrl)
            dismissAllowingStateLoss()
        }
        optionAdapter.setOnItemChildClickListener { adapter, view, position ->
            val option = adapter.data[position] as WebOption
            listener?.onOptionSelected(option)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the window's size and gravity are applied afterwards in
        // onViewCreated.
        binding = DialogAudienceMoreBinding.inflate(inflater, null, false)
        initViews()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            // Full screen width, 400 dp tall, pinned to the bottom of the screen.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(400))
            it.setGravity(Gravity.BOTTOM)
        }
        // A failed result leaves the second grid unchanged.
        viewModel.fetchMoreOptions().observe(this, Observer { apiResult ->
            if (apiResult.isSuccess()) {
                val list = apiResult.data as List<WebOption>
                val newList = ArrayList<WebOption>()
                for (option in list) {
                    // Only options for every page or this live type; admin-only options need admin rights
                    if (option.ptype.equals("all") || option.ptype.equals(liveType)) {
                        // The two showUser checks exclude each other, so an option is added at
                        // most once. With ptype "all", showUser "user" is kept for everyone,
                        // showUser "admin" only when isAdmin is true, and any other showUser value
                        // is dropped.
                        if (option.showUser.equals("all") || option.showUser.equals("user")) {
                            newList.add(option)
                        }
                        if (option.showUser.equals("admin") && isAdmin == true) {
                            newList.add(option)
                        }
                    }
                }
                optionAdapter.setNewData(newList)
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(liveType: String): AudienceMoreDialog {
            val args = Bundle()
            args.putString("more_live_type", liveType)
            val dialog = AudienceMoreDialog()
            dialog.arguments = args
            return dialog
        }

        @JvmStatic
        fun newInstanceWithAdmin(liveType: String, isAdmin: Boolean): AudienceMoreDialog {
            val args = Bundle()
            args.putString("more_live_type", liveType)
            args.putBoolean("live_admin", isAdmin)
            val dialog = AudienceMoreDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
