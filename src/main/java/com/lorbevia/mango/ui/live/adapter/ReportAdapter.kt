/*
 * Binds report reasons as rows with a localized label and a selection icon; the chosen reason is
 * read back from the items' isSelected flags rather than kept in the adapter.
 */
package com.lorbevia.mango.ui.live.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.Report
import com.lorbevia.mango.data.repository.I18nRepo
import com.lorbevia.mango.databinding.ItemReportBinding

/**
 * 举报adapter
 */
class ReportAdapter : BaseQuickAdapter<Report, ReportAdapter.ReportViewHolder>(R.layout.item_report) {

    override fun convert(helper: ReportViewHolder, item: Report) {
        val binding = helper.binding
        // Looks up item.message as a key in I18nRepo; when that gives null or an empty string, the
        // row falls back to item.messageI18n.
        val message: String? = I18nRepo.getInstance().getResource(item.message)
        if (TextUtils.isEmpty(message)) {
            binding.labelText.text = item.messageI18n
        } else {
            binding.labelText.text = message
        }
        binding.iconImage.isSelected = item.isSelected
    }

    /**
     * Returns the first selected item, or null if no item is selected.
     */
    fun getSelectedReport(): Report? = data.find { it.isSelected }

    class ReportViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemReportBinding = ItemReportBinding.bind(view)
    }

}
