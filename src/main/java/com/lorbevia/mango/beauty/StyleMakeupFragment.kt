/*
 * Shows a horizontal list of style makeups from the activity-scoped BeautyViewModel2 and moves the
 * isSelected flag to the tapped entry, passing it to applyStyleMakeup. Any entry except the one
 * named type_close, tapped while hasSingleBeauties() is true, first opens a confirmation dialog;
 * confirming calls saveBeauties and then selectItemAt. Both clearFinished and restoreDone scroll
 * back to the start and reload from loadStyleMakeups. Because binding and beautyViewModel are
 * lateinit, refreshList needs initView and initViews done before it runs.
 */
package com.lorbevia.mango.beauty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.FragmentStyleMakeupBinding
import com.lorbevia.mango.ui.base.BaseFragment
import com.lorbevia.mango.ui.widget.ConfirmDialog
import com.lorbevia.mango.vm.BeautyViewModel2

class StyleMakeupFragment : BaseFragment() {

    lateinit var binding: FragmentStyleMakeupBinding
    lateinit var adapter: StyleMakeupAdapter
    lateinit var beautyViewModel: BeautyViewModel2

    override fun getLayoutId(): Int = R.layout.fragment_style_makeup

    override fun initView(inState: Bundle?) {
        beautyViewModel = ViewModelProvider(requireActivity()).get(BeautyViewModel2::class.java)
        beautyViewModel.clearFinished.observe(this) { scrollToTopAndRefresh(it) }
        // Any emitted value reloads; the Boolean is not read.
        beautyViewModel.restoreDone.observe(this) { onResetChanged(it) }
    }

    override fun initViews(views: View) {
        binding = FragmentStyleMakeupBinding.bind(views)
        adapter = StyleMakeupAdapter()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            onStyleItemClick(
                adapter,
                view,
                position
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() = refreshList()

    fun refreshList() {
        val items = beautyViewModel.loadStyleMakeups()
        // The cache is sized to the item count, so every row view stays cached off screen and is
        // not rebound.
        binding.recyclerView.setItemViewCacheSize(items.size)
        adapter.setNewData(items)
    }

    private fun onStyleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val items = (adapter as StyleMakeupAdapter).data
        val item = items[position]
        // Only the type_close entry skips the check, so choosing it never opens the dialog.
        val unlocked = item.name == "type_close"
        if (!unlocked && beautyViewModel.hasSingleBeauties()) {
            showDisableHintDialog(position)
            return
        }
        // The current choice is the first entry with isSelected set; with none, selectedIndex is
        // -1.
        val selectedItem = items.firstOrNull { it.isSelected }
        val selectedIndex = selectedItem?.let { items.indexOf(it) } ?: -1
        // Tapping the entry already chosen returns early, so applyStyleMakeup is not called again.
        if (selectedIndex == position) {
            // 已是选中项
            return
        }
        // 取消原来的选中效果
        selectedItem?.isSelected = false
        adapter.notifyItemChanged(selectedIndex)
        // 设置新的选中状态
        item.isSelected = true
        adapter.notifyItemChanged(position)
        // The view model gets the config together with its list index.
        beautyViewModel.applyStyleMakeup(item, position)
    }

    private fun showDisableHintDialog(position: Int) {
        val confirmDialog = ConfirmDialog()
        confirmDialog.setMessage(getString(R.string.switch_makeup_hint))
        confirmDialog.setOkText(getString(R.string.confirm_switch))
        confirmDialog.setCancelListener { view -> dismissDialog(confirmDialog, view) }
        confirmDialog.setOkListener { view -> confirmDisableAndSelect(confirmDialog, position, view) }
        confirmDialog.show(childFragmentManager, "makeup_disable_hint_dialog")
    }

    private fun dismissDialog(confirmDialog: ConfirmDialog, view: View?) {
        confirmDialog.dismissAllowingStateLoss()
    }

    /**
     * saveBeauties is called before selectItemAt, so applyStyleMakeup runs after it; position is
     * the one captured when the dialog opened.
     */
    private fun confirmDisableAndSelect(confirmDialog: ConfirmDialog, position: Int, view: View?) {
        confirmDialog.dismissAllowingStateLoss()
        beautyViewModel.saveBeauties()
        selectItemAt(position)
    }

    private fun scrollToTopAndRefresh(clear: Boolean?) {
        binding.recyclerView.scrollToPosition(0)
        refreshList()
    }

    private fun onResetChanged(reset: Boolean?) {
        binding.recyclerView.scrollToPosition(0)
        refreshList()
    }

    /**
     * The same steps as the click path, without the check. With the selection at 1 and position 3,
     * entry 1 is cleared and repainted, entry 3 is set and repainted, then applyStyleMakeup(entry
     * 3, 3) runs.
     */
    fun selectItemAt(position: Int) {
        val items = adapter.data
        val item = items[position]
        val selectedItem = items.firstOrNull { it.isSelected }
        val selectedIndex = selectedItem?.let { items.indexOf(it) } ?: -1
        if (selectedIndex == position) {
            // 已是选中项
            return
        }
        // 取消原来的选中效果
        selectedItem?.isSelected = false
        adapter.notifyItemChanged(selectedIndex)
        // 设置新的选中状态
        item.isSelected = true
        adapter.notifyItemChanged(position)
        beautyViewModel.applyStyleMakeup(item, position)
    }

    companion object {
        /**
         * The arguments Bundle is empty, so the fragment reads no launch options.
         */
        fun newInstance(): StyleMakeupFragment {
            val args = Bundle()
            val fragment = StyleMakeupFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
