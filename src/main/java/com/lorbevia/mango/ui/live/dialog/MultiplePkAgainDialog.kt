/*
 * Shows a 216dp bottom sheet asking the anchor whether to start another multi-anchor PK, then
 * lists each other anchor's answer. onCreate reads the arguments, fetches the activity-scoped
 * PkViewModel and starts a 60-second countdown that dismisses the dialog when it runs out. Tapping
 * labelText accepts and tapping subtitleText declines; both go through the view model. A
 * successful accept swaps the prompt for a horizontal list, and a successful decline closes the
 * dialog. updateItemAgain refreshes the matching row by uid when an answer for that anchor
 * arrives.
 */
package com.lorbevia.mango.ui.live.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorbevia.mango.R
import com.lorbevia.mango.data.im.payload.live.PkAgain
import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.data.model.AgainStatus
import com.lorbevia.mango.data.model.PkAgainUser
import com.lorbevia.mango.data.model.UserBase
import com.lorbevia.mango.databinding.DialogMultiplePkAgainBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.MultiplePkAgainAdapter
import com.lorbevia.mango.ui.widget.LinearItemDecoration
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.PkViewModel

class MultiplePkAgainDialog : BaseDialog() {

    companion object {
        @JvmStatic
        fun newInstance(liveId: Long): MultiplePkAgainDialog {
            val bundle = Bundle()
            bundle.putLong("live_id", liveId)
            val dialog = MultiplePkAgainDialog()
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun newInstanceWithUsers(liveId: Long, otherAnchors: ArrayList<PkUser>?): MultiplePkAgainDialog {
            val bundle = Bundle()
            bundle.putLong("live_id", liveId)
            if (otherAnchors != null) {
                bundle.putParcelableArrayList("other_anchors", otherAnchors)
            }
            val dialog = MultiplePkAgainDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    lateinit var binding: DialogMultiplePkAgainBinding
    lateinit var viewModel: PkViewModel

    private var adapter: MultiplePkAgainAdapter? = null
    private var countDown: CountDownTimer? = null
    /**
     * Seconds left on the countdown. It sets the timer's length when startCountDown runs, onTick
     * keeps it current, and showAgainUsers passes it to the adapter.
     */
    private var remainingSeconds = 60

    private var otherAnchors: List<PkUser>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultiplePkAgainBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer when the view goes away, so onFinish no longer fires for this dialog.
        cancelCountDown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is sized here, once the dialog exists: full width, 216dp tall and pinned to
        // the bottom.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(216))
            window.setGravity(Gravity.BOTTOM)
        }
        setupViews()
        onViewReady()
    }

    private fun onViewReady() {}

    private fun setupViews() {
        // Declining and accepting send the same request with opposite flags.
        binding.subtitleText.setOnClickListener {
            sendAgainRequest(false)
        }

        binding.labelText.setOnClickListener {
            sendAgainRequest(true)
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(createItemDecoration())

        adapter = MultiplePkAgainAdapter().also {
            it.bindToRecyclerView(binding.recyclerView)
        }

        // Every other anchor starts out as still waiting for an answer
        otherAnchors?.let { anchors ->
            val items = anchors.map { user ->
                val base = UserBase()
                base.uid = user.id
                base.shortId = user.shortId
                base.avatar = user.avatar
                PkAgainUser(AgainStatus.WAIT.ordinal, base)
            }
            adapter?.setNewDiffData(MultiplePkAgainAdapter.QuickDiffCallBack(items))
        }
    }

    private fun readArguments() {
        // The view model is scoped to the activity, so this dialog shares its PkViewModel with
        // anything else in that activity that asks for one.
        viewModel = ViewModelProvider(requireActivity()).get(PkViewModel::class.java)
        arguments?.let {
            it.getLong("live_id", 0L)
            // API 33 and later use the typed getParcelableArrayList; older versions fall back to
            // the deprecated untyped call.
            otherAnchors = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("other_anchors", PkUser::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<PkUser>("other_anchors")
            }
        }
        // The countdown starts in onCreate, before any view exists, so it is already running when
        // the dialog is first shown.
        startCountDown()
    }

    private fun sendAgainRequest(again: Boolean) {
        // Each tap starts a new observation tied to this fragment's lifecycle. A failed result
        // does nothing and leaves the dialog as it is.
        viewModel.multiplePkAgain(again).observe(this) { result ->
            if (result.isSuccess) {
                if (again) {
                    showAgainUsers(result)
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun startCountDown() {
        // With the starting value of 60 this runs for 60000 ms and ticks once a second.
        countDown = object : CountDownTimer(remainingSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left becomes 59.
                remainingSeconds = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                // The count is reset to the full length once time is up, and then the dialog
                // closes itself.
                remainingSeconds = 60
                dismissAllowingStateLoss()
            }
        }.apply {
            start()
        }
    }

    private fun showAgainUsers(result: ApiResult<List<PkAgainUser>>) {
        // The prompt is hidden and the answer list is shown in its place.
        binding.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        result.data?.let { items ->
            adapter?.setIntervalSeconds(remainingSeconds)
            adapter?.setNewDiffData(MultiplePkAgainAdapter.QuickDiffCallBack(items))
        }
    }

    @Suppress("DEPRECATION")
    private fun createItemDecoration(): LinearItemDecoration {
        // The highlight color becomes the decoration's color, with 30dp as the spacing passed to
        // the base LinearItemDecoration.
        val color = context?.resources?.getColor(R.color.highlight)
        return ItemDecoration(
            context,
            LinearLayoutManager.HORIZONTAL,
            DensityUtils.dp(30),
            color!!
        )
    }

    fun cancelCountDown() {
        countDown?.cancel()
        countDown = null
    }

    fun updateItemAgain(pkAgain: PkAgain) {
        // Every row whose uid matches is notified, with the answer passed as the change payload
        // for that position.
        adapter?.data?.forEachIndexed { index, item ->
            if (item.user.uid == pkAgain.uuid) {
                adapter?.notifyItemChanged(index, pkAgain.again)
            }
        }
    }

    inner class ItemDecoration(
        context: Context?,
        orientation: Int,
        private var space: Int,
        color: Int
    ) : LinearItemDecoration(context, orientation, space, color) {

        // The first item sits flush at the start; every following item is offset by the spacing
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemCount = parent.adapter?.itemCount
            // With no adapter or zero items, the rect is left exactly as it was passed in.
            itemCount?.takeIf { it != 0 }?.let {
                val pos = parent.getChildAdapterPosition(view)
                // The last position gets the same offsets as a middle one. With three items and
                // 30dp spacing, the left offsets come out as 0, 30dp and 30dp, and every right
                // offset is 0.
                when (pos) {
                    0 -> {
                        outRect.left = 0
                        outRect.right = 0
                    }

                    it - 1 -> {
                        outRect.left = space
                        outRect.right = 0
                    }

                    else -> {
                        outRect.left = space
                        outRect.right = 0
                    }
                }
            }
        }
    }
}
