/*
 * Shows a bottom-anchored sheet for an audio room with two pages. The info page shows the cover,
 * title, short ID, notice and top three gift contributors, plus auto-invite and free-join toggles
 * for the room's owner; the other page edits the notice. Arguments pick the starting page (type)
 * and the viewer's role, which decides whose data fills the header and whose room is fetched.
 * After the views are bound, onViewCreated shows the starting page and calls refreshData, which
 * loads room settings through AudioViewModel and, from the info page, daily gift ranks through
 * GiftViewModel.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Contribution;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.RoomInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AudioRepo;
import com.lorbevia.mango.databinding.DialogRoomInfoBinding;
import com.lorbevia.mango.databinding.ViewstubRoomInfoBinding;
import com.lorbevia.mango.databinding.ViewstubRoomNoticeBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.me.info.activity.ContributionActivity;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.GiftViewModel;

import java.util.List;
import java.util.Locale;

/** 观众端和主播端的房间信息和设置弹窗 */
public class RoomInfoDialog extends BaseDialog {
    /**
     * Fetches room info and sends notice, invite and mode changes; obtained with this dialog as
     * the ViewModelStoreOwner, so it lives as long as the fragment.
     */
    private AudioViewModel audioViewModel;
    private GiftViewModel giftViewModel;

    /**
     * Optional; when it is null, the viewer-side close does nothing and the submit callbacks are
     * skipped.
     */
    private RoomInfoListener listener;

    private DialogRoomInfoBinding roomInfoBinding;
    /**
     * Bindings for the two ViewStub pages, usable only after onCreateView has inflated both stubs.
     */
    private ViewstubRoomInfoBinding viewstubRoomInfoBinding;
    private ViewstubRoomNoticeBinding viewstubRoomNoticeBinding;
    private Context context;
    /**
     * Room shown in the header, taken from the arguments or replaced by the anchor's live on the
     * viewer side in bindHeaderInfo; its live ID is sent with every toggle request.
     */
    private Live live;
    /**
     * Set only through newInstanceForAnchor; on the viewer side it supplies the header data and
     * the uid for room info, ranks and the contribution list.
     */
    private Anchor anchor;
    private String initialNotice;

    /**
     * 用于确定进入时弹出的页面
     *
     * <p>0 - 默认信息页面；1 - 房间通知页面；-1 - 隐藏顶部页面
     */
    private int type;

    /**
     * 1 - 观众端；2 - 主播端
     */
    private int role = 0;

    /** 是否是自己的房间 */
    private boolean selfMode = false;

