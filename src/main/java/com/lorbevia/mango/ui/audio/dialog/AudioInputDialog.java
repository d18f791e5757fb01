/*
 * Bottom-sheet chat input for a live audio room. It sends either a plain room message over the IM
 * client or a paid bullet through BulletViewModel, and it hosts a grid of seat emojis. onCreate
 * reads the live id, target uid and optional @-mention user from arguments, registers with
 * EventBus and attaches a keyboard observer; onCreateView wires the listeners; onViewCreated
 * restores the draft, asks for the keyboard and loads emojis, bullet info and ban status. The
 * banned and forbiddenByRecord flags gate both the send button and emoji taps, and
 * refreshInputState turns them into the field's hint and length filter. When the keyboard hides,
 * the emoji checkbox and the emoji panel's visibility decide whether the dialog stays open or is
 * dismissed.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveSendBody;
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
import com.lorbevia.mango.databinding.DialogAudioInputBinding;
import com.lorbevia.mango.event.PausedEvent;
import com.lorbevia.mango.event.SeatStateEvent;
import com.lorbevia.mango.event.SuccessEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.topic.live.LivePubTopic;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.KeyboardHeightObserver;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.util.StatusBarUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.audio.adapter.SeatEmojiAdapter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.vm.AudioEmojiViewModel;
import com.lorbevia.mango.vm.BulletViewModel;
import com.lorbevia.mango.vm.MiscViewModel;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioInputDialog extends BaseDialog {
    private DialogAudioInputBinding binding;
    /**
     * True while the bullet checkbox is checked; it chooses between sendBullet and sendLiveMessage
     * and decides which hint refreshInputState shows.
     */
    private boolean bulletMode;
    /**
     * Account-level chat ban, set from the user's ban end time and from ban results returned by
     * the server; together with forbiddenByRecord it blocks sending and emoji taps.
     */
    private boolean banned;
    private long liveId;
    private long targetUid;
    /**
     * First entry of the bullet list for targetUid, set only by handleBulletResult and read for
     * its type, price and bag count.
     */
    private Bullet bullet;
    /**
     * Caps typed text at 50 characters in both normal chat mode and bullet mode.
     */
    private final InputFilter[] lengthFilter = new InputFilter[]{new InputFilter.LengthFilter(50)};
    private SeatEmojiAdapter emojiAdapter;
    private MessageSender sender;
    private InputStateListener inputListener;
    private EmojiSelectListener emojiListener;
    private BulletViewModel bulletViewModel;
    private AudioEmojiViewModel emojiViewModel;
    private MiscViewModel miscViewModel;
    /**
     * Ban state for this user in this live room, read once in initState from the local forbid
     * record.
     */
    private boolean forbiddenByRecord;
    /**
     * Tracks whether the keyboard is up so that onShow fires once per showing rather than on every
     * height report.
     */
    private boolean keyboardShowing;
    private KeyboardHeightObserver keyboardWatcher;
    private KeyboardListener keyboardListener;
    private InputShowListener showListener;
    /**
     * Set by the host; decides whether the bullet checkbox is shown once a bullet has loaded.
     */
    private boolean bulletEnabled;
    /**
     * Enables the similar-message check in sendLiveMessage; it is read from app config in
     * initState and stays false when no config is cached.
     */
    private boolean junkFilter;
    private Context context;
    /**
     * Static, so the draft outlives this dialog: the text watcher writes every change here and the
     * next instance's onViewCreated puts it back.
     */
    private static String cachedInput = "";
    /**
     * A zero-length filter rejects all typed input and is used while the user is banned.
     */
    private final InputFilter[] emptyFilter = new InputFilter[]{new InputFilter.LengthFilter(0)};
    private UserBase remindUser;

    /**
     * Checking the emoji box hides the input bar and keyboard and shows the emoji panel. When the
     * keyboard observer then reports the keyboard hidden, it sees the panel visible and shows the
     * bar again instead of dismissing. Unchecking hides both and brings the keyboard back.
     */
    private void onFaceToggled(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // 显示表情
            showEmojiPanel();
            // 隐藏光标
            hideCursor();
        } else {
            hideInputPanel();
            showInput();
        }
    }

    private void onInputFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            toggleInputPanel();
        }
    }

    private void onSendClicked(View view) {
        sendMessage();
    }

    /**
     * Handles the keyboard's send key; returning true consumes only that action, so other actions
     * keep their default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    /**
     * On success the field is cleared and bullet info is reloaded, so the hint reflects the new
     * bag count or price. On failure the server's code and message go to the host's MessageSender.
     */
    private void handleSendResult(ApiResult result) {
        if (result.isSuccess()) {
            binding.remindEditText.setText("");
            loadBulletInfo();
        } else {
            sender.onSendResult(result.getCode(), result.getMessage());
        }
    }

    /**
     * The ban-time query runs only when the user was already banned at setup.
     */
    private void initData() {
        loadSeatEmojis();
        loadBulletInfo();
        if (banned) {
            observeForbidStatus();
        }
    }

    /**
     * initState reads these arguments back under the same keys; a missing value reads as 0.
     */
    public static AudioInputDialog newInstance(long liveId, long targetUid) {
        Bundle bundle = new Bundle();
        bundle.putLong("dialog_live_input_liveId", liveId);
        bundle.putLong("dialog_live_input_uid", targetUid);
        AudioInputDialog dialog = new AudioInputDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as newInstance but also carries a user, whose name onViewCreated inserts as an @
     * mention.
     */
    public static AudioInputDialog newInstanceWithRemind(long liveId, long targetUid, UserBase user) {
        Bundle bundle = new Bundle();
        bundle.putLong("dialog_live_input_liveId", liveId);
        bundle.putLong("dialog_live_input_uid", targetUid);
        bundle.putParcelable("dialog_live_input_remind_user", user);
        AudioInputDialog dialog = new AudioInputDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * If the emoji panel is open, unchecking the emoji box goes through onFaceToggled, which
     * closes the panel and reopens the keyboard; otherwise only the keyboard is shown.
     */
    private void toggleInputPanel() {
        if (binding.frameLayout.getVisibility() == View.VISIBLE) {
            binding.checkBox2.setChecked(false);
        } else {
            showInput();
        }
    }

    /**
     * Makes the input bar visible, restores the cursor that hideCursor turned off and asks for the
     * keyboard on the text field.
     */
    private void showInput() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.remindEditText.setCursorVisible(true);
        binding.remindEditText.requestFocus();
        KeyboardUtils.showSoftInput(context, binding.remindEditText);
    }

    /**
     * Order matters: a tap that ClickUtils reports as too fast is dropped first, then either ban
     * flag stops the send with a toast, and only then is the mode chosen.
     */
    private void sendMessage() {
        if (ClickUtils.isFastClick(binding.textView2)) {
            return;
        }
        if (forbiddenByRecord || banned) {
            ToastUtils.showShort(context, R.string.common_live_banned_chat);
            return;
        }
        if (bulletMode) {
            sendBullet();
        } else {
            sendLiveMessage();
        }
    }

    private void hideCursor() {
        binding.remindEditText.setCursorVisible(false);
        KeyboardUtils.hideSoftInput(context, binding.remindEditText);
    }

    /**
     * Text is trimmed and empty input is ignored; the send uses the loaded bullet's type, and the
     * result comes back through handleSendResult.
     */
    private void sendBullet() {
        Editable editable = binding.remindEditText.getText();
        if (editable != null) {
            String text = editable.toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            bulletViewModel
                    .sendBullet(text, bullet.getType(), liveId, targetUid)
                    .observe(this, (ApiResult result) -> handleSendResult(result));
        }
    }

    private void sendLiveMessage() {
        if (binding.remindEditText.getText() == null) {
            return;
        }
        String msg = binding.remindEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // With the junk filter on and no baseline yet, the message is passed to findSimilar and
        // then sent as usual. Once a baseline exists, a message that rickMsg flags is not sent:
        // the baseline is reset, and the baseline text, not the new message, goes to the server
        // ban check. Unflagged messages fall through and are sent.
        if (junkFilter) {
            // 拦截垃圾消息
            RickLive live = RickLive.Companion.getINSTANCE();
            String rickText = live.getBaseLine();
            if (TextUtils.isEmpty(rickText)) {
                live.findSimilar(msg);
            } else {
                boolean rickMsg = live.rickMsg(msg);
                if (rickMsg) {
                    // 重置基准文本
                    live.reset();
                    // 向服务端验证是否可以禁言
                    checkRickText(rickText);
                    return;
                }
            }
        }
        // The message goes out over the IM client on a topic built from the sender's uid and the
        // target uid; there is no result to wait for, so the field is cleared right away.
        LiveSendBody body = new LiveSendBody(msg);
        User user = UserManager.getInstance().getUser();
        ImClient.send(new LivePubTopic(user.getUid(), targetUid), body.toString());
        binding.remindEditText.setText("");
    }

    /**
     * Builds a color matrix with saturation 0 (gray) or 1 (original colors) and sets it as the
     * paint of a hardware layer on the emoji list, so the filter applies to every item drawn in
     * it.
     */
    public void setGrayscale(boolean grayscale) {
        // 置灰表情列表
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        if (grayscale) {
            cm.setSaturation(0);
        } else {
            cm.setSaturation(1);
        }
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        binding.recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void setInputStateListener(InputStateListener listener) {
        this.inputListener = listener;
    }

    public void setEmojiSelectListener(EmojiSelectListener listener) {
        this.emojiListener = listener;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setInputShowListener(InputShowListener listener) {
        this.showListener = listener;
    }

    public void setMessageSender(MessageSender listener) {
        this.sender = listener;
    }

    public void setBulletEnabled(boolean bulletEnabled) {
        this.bulletEnabled = bulletEnabled;
    }

    /**
     * Shows or hides textView1 and applies the grayscale filter with the same flag; it does
     * nothing before onCreateView has created the binding.
     */
    public void setEmojiVisible(boolean visible) {
        if (binding != null) {
            binding.textView1.setVisibility(visible ? View.VISIBLE : View.GONE);
            setGrayscale(visible);
        }
    }

    /**
     * The panel stays visible while the input bar is hidden; onKeyboardHidden later shows the bar
     * again because it checks the panel's visibility.
     */
    private void showEmojiPanel() {
        binding.getRoot().setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores full color on the emoji list and hides textView1; like setEmojiVisible, it does
     * nothing until the binding exists.
     */
    public void hideEmojiPanel() {
        if (binding != null) {
            setGrayscale(false);
            binding.textView1.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the 50-character limit, which may have been zero while banned, then builds the hint
     * for a paid bullet: with an empty bag it highlights the price, otherwise the bag count. A
     * free bullet gets a plain hint.
     */
    private void updateHint() {
        binding.remindEditText.setFilters(lengthFilter);
        if (bullet.getPrice() != 0) {
            String hint, highlight;
            SpannableString text;
            int bagCount = bullet.getBagCount();
            if (bagCount == 0) {
                String format = getString(R.string.common_input_hint);
                highlight = String.valueOf(bullet.getPrice());
                hint = String.format(Locale.ENGLISH, format, highlight);
                if (TextUtils.isEmpty(highlight) || TextUtils.isEmpty(hint)) {
                    return;
                }
                // The span covers the first occurrence of the number in the formatted hint; for
                // example, price 10 gives the highlight "10", and if it first appears at index 5
                // the span runs from 5 to 7.
                int start = hint.indexOf(highlight);
                text = new SpannableString(hint);
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC000")), start, start + highlight
                        .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String format = getString(R.string.common_bullet_used_hint);
                highlight = String.valueOf(bagCount);
                hint = String.format(Locale.ENGLISH, format, highlight);
                if (TextUtils.isEmpty(highlight) || TextUtils.isEmpty(hint)) {
                    return;
                }
                int start = hint.indexOf(highlight);
                text = new SpannableString(hint);
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC000")), start, start + highlight
                        .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(text)) {
                binding.remindEditText.setHint(text);
            }
        } else {
            // 免费气泡
            binding.remindEditText.setHint(getString(R.string.common_input_free));
        }
    }

    /**
     * Asks the server for the current ban; handleForbidResult receives the result while this
     * dialog's lifecycle is active.
     */
    public void observeForbidStatus() {
        miscViewModel
                .fetchBanTime()
                .observe(this, (ApiResult result) -> handleForbidResult(result));
    }

    private void loadBulletInfo() {
        bulletViewModel
                .fetchBullets(targetUid)
                .observe(this, (ApiResult result) -> handleBulletResult(result));
    }

    private void loadSeatEmojis() {
        emojiViewModel
                .fetchSeatEmojis()
                .observe(this, (ApiResult result) -> handleEmojiResult(result));
    }

    /**
     * Sends the baseline text to the server for a ban decision; handleRickForbidResult applies the
     * outcome.
     */
    public void checkRickText(String rickText) {
        miscViewModel
                .forbidUser(rickText)
                .observe(this, (ApiResult result) -> handleRickForbidResult(result));
    }

    /**
     * Closes both the input bar and the emoji panel, then tells the host through onHidden.
     */
    private void hideInputPanel() {
        binding.getRoot().setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.GONE);
        if (keyboardListener != null) {
            keyboardListener.onHidden();
        }
    }

    /**
     * The grid has five columns per row. Taps are ignored when repeated too fast or while either
     * ban flag is set. Otherwise the tapped emoji's resource id goes to the host; nothing happens
     * when no listener is set or the entry is null.
     */
    private void setupEmojiGrid() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        emojiAdapter.bindToRecyclerView(binding.recyclerView);
        emojiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Double click.
                if (ClickUtils.isFastClick(view)) return;
                if (forbiddenByRecord || banned) {
                    // 已经被禁言了
                    ToastUtils.showShort(context, R.string.common_live_banned_chat);
                    return;
                }
                List<SeatEmoji> data = adapter.getData();
                if (emojiListener != null) {
                    SeatEmoji emoji = data.get(position);
                    if (emoji != null) {
                        long resourceId = emoji.getResourcesId();
                        emojiListener.onEmojiSelected(resourceId);
                    }
                }
            }
        });
    }

    /**
     * Turns the ban flags and the mode into field state. While banned, the text is cleared and the
     * zero-length filter blocks typing. Otherwise bullet mode gets updateHint, and chat mode gets
     * the normal hint with the 50-character limit.
     */
    private void refreshInputState() {
        if (forbiddenByRecord || banned) {
            binding.remindEditText.setText("");
            binding.remindEditText.setHint(getString(R.string.common_live_banned_chat));
            binding.remindEditText.setFilters(emptyFilter);
        } else {
            if (bulletMode) {
                updateHint();
            } else {
                binding.remindEditText.setHint(getString(R.string.common_live_chat_input_hint));
                binding.remindEditText.setFilters(lengthFilter);
            }
        }
    }

    /**
     * Observes keyboard height on the activity's decor view; the observer is released in
     * onDestroyView.
     */
    private void setupKeyboardWatcher() {
        keyboardWatcher = new KeyboardHeightObserver();
        keyboardWatcher.attach(getActivity().getWindow().getDecorView(), new KeyboardHeightObserver
                .KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                keyboardShowing = false;
                // When the keyboard hides because the emoji panel opened, the bar is shown again
                // and the panel height is reported; any other keyboard hide dismisses the dialog.
                if (binding.frameLayout.getVisibility() == View.VISIBLE) {
                    binding.getRoot().setVisibility(View.VISIBLE);
                    if (keyboardListener != null) {
                        // 表情面板高度：240dp 加输入栏高度，减去状态栏高度
                        int emoHeight = DensityUtils.dp2px(240) + binding.constraintLayout.getMeasuredHeight() -
                                StatusBarUtils.getStatusBarHeight();
                        keyboardListener.onHeightChanged(emoHeight);
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // keyboardShowing is reset only in onKeyboardHidden, so repeated height reports
                // while the keyboard is open call onShow once.
                if (!keyboardShowing) {
                    keyboardShowing = true;
                    if (showListener != null) {
                        showListener.onShow();
                    }
                }
            }
        });
    }

    /**
     * Runs from onCreate, so the context and view models exist before onCreateView inflates with
     * that context. Missing arguments leave liveId and targetUid at 0.
     */
    private void initState() {
        context = getContext();
        EventBus.getDefault().register(this);
        bulletViewModel = new ViewModelProvider(this).get(BulletViewModel.class);
        emojiViewModel = new ViewModelProvider(this).get(AudioEmojiViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("dialog_live_input_liveId", 0);
            targetUid = bundle.getLong("dialog_live_input_uid", 0);
            remindUser = bundle.getParcelable("dialog_live_input_remind_user");
        }
        // forbiddenByRecord comes from the local record for this uid and live id, separate from
        // the account-level flag set in setupListeners.
        long uid = UserManager.getInstance().getUser().getUid();
        LiveForbidRecordManager manager = new LiveForbidRecordManager();
        forbiddenByRecord = manager.hadForbidden(uid, liveId);
        AppConfsRepo repo = new AppConfsRepo();
        AppConfs data = repo.getConfs();
        if (data != null) {
            junkFilter = data.isJunkMsg();
        }
        setupKeyboardWatcher();
        emojiAdapter = new SeatEmojiAdapter();
    }

    /**
     * banned is derived before refreshInputState, so the first hint already reflects a ban; a
     * missing user leaves the flag unchanged.
     */
    private void setupListeners() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            banned = user.getBanChatEndTime() > 0;
        }
        refreshInputState();

        binding.checkBox1.setOnCheckedChangeListener((button, checked) -> onBulletModeToggled(button, checked));
        binding.checkBox2.setOnCheckedChangeListener((button, checked) -> onFaceToggled(button, checked));
        binding.remindEditText.setOnFocusChangeListener((view, focused) -> onInputFocusChanged(view, focused));
        binding.textView2.setOnClickListener((View view) -> onSendClicked(view));
        binding.remindEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only for non-blank text, and the raw text, spaces
                // included, is cached for the next dialog.
                binding.textView2.setEnabled(s.toString().trim().length() > 0);
                cachedInput = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.remindEditText.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        setupEmojiGrid();
    }

    /**
     * A positive ban end time switches the dialog into banned state; the record is stored in
     * RickRepo whenever the server returns one, banned or not.
     */
    private void handleForbidResult(ApiResult result) {
        if (result.isSuccess()) {
            RickForbid forbid = (RickForbid) result.getData();
            if (forbid != null) {
                if (forbid.getBanChatEndTime() > 0) {
                    // 被禁言
                    banned = true;
                    refreshInputState();
                }
                RickRepo.get().update(forbid);
            }
        }
    }

    /**
     * Only the first bullet in the list is used. Showing the checkbox still depends on
     * bulletEnabled, so the host must set it before this result arrives. An empty or missing list
     * hides the checkbox, and a failed call leaves everything as it was.
     */
    private void handleBulletResult(ApiResult result) {
        if (result.isSuccess()) {
            BulletListData data = (BulletListData) result.getData();
            if (data != null && !data.getBulletList().isEmpty()) {
                bullet = data.getBulletList().get(0);
                binding.checkBox1.setVisibility(bulletEnabled ? View.VISIBLE : View.GONE);
                binding.checkBox1.setEnabled(true);
                refreshInputState();
            } else {
                binding.checkBox1.setVisibility(View.GONE);
            }
        }
    }

    private void handleEmojiResult(ApiResult result) {
        if (result.isSuccess()) {
            List<SeatEmoji> emojis = (List<SeatEmoji>) result.getData();
            emojiAdapter.setNewData(emojis);
        }
    }

    /**
     * Works like handleForbidResult but also shows a toast, because this result follows a message
     * that was held back instead of sent.
     */
    private void handleRickForbidResult(ApiResult result) {
        if (result.isSuccess()) {
            RickForbid forbid = (RickForbid) result.getData();
            if (forbid != null) {
                if (forbid.getBanChatEndTime() > 0) {
                    // 被禁言
                    banned = true;
                    // 提示禁言
                    ToastUtils.showShort(context, getString(R.string.common_live_banned_chat));
                    refreshInputState();
                }
                RickRepo.get().update(forbid);
            }
        }
    }

    /**
     * Leaving bullet mode restores the 50-character limit before refreshInputState picks the chat
     * hint.
     */
    private void onBulletModeToggled(CompoundButton button, boolean checked) {
        if (checked) {
            bulletMode = true;
        } else {
            bulletMode = false;
            binding.remindEditText.setFilters(lengthFilter);
        }
        refreshInputState();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        setStyle(STYLE_NO_TITLE, R.style.DialogBottomTheme);
        initState();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the context saved in initState; setupListeners needs the binding, so it
        // runs right after.
        binding = DialogAudioInputBinding.inflate(LayoutInflater.from(context), null, false);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        keyboardWatcher.release();
        if (inputListener != null) {
            inputListener.onInputDestroyed();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onEmojiEvent(SeatStateEvent event) {
        if (event.isAvailable()) {
            setEmojiVisible(event.isVisible());
        } else {
            hideEmojiPanel();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onOfficialEvent(PausedEvent event) {
        if (event.isPaused()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                banned = user.getBanChatEndTime() > 0;
            }
            refreshInputState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(cachedInput)) {
            binding.remindEditText.setText(cachedInput);
            Editable editable = binding.remindEditText.getText();
            if (editable != null) {
                binding.remindEditText.setSelection(editable.length());
            }
        }
        if (remindUser != null) {
            binding.remindEditText.insertReminder("@", remindUser.getName());
        }
        ThreadManager.getInstance().postToMainDelayed(this::showInput, 300);
        if (inputListener != null) {
            inputListener.onInputShown();
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEmojiEvent(SuccessEvent event) {
        if (event.isSucceeded()) {
            loadSeatEmojis();
        }
    }

    /**
     * Host callbacks tied to the view lifecycle: onInputShown is called from onViewCreated and
     * onInputDestroyed from onDestroyView.
     */
    public interface InputStateListener {
        // 输入框视图创建后回调
        void onInputShown();

        // 输入框视图销毁时回调
        void onInputDestroyed();
    }

    public interface EmojiSelectListener {
        // 选中表情回调
        void onEmojiSelected(long resourceId);
    }

    /**
     * onHeightChanged receives the emoji panel height when the keyboard hides behind the panel;
     * onHidden is called when hideInputPanel closes everything.
     */
    public interface KeyboardListener {
        // 表情面板高度回调
        void onHeightChanged(int height);

        // 输入面板隐藏回调
        void onHidden();
    }

    public interface InputShowListener {
        /**
         * Called when the keyboard is shown.
         */
        void onShow();
    }

    /**
     * Receives the failure code and message of a bullet send.
     */
    public interface MessageSender {
        // 气泡消息发送失败回调
        void onSendResult(ResultCode result, String message);
    }
}
