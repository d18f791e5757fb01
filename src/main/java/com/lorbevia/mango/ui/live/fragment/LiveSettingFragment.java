/*
 * Collects the settings a host picks before going live and starts the broadcast. The tab pager
 * sets liveType: 0 is video live and 1 is the party (audio) room. Each tab switch runs
 * onLiveTypeChanged, which reloads the title, cover, tag and price lists either from the
 * LivePrepare or from its PartyPrepareConfig, and edits are written back to the same place. The
 * start button calls onStartLiveClick, then after a 500 ms delay subscribeLiveConfig, which sends
 * buildLiveOnConfig through LiveViewModel.startLive. startLive then either posts the result to the
 * activity-scoped LiveViewModel or opens AudioPushActivity. initView must run before initViews,
 * because initViews uses the adapters and prepare that initView sets up.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.beauty.assets.BeautyJson;
import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.mango.R;
import com.lorbevia.mango.beauty.BeautyDialog2;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.AudioBackground;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.Auditing;
import com.lorbevia.mango.data.model.Banner;
import com.lorbevia.mango.data.model.CoverLabel;
import com.lorbevia.mango.data.model.Guidance;
import com.lorbevia.mango.data.model.LIveGuidePosition;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveOnConfig;
import com.lorbevia.mango.data.model.LiveOnData;
import com.lorbevia.mango.data.model.LiveOption;
import com.lorbevia.mango.data.model.LivePrepare;
import com.lorbevia.mango.data.model.LiveTag;
import com.lorbevia.mango.data.model.LiveTaskRoomType;
import com.lorbevia.mango.data.model.PartyPrepareConfig;
import com.lorbevia.mango.data.model.PartySeatSetting;
import com.lorbevia.mango.data.model.PrivitePrice;
import com.lorbevia.mango.data.model.SeatModeEnum;
import com.lorbevia.mango.data.model.TimeCharge;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.data.repository.UnreadPointRepo;
import com.lorbevia.mango.databinding.FragmentLiveSettingBinding;
import com.lorbevia.mango.databinding.ViewstubAudioLiveGuideBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.event.PingEvent;
import com.lorbevia.mango.event.PrepareEvent;
import com.lorbevia.mango.event.MutedEvent;
import com.lorbevia.mango.event.EffectEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.loader.BannerLoader;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.loader.image.ImageLoaderHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.audio.adapter.PartySettingAdapter;
import com.lorbevia.mango.ui.audio.dialog.AudioBackgroundDialog;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.adapter.LiveTypeTabAdapter;
import com.lorbevia.mango.ui.live.adapter.TimeChargeAdapter;
import com.lorbevia.mango.ui.live.dialog.AudioRevenueRatioDialog;
import com.lorbevia.mango.ui.live.dialog.LiveGuideDialog;
import com.lorbevia.mango.ui.live.dialog.SelectTagDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.ChoosePhotoDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.FileUploadViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.SelectTagViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Handles clicks for the views wired in bindListeners, routing them through onClick by view id.
 * Other views get lambdas set in initViews.
 */
