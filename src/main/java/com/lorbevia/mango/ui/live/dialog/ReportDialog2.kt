/*
 * A bottom-sheet dialog that lets the user report another user by picking one reason from a
 * server-loaded list and attaching up to five images, then submitting both. Picked images go into
 * a queue that is uploaded one file at a time, and each returned URL fills the slot given by
 * selectedIndex. The uploading flag blocks the image options while a batch is in flight. After a
 * successful report, the matching chat-list entry is moved from an established relation to its
 * reported state.
 */
package com.lorbevia.mango.ui.live.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorbevia.mango.R
import com.lorbevia.mango.data.model.ChatListInfo
import com.lorbevia.mango.data.model.ChatStatusEnum
import com.lorbevia.mango.data.model.Report
import com.lorbevia.mango.data.model.ReportType
import com.lorbevia.mango.data.model.manager.ChatListLiveData
import com.lorbevia.mango.data.repository.I18nRepo
import com.lorbevia.mango.databinding.DialogReport2Binding
import com.lorbevia.mango.loader.image.ImageLoader
import com.lorbevia.mango.net.result.ApiResult
import com.lorbevia.mango.ui.base.BaseDialog
import com.lorbevia.mango.ui.live.adapter.ReportAdapter
import com.lorbevia.mango.ui.widget.CommListDialog
import com.lorbevia.mango.util.ImagePicker
import com.lorbevia.mango.util.ToastUtils
import com.lorbevia.mango.vm.FileUploadViewModel
import com.lorbevia.mango.vm.MiscViewModel
import java.io.File
import java.util.ArrayDeque

class ReportDialog2 : BaseDialog() {

    private var _binding: DialogReport2Binding? = null
    private val binding: DialogReport2Binding? get() = _binding

    /**
     * Read from the "tid" argument in onCreate and is 0 when no arguments were set. It is sent as
     * the reported target and matched against ChatListInfo.uid after submit.
     */
    private var targetId: Long = 0

    private lateinit var miscViewModel: MiscViewModel
    private lateinit var fileUploadViewModel: FileUploadViewModel
    private lateinit var reportAdapter: ReportAdapter
    /**
     * Uploaded image URLs in slot order, never more than five; index i is shown in imageViews[i].
     */
    private val imageUrls = ArrayList<String>()
    private val imageViews = ArrayList<AppCompatImageView>()
    /**
     * Slot that the next upload result writes into. If it is below imageUrls.size it replaces that
     * image, and if it equals the size it appends.
     */
    private var selectedIndex = 0
    private var uploading = false
    private var picker: ImagePicker? = null
    /**
     * Files waiting to upload; uploadNextFile takes them from the front one per upload result.
     */
    private val pendingFiles = ArrayDeque<File>()
    private var optionsDialog: CommListDialog? = null

