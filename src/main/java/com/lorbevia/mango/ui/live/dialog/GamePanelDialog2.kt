/*
 * Shows a bottom-anchored panel with a four-column grid of games passed in through the arguments,
 * plus shop and rank entry images, a score balance and a game-center index from GameViewModel.
 * newInstance packs the live id, tid and game list into the arguments, and onCreate reads them
 * back before any view exists. onViewCreated wires the adapter and the click routes, then
 * observeViewModel hides both images until the index response decides their visibility. The
 * binding lives only between onCreateView and onDestroyView, so callbacks that arrive late
 * null-check it and return.
 */
package com.lorbevia.mango.ui.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Game
import com.lorbevia.mango.data.model.GameCenterIndexData
import com.lorbevia.mango.data.model.manager.BaseUrlManager
import com.lorbevia.mango.databinding.DialogGamePanel2Binding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.PageRouter
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.home.activity.GameShopActivity
import com.lorbevia.mango.ui.live.adapter.GameAdapter
import com.lorbevia.mango.ui.webview.WebViewActivity
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.vm.GameViewModel

class GamePanelDialog2: BaseDialog() {
    companion object {
        @JvmStatic
        fun newInstance(liveId: Long, tid: Long, game: ArrayList<Game>?): GamePanelDialog2 {
            return GamePanelDialog2().apply {
                arguments = Bundle().apply {
                    putLong("live_id", liveId)
                    putLong("tid", tid)
                    putParcelableArrayList("game", game)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the nullable getter lets late callbacks
     * detect a destroyed view.
     */
    private var _binding: DialogGamePanel2Binding? = null
    private val binding get() = _binding

    private lateinit var adapter: GameAdapter
    private lateinit var gameViewModel: GameViewModel

    /**
     * Both ids stay 0 when no arguments exist, and a tid of 0 selects the plain URL route on item
     * click.
     */
    private var liveId: Long = 0
    private var tid: Long = 0

    private var games: ArrayList<Game>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme)
        arguments?.apply {
            liveId = getLong("live_id")
            tid = getLong("tid")
            games = getParcelableArrayList("game")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogGamePanel2Binding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so it is non-null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window exists by onStart, so the size is applied here: full width, 342dp tall,
            // pinned to the bottom.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(342))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        adapter = GameAdapter()
        gameViewModel = ViewModelProvider(this)[GameViewModel::class.java]
        // The dialog is dismissed before routing; if getItem returns null, a null gameUrl is
        // passed on.
        adapter.setOnItemClickListener { _, _, position ->
            dismissAllowingStateLoss()
            val game = adapter.getItem(position)
            // For example, tid 0 opens the URL with no ids, while tid 5 opens it with tid 5 and
            // the current liveId appended.
            if (tid == 0L) PageRouter.openAgreementUrl(this@GamePanelDialog2, game?.gameUrl)
            else PageRouter.openAgreementUrlWithIds(this@GamePanelDialog2, game?.gameUrl, tid, liveId)
        }
        binding.apply {
            recyclerView.layoutManager = GridLayoutManager(context, 4)
            adapter.bindToRecyclerView(this.recyclerView)
            adapter.setNewData(this@GamePanelDialog2.games)

            firstImage.setOnClickListener {
                startActivity(GameShopActivity.createIntent(requireContext()))
                dismissAllowingStateLoss()
            }
            secondImage.setOnClickListener {
                // The rank page URL is the H5 base URL plus a fixed path, with the room's tid and
                // liveId added by appendRoomParams.
                startActivity(WebViewActivity.createIntent(requireContext(), PageRouter.appendRoomParams("${BaseUrlManager.getH5BaseUrl()}/activity/pages/GameRank/index.html", tid, liveId)))
                dismissAllowingStateLoss()
            }
        }
        observeViewModel()
    }

    private fun renderIndex(response: ApiResult<GameCenterIndexData?>) {
        // On failure both images stay hidden and the balance text keeps its layout value.
        if (!response.isSuccess()) {
            return
        }
        val binding = binding ?: return
        val data = response.data ?: return
        // The balance and both image visibilities change only when the response succeeds and
        // carries non-null data.
        binding.textView.text = data.scoreBalance.toString()
        binding.firstImage.visibility = if (data.isShowShop) View.VISIBLE else View.GONE
        binding.secondImage.isVisible = data.isShowRank
    }

    private fun observeViewModel() {
        // Both images start hidden so they cannot flash before the index arrives; with no binding,
        // no observer is registered.
        binding?.apply {
            firstImage.visibility = View.GONE
            secondImage.visibility = View.GONE
        } ?: return
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        gameViewModel.fetchGameCenterIndex().observe(viewLifecycleOwner) { response ->
            renderIndex(response)
        }
    }
}
