/*
 * Shows a bottom-anchored profile card for one user inside a voice room and offers room actions on
 * that user: mute, seat kick, invite, camera toggle, follow, chat, report and settings. In
 * onCreate, initData reads the arguments, registers with EventBus and subscribes to the
 * activity-scoped AudioViewModel. onCreateView then inflates and wires the views, and
 * onViewCreated sizes the window and starts three requests: gift rank, fan club members and live
 * user info. The results meet in shared fields (userBase, userInfo and the two Contribution
 * fields), and refreshContributionList merges them whichever order they arrive in. The mute flags
 * and the guest seat maps are rewritten by the LiveData observers and then folded into button
 * state by refreshMuteState, updateOwnerButtons and bindSeatButtons.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.util.PermissionUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.AudioFloating;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.ClubMember;
import com.lorbevia.mango.data.model.Contribution;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.Fans;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.GuestSeat;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveUserInfo;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.RankTag;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.SpecialId;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserDetail;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserInfoItem;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.DialogAudioProfileBinding;
import com.lorbevia.mango.event.RoomRefreshEvent;
import com.lorbevia.mango.event.VisibilityEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.ui.family.rank.activity.FamilyRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.FansClubRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.MyFansClubActivity;
import com.lorbevia.mango.ui.live.dialog.ReportDialog;
import com.lorbevia.mango.ui.live.popw.ProfileSettingPopw;
import com.lorbevia.mango.ui.me.info.activity.ContributionActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderAdapter;
import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderType;
import com.lorbevia.mango.ui.msg.dialog.ChatDialog;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.HybridBackgroundLayout;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.ui.widget.medalview.ProfileMedalAdapter;
import com.lorbevia.mango.ui.widget.medalview.ProfileTitleAdapter;
import com.lorbevia.mango.util.ClipboardUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ImageLoaderHelper;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.PermissionDialogBuilder;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GiftViewModel;
import com.lorbevia.mango.vm.GuardianViewModel;
import com.lorbevia.mango.vm.LiveUserViewModel;
import com.lorbevia.mango.vm.RelationViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音房用户资料弹窗
 */
