/*
 * Shows a horizontal list of single makeup items, and on a tap swaps the same RecyclerView over to
 * that item's children, so one view serves both levels. Both adapters are built in initViews.
 * State is shared through the activity-scoped BeautyViewModel2, which supplies the top-level items
 * and receives the chosen child through updateBeautyLevel. A child whose isLocked is false, tapped
 * while isStyleEnabled() is true, first opens a confirmation dialog; confirming calls
 * restoreBeauties and then selects it. The clearFinished and saveDone signals reload the top-level
 * list, and loadedState reattaches it.
 */
package com.lorbevia.mango.beauty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.FragmentMakeupSingleBinding
import com.lorbevia.mango.ui.base.BaseFragment
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.vm.BeautyViewModel2

class MakeupSingleFragment : BaseFragment() {

    lateinit var binding: FragmentMakeupSingleBinding
    lateinit var adapter: MakeupSingleAdapter
    /**
     * Built in initViews but not attached to the RecyclerView until showChildItems puts it in
     * place of adapter.
     */
    lateinit var childAdapter: MakeupSingleChildAdapter
    /**
     * Obtained in initView from the activity's ViewModelProvider, so every fragment of that
     * activity asking for BeautyViewModel2 gets this same instance.
     */
    lateinit var beautyViewModel: BeautyViewModel2

    override fun getLayoutId(): Int = R.layout.fragment_makeup_single

    override fun initView(inState: Bundle?) {
        beautyViewModel = ViewModelProvider(requireActivity()).get(BeautyViewModel2::class.java)
        // Any emitted value, false or null included, scrolls back and reloads; the value itself is
        // never read.
        beautyViewModel.clearFinished.observe(this) { scrollToTopAndRefresh(it) }
        // Observed with this fragment as owner, so it is removed when the fragment is destroyed; a
        // null value throws at the !!.
        beautyViewModel.loadedState.observe(this) { onQuitChanged(it!!) }
        // Only true reloads, and a null value throws at the !!.
        beautyViewModel.saveDone.observe(this) { onDisableChanged(it!!) }
    }