    /**
     * Opens on the given page with role left at 0, because no audio_role is stored. The header
     * then shows no user data, selfMode stays false, room info is fetched for the signed-in user
     * and no ranks load.
     */
    public static RoomInfoDialog newInstanceByType(final int type) {
        final Bundle args = new Bundle();
        args.putInt("room_info_type", type);
        final RoomInfoDialog dialog = new RoomInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Viewer-side factory when userType is 1: the anchor supplies the live, name, short ID and
     * uid. No type is stored, so the sheet opens on the info page.
     */
    public static RoomInfoDialog newInstanceForAnchor(
            final Anchor anchor, final int userType) {
        final Bundle args = new Bundle();
        args.putParcelable("room_anchor_data", anchor);
        args.putInt("audio_role", userType);
        final RoomInfoDialog dialog = new RoomInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * With userType 2 the header name and ID come from the signed-in user, while the cover and
     * title come from this live.
     */
    public static RoomInfoDialog newInstanceForLive(
            final Live live, final int userType) {
        final Bundle args = new Bundle();
        args.putParcelable("room_info_data", live);
        args.putInt("audio_role", userType);
        final RoomInfoDialog dialog = new RoomInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        final Bundle args = getArguments();
        if (args != null) {
            // Keys missing from the bundle give null for the parcelables and 0 for the ints, so a
            // factory that leaves a key out keeps that field at its default.
            live = args.getParcelable("room_info_data");
            anchor = args.getParcelable("room_anchor_data");
            type = args.getInt("room_info_type", 0);
            role = args.getInt("audio_role");
        }

        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
        // Role 1 is a viewer and role 2 the owner; any other value keeps selfMode false, which
        // hides the owner-only rows.
        if (role == 1) {
            selfMode = false;
        } else if (role == 2) {
            selfMode = true;
        }
        audioViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // Both stubs are inflated at once, so both page bindings exist before setupViews wires
        // them. An inflated ViewStub passes setVisibility on to the view it inflated, which is how
        // updateStateVisibility switches pages through the stub references.
        roomInfoBinding = DialogRoomInfoBinding.inflate(LayoutInflater.from(context), null, false);
        final View roomInfoView = roomInfoBinding.viewStub2.inflate();
        viewstubRoomInfoBinding = ViewstubRoomInfoBinding.bind(roomInfoView);
        final View roomNoticeView = roomInfoBinding.viewStub1.inflate();
        viewstubRoomNoticeBinding = ViewstubRoomNoticeBinding.bind(roomNoticeView);
        setupViews();
        return roomInfoBinding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the starting page from the type argument before the load begins, so results arrive
        // into views that are already laid out.
        updateStateVisibility(type);
        refreshData();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // Full width and content height, pinned to the bottom of the screen like a bottom
            // sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="View binding, event handling.">

    private void setupViews() {
        bindClickListeners();
        setupNoticeInput();
        updateRoleViews();
    }

    private void bindClickListeners() {
        bindHeaderInfo();

        // The toggles start from the values cached in AudioRepo and are corrected when
        // handleRoomInfoResult arrives.
        viewstubRoomInfoBinding.fifthImage.setSelected(AudioRepo.getInstance().getFreeJoin());
        viewstubRoomInfoBinding.firstImage.setSelected(AudioRepo.getInstance().getAutoInvite());
        // fourthLayout closes the room for viewers but opens the notice editor for the owner; see
        // onCloseClick.
        viewstubRoomInfoBinding.fourthLayout.setOnClickListener(this::onCloseClick);
        viewstubRoomInfoBinding.fifthImage.setOnClickListener(this::onFreeJoinClick);
        viewstubRoomInfoBinding.firstImage.setOnClickListener(this::onAutoInviteClick);
        viewstubRoomInfoBinding.secondLayout.setOnClickListener(this::onContributionClick);
    }

    private void bindHeaderInfo() {
        // An empty name and a zero ID stand until a user is found; a zero ID leaves the ID text as
        // laid out.
        String nickname = "";
        long shortId = 0;

        if (role == 2) {
            final User user = UserManager.getInstance().getUser();
            if (user != null) {
                nickname = user.getName();
                shortId = user.getShortId();
            }
        } else if (role == 1) {
            if (anchor != null) {
                // The viewer side replaces any live from the arguments with the anchor's own live,
                // so the cover and title below describe the anchor's room.
                live = anchor.getLive();
                final UserBase userBase = anchor.getUserBase();
                if (userBase != null) {
                    nickname = userBase.getName();
                    shortId = userBase.getShortId();
                }
            }
        }

        if (live != null) {
            final ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.placeholder(R.drawable.default_user_icon_option1);
            builder.roundedCorners(16);
            builder.centerCrop();
            builder.build().load(live.getCover(), roomInfoBinding.imageView);
            viewstubRoomInfoBinding.secondText.setText(live.getTitle());
            // An empty title falls back to the audio_title format filled with the nickname, which
            // is itself empty when no user or user base was found.
            if (TextUtils.isEmpty(live.getTitle())) {
                final String liveFormat = getString(R.string.audio_title);
                viewstubRoomInfoBinding.secondText.setText(String.format(liveFormat, nickname));
            } else {
                viewstubRoomInfoBinding.secondText.setText(live.getTitle());
            }
        }
        final String idFormat = getString(R.string.user_id);
        // Locale.ENGLISH keeps the formatted ID in ASCII digits whatever the device locale.
        if (shortId != 0) {
            viewstubRoomInfoBinding.thirdText.setText(String.format(Locale.ENGLISH, idFormat, shortId));
        }
    }

    private void updateRoleViews() {
        // The auto-invite row and thirdLayout show only in selfMode.
        viewstubRoomInfoBinding.firstLayout.setVisibility(selfMode ? View.VISIBLE : View.GONE);
        viewstubRoomInfoBinding.thirdLayout.setVisibility(selfMode ? View.VISIBLE : View.GONE);
    }

    private void onContributionClick(final View view) {
        // Dismisses first, then opens the contribution list for the uid the role selects. With
        // role 0 or missing user data the uid stays 0 and the sheet just closes.
        dismissAllowingStateLoss();

        long uid = 0;
        if (role == 1) {
            if (anchor != null) {
                final UserBase userBase = anchor.getUserBase();
                if (userBase != null) {
                    uid = userBase.getUid();
                }
            }
        } else if (role == 2) {
            final User user = UserManager.getInstance().getUser();
            if (user != null) {
                uid = user.getUid();
            }
        }
        if (uid != 0) {
            startActivity(ContributionActivity.newIntent(context, uid));
        }
    }

    private void setupNoticeInput() {
        // Caps the notice at 200 characters, the same limit shown by the "%d/200" counter.
        final InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(200)};
        viewstubRoomNoticeBinding.editText.setFilters(filters);

        if (TextUtils.isEmpty(initialNotice)) {
            // With an empty field the counter reads 0/200 and the submit text is disabled at 30%
            // opacity until something is typed.
            viewstubRoomNoticeBinding.firstText.setText(String.format(Locale.ENGLISH, "%d/200", 0));
            viewstubRoomNoticeBinding.secondText.setEnabled(hasNoticeText());
            viewstubRoomNoticeBinding.secondText.setAlpha(hasNoticeText() ? 1F : .3F);
        } else {
            viewstubRoomNoticeBinding.editText.setText(initialNotice);
            viewstubRoomNoticeBinding.firstText.setText(String.format(Locale.ENGLISH, "%d/200", initialNotice.length()));
        }

        viewstubRoomNoticeBinding.imageView.setOnClickListener(this::onNoticeCancelClick);
        viewstubRoomNoticeBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // s is the whole field after the change, so its length is the running count: 57
                // characters shows 57/200.
                viewstubRoomNoticeBinding.firstText.setText(String.format(Locale.ENGLISH, "%d/200", s.length()));

                // Update submit button state.
                viewstubRoomNoticeBinding.secondText.setEnabled(hasNoticeText());
                viewstubRoomNoticeBinding.secondText.setAlpha(hasNoticeText() ? 1F : .3F);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        viewstubRoomNoticeBinding.secondText.setOnClickListener(this::onNoticeSubmitClick);
    }

    private void onNoticeCancelClick(final View view) {
        KeyboardUtils.hideKeyboard(context, viewstubRoomNoticeBinding.editText);
        // Returns to the info page without sending anything; the typed text stays in the field.
        updateStateVisibility(0);
    }

    private void onNoticeSubmitClick(final View view) {
        // The page changes only after handleSubmitResult sees a successful result.
        KeyboardUtils.hideKeyboard(context, viewstubRoomNoticeBinding.editText);
        submitNotice();
    }

    private void onAutoInviteClick(final View view) {
        // The local state and AudioRepo flip before the server replies, and flip back if the
        // request fails.
        if (viewstubRoomInfoBinding.firstImage.isSelected()) {
            // Sends 0 to turn auto-invite off and 1 to turn it on; updateAutoInvite restores the
            // opposite of the requested state if the call fails.
            updateAutoInvite(0);
            AudioRepo.getInstance().setAutoInvite(false);
            viewstubRoomInfoBinding.firstImage.setSelected(false);
        } else {
            updateAutoInvite(1);
            AudioRepo.getInstance().setAutoInvite(true);
            viewstubRoomInfoBinding.firstImage.setSelected(true);
        }
    }

    private void onFreeJoinClick(final View view) {
        // Without a room there is no live ID for the mode request, so the click is ignored.
        if (live == null) {
            return;
        }
        // Selected means free join is on. Turning it off sends mode 1 and turning it on sends mode
        // 0, the encoding handleRoomInfoResult reads.
        if (viewstubRoomInfoBinding.fifthImage.isSelected()) {
            updateFreeJoin(1);
            AudioRepo.getInstance().setFreeJoin(false);
            viewstubRoomInfoBinding.fifthImage.setSelected(false);
        } else {
            updateFreeJoin(0);
            AudioRepo.getInstance().setFreeJoin(true);
            viewstubRoomInfoBinding.fifthImage.setSelected(true);
        }
    }

    private void onCloseClick(final View view) {
        // The owner uses this row to open the notice editor (page 1). For viewers the listener
        // closes the room and the sheet is dismissed; nothing happens when no listener is set.
        if (selfMode) {
            updateStateVisibility(1);
        } else {
            if (listener != null) {
                listener.onClose();
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The parameter shadows the type field, so switching pages here does not change the starting
     * type that refreshData and handleSubmitResult read.
     */
    private void updateStateVisibility(int type) {
        // Page 0 shows the info stub with the cover; page 1 shows the notice stub and hides the
        // cover with INVISIBLE, so its space is kept.
        if (type == 0) {
            roomInfoBinding.imageView.setVisibility(View.VISIBLE);
            roomInfoBinding.viewStub2.setVisibility(View.VISIBLE);
            roomInfoBinding.viewStub1.setVisibility(View.GONE);
        } else if (type == 1) {
            roomInfoBinding.imageView.setVisibility(View.INVISIBLE);
            roomInfoBinding.viewStub2.setVisibility(View.GONE);
            roomInfoBinding.viewStub1.setVisibility(View.VISIBLE);
        } else if (type == -1) {
            // Page -1 is page 1 without the notice cancel button, so the editor cannot return to
            // the info page.
            roomInfoBinding.imageView.setVisibility(View.INVISIBLE);
            roomInfoBinding.viewStub2.setVisibility(View.GONE);
            roomInfoBinding.viewStub1.setVisibility(View.VISIBLE);
            viewstubRoomNoticeBinding.imageView.setVisibility(View.GONE);
        }
    }

    private boolean hasNoticeText() {
        // False before the notice binding exists and for an empty field; whitespace-only text
        // counts as text.
        if (viewstubRoomNoticeBinding != null) {
            final Editable text = viewstubRoomNoticeBinding.editText.getText();
            if (text != null) {
                return !TextUtils.isEmpty(text.toString());
            }
        }

        return false;
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Event handling, interfaces.">

    private void handleRoomInfoResult(final ApiResult<RoomInfo> result) {
        // data init
        if (result.isSuccess()) {
            final RoomInfo info = result.getData();
            if (info != null) {
                // The server reports auto-invite as 1 for on and free join as mode 0. AudioRepo,
                // which holds the signed-in user's own room settings, is refreshed only from that
                // room, so later dialogs start from these values.
                if (role != 1) {
                    AudioRepo.getInstance().setAutoInvite(info.getAutoInvite() == 1);
                    AudioRepo.getInstance().setFreeJoin(info.getMode() == 0);
                }
                // The toggles and both notice views are set from the fetched room for every role;
                // only the AudioRepo cache is limited to non-viewers.
                viewstubRoomInfoBinding.firstImage.setSelected(info.getAutoInvite() == 1);
                viewstubRoomInfoBinding.fifthImage.setSelected(info.getMode() == 0);
                // The same notice fills the info page text and the editor, replacing anything
                // typed before the load finished.
                viewstubRoomInfoBinding.firstText.setText(info.getNotify());
                viewstubRoomNoticeBinding.editText.setText(info.getNotify());
            }
        }
    }

    private void handleContributionResult(final ApiResult<List<GiftRank>> result) {
        if (result.isSuccess()) {
            final List<GiftRank> ranks = result.getData();
            // An empty list leaves the avatars as laid out; ranks past index 2 are read but not
            // stored.
            if (!ranks.isEmpty()) {
                final Contribution contribution = new Contribution();
                for (int i = 0; i < ranks.size(); i++) {
                    final GiftRank giftRank = ranks.get(i);
                    final UserBase userBase = giftRank.getUser();

                    if (i == 0) {
                        contribution.setFirstUser(userBase);
                    } else if (i == 1) {
                        contribution.setSecondUser(userBase);
                    } else if (i == 2) {
                        contribution.setThirdUser(userBase);
                    }
                }
                showTopContributors(contribution);
            }
        }
    }

    private void handleSubmitResult(final ApiResult result) {
        // The listener receives every result, failed or not; only a success changes the sheet, and
        // a failure keeps the editor open.
        if (listener != null) {
            listener.onSubmitResult(result);
        }
        if (result.isSuccess()) {

            // Dismiss immediately if updating for room notice.
            if (type == -1) {
                dismissAllowingStateLoss();
            } else {
                // Any other starting page returns to the info page and reloads so the new notice
                // shows; ranks reload only when the starting type is 0.
                updateStateVisibility(0);
                refreshData();
            }
        }
    }

    /**
     * Held only in this field; the close, submit-start and submit-result callbacks fire only while
     * it is set.
     */
    public void setListener(final RoomInfoListener listener) {
        this.listener = listener;
    }

    public interface RoomInfoListener {

        void onClose();

        void onSubmitResult(ApiResult result);

        void onSubmitStart();
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Backend API">

    private void refreshData() {
        // Room info always reloads; the rank list loads only when the sheet started on the info
        // page.
        loadRoomInfo();
        if (type == 0) {
            loadContributionRank();
        }
    }

    private void loadRoomInfo() {
        final User user = UserManager.getInstance().getUser();
        if (user != null) {
            // The audience side fetches the anchor's room; the owner's sheets fetch the signed-in
            // user's own room.
            long uid = user.getUid();
            if (role == 1 && anchor != null && anchor.getUserBase() != null) {
                uid = anchor.getUserBase().getUid();
            }
            // Observed with the dialog as lifecycle owner, so results are delivered only while the
            // fragment's lifecycle is active.
            audioViewModel.fetchRoomInfo(uid).observe(RoomInfoDialog.this, this::handleRoomInfoResult);
        }
    }

    private void loadContributionRank() {
        long uid = 0;
        // Owner ranks use the signed-in user and viewer ranks the anchor; with neither, uid stays
        // 0 and no request is made.
        if (selfMode) {
            final User user = UserManager.getInstance().getUser();
            if (user != null) {
                uid = user.getUid();
            }
        } else {
            if (anchor != null) {
                final UserBase user = anchor.getUserBase();
                if (user != null) {
                    uid = user.getUid();
                }
            }
        }

        if (uid != 0) {
            // Requests the daily received-gift ranking for that uid with the region string
            // "Indonesia".
            giftViewModel.fetchReceivedGiftRanks("Indonesia", uid, RankPeriod.DAILY, 0, 3)
                    .observe(RoomInfoDialog.this, this::handleContributionResult);
        }
    }

    private void submitNotice() {
        if (viewstubRoomNoticeBinding != null) {
            final Editable editable = viewstubRoomNoticeBinding.editText.getText();
            if (editable != null) {
                final String notice = editable.toString();
                // onSubmitStart fires before the request and onSubmitResult after it, both only
                // through a set listener.
                if (listener != null) {
                    listener.onSubmitStart();
                }

                audioViewModel.sendNoticeEdit(notice).observe(RoomInfoDialog.this, this::handleSubmitResult);
            }
        }
    }

    private void updateAutoInvite(final int type) {
        // On failure restores the state from before the click: a failed type 1 sets auto-invite
        // back to false, a failed type 0 back to true.
        audioViewModel
                .sendChangeInvite(type, live.getLiveId())
                .observe(RoomInfoDialog.this, apiResult -> {
                    if (!apiResult.isSuccess()) {
                        AudioRepo.getInstance().setAutoInvite(type != 1);
                        viewstubRoomInfoBinding.firstImage.setSelected(type != 1);
                    }
                });
    }

    private void updateFreeJoin(final int type) {
        // On failure restores the state from before the click: a failed mode 1 sets free join back
        // to on, a failed mode 0 back to off.
        audioViewModel.sendChangeMode(live.getLiveId(), type).observe(RoomInfoDialog.this, apiResult -> {
            if (!apiResult.isSuccess()) {
                AudioRepo.getInstance().setFreeJoin(type != 0);
                viewstubRoomInfoBinding.fifthImage.setSelected(type != 0);
            }
        });
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Show contributors">

    private void showTopContributors(final Contribution contribution) {
        // Each avatar gets its own builder with circle crop, placeholder and error image. A slot
        // with no user is passed an empty path instead of an avatar.
        if (contribution != null) {
            final UserBase firstUser = contribution.getFirstUser();
            final UserBase secondUser = contribution.getSecondUser();
            final UserBase thirdUser = contribution.getThirdUser();
            final ImageLoader.Builder firstBuilder = new ImageLoader.Builder(context);
            firstBuilder.circleCrop();
            firstBuilder.placeholder(R.drawable.ic_avatar);
            firstBuilder.error(R.drawable.ic_loading_error);
            // The slots map first to secondImage, second to thirdImage and third to fourthImage.
            firstBuilder.build()
                    .load(firstUser != null ? firstUser.getAvatar() : "",
                            viewstubRoomInfoBinding.secondImage);
            final ImageLoader.Builder secondBuilder = new ImageLoader.Builder(context);
            secondBuilder.circleCrop();
            secondBuilder.placeholder(R.drawable.ic_avatar);
            secondBuilder.error(R.drawable.ic_loading_error);
            secondBuilder.build()
                    .load(secondUser != null ? secondUser.getAvatar() : "",
                            viewstubRoomInfoBinding.thirdImage);
            final ImageLoader.Builder thirdBuilder = new ImageLoader.Builder(context);
            thirdBuilder.circleCrop();
            thirdBuilder.placeholder(R.drawable.ic_avatar);
            thirdBuilder.error(R.drawable.ic_loading_error);
            thirdBuilder.build()
                    .load(thirdUser != null ? thirdUser.getAvatar() : "",
                            viewstubRoomInfoBinding.fourthImage);
        }
    }

    // </editor-fold>

}