public class LiveSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set to null in onDestroyView. Only updateProportionText, showBeanShareTip and
     * adjustBeanShareMargin check it for null; every other method assumes the view is alive.
     */
    private FragmentLiveSettingBinding binding;
    /**
     * Bound to the layout that initViews inflates from binding.viewStub. bindListeners and the
     * bean-share tip methods dereference it, so it must be bound before they run.
     */
    private ViewstubAudioLiveGuideBinding audioGuideBinding;
    /**
     * Created in initSeatList. Each seat click replaces its data with a freshly built list from
     * buildSeatSettings.
     */
    private PartySettingAdapter seatAdapter = null;
    /**
     * Read from the "live_prepare_data" argument and may be null, so most methods return early
     * without it. Title, cover and tag edits are written into it, or into its PartyPrepareConfig
     * when on the party tab.
     */
    private LivePrepare prepare;
    /**
     * Taken from the "certified_type" argument, default 0. initTabs uses it to pick the first tab:
     * 0 lets appConfs decide, 2 selects the party tab, and any other value selects the video tab.
     */
    private int certifiedType;
    /**
     * 0 for video live, 1 for party room. Only onPageSelected changes it, so it stays 0 until a
     * page is selected.
     */
    private int liveType;
    /**
     * Either a named text tag or an unnamed cover-label tag (see updateTagView). When it is null,
     * buildLiveOnConfig sends no tag.
     */
    private LiveTag liveTag;
    /**
     * Cover URL for the current tab. refreshCover reloads it on tab switches and setCoverImage
     * sets it after an upload.
     */
    private String coverUrl;
    /**
     * Digits typed into verifyCodeView. updateStartButton needs exactly 4 characters before
     * password mode can start.
     */
    private String password;
    /**
     * Id of the picked party background. 0 means none was picked, and buildLiveOnConfig then
     * leaves it out of LiveOption.
     */
    private long bgId = 0;
    /**
     * Seat layout of the party room, compared against SeatModeEnum seat modes. The party config in
     * initView and seat clicks in initSeatList overwrite the default.
     */
    private int seatMode = SeatModeEnum.SEAT_CAM_NINE.getSeatMode();
    /**
     * Ordinal of AudioConfig.PartyRoomType. Together with seatMode it decides which seat entry
     * buildSeatSettings marks as selected.
     */
    private int partyRoomType = AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal();

    /**
     * Static, so every instance of this fragment shares it and it outlives the fragment. It is set
     * from the party config in initView and from AudioViewModel in onBeanChanged, shown as a
     * percentage, and sent in LiveOption.
     */
    private static long proportion = 0;
    /**
     * Party background URL, loaded into firstImage by loadBgImage.
     */
    private String bgUrl;
    /**
     * Last effect received through EffectEvent. It is only used to build the beauty log when the
     * beauty UI closes, and may be null if no event arrived.
     */
    private Sticker beautyEffect;
    /**
     * Read once in initView. When it is null, host call is off, the bean-share tip is not shown
     * and initTabs does not choose a tab.
     */
    private AppConfs appConfs;

    /**
     * The same list instance is cleared and refilled by loadPriceOptions and handed to
     * priceAdapter. onPriceItemClick indexes it by adapter position, so the two must stay in step.
     */
    private List<TimeCharge> priceList;
    /**
     * Shared with periodAdapter in the same way. loadPeriodPrices refills it and onPeriodItemClick
     * indexes it by position.
     */
    private List<TimeCharge> periodPriceList;

    private LiveViewModel liveViewModel;
    private MiscViewModel miscViewModel;
    private FileUploadViewModel fileUploadViewModel;
    private TimeChargeAdapter priceAdapter;
    private TimeChargeAdapter periodAdapter;
    private List<Banner> banners;
    /**
     * Kept so that onTagSelected can dismiss the dialog once a tag comes back through
     * SelectTagViewModel.
     */
    private SelectTagDialog selectTagDialog;

    /**
     * The tag tip popup shown by showTagTip. dismissTagPopup sets it back to null after dismissing
     * it.
     */
    private PopupWindow popupWindow;
    /**
     * First entry of the live guide response. It is clicked to open its page and drives
     * firstSvgaImage visibility on the video tab.
     */
    private Guidance guidance;

    private ImagePicker photoPicker;
    private FragmentActivity activity;
    /**
     * Room kind the live task applies to, compared with LiveTaskRoomType names (ALL, LIVE, ROOM).
     */
    private String liveTaskTag;

    /**
     * Packs the prepare data and deviceType into the arguments that initView reads back.
     * deviceType ends up as certifiedType.
     */
    public static LiveSettingFragment newInstance(LivePrepare prepare, int deviceType) {
        Bundle args = new Bundle();
        args.putParcelable("live_prepare_data", prepare);
        args.putInt("certified_type", deviceType);
        LiveSettingFragment fragment = new LiveSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //init state by default values which have got
    private void initState() {
        // Flag 0 loads the video-live values, matching liveType's starting value. Later tab
        // switches repeat these loads with the real type through onLiveTypeChanged.
        int flag = 0;
        initTag(flag);
        refreshTitle(flag);
        refreshCover(flag);
        loadPeriodPrices(flag);
        loadPriceOptions(flag);
    }

    /**
     * Shows proportion as a percentage, for example 30 becomes "30%". Locale.ENGLISH keeps the
     * digits ASCII whatever the device locale. Visibility changes only when appConfs is loaded;
     * otherwise the view keeps its current state.
     */
    private void updateProportionText() {
        if (binding == null) {
            return;
        }

        if (appConfs != null) {
            binding.secondText.setVisibility(appConfs.isDisableBeanShare() ? View.GONE : View.VISIBLE);
        }
        binding.secondText.setText(String.format(Locale.ENGLISH, "%d%%", proportion));
    }

    /**
     * Dismisses the chooser, then opens the gallery through photoPicker. The picked file comes
     * back through onActivityResult to the PickCallback set in initView, which uploads it.
     */
    private void onCameraPhotoChosen(ChoosePhotoDialog dialog, View v) {
        dialog.dismiss();
        photoPicker.openGallery(true);
    }

    /**
     * A tag without a name comes from a cover label (see initTag), so its label image is shown
     * instead of text. A named tag shows its name. A null liveTag leaves both views as they are.
     */
    private void updateTagView() {
        if (liveTag != null) {
            if (TextUtils.isEmpty(liveTag.getName())) {
                binding.thirdText.setVisibility(View.GONE);
                binding.sixthImage.setVisibility(View.VISIBLE);
                new ImageLoader.Builder(activity)
                        .build()
                        .load(liveTag.getCoverLabelUrl(), binding.sixthImage);

            } else {
                binding.thirdText.setVisibility(View.VISIBLE);
                binding.sixthImage.setVisibility(View.GONE);
                binding.thirdText.setText(liveTag.getName());
            }
        }

    }

    /**
     * Runs from initData. The task entry is shown only when prepare marks a live task and its tag
     * fits the current tab: ALL fits both tabs, LIVE only video and ROOM only the party room. For
     * example, tag "LIVE" with liveType 1 hides the entry. An empty tag returns before the icon
     * and the unread dot are touched.
     */
    private void updateTaskEntry() {
        if (prepare != null) {
            if (prepare.isLiveTask()) {
                liveTaskTag = prepare.getLiveTaskTag();
                if (TextUtils.isEmpty(liveTaskTag)) {
                    return;
                }
                boolean all = liveTaskTag.equals(LiveTaskRoomType.ALL.name());
                if (liveType == 0) {
                    boolean live = liveTaskTag.equals(LiveTaskRoomType.LIVE.name());
                    binding.secondLayout.setVisibility(live || all ? View.VISIBLE : View.GONE);
                } else {
                    boolean room = liveTaskTag.equals(LiveTaskRoomType.ROOM.name());
                    binding.secondLayout.setVisibility(room || all ? View.VISIBLE : View.GONE);
                }
                loadSvga(binding.secondSvgaImage, prepare.getLiveTaskIcon());
            } else {
                binding.secondLayout.setVisibility(View.GONE);
            }

            // Flag kept per user id in UnreadPointRepo. onTaskClick clears it and hides
            // fourthImage.
            boolean hasRead = UnreadPointRepo.INSTANCE.isTaskCompleteUnRead(currentUid());
            binding.fourthImage.setVisibility(hasRead ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns 0 when no user is logged in, so later URLs and repo keys get uid 0.
     */
    private Long currentUid() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getUid() :(Long) 0L;
    }

    /**
     * Only the ticket-price and password radios count as a ticket here. Per-period pricing gives
     * ticketOpen false.
     */
    private void onLiveStreamReady(@androidx.annotation.NonNull ApiResult result) {
        if (prepare == null) {
            return;
        }
        boolean hasTicket = binding.thirdRadioButton.isChecked() || binding.firstRadioButton.isChecked();
        startLive(result, hasTicket, prepare.getPushStreamUrl(), prepare.getRtcPushStreamUrl());
    }

    /**
     * Uses screen coordinates plus size, so the view must already be laid out. This is why
     * maybeShowGuide posts the call.
     */
    private LIveGuidePosition getViewPosition(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new LIveGuidePosition(location, view.getWidth(), view.getHeight());
    }

    /**
     * Builds a new list of seven entries in a fixed order (cam nine, cam four, two, nine, twelve,
     * fifteen, cam thirty) and marks at most one as selected. For example, a normal room with the
     * SEAT_TWELVE seat mode selects only "twelve". If seatMode matches none of the checked modes,
     * nothing is selected.
     */
    private List<PartySeatSetting> buildSeatSettings() {
        List<PartySeatSetting> seats = new ArrayList<>();
        PartySeatSetting camNine = SeatModeEnum.SEAT_CAM_NINE.getCamSeatSetting(AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal());
        PartySeatSetting camFour = SeatModeEnum.SEAT_CAM_FOUR.getCamSeatSetting(AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal());
        PartySeatSetting two = SeatModeEnum.SEAT_TWO.getSeatSetting();
        PartySeatSetting nine = SeatModeEnum.SEAT_NINE.getSeatSetting();
        PartySeatSetting twelve = SeatModeEnum.SEAT_TWELVE.getSeatSetting();
        PartySeatSetting fifteen = SeatModeEnum.SEAT_FIFTEEN.getSeatSetting();
        PartySeatSetting camThirty = SeatModeEnum.SEAT_CAM_THIRTY.getSeatSetting();

        //update selection
        if (partyRoomType == AudioConfig.PartyRoomType.PARTY_NORMAL.ordinal()) {
            if (seatMode == SeatModeEnum.SEAT_TWO.getSeatMode()) {
                two.setSelected(true);
            } else if (seatMode == SeatModeEnum.SEAT_NINE.getSeatMode()) {
                nine.setSelected(true);
            } else if (seatMode == SeatModeEnum.SEAT_TWELVE.getSeatMode()) {
                twelve.setSelected(true);
            } else if (seatMode == SeatModeEnum.SEAT_FIFTEEN.getSeatMode()) {
                fifteen.setSelected(true);
            } else if (seatMode == SeatModeEnum.SEAT_CAM_THIRTY.getSeatMode()) {
                camThirty.setSelected(true);
            }
        } else {
            // Any room type other than PARTY_NORMAL can only match the cam-four or cam-nine
            // entries.
            if (seatMode == SeatModeEnum.SEAT_CAM_FOUR.getSeatMode()) {
                camFour.setSelected(true);
            } else if (seatMode == SeatModeEnum.SEAT_CAM_NINE.getSeatMode()) {
                camNine.setSelected(true);
            }
        }

        seats.add(camNine);
        seats.add(camFour);
        seats.add(two);
        seats.add(nine);
        seats.add(twelve);
        seats.add(fifteen);
        seats.add(camThirty);
        return seats;
    }

    /**
     * Runs 500 ms after the start click, so the fragment may have been detached by then. A null
     * context skips the request. Each call observes a new LiveData returned by startLive.
     */
    private void subscribeLiveConfig() {
        if (getContext() == null) {
            return;
        }

        liveViewModel.startLive(buildLiveOnConfig()).observe(LiveSettingFragment.this, (result) -> onLiveStreamReady(result));
    }

    /**
     * Returns 0 when there is no prepare data. It is used as the room id in H5 URLs.
     */
    private long getLid() {
        if (prepare != null) {
            return prepare.getLid();
        }
        return 0L;
    }

    /**
     * The tag and its cover label id are sent only when initTag or a tag pick has set liveTag.
     */
    private LiveOnConfig buildLiveOnConfig() {
        LiveOnConfig config = new LiveOnConfig();
        if (prepare != null) {
            config.setStreamName(prepare.getStreamName());
        }
        // Trimmed text of the title field, or the user's name once the view is gone.
        config.setTitle(getTitleText());
        if (liveTag != null) {
            config.setTag(liveTag.getName());
        }
        config.setCover(coverUrl);
        config.setRemindFans(binding.checkBox.isChecked());
        // Only one access mode is used, checked in this order: free, host call, then private. In
        // private mode with no checked charge and no password, private is true but no price or
        // password is sent.
        if (binding.secondRadioButton.isChecked()) {
            //free
            config.setPrivate(false);
            config.setCanGuestCall(false);
        } else if (binding.fifthRadioButton.isChecked()) {
            config.setPrivate(false);
            config.setCanGuestCall(canHostCall());
        } else {
            config.setPrivate(true);
            if (binding.thirdRadioButton.isChecked()) {//price mode
                TimeCharge tc = priceAdapter.getCheckedCharge();
                if (tc != null) {
                    config.setPrice(tc.getPrice());
                }
            } else if (binding.fourthRadioButton.isChecked()) {//price mode per period
                TimeCharge tc = periodAdapter.getCheckedCharge();
                if (tc != null) {
                    config.setPriceInPeriod(tc.getPrice());
                }
            } else if (!TextUtils.isEmpty(password)) {//password mode
                config.setPwd(password);
            }
        }

        // For video live, the cover label id is narrowed from long to int. For the party room, a
        // LiveOption always carries mode 0 and proportion. Seat, room type, auto-invite, mode and
        // background are added only when the prepare data has party params.
        if (liveType == 0) {
            //only use cover label in video live
            if (liveTag != null) {
                config.setCoverLabelId((int) liveTag.getCoverLabelId());
            }
        } else if (liveType == 1) {
            //live option for audio room

            LiveOption option = new LiveOption();
            option.setMode(0);
            option.setProportion(proportion);
            if (prepare != null) {
                PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
                if (prepareConfig != null) {
                    option.setSeatMode(seatMode);
                    option.setPartyRoomType(partyRoomType);
                    option.setAutoInvite(prepareConfig.getAutoInvite());
                    option.setMode(prepareConfig.getMode());
                    if (bgId != 0) {
                        option.setBgId(bgId);
                    }
                }
            }

            config.setLiveOption(option);
        }

        return config;
    }

    /**
     * Loads the party background into firstImage with a placeholder and an error image. bgUrl may
     * still be null if the party config had none.
     */
    private void loadBgImage() {
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        builder.placeholder(2131165565);//作为占位图
        builder.error(2131165298);//加载错误时显示的图片
        builder.centerCrop();
        builder.build().load(bgUrl, binding.firstImage);
    }

    /**
     * While the view exists, returns the edited title trimmed, so "  My show " becomes "My show".
     * After onDestroyView it falls back to the logged-in user's name, or null if there is no user.
     */
    private String getTitleText() {
        return binding == null ? UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getName() : null : binding.editText.getText().toString().trim();
    }

    /**
     * Stores the uploaded URL for the current tab, either in prepare or in its party config, so
     * refreshCover can restore it after a tab switch. It then shows the image with rounded corners
     * of 12.
     */
    private void setCoverImage(String cover) {
        coverUrl = cover;
        if (liveType == 0) {
            if (prepare != null) {
                prepare.setCoverUrl(cover);
            }
        } else if (liveType == 1) {
            if (prepare != null) {
                PartyPrepareConfig partyConfig = prepare.getPartyPrepareParams();
                if (partyConfig != null) {
                    partyConfig.setCoverUrl(cover);
                }
            }
        }
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        builder.placeholder(2131165787);//作为占位图
        builder.error(2131165787);//加载错误时显示的图片
        builder.centerCrop();
        builder.roundedCorners(12);
        builder.build().load(coverUrl, binding.secondImage);
    }

    //start live act, parse result, and then goto video or audio live room
    private void startLive(ApiResult res, boolean ticketOpen, String pushStreamUrl, String rtcPushStreamUrl) {
        if (res.isSuccess()) {
            dismissLoading();
            LiveEntryData data = (LiveEntryData) res.getData();
            LiveOnData onData = new LiveOnData(ticketOpen, pushStreamUrl, data, rtcPushStreamUrl);
            if (liveType == 0) {//video live
                if (prepare != null) {
                    onData.setLiveTask(prepare.isLiveTask());
                    String url = prepare.getLiveTaskUrl();
                    if (!TextUtils.isEmpty(url)) {
                        onData.setLiveTaskUrl(url);
                    }
                }

                liveViewModel.postLiveOnData(onData);
            } else {//party room
                startActivity(AudioPushActivity.newIntentForLiveOnData(activity, onData));
                activity.finish();
            }
        } else {
            showLoadingThenDismissMessage(res.getMessage(), false);
        }
    }

    /**
     * Layout resource inflated for this fragment. initViews binds FragmentLiveSettingBinding to
     * its root.
     */
    @Override
    protected int getLayoutId() {
        return 2131427665;
    }

    /**
     * Setting the field back to null lets showTagTip's toggle check see that no popup is open.
     */
    private void dismissTagPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Dismisses the popup while its anchor still exists. It unregisters the EventBus subscription
     * made in initViews and drops the binding so null-checking callbacks skip their work. It also
     * clears the picker's cache.
     */
    @Override
    public void onDestroyView() {
        dismissTagPopup();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (binding != null) {
            binding = null;
        }
        if (photoPicker != null) {
            photoPicker.clearCache();
        }
    }

    /**
     * Handles the host-call radio (fifthRadioButton). Choosing it hides the lock area and always
     * enables start.
     */
    private void onPartyModeClick() {
        updateLockVisibility();
        updateStartButton();
    }

    /**
     * Must run after audioGuideBinding is bound, because the guide text listener is set on it.
     * initViews calls it after inflating the stub.
     */
    private void bindListeners() {
        binding.fifthImage.setOnClickListener(this);
        //choose cover image
        binding.secondImage.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.thirdLayout.setOnClickListener(this);
        //free mode clicked
        binding.secondRadioButton.setOnClickListener(this);
        //host call
        binding.fifthRadioButton.setOnClickListener(this);
        //price mode clicked
        binding.thirdRadioButton.setOnClickListener(this);
        //password mode clicked
        binding.firstRadioButton.setOnClickListener(this);
        //price period mode clicked
        binding.fourthRadioButton.setOnClickListener(this);

        binding.locationText.setOnClickListener(this);
        audioGuideBinding.guideText.setOnClickListener(this::onTipDismiss);
        binding.editText.setOnEditorActionListener((v, action, event) -> onTitleEditorAction(v, action, event));
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (liveType == 0) {
                    if (prepare != null) {
                        prepare.setTitle(s.toString());
                    }
                } else if (liveType == 1) {
                    if (prepare != null) {
                        PartyPrepareConfig partyConfig = prepare.getPartyPrepareParams();
                        if (partyConfig != null) {
                            partyConfig.setTitle(s.toString());
                        }
                    }
                }
            }
        });

        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackgroundDialog();
            }
        });
        binding.secondText.setOnClickListener(v -> showRevenueRatioDialog(v));
        binding.thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHostInteractionPage();
            }
        });
    }

    //set password state
    private void onPasswordModeClick() {
        updateLockVisibility();
        binding.fifthText.setText(getString(2131755719));
        binding.verifyCodeView.setVisibility(View.VISIBLE);
        binding.thirdRecyclerView.setVisibility(View.INVISIBLE);
        binding.secondRecyclerView.setVisibility(View.INVISIBLE);
        binding.verifyCodeView.setText("");
        password = "";
        binding.verifyCodeView.setFocusable(true);
        binding.verifyCodeView.requestFocus();
        updateStartButton();
    }

    /**
     * Tab index matches liveType: index 0 is video and index 1 is the party room. onPageSelected
     * updates the views for that tab and then reloads all tab data through onLiveTypeChanged.
     */
    private void initTabs() {
        String[] titles = new String[]{getString(2131755693), getString(2131755110)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(0, LiveTypeFragment.newInstance("live_type_video"));
        fragments.add(1, LiveTypeFragment.newInstance("live_type_audio"));

        LiveTypeTabAdapter adapter = new LiveTypeTabAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setScrollable(true);
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    liveType = 0;
                    binding.firstImage.setVisibility(View.GONE);
                    binding.secondLinearLayout.setVisibility(View.VISIBLE);
                    binding.firstLayout.setVisibility(View.GONE);
                    audioGuideBinding.getRoot().setVisibility(View.GONE);
                    binding.firstRecyclerView.setVisibility(View.GONE);
                } else if (position == 1) {
                    liveType = 1;
                    binding.firstImage.setVisibility(View.VISIBLE);
                    binding.secondLinearLayout.setVisibility(View.GONE);
                    binding.firstLayout.setVisibility(View.VISIBLE);
                    // The bean-share tip appears only while NewFunctionRepo's audio-allot flag is
                    // still set and bean sharing is enabled. onTipDismiss clears that flag.
                    if (new NewFunctionRepo().getAudioAllot() && appConfs != null && !appConfs.isDisableBeanShare()) {
                        showBeanShareTip();
                    }
                    binding.firstRecyclerView.setVisibility(View.VISIBLE);
                }

                onLiveTypeChanged(liveType);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //update tabs by certified type
        if (appConfs != null) {
            // When certifiedType is 0, appConfs.isUsePartyInPrepare decides between the party tab
            // and the video tab. Otherwise certifiedType 2 opens the party tab and any other value
            // opens video. The feature guide is offered only when the video tab is chosen.
            if (certifiedType == 0) {
                boolean audio = appConfs.isUsePartyInPrepare();
                int index = audio ? 1 : 0;
                binding.tabLayout.setCurrentTab(index, false);
                if (!audio) {
                    maybeShowGuide(index);
                }

            } else {
                int tab = 0;
                if (certifiedType == 2) {
                    tab = 1;
                }

                binding.tabLayout.setCurrentTab(tab);
                if (tab == 0) {
                    maybeShowGuide(tab);
                }
            }
        }

    }

    //set price state
    private void onPaidModeClick() {
        updateLockVisibility();
        binding.fifthText.setText(getString(2131755720));
        binding.thirdRadioButton.setChecked(true);
        binding.secondRecyclerView.setVisibility(View.VISIBLE);
        binding.thirdRecyclerView.setVisibility(View.INVISIBLE);
        binding.verifyCodeView.setVisibility(View.INVISIBLE);
        binding.verifyCodeView.setText("");
        password = "";
        updateStartButton();
    }

    //set price per period state
    private void onPeriodModeClick() {
        updateLockVisibility();
        binding.thirdRecyclerView.setVisibility(View.VISIBLE);
        binding.secondRecyclerView.setVisibility(View.INVISIBLE);
        binding.verifyCodeView.setVisibility(View.INVISIBLE);
        binding.verifyCodeView.setText("");
        password = "";
        updateStartButton();
    }

    /**
     * Lays the seats out in a three-column grid. A tap stores the seat number as seatMode and the
     * room type as partyRoomType, then rebuilds the list so the selection mark moves. The list is
     * applied as a diff.
     */
    private void initSeatList() {
        binding.firstRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.firstRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // pass a copy of the touch to the pager so swipes over the seat grid still switch tabs
                MotionEvent childE = MotionEvent.obtain(e);
                binding.viewPager.dispatchTouchEvent(childE);
                // The copy is recycled because MotionEvent.obtain allocates it. Returning false
                // leaves the original event with the RecyclerView so item taps still work.
                childE.recycle();
                return false;
            }
        });

        seatAdapter = new PartySettingAdapter(buildSeatSettings());
        seatAdapter.bindToRecyclerView(binding.firstRecyclerView);
        seatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PartySeatSetting setting = (PartySeatSetting) adapter.getData().get(position);
                if (setting != null) {
                    seatMode = setting.getSeatNum();
                    partyRoomType = setting.getRoomType();
                    seatAdapter.setNewDiffData(new PartySettingAdapter.DiffCallBack(buildSeatSettings()));
                }
            }
        });
    }

    /**
     * Clears the host-call radio's selected state, then restores it 200 ms later and moves focus
     * to it. Free mode always enables start.
     */
    private void onFreeModeClick() {
        binding.fifthRadioButton.setSelected(false);
        binding.fifthRadioButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.fifthRadioButton.setSelected(true);
                binding.fifthRadioButton.requestFocus();
            }
        }, 200);

        updateLockVisibility();
        updateStartButton();
    }

    /**
     * Shows the video-live guide only for type 0 and while NewFunctionRepo's live guide flag is
     * set. Posting to the root delays it until layout, so getViewPosition reads real positions.
     */
    private void maybeShowGuide(int type) {
        if (type == 0 && new NewFunctionRepo().getLiveGuideNew()) {
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    showLiveGuide();
                }
            });
        }
    }

    /**
     * Opened from initViews when prepare asks for a retry. OK restarts the stream with the retry
     * stream name in onRetryConfirm, and Cancel only closes the dialog.
     */
    private void showRetryDialog() {
        if (prepare == null) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(getString(2131756189));
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> onRetryConfirm(dialog, v));
        dialog.show(getChildFragmentManager(), "confirmDialog");
    }

    /**
     * A failed request leaves the banner unchanged. An empty list makes it INVISIBLE, which keeps
     * its space. Image URLs keep the banner order, so onBannerClick can index banners by the same
     * position.
     */
    private void onBannersLoaded(@androidx.annotation.NonNull ApiResult res) {
        if (res.isSuccess()) {
            banners = (List<Banner>) res.getData();
            if (banners == null || banners.isEmpty()) {
                binding.banner.setVisibility(View.INVISIBLE);
            } else {
                binding.banner.setVisibility(View.VISIBLE);
                List<String> imgUrls = new ArrayList<>();
                for (Banner banner : banners) {
                    imgUrls.add(banner.getImgUrl());
                }
                binding.banner.setDatas(imgUrls);
                binding.banner.start();
            }
        }
    }

    /**
     * Reads prepare without a null check; its only caller is reached through showRetryDialog,
     * which returns early when prepare is null. Any passphrase or a positive price counts as a
     * ticket. For example, price 0 with a period price of 50 gives true.
     */
    private boolean hasTicket() {
        return !TextUtils.isEmpty(prepare.getTicketPassphase()) ||
                prepare.getTicketPrice() > 0 ||
                prepare.getTicketPriceInPeriod() > 0;
    }

    /**
     * The auditing title row is shown only when prepare reports title auditing. Hiding it also
     * closes its tip popup.
     */
    private void updateAuditingTitle() {
        Auditing auditing = prepare == null ? null : prepare.getAuditing();
        boolean show = auditing != null && auditing.isTitle();
        binding.thirdLinearLayout.setVisibility(show ? View.VISIBLE : View.GONE);

        if (!show) {
            dismissTagPopup();
        }
    }

    /**
     * Only the first guidance entry is used. The SVGA view becomes visible only while the video
     * tab is active; updateGuidanceVisibility handles later tab switches. A failed request changes
     * nothing.
     */
    private void onGuidanceLoaded(ApiResult result) {
        if (result.isSuccess()) {
            List<Guidance> guidanceList = (List<Guidance>) result.getData();
            if (guidanceList == null || guidanceList.isEmpty()) {
                binding.firstSvgaImage.setVisibility(View.GONE);
            } else {
                guidance = guidanceList.get(0);
                if (liveType == 0) {
                    binding.firstSvgaImage.setVisibility(View.VISIBLE);
                }
                loadSvga(binding.firstSvgaImage, guidance.getSvgaUrl());
            }
        }
    }

    /**
     * Posted so that secondText has been laid out before its right edge is measured.
     */
    private void showBeanShareTip() {
        if (binding != null) {
            binding.secondText.post(() -> adjustBeanShareMargin());
        }
    }

    /**
     * Works as a toggle: a second tap closes an open tip instead of opening another. The popup is
     * as wide as the root minus 20 dp on each side. For example, a 1080 px root at density 3 gives
     * 1080 − 120 = 960 px.
     */
    private void showTagTip() {
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissTagPopup();
            return;
        }
        AppCompatTextView textView = new AppCompatTextView(requireContext());
        int paddingH = DensityUtils.dpToPx(16);
        int paddingV = DensityUtils.dpToPx(12);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        textView.setBackgroundResource(2131165790);

        textView.setText(2131755657);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14f);

        int horizontalMargin = DensityUtils.dpToPx(20);
        int containerWidth = binding.getRoot().getWidth();
        int popupWidth = containerWidth - 2 * horizontalMargin;

        popupWindow = new PopupWindow(textView, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // Measured at the exact popup width so that its wrapped height is known before the popup
        // is placed above the anchor.
        textView.measure(View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupHeight = textView.getMeasuredHeight();

        int[] anchorLocation = new int[2];
        int[] rootLocation = new int[2];
        binding.thirdLinearLayout.getLocationOnScreen(anchorLocation);
        binding.getRoot().getLocationOnScreen(rootLocation);

        // showAsDropDown places the popup below the anchor's bottom-left corner. The x offset
        // moves its left edge to 20 dp inside the root; for example, root x 0, anchor x 48 and a
        // 60 px margin give 12. The negative y offset lifts it by the anchor height, the popup
        // height and 4 dp, so it sits 4 dp above the anchor.
        int xOffset = horizontalMargin + rootLocation[0] - anchorLocation[0];
        int yOffset = -(binding.thirdLinearLayout.getHeight() + popupHeight + DensityUtils.dpToPx(4));

        popupWindow.showAsDropDown(binding.thirdLinearLayout, xOffset, yOffset);
    }

    /**
     * Hides the bean-share tip and clears NewFunctionRepo's audio-allot flag, so initTabs will not
     * show the tip again.
     */
    private void onTipDismiss(View v) {
        audioGuideBinding.getRoot().setVisibility(View.GONE);
        NewFunctionRepo repo = new NewFunctionRepo();
        if (repo.getAudioAllot()) {
            repo.setAudioAllot(false);
        }
    }

    /**
     * Only the pick listener is used. A picked background updates bgUrl, reloads firstImage and
     * sets bgId, which buildLiveOnConfig adds to LiveOption. A null pick changes nothing.
     */
    private void showBackgroundDialog() {
        AudioBackgroundDialog backgroundDialog = AudioBackgroundDialog.newInstance();
        backgroundDialog.setSelectListener(null);
        backgroundDialog.setPickListener(new AudioBackgroundDialog.OnBackgroundPickedListener() {
            @Override
            public void onBackgroundSelected(AudioBackground audioBackground) {
                if (audioBackground != null) {
                    bgUrl = audioBackground.getResourcesUrl();
                    loadBgImage();
                    bgId = audioBackground.getResourcesId();
                }
            }
        });

        backgroundDialog.show(getChildFragmentManager(), "AudioBackgroundDialog");
    }

    /**
     * Hides the whole fragment UI while the beauty dialog is open. onBeautyDismiss shows it again.
     */
    private void showBeautyDialog() {
        binding.getRoot().setVisibility(View.GONE);
        BeautyDialog2 beautyDialog = BeautyDialog2.newInstance();
        beautyDialog.setCancelListener(di -> onBeautyDismiss(di));
        beautyDialog.show(getChildFragmentManager(), "BeautyDialog");
    }

    /**
     * The GO action hides the keyboard and consumes the event. Any other action falls through to
     * the default handling.
     */
    private boolean onTitleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            KeyboardUtils.hideSoftInput(activity, binding.editText);
            return true;
        }
        return false;
    }

    /**
     * Offers only the album option; the take-photo option is hidden. The album choice goes to
     * onCameraPhotoChosen.
     */
    private void showChoosePhotoDialog() {
        ChoosePhotoDialog dialog = ChoosePhotoDialog.newInstance();
        dialog.setShowTakePhoto(false);
        dialog.setAlbumListener(v -> onCameraPhotoChosen(dialog, v));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show(getChildFragmentManager(), "choosePhotoDialog");
    }

    /**
     * Reads the cover for the given tab. If that tab's source is missing, coverUrl keeps its
     * previous value. An empty URL shows the default drawable instead of loading.
     */
    private void refreshCover(int type) {
        if (type == 0) {
            if (prepare != null) {
                coverUrl = prepare.getCoverUrl();
            }
        } else if (type == 1) {
            if (prepare != null) {
                PartyPrepareConfig partyConfig = prepare.getPartyPrepareParams();
                if (partyConfig != null) {
                    coverUrl = partyConfig.getCoverUrl();
                }
            }
        }

        if (TextUtils.isEmpty(coverUrl)) {
            binding.secondImage.setImageResource(2131165787);
        } else {
            ImageLoader.Builder builder = new ImageLoader.Builder(activity);
            builder.placeholder(2131165787);//作为占位图
            builder.error(2131165787);//加载错误时显示的图片
            builder.centerCrop();
            builder.roundedCorners(12);
            builder.build().load(coverUrl, binding.secondImage);
        }
    }

    /**
     * Opens only when the party params carry a ratio list. The current proportion is passed so the
     * dialog can show it.
     */
    private void showRevenueRatioDialog(View v) {
        if (prepare == null) {
            return;
        }

        PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
        if (prepareConfig != null) {
            List<Integer> ratioList = prepareConfig.getOptionProportionList();
            if (ratioList != null) {
                AudioRevenueRatioDialog.newInstance((ArrayList) ratioList, proportion).show(getChildFragmentManager(), "audio_revenue_ratio_dialog");
            }
        }
    }

    /**
     * The host-interaction entry shows on the video tab only when prepare allows it, and never on
     * the party tab.
     */
    private void updateHostInteractionVisibility(int type) {
        if (prepare == null) {
            return;
        }
        if (type == 0) {
            if (prepare.isShowHostInteraction()) {
                binding.thirdImage.setVisibility(View.VISIBLE);
            } else {
                binding.thirdImage.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            binding.thirdImage.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the fixed H5 page path and size to the H5 base URL. PageRouter.appendRoomParams then
     * appends the current uid and lid before the page opens in a WebViewDialog.
     */
    private void openHostInteractionPage() {
        String url = BaseUrlManager.getH5BaseUrl();
        String old = url + "/modules/pages/anchorInteraction/index.html?width=375&height=480";
        url = PageRouter.appendRoomParams(old, currentUid(), getLid());
        WebViewDialog.newInstance(url, false, true).show(getChildFragmentManager(), "audio_host_interation_dialog");
    }

    /**
     * Arrives through the activity-scoped SelectTagViewModel that initView observes. It closes the
     * picker dialog, stores the tag in the field and in prepare, and refreshes the tag view.
     */
    private void onTagSelected(LiveTag liveTag) {
        if (selectTagDialog != null) {
            selectTagDialog.dismissAllowingStateLoss();
        }

        this.liveTag = liveTag;
        if (liveType == 0) {
            if (prepare != null) {
                prepare.setLiveTag(liveTag);
            }
        } else if (liveType == 1) {
            if (prepare != null) {
                PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
                if (prepareConfig != null) {
                    List<String> tags = prepareConfig.getTags();
                    if (tags != null && !tags.isEmpty()) {
                        if (this.liveTag != null) {
                            String oldOne = this.liveTag.getName();
                            String newOne = tags.get(0);
                        }
                    }
                }
                prepare.setLiveTag(liveTag);
            }
        }

        updateTagView();
    }

    /**
     * Hands the guide dialog the screen positions of the cover image, the title field and the
     * beauty button.
     */
    private void showLiveGuide() {
        LiveGuideDialog dialog = LiveGuideDialog.newInstance();
        dialog.setFirstPosition(getViewPosition(binding.secondImage));
        dialog.setSecondPosition(getViewPosition(binding.editText));
        dialog.setThirdPosition(getViewPosition(binding.firstButton));
        dialog.show(getChildFragmentManager(), "LiveGuideDialog");
    }

    /**
     * On the video tab, the guidance SVGA is shown only after onGuidanceLoaded has stored an
     * entry. It is always hidden on the party tab.
     */
    private void updateGuidanceVisibility(int type) {
        if (type == 0) {
            if (guidance != null) {
                binding.firstSvgaImage.setVisibility(View.VISIBLE);
            } else {
                binding.firstSvgaImage.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            binding.firstSvgaImage.setVisibility(View.GONE);
        }
    }

    /**
     * Result of the upload started in uploadCover. On success the returned data is used as the
     * cover URL; on failure the loading changes to an error message.
     */
    private void onCoverUploaded(@NonNull ApiResult res) {
        if (res.isSuccess()) {
            dismissLoading();
            setCoverImage((String) res.getData());
        } else {
            showLoadingThenDismissRes(2131756392, false);
        }
    }

    /**
     * Video live uses prepare's per-period prices and the party room uses the party option price
     * list. An empty source returns early, so the list keeps the previous tab's entries. Otherwise
     * the old TimeCharge objects, and any checks on them, are replaced.
     */
    private void loadPeriodPrices(int type) {
        if (prepare == null) {
            return;
        }

        if (type == 0) {
            List<Long> periodPrices = prepare.getPriceInPeriods();
            if (periodPrices == null || periodPrices.isEmpty()) {
                return;
            }

            periodPriceList.clear();
            for (long tempPrice : periodPrices) {
                TimeCharge charge = new TimeCharge(tempPrice);
                periodPriceList.add(charge);
            }
            periodAdapter.setNewData(periodPriceList);
        } else if (type == 1) {
            PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
            if (prepareConfig != null) {
                List<Long> optionPrice = prepareConfig.getOptionPriceList();
                if (optionPrice == null || optionPrice.isEmpty()) {
                    return;
                }

                periodPriceList.clear();
                for (long tempPrice : optionPrice) {
                    TimeCharge charge = new TimeCharge(tempPrice);
                    periodPriceList.add(charge);
                }
                periodAdapter.setNewData(periodPriceList);
            }
        }
    }

    /**
     * The dialog gets the prepare data and the current tab type. The chosen tag comes back through
     * SelectTagViewModel, not through this dialog reference.
     */
    private void showSelectTagDialog() {
        if (prepare == null) {
            return;
        }

        selectTagDialog = SelectTagDialog.newInstance(prepare, liveType);
        selectTagDialog.show(getChildFragmentManager(), "selectTagDialog");
    }

    //select a period price
    private void onPeriodItemClick(BaseQuickAdapter adapter, View v, int position) {
        for (TimeCharge tc : periodPriceList) {
            tc.setChecked(false);
        }
        periodPriceList.get(position).setChecked(true);
        periodAdapter.notifyDataSetChanged();
        updateStartButton();
    }

    /**
     * The lock area (firstLinearLayout) is hidden in free and host-call modes and shown for every
     * paid or password mode.
     */
    private void updateLockVisibility() {
        boolean free = binding.secondRadioButton.isChecked();
        boolean freeHost = binding.fifthRadioButton.isChecked();
        int visibilty = free || freeHost ? View.GONE : View.VISIBLE;
        binding.firstLinearLayout.setVisibility(visibilty);
    }

    /**
     * For video live, the first cover label marked as used becomes an unnamed tag. If labels exist
     * but none is used, liveTag is left unchanged and text tags are ignored. Without labels, the
     * first text tag is used. For the party room, the first party tag's name is applied, and an
     * existing liveTag object is renamed in place rather than replaced.
     */
    private void initTag(int type) {
        if (type == 0) {
            if (prepare != null) {
                List<String> tags = prepare.getTags();
                List<CoverLabel> labels = prepare.getCoverLabels();
                if (labels != null && !labels.isEmpty()) {
                    LiveTag tag = null;
                    for (CoverLabel label : labels) {
                        if (label.isUsed()) {
                            tag = new LiveTag(label.getCoverLabelId(), label.getCoverLabelUrl());
                            break;
                        }
                    }

                    if (tag != null) {
                        liveTag = tag;
                        prepare.setLiveTag(tag);
                    }
                } else if (tags != null && !tags.isEmpty()) {
                    liveTag = new LiveTag(tags.get(0));
                    prepare.setLiveTag(liveTag);
                }
            }
        } else if (type == 1) {
            if (prepare != null) {
                PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
                if (prepareConfig != null) {
                    List<String> tags = prepareConfig.getTags();
                    if (tags != null && !tags.isEmpty()) {
                        if (liveTag == null) {
                            liveTag = new LiveTag(tags.get(0));
                        } else {
                            liveTag.setName(tags.get(0));
                        }
                    }
                }
            }
        }

        updateTagView();
    }

    //select a price
    private void onPriceItemClick(BaseQuickAdapter adapter, View v, int position) {
        TimeCharge tc = priceList.get(position);
        if (tc != null && tc.isLock()) {
            showToast(String.format(getString(2131756110), String.valueOf(tc.getNeedBean())));
            return;
        }

        for (TimeCharge charge : priceList) {
            charge.setChecked(false);
        }
        priceList.get(position).setChecked(true);
        priceAdapter.notifyDataSetChanged();
        updateStartButton();
    }

    /**
     * Same tag matching as updateTaskEntry, but the task icon and unread dot are left alone. On
     * the party tab visibility changes only when type is 1.
     */
    private void updateTaskVisibility(int type) {
        if (prepare == null) {
            return;
        }

        if (prepare.isLiveTask()) {
            liveTaskTag = prepare.getLiveTaskTag();
            if (TextUtils.isEmpty(liveTaskTag)) {
                return;
            }
            boolean all = liveTaskTag.equals(LiveTaskRoomType.ALL.name());
            if (liveType == 0) {
                boolean live = liveTaskTag.equals(LiveTaskRoomType.LIVE.name());
                binding.secondLayout.setVisibility(live || all ? View.VISIBLE : View.GONE);
            } else {
                if (type == 1) {
                    boolean room = liveTaskTag.equals(LiveTaskRoomType.ROOM.name());
                    binding.secondLayout.setVisibility(room || all ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            binding.secondLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Video live builds charges from prepare's price options, including lock state and required
     * beans. The party room uses plain prices from the party option list. An empty source keeps
     * the previous entries.
     */
    private void loadPriceOptions(int type) {
        if (prepare == null) {
            return;
        }

        if (type == 0) {
            List<PrivitePrice> priceOptions = prepare.getNewOptionPriceList();
            if (priceOptions == null || priceOptions.isEmpty()) {
                return;
            }

            priceList.clear();
            for (PrivitePrice tempPrice : priceOptions) {
                TimeCharge charge = new TimeCharge(tempPrice.getPrice(), tempPrice.getLock(), tempPrice.getNeedGoldenBean());
                priceList.add(charge);
            }

            priceAdapter.setNewData(priceList);
        } else if (type == 1) {
            PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
            if (prepareConfig != null) {
                List<Long> optionPrice = prepareConfig.getOptionPriceList();
                if (optionPrice == null || optionPrice.isEmpty()) {
                    return;
                }

                priceList.clear();
                for (long tempPrice : optionPrice) {
                    TimeCharge charge = new TimeCharge(tempPrice);
                    priceList.add(charge);
                }

                priceAdapter.setNewData(priceList);
            }
        }
    }

    /**
     * Stores the value from AudioViewModel's LiveData as the revenue proportion and refreshes its
     * text.
     */
    private void onBeanChanged(Long aLong) {
        proportion = aLong;
        updateProportionText();
    }

    /**
     * Each tab has its own hint. Video live falls back to a default title string when the prepare
     * title is empty; the party room shows the config title as it is, which may be empty. The
     * cursor is moved to the end of the text.
     */
    private void refreshTitle(int type) {
        binding.editText.setHint(type == 0 ? 2131755047 : 2131755131);
        String title = "";
        if (type == 0) {
            title = prepare == null ? "" : prepare.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = getString(2131755369);
            }
        } else if (type == 1) {
            if (prepare != null) {
                PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
                if (prepareConfig != null) {
                    title = prepareConfig.getTitle();
                }
            }
        }

        binding.editText.setText(title);
        if (!TextUtils.isEmpty(title)) {
            binding.editText.setSelection(binding.editText.getText().length());
        }
    }

    /**
     * Shows loading before the request. For video live it first subscribes the user's uid to the
     * live room topic. The request itself is sent 500 ms later by subscribeLiveConfig.
     */
    private void onStartLiveClick() {
        if (prepare == null) {
            return;
        }

        showDefaultLoading();

        if (liveType == 0) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                TopicSubscriber.subscribeLiveRoom(user.getUid());
            }
        }
        binding.getRoot().postDelayed(() -> subscribeLiveConfig(), 500);
    }

    /**
     * Tapping the auditing title row toggles its tip popup.
     */
    private void onTagClick(View v) {
        showTagTip();
    }

    /**
     * Host-call visibility is updated first so that updateStartButton sees any radio change it
     * makes. The guide check comes last so it runs after the title, cover and tag views are
     * refreshed.
     */
    private void onLiveTypeChanged(int type) {
        updateHostCallVisibility(type);
        initTag(type);
        refreshTitle(type);
        refreshCover(type);
        loadPeriodPrices(type);
        loadPriceOptions(type);
        updateStartButton();
        updateGuidanceVisibility(type);
        updateTaskVisibility(type);
        updateHostInteractionVisibility(type);
        maybeShowGuide(type);
    }

    /**
     * The video tab shows the host-call option but unchecks it on every switch. The party tab
     * hides it and, if it was checked, falls back to free mode. Without host-call permission it is
     * always hidden and unchecked.
     */
    private void updateHostCallVisibility(int type) {
        if (canHostCall()) {
            if (type == 0) {
                binding.fifthRadioButton.setVisibility(View.VISIBLE);
                binding.fifthRadioButton.setChecked(false);//dont select by default
            } else if (type == 1) {
                binding.fifthRadioButton.setVisibility(View.GONE);
                if (binding.fifthRadioButton.isChecked()) {
                    binding.fifthRadioButton.setChecked(false);
                    binding.secondRadioButton.setChecked(true);
                }
            }
        } else {
            binding.fifthRadioButton.setVisibility(View.GONE);
            binding.fifthRadioButton.setChecked(false);
        }
    }

    /**
     * The position is checked against banners, so a click that arrives after the list changed does
     * not go out of range.
     */
    private void onBannerClick(Object data, int position) {
        if (banners != null && !banners.isEmpty() && position < banners.size()) {
            PageRouter.openAgreementUrl(this, banners.get(position).getMangoUrl());
        }
    }

    /**
     * Shows upload progress and starts the upload. The result arrives through the getUploadResult
     * observer set in initView.
     */
    private void uploadCover(File file) {
        showLoadingRes(2131756394);
        fileUploadViewModel.uploadForFragment(this, file);
    }

    private void onGuidanceClick(View v) {
        if (guidance != null) {
            PageRouter.openAgreementUrl(this, guidance.getMangoUrl());
        }
    }

    /**
     * Clears the unread flag and hides its dot before opening the task page with uid and lid. An
     * empty task URL does nothing.
     */
    private void onTaskClick(View v) {
        if (prepare != null) {
            //update url with uid &lid
            String url = prepare.getLiveTaskUrl();
            if (!TextUtils.isEmpty(url)) {
                UnreadPointRepo.INSTANCE.setTaskCompleteUnRead(currentUid(), false);
                binding.fourthImage.setVisibility(View.GONE);
                PageRouter.openAgreementUrlWithIds(this, url, currentUid(), getLid());
            }
        }
    }

    /**
     * Ticket state comes from prepare's saved ticket settings through hasTicket, not from the
     * radios.
     */
    private void onRetryLiveResult(@NonNull ApiResult result) {
        String url = prepare.getPushStreamUrl();
        String rtcPushStreamUrl = prepare.getRtcPushStreamUrl();
        startLive(result, hasTicket(), url, rtcPushStreamUrl);
    }

    /**
     * The retry request sends only the retry stream name; none of the form settings go with it.
     */
    private void onRetryConfirm(ConfirmDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
        LiveOnConfig config = new LiveOnConfig();
        config.setStreamName(prepare.getRetryStreamName());
        liveViewModel.startLive(config).observe(LiveSettingFragment.this, (result) -> onRetryLiveResult(result));
    }

    /**
     * Returns false until appConfs is loaded, which hides host call everywhere.
     */
    private boolean canHostCall() {
        if (appConfs == null) {
            return false;
        }

        return appConfs.isHostCanCall();
    }

    /**
     * Free and host-call modes are always ready. Price and period modes need a checked charge, and
     * password mode needs exactly four characters, so "123" keeps start disabled and "1234"
     * enables it.
     */
    private void updateStartButton() {
        boolean isOK = false;
        if (binding.secondRadioButton.isChecked()) {
            isOK = true;
        } else if (binding.fifthRadioButton.isChecked()) {
            isOK = true;
        } else if (binding.thirdRadioButton.isChecked() && priceAdapter.hasCheckedCharge()) {
            isOK = true;
        } else if (binding.firstRadioButton.isChecked() && !TextUtils.isEmpty(password) && (password.length() == 4)) {
            isOK = true;
        } else if (binding.fourthRadioButton.isChecked() && periodAdapter.hasCheckedCharge()) {
            isOK = true;
        }
        binding.locationText.setEnabled(isOK);
    }

    /**
     * Aligns the tip icon's right margin with secondText. The margin is firstLayout's width minus
     * secondText's right edge, plus 20 dp. For example, 1080 − 900 + 60 gives 240 px at density 3.
     * The tip becomes visible afterwards.
     */
    private void adjustBeanShareMargin() {
        if (binding != null) {
            int rightMargin = binding.firstLayout.getWidth() - binding.secondText.getRight();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) audioGuideBinding.guideIcon.getLayoutParams();
            lp.rightMargin = rightMargin + DensityUtils.dpToPx(20);
            audioGuideBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every result is passed to photoPicker, which reports the picked file or an error through the
     * PickCallback set in initView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too fast after a previous one are dropped before any action runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.fifth_image:
                getActivity().finish();
                break;
            case R.id.second_image:
                showChoosePhotoDialog();
                break;
            case 2131233749:
                onStartLiveClick();
                break;
            case R.id.third_layout:
                showSelectTagDialog();
                break;
            case R.id.second_radio_button:
                onFreeModeClick();
                break;
            case R.id.third_radio_button:
                onPaidModeClick();
                break;
            case R.id.first_radio_button:
                onPasswordModeClick();
                break;
            case R.id.fourth_radio_button:
                onPeriodModeClick();
                break;
            case R.id.fifth_radio_button:
                onPartyModeClick();
                break;
            case R.id.first_button:
                showBeautyDialog();
                break;
            case R.id.second_button:
                // The prepare button only posts a PrepareEvent, leaving it to subscribers
                // elsewhere to act on.
                EventBus.getDefault().post(new PrepareEvent());
                break;
        }
    }

    /**
     * Fetches host banners through the fragment-scoped MiscViewModel and hands them to
     * onBannersLoaded.
     */
    private void observeBanners() {
        miscViewModel
                .fetchHostBanners()
                .observe(this, (result) -> onBannersLoaded(result));
    }

    /**
     * Fetches the live guide entries and hands them to onGuidanceLoaded.
     */
    private void observeGuidance() {
        miscViewModel
                .fetchLiveGuide()
                .observe(this, (result) -> onGuidanceLoaded(result));
    }

    /**
     * Shows the fragment UI again and uploads a beauty log built from the last EffectEvent effect.
     */
    private void onBeautyDismiss(DialogInterface di) {
        binding.getRoot().setVisibility(View.VISIBLE);
        Logger.uploadBeautyLog(BeautyJson.buildBeautyJson(activity, beautyEffect));
    }

    /**
     * Values from the party params replace the field defaults for proportion, background, seat
     * mode and room type. The tag, live and audio view models are activity-scoped and shared with
     * the host activity; misc and upload are fragment-scoped. The adapters and lists must exist
     * before initViews attaches them.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        this.activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            prepare = bundle.getParcelable("live_prepare_data");
            certifiedType = bundle.getInt("certified_type", 0);
        }
        // appConfs is loaded here once and is not refreshed later.
        appConfs = new AppConfsRepo().getConfs();
        if (prepare != null) {
            PartyPrepareConfig prepareConfig = prepare.getPartyPrepareParams();
            if (prepareConfig != null) {
                proportion = prepareConfig.getProportion();
                bgUrl = prepareConfig.getBgUrl();
                seatMode = prepareConfig.getSeatMode();
                partyRoomType = prepareConfig.getPartyRoomType();
            }
        }

        // Created here so that onActivityResult and onCameraPhotoChosen can use it. A picked file
        // goes straight to uploadCover, and an error shows a toast.
        photoPicker = new ImagePicker(this);
        photoPicker.setCallback(new ImagePicker.PickCallback() {
            @Override
            public void onSuccess(File file) {
                uploadCover(file);
            }

            @Override
            public void onError() {
                ToastUtils.showShort(activity, 2131756227);
            }
        });
        SelectTagViewModel tagViewModel = new ViewModelProvider(activity).get(SelectTagViewModel.class);
        tagViewModel.getTagLiveData().observe(LiveSettingFragment.this, (liveTag) -> onTagSelected(liveTag));
        liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        fileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        fileUploadViewModel.getUploadResult().observe(LiveSettingFragment.this, (res) -> onCoverUploaded(res));

        periodPriceList = new ArrayList<>();
        periodAdapter = new TimeChargeAdapter();
        periodAdapter.setOnItemClickListener((adapter, v, position) -> onPeriodItemClick(adapter, v, position));
        priceList = new ArrayList<>();
        priceAdapter = new TimeChargeAdapter();
        priceAdapter.setOnItemClickListener((adapter, v, position) -> onPriceItemClick(adapter, v, position));
        AudioViewModel viewModel = new ViewModelProvider(activity).get(AudioViewModel.class);
        viewModel.getRoomId().observe(LiveSettingFragment.this, (aLong) -> onBeanChanged(aLong));
    }

    @Override
    protected void initViews(View root) {
        // Binds the inflated layout. The tag row gets its tip toggle and status-bar padding is
        // applied to the quit image.
        binding = FragmentLiveSettingBinding.bind(root);
        binding.thirdLinearLayout.setOnClickListener(v -> onTagClick(v));
        StatusBarUtils.adjustView(getContext(), binding.fifthImage);
        // Inflating the view stub creates the bean-share tip layout that audioGuideBinding wraps.
        // adjustBeanShareMargin later makes that layout visible.
        audioGuideBinding = ViewstubAudioLiveGuideBinding.bind(binding.viewStub.inflate());
        binding.viewStub.setVisibility(View.GONE);
        StatusBarUtils.adjustView(getContext(), audioGuideBinding.guideIcon);
        // Loads a font from the app's assets for the title field.
        Typeface mType = Typeface.createFromAsset(activity.getAssets(), "fonts/Futura-LT-Condensed-Bold-Oblique.ttf");
        binding.editText.setTypeface(mType);

        if (prepare != null) {
            if (prepare.retry()) {
                showRetryDialog();
            }
        }

        updateProportionText();
        // Loads the video-live defaults before initTabs, because selecting a tab there can reload
        // the data for that tab.
        initState();
        updateAuditingTitle();
        loadBgImage();
        initTabs();
        updateHostInteractionVisibility(liveType);

        if (canHostCall()) {
            updateHostCallVisibility(liveType);
        }

        // One 8 dp divider decoration is shared by both horizontal price lists.
        int div = DensityUtils.dpToPx(8);
        int divColor = getResources().getColor(2131034437);
        LinearItemDecoration decoration = new LinearItemDecoration(activity, LinearLayoutManager.HORIZONTAL, div, divColor);
        binding.thirdRecyclerView.addItemDecoration(decoration);
        binding.thirdRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.thirdRecyclerView.setAdapter(periodAdapter);

        binding.secondRecyclerView.addItemDecoration(decoration);
        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.secondRecyclerView.setAdapter(priceAdapter);

        binding.banner.setAdapter(new BannerLoader(getContext()));
        binding.banner.setOnBannerListener((data, position) -> onBannerClick(data, position));

        binding.firstSvgaImage.setOnClickListener(v -> onGuidanceClick(v));
        binding.secondLayout.setOnClickListener(v -> onTaskClick(v));
        // Each typed digit updates password and rechecks whether start can be enabled.
        binding.verifyCodeView.setOnCodeInputListener(new VerifyCodeView.OnCodeInputListener() {
            @Override
            public void onCodeChanged(String code, int index) {
                password = code;
                updateStartButton();
            }
        });
        bindListeners();
        initSeatList();
        // All four radios start with the selected state, separate from their checked state.
        // onFreeModeClick later toggles it on the host-call radio.
        binding.secondRadioButton.setSelected(true);
        binding.fifthRadioButton.setSelected(true);
        binding.thirdRadioButton.setSelected(true);
        binding.firstRadioButton.setSelected(true);
        // Registered last, after every view the handlers touch has been bound. It is unregistered
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Starts the banner and guide requests and sets up the task entry once the views exist.
        observeBanners();
        observeGuidance();
        updateTaskEntry();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEffectCheckEvent(EffectEvent effectEvent) {
        // Only stores the effect. It is read when the beauty log is built.
        beautyEffect = effectEvent.getEffect();
    }

    /**
     * Sticky, so a PingEvent posted before registration is still delivered. It enables the start,
     * prepare and beauty buttons, then removes all sticky events so none is delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPusherInitFinishEvent(PingEvent pingEvent) {
        binding.locationText.setEnabled(true);
        binding.secondButton.setEnabled(true);
        binding.firstButton.setEnabled(true);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowBeautyFilterDialogEvent(MutedEvent mutedEvent) {
        // A muted event hides the whole fragment UI. An unmuted event shows it again and uploads
        // the beauty log, like onBeautyDismiss.
        if (mutedEvent.isMuted()) {
            binding.getRoot().setVisibility(View.GONE);
        } else {
            binding.getRoot().setVisibility(View.VISIBLE);
            Logger.uploadBeautyLog(BeautyJson.buildBeautyJson(activity, beautyEffect));
        }
    }

    /**
     * Loads an animation from the URL and starts it as soon as it is ready. A malformed URL is
     * only logged, and the view keeps its current content.
     */
    private void loadSvga(SVGAImageView view, String url) {
        try {
            ImageLoaderHelper.loadSvgaFromUrl(new java.net.URL(url), view, videoItem -> {
                view.setVideoItem(videoItem);
                view.startAnimation();
            }, null);
        } catch (java.net.MalformedURLException e) {
            Logger.logError("LiveSettingFragment", "svga " + url + " " + e.getMessage());
        }
    }

    // Views that LiveSettingFragment_ViewBinding (ButterKnife) sets.
    FrameLayout mRootFl;
    AppCompatImageView mQuitIv;
    AppCompatEditText mTitleEdt;
    AppCompatImageView mCoverIv;
    AppCompatImageButton mBeautyIb;
    AppCompatImageButton mCameraFlipIb;
    AppCompatImageButton mEffectIb;
    AppCompatTextView mSelectTagTv;
    FrameLayout mWayFl;
    RecyclerView mTicketRv;
    AppCompatEditText mPwdEdt;
    RadioGroup mWayRg;
    AppCompatRadioButton mTicketRb;
    AppCompatRadioButton mPwdRb;
    AppCompatRadioButton mTimeChargeRb;
    AppCompatRadioButton mPublicLiveRb;
    AppCompatRadioButton mPrivateLiveRb;
    LinearLayoutCompat mTimeChargeLl;
    RecyclerView mTimeChargeRv;
    AppCompatCheckBox mRemindFansCb;
    AppCompatTextView mStartTv;
    AppCompatImageView mUploadCoverGuideIv;
    AppCompatImageView mAddTitleGuideIv;
    AppCompatImageView mBeautyGuideIv;
    AppCompatImageView mPrivateGuideIv;
    View mGuide;
    AppCompatImageView mEffectNewIv;

    /**
     * Takes the text as the password and rechecks the start button, like the verify code listener.
     */
    void onSpendChanged(CharSequence s, int start, int before, int count) {
        password = s.toString();
        updateStartButton();
    }
}
