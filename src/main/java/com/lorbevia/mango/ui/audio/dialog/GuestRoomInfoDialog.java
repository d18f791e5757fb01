/*
 * Shows a bottom-aligned sheet about a live room to a guest, with the cover, title, short ID, room
 * notice, the top three gift senders and a follow toggle. onCreate unpacks the Anchor argument
 * into the live, userBase and relation fields that every later step reads. onCreateView inflates
 * and binds those fields, and onViewCreated starts the room-info and gift-rank requests whose
 * LiveData results fill in the rest of the view. Following is sent at once, while unfollowing
 * first asks the server through checkRelationAction and may show a confirmation dialog. A
 * successful change flips relation, redraws the button and posts a RoomRefreshEvent on EventBus.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Contribution;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.RoomInfo;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.databinding.DialogGuestRoomInfoBinding;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.me.info.activity.ContributionActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Guest room info dialog
 */
public class GuestRoomInfoDialog extends BaseDialog {

    /**
     * All three view models are obtained in onCreate and scoped to this dialog, so their LiveData
     * requests are observed with this fragment as the lifecycle owner.
     */
    private AudioViewModel audioViewModel;
    private GiftViewModel giftViewModel;
    private RelationViewModel relationViewModel;

    /**
     * Set from getContext() in onCreate and then reused for inflating and image loading.
     */
    private Context context;
    private DialogGuestRoomInfoBinding binding;

    /**
     * Filled from the "room_info_data" argument in onCreate. live, userBase and relation are
     * cached pieces of anchor and stay null when the argument or anchor is missing.
     */
    private Anchor anchor;
    private Live live;
    private UserBase userBase;
    private Relation relation;
    private OnActionListener listener;

    /**
     * The Anchor goes into the arguments Bundle so onCreate can read it back under the same
     * "room_info_data" key, including after the fragment is recreated.
     */
    public static GuestRoomInfoDialog newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("room_info_data", anchor);
        GuestRoomInfoDialog fragment = new GuestRoomInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the daily received-gift ranking for the room owner. onGiftRanks uses at most the
     * first three entries. userBase must be non-null here.
     */
    private void loadGiftRanks() {
        giftViewModel.fetchReceivedGiftRanks("Indonesia", userBase.getUid(),
                RankPeriod.DAILY, 0, 3)
                .observe(this, this::onGiftRanks);
    }

    /**
     * Fetches the owner's RoomInfo, and onRoomInfo puts its notify text into titleText.
     */
    private void loadRoomInfo() {
        audioViewModel.fetchRoomInfo(userBase.getUid())
                .observe(this, this::onRoomInfo);
    }

    /**
     * Dereferences live and userBase without checks, so both must be set before onCreateView runs.
     * When the title is empty it formats a string resource with the anchor user's name, and if
     * anchor or its user is null the layout text is left as it is.
     */
    private void bindView() {
        // Bind live background
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.placeholder(2131165584);
        builder.roundedCorners(16);
        builder.centerCrop();
        builder.build().load(live.getCover(), binding.coverImage);

        // Bind live title
        if (TextUtils.isEmpty(live.getTitle())) {
            // No title, use user's name
            if (anchor != null) {
                UserBase user = anchor.getUserBase();
                if (user != null) {
                    binding.contentText.setText(String.format(getString(2131755126),
                            user.getName()));
                }
            }
        } else {
            binding.contentText.setText(live.getTitle());
        }

        // Bind user ID
        String idFormat = getString(2131756379);
        // The fixed locale keeps the ID formatting the same whatever the device language is.
        binding.countText.setText(String.format(Locale.ENGLISH, idFormat, userBase.getShortId()));

        // Bind user relation status
        updateFollowButton();
    }

    /**
     * Sends follow(true) for the owner. The result goes to onFollowResult, and a null userBase
     * makes the tap do nothing.
     */
    private void requestFollow() {
        if (userBase != null) {
            relationViewModel.follow(true, userBase.getUid())
                    .observe(this, this::onFollowResult);
        }
    }

