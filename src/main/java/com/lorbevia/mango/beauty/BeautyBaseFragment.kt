/*
 * Lists single beauty entries from the activity-scoped BeautyViewModel2 in a horizontal row and
 * keeps exactly one entry marked enabled as the user taps. A tap posts the chosen node to
 * selectedBeauty. When applyBeautyLiveData emits a node, only that row's marker icon is refreshed.
 * When clearFinished emits, the list scrolls back to the start and reloads from
 * loadSingleBeauties.
 */
package com.lorbevia.mango.beauty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.FragmentBeautyBaseBinding
import com.lorbevia.mango.ui.base.BaseFragment
import com.lorbevia.mango.vm.BeautyViewModel2

class BeautyBaseFragment : BaseFragment() {

    companion object {
        fun newInstance(): BeautyBaseFragment = BeautyBaseFragment().apply { arguments = Bundle() }
    }

    lateinit var beautyViewModel: BeautyViewModel2
    lateinit var binding: FragmentBeautyBaseBinding
    lateinit var adapter: BeautyBaseAdapter

    private fun refreshItem(item: EffectNode) {
        val data = adapter.data
        // Matches by name, so any node with the same name finds its row; names not in the list are
        // ignored.
        val index = data.indexOfFirst { item.name == it.name }
        if (index != -1) {
            // Payload 1 makes BeautyBaseAdapter redraw only the marker icon, not the whole tile.
            adapter.notifyItemChanged(index, 1)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_beauty_base

    override fun initView(savedInstanceState: Bundle?) {
        beautyViewModel = ViewModelProvider(requireActivity()).get(BeautyViewModel2::class.java)
        beautyViewModel.clearFinished.observe(this) {
            binding.recyclerView.scrollToPosition(0)
            refreshData()
        }
        beautyViewModel.applyBeautyLiveData.observe(this, this::refreshItem)
    }

    override fun initViews(view: View) {
        binding = FragmentBeautyBaseBinding.bind(view)
        adapter = BeautyBaseAdapter()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter1, _, position ->
            val baseAdapter = adapter1 as BeautyBaseAdapter
            val data = baseAdapter.data
            val enabledItem = data.firstOrNull { it.isEnabled }
            val pre = data.indexOf(enabledItem)

            // Tapping the enabled entry again does nothing. With entry 2 enabled, tapping 4 clears
            // 2, enables 4, rebinds both and posts entry 4.
            if (pre != position) {
                enabledItem?.isEnabled = false
                baseAdapter.notifyItemChanged(pre)

                val item = data[position]
                item.isEnabled = true
                baseAdapter.notifyItemChanged(position)
                // postValue delivers on the main thread later, and observers may only see the last
                // of several quick posts.
                beautyViewModel.selectedBeauty.postValue(item)
            }
        }
    }

    override fun initData() = refreshData()

    /**
     * Needs beautyViewModel, binding and adapter assigned first, or the lateinit access throws.
     */
    fun refreshData() {
        val data = beautyViewModel.loadSingleBeauties()
        // Caching as many views as there are entries keeps rows from being rebound when scrolled
        // back into view.
        binding.recyclerView.setItemViewCacheSize(data.size)
        adapter.setNewData(data)
    }
}
