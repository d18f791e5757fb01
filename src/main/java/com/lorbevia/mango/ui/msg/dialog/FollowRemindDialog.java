/*
 * A bottom dialog asks the user to follow the Anchor passed to newInstance. When the dialog is
 * built it fills in the name, the gender icon, a tip that depends on gender and a round avatar
 * from the anchor's UserBase. Tapping follow sends a follow request for the anchor's uid: success
 * locks the button, posts a room refresh event and closes the dialog shortly after, while failure
 * shows a toast. Tapping the avatar opens a ProfileDialog for the anchor as a child dialog.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.dialog.ProfileDialog;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;

public class FollowRemindDialog extends BaseDialog {

    @BindView(R.id.follow_remind_avatar_iv)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.username_tv)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.gender_iv)
    AppCompatImageView mGenderIv;
    @BindView(R.id.follow_remind_tips_tv)
    AppCompatTextView mTipsTv;
    @BindView(R.id.follow_tv)
    AppCompatTextView mFollowTv;

    private Unbinder unbinder;
    private RelationViewModel relationViewModel;
    private Context context;
    private Anchor anchor;
    /**
     * Read from the "user_admin_role" argument, which newInstance does not put, so it stays false
     * unless a caller adds that key.
     */
    private boolean isAdmin;

    /**
     * The anchor travels as a Parcelable argument, so it comes back with the fragment's arguments
     * when the fragment is recreated.
     */
    public static FollowRemindDialog newInstance(@NonNull Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);

        FollowRemindDialog dialog = new FollowRemindDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick({R.id.follow_tv, R.id.follow_remind_avatar_iv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.follow_tv:
                follow();
                break;
            case R.id.follow_remind_avatar_iv:
                showProfileDialog();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // anchor is null when the key is absent, and bindAnchor and follow then return without
            // doing anything.
            anchor = arguments.getParcelable("anchor");
            isAdmin = arguments.getBoolean("user_admin_role", false);
        }
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_follow_tips, null);
        unbinder = ButterKnife.bind(this, view);
        // Uses the context stored in onCreate, which the fragment lifecycle runs before
        // onCreateDialog.
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // Runs after binding because it writes into the bound views.
        bindAnchor();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void bindAnchor() {
        if (anchor == null) {
            return;
        }
        UserBase userBase = anchor.getUserBase();
        mUsernameTv.setText(userBase.getName());
        String gender = userBase.getGender();
        // Compares the raw gender string with the enum constant names, so null or any other value,
        // including different casing, hides both the icon and the tip.
        if (Gender.male.name().equals(gender)) {
            mGenderIv.setVisibility(View.VISIBLE);
            mTipsTv.setVisibility(View.VISIBLE);
            mGenderIv.setImageResource(R.drawable.icon_male);
            mTipsTv.setText(R.string.live_room_remind_tips_male);
        } else if (Gender.female.name().equals(gender)) {
            mGenderIv.setVisibility(View.VISIBLE);
            mTipsTv.setVisibility(View.VISIBLE);
            mGenderIv.setImageResource(R.drawable.icon_female);
            mTipsTv.setText(R.string.live_room_remind_tips_female);
        } else {
            mGenderIv.setVisibility(View.GONE);
            mTipsTv.setVisibility(View.GONE);
        }

        // The avatar is circle-cropped, with one drawable shown while loading and another if
        // loading fails.
        ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(context);
        loaderBuilder.placeholder(R.drawable.default_img_face_small);
        loaderBuilder.error(R.drawable.default_img_male_avatar);
        loaderBuilder.circleCrop();
        ImageLoader imageLoader = loaderBuilder.build();
        imageLoader.load(userBase.getAvatar(), mAvatarIv);
    }

    private void follow() {
        if (anchor == null) {
            return;
        }
        long tid = anchor.getUserBase().getUid();
        // tid is captured so that the result handler posts the uid the request was made for.
        relationViewModel.follow(true, tid).observe(this, (result) -> {
            onFollowResult(tid, result);
        });
    }

    private void onFollowResult(long tid, @NonNull ApiResult result) {
        // On success the button is disabled so it cannot send a second follow, and its label and
        // background switch to the followed look.
        if (result.isSuccess()) {
            mFollowTv.setEnabled(false);
            mFollowTv.setText(getString(R.string.follow));
            mFollowTv.setBackgroundResource(R.drawable.shape_bg_4d4d4d_cirle);
            EventBus.getDefault().post(new RoomRefreshEvent(true, tid));
            // The 200 ms delay lets the changed button show before the dialog closes; the
            // no-argument Handler uses the looper of the thread delivering the result, which for a
            // LiveData observer is the main thread.
            new Handler().postDelayed(this::dismissAllowingStateLoss, 200);
        } else {
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * Returns the anchor's uid, or the signed-in user's uid when there is no anchor, or 0 when
     * neither exists; the long is boxed into a Long on return.
     */
    private Long resolveUid() {
        long uid;
        if (anchor == null) {
            User user = UserManager.getInstance().getUser();
            uid = user != null ? user.getUid() : 0;
        } else {
            uid = anchor.getUserBase().getUid();
        }
        return uid;
    }

    private void showProfileDialog() {
        // Passes the anchor's live and uid, the uid from resolveUid and isAdmin; the child
        // fragment manager ties the profile dialog to this one.
        ProfileDialog profileDialog = ProfileDialog.newInstance(anchor.getLive(),
                anchor.getUserBase().getUid(), resolveUid(), isAdmin);
        profileDialog.show(getChildFragmentManager(), "profileDialog");
    }
}
