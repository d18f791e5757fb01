/*
 * Bottom sheet that lets the user pick one of several blind boxes, each tied to a sender, and then
 * either open it or vote on it. It builds entries from a map of sends keyed by user id into two
 * parallel lists: boxUsers feeds the horizontal avatar strip and boxFragments feeds the pager, so
 * entry i matches page i. Swipes on the pager, the arrow buttons and taps on the strip all steer
 * currentIndex, and selectBox keeps the highlighted avatar in step with the visible page. Opening
 * goes through chooseBlindbox, a split-box animation and then SuperMangoOpenDialog, while voting
 * goes through chooseBlindbox and then closes this dialog. Each successful choice posts a
 * TimeRangeEvent.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxSend;
import com.lorbevia.mango.data.model.SuperMangoBoxUser;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.event.TimeRangeEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.SuperMangoBoxAdapter;
import com.lorbevia.mango.ui.live.adapter.SuperMangoBoxUserAdapter;
import com.lorbevia.mango.ui.live.fragment.SuperMangoBoxFragment;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.vm.PropsViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 神秘盲盒选择框
 */
public class SuperMangoChooseDialog extends BaseDialog {

    /**
     * Cached in initData from getContext and used for the list layout, the decoration and toasts.
     */
    private Context context;

    @BindView(R.id.rv_mystery_box_user)
    RecyclerView mUserRv;
    @BindView(R.id.vpr_mystery_box)
    ViewPager mBoxVpr;
    @BindView(R.id.siv_mystery_box)
    SVGAImageView mBoxSiv;
    @BindView(R.id.tv_mystery_box_spend)
    AppCompatTextView mManualTv;
    @BindView(R.id.tv_mystery_box_vote)
    AppCompatTextView mVoteTv;
    @BindView(R.id.iv_mystery_box_left)
    AppCompatImageView mLeftIv;
    @BindView(R.id.iv_mystery_box_right)
    AppCompatImageView mRightIv;

    /**
     * Pager pages, kept parallel to boxUsers; refreshBoxes clears and fills both lists together.
     */
    private List<SuperMangoBoxFragment> boxFragments;
    private SuperMangoBoxAdapter boxAdapter;
    /**
     * One entry per sender with a non-empty send list; its position equals the page index of that
     * sender's box.
     */
    private List<SuperMangoBoxUser> boxUsers;
    private SuperMangoBoxUserAdapter userAdapter;

    private PropsViewModel propsViewModel;

    private Unbinder unbinder;

    /**
     * Sends grouped by sender uid; the first send in each list supplies the avatar and blindbox id
     * shown for that sender.
     */
    private Map<Long, List<BlindboxSend>> blindboxSends;

    /**
     * Index of the box on screen, shared by the pager listener, the arrow buttons and the open and
     * vote requests, which all read boxUsers at this index.
     */
    private int currentIndex;

    /**
     * Called from onCancel after the base class has handled the cancel.
     */
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Runs from onCreate, before any view exists, so the adapters and view model are ready when
     * onCreateView wires them to views.
     */
    private void initData() {
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getLong("live_id");
        }

        boxFragments = new ArrayList<>();
        boxUsers = new ArrayList<>();

        // The child fragment manager makes the box pages belong to this dialog. The adapter is
        // handed the boxFragments list itself, which refreshBoxes later fills in place before
        // notifying it.
        boxAdapter = new SuperMangoBoxAdapter(getChildFragmentManager(), boxFragments);
        userAdapter = new SuperMangoBoxUserAdapter();
        userAdapter.setOnItemClickListener((quickAdapter, view, position) -> onUserItemClick(quickAdapter, view, position));


