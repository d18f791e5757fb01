/*
 * Shows the same sticker list as a horizontal strip inside a fragment, using the activity-scoped
 * EffectViewModel for fetching and selection. Each time it becomes visible, the strip is reset to
 * the built-in defaults and the fetched bundles are appended after them. Each bundle is marked as
 * local or remote by checking the sticker folder. Taps start a download for remote items or select
 * ready ones. DownloadEvents arriving on the main thread through EventBus update the adapter.
 */
package com.lorbevia.mango.beauty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.download.core.FileDownloader
import com.en.download.event.DownloadEvent
import com.en.download.util.DownloadFileUtils
import com.lorbevia.beauty.entity.Sticker
import com.lorbevia.mango.R
import com.lorbevia.mango.cache.StoragePaths
import com.lorbevia.mango.databinding.FragmentBeautyEffectBinding
import com.lorbevia.mango.ui.base.BaseFragment
import com.lorbevia.mango.vm.BeautyViewModel2
import com.lorbevia.mango.vm.EffectViewModel
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EffectFragment : BaseFragment() {

    lateinit var binding: FragmentBeautyEffectBinding

    lateinit var effectViewModel: EffectViewModel

    lateinit var adapter: BeautyEffectAdapter

    /**
     * Runs before initViews in the base fragment's flow and registers with EventBus so download
     * events reach onDownLoadCompleted.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setBeautyViewModel(
            ViewModelProvider(requireActivity()).get(BeautyViewModel2::class.java)
        )
        effectViewModel = ViewModelProvider(requireActivity()).get(EffectViewModel::class.java)
        EventBus.getDefault().register(this)
    }

    override fun initViews(view: View) {
        binding = FragmentBeautyEffectBinding.bind(view)
        adapter = BeautyEffectAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val effect = (adapter as BeautyEffectAdapter).data[position] as Sticker
                // Taps on the current selection are ignored, and so are taps on items whose
                // download is already running (state 4).
                if (effect != effectViewModel.selectedEffect) {
                    // 2: not downloaded yet, 4: download in progress
                    if (effect.position != 4) {
                        if (effect.position == 2) {
                            effect.position = 4
                            // Uses EffectAdapter's state payload so only the download indicator is
                            // rebound, not the whole item.
                            adapter.notifyItemChanged(position, EffectAdapter.getStatePayload())
                            // path is the remote URL for state-2 items, and the target folder is
                            // the one observeEffects checks for existing files.
                            FileDownloader.getInstance().download(effect.path, StoragePaths.getStickerPath())
                        } else {
                            effectViewModel.selectEffect(effect)
                            (adapter as BeautyEffectAdapter).setSelectedPosition(position)
                        }
                    }
                }
            }
    }

    fun setBeautyViewModel(beautyViewModel: BeautyViewModel2) {
    }

    override fun onVisible() {
        // Replacing the data with fresh defaults before observing keeps fetched items from being
        // appended again on top of an earlier list.
        adapter.setNewData(Sticker.createDefaults())
        observeEffects()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownLoadCompleted(event: DownloadEvent) {
        // Only events with state 2 or 3 are forwarded to the adapter.
        if (event.state == 3 || event.state == 2) {
            adapter.onDownloadEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A .zip URL is looked up in the sticker folder by the name DownloadFileUtils resolves from
     * it. A found file gives state 3 with its local path; otherwise the sticker keeps the remote
     * URL with state 2.
     */
    private fun observeEffects() {
        effectViewModel.fetchStickers().observe(this, Observer {
            if (it.isSuccess()) {
                it.data?.let { bundles ->
                    if (bundles.isNotEmpty()) {
                        val stickers = ArrayList<Sticker>()
                        for (effectBundle in bundles) {
                            var url = effectBundle.url
                            if (url.endsWith(".zip")) {
                                url = DownloadFileUtils.resolveFileName(url, false)
                            }
                            val target = File(StoragePaths.getStickerPath(), url)
                            val sticker = if (target.exists()) {
                                Sticker(effectBundle.name, effectBundle.icon, target.absolutePath, 3)
                            } else {
                                Sticker(effectBundle.name, effectBundle.icon, effectBundle.url, 2)
                            }
                            stickers.add(sticker)
                        }
                        // The current selection is passed so the adapter can highlight it among
                        // the appended items.
                        adapter.appendData(stickers, effectViewModel.selectedEffect)
                        if (adapter.data.isNotEmpty())
                            // Sizing the view cache to the item count keeps every item's view
                            // bound off-screen; for example, 12 stickers give a cache of 12.
                            binding.recyclerView.setItemViewCacheSize(adapter.data.size)
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_beauty_effect
    }

    companion object Factory {
        /**
         * Returns a fragment with an empty arguments bundle.
         */
        fun create(): EffectFragment {
            val args = Bundle()
            val f = EffectFragment()
            f.arguments = args
            return f
        }
    }
}
