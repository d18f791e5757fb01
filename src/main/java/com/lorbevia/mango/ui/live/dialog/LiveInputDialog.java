/*
 * Bottom-anchored live room input dialog that sends either plain chat through the IM client or
 * paid bullets through BulletViewModel, and offers a grid of seat emojis. onCreate reads the
 * arguments, the app config and the local forbid record, and attaches a keyboard watcher.
 * onCreateView wires the input views. onViewCreated restores the shared draft, opens the keyboard
 * after 300 ms and loads emojis, bullets and, when the user is banned, the ban state. The flags
 * hadForbidden, chatBanned and bulletMode drive updateInputMode, which picks the hint and length
 * filter, and sendMessage uses the same flags to block a send or route it. When the keyboard
 * hides, the dialog dismisses itself unless the emoji panel is open.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveSendBody;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.Bullet;
import com.lorbevia.mango.data.model.BulletListData;
import com.lorbevia.mango.data.model.RickForbid;
import com.lorbevia.mango.data.model.SeatEmoji;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.LiveForbidRecordManager;
import com.lorbevia.mango.data.model.manager.RickLive;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.RickRepo;
import com.lorbevia.mango.databinding.DialogLiveInputBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.topic.live.LivePubTopic;
import com.lorbevia.mango.event.PausedEvent;
import com.lorbevia.mango.event.SuccessEvent;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.KeyboardHeightObserver;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.audio.adapter.SeatEmojiAdapter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.BulletViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.MiscViewModel;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间输入弹窗
 */
public class LiveInputDialog extends BaseDialog {
    /**
     * Taken from getContext() in onCreate and used for inflation, keyboard calls and toasts, so
     * those work only after onCreate has run.
     */
    private Context context;

    private DialogLiveInputBinding binding;

    private KeyboardHeightObserver keyboardWatcher;
    /**
     * Holds the last keyboard state from keyboardWatcher, so keyboardListener is told once each
     * time the keyboard appears rather than on every height report.
     */
    private boolean keyboardShown;
    private long currentUid;
    private long liveId;
    private long targetUid;
    /**
     * Static, so unsent text outlives this dialog and is restored into the next instance in
     * onViewCreated. The text watcher rewrites it on every change, so clearing the field also
     * clears the draft.
     */
    private static String draftText = "";

    private SeatEmojiAdapter seatEmojiAdapter;
    /**
     * Optional user from newInstanceWithRemindUser. When present, an @ reminder with the user's
     * name is inserted after the draft has been restored.
     */
    private UserBase remindUser;
    /**
     * Read only when the bullet list arrives in onBulletResult, so setBulletEnabled must be called
     * before that result returns if it is to affect the bullet checkbox.
     */
    private boolean bulletEnabled;

    private OnPanelVisibilityListener visibilityListener;
    private OnKeyboardShownListener keyboardListener;
    private OnEmojiSelectListener emojiListener;
    private OnPanelHeightListener panelListener;
    private OnSendErrorListener errorListener;

    //连麦
    private GuestCallViewModel guestCallViewModel;

    public LiveInputDialog() {
    }