        // Scoped to this dialog fragment, so the view model lives as long as the dialog does.
        propsViewModel = new ViewModelProvider(this).get(PropsViewModel.class);
    }

    private void initBoxPager() {
        mBoxVpr.setAdapter(boxAdapter);
        mBoxVpr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change ends here, whether it came from a swipe, an arrow or a tap on
                // the strip, which keeps currentIndex and the highlighted avatar in step.
                currentIndex = position;
                selectBox(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs after binding because it uses mUserRv. The adapter is attached before data is set and
     * is handed boxUsers, which refreshBoxes changes in place before calling notifyDataSetChanged.
     */
    private void initUserList() {
        int horPadding = DensityUtils.dpToPx(4);
        int color = getResources().getColor(R.color.color_theme);
        LinearItemDecoration decoration = new LinearItemDecoration(
                context, RecyclerView.HORIZONTAL, horPadding, color);
        mUserRv.addItemDecoration(decoration);
        mUserRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        userAdapter.bindToRecyclerView(mUserRv);
        userAdapter.setNewData(boxUsers);
    }

    /**
     * Rebuilds both parallel lists from blindboxSends and skips any uid whose list is null or
     * empty. Example: {5: [a, b], 9: []} yields one entry for uid 5 with count 2 and the avatar
     * and id of a, plus one page.
     */
    private void refreshBoxes() {
        boxUsers.clear();
        boxFragments.clear();
        if (blindboxSends != null && blindboxSends.keySet().size() > 0) {
            for (Long uid : blindboxSends.keySet()) {
                List<BlindboxSend> blindboxSendList = blindboxSends.get(uid);
                if (blindboxSendList != null && !blindboxSendList.isEmpty()) {
                    BlindboxSend sendItem = blindboxSendList.get(0);
                    SuperMangoBoxUser output = new SuperMangoBoxUser(
                            uid, sendItem.getAvatar(), blindboxSendList.size(), sendItem.getId());
                    boxUsers.add(output);
                    SuperMangoBoxFragment fragment = new SuperMangoBoxFragment();
                    boxFragments.add(fragment);
                }
            }
        }
        // With no entries both action buttons are disabled, so requestOpen and requestVote, which
        // index into boxUsers, cannot be reached. The arrows keep whatever visibility they already
        // had.
        int size = boxUsers.size();
        if (size > 0) {
            mManualTv.setEnabled(true);
            mVoteTv.setEnabled(true);
            // A single box needs no arrows; two or more show both, and onClick stops the arrows at
            // either end.
            if (size == 1) {
                mLeftIv.setVisibility(View.GONE);
                mRightIv.setVisibility(View.GONE);
            } else if (size > 1) {
                mLeftIv.setVisibility(View.VISIBLE);
                mRightIv.setVisibility(View.VISIBLE);
            }
            // The first entry starts highlighted to match page 0; currentIndex is not reset here.
            boxUsers.get(0).setSelected(true);
            userAdapter.notifyDataSetChanged();
            boxAdapter.notifyDataSetChanged();
        } else {
            mManualTv.setEnabled(false);
            mVoteTv.setEnabled(false);
        }
    }

    private void showOpenDialog(long blindboxId) {
        // Shown on the parent fragment manager rather than the child one, so the open dialog
        // survives openBoxAndDismiss dismissing this dialog right afterwards.
        SuperMangoOpenDialog openDialog = SuperMangoOpenDialog.newInstance(blindboxId);
        openDialog.show(getFragmentManager(), "superMangoOpenDialog");
    }


    private void showRecordDialog() {
        // Uses the child manager, so the record dialog is tied to this dialog's lifetime.
        SuperMangoRecordDialog recordDialog = SuperMangoRecordDialog.newInstance();
        recordDialog.show(getChildFragmentManager(), "superMangoRecordDialog");
    }

    // Plays the box-splitting animation, then shows the open dialog.
    private void playSplashAnimation() {
        // Decoding runs asynchronously. Both the finish callback and the error callback lead to
        // openBoxAndDismiss, so a failed decode still shows the open dialog.
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets(
                "svga/split_box.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        // mBoxSiv is null once onDestroyView has cleared the bindings; then
                        // nothing plays and openBoxAndDismiss is not reached from here.
                        if (mBoxSiv != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            mBoxSiv.setImageDrawable(drawable);
                            mBoxSiv.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {
                                }

                                @Override
                                public void onStep(int frame, double percentage) {

                                }

                                @Override
                                public void onFinished() {
                                    openBoxAndDismiss();
                                }

                                @Override
                                public void onRepeat() {

                                }
                            });
                            mBoxSiv.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        openBoxAndDismiss();
                    }
                }
        );
    }

    /**
     * The spend button stays disabled until a result arrives, so repeated taps do not send several
     * open requests. Passing false takes the open path, while requestVote passes true.
     */
    private void requestOpen() {
        mManualTv.setEnabled(false);
        SuperMangoBoxUser boxUser = boxUsers.get(currentIndex);
        propsViewModel.chooseBlindbox(
                boxUser.getBlindboxId(), false).observe(this, result -> onOpenResult(boxUser, result));
    }

    /**
     * Re-enables the button on either outcome. On failure the server message is toasted and the
     * dialog stays up for another try.
     */
    private void onOpenResult(SuperMangoBoxUser boxUser, ApiResult result) {
        mManualTv.setEnabled(true);
        if (result.isSuccess()) {
            // Posted before the animation starts, so listeners learn of the choice even if the
            // animation or the open dialog never appears.
            EventBus.getDefault().post(new TimeRangeEvent(boxUser.getUid(), boxUser.getBlindboxId()));
            playSplashAnimation();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * Unlike requestOpen, this does not disable the vote button while the request runs.
     */
    private void requestVote() {
        SuperMangoBoxUser boxUser = boxUsers.get(currentIndex);
        propsViewModel.chooseBlindbox(
                boxUser.getBlindboxId(), true).observe(this, result -> onVoteResult(boxUser, result));
    }

    private void onVoteResult(SuperMangoBoxUser boxUser, ApiResult result) {
        if (result.isSuccess()) {
            EventBus.getDefault().post(new TimeRangeEvent(boxUser.getUid(), boxUser.getBlindboxId()));
            dismissAllowingStateLoss();
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * Only moves the pager; the highlight changes afterwards through onPageSelected. A tap on the
     * box already shown, or on the only box, does nothing.
     */
    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (boxUsers.size() > 1 && currentIndex != position) {
            mBoxVpr.setCurrentItem(position);
        }
    }

    /**
     * Clears every flag and then sets one, so exactly one entry is highlighted; index must lie
     * within boxUsers.
     */
    private void selectBox(int index) {
        for (SuperMangoBoxUser boxUser : boxUsers) {
            boxUser.setSelected(false);
        }
        boxUsers.get(index).setSelected(true);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Reads currentIndex when it runs, so the open dialog gets whichever box is current at the
     * moment the animation ends.
     */
    public void openBoxAndDismiss() {
        showOpenDialog(boxUsers.get(currentIndex).getBlindboxId());
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window fills the screen width, wraps its content height and sits at the bottom of
        // the screen.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * The binding class wires these clicks here. The arrows change currentIndex first and then
     * move the pager, whose onPageSelected sets the same value again and refreshes the highlight.
     * Example: with three boxes at index 2 the right arrow does nothing and the left arrow moves
     * to 1.
     */
    @OnClick({R.id.tv_mystery_box_spend, R.id.tv_mystery_box_vote, R.id.iv_mystery_box_left,
            R.id.iv_mystery_box_right, R.id.tv_mystery_box_record, R.id.iv_mystery_box_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_mystery_box_spend) {
            requestOpen();
        } else if (id == R.id.tv_mystery_box_record) {
            showRecordDialog();
        } else if (id == R.id.tv_mystery_box_vote) {
            requestVote();
        } else if (id == R.id.iv_mystery_box_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_mystery_box_left) {
            if (currentIndex > 0) {
                mBoxVpr.setCurrentItem(--currentIndex);
            }
        } else if (id == R.id.iv_mystery_box_right) {
            if (currentIndex < boxUsers.size() - 1) {
                mBoxVpr.setCurrentItem(++currentIndex);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the dialog is built, because the style and the no-title setting are
        // applied when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before the init calls because they use the bound views. refreshBoxes runs
        // last, so both adapters are attached when it notifies them.
        View inflate = View.inflate(context, R.layout.dialog_super_mango_choose, null);
        unbinder = ButterKnife.bind(this, inflate);
        initBoxPager();
        initUserList();
        refreshBoxes();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the animation callback checks mBoxSiv for
        // null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