    /**
     * Maps list positions 0, 1 and 2 to the first, second and third contributors, and ignores
     * entries past index 2. For example, a two-item list sets first and second and leaves third
     * null. A failed result or an empty list leaves the avatars untouched.
     */
    private void onGiftRanks(ApiResult<List<GiftRank>> result) {
        if (result.isSuccess()) {
            List<GiftRank> data = result.getData();
            if (!data.isEmpty()) {
                Contribution contribution = new Contribution();
                for (int index = 0; index < data.size(); index++) {
                    GiftRank rank = data.get(index);
                    UserBase user = rank.getUser();
                    if (index == 0) {
                        contribution.setFirstUser(user);
                    } else if (index == 1) {
                        contribution.setSecondUser(user);
                    } else if (index == 2) {
                        contribution.setThirdUser(user);
                    }
                }
                bindContributionAvatars(contribution);
            }
        }
    }

    /**
     * A failed result or null data leaves titleText unchanged.
     */
    private void onRoomInfo(ApiResult<RoomInfo> result) {
        if (result.isSuccess()) {
            RoomInfo data = result.getData();
            if (data != null) {
                binding.titleText.setText(data.getNotify());
            }
        }
    }

    /**
     * Runs from onCreateView right after inflation, because bindView and the listeners need
     * binding to exist.
     */
    private void initListeners() {
        bindView();

        // Show action menu
        binding.tagLayout.setOnClickListener(this::onActionClick);
        // Show contribution list
        binding.infoLayout.setOnClickListener(this::onContributionClick);
        // Follow or unfollow
        binding.nameText.setOnClickListener(this::onFollowClick);
    }

