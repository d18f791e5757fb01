/*
 * Shows the animated gift button over a live room and opens the gift dialog for the current
 * anchor. The anchor comes from arguments or resetAnchor. When it is null, the fragment treats the
 * room as the user's own and takes the live id from entry data observed on the activity-scoped
 * LiveViewModel. EventBus delivers GiftEvent and StartEvent to track the last picked gift and
 * clear its loop id. When the dialog is cancelled, that gift is posted back as a GiftSentEvent.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.event.GiftEvent;
import com.lorbevia.mango.event.GiftSentEvent;
import com.lorbevia.mango.event.StartEvent;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.gift.GiftDialog;
import com.lorbevia.mango.vm.LiveViewModel;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class LiveClearFragment extends BaseFragment {

    /**
     * Null means the viewer's own room, which is the test isSelf uses.
     */
    private Anchor anchor;
    /**
     * Last gift reported by GiftEvent, posted again when the gift dialog is cancelled.
     */
    private Gift clickedGift;
    private Unbinder unbinder;
    /**
     * Set by the first entry state and cleared by resetAnchor, so only one entry state per anchor
     * is accepted.
     */
    private boolean entryReady;
    /**
     * Source of the live id when there is no anchor. Both LiveViewModel observers write it.
     */
    private LiveEntryData entryData;

    @BindView(R.id.gift_fl)
    FrameLayout mGiftFl;
    @BindView(R.id.gift_iv)
    SVGAImageView mGiftIv;

    /**
     * Every live-on update replaces entryData, unlike onEntryReceived, which accepts only the
     * first value.
     */
    private void updateEntryData(LiveOnData onData) {
        entryData = onData.getEntryData();
    }

    private void onEntryReceived(LiveEntryData entryData) {
        if (entryReady)
            return;

        entryReady = true;
        this.entryData = entryData;
    }

    /**
     * In the viewer's own room this is the logged-in uid, or 0 with no user. Otherwise it is the
     * anchor's uid.
     */
    private Long getCurrentUid() {
        long uid;

        if (isSelf()) {
            User user = UserManager.getInstance().getUser();
            uid = (user != null) ? user.getUid() : 0;
        } else {
            uid = anchor.getUserBase().getUid();
        }

        return uid;
    }

    /**
     * Uses the anchor's live when there is an anchor, otherwise entryData's live, and returns 0
     * when neither is known.
     */
    private long getLiveId() {
        Live live = (anchor == null)
                ? ((this.entryData != null) ? this.entryData.getLiveFull().getLive() : null)
                : anchor.getLive();
        return live != null ? live.getLiveId() : 0;
    }

    private void onGiftDialogDismissed(DialogInterface dialog) {
        postClickedGift();
    }

    public static LiveClearFragment newInstance(Anchor anchor) {

        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);

        LiveClearFragment fragment = new LiveClearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_clear;
    }

    @Override
    protected void initView(@Nullable Bundle state) {

        // onDestroyView undoes this registration.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {

            anchor = args.getParcelable("anchor");
        }

        // Activity scope lets this fragment share live data with other users of the same
        // LiveViewModel in the activity.
        LiveViewModel liveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);

        // 监听live on 接口返回数据
        liveViewModel.getLiveOnData().observe(this, this::updateEntryData);
        liveViewModel.getEntryState().observe(this, this::onEntryReceived);
    }

    @Override
    protected void initViews(View view) {

        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        final Context context = getContext();
        SVGAParser parser = new SVGAParser(context);
        // Decoding finishes in a callback, so both callbacks check mGiftIv, which unbinding sets
        // to null.
        parser.decodeFromAssets("svga/gift_button.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                if (mGiftIv != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mGiftIv.setImageDrawable(drawable);
                    mGiftIv.startAnimation();
                }
            }

            @Override
            public void onError() {
                if (mGiftIv != null) {
                    // A static gift image takes the place of the animation when the asset can't be
                    // parsed.
                    mGiftIv.setImageResource(R.drawable.gift_button);
                }
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> list) {

            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * INVISIBLE keeps the button's layout space. The null check covers calls before binding or
     * after unbinding.
     */
    public void setGiftButtonVisible(boolean isVisible) {
        if(mGiftFl != null) {
            mGiftFl.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Switching rooms lets the next entry state be accepted and forgets the gift picked in the
     * previous room.
     */
    public void resetAnchor(Anchor anchor) {
        this.anchor = anchor;
        this.entryReady = false;
        clickedGift = null;
    }

    private boolean isSelf() {
        return anchor == null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGiftEvent(GiftEvent event) {
        clickedGift = event.getGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onComboFinishedEvent(StartEvent event) {
        if(clickedGift != null) {
            clickedGift.setLoopId(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.gift_fl)
    void onGiftClick(View viewImp) {
        // 展示Gift对话框
        if (anchor != null) {
            showGiftDialog();
        }
    }

    /**
     * Called only with an anchor, so getCurrentUid takes its non-self branch here. Cancelling the
     * dialog reposts the picked gift through onGiftDialogDismissed.
     */
    private void showGiftDialog() {

        GiftDialog dialog = GiftDialog.newInstance(getLiveId(), getCurrentUid(),anchor.getUserBase().getUid(), "live", true);
        dialog.setOnCancelListener((d) -> onGiftDialogDismissed(d));
        dialog.show(getChildFragmentManager(), "giftDialog");
    }

    /**
     * Does nothing unless a gift has been picked since the last reset.
     */
    private void postClickedGift() {
        if (clickedGift != null) {
            EventBus.getDefault().post(new GiftSentEvent(clickedGift));
        }
    }
}