    /**
     * Forwards activity results so the picker can finish a camera or gallery request and call back
     * with files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picker?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = arguments?.getLong("tid") ?: 0L
        miscViewModel = ViewModelProvider(this).get(MiscViewModel::class.java)
        fileUploadViewModel = ViewModelProvider(this).get(FileUploadViewModel::class.java)
        fileUploadViewModel.uploadResult.observe(this, { onUploadResult(it) })
        picker = ImagePicker(this)
        // Single and multiple picks both feed enqueueFiles, so a camera shot and a gallery batch
        // take the same upload path.
        picker!!.setCallback(object : ImagePicker.MultiPickCallback {
            override fun onSuccessList(files: List<File>) {
                enqueueFiles(files)
            }

            override fun onSuccess(file: File) {
                enqueueFiles(listOf(file))
            }

            override fun onError() {
                ToastUtils.showShort(requireContext(), R.string.ui_photo_select_failed)
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogReport2Binding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext(), R.style.Theme_MangoYoYo_BottomDialog)
        dialog.setContentView(binding!!.root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
        }
        reportAdapter = ReportAdapter()
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = reportAdapter
        reportAdapter.setOnItemClickListener { adapter, view, position ->
            onReportItemClick(adapter, view, position)
        }
        // Cleared first so that re-creating the dialog does not add the five slot views a second
        // time; the list order sets which URL index each view shows.
        imageViews.clear()
        imageViews.add(binding!!.imageView1)
        imageViews.add(binding!!.imageView2)
        imageViews.add(binding!!.imageView3)
        imageViews.add(binding!!.imageView4)
        imageViews.add(binding!!.imageView5)
        imageViews.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                onImageSlotClick(index, it)
            }
        }
        binding!!.textView2.setOnClickListener { onCloseClick(it) }
        binding!!.textView3.setOnClickListener { onSubmitClick(it) }
        // Submit state is refreshed again once reasons load or images change; before that the
        // button keeps its layout state.
        observeMisc()
        refreshImageViews()
        return dialog
    }

    override fun onDestroyView() {
        // Clears the picker's cache when the view goes away.
        picker?.clearCache()
        super.onDestroyView()
    }

    private fun observeMisc() {
        miscViewModel.fetchReport().observe(this, { onReportsLoaded(it) })
    }

    private fun onReportsLoaded(result: ApiResult<*>) {
        // A failed or empty load leaves the adapter and submit button as they were.
        if (!result.isSuccess) return
        @Suppress("UNCHECKED_CAST")
        val list = result.data as List<Report>?
        if (!list.isNullOrEmpty()) {
            // Preselect the first reason when none is selected yet
            if (list.none { it.isSelected }) {
                list[0].isSelected = true
            }
            reportAdapter.setNewData(list)
            updateSubmitState()
        }
    }

    /**
     * Single choice: every row is rewritten and notified so that only the tapped position stays
     * selected.
     */
    private fun onReportItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = reportAdapter.getData()
        data.forEachIndexed { idx, report ->
            report.isSelected = (idx == position)
            reportAdapter.notifyItemChanged(idx)
        }
        updateSubmitState()
    }

    private fun onImageSlotClick(index: Int, view: View) {
        showImageOptions(index)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick(view: View?) {
        submitReport()
    }

    private fun showImageOptions(index: Int) {
        // Ignored while a batch uploads, so selectedIndex cannot move under the results still
        // arriving.
        if (uploading) return
        // Any empty slot maps to the first free one. For example, with 2 images, tapping the
        // fourth slot (index 3) gives selectedIndex 2, so the new image appends instead of leaving
        // a gap.
        selectedIndex = if (index > imageUrls.size) imageUrls.size else index
        val options = ArrayList<String>()
        options.add(getString(R.string.camera))
        options.add(getString(R.string.album))
        // Delete is offered only for a slot that already holds an image; options then read camera,
        // album, delete at positions 0, 1, 2.
        if (selectedIndex < imageUrls.size) {
            options.add(getString(R.string.line_delete))
        }
        if (optionsDialog == null) {
            // Created once and reused; its callback sends the tapped position to onOptionSelected.
            optionsDialog = CommListDialog(requireContext()) { position, _ ->
                onOptionSelected(position)
            }
        }
        optionsDialog?.showItems(options)
    }

    private fun onOptionSelected(position: Int) {
        optionsDialog?.dismiss()
        when (position) {
            0 -> {
                picker?.openCamera(false)
            }
            1 -> {
                // Replacing an existing image frees one more slot
                val isOver = selectedIndex < imageUrls.size
                // Limit example: with 3 images, tapping the second one gives 5 − 3 + 1 = 3 picks,
                // because the first pick overwrites that slot.
                picker?.openGalleryLimited(false, (5 - imageUrls.size) + if (isOver) 1 else 0)
            }
            else -> {
                removeSelectedImage()
            }
        }
    }

    private fun onUploadResult(result: ApiResult<*>) {
        // On failure the rest of the queue is dropped and the lock is released, but images that
        // were already uploaded are kept.
        if (!result.isSuccess) {
            pendingFiles.clear()
            uploading = false
            showLoadingThenDismissRes(R.string.ui_photo_upload_failed, false)
            return
        }
        val url = result.data as String?
        if (!TextUtils.isEmpty(url)) {
            if (selectedIndex < imageUrls.size) {
                imageUrls[selectedIndex] = url!!
            } else if (imageUrls.size < 5) {
                imageUrls.add(url!!)
            }
            refreshImageViews()
        }
        // After the first result the index moves past the end, so later files in the same batch
        // append instead of overwriting the replaced slot.
        selectedIndex = imageUrls.size
        uploadNextFile()
    }

    private fun refreshImageViews() {
        // Returns early when the binding is gone, so late upload results do not touch views.
        val binding = binding ?: return
        // Shows the current image count through the more_images string.
        binding.textView.text = getString(R.string.more_images, imageUrls.size)
        imageViews.forEachIndexed { index, imageView ->
            if (index < imageUrls.size) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                val builder = ImageLoader.Builder(requireContext())
                builder.centerCrop()
                builder.roundedCorners(8)
                builder.build().load(imageUrls[index], imageView)
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER
                imageView.setImageResource(R.mipmap.icon_image_add)
            }
        }
    }

    /**
     * Only removes when selectedIndex points at an existing image; later images shift down one
     * slot.
     */
    private fun removeSelectedImage() {
        if (selectedIndex < imageUrls.size) {
            imageUrls.removeAt(selectedIndex)
            refreshImageViews()
            updateSubmitState()
        }
    }

    private fun uploadNextFile() {
        val file = pendingFiles.pollFirst()
        // An empty queue ends the batch: the upload lock is cleared, loading is hidden and the
        // submit button is re-evaluated.
        if (file == null) {
            uploading = false
            dismissLoading()
            updateSubmitState()
            return
        }
        fileUploadViewModel.uploadForFragment(this, file)
    }

    private fun enqueueFiles(list: List<File>) {
        // A new pick replaces any files still pending instead of adding to them.
        pendingFiles.clear()
        pendingFiles.addAll(list)
        showLoadingRes(R.string.ui_uploading_photo)
        uploading = true
        uploadNextFile()
    }

    private fun updateSubmitState() {
        val binding = binding ?: return
        // Submit is enabled when a reason is selected or at least one image is attached.
        binding.textView3.isEnabled = reportAdapter.getSelectedReport() != null || imageUrls.isNotEmpty()
    }

    private fun submitReport() {
        val selectedReport = reportAdapter.getSelectedReport()
        val i18nKey = selectedReport?.message
        // The report's message is used as a lookup key into I18nRepo; with no selection, both the
        // message and desc are null.
        val messageRes = if (selectedReport != null && i18nKey != null) {
            I18nRepo.getInstance().getResource(i18nKey)
        } else {
            null
        }
        val message = resolveMessage(selectedReport, messageRes)
        val desc = selectedReport?.message
        miscViewModel.reportChatWithList(targetId, ReportType.user, message, "", desc, imageUrls)
            .observe(this, { onReportSubmitted(it) })
    }

    fun resolveMessage(report: Report?, localizedText: String?): String? {
        // Falls back to the report's messageI18n when the lookup gives null or an empty string.
        return if (localizedText == null || localizedText.isEmpty()) report?.messageI18n else localizedText
    }

    private fun onReportSubmitted(result: ApiResult<*>) {
        // The dialog closes and the server message is shown whether or not the report succeeded.
        dismissAllowingStateLoss()
        ToastUtils.showShort(context, result.message)
        if (!result.isSuccess) return
        val tList = ChatListLiveData.getInstance().value
        var targetInfo: ChatListInfo? = null
        if (tList != null) {
            for (info in tList) {
                if (info.uid == targetId) {
                    targetInfo = info
                    break
                }
            }
        }
        // Only an ESTABLISHED relation is changed to ESTABLISHED_REPORTED; no match or any other
        // code leaves the chat list unchanged.
        if (targetInfo?.relationCode == ChatStatusEnum.ESTABLISHED.code) {
            ChatListLiveData.getInstance().updateRelationCode(targetId, ChatStatusEnum.ESTABLISHED_REPORTED.code)
        }
    }

    companion object Factory {
        fun newInstance(tid: Long): ReportDialog2 {
            val dialog = ReportDialog2()
            val bundle = Bundle()
            bundle.putLong("tid", tid)
            dialog.arguments = bundle
            return dialog
        }
    }
}
