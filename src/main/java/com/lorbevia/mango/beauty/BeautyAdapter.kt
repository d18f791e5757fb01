/*
 * Shows each EffectNode as a row with its type, its intensity as text and a seek bar scaled by
 * 100. Dragging the bar writes the new intensity straight into the bound item and passes that item
 * to the activity-scoped BeautyViewModel through selectItem.
 */
package com.lorbevia.mango.beauty

import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.R
import com.lorbevia.mango.databinding.ItemBeautyBinding
import com.lorbevia.mango.vm.BeautyViewModel

class BeautyAdapter(activity: FragmentActivity) :
    BaseQuickAdapter<EffectNode, BeautyAdapter.BeautyViewHolder>(R.layout.item_beauty) {

    /**
     * Scoped to the activity, so every component using the same activity shares this instance.
     */
    private val viewModel: BeautyViewModel =
        ViewModelProvider(activity).get(BeautyViewModel::class.java)

    override fun convert(helper: BeautyViewHolder, item: EffectNode) {
        helper.setText(R.id.label_type, item.type)
        helper.binding.labelView.text = item.intensity.toString()

        val value = helper.getView<SeekBar>(R.id.seekbar_intensity)
        // A float intensity becomes whole bar steps: 0.35 gives 35, and toInt truncates, so 0.357
        // also gives 35.
        value.progress = (item.intensity * 100).toInt()
        // Each bind replaces the listener, so a recycled row only writes to the item it now shows.
        value.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Setting progress in code reports fromUser false, so only user drags change the
                // item.
                if (fromUser) {
                    val intensity = progress / 100f
                    helper.binding.labelView.text = intensity.toString()
                    item.intensity = intensity
                    viewModel.selectItem(item)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    class BeautyViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemBeautyBinding.bind(view)
    }
}
