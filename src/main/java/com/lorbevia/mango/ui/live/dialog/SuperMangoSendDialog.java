/*
 * Bottom sheet that sends a blind box to a target in a live room once the user confirms the price.
 * newInstance packs the live and target ids into arguments, and onCreate reads them back with the
 * same keys. onCreateDialog disables the send button and requests the BLIND_BOX props detail; only
 * a successful, non-null detail enables sending and shows the price. Tapping send opens a
 * confirmation dialog whose OK calls pay. pay's result either dismisses this dialog, offers a
 * recharge prompt that leads to the wallet when the balance is short, or shows the server message.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Props;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.PropsViewModel;

public class SuperMangoSendDialog extends BaseDialog {

    @BindView(R.id.fl_send)                         FrameLayout             mSendFl;
    @BindView(R.id.tv_price)                        FuturaExtraBoldTextView mPriceTv;

    private Unbinder unbinder;

    private Context context;

    private PropsViewModel propsViewModel;

    /**
     * Both ids stay 0 when the dialog was created without arguments, since only newInstance sets
     * them.
     */
    private long liveId;
    private long targetId;

    /**
     * Null until the detail request succeeds; showPayConfirm does nothing while it is null.
     */
    private Props.Detail detail;

    @OnClick({R.id.fl_send, R.id.iv_send_close, R.id.iv_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_send:
                // Reached only once the detail has loaded, because fl_send stays disabled until
                // then.
                showPayConfirm();
                break;
            case R.id.iv_send_close:
                dismissAllowingStateLoss();
                break;
            case R.id.iv_help:
                showHelp();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The keys "live_id" and "tid" must match the ones written in newInstance.
        Bundle args = getArguments();
        if (null != args) {
            liveId = args.getLong("live_id");
            targetId = args.getLong("tid");
        }
        propsViewModel = new ViewModelProvider(this).get(PropsViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View root = View.inflate(context, R.layout.dialog_mango_tree_send, null);
        unbinder = ButterKnife.bind(this, root);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Disabled so no payment can start before a price is known; onDetailLoaded is the only
        // place that enables it.
        mSendFl.setEnabled(false);
        observeDetail();
        return dialog;
    }

    private void observeDetail() {
        // "BLIND_BOX" must match the type passed to sendBlindbox in pay.
        propsViewModel.getPropsDetail("BLIND_BOX").observe(this, this::onDetailLoaded);
    }

    private void onDetailLoaded(ApiResult<Props.Detail> result) {
        if (result.isSuccess()) {
            detail = result.getData();
            // A successful but empty response leaves the button disabled and the price blank.
            if (null != detail) {
                mSendFl.setEnabled(true);
                mPriceTv.setTextContent(String.valueOf(detail.getExtraInfo().getPrice()));
            }
        } else {
            // A failed detail request only shows a toast, and sending stays disabled for the life
            // of this dialog view.
            ToastUtils.showLong(context, result.getMessage());
        }
    }

    private void showHelp() {
        SuperMangoHelpDialog dialog = SuperMangoHelpDialog.newInstance();
        // The help dialog is shown through this dialog's child fragment manager instead of the
        // activity's.
        dialog.show(getChildFragmentManager(), "superMangoHelpDialog");
    }

    private void showPayConfirm() {

        if (null == detail) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog();
        // The confirmation text is the string resource with the price from the loaded detail
        // formatted into it.
        dialog.setMessage(String.format(getString(R.string.pay_confirm_for_super_mango_tree), detail.getExtraInfo().getPrice()));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        // The confirmation closes before the payment request, so it cannot be tapped again while
        // the request is running.
        dialog.setOkListener(v -> {
            dialog.dismissAllowingStateLoss();
            pay();
        });
        dialog.show(getChildFragmentManager(), "payConfirmDialog");
    }

    private void pay() {
        // The same "BLIND_BOX" type as in observeDetail; the ids come from the arguments.
        propsViewModel.sendBlindbox(targetId, liveId, "BLIND_BOX").observe(this, this::onPayResult);
    }

    private void onPayResult(ApiResult<Boolean> result) {
        // getCode returns an enum, which is why the cases name its constants without
        // qualification.
        switch (result.getCode()) {
            case S_OK:
                dismissAllowingStateLoss();
                break;
            case F_BALANCE:
                // With too little balance this dialog stays open, so the user can return from
                // recharging and try again.
                showInsufficientDialog();
                break;
            default:
                // Any other code, including other failures, only surfaces the server's message.
                ToastUtils.showLong(context, result.getMessage());
                break;
        }
    }

    private void showInsufficientDialog() {

        DiamondInsufficientDialog dialog = new DiamondInsufficientDialog();

        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());

        dialog.setRechargeListener(v -> onRechargeClick(dialog, v));

        dialog.show(getChildFragmentManager(), "diamondInsufficientDialog");
    }

    /**
     * The insufficient-balance dialog is closed before the wallet screen is started.
     */
    private void onRechargeClick(DiamondInsufficientDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
        startActivity(WalletActivity2.newIntent(context, false));
    }

    /**
     * Use this factory rather than the constructor, because onCreate reads the ids only from the
     * arguments it sets.
     */
    public static SuperMangoSendDialog newInstance(long liveId, long targetId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("tid", targetId);
        SuperMangoSendDialog dialog = new SuperMangoSendDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