    /**
     * Puts the live id and target uid in the fragment arguments so they survive recreation.
     * initViewModels reads them back, with 0 as the default.
     */
    public static LiveInputDialog newInstance(long liveId, long targetUid) {
        Bundle args = new Bundle();

        args.putLong("dialog_live_input_liveId", liveId);
        args.putLong("dialog_live_input_uid", targetUid);
        LiveInputDialog fragment = new LiveInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but also stores a parcelable user to @-mention in the input.
     */
    public static LiveInputDialog newInstanceWithRemindUser(long liveId, long targetUid, UserBase remindUser) {
        Bundle args = new Bundle();

        args.putLong("dialog_live_input_liveId", liveId);
        args.putLong("dialog_live_input_uid", targetUid);
        args.putParcelable("dialog_live_input_remind_user", remindUser);
        LiveInputDialog fragment = new LiveInputDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the current ban time. onForbidResult can only turn chatBanned on, never off.
     */
    public void observeForbidState() {
        miscViewModel.fetchBanTime().observe(this, this::onForbidResult);
    }

    private void observeEmoji() {
        audioEmojiViewModel.fetchSeatEmojis().observe(this, this::onEmojiResult);
    }

    private void observeBullet() {
        // Reloads the bullet list for targetUid. It runs on load and again after each successful
        // bullet send, so the price and bag count hint stays current.
        bulletViewModel.fetchBullets(targetUid).observe(this, this::onBulletResult);
    }

    /**
     * Reached from sendChat when the junk filter flags a message. The argument is the RickLive
     * baseline, not the typed text, and onVerifyResult may lock the input if the reply carries a
     * ban.
     */
    public void verifyAndSend(String message) {
        miscViewModel.forbidUser(message).observe(this, this::onVerifyResult);
    }

    /**
     * Publishes plain chat. A null or whitespace-only text is dropped without feedback.
     */
    private void sendChat() {
        if (binding.remindEditText.getText() == null) {
            return;
        }
        String message = binding.remindEditText.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // With the junk filter on and no baseline yet, the message is passed to findSimilar and
        // still published. With a baseline, a message that rickMsg flags resets RickLive, goes to
        // verifyAndSend instead of being published, and stays in the input field.
        if (junkFilterEnabled) {
            //垃圾消息检测
            String rick = RickLive.Companion.getINSTANCE().getBaseLine();
            if (TextUtils.isEmpty(rick)) {
                RickLive.Companion.getINSTANCE().findSimilar(message);
            } else {
                boolean isRick = RickLive.Companion.getINSTANCE().rickMsg(message);
                if (isRick) {
                    RickLive.Companion.getINSTANCE().reset();
                    verifyAndSend(rick);
                    return;
                }
            }
        }

        // The payload is published as a string on the topic built from the sender uid and
        // targetUid. The field is then cleared, which also empties draftText through the watcher.
        LiveSendBody payload = new LiveSendBody(message);
        long uid = UserManager.getInstance().getUser().getUid();
        ImClient.send(new LivePubTopic(uid, targetUid), payload.toString());
        binding.remindEditText.setText("");
    }

    /**
     * Told when the dialog's view is created (onPanelShow) and when it is destroyed (onPanelHide).
     */
    public interface OnPanelVisibilityListener {
        void onPanelShow();

        void onPanelHide();
    }

    public interface OnKeyboardShownListener {
        void onKeyboardShown();
    }

    public interface OnEmojiSelectListener {
        void onEmojiSelected(long stickerId);
    }

    /**
     * onPanelHeightChange receives the emoji panel height in pixels once the keyboard has hidden
     * behind it. onPanelHidden fires when the panel is closed.
     */
    public interface OnPanelHeightListener {
        void onPanelHeightChange(int totalHeight);

        void onPanelHidden();
    }

    /**
     * Receives the result code and message of a failed bullet send.
     */
    public interface OnSendErrorListener {
        void onSendError(ResultCode resultCode, String message);
    }

    /**
     * 隐藏键盘
     */
    private void hideInput() {
        // Hiding the cursor along with the keyboard keeps the field from looking active while the
        // emoji grid is shown.
        binding.remindEditText.setCursorVisible(false);
        KeyboardUtils.hideSoftInput(context, binding.remindEditText);
    }

    /**
     * 弹出键盘
     */
    private void showInput() {
        // The root is made visible again because showEmojiPanel and hideEmojiPanel both set it
        // GONE.
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.remindEditText.setCursorVisible(true);
        binding.remindEditText.requestFocus();
        KeyboardUtils.showSoftInput(context, binding.remindEditText);
    }

    /**
     * 显示表情
     */
    private void showEmojiPanel() {
        // The root stays GONE while the keyboard closes. onKeyboardHidden then sees the visible
        // grid and shows the root again, with the panel in the keyboard's place.
        binding.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情
     */
    private void hideEmojiPanel() {
        // Both the grid and the root are hidden. onEmojiToggle follows this with showInput, which
        // brings the root back with the keyboard.
        binding.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        if (panelListener != null) {
            panelListener.onPanelHidden();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width, bottom gravity and zero dim make the dialog sit as a bar over the live room
        // without darkening it.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View models, arguments and the keyboard watcher are set up here, before onCreateView,
        // because initViews and loadData depend on them.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LiveDialogTheme);
        initViewModels();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context captured in onCreate rather than the passed inflater.
        // initViews wires all listeners before the root is returned.
        binding = DialogLiveInputBinding.inflate(LayoutInflater.from(context), null, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the observer attached to the activity decor view, tells the visibility listener
        // the panel is gone, and stops EventBus delivery to this dialog.
        keyboardWatcher.release();
        if (visibilityListener != null) {
            visibilityListener.onPanelHide();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A successful event reloads the seat emoji list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEmojiEvent(SuccessEvent str) {
        if (str.isSucceeded()) {
            observeEmoji();
        }
    }

    /**
     * When a paused event arrives, the ban flag is recomputed from the stored user's ban end time
     * and the input mode is refreshed. With no stored user, the flag keeps its previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onOfficialEvent(PausedEvent paused) {
        if (paused.isPaused()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                chatBanned = user.getBanChatEndTime() > 0;
            }
            updateInputMode();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the shared draft and places the cursor at its end, before any @ reminder is
        // added.
        if (!TextUtils.isEmpty(draftText)) {
            binding.remindEditText.setText(draftText);
            Editable editable = binding.remindEditText.getText();
            if (editable != null) {
                binding.remindEditText.setSelection(editable.length());
            }
        }
        if (remindUser != null) {
            binding.remindEditText.insertReminder(String.valueOf("@"), remindUser.getName());
        }

        // showInput runs 300 ms later on the main thread instead of immediately within view
        // creation.
        ThreadManager.getInstance().postToMainDelayed(this::showInput, 300);

        if (visibilityListener != null) {
            visibilityListener.onPanelShow();
        }
        loadData();
    }

    /**
     * The ban state is fetched only when initViews has already marked the user banned.
     * hadForbidden comes from the local record and is not refetched.
     */
    private void loadData() {
        observeEmoji();
        observeBullet();
        if (chatBanned) {
            observeForbidState();
        }
    }

    /**
     * Runs in onCreate. It registers for EventBus and binds three view models to this dialog, but
     * binds GuestCallViewModel to the activity so the guest state is shared with it.
     */
    private void initViewModels() {
        context = getContext();
        EventBus.getDefault().register(this);
        bulletViewModel = new ViewModelProvider(this).get(BulletViewModel.class);
        audioEmojiViewModel = new ViewModelProvider(this).get(AudioEmojiViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        guestCallViewModel = new ViewModelProvider(requireActivity()).get(GuestCallViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("dialog_live_input_liveId", 0);
            targetUid = bundle.getLong("dialog_live_input_uid", 0);
            remindUser = bundle.getParcelable("dialog_live_input_remind_user");
        }

        // Without a config, the junk filter stays off.
        AppConfs config = new AppConfsRepo().getConfs();
        if (config != null) {
            junkFilterEnabled = config.isJunkMsg();
        }

        // Assumes a logged-in user. The uid and liveId together select the local forbid record.
        currentUid = UserManager.getInstance().getUser().getUid();
        hadForbidden = new LiveForbidRecordManager().hadForbidden(currentUid, liveId);
        // The watcher attaches to the activity window, so this needs the fragment to be attached.
        initKeyboardWatcher();
        seatEmojiAdapter = new SeatEmojiAdapter();
    }

    private void initViews() {
        // chatBanned becomes true when the stored user has a positive ban end time.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            chatBanned = user.getBanChatEndTime() > 0;
        }

        updateInputMode();

        binding.checkBoxOne.setOnCheckedChangeListener((buttonView, isChecked) ->
                onBulletToggle(buttonView, isChecked));

        binding.checkBoxTwo.setOnCheckedChangeListener((buttonView, isChecked) ->
                onEmojiToggle(buttonView, isChecked));
        binding.remindEditText.setOnFocusChangeListener((v, hasFocus) ->
                onInputFocusChange(v, hasFocus));
        binding.hintText.setOnClickListener((v) ->
                onSendButtonClick(v));

        binding.remindEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The send button is enabled only for text that is non-empty after trimming, while
                // the draft keeps the untrimmed text.
                binding.hintText.setEnabled(charSequence.toString().trim().length() > 0);
                draftText = charSequence.toString();
            }
        });
        binding.remindEditText.setOnEditorActionListener((v, actionId, event) ->
                onEditorAction(v, actionId, event));

        initEmojiList();
    }

    /**
     * Forbidden users get an empty field and a zero-length filter that rejects any typing. Bullet
     * mode hands off to updatePriceHint, and otherwise the normal hint and the 50-character cap
     * apply. Clearing the text here also clears draftText through the watcher.
     */
    private void updateInputMode() {
        if (hadForbidden || chatBanned) {
            binding.remindEditText.setText("");
            binding.remindEditText.setHint(getString(R.string.live_room_chat_forbid));
            binding.remindEditText.setFilters(emptyFilters);
        } else if (bulletMode) {
            updatePriceHint();
        } else {
            binding.remindEditText.setHint(getString(R.string.input_please_enter_the));
            binding.remindEditText.setFilters(maxLengthFilters);
        }
    }

    /**
     * Sends the trimmed text with the type of the bullet kept by onBulletResult. The field is
     * cleared only when onSendResult reports success.
     */
    private void sendBullet() {
        if (binding.remindEditText.getText() == null) {
            return;
        }
        String txt = binding.remindEditText.getText().toString().trim();
        if (TextUtils.isEmpty(txt)) {
            return;
        }

        bulletViewModel.sendBullet(txt, bullet.getType(), liveId, targetUid)
                .observe(this, this::onSendResult);
    }

    /**
     * Relies on bullet having been set in onBulletResult, where the bullet checkbox is also made
     * visible. A zero price shows the enabled hint. Otherwise, a bag count of 0 shows the
     * formatted price and a positive count shows the bag count, with the first occurrence of that
     * number tinted. For example, price 20 with bagCount 0 tints the two characters starting at
     * the index of "20" in the formatted text.
     */
    private void updatePriceHint() {
        binding.remindEditText.setFilters(maxLengthFilters);
        if (bullet.getPrice() != 0) {
            int bagCount = bullet.getBagCount();
            SpannableString spannableString;
            if (bagCount == 0) {
                String price = String.valueOf(bullet.getPrice());
                String tip = String.format(Locale.ENGLISH, getString(R.string.live_room_bullet_hint), price);
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(tip)) {
                    return;
                }
                int start = tip.indexOf(price);
                spannableString = new SpannableString(tip);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC000")), start, start + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String num = String.valueOf(bagCount);
                String tip = String.format(Locale.ENGLISH, getString(R.string.live_room_bullet_hint_bag), num);
                if (TextUtils.isEmpty(num) || TextUtils.isEmpty(tip)) {
                    return;
                }
                int start = tip.indexOf(num);
                spannableString = new SpannableString(tip);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC000")), start, start + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(spannableString)) {
                binding.remindEditText.setHint(spannableString);
            }
        } else {
            binding.remindEditText.setHint(getString(R.string.input_room_bullet_function_is_enabled));
        }
    }

    /**
     * Zero-length filter used while the user is forbidden, so the field accepts no characters.
     */
    private final InputFilter[] emptyFilters = new InputFilter[]{
            new InputFilter.LengthFilter(0)
    };

    /**
     * Caps chat and bullet text at 50 characters.
     */
    private final InputFilter[] maxLengthFilters = new InputFilter[]{
            new InputFilter.LengthFilter(50)
    };
    /**
     * True while the bullet checkbox is checked. It routes sendMessage to sendBullet and makes
     * updateInputMode show price hints.
     */
    private boolean bulletMode;
    /**
     * First entry of the latest bullet list. It supplies the type, price and bag count.
     */
    private Bullet bullet;
    private BulletViewModel bulletViewModel;
    private AudioEmojiViewModel audioEmojiViewModel;
    private MiscViewModel miscViewModel;
    /**
     * Local record for this user and live room, read once in initViewModels.
     */
    private boolean hadForbidden;
    /**
     * Set from the user's ban end time in initViews and onOfficialEvent, and set to true by ban
     * results. It blocks sending and emoji taps.
     */
    private boolean chatBanned;

    /**
     * Watches the activity decor view for keyboard height changes for as long as this dialog's
     * view exists.
     */
    private void initKeyboardWatcher() {
        keyboardWatcher = new KeyboardHeightObserver();
        View decorView = getActivity().getWindow().getDecorView();
        keyboardWatcher.attach(decorView, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (!keyboardShown) {
                    keyboardShown = true;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardShown();
                    }
                }
            }

            @Override
            public void onKeyboardHidden() {
                // If the emoji grid is open, the keyboard closed to make room for it, so the root
                // is shown and the listener gets 240 dp of panel plus the measured content row
                // minus the status bar. For example, if dpToPx(240) gives 720 px, the row is 150
                // px and the bar is 72 px, the height is 798 px. Any other keyboard hide dismisses
                // the dialog.
                keyboardShown = false;
                if (binding.recyclerView.getVisibility() == View.VISIBLE) {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    if (panelListener != null) {
                        int totalHeight = DensityUtils.dpToPx(240) +
                                binding.contentLayout.getMeasuredHeight() -
                                StatusBarUtils.getStatusBarHeight();
                        panelListener.onPanelHeightChange(totalHeight);
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void initEmojiList() {
        // Five emojis per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        seatEmojiAdapter.bindToRecyclerView(binding.recyclerView);
        seatEmojiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Rejects fast repeat taps and forbidden users before passing the tapped emoji's
                // resource id to emojiListener.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                if (hadForbidden || chatBanned) {
                    ToastUtils.showShort(context, R.string.live_room_chat_forbid);
                    return;
                }
                List datas = baseQuickAdapter.getData();
                if (emojiListener != null) {
                    SeatEmoji seatEmoji = (SeatEmoji) datas.get(position);
                    if (seatEmoji != null) {
                        long resourceId = seatEmoji.getResourcesId();
                        emojiListener.onEmojiSelected(resourceId);
                    }
                }
            }
        });
    }

    /**
     * Set from AppConfs in initViewModels, and false when no config exists.
     */
    private boolean junkFilterEnabled;

    public void setVisibilityListener(OnPanelVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setEmojiListener(OnEmojiSelectListener listener) {
        emojiListener = listener;
    }

    public void setPanelListener(OnPanelHeightListener listener) {
        panelListener = listener;
    }

    public void setKeyboardListener(OnKeyboardShownListener listener) {
        keyboardListener = listener;
    }

    public void setErrorListener(OnSendErrorListener listener) {
        errorListener = listener;
    }

    public void setBulletEnabled(boolean enabled) {
        bulletEnabled = enabled;
    }

    /**
     * A positive ban end time marks the user banned and locks the field. Any successful response
     * with data is stored through RickRepo.
     */
    private void onForbidResult(ApiResult<RickForbid> result) {
        if (result.isSuccess() && result.getData() != null) {
            RickForbid forbid = result.getData();
            if (forbid.getBanChatEndTime() > 0) {
                chatBanned = true;
                updateInputMode();
            }
            RickRepo.get().update(forbid);
        }
    }

    /**
     * Handles the reply to verifyAndSend. Unlike onForbidResult, it also shows a toast when a ban
     * is applied.
     */
    private void onVerifyResult(ApiResult<RickForbid> res) {
        if (res.isSuccess() && res.getData() != null) {
            // 发送成功如果禁言了，刷新输入框状态
            RickForbid forbid = res.getData();
            if (forbid.getBanChatEndTime() > 0) {
                chatBanned = true;
                ToastUtils.showShort(context, getString(R.string.live_room_chat_forbid));
                updateInputMode();
            }
            RickRepo.get().update(forbid);
        }
    }

    /**
     * Shared by the send button and the keyboard send action. Fast repeat taps are ignored, and
     * forbidden users get a toast instead of a send.
     */
    private void sendMessage() {
        if (ClickUtils.isFastClick(binding.hintText)) {
            return;
        }
        if (hadForbidden || chatBanned) {
            ToastUtils.showShort(context, R.string.live_room_chat_forbid);
            return;
        }
        if (bulletMode) {
            sendBullet();
        } else {
            sendChat();
        }
    }

    /**
     * Unchecking restores the 50-character filter. updateInputMode then chooses the hint, and the
     * filter too unless the user is forbidden.
     */
    private void onBulletToggle(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            bulletMode = true;
        } else {
            bulletMode = false;
            binding.remindEditText.setFilters(maxLengthFilters);
        }
        updateInputMode();
    }

    /**
     * Checking swaps the keyboard for the emoji grid. Unchecking closes the grid and reopens the
     * keyboard.
     */
    private void onEmojiToggle(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            showEmojiPanel();
            hideInput();
        } else {
            hideEmojiPanel();
            showInput();
        }
    }

    /**
     * Focusing the field while the grid is open unchecks the emoji box, which runs
     * onEmojiToggle(false) to switch back to the keyboard. Otherwise the keyboard is simply shown.
     */
    private void onInputFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            toggleEmojiPanel();
        }
    }

    private void onSendButtonClick(View v) {
        sendMessage();
    }

    /**
     * Returning true consumes the IME send action. Other actions fall through to the default
     * handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    /**
     * Success clears the field and reloads bullets so the hint reflects the new bag count or
     * price. On failure, an insufficient-balance code closes the dialog first, and then
     * errorListener is called, so it must have been set before any bullet send.
     */
    private void onSendResult(ApiResult result) {
        if (result.isSuccess()) {
            binding.remindEditText.setText("");
            observeBullet();
        } else {
            if (result.getCode() == ResultCode.F_BALANCE) {
                dismissAllowingStateLoss();
            }
            errorListener.onSendError(result.getCode(), result.getMessage());
        }
    }

    /**
     * A failed response leaves the current emoji list in place.
     */
    private void onEmojiResult(ApiResult<List<SeatEmoji>> res) {
        if (res.isSuccess()) {
            List<SeatEmoji> seatEmojis = res.getData();
            seatEmojiAdapter.setNewData(seatEmojis);
        }
    }

    /**
     * No data or an empty list hides the bullet checkbox. Otherwise the first bullet is kept, and
     * the box is hidden when the current user is the live guest and otherwise shown according to
     * bulletEnabled.
     */
    private void onBulletResult(ApiResult<BulletListData> resp) {
        if (resp.isSuccess()) {
            BulletListData data = resp.getData();
            if (data == null || data.getBulletList().isEmpty()) {
                binding.checkBoxOne.setVisibility(View.GONE);
            } else {
                bullet = data.getBulletList().get(0);
                if (isSelfLive()) {
                    binding.checkBoxOne.setVisibility(View.GONE);
                } else {
                    binding.checkBoxOne.setVisibility(bulletEnabled ? View.VISIBLE : View.GONE);
                    binding.checkBoxOne.setEnabled(true);
                }
                updateInputMode();
            }
        }
    }

    /**
     * True when the guest user held in the activity-scoped GuestCallViewModel is the current user.
     */
    private boolean isSelfLive() {
        LiveUser user = guestCallViewModel.guestUserLiveData.getValue();
        return user != null && user.getUid() == currentUid;
    }

    private void toggleEmojiPanel() {
        if (binding.recyclerView.getVisibility() == View.VISIBLE) {
            binding.checkBoxTwo.setChecked(false);
        } else {
            showInput();
        }
    }
}