    override fun initViews(views: View) {
        binding = FragmentMakeupSingleBinding.bind(views)
        adapter = MakeupSingleAdapter()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onMakeupItemClick(
                adapter,
                view,
                position
            )
        }
        childAdapter = MakeupSingleChildAdapter()
        // The listener is set now even though this adapter is shown only after a top-level tap.
        childAdapter.setOnItemClickListener { adapter, view, position ->
            onChildItemClick(
                adapter,
                view,
                position
            )
        }
    }

    override fun initData() = refreshList()

    fun refreshList() {
        val items = beautyViewModel.loadMakeupSingles()
        // The cache is sized to the item count, so with 8 items all 8 row views stay cached off
        // screen and are not rebound.
        binding.recyclerView.setItemViewCacheSize(items.size)
        // Only adapter's data changes; if the child list is showing, the new items appear once
        // onQuitChanged puts adapter back.
        adapter.setNewData(items)
    }

    private fun onMakeupItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val items = (adapter as MakeupSingleAdapter).data
        val item = items[position]
        showChildItems(item)
    }

    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val childAdapter = (adapter as MakeupSingleChildAdapter)
        val items = childAdapter.data
        val item = items[position]
        // With isLocked true the dialog check is skipped and the child is applied at once.
        val unlocked = item.isLocked
        if (!unlocked && beautyViewModel.isStyleEnabled()) {
            showDisableHintDialog(position)
            return
        }
        // The current choice is the first child with isEnabled set; with none, the index is -1.
        val selectedItem = items.firstOrNull { it.isEnabled }
        val selectedIndex = selectedItem?.let { items.indexOf(it) } ?: -1
        // Tapping the child that is already chosen does nothing, so updateBeautyLevel is not
        // called twice.
        if (selectedIndex == position) {
            // 已是选中项
            return
        }
        // 取消原来的选中效果
        selectedItem?.isEnabled = false
        childAdapter.notifyItemChanged(selectedIndex)
        // 设置新的选中状态
        item.isEnabled = true
        childAdapter.notifyItemChanged(position)
        // The view model gets both the node and its index in the child list.
        beautyViewModel.updateBeautyLevel(item, position)
    }

    private fun onQuitChanged(quit: Boolean) {
        if (quit) {
            // Only true restores the top-level list; false leaves whichever list is showing.
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Runs the same steps as onChildItemClick without the lock check, and also repaints the
     * matching parent row through notifySelectionChanged.
     */
    private fun selectChildAt(position: Int) {
        val items = childAdapter.data
        val selectedItem = items.firstOrNull { it.isEnabled }
        val selectedIndex = selectedItem?.let { items.indexOf(it) } ?: -1
        if (selectedIndex == position) {
            // 已是选中项
            return
        }
        // 取消原来的选中效果
        selectedItem?.isEnabled = false
        childAdapter.notifyItemChanged(selectedIndex)
        // 设置新的选中状态
        val item = items[position]
        item.isEnabled = true
        childAdapter.notifyItemChanged(position)
        notifySelectionChanged(item)
        beautyViewModel.updateBeautyLevel(item, position)
    }

    private fun onDisableChanged(disable: Boolean) {
        if (disable) {
            binding.recyclerView.scrollToPosition(0)
            refreshList()
        }
    }

    private fun scrollToTopAndRefresh(clear: Boolean?) {
        binding.recyclerView.scrollToPosition(0)
        refreshList()
    }

    private fun notifySelectionChanged(item: EffectNode) {
        val items = adapter.data
        // The parent row is found by equal iconPath rather than by identity; the first match wins,
        // and -1 means no row is repainted.
        val position = items.indexOfFirst { it.iconPath == item.iconPath }
        if (position != -1) {
            // The payload handed to onBindViewHolder is 2 when item.isLocked is true and 1
            // otherwise.
            adapter.notifyItemChanged(position, if (item.isLocked) 2 else 1)
        }
    }

    private fun showChildItems(item: EffectNode) {
        childAdapter.setNewData(item.children)
        // The child list replaces the top-level one on the same RecyclerView instead of opening a
        // second list.
        binding.recyclerView.adapter = childAdapter
        val items = item.children
        val selectedItem = items.firstOrNull { it.isEnabled }
        // The child that is already enabled is posted so observers of beautyLevelLiveData show it;
        // postValue delivers later on the main thread, and nothing is posted when no child is
        // enabled.
        selectedItem?.let {
            beautyViewModel.beautyLevelLiveData.postValue(selectedItem)
        }
    }

    private fun showDisableHintDialog(position: Int) {
        val confirmDialog = ConfirmDialog()
        confirmDialog.setMessage(getString(R.string.switch_original_hint))
        confirmDialog.setOkText(getString(R.string.confirm_switch))
        confirmDialog.setCancelListener { view -> dismissDialog(confirmDialog, view) }
        confirmDialog.setOkListener { view -> confirmDisableAndSelect(confirmDialog, position, view) }
        confirmDialog.show(childFragmentManager, "makeup_single_disable_hint_dialog")
    }

    private fun dismissDialog(confirmDialog: ConfirmDialog, view: View?) {
        confirmDialog.dismissAllowingStateLoss()
    }

    /**
     * position was captured when the dialog opened. restoreBeauties is called before
     * selectChildAt, so updateBeautyLevel runs after it.
     */
    private fun confirmDisableAndSelect(confirmDialog: ConfirmDialog, position: Int, view: View?) {
        confirmDialog.dismissAllowingStateLoss()
        beautyViewModel.restoreBeauties()
        selectChildAt(position)
    }

    companion object {
        /**
         * The arguments Bundle is empty; nothing is read from it here.
         */
        fun newInstance(): MakeupSingleFragment {
            val args = Bundle()
            val fragment = MakeupSingleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
