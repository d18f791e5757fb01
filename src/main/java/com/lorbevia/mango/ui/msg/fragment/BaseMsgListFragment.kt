/*
 * Sets up a message list shared by subclasses: a RecyclerView with MsgAdapter2 and an empty-state
 * layout. Item clicks and long clicks go to the parent fragment if it implements ChatItemActions.
 * The adapter is created in initView and attached to the list in initViews, and hasAdapter lets
 * subclasses check it exists. The parent link is set in onAttach and cleared in onDetach.
 */
package com.lorbevia.mango.ui.msg.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.ChatListInfo
import com.lorbevia.mango.databinding.FragmentMsgListBinding
import com.lorbevia.mango.ui.base.LazyFragment
import com.lorbevia.mango.ui.msg.adapter.MsgAdapter2

abstract class BaseMsgListFragment : LazyFragment() {
    protected lateinit var binding: FragmentMsgListBinding
    protected lateinit var msgAdapter: MsgAdapter2
    private var popup: ChatItemActions? = null

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows that are not ChatListInfo are ignored.
        val item   = adapter.getItem(position) as? ChatListInfo ?: return
        popup?.onItemClick(item)
    }

    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val item = adapter.getItem(position) as? ChatListInfo ?: return false
        // True only when a parent handler exists and reports the long click handled; otherwise the
        // list treats it as unhandled.
        return popup?.onItemLongClick(item, position) == true
    }

    override fun getLayoutId(): Int = R.layout.fragment_msg_list

    override fun initView(savedInstanceState: Bundle?) {
        msgAdapter = MsgAdapter2()
        // Lets a header and the empty view show together.
        msgAdapter.setHeaderAndEmpty(true)
    }

    override fun initViews(view: View) {
        binding = FragmentMsgListBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setAdapter(msgAdapter)
        // The empty layout uses the RecyclerView as its parent for layout params.
        msgAdapter.setEmptyView(R.layout.layout_list_empty, binding.recyclerView)
        msgAdapter.setOnItemClickListener { adapter, itemView, position -> onItemClick(adapter, itemView, position) }
        msgAdapter.setOnItemLongClickListener { adapter, itemView, position -> onItemLongClick(adapter, itemView, position) }
    }

    protected fun hasAdapter() = this::msgAdapter.isInitialized

    /**
     * Loads nothing by default; subclasses override it.
     */
    override fun lazyLoad() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the parent does not implement ChatItemActions, and taps then do nothing.
        popup = parentFragment as? ChatItemActions
    }

    override fun onDetach() {
        popup = null
        super.onDetach()
    }
}