    /**
     * Mutates the shared relation object, so later taps and updateFollowButton see the new state.
     * The posted event carries true and the owner's uid so other screens can refresh, and failures
     * show the server message as a toast.
     */
    private void onFollowResult(ApiResult result) {
        if (result.isSuccess()) {
            relation.setFollow(true);
            updateFollowButton();

            EventBus.getDefault().post(new RoomRefreshEvent(true, userBase.getUid()));
        } else {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * Forwards tagLayout taps to the listener and does nothing if none was set.
     */
    private void onActionClick(View view) {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Opens the contribution list for the anchor's user and then dismisses. The state-loss variant
     * keeps the dismiss from failing if state was already saved while the new activity starts.
     */
    private void onContributionClick(View view) {
        if (anchor != null) {
            UserBase user = anchor.getUserBase();
            if (user != null) {
                // Show contribution list
                startActivity(ContributionActivity.newIntent(context, user.getUid()));
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The button does nothing without a relation. A followed owner goes through the server-side
     * unfollow check, and an unfollowed one is followed directly.
     */
    private void onFollowClick(View view) {
        if (relation == null) {
            return;
        }
        if (relation.follow()) {
            // Unfollowing, check if requires confirmation
            requestUnfollowTips();
        } else {
            requestFollow();
        }
    }

    /**
     * S_OK unfollows at once, S_TIPS shows the server's message in a confirmation dialog, and any
     * other code is ignored without feedback.
     */
    private void onUnfollowResponse(ApiResult result) {
        ResultCode code = result.getCode();
        if (code == ResultCode.S_OK) {
            requestUnfollow();
        } else if (code == ResultCode.S_TIPS) {
            showReminderDialog(result.getMessage());
        }
    }

    /**
     * The unfollow request is sent before the confirmation dialog is closed.
     */
    private void onReminderConfirm(ConfirmDialog dialog, View view) {
        requestUnfollow();
        dialog.dismiss();
    }

    /**
     * Mirror of onFollowResult: it sets follow to false, redraws the button and posts the event
     * with false.
     */
    private void onUnfollowResult(ApiResult result) {
        if (result.isSuccess()) {
            relation.setFollow(false);
            updateFollowButton();

            EventBus.getDefault().post(new RoomRefreshEvent(false, userBase.getUid()));
        } else {
            ToastUtils.showShort(getContext(), result.getMessage());
        }
    }

    /**
     * The two requests are independent and their results can arrive in either order.
     */
    private void loadData() {
        loadRoomInfo();
        loadGiftRanks();
    }

    /**
     * Asks the server whether unfollowing needs a warning, and onUnfollowResponse picks the next
     * step.
     */
    private void requestUnfollowTips() {
        if (userBase != null) {
            relationViewModel.checkRelationAction("unfollow", userBase.getUid())
                    .observe(this, this::onUnfollowResponse);
        }
    }

    private void requestUnfollow() {
        if (userBase != null) {
            relationViewModel.follow(false, userBase.getUid())
                    .observe(this, this::onUnfollowResult);
        }
    }

    /**
     * Loads each of the three slots into a fixed view: the first into avatarImage, the second into
     * iconImage and the third into badgeImage. Each uses circle crop with the same placeholder and
     * error images, and a missing user passes an empty string instead of an avatar URL.
     */
    private void bindContributionAvatars(Contribution contribution) {
        if (contribution == null) {
            return;
        }
        UserBase first = contribution.getFirstUser();
        UserBase second = contribution.getSecondUser();
        UserBase third = contribution.getThirdUser();

        ImageLoader.Builder firstBuilder = new ImageLoader.Builder(context);
        firstBuilder.circleCrop();
        firstBuilder.placeholder(2131165578);
        firstBuilder.error(2131166136);
        firstBuilder.build().load(first != null ? first.getAvatar() : "", binding.avatarImage);
        ImageLoader.Builder secondBuilder = new ImageLoader.Builder(context);
        secondBuilder.circleCrop();
        secondBuilder.placeholder(2131165578);
        secondBuilder.error(2131166136);
        secondBuilder.build().load(second != null ? second.getAvatar() : "", binding.iconImage);
        ImageLoader.Builder thirdBuilder = new ImageLoader.Builder(context);
        thirdBuilder.circleCrop();
        thirdBuilder.placeholder(2131165578);
        thirdBuilder.error(2131166136);
        thirdBuilder.build().load(third != null ? third.getAvatar() : "", binding.badgeImage);
    }

    /**
     * Shown through the child fragment manager so the confirmation is tied to this dialog. OK
     * unfollows, and Cancel only dismisses.
     */
    private void showReminderDialog(String message) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(message);
        dialog.setOkListener(view -> onReminderConfirm(dialog, view));
        dialog.setCancelListener(view -> dialog.dismiss());
        dialog.show(getChildFragmentManager(), "reminder_dialog");
    }

    /**
     * A followed owner gets 0.32 alpha and one label, and an unfollowed owner gets full opacity
     * and the other. A null relation leaves the button as inflated.
     */
    private void updateFollowButton() {
        if (relation != null) {
            // Bind follow button
            boolean followed = relation.follow();
            // Follow or unfollow
            binding.nameText.setAlpha(followed ? 0.32f : 1f);
            binding.nameText.setText(followed ? 2131755504 : 2131755497);
        }
    }

    /**
     * The requests start only once the view exists, because their callbacks write into binding.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load data
        loadData();
    }

    /**
     * Inflates with the context saved in onCreate and no parent, then binds the data and listeners
     * before returning the root.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogGuestRoomInfoBinding.inflate(LayoutInflater.from(context), null, false);
        initListeners();
        return binding.getRoot();
    }

    /**
     * Must unpack the arguments before onCreateView, since bindView reads live, userBase and
     * relation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchor = arguments.getParcelable("room_info_data");
            if (anchor != null) {
                live = anchor.getLive();
                userBase = anchor.getUserBase();
                relation = anchor.getRelation();
            }
        }
        setStyle(STYLE_NO_TITLE, 2131820777);

        audioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    /**
     * Runs once the dialog and its window exist. It stretches the window to full width, wraps its
     * height and pins it to the bottom of the screen.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Set full width
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom aligned
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Held only in this field, and taps on tagLayout call it.
     */
    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Action listener
     */
    public interface OnActionListener {

        void onAction();
    }
}
