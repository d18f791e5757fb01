/*
 * Shows a dialog pinned to the bottom third of the screen with a five-column grid of stickers: the
 * built-in defaults first, then the bundles that EffectViewModel fetches. Each bundle is checked
 * against the sticker storage folder to decide whether it is ready to use or must be downloaded
 * first. Tapping an item either starts a FileDownloader download or selects it in the
 * activity-scoped view model. Matching DownloadEvents from EventBus are passed on to the adapter.
 * onCreate runs initData before onCreateView binds the adapter, and observeEffects starts only
 * after the view exists.
 */
package com.lorbevia.mango.beauty

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.en.download.core.FileDownloader
import com.en.download.event.DownloadEvent
import com.en.download.util.DownloadFileUtils
import com.lorbevia.beauty.entity.Sticker
import com.lorbevia.mango.cache.StoragePaths
import com.lorbevia.mango.databinding.DialogEffectSettingBinding
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.widget.GridItemDecoration
import com.lorbevia.mango.util.DensityUtils
import com.lorbevia.mango.util.ScreenUtils2
import com.lorbevia.mango.vm.EffectViewModel
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EffectDialog : BaseDialog() {
    private var cancelListener: CancelListener? = null
    private var style = 0

    lateinit var binding: DialogEffectSettingBinding

    lateinit var effectViewModel: EffectViewModel

    lateinit var effectAdapter: EffectAdapter

    /**
     * Turns each fetched bundle into a Sticker and appends them after the defaults; failed
     * results, null data and empty lists leave the grid unchanged.
     */
    private fun observeEffects() {
        effectViewModel.fetchStickers().observe(this, Observer {
            if (it.isSuccess()) {
                it.data?.let { bundles ->
                    if (bundles.isNotEmpty()) {
                        val stickers = ArrayList<Sticker>()
                        for (effectBundle in bundles) {
                            var url = effectBundle.url
                            // A .zip URL is replaced by the file name DownloadFileUtils resolves
                            // from it, so the existence check looks for the downloaded name; other
                            // URLs are used as the relative path unchanged.
                            if (url.endsWith(".zip")) {
                                url = DownloadFileUtils.resolveFileName(url, false)
                            }
                            val target = File(StoragePaths.getStickerPath(), url)
                            // If the file exists, the sticker gets the local absolute path and
                            // state 3; otherwise it keeps the remote URL and state 2 (not
                            // downloaded), which the click handler uses to start a download.
                            val sticker = if (target.exists()) {
                                Sticker(effectBundle.name, effectBundle.icon, target.absolutePath, 3)
                            } else {
                                Sticker(effectBundle.name, effectBundle.icon, effectBundle.url, 2)
                            }
                            stickers.add(sticker)
                        }
                        // Passes the current selection so the adapter can mark it among the new
                        // items.
                        effectAdapter.appendData(stickers, effectViewModel.selectedEffect)
                    }
                }
            }
        })
    }

    fun initData() {
        // Scoped to the activity, so the selection outlives the dialog and is shared with other
        // screens of the same activity.
        effectViewModel = ViewModelProvider(requireActivity()).get(EffectViewModel::class.java)
        val defaults = Sticker.createDefaults()
        effectAdapter = EffectAdapter(defaults)
    }

    fun setupRecyclerView() {
        // Five columns with 15dp spacing from GridItemDecoration, whose column count must match
        // the layout manager's.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerView.addItemDecoration(
            GridItemDecoration(
                DensityUtils.dp2px(15),
                5
            )
        )
        effectAdapter.bindToRecyclerView(binding.recyclerView)
        effectAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
                val effect = effectAdapter.data[position] as Sticker
                // Tapping the sticker that is already selected (by equals) does nothing.
                if (effect != effectViewModel.selectedEffect) {
                    // 2: not downloaded yet, 4: download in progress
                    if (effect.position != 4) {
                        if (effect.position == 2) {
                            // Marking the item as in progress before the download starts makes
                            // further taps on it do nothing until a download event updates it.
                            effect.position = 4
                            effectAdapter.notifyItemChanged(position, EffectAdapter.getStatePayload())
                            // For a state-2 item, path still holds the remote URL, and the file
                            // goes into the same folder that observeEffects checks.
                            FileDownloader.getInstance().download(effect.path, StoragePaths.getStickerPath())
                        } else {
                            // Any other state is treated as ready, so the sticker becomes the
                            // shared selection and the grid moves its highlight.
                            effectViewModel.selectEffect(effect)
                            effectAdapter.setSelectedPosition(position)
                        }
                    }
                }
            }
    }

    interface CancelListener {
        fun onCancel()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Forwards the cancel to the listener only when one has been set.
        cancelListener?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme resource taken from the arguments, or 0 when the key is missing.
        style = arguments!!.getInt("effect_dialog_style", 0)
        setStyle(DialogFragment.STYLE_NO_TITLE, style)
        // Registered here so download events reach onDownLoadCompleted while the dialog is open.
        EventBus.getDefault().register(this)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEffectSettingBinding.inflate(inflater)
        setupRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownLoadCompleted(event: DownloadEvent) {
        // Only events with state 2 or 3 reach the adapter; the rest are ignored.
        if (event.state == 3 || event.state == 2) {
            effectAdapter.onDownloadEvent(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        window?.let {
            // Example: a 2400px-tall screen gives an 800px-high dialog.
            val height: Int = ScreenUtils2.getScreenHeight(requireContext()) / 3
            // -1 is MATCH_PARENT, so the dialog spans the full screen width.
            it.setLayout(-1, height)
            it.setGravity(Gravity.BOTTOM)
        }
        observeEffects()
    }
}
