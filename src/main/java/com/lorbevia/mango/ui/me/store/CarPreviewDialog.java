/*
 * Shows a full-screen dialog that previews a store car item as the current user's entrance
 * animation, looping until the dialog is dismissed. newInstance puts the StoreItem in the
 * arguments and onCreate reads it back. onCreateDialog then binds views, wires the
 * end-of-animation callbacks, builds the entry and starts the first play. refreshPreview routes by
 * quality and file extension to one of three preview widgets, and both end callbacks call it
 * again, which keeps the animation repeating.
 */
package com.lorbevia.mango.ui.me.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.Mp4GiftSingleView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.svgaview.SuperCarSvgaView;

public class CarPreviewDialog extends BaseDialog implements VipLiveEntryAnim.VipAnimListener {

    @BindView(R.id.pain_car_preview)
    VipLiveEntryAnim mPainCarPreview;
    @BindView(R.id.super_car_preview)
    SuperCarSvgaView mSuperCarPreview;
    @BindView(R.id.mp4_super_car_preview)
    Mp4GiftSingleView mMp4SuperCarPreview;

    /**
     * Assigned in onCreateDialog and used in onDestroyView to clear the view fields.
     */
    private Unbinder unbinder;
    private StoreItem storeItem;
    /**
     * Built once per dialog creation. refreshPreview reads it, so it must be assigned before the
     * first refreshPreview call.
     */
    private LiveVipEntry entry;
    private Context context;

    /**
     * Wraps the item's svga url as the car, together with the logged-in user's name and avatar, so
     * the preview looks like the current user entering. storeItem must already be non-null here.
     */
    private LiveVipEntry buildEntry() {
        LiveVipEntry model = new LiveVipEntry();
        model.setCar(storeItem.getSvga());

        LiveUser user = new LiveUser();
        user.setName(UserManager.getInstance().getUser().getName());
        user.setAvatar(UserManager.getInstance().getUser().getAvatar());
        model.setUser(user);

        return model;
    }

    public static CarPreviewDialog newInstance(StoreItem storeItem) {
        Bundle args = new Bundle();
        args.putParcelable("store_item", storeItem);

        CarPreviewDialog fragment = new CarPreviewDialog();
        fragment.setArguments(args);

        return fragment;
    }

    // Plays the preview matching the item's quality; called again when an animation ends so it loops
    private void refreshPreview() {
        String quality = storeItem.getQuality();
        // For "HIGHT" quality, the widget is picked by extension; a url ending in neither .svga
        // nor .mp4 plays nothing. Quality values other than the three checked also play nothing.
        // The null checks cover calls that arrive after unbind has cleared the fields.
        if ("HIGHT".equals(quality)) {
            if (entry.getCar().endsWith(".svga")) {
                if (mSuperCarPreview != null) {
                    mSuperCarPreview.playEntry(entry);
                }
            } else if (entry.getCar().endsWith(".mp4")) {
                if (mMp4SuperCarPreview != null) {
                    mMp4SuperCarPreview.play(entry.getCar());
                }
            }
        } else if ("MIDDLE".equals(quality) || "LOW".equals(quality)) {
            if (mPainCarPreview != null) {
                // Middle and low quality entries are queued on the entry animation, whose
                // onAnimationEnd callback queues the entry again.
                mPainCarPreview.enqueue(entry);
            }
        }
    }

    @Override
    public void onAnimationEnd() {
        refreshPreview();
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached here because onCreateDialog builds the Dialog with this context.
        context = getContext();

        Bundle args = getArguments();
        if (args != null) {
            storeItem = args.getParcelable("store_item");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_car_preview, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.WhiteDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The window is stretched to match its parent in both directions, so the preview covers
        // the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Listeners are attached before the first refreshPreview below, so the end of the very
        // first run already triggers the next one.
        mPainCarPreview.setOnAnimationListener(this);
        mSuperCarPreview.bindLifecycle(this);
        mPainCarPreview.setAnimEnable(true);
        // getContext is cast to LifecycleOwner, so the host context must be one (for example an
        // AppCompat activity), or this line throws ClassCastException.
        mMp4SuperCarPreview.setLifecycleOwner((LifecycleOwner) getContext());
        mMp4SuperCarPreview.setOnAnimEndListener(new Mp4GiftSingleView.OnAnimEndListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                refreshPreview();
            }
        });

        // Built after the views are bound and before the first play, since refreshPreview reads
        // entry.getCar().
        entry = buildEntry();

        refreshPreview();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mp4 player is released before unbinding, while the field still holds the view.
        if (mMp4SuperCarPreview != null) {
            mMp4SuperCarPreview.release();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Carries no ids here; the binding class attaches this handler to ok_tv.
     */
    @OnClick
    void onOkClick(View view) {
        // Detaching the listener first stops onAnimationEnd from queuing the entry again while the
        // dialog closes.
        mPainCarPreview.setOnAnimationListener(null);
        dismissAllowingStateLoss();
    }
}