public class AudioProfileDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Null until onCreateView inflates it; scheduleFadeIn, fadeInContent and isPageAlive test it
     * before touching views.
     */
    private DialogAudioProfileBinding binding;
    /**
     * Captured in onCreate and used as the ViewModelProvider scope for AudioViewModel, so seat and
     * mute state is shared with the host activity and not owned by this dialog.
     */
    private FragmentActivity activity;

    private GiftViewModel giftViewModel;
    private FansClubViewModel fansClubViewModel;
    private LiveUserViewModel liveUserViewModel;
    private RelationViewModel relationViewModel;
    /**
     * The only view model obtained from the activity scope; the others come from this dialog's own
     * ViewModelProvider and end with it.
     */
    private AudioViewModel audioViewModel;

    private Live live;
    /**
     * Copied from the Live argument and left at 0 when that argument is missing; it is sent with
     * every room request (user info, mute, kick, invite, video on).
     */
    private long liveId;
    /**
     * The uid of the user whose profile is shown (argument "tid"); isSelf compares it with the
     * logged-in user's uid to choose between the self and other-user layouts.
     */
    private long profileUid;
    /**
     * Boxed Long, so isAnchor and isCurrentUserAnchor unbox it when comparing with a long uid.
     */
    private Long anchorUid;
    /**
     * Compared with ordinals of AudioConfig.PartyRoomType by isCamPartyRoom, so it only stays
     * valid while that enum keeps its order.
     */
    private int partyRoomType;
    /**
     * Set to this in onCreate and cleared in onDestroyView; the download callback and isPageAlive
     * read it to drop results that arrive after the view is gone.
     */
    private LifecycleOwner owner;
    /**
     * Written by the VisibilityEvent subscriber and overwritten from relation.black() when live
     * user info arrives; its value is passed to ProfileSettingPopw.
     */
    private boolean blocked;

    /**
     * Created lazily in bindLiveUserInfo; until then refreshContributionList returns early, so
     * contribution results that arrive first wait in the two fields below and are applied on the
     * next refresh.
     */
    private UserInfo userInfo;
    private Contribution fansContribution;
    private Contribution giftContribution;
    UserInfoHeaderAdapter headerAdapter;

    /**
     * Muted-by-host flag; refreshMuteState turns it and shutBySelf into the selected state of
     * followIcon, and the followIcon click reads both.
     */
    private boolean shutByHost = false;
    private boolean shutBySelf = false;
    /**
     * From the "user_admin_role" argument; it decides whether followIcon, bottomIcon and nameText
     * send mute, kick and invite requests, and which crown icon set is used.
     */
    private boolean userAdmin = false;
    /**
     * Guards fadeInContent so the entrance animation runs at most once per view; reset in
     * initViews and onDestroyView.
     */
    private boolean entranceShown;
    private ProfileMedalAdapter medalAdapter;
    private ProfileTitleAdapter titleAdapter;

    private UserClickListener listener;
    private Context context;
    /**
     * Makes onShutByHost skip the toast on the first value, which LiveData delivers as soon as the
     * observer is added.
     */
    private boolean firstLoad = true;

    /**
     * Seat index to guest, taken from each GuestSeat update; syncGuestUids turns it into guestUids
     * (seat index to uid), and isOnGuestSeat searches those uids.
     */
    private LinkedHashMap<Integer, GuestLiveUser> guestSeatMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Long> guestUids = new LinkedHashMap<>();
    /**
     * Replaced by the getGuestMap observer; refreshShutByHost treats profileUid being among its
     * values as "muted by host" when another user's profile is shown.
     */
    private LinkedHashMap<Integer, Long> guestMap = new LinkedHashMap<>();

    /**
     * EventBus subscriber registered in initData and unregistered in onDestroyView; MAIN_ORDERED
     * delivers on the main thread in posting order, so the write to blocked does not race the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBlack(VisibilityEvent event) {
        blocked = event.isVisible();
    }

    private UserBase userBase;

    /**
     * Permissions read from the live user info and forwarded to ProfileSettingPopw, which receives
     * them as constructor arguments.
     */
    private boolean canKick;
    private boolean canForbid;
    /**
     * Derived from the "user_role" argument: 2 sets it true, 0 and 1 set it false, and any other
     * value keeps this false default.
     */
    private boolean isManager = false;
    /**
     * Follow relation from the last user info or follow result; the follow icon click uses it to
     * choose between the unfollow pre-check and a direct follow.
     */
    private boolean following;

    /**
     * Called from onClick with the loaded userBase, and only when both the listener and userBase
     * are non-null, right before the dialog dismisses.
     */
    public interface UserClickListener {
        void onUserClick(UserBase user);
    }

    /**
     * Packs every input into the fragment arguments under the keys initData reads back, so the
     * values survive recreation; renaming a key here requires the same change in initData.
     */
    public static AudioProfileDialog newInstance(Live live, long uid, long anchorUid, boolean isUserAdmin, int userRole, int partyRoomType) {
        Bundle args = new Bundle();
        args.putParcelable("live_data", live);
        args.putLong("tid", uid);
        args.putLong("anchor_uid", anchorUid);
        args.putBoolean("user_admin_role", isUserAdmin);
        args.putInt("user_role", userRole);
        args.putInt("party_room_type", partyRoomType);
        AudioProfileDialog dialog = new AudioProfileDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Held only in this field, not in the arguments; onClick checks it for null before use.
     */
    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        owner = this;
        // setStyle must run before the dialog is created, which happens after onCreate, so the
        // no-title style and theme resource take effect here.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131820777);
        // Registers observers and EventBus during onCreate, before any view exists.
        initData();
    }

    private void initData() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        context = getContext();
        Bundle args = getArguments();
        // With no arguments every field keeps its default: liveId 0, profileUid 0 and no admin
        // role.
        if (args != null) {
            live = args.getParcelable("live_data");
            if (live != null) {
                liveId = live.getLiveId();

            }
            profileUid = args.getLong("tid");
            // Defaults to 0 when the key is absent; the value is autoboxed into the Long field.
            anchorUid = args.getLong("anchor_uid", 0);
            userAdmin = args.getBoolean("user_admin_role", false);
            partyRoomType = args.getInt("party_room_type");
            int role = args.getInt("user_role", 0);
            switch (role) {
                case 1:
                    isManager = false;
                    break;
                case 2:
                    isManager = true;
                    break;
                case 0:
                    isManager = false;
                    break;
                default:
                    break;
            }
        }
        // ViewModelProvider(this) scopes these view models to the dialog, so their requests are
        // not shared with other screens.
        liveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        giftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        fansClubViewModel = new ViewModelProvider(this).get(FansClubViewModel.class);
        GuardianViewModel guardianViewModel = new ViewModelProvider(this).get(GuardianViewModel.class);
        // Activity scope: the same AudioViewModel instance the room screen uses, so the observers
        // below see live seat and mute changes.
        audioViewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        // The observers use the fragment as lifecycle owner; LiveData delivers only while it is at
        // least STARTED, which is after onCreateView, so binding is set when these callbacks run.
        audioViewModel.getGuestSeat().observe(this, this::updateGuestSeats);
        audioViewModel.getFloatingWindow().observe(this, this::onFloatingChanged);
        audioViewModel.getHostOnline().observe(this, this::onShutByHost);
        audioViewModel.getMicEnabled().observe(this, this::onShutBySelf);
        audioViewModel.getSoundEnabled().observe(this, this::bindSeatButtons);
        audioViewModel.getGuestMap().observe(this, this::onGuestMapChanged);
        audioViewModel.speakerStatus.observe(this,this::setSeatSelected);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated unattached from the stored context; the dialog window's width and gravity are
        // set later in onViewCreated.
        binding = DialogAudioProfileBinding.inflate(LayoutInflater.from(context), null, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Puts the root at alpha 0, 16 dp below its place; fadeInContent later animates it to alpha 1
     * and translation 0 once data or an error has arrived.
     */
    private void initViews() {
        entranceShown = false;
        binding.getRoot().animate().cancel();
        binding.getRoot().setAlpha(0f);
        binding.getRoot().setTranslationY(DensityUtils.dpToPx(16));
        binding.bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        medalAdapter = new ProfileMedalAdapter();
        medalAdapter.bindToRecyclerView(binding.bottomRecyclerView);
        binding.listRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        titleAdapter = new ProfileTitleAdapter();
        titleAdapter.bindToRecyclerView(binding.listRecyclerView);
        setupHeaderAdapter();
        // Computed once; the medal and title click lambdas capture this value, while
        // bindLiveUserInfo recomputes it.
        boolean self = isSelf();
        binding.leftIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.topIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.crownIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.labelTextK.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        // The initial crown icon depends on the admin flag; applyVipTheme replaces it later with
        // the VIP or plain variant of the same pair.
        binding.crownIcon.setImageResource(userAdmin ? 2131166831 : 2131166603);

        // followIcon works as the mute control. Self muted by host: an admin sends a mute request,
        // anyone else gets a toast and the dialog stays open. Self not muted by host: the
        // selection and shutBySelf flip locally and the new value goes to setMicEnabled. Other
        // user: an admin sends the mute request, otherwise a host mute shows a toast, otherwise
        // the same local flip runs.
        binding.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf()) {
                    if (shutByHost) {
                        if (userAdmin) {
                            // The current selection is sent as the mute flag; on success
                            // handleMuteResult sets shutByHost to its negation, e.g. selected true
                            // sends mute true and leaves shutByHost false.
                            setUserMuted(profileUid, binding.followIcon.isSelected());
                            dismissAllowingStateLoss();
                        } else replaceToast(getString(2131755118));
                    } else {
                        if (binding.followIcon.isSelected()) {
                            shutBySelf = false;
                            binding.followIcon.setSelected(false);
                            // The value passed to setMicEnabled always equals the new selection
                            // and the new shutBySelf value.
                            audioViewModel.setMicEnabled(false);
                        } else {
                            shutBySelf = true;
                            binding.followIcon.setSelected(true);
                            audioViewModel.setMicEnabled(true);
                        }
                        dismissAllowingStateLoss();
                    }
                } else {
                    if (userAdmin) {
                        setUserMuted(profileUid, binding.followIcon.isSelected());
                        dismissAllowingStateLoss();
                    } else if (shutByHost) replaceToast(getString(2131755118));
                    else {
                        if (binding.followIcon.isSelected()) {
                            shutBySelf = false;
                            binding.followIcon.setSelected(false);
                            audioViewModel.setMicEnabled(false);
                        } else {
                            shutBySelf = true;
                            binding.followIcon.setSelected(true);
                            audioViewModel.setMicEnabled(true);
                        }
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
        // On your own profile this only stores the current time through setKickTime; on another
        // user's profile an admin sends a kick request. The dialog dismisses in every case,
        // without waiting for a result.
        binding.bottomIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf()) {
                    long currentMillis = System.currentTimeMillis();
                    audioViewModel.setKickTime(currentMillis);
                } else if (userAdmin) updateSeatStatus(profileUid);
                dismissAllowingStateLoss();
            }
        });
        // endIconO toggles the party camera. Turning off deselects at once and sends the request.
        // Turning on first needs the live permissions: if they are granted a confirmation is
        // shown, otherwise they are requested, and a grant leads to the same confirmation.
        binding.endIconO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (binding.endIconO.isSelected()) {
                    binding.endIconO.setSelected(false);
                    toggleSeatState(false);
                } else {
                    // The permission check runs only on the turn-on path, because turning the
                    // camera off needs no permission.
                    boolean open = PermissionUtils.isGranted(activity, PermissionUtils.getLivePermissions());
                    if (open) {
                        showVideoOnHint();
                    } else {
                        showPermissionDialog();
                    }
                }
            }
        });
        // For an admin, nameText sends sendInvite for the shown user; the dialog dismisses whether
        // or not a request was sent.
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAdmin)
                    kickGuest(profileUid);
                dismissAllowingStateLoss();
            }
        });
        // Both strips open the same medal web page for the profile, whichever item is tapped.
        medalAdapter.setOnItemClickListener((adapter, view, position) -> onMedalItemClick(self, adapter, view, position));
        titleAdapter.setOnItemClickListener((adapter, view, position) -> onTitleItemClick(self, adapter, view, position));
        // Banner sizes depend on screen width, so they are set in code before the views are laid
        // out.
        layoutBanners();
        // These views go to onClick(View), which dispatches on view id.
        binding.overlayContainer.setOnClickListener(this);
        binding.avatarView.setOnClickListener(this);
        binding.crownIcon.setOnClickListener(this);
        binding.labelTextK.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.endIconN.setOnClickListener(this);
        binding.topIcon.setOnClickListener(this);
        binding.endIconP.setOnClickListener(this);
    }

    /**
     * A three-column grid; refreshContributionList always supplies exactly three items, so they
     * fill one row.
     */
    private void setupHeaderAdapter() {
        headerAdapter = new UserInfoHeaderAdapter(context);
        binding.topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.topRecyclerView.setAdapter(headerAdapter);
        headerAdapter.setActionListener(this::onHeaderItemClick);
    }

    /**
     * Sets the window to full width, bottom gravity, cancelable also by an outside touch, then
     * starts loading; loading waits until here because every result handler writes into binding.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Without a Dialog neither the window setup nor the data loading happens.
        if (dialog == null) return;
        final Window window = dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        loadAllData();
    }

    /**
     * 加载全部数据
     */
    private void loadAllData() {
        loadGiftRank();
        loadClubMembers();
        loadLiveUserInfo();
    }

    /**
     * 处理礼物榜数据
     */
    private void loadGiftRank() {

        // The country passed to the rank query is always the single element of this array.
        String[] countries = new String[]{"Indonesia"};

        // The monthly received-gift ranking for the shown user; handleGiftRankResult uses at most
        // the first three entries.
        giftViewModel.fetchReceivedGiftRanks(countries[0], profileUid, RankPeriod.MONTHLY, 0, 3)
                .observe(this, this::handleGiftRankResult);
    }

    /**
     * 处理俱乐部成员数据
     */
    private void loadClubMembers() {
        // Fan club members for the shown user; handleClubMemberResult keeps at most the first
        // three avatars.
        fansClubViewModel.fetchFans(profileUid, 3, 0)
                .observe(this, this::handleClubMemberResult);
    }

    /**
     * 处理直播间用户信息
     */
    private void loadLiveUserInfo() {
        // Room-scoped user info; with liveId 0 the request still goes out with that value.
        liveUserViewModel.fetchUserInfo(liveId, profileUid)
                .observe(this, this::handleLiveUserResult);
    }

    /**
     * Each strip is hidden when its list is null or empty; otherwise it is shown and its adapter
     * data is replaced.
     */
    private void bindMedals() {
        List<String> medals = userBase.getMedalListMedals();
        List<String> titles = userBase.getMedalListTitles();

        if (titles == null || titles.isEmpty()) {
            binding.listRecyclerView.setVisibility(View.GONE);
        } else {
            binding.listRecyclerView.setVisibility(View.VISIBLE);
            titleAdapter.setNewData(titles);
        }
        if (medals == null || medals.isEmpty()) {
            binding.bottomRecyclerView.setVisibility(View.GONE);
        } else {
            binding.bottomRecyclerView.setVisibility(View.VISIBLE);
            medalAdapter.setNewData(medals);
        }
    }

    /**
     * Chooses one of three ways to show the user's id. With no special id or no background URL,
     * the plain short id in controlContainer/labelTextL is shown. With a background and an SVGA
     * URL, titleBoldText is shown and the animation loads. With a background only, the image goes
     * behind subtitleBoldText.
     */
    private void bindSpecialId(UserBase mUser) {
        SpecialId specialId = mUser.getSpecialId();
        if (specialId == null) {
            binding.controlContainer.setVisibility(View.VISIBLE);
            binding.labelTextL.setVisibility(View.VISIBLE);
            binding.subtitleBoldText.setVisibility(View.GONE);
            binding.titleBoldText.setVisibility(View.GONE);
            binding.svgaAnimation.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(specialId.getBgUrl())) {
                binding.controlContainer.setVisibility(View.VISIBLE);
                binding.labelTextL.setVisibility(View.VISIBLE);
                binding.subtitleBoldText.setVisibility(View.GONE);
                binding.titleBoldText.setVisibility(View.GONE);
                binding.svgaAnimation.setVisibility(View.GONE);
            } else {
                // Hides every id view first so only the branch below decides what stays visible.
                binding.controlContainer.setVisibility(View.GONE);
                binding.labelTextL.setVisibility(View.GONE);
                binding.svgaAnimation.setVisibility(View.GONE);
                binding.titleBoldText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(specialId.getSvgaUrl())) {
                    binding.subtitleBoldText.setVisibility(View.GONE);
                    binding.titleBoldText.setVisibility(View.VISIBLE);
                    binding.svgaAnimation.setVisibility(View.VISIBLE);
                    binding.titleBoldText.setText(specialId.getDisplayCode());
                    // Color.parseColor throws IllegalArgumentException unless getColor is a color
                    // string it accepts, such as "#RRGGBB".
                    binding.titleBoldText.setTextColor(Color.parseColor(specialId.getColor()));
                    // titleBoldText shows the code until the animation is ready; playSpecialIdSvga
                    // then hides it and shows only the animation.
                    loadSpecialIdSvga(specialId);
                } else {
                    binding.subtitleBoldText.setVisibility(View.VISIBLE);
                    binding.titleBoldText.setVisibility(View.GONE);
                    binding.svgaAnimation.setVisibility(View.GONE);
                    ImageLoader imageLoader = new ImageLoader.Builder(activity).build();
                    imageLoader.loadBackground(specialId.getBgUrl(), binding.subtitleBoldText);
                    binding.subtitleBoldText.setText(specialId.getDisplayCode());
                    binding.subtitleBoldText.setTextColor(Color.parseColor(specialId.getColor()));
                }

            }
        }
    }

    /**
     * 处理礼物榜结果
     */
    private void handleGiftRankResult(ApiResult result) {
        // A failed or empty result leaves giftContribution unchanged, so the header keeps whatever
        // it showed before.
        if (!result.isSuccess()) {
            return;
        }
        // Unchecked cast: the data for this request is expected to be a List of GiftRank.
        List<GiftRank> giftRanks = (List<GiftRank>) result.getData();
        if (giftRanks == null || giftRanks.isEmpty()) {
            return;
        }
        Contribution c = new Contribution();
        // Fills first, second and third from indices 0 to 2 and ignores the rest; e.g. two ranks
        // set first and second and leave third null.
        for (int i = 0; i < giftRanks.size(); i++) {
            GiftRank giftRank = giftRanks.get(i);
            UserBase user = giftRank.getUser();
            if (i == 0) {
                c.setFirstUser(user);
            } else if (i == 1) {
                c.setSecondUser(user);
            } else if (i == 2) {
                c.setThirdUser(user);
            }
        }
        giftContribution = c;
        // Has no effect until user info has arrived and created userInfo.
        refreshContributionList();
    }

    /**
     * 处理俱乐部成员结果
     */
    private void handleClubMemberResult(ApiResult result) {

        if (!result.isSuccess()) {
            return;
        }
        // Only each member's head image is copied, into a fresh UserBase, so the header shows
        // avatars only for fan club members.
        ClubMember clubMember = (ClubMember) result.getData();
        if (clubMember == null) return;
        List<Fans> clubMembers = clubMember.getMembers();
        if (clubMembers == null || clubMembers.isEmpty()) {
            return;
        }
        Contribution c = new Contribution();
        for (int i = 0; i < clubMembers.size(); i++) {
            UserBase user = new UserBase();
            Fans fans = clubMembers.get(i);
            user.setAvatar(fans.getHead());
            if (i == 0) {
                c.setFirstUser(user);
            } else if (i == 1) {
                c.setSecondUser(user);
            } else if (i == 2) {
                c.setThirdUser(user);
            }
        }
        fansContribution = c;
        refreshContributionList();
    }

    /**
     * 处理直播间用户信息结果
     */
    private void handleLiveUserResult(ApiResult result) {
        // On failure the message is shown in a toast and the card still fades in; without
        // scheduleFadeIn the root would stay at alpha 0.
        if (!result.isSuccess()) {
            ToastUtils.showShort(getActivity(), result.getMessage());
            scheduleFadeIn();
            return;
        }

        // The data is passed on without a null check, and bindLiveUserInfo dereferences it at
        // once.
        LiveUserInfo liveUserInfo = (LiveUserInfo) result.getData();
        bindLiveUserInfo(liveUserInfo);
    }

    /**
     * Posting to the root runs the fade after the current message, once pending layout has been
     * handled; entranceShown stops a second call from restarting it.
     */
    private void scheduleFadeIn() {
        if (entranceShown || binding == null) return;
        binding.getRoot().post(this::fadeInContent);
    }

    /**
     * The icon, the following field and the RoomRefreshEvent change only on success, while the
     * server message is shown in both cases.
     */
    private void handleFollowStatus(boolean follow, ApiResult result) {
        if (result.isSuccess()) {
            setFollowSelected(follow);
            following = follow;
            EventBus.getDefault().post(new RoomRefreshEvent(follow, profileUid));
        }
        ToastUtils.showShort(getContext(), result.getMessage());
    }

    /**
     * Two banners side by side with 15 dp between them, each 180:56. Example: a 1080 px screen at
     * density 3 gives spacing 45, width (1080-45)/2 = 517 and height 517*56/180 = 160. Multiplying
     * before dividing keeps integer precision.
     */
    private void layoutBanners() {
        int spacing = DensityUtils.dpToPx(15);
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        int bannerW = (screenWidth - spacing) / 2;
        int bannerH = bannerW * 56 / 180;
        ViewGroup.LayoutParams llp = binding.backgroundLayoutU.getLayoutParams();
        llp.width = bannerW;
        llp.height = bannerH;
        binding.backgroundLayoutU.requestLayout();
        ViewGroup.LayoutParams rlp = binding.backgroundLayoutW.getLayoutParams();
        rlp.width = bannerW;
        rlp.height = bannerH;
        binding.backgroundLayoutW.requestLayout();
    }

    /**
     * Your own profile opens the medal index page with uid and token; another profile opens the
     * other-user page, adding the uid through appendUidIfLoggedIn.
     */
    private void onMedalItemClick(boolean isSelf, BaseQuickAdapter adapter, View view, int position) {
        String url, title;
        if (isSelf) {
            User user = UserManager.getInstance().getUser();
            String token = user.getToken();
            url = BaseUrlManager.getBaseUrl() + "/h5/medals/index.html";
            url = PageRouter.appendUidAndTokenOnly(url, profileUid, token);
            title = getString(2131755895);
        } else {
            url = BaseUrlManager.getBaseUrl() + "/h5/medals/other.html";
            url = PageRouter.appendUidIfLoggedIn(url, profileUid);
            title = getString(2131755797);
        }
        Intent intent = WebViewActivity.createIntentWithTitle(context, url, title);
        startActivity(intent);
    }

    /**
     * Same destination as onMedalItemClick, so titles and medals lead to one page.
     */
    private void onTitleItemClick(boolean isSelf, BaseQuickAdapter adapter, View view, int position) {
        String url, title;
        if (isSelf) {
            User user = UserManager.getInstance().getUser();
            String token = user.getToken();
            url = BaseUrlManager.getBaseUrl() + "/h5/medals/index.html";
            url = PageRouter.appendUidAndTokenOnly(url, profileUid, token);
            title = getString(2131755895);
        } else {
            url = BaseUrlManager.getBaseUrl() + "/h5/medals/other.html";
            url = PageRouter.appendUidIfLoggedIn(url, profileUid);
            title = getString(2131755797);
        }
        Intent intent = WebViewActivity.createIntentWithTitle(context, url, title);
        startActivity(intent);
    }

    /**
     * Routes a header tile tap by its type; the clan and fan club branches do nothing until
     * userBase has been loaded.
     */
    private void onHeaderItemClick(UserInfoHeaderType type) {
        if (type == UserInfoHeaderType.USER_INFO_MEDAL) {
            String url, title;
            if (isSelf()) {
                User user = UserManager.getInstance().getUser();
                String token = user.getToken();
                url = BaseUrlManager.getBaseUrl() + "/h5/medals/index.html";
                url = PageRouter.appendUidAndTokenOnly(url, profileUid, token);
                title = getString(2131755895);
            } else {
                url = BaseUrlManager.getBaseUrl() + "/h5/medals/other.html";
                url = PageRouter.appendUidIfLoggedIn(url, profileUid);
                title = getString(2131755797);
            }
            Intent intent = WebViewActivity.createIntentWithTitle(context, url, title);
            startActivity(intent);
        } else if (type == UserInfoHeaderType.USER_INFO_CLAN) {
            if (userBase == null) return;
            // A clan id of 0 means no clan here, so the family ranking opens instead of a family
            // page.
            if (userBase.getClanId() != 0) {
                startActivity(MyFamilyActivity.createJoinIntent(context, 0, userBase.getClanId()));
            } else {
                openFamilyRank();
            }
        } else if (type == UserInfoHeaderType.USER_INFO_FANS_CLUB) {
            if (userBase == null) return;
            FansClub fansClub = userBase.getFansGroup();
            // Without a fan group, the fan club ranking opens.
            if (fansClub != null) {
                startActivity(MyFansClubActivity.createIntent(context, fansClub.getFansGroupId()));
            } else {
                startActivity(FansClubRankActivity.newIntent(context));
            }
        } else if (type == UserInfoHeaderType.USER_INFO_CONTRIBUTION) {
            startActivity(ContributionActivity.newIntent(context, profileUid));
        }
    }

    /**
     * Builds the ranking URL with the logged-in user's uid and token, not profileUid; with no
     * logged-in user nothing opens.
     */
    private void openFamilyRank() {
        User user = UserManager.getInstance().getUser();
        if (user == null) return;
        long serverId = user.getUid();
        String token = user.getToken();
        String rankUrl = BaseUrlManager.getH5BaseUrl() + "/clan/index.html";
        rankUrl = PageRouter.appendUidAndToken(rankUrl, serverId, token);
        startActivity(FamilyRankActivity.createIntent(context, rankUrl));
    }

    private void openUserInfo() {
        startActivity(UserInfoActivity.createIntent(getContext(), profileUid));
    }

    /**
     * Rebuilds the three header tiles from userInfo each time; it is called by both contribution
     * handlers and by bindLiveUserInfo, so the last caller wins. Fan data is applied only when
     * present, while the gift contribution is always assigned, even when null.
     */
    private void refreshContributionList() {
        if (userInfo == null) return;
        List<UserInfoItem> data = new ArrayList<>();
        if (fansContribution != null) userInfo.setFansTop(fansContribution);
        if (userInfo != null) userInfo.setContribution(giftContribution);
        data.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_CLAN, userInfo));
        data.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_FANS_CLUB, userInfo));
        data.add(new UserInfoItem(UserInfoHeaderType.USER_INFO_CONTRIBUTION, userInfo));
        headerAdapter.setNewData(data);
    }

    private void openRichGrade() {
        startActivity(WebViewActivity.createIntent(getContext(), PageRouter.appendFullUserParams(BaseUrlManager.getH5BaseUrl() + "/activity/pages/richGrade/index.html")));
    }

    /**
     * Clears owner so a late download callback bails out, and unregisters EventBus to pair with
     * the register in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        entranceShown = false;
        EventBus.getDefault().unregister(this);
        owner = null;
    }

    /**
     * The follow result is observed with the fragment's lifecycle, so it is dropped once the
     * dialog is destroyed.
     */
    private void setFollow(boolean follow) {
        relationViewModel.follow(follow, profileUid).observe(this, result -> handleFollowStatus(follow, result));
    }

    /**
     * Order matters here: userBase must be assigned before the bind helpers, which read the field,
     * and userInfo must exist before bindClanInfo and refreshContributionList, which write into
     * it; scheduleFadeIn comes last so the card appears fully filled.
     */
    private void bindLiveUserInfo(LiveUserInfo liveUserInfo) {
        liveUserInfo.hasAdminPermission();
        canKick = liveUserInfo.hasKickPermission();
        canForbid = liveUserInfo.hasForbidPermission();
        userBase = liveUserInfo.getUserBase();
        UserDetail userDetail = liveUserInfo.getUserDetail();
        Relation relation = liveUserInfo.getRelation();
        // Missing relation counts as not blocked and not followed.
        blocked = relation != null && relation.black();
        if (userInfo == null) userInfo = new UserInfo();
        userInfo.setUserBase(userBase);
        bindSpecialId(userBase);
        String hostLevelUrl = liveUserInfo.getHostLevelUrl();
        // hostType picks which level widgets may show, and whether a level image URL exists picks
        // between closeIcon and shareIcon.
        if (TextUtils.isEmpty(hostLevelUrl)) {
            updateHostLevelVisibility(liveUserInfo.getHostType(), false);
        } else {
            ImageLoader imageLoader = new ImageLoader.Builder(context).build();
            imageLoader.load(hostLevelUrl, binding.closeIcon);
            updateHostLevelVisibility(liveUserInfo.getHostType(), true);
        }
        binding.gradientText.setText(userBase.getName());
        binding.labelTextL.setText(String.valueOf(userBase.getShortId()));
        // Both counts go through NumberFormatUtils.formatCount and the same string resource.
        binding.scoreBoldText.setText(String.format(getString(2131755513), NumberFormatUtils.formatCount(liveUserInfo.getFansCount())));
        binding.rankBoldText.setText(String.format(getString(2131755513), NumberFormatUtils.formatCount(liveUserInfo.getFollowCount())));
        binding.labelTextI.setVisibility(TextUtils.isEmpty(userBase.getCountry()) ? View.GONE : View.VISIBLE);
        binding.labelTextI.setText(userBase.getCountry());
        // userDetail is used without a null check; an empty bio falls back to a string resource.
        String desc = userDetail.getBio();
        if (TextUtils.isEmpty(desc)) {
            binding.countText.setText(2131755190);
        } else {
            binding.countText.setText(desc);
        }
        following = relation != null && relation.follow();
        boolean self = isSelf();
        binding.leftIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.topIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        binding.endIconN.setVisibility(self ? View.GONE : View.VISIBLE);

        updateOwnerButtons();
        bindClanInfo(liveUserInfo);
        setFollowSelected(following);
        bindGender();
        bindLevelIcons();
        bindAvatarDecor();
        bindMedals();
        bindRankTag();
        refreshContributionList();
        bindProfileBackground(userBase);
        scheduleFadeIn();
    }

    /**
     * hostType 0 hides all three; 1 shows closeIcon when a level image exists, otherwise
     * shareIcon; 2 shows only levelIcon; 3 combines 1 and 2. Any other value leaves the current
     * visibility unchanged.
     */
    private void updateHostLevelVisibility(int hostType, boolean hasLevelImage) {
        switch (hostType) {
            case 0:
                binding.closeIcon.setVisibility(View.GONE);
                binding.shareIcon.setVisibility(View.GONE);
                binding.levelIcon.setVisibility(View.GONE);
                break;
            case 1:
                binding.closeIcon.setVisibility(hasLevelImage ? View.VISIBLE : View.GONE);
                binding.shareIcon.setVisibility(hasLevelImage ? View.GONE : View.VISIBLE);
                binding.levelIcon.setVisibility(View.GONE);
                break;
            case 2:
                binding.closeIcon.setVisibility(View.GONE);
                binding.shareIcon.setVisibility(View.GONE);
                binding.levelIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.closeIcon.setVisibility(hasLevelImage ? View.VISIBLE : View.GONE);
                binding.shareIcon.setVisibility(hasLevelImage ? View.GONE : View.VISIBLE);
                binding.levelIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Compares the enum constant's name with the gender string, so a null, unknown or
     * differently-cased value hides the icon.
     */
    private void bindGender() {
        String gender = userBase.getGender();
        if (Gender.male.name().equals(gender)) {
            binding.tagIcon.setVisibility(View.VISIBLE);
            binding.tagIcon.setImageResource(2131166550);
        } else if (Gender.female.name().equals(gender)) {
            binding.tagIcon.setVisibility(View.VISIBLE);
            binding.tagIcon.setImageResource(2131166327);
        } else {
            binding.tagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The wealth grade icon is hidden when its URL is empty, but the load call still runs.
     */
    private void bindLevelIcons() {
        ImageLoaderHelper.loadImage(context, userBase.getLevelIcon(), binding.giftIcon);
        binding.endIconP.setVisibility(TextUtils.isEmpty(userBase.getCurrentWealthGradeIconUrl()) ? View.GONE : View.VISIBLE);
        ImageLoaderHelper.loadImage(context, userBase.getCurrentWealthGradeIconUrl(), binding.endIconP);

        if (TextUtils.isEmpty(userBase.getVipLevelIcon())) {
            binding.starIcon.setVisibility(View.GONE);
        } else {
            binding.starIcon.setVisibility(View.VISIBLE);
            ImageLoader imageLoader = new ImageLoader.Builder(context).build();
            imageLoader.load(userBase.getVipLevelIcon(), binding.starIcon);
        }
    }

    /**
     * A period other than the three handled keeps the view visible with its previous text;
     * Locale.ENGLISH keeps the rank digits in Western form in every locale.
     */
    private void bindRankTag() {
        RankTag rankTag = userBase.getRankTag();
        if (rankTag == null) {
            binding.rankTagText.setVisibility(View.GONE);
        } else {
            binding.rankTagText.setVisibility(View.VISIBLE);
            int rank = rankTag.getRank();
            RankPeriod period = rankTag.getPeriod();
            if (period == RankPeriod.DAILY) {
                binding.rankTagText.setText(String.format(Locale.ENGLISH, context.getString(2131756138), rank));
            } else if (period == RankPeriod.WEEKLY) {
                binding.rankTagText.setText(String.format(Locale.ENGLISH, context.getString(2131756140), rank));
            } else if (period == RankPeriod.MONTHLY) {
                binding.rankTagText.setText(String.format(Locale.ENGLISH, context.getString(2131756139), rank));
            }
        }
    }


    /**
     * Shoulder decorations show only when both URLs are present; otherwise the container becomes
     * INVISIBLE, keeping its space, and both players are cleared. An animated left shoulder gets a
     * 24 dp top margin, a static one 40 dp.
     */
    private void bindAvatarDecor() {
        binding.avatarView.setAvatarWithBorder(userBase.getHeadwear(), userBase.getAvatar());
        String leftShoulder = userBase.getLeftShoulder();
        String rightShoulder = userBase.getRightShoulder();
        if (TextUtils.isEmpty(leftShoulder) || TextUtils.isEmpty(rightShoulder)) {
            binding.bottomContainer.setVisibility(View.INVISIBLE);
            binding.backgroundLayoutU.clearVideo();
            binding.backgroundLayoutW.clearVideo();
        } else {
            // The cast assumes bottomContainer's parent supplies MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.bottomContainer.getLayoutParams();
            if (leftShoulder.endsWith(".svga") || leftShoulder.endsWith(".mp4")) {
                lp.topMargin = DensityUtils.dpToPx(24);
            } else {
                lp.topMargin = DensityUtils.dpToPx(40);
            }
            binding.bottomContainer.setVisibility(View.VISIBLE);
            loadBackground(leftShoulder, binding.backgroundLayoutU, false);
            loadBackground(rightShoulder, binding.backgroundLayoutW, false);
        }
    }

    /**
     * An empty map means no one is muted by the host; otherwise profileUid must be among the
     * values. Example: {1→100, 2→200} with profileUid 200 gives true.
     */
    private void refreshShutByHost() {
        if (guestMap != null) {
            if (guestMap.isEmpty()) {
                shutByHost = false;
            } else {
                shutByHost = guestMap.containsValue(profileUid);
            }
        }
    }

    /**
     * .svga and .mp4 URLs play inside the layout, bound to this fragment's lifecycle. Other URLs
     * are fetched as bitmaps, unless inMargin is true. The bitmap is applied only if the fragment
     * is still visible when it arrives.
     */
    private void loadBackground(String url, HybridBackgroundLayout layout, boolean inMargin) {
        if (url.endsWith(".svga")) {
            layout.bindLifecycle(this);
            layout.playUrl(url);
        } else if (url.endsWith(".mp4")) {
            layout.bindLifecycle(this);
            layout.playUrl(url);
        } else {
            // bindProfileBackground passes true only for animated URLs, so this early return does
            // not trigger on any call made in this class.
            if (inMargin) return;
            ImageLoader imageLoader = new ImageLoader.Builder(context).build();
            imageLoader.fetchBitmap(url, new ImageLoader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap resource) {
                    if (isVisible()) {
                        layout.setBackground(new BitmapDrawable(MangoApplication.getInstance().getResources(), resource));
                    }
                }
            });

        }
    }

    /**
     * An empty background clears playback and applies the plain theme at once. Otherwise the
     * footer color and VIP theme wait until the animation starts or the bitmap arrives. The VIP
     * theme applies when the VIP level is set and is not vip1. The name gradient is applied in
     * every case.
     */
    private void bindProfileBackground(UserBase user) {
        String bg = user.getProfileBgUrl();
        if (TextUtils.isEmpty(bg)) {
            binding.backgroundLayoutH.clearVideo();
            applyVipTheme(false);
        } else {
            if (bg.endsWith(".svga") || bg.endsWith(".mp4")) {
                binding.backgroundLayoutH.setListener(new HybridBackgroundLayout.PlaybackListener() {
                    @Override
                    public void onStart() {
                        // The callback may fire after the dialog is hidden, so views are touched
                        // only while it is visible.
                        if (!isVisible()) return;
                        if (TextUtils.isEmpty(user.getFooterColor())) {
                            binding.rightIcon.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            binding.rightIcon.setBackgroundColor(Color.parseColor(user.getFooterColor()));
                        }
                        Vip.Level vipLevel = user.getVipLevel();
                        if (vipLevel == null) applyVipTheme(false);
                        else applyVipTheme(vipLevel != Vip.Level.vip1);
                    }

                    @Override
                    public void onError() {

                    }
                });
                loadBackground(bg, binding.backgroundLayoutH, true);
            } else {
                ImageLoader imageLoader = new ImageLoader.Builder(context).build();
                imageLoader.fetchBitmap(bg, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap resource) {
                        if (!isVisible()) return;
                        binding.backgroundLayoutH.setBackground(new BitmapDrawable(MangoApplication.getInstance().getResources(), resource));
                        if (TextUtils.isEmpty(user.getFooterColor())) {
                            binding.rightIcon.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            binding.rightIcon.setBackgroundColor(Color.parseColor(user.getFooterColor()));
                        }
                        Vip.Level vipLevel = user.getVipLevel();
                        if (vipLevel == null) {
                            applyVipTheme(false);
                        } else {
                            applyVipTheme(vipLevel != Vip.Level.vip1);
                        }
                    }
                });
            }
        }
        // A default color is set first, so the gradient view has a fallback color before the
        // gradient list is applied.
        List<String> colors = user.getNameColor();
        binding.gradientText.setDefTextColor(getResources().getColor(2131034161));
        binding.gradientText.setGradientColor(colors);
    }

    /**
     * Switches every themed icon and text color between paired VIP and plain resources; it does
     * nothing while the fragment is not visible.
     */
    private void applyVipTheme(boolean vip) {
        if (!isVisible()) return;
        binding.labelTextK.setCompoundDrawablesRelativeWithIntrinsicBounds(vip ? 2131166790 : 2131166787, 0, 0, 0);
        binding.labelTextK.setTextColor(vip ? Color.WHITE : Color.BLACK);
        binding.endIconN.setImageResource(vip ? 2131166785 : 2131166784);
        // The crown keeps the admin/non-admin split chosen in initViews and only switches the VIP
        // variant.
        if (userAdmin)
            binding.crownIcon.setImageResource(vip ? 2131166832 : 2131166831);
        else binding.crownIcon.setImageResource(vip ? 2131166604 : 2131166603);
        binding.leftIcon.setImageResource(vip ? 2131166812 : 2131166811);
        binding.topIcon.setImageResource(vip ? 2131166217 : 2131166216);
        binding.playIcon.setImageResource(vip ? 2131166487 : 2131166486);
        binding.badgeIcon.setImageResource(vip ? 2131166249 : 2131166248);
        binding.controlContainer.setBackgroundResource(vip ? 2131165665 : 2131165664);
        binding.labelTextL.setTextColor(vip ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        binding.labelTextI.setBackgroundResource(!vip ? 2131165664 : 2131165665);
        binding.labelTextI.setCompoundDrawablesRelativeWithIntrinsicBounds(vip ? 2131166522 : 2131166520, 0, 0, 0);
        binding.labelTextI.setTextColor(vip ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        binding.scoreBoldText.setTextColor(vip ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        binding.rankBoldText.setTextColor(vip ? getResources().getColor(2131034477) : getResources().getColor(2131034161));
        medalAdapter.setHighlighted(vip);
    }

    private void showProfileSettings() {
        // live is dereferenced here through secretOn(), so the popup needs the Live argument to be
        // present.
        ProfileSettingPopw profileSettingPopw = new ProfileSettingPopw(getActivity(), live, userAdmin, canKick, canForbid, blocked, live.secretOn(), isCurrentUserAnchor(), isAnchor());
        profileSettingPopw.setLiveId(liveId);
        profileSettingPopw.setTargetUid(profileUid);
        int marginLevel = 0;
        int y = DensityUtils.dpToPx(12);

        // In right-to-left layouts the x offset is shifted left by the crown icon's width; the
        // popup appears under crownIcon, raised by 12 dp.
        int direction = context.getResources().getConfiguration().getLayoutDirection();
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            marginLevel = -binding.crownIcon.getWidth();
        }
        profileSettingPopw.showAsDropDown(binding.crownIcon, marginLevel, -y);
    }

    private void showReportDialog() {
        ReportDialog dialog = ReportDialog.newInstance(profileUid);
        dialog.show(getChildFragmentManager(), "reportDialog");
    }

    /**
     * Builds the chat target from the loaded userBase, with wealth and VIP icon URLs as labels; it
     * does nothing until user info has loaded.
     */
    private void openChat() {
        if (userBase == null) return;
        ChatUser chatUser = new ChatUser();
        chatUser.setId(userBase.getUid());
        chatUser.setName(userBase.getName());
        chatUser.setAvatar(userBase.getAvatar());
        chatUser.setGender(userBase.getGender());
        chatUser.setNameColor(userBase.getNameColor());
        chatUser.setLabels(Arrays.asList(userBase.getCurrentWealthGradeIconUrl(), userBase.getVipLevelIcon()));
        ChatDialog dialog = ChatDialog.newInstance(liveId, chatUser);
        dialog.show(getChildFragmentManager(), "chatDetailMsgDialog");
    }

    /**
     * Dereferences the current user without a null check, unlike isCurrentUserAnchor.
     */
    private boolean isSelf() {
        return UserManager.getInstance().getUser().getUid() == profileUid;
    }

    private void setFollowSelected(boolean follow) {
        binding.leftIcon.setSelected(follow);
    }

    private boolean isAnchor() {
        return anchorUid == profileUid;
    }

    /**
     * True only for the four- and nine-seat camera party types.
     */
    private boolean isCamPartyRoom() {
        return partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal() ||
                partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
    }

    /**
     * Button layout computed from guest seat membership. Self: frameContainer shown and nameText
     * hidden. linearContainer shows when not a manager and seated, and endIconO also needs a
     * camera party room. Other user: an admin who is not a manager gets frameContainer, with
     * linearContainer when the user is seated and nameText when not; everyone else sees none of
     * these.
     */
    private void updateOwnerButtons() {
        if (isSelf()) {
            binding.frameContainer.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.GONE);
            binding.linearContainer.setVisibility(!isManager && isOnGuestSeat() ? View.VISIBLE : View.GONE);
            binding.endIconO.setVisibility(!isManager && isOnGuestSeat() && isCamPartyRoom() ? View.VISIBLE : View.GONE);
        } else {
            binding.endIconO.setVisibility(View.GONE);
            if (userAdmin) {
                if (isManager) {
                    binding.frameContainer.setVisibility(View.GONE);
                    binding.linearContainer.setVisibility(View.GONE);
                    binding.nameText.setVisibility(View.GONE);
                } else {
                    binding.frameContainer.setVisibility(View.VISIBLE);
                    binding.linearContainer.setVisibility(isOnGuestSeat() ? View.VISIBLE : View.GONE);
                    binding.nameText.setVisibility(isOnGuestSeat() ? View.GONE : View.VISIBLE);
                }
            } else {
                binding.frameContainer.setVisibility(View.GONE);
                binding.nameText.setVisibility(View.GONE);
                binding.linearContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the clan into userInfo only when both exist, so refreshContributionList can show it
     * in the clan tile.
     */
    private void bindClanInfo(LiveUserInfo liveUserInfo) {
        Family clan = liveUserInfo.getClanInfo();
        liveUserInfo.getUserBase().getFansGroup();
        if (clan != null && userInfo != null) {
            userInfo.setClanInfo(clan);
        }

    }

    private boolean isCurrentUserAnchor() {
        User currentUser = UserManager.getInstance().getUser();
        if (currentUser == null) return false;
        return currentUser.getUid() == anchorUid;
    }

    /**
     * Asks the server about the follow action first: S_OK acts at once, S_TIPS asks the user for
     * confirmation with the server's message, and any other code does nothing.
     */
    private void toggleFollow(String action) {
        relationViewModel.isClubMember(action, profileUid)
                .observe(this, result -> handleFollowResult(action, result));
    }

    private void handleFollowResult(String action, ApiResult result) {
        ResultCode code = result.getCode();
        if (code == ResultCode.S_OK) {
            handleReminderAction(action);
        } else if (code == ResultCode.S_TIPS) {
            showReminderDialog(action, result.getMessage());
        }
    }

    /**
     * Only "unfollow" leads to a request; any other action string is ignored.
     */
    private void handleReminderAction(String action) {
        switch (action) {
            case "unfollow":
                setFollow(false);
                break;
        }
    }

    /**
     * Shown through the parent fragment manager, while the other confirmation and toast dialogs
     * here use the child manager.
     */
    private void showVideoOnHint() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(2131755987));
        confirmDialog.setOnConfirmClickListener(v -> onVideoOnConfirmed(confirmDialog, v));
        confirmDialog.setOnCancelClickListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.show(getParentFragmentManager(), "video_on_hint_dialog");
    }

    /**
     * Selects the camera button before the request; handleLockResult reverts it on failure.
     */
    private void onVideoOnConfirmed(ConfirmDialog dialog, View view) {
        binding.endIconO.setSelected(true);
        toggleSeatState(true);
        dialog.dismissAllowingStateLoss();
    }

    /**
     * The confirm path runs the same handleReminderAction as a direct S_OK result.
     */
    private void showReminderDialog(String action, String message) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(message);
        confirmDialog.setOnConfirmClickListener(view -> onUnfollowConfirmed(action, confirmDialog, view));
        confirmDialog.setOnCancelClickListener(view -> confirmDialog.dismiss());
        confirmDialog.show(getChildFragmentManager(), "reminder_dialog");
    }

    private void onUnfollowConfirmed(String action, ConfirmDialog dialog, View view) {
        handleReminderAction(action);
        dialog.dismiss();
    }

    /**
     * Clears and rebuilds guestUids from guestSeatMap on every update, skipping seats whose user
     * is null, so uids from the previous layout never linger.
     */
    private void syncGuestUids() {
        if (guestUids != null) {
            guestUids.clear();
            if (guestSeatMap != null && !guestSeatMap.isEmpty()) {
                Set<Integer> guestKeys = guestSeatMap.keySet();
                for (Integer i : guestKeys) {
                    GuestLiveUser user = guestSeatMap.get(i);
                    if (user != null) {
                        guestUids.put(i, user.getUid());
                    }
                }
            }
        }
    }

    /**
     * Reads only guestUids, so it reflects the last GuestSeat update, not live user info.
     */
    private boolean isOnGuestSeat() {
        if (guestUids == null || guestUids.isEmpty()) return false;
        return guestUids.containsValue(profileUid);
    }

    /**
     * Replaces the map reference from the seat update, then re-derives uids before recomputing the
     * buttons, because updateOwnerButtons reads guestUids.
     */
    private void updateGuestSeats(GuestSeat seat) {
        guestSeatMap = seat.getGuestSeatMap();
        syncGuestUids();
        updateOwnerButtons();
    }

    /**
     * The result is handled by handleMuteResult with the same mute flag.
     */
    private void setUserMuted(long uid, boolean mute) {
        audioViewModel.sendMute(liveId, mute, uid).observe(this, result -> handleMuteResult(mute, result));
    }

    /**
     * Calls sendKick; handleBanResult swaps the seat buttons for nameText on success.
     */
    private void updateSeatStatus(long uid) {
        audioViewModel.sendKick(liveId, uid).observe(this, result -> handleBanResult(result));
    }

    /**
     * handleLockResult receives the requested state so a failure can restore the opposite
     * selection.
     */
    private void toggleSeatState(boolean open) {
        audioViewModel.sendPartyVideoOn(liveId, open).observe(this, result -> handleLockResult(open, result));
    }

    public void setExtraCallback(ProfileCallback callback) {
    }

    /**
     * Success assumes the user left the seat: linearContainer hides and nameText shows. Failure
     * shows the server message.
     */
    private void handleBanResult(ApiResult result) {
        if (result.isSuccess()) {
            binding.linearContainer.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.VISIBLE);
        } else {
            replaceToast(result.getMessage());
        }
    }

    /**
     * Success publishes the new state to speakerStatus, which setSeatSelected also observes, then
     * dismisses; failure restores the selection to !open and toasts.
     */
    private void handleLockResult(boolean open, ApiResult result) {
        if (result.isSuccess()) {
            audioViewModel.speakerStatus.setValue(open);
            dismissAllowingStateLoss();
        } else {
            binding.endIconO.setSelected(!open);
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    /**
     * The server message is shown whether the request succeeded or failed.
     */
    private void handleForbidResult(ApiResult result) {
        if (result.isSuccess()) {
            replaceToast(result.getMessage());
        } else {
            replaceToast(result.getMessage());
        }
    }

    /**
     * On success shutByHost becomes !mute and the icon is refreshed; failure only shows the
     * message.
     */
    private void handleMuteResult(boolean mute, ApiResult result) {
        if (result.isSuccess()) {
            shutByHost = !mute;
            refreshMuteState();
        } else {
            replaceToast(result.getMessage());
        }
    }

    /**
     * True only while the fragment is attached with a live view, binding and activity, and its
     * owner is not destroyed; the async SVGA path checks it before and after decoding.
     */
    private boolean isPageAlive() {
        return owner != null
                && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED
                && isAdded()
                && getView() != null
                && binding != null
                && activity != null;
    }

    public interface ProfileCallback {
    }

    /**
     * Animates alpha to 1 and translation to 0 over 120 ms; cancelling first stops any animation
     * still running on the root.
     */
    private void fadeInContent() {
        if (!isAdded() || binding == null || entranceShown) return;
        entranceShown = true;
        binding.getRoot().animate().cancel();
        binding.getRoot().animate()
                .alpha(1f).translationY(0f)
                .setDuration(120).start();
    }

    /**
     * The Boolean is unboxed by setSelected, so speakerStatus must not emit null.
     */
    private void setSeatSelected(Boolean status) {
        binding.endIconO.setSelected(status);
    }

    /**
     * Sends sendInvite for the given user; handleForbidResult shows the server message either way.
     */
    private void kickGuest(long uid) {
        audioViewModel.sendInvite(liveId, uid).observe(this, result -> handleForbidResult(result));
    }

    /**
     * Requests the live permissions with a rationale; a grant leads to the same confirmation as
     * the already-granted path, and a denial shows a toast.
     */
    private void showPermissionDialog() {
        PermissionDialogBuilder builder = PermissionDialogBuilder.with(activity);
        builder.permissions(PermissionUtils.getLivePermissions());
        builder.rationale(getString(2131756013));
        builder.showRationale(true);
        // 权限获取成功
        builder.onGranted(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showVideoOnHint();
                // Function0<Unit> from Java must return a value, and null is returned in place of
                // Unit.
                return null;
            }
        });
        // 权限获取失败
        builder.onDenied(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showToast(getString(2131755952));
                return null;
            }
        });
        builder.request();
    }

    /**
     * Removes any existing toast dialog synchronously with commitNow before showing a new one
     * under the same tag, so only one is ever attached and the next lookup finds the latest.
     */
    private void replaceToast(String msg) {
        FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag("ToastDialog");
        if (f != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(f);
            ft.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(msg).show(getChildFragmentManager(), "ToastDialog");
    }

    /**
     * Host-mute for another user is recomputed from the new map; for your own profile shutByHost
     * stays whatever the other observers set.
     */
    private void onGuestMapChanged(LinkedHashMap guestMap) {
        this.guestMap = guestMap;
        if (!isSelf()) refreshShutByHost();
        refreshMuteState();
    }

    /**
     * Both mute flags are overwritten from the floating window state before the icon is refreshed.
     */
    private void onFloatingChanged(AudioFloating audioFloating) {
        shutByHost = audioFloating.isShutByHost();
        shutBySelf = audioFloating.isShutBySelf();
        refreshMuteState();
    }

    /**
     * On your own profile the icon is selected if either flag is set, e.g. shutByHost false with
     * shutBySelf true gives selected; for another user only shutByHost counts.
     */
    private void refreshMuteState() {
        if (isSelf()) {
            if (shutByHost) {
                binding.followIcon.setSelected(true);
            } else if (shutBySelf) {
                binding.followIcon.setSelected(true);
            } else {
                binding.followIcon.setSelected(false);
            }
        } else binding.followIcon.setSelected(shutByHost);
    }

    /**
     * The first value is the current state delivered on observe and stays silent; later changes to
     * true show the host-mute toast.
     */
    private void onShutByHost(Boolean status) {
        shutByHost = status;
        if (firstLoad) firstLoad = false;
        else {
            if (status) {
                replaceToast(getString(2131755118));
            }
        }
        refreshMuteState();
    }

    private void onShutBySelf(Boolean status) {
        shutBySelf = status;
        refreshMuteState();
    }

    /**
     * Same visibility table as updateOwnerButtons, but it takes seat presence from the
     * getSoundEnabled observer's value instead of looking up guestUids; whichever of the two runs
     * last decides the buttons.
     */
    private void bindSeatButtons(Boolean hasSeat) {
        if (isSelf()) {
            binding.frameContainer.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.GONE);
            binding.linearContainer.setVisibility(!isManager && hasSeat ? View.VISIBLE : View.GONE);
            binding.endIconO.setVisibility(!isManager && hasSeat && isCamPartyRoom() ? View.VISIBLE : View.GONE);

        } else {
            binding.endIconO.setVisibility(View.GONE);
            if (userAdmin) {
                if (isManager) {
                    binding.frameContainer.setVisibility(View.GONE);
                    binding.nameText.setVisibility(View.GONE);
                    binding.linearContainer.setVisibility(View.GONE);
                } else {
                    binding.frameContainer.setVisibility(View.VISIBLE);
                    binding.nameText.setVisibility(hasSeat ? View.GONE : View.VISIBLE);
                    binding.linearContainer.setVisibility(hasSeat ? View.VISIBLE : View.GONE);
                }
            } else {
                binding.frameContainer.setVisibility(View.GONE);
                binding.nameText.setVisibility(View.GONE);
                binding.linearContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes the local SVGA file and renders it with the display code drawn into the "Number"
     * dynamic slot; the page is checked both before and after decoding because completion is
     * asynchronous.
     */
    private void playSpecialIdSvga(File file, SpecialId specialId) {
        if (!isPageAlive()) return;
        try {
            FileInputStream fis = new FileInputStream(file);
            SVGAParser.Companion.shareParser().decodeFromInputStream(fis, specialId.getSvgaUrl(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (videoItem == null) return;
                    if (!isPageAlive()) return;
                    SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    TextPaint paint = new TextPaint();
                    paint.setColor(Color.parseColor(specialId.getColor()));
                    // Text size is in pixels and uses the color and condensed font from assets; a
                    // bad color string makes parseColor throw inside the callback.
                    paint.setTextSize(95);
                    AssetManager assetManager = activity.getAssets();
                    Typeface typeFace = Typeface.createFromAsset(assetManager, "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
                    paint.setTypeface(typeFace);
                    dynamicItem.setDynamicText(specialId.getDisplayCode(), paint, "Number");
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicItem);
                    // Hides every other id view so only the animation remains visible.
                    binding.controlContainer.setVisibility(View.GONE);
                    binding.labelTextL.setVisibility(View.GONE);
                    binding.subtitleBoldText.setVisibility(View.GONE);
                    binding.titleBoldText.setVisibility(View.GONE);
                    binding.svgaAnimation.setVisibility(View.VISIBLE);
                    binding.svgaAnimation.setImageDrawable(svgaDrawable);
                    binding.svgaAnimation.startAnimation();
                }

                @Override
                public void onError() {
                }
            }, true, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for the SVGA in the resource directory and plays it at once if cached. Otherwise it
     * downloads the file and plays it from the returned local path, falling back to the expected
     * path. An empty computed path skips the animation entirely.
     */
    private void loadSpecialIdSvga(SpecialId specialId) {
        String targetDir = StoragePaths.getResourcePath();
        String fileName = DownloadFileUtils.INSTANCE.buildFilePath(specialId.getSvgaUrl(), targetDir, false);
        if (TextUtils.isEmpty(fileName)) return;
        File file = new File(fileName);
        if (!file.exists()) {
            FileDownloader.getInstance().downloadWithListener(specialId.getSvgaUrl(), targetDir, new DownloadListener2() {
                @Override
                public void onDownloadStart(@NonNull String url, long totalSize, long downloadedSize) {

                }

                @Override
                public void onDownloadSuccess(@NonNull String url, @Nullable Uri uri, @Nullable String localPath) {
                    // The download can finish after the view is gone, so a cleared or destroyed
                    // owner drops the result.
                    if (owner == null || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
                    File localFile = TextUtils.isEmpty(localPath) ? file : new File(localPath);
                    if (localFile.exists()) playSpecialIdSvga(localFile, specialId);
                }

                @Override
                public void onDownloadFailure(@NonNull String url, @Nullable String errorMessage) {

                }
            });
        } else {
            playSpecialIdSvga(file, specialId);
        }
    }

    /**
     * Dispatches clicks by view id. The id label copies the short id to the clipboard. text_t
     * hands userBase to the listener, and tag_icon dismisses, then opens the user page. icon_left
     * follows directly, or runs the unfollow pre-check when already following.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crown_icon:
                showProfileSettings();
                break;
            case R.id.icon_list:
                showReportDialog();
                break;
            case R.id.label_text_i:
                if (userBase != null) {
                    ClipboardUtils.copyText(context, "mangoId", String.valueOf(userBase.getShortId()));
                    ToastUtils.showShort(context, 2131755350);
                }
                break;
            case R.id.icon_go:
                openChat();
                break;
            case R.id.text_t:
                if (listener != null && userBase != null) {
                    listener.onUserClick(userBase);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tag_icon:
                dismissAllowingStateLoss();
                openUserInfo();
                break;
            case R.id.icon_yellow:
                openRichGrade();
                break;

            case R.id.icon_left:
                if (following) toggleFollow("unfollow");
                else setFollow(true);
                break;
            default:
                break;

        }
    }
}
