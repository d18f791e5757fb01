/*
 * Centered, non-cancelable dialog for opening one blind box; newInstance passes the box id in the
 * arguments. A handler drives a countdown in the title that ticks once per second, and the dialog
 * dismisses itself when the count runs out. The open button sends openBlindbox and dismisses the
 * dialog on success, while the close button first asks for confirmation. The open button is
 * enabled when the box view reports opening progress.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.WeakHandler;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.SuperMangoBoxView;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;
import com.lorbevia.mango.vm.PropsViewModel;

public class SuperMangoOpenDialog extends BaseDialog {

    private Context context;

    /**
     * Seconds shown in the countdown; each tick lowers it by one.
     */
    private long secondsLeft = 60 * 1;
    /**
     * Read from the "blindbox_id" argument in initData; it stays 0 if no arguments were set.
     */
    private long blindboxId;

    private Unbinder unbinder;

    @BindView(R.id.tv_mystery_open_title)
    FuturaExtraBoldTextView mTitleTv;

    @BindView(R.id.tv_mystery_open_open)
    AppCompatTextView mOpenTv;

    private PropsViewModel propsViewModel;

    /**
     * Created in onCreate; onDestroyView removes its pending messages and then sets it to null.
     */
    private OpenHandler handler;

    /**
     * Called from the box view's open listener to enable the open button.
     */
    private void setOpenButtonEnabled(int progress) {
        mOpenTv.setEnabled(true);
    }

    private void initData() {
        context = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            blindboxId = bundle.getLong("blindbox_id");
        }

        // Created here, before onCreateDialog posts the first tick to it.
        handler = new OpenHandler(this);

        propsViewModel = new ViewModelProvider(this).get(PropsViewModel.class);
    }

    /**
     * Shows the current count, schedules the next tick one second later and then counts down.
     * Trace from 60: the title shows 60, 59 and so on down to 1, and the tick after showing 1
     * finds 0 and dismisses the dialog, about 60 seconds after the first tick.
     */
    private void tick() {
        if (secondsLeft <= 0) {
            dismissAllowingStateLoss();
        } else {
            mTitleTv.setTextContent(String.format(getString(R.string.mystery_open_title), secondsLeft));
            handler.sendEmptyMessageDelayed(0, DateUtils.SECOND_IN_MILLIS);
            secondsLeft--;
        }
    }

    /**
     * Cancel dismisses only the confirm dialog, while confirm dismisses this one. The confirm
     * dialog is shown on the child manager, so it goes away together with this dialog.
     */
    private void showConfirmDialog() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(R.string.mystery_open_close_confirm));
        confirmDialog.setOnCancelClickListener(view -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.setOnConfirmClickListener(view -> onOpenCancelled(view));
        confirmDialog.show(getChildFragmentManager(), "confirmDialog");
    }

    private void onOpenCancelled(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The key must match the one initData reads.
     */
    public static SuperMangoOpenDialog newInstance(long blindboxId) {
        Bundle bundle = new Bundle();
        bundle.putLong("blindbox_id", blindboxId);
        SuperMangoOpenDialog openDialog = new SuperMangoOpenDialog();
        openDialog.setArguments(bundle);
        return openDialog;
    }

    private void requestOpen() {
        propsViewModel.openBlindbox(blindboxId).observe(this, result -> onOpenResult(result));
    }

    /**
     * On failure the server message is toasted and the dialog stays up, so the open button can be
     * tapped again.
     */
    private void onOpenResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissAllowingStateLoss();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    @OnClick({R.id.tv_mystery_open_close, R.id.tv_mystery_open_open})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_mystery_open_close) {
            showConfirmDialog();
        } else if (id == R.id.tv_mystery_open_open) {
            requestOpen();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View inflate = View.inflate(context, R.layout.dialog_super_mango_open, null);
        unbinder = ButterKnife.bind(this, inflate);
        Dialog dialog = new Dialog(context, R.style.CenterDialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be closed via its buttons
        dialog.setOnKeyListener((di, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        dialog.getWindow().setLayout(DensityUtils.dpToPx(355), ViewGroup.LayoutParams.WRAP_CONTENT);

        SuperMangoBoxView boxView = inflate.findViewById(R.id.v_mystery_open_box);
        boxView.setOnOpenListener(progress -> setOpenButtonEnabled(progress));

        // Starts the countdown at once; the first tick shows the full count.
        handler.sendEmptyMessage(0);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // Removing all pending messages stops the countdown, so no tick runs against the
            // cleared views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * For each message, calls tick on the dialog reference that the base class passes in; the
     * message contents are not read.
     */
    private static class OpenHandler extends WeakHandler<SuperMangoOpenDialog> {

        public OpenHandler(SuperMangoOpenDialog ref) {
            super(ref);
        }

        @Override
        protected void handleMessage(Message msg, @NonNull SuperMangoOpenDialog ref) {
            ref.tick();
        }
    }
}
