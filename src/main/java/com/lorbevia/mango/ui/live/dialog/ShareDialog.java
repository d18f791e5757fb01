/*
 * A bottom-anchored share sheet that reports which share target the user tapped. onCreateDialog
 * inflates the layout, binds the buttons through ButterKnife, and keeps the unbinder so that
 * onDestroyView can release it. Every tap goes through onViewClicked, which maps the button id to
 * an uppercase key, passes it to the listener, and then closes the dialog.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseDialog;

/**
 * 分享弹窗
 */
public class ShareDialog extends BaseDialog {

    /**
     * Receives one of the fixed keys from onViewClicked, such as "FACEBOOK" or "COPY_LINK".
     */
    public interface OnShareClickListener {
        void onShareClick(String type);
    }

    private Unbinder unbinder;
    private OnShareClickListener listener;

    /**
     * A dialog built with this constructor has a null listener, so every button only closes it.
     */
    public ShareDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding happens on the content view before the dialog exists; the unbinder is stored for
        // onDestroyView.
        View contentView = View.inflate(getActivity(), R.layout.dialog_share, null);
        unbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(getContext(), R.style.BaseDialogTheme);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Refuses a null listener at construction time, so the listener is always set on this path.
     */
    public ShareDialog(OnShareClickListener listener) {
        if (listener == null) {
            throw new RuntimeException("OnShareClickListener is null");
        }
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateDialog never ran, so it is checked before unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.facebook, R.id.instagram, R.id.twitter, R.id.line, R.id.whatsapp, R.id.copy_link})
    public void onViewClicked(View view) {
        // With no listener, a tap closes the dialog without reporting anything.
        if (listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Button ids map one to one to share keys; an id outside these cases reports nothing but
        // still falls through to the dismiss.
        switch (view.getId()) {
            case R.id.facebook:
                listener.onShareClick("FACEBOOK");
                break;
            case R.id.instagram:
                listener.onShareClick("INSTAGRAM");
                break;
            case R.id.twitter:
                listener.onShareClick("TWITTER");
                break;
            case R.id.line:
                listener.onShareClick("LINE");
                break;
            case R.id.whatsapp:
                listener.onShareClick("WHATSAPP");
                break;
            case R.id.copy_link:
                listener.onShareClick("COPY_LINK");
                break;
        }
        dismissAllowingStateLoss();
    }
}
