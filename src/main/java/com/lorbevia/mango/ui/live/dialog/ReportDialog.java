/*
 * Lets the user report the target id from the arguments by picking a reason from a server-loaded
 * list, typing remarks, or both. The reasons are fetched when the dialog is built and shown
 * through the adapter. Item clicks and remark edits both call updateSubmitState, which keeps the
 * submit button enabled only while a reason is selected or the remarks are non-empty. Submitting
 * sends the selected reason's localized name and key with the remarks. The dialog then dismisses
 * itself and shows the server message, whatever the outcome.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Report;
import com.lorbevia.mango.data.model.ReportType;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.ReportAdapter;
import com.lorbevia.mango.vm.MiscViewModel;

import java.util.List;

public class ReportDialog extends BaseDialog {

    @BindView(R.id.report_reason_rv)
    RecyclerView mReasonRv;
    @BindView(R.id.report_submit_tv)
    AppCompatTextView mSubmitTv;

    private Unbinder unbinder;
    /**
     * Read from the "tid" argument; stays 0 without arguments.
     */
    private long targetId;
    /**
     * The latest remarks text, or null until the field first changes.
     */
    private String remarks;
    private MiscViewModel viewModel;
    private ReportAdapter adapter;

    @OnClick({R.id.report_submit_tv, R.id.report_close_iv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.report_submit_tv:
                submitReport();
                break;
            case R.id.report_close_iv:
                // Dismisses even after the state has been saved.
                dismissAllowingStateLoss();
                break;
        }
    }

    @OnTextChanged({R.id.report_remarks_et})
    void OnRemarksTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit stores the full text and checks the submit button again.
        this.remarks = s.toString();
        updateSubmitState();
    }

    private void updateSubmitState() {
        // With no reason selected, remarks "spam" enable submit; clearing the text disables it
        // again.
        boolean reportEnabled = adapter.getSelectedReport() != null || !TextUtils.isEmpty(remarks);
        mSubmitTv.setEnabled(reportEnabled);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstantState) {
        super.onCreate(savedInstantState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            targetId = arguments.getLong("tid");
        }
        // Scoped to this dialog.
        this.viewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstantState) {
        View v = View.inflate(getActivity(), R.layout.dialog_report, null);
        unbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(getContext(), R.style.DialogPrivacyStyle);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(DensityUtils.dpToPx(305), ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new ReportAdapter();
        mReasonRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mReasonRv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With reason 1 selected, clicking 3 clears 1 and selects 3; clicking 1 again
                // clears it and leaves nothing selected, which can disable submit.
                List<Report> reportList = adapter.getData();
                // A selected reason is cleared; otherwise only the clicked one becomes selected
                for (int i = 0; i < reportList.size(); i++) {
                    Report report = reportList.get(i);
                    if (report.isSelected()) {
                        report.setSelected(false);
                    } else {
                        report.setSelected(i == position);
                    }
                    // Every row is refreshed, because any of them may have changed.
                    adapter.notifyItemChanged(i);
                }
                updateSubmitState();
            }
        });
        // The reasons are requested each time the dialog is created.
        observeReasons();
        return dialog;
    }

    private void observeReasons() {
        viewModel.fetchReport().observe(this, result -> onReasonsLoaded(result));
    }

    private void onReasonsLoaded(ApiResult<List<Report>> result) {
        if (result.isSuccess()) {
            List<Report> reportList = result.getData();
            // A failed or null result leaves the list as it was.
            if (reportList != null) {
                adapter.setNewData(reportList);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Stores the reported id under the "tid" key that onCreate reads.
     */
    public static ReportDialog newInstance(long targetId) {
        Bundle args = new Bundle();
        args.putLong("tid", targetId);
        ReportDialog fragment = new ReportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void submitReport() {
        // Null when only remarks were given; the name and id are then sent as null.
        Report report = adapter.getSelectedReport();
        String reportId = null, reportName = null;
        if (report != null) {
            // The reason's message works as a key: its localized text is sent as the name and the
            // raw key as the id.
            reportName = I18nRepo.getInstance().getResource(report.getMessage());
            reportId = report.getMessage();
        }

        // Always reported with ReportType.user.
        viewModel.reportUser(targetId, ReportType.user, reportName, remarks, reportId)
                .observe(this, result -> onSubmitResult(result));
    }

    private void onSubmitResult(ApiResult<?> result) {
        // Dismisses on every result, success or failure, before showing the server message.
        dismissAllowingStateLoss();
        ToastUtils.showShort(getContext(), result.getMessage());
    }
}
