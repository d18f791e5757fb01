/*
 * Shows a bottom-anchored list of PK opponents and their invite states for the live room id given
 * to create, loaded through the activity-shared PkViewModel. The list loads when the view is
 * created, on swipe-to-refresh, after a successful invite, and when a VisibleEvent with visible
 * true arrives over EventBus, which is registered in onCreate and unregistered in onDestroyView.
 * Each load keeps the rows already shown and takes only their status from the server. The dialog
 * closes itself when no opponent is still in the INVITE state, when the list comes back empty, or
 * when a 90-second timer ends.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.PkGrade
import com.lorbevia.mango.data.model.manager.UserManager
import com.lorbevia.mango.databinding.DialogMultiplePkWaitBinding
import com.lorbevia.mango.event.VisibleEvent
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.MultiplePkWaitAdapter
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.PkViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 多人PK: 邀请对战列表弹窗
 */
class MultiplePkInviteListDialog : BaseDialog() {

    /**
     * create stores liveId under "live_id" in the arguments, and initData reads it back in
     * onCreate, so build instances through this factory.
     */
    companion object Factory {
        /**
         * @param liveId 直播间Id
         */
        @JvmStatic
        fun create(liveId: Long): MultiplePkInviteListDialog {
            val bundle = Bundle()
            bundle.putLong("live_id", liveId)
            val dialog = MultiplePkInviteListDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    lateinit var binding: DialogMultiplePkWaitBinding
    lateinit var viewModel: PkViewModel

    lateinit var adapter: MultiplePkWaitAdapter

    private var liveId: Long = 0

    /**
     * The lazy delays reading UserManager until the first loadInviteList call instead of doing it
     * at construction.
     */
    private val uidLazy = lazy { UserManager.getInstance().user.uid }

    private val uid3 get() = uidLazy.value

    /**
     * Holds the 90-second dismiss timer from startCountdown; cancelTimer clears it when the view
     * is destroyed.
     */
    private var timer: CountDownTimer? = null

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the reload touches binding and adapter
     * on the UI thread; events with visible false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onInviteUpdate(event: VisibleEvent) {
        if (event.visible) {
            loadInviteList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 2131820777)
        initData()
        // Registration comes after initData so viewModel and liveId are set before any event can
        // trigger loadInviteList.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultiplePkWaitBinding.inflate(inflater, null, false)
        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            // Full width, 280 dp high, pinned to the bottom; with setCancelable(false), back
            // presses and outside taps do not close it.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(280))
            it.setGravity(Gravity.BOTTOM)
        }
        dialog?.setCancelable(false)
        startCountdown()
        refresh()
    }

    private fun initData() {
        // Activity-scoped, so this PkViewModel and its pkStartedLiveData are the same instance
        // anything else in that activity gets.
        viewModel = ViewModelProvider(requireActivity()).get(PkViewModel::class.java)
        arguments?.let {
            // liveId stays 0 when the argument is missing.
            liveId = it.getLong("live_id", 0)
        }
    }

    private fun initViews() {
        adapter = MultiplePkWaitAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(binding.recyclerView)
        // Only taps on right_btn start an invite, passing that row's user uid and its countdown
        // value.
        adapter.setOnItemChildClickListener { baseAdapter, v, position ->
            val grade = baseAdapter.data[position] as PkGrade
            when (v.id) {
                R.id.right_btn -> sendInvite(grade.user.uid, grade.countdown.toLong())
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun sendInvite(uid: Long, countdown: Long) {
        // The invite list holds a single uid; on success the list reloads so the row shows its new
        // status, and a failed result does nothing.
        viewModel.inviteMultiple(liveId, listOf(uid), countdown).observe(this) {
            if (it.isSuccess()) {
                showToast(getString(R.string.pk_invite_success))
                refresh()
            }
        }
    }

    private fun refresh() {
        loadInviteList()
    }

    private fun loadInviteList() {
        viewModel.getPkInviteGrades(liveId, uid3).observe(this) {
            // The swipe spinner stops on every response, successful or not.
            binding.refreshLayout.isRefreshing = false
            if (it.isSuccess()) {
                val grades = it.data.opponentGrade
                // With rows already shown, their order is kept and only status comes from the
                // server: shown A and B with the server returning just A in INVITE gives A as
                // INVITE and B as REFUSED, and users not already shown are not added.
                if (adapter.data.isNotEmpty()) {
                    val updatedGrades = adapter.data.map { grade ->
                        val otherGrade = grades.firstOrNull { o ->
                            o.user.uid == grade.user.uid
                        }
                        if (otherGrade != null) {
                            // The status is set on the result of deepCopy rather than on grade
                            // itself.
                            grade.deepCopy().apply {
                                status = otherGrade.status
                            }
                        } else {
                            grade.deepCopy().also { g ->
                                g.status = PkGrade.InviteState.REFUSED.type
                            }
                        }
                    }
                    adapter.setNewDiffData(MultiplePkWaitAdapter.DiffCallBack(updatedGrades))
                } else {
                    adapter.setNewDiffData(MultiplePkWaitAdapter.DiffCallBack(grades))
                }
                // The close check looks at the server list, not the merged rows: one grade still
                // in INVITE keeps the dialog open, otherwise it closes.
                if (!grades.isNullOrEmpty()) {
                    // 没有仍在邀请中的对手时关闭弹窗
                    grades.find { o ->
                        o.status == PkGrade.InviteState.INVITE.type
                    } ?: dismissAllowingStateLoss()
                } else {
                    // A null or empty opponent list also posts false to pkStartedLiveData before
                    // closing.
                    viewModel.pkStartedLiveData.postValue(false)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun startCountdown() {
        // 90,000 ms with 1,000 ms ticks; onTick is empty, so the timer's only effect is dismissing
        // after 90 seconds.
        timer = object : CountDownTimer(90000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }.also {
            it.start()
        }
    }

    /**
     * Setting timer to null makes a second call do nothing.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

}
