/*
 * Shows the details of one random gift as a three-column grid of its items. createIntent packs the
 * gift and a tid into extras, initView reads them back and obtains the GiftViewModel, initListener
 * builds the grid, adapter and header text, and loadData fetches the item list, which onInfoLoaded
 * hands to the adapter. loadData needs giftRandom and giftViewModel from initView, and
 * onInfoLoaded needs the adapter from initListener, so those two must run before any result
 * arrives.
 */
package com.lorbevia.mango.ui.me.info.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.GiftRandom
import com.lorbevia.mango.data.model.GiftRandomInfo
import com.lorbevia.mango.databinding.ActivityRandomGiftInfoBinding
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.BaseActivity
import com.lorbevia.mango.ui.me.info.adapter.RandomItemAdapter
import com.lorbevia.mango.vm.GiftViewModel

class RandomGiftInfoActivity : BaseActivity() {

    private var giftRandom: GiftRandom? = null
    private var randomTid: Long = 0

    lateinit var giftViewModel: GiftViewModel

    lateinit var binding: ActivityRandomGiftInfoBinding
    lateinit var adapter: RandomItemAdapter

    /**
     * The content view comes from the binding inflated in initView, not from a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityRandomGiftInfoBinding.inflate(LayoutInflater.from(this), null, false).also {
            setContentView(it.root)
        }

        // Keys must match those in createIntent; a missing tid becomes 0, and a missing gift
        // leaves giftRandom null, which skips both the header text and the fetch.
        intent?.also {
            giftRandom = it.getParcelableExtra("gift_random_data")
            randomTid = it.getLongExtra("random_tid", 0)
        }
        giftViewModel = ViewModelProvider(this).get(GiftViewModel::class.java)
    }


    override fun initListener() {
        binding.giftList.layoutManager = GridLayoutManager(this, 3)
        adapter = RandomItemAdapter()
        adapter.bindToRecyclerView(binding.giftList)
        giftRandom?.also {
            // The format gets the current count and then the maximum, e.g. 2 and 5.
            binding.firstTextView.text = String.format(getString(R.string.random_count_format), it.count, it.maxCount)
            binding.secondTextView.text = it.name
        }
        binding.iconImage.setOnClickListener { onBackClick(it) }
    }

    override fun loadData() {
        giftRandom?.also {
            // The observer is tied to this activity's lifecycle and passes each result to
            // onInfoLoaded.
            giftViewModel.fetchGiftRandomInfo(it.gid, randomTid).observe(this, ::onInfoLoaded)
        }
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun onInfoLoaded(result: ApiResult<GiftRandomInfo>) {
        if (result.isSuccess) {
            val info = result.data
            // A failed result or a null or empty list leaves the grid as it was.
            if (!info.data.isNullOrEmpty()) {
                adapter.setNewData(info.data)
            }
        }
    }

    companion object {
        fun createIntent(context: Context, giftRandom: GiftRandom, randomTid: Long): Intent {
            return Intent(context, RandomGiftInfoActivity::class.java).apply {
                putExtra("gift_random_data", giftRandom)
                putExtra("random_tid", randomTid)
            }
        }
    }
}
