/*
 * Runs one chat conversation with one peer. newInstance or newInstanceWithRelation stores the peer
 * and live flag in arguments. initView reads them and builds the adapters, view models and
 * EventBus registration, and initViews then binds the layout to those adapters, so initView must
 * run before initViews. loadData loads a page of stored messages, which arrives in
 * onChatListLoaded, and the peer's info, which arrives in onUserInfoLoaded and fills the shared
 * fields chatLimit, chatUnlocked, blackState and translateEnabled. Outgoing messages are saved as
 * UPLOADING and keyed in pendingMessages by the value ImClient.send returns, and
 * OnPublishMessageEvent settles them. The relation code (never chatted, pending either way,
 * established) decides whether the topic picker or the input bar shows, and it changes on sent and
 * received messages.
 */
package com.lorbevia.mango.ui.msg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.chat.message.ChatSendTopic;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.chat.ChatSendBody;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatMsg;
import com.lorbevia.mango.data.model.ChatStatusEnum;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.ChatUserRelation;
import com.lorbevia.mango.data.model.Emoji;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.IMState;
import com.lorbevia.mango.data.model.InviteMsg;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.RickForbid;
import com.lorbevia.mango.data.model.SimpleUserInfo;
import com.lorbevia.mango.data.model.TranslateResult;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.model.manager.ChatListLiveData;
import com.lorbevia.mango.data.model.manager.IMStateLiveData;
import com.lorbevia.mango.data.model.manager.RickChat;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.RickRepo;
import com.lorbevia.mango.databinding.FragmentChatBinding;
import com.lorbevia.mango.event.ChatBlackEvent;
import com.lorbevia.mango.event.ChatInfoEvent;
import com.lorbevia.mango.event.GiftSelectionEvent;
import com.lorbevia.mango.event.PausedEvent;
import com.lorbevia.mango.event.ToggleEvent;
import com.lorbevia.mango.loader.image.CornerPosition;
import com.lorbevia.mango.loader.image.ImageLoaderHelper;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.live.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.msg.MsgFlags;
import com.lorbevia.mango.ui.msg.activity.PhotoPreviewActivity;
import com.lorbevia.mango.ui.msg.adapter.ChatAdapter;
import com.lorbevia.mango.ui.msg.adapter.ChatQuickMsgAdapter;
import com.lorbevia.mango.ui.msg.adapter.ChatTopicAdapter;
import com.lorbevia.mango.ui.msg.adapter.MsgType;
import com.lorbevia.mango.ui.msg.dialog.ChatMorePopup;
import com.lorbevia.mango.ui.widget.LinearItemDecoration;
import com.lorbevia.mango.ui.widget.emojiview.EmojiView;
import com.lorbevia.mango.util.ChatListHelper;
import com.lorbevia.mango.util.ChatUtils;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.KeyboardHeightObserver;
import com.lorbevia.mango.util.KeyboardUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.vm.ChatViewModel;
import com.lorbevia.mango.vm.FileUploadViewModel;
import com.lorbevia.mango.vm.LiveViewModel;
import com.lorbevia.mango.vm.MiscViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.lorbevia.mango.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

public class ChatFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pool of 16 opener strings; shuffleTopics draws up to three of them at random for the topic
     * picker shown while the relation is NEVER_CHAT.
     */
    private static final int[] TOPIC_RES_IDS = new int[]{
            R.string.not_friends_quick_msg1, R.string.not_friends_quick_msg2, R.string.not_friends_quick_msg3, R.string.not_friends_quick_msg4, R.string.not_friends_quick_msg5, R.string.not_friends_quick_msg6, R.string.not_friends_quick_msg7,
            R.string.not_friends_quick_msg8, R.string.not_friends_quick_msg9, R.string.not_friends_quick_msg10, R.string.not_friends_quick_msg11, R.string.not_friends_quick_msg12, R.string.not_friends_quick_msg13, R.string.not_friends_quick_msg14,
            R.string.not_friends_quick_msg15, R.string.not_friends_quick_msg16
    };
    /**
     * Fixed three quick replies, a subset of the topic pool, bound once in initViews and shown
     * under the input only while the relation is PENDING_RECEIVER.
     */
    private static final int[] QUICK_MSG_RES_IDS = new int[]{
            R.string.not_friends_quick_msg6, R.string.not_friends_quick_msg14, R.string.not_friends_quick_msg15
    };
    /**
     * Read from AppConfs.isJunkMsg in initView; when true, typed text in a non-system chat goes
     * through the RickChat check in buildSendKey before it is handed to ImClient.
     */
    private boolean junkMsgEnabled;
    private FragmentChatBinding binding;
    private ChatAdapter chatAdapter;
    private ChatQuickMsgAdapter quickMsgAdapter;
    private ChatTopicAdapter topicAdapter;
    private ImagePicker imagePicker;
    private MiscViewModel miscViewModel;
    private ChatViewModel chatViewModel;
    private UserViewModel userViewModel;
    private FileUploadViewModel fileUploadViewModel;
    private LiveViewModel liveViewModel;
    private KeyboardHeightObserver keyboardWatcher;
    private LinearLayoutManager layoutManager;
    private Context context;

    /**
     * Optional relation from the arguments; getCurrentRelationCode prefers it over chatUser's own
     * code, and setRelation and updateRelation null it so chatUser's code is used from then on.
     */
    private ChatUserRelation chatUserRelation;
    private ChatUser chatUser;

    /**
     * Set on the first page loaded for the system chat by a non-SVIP user; later loads in that
     * case return before adding anything to the adapter.
     */
    private boolean hasShownWarn;
    /**
     * Set when a load-more returns no rows; the scroll listener then stops asking for older pages
     * for the rest of this view's life.
     */
    private boolean noMoreData;
    /**
     * True only between loadMoreMessages and the next onChatListLoaded, which uses it to tell an
     * older page from the first page.
     */
    private boolean isLoadingMore;
    private boolean isChatBanned;
    private boolean emojiShown;
    private boolean isLiveMode;
    private boolean chatUnlocked;

    /**
     * Copied from SimpleUserInfo.isTranslate; gates the translate flag on incoming messages and
     * the translate option in the long-press dialog.
     */
    private boolean translateEnabled;
    /**
     * Messages still allowed while the chat is locked; any value above 0 lets canSendMessage pass,
     * and each successful send while locked lowers it by one, never below 0.
     */
    private long chatLimit;
    /**
     * 1 and 2 select the two block texts and warn types; 0 means not blocked. onChatBlackEvent
     * only ever writes 0 or 1, and only onUserInfoLoaded can write 2.
     */
    private int blackState;
    /**
     * Position of the last resent item; any non-zero value makes the delayed redraw after a
     * publish result refresh the whole list.
     */
    private int uploadingIndex;
    /**
     * Paging uses pageOffset = pageIndex * pageSize, so with the page size of 30 the second page
     * (pageIndex 1) starts at row 30 and the third at row 60.
     */
    private int pageIndex;
    private int pageSize = 30;
    private int pageOffset;
    private Live live;
    /**
     * Maps the key returned by ImClient.send to the ChatInfo shown for that send;
     * OnPublishMessageEvent matches it against the event's trace id. Created in initView and
     * cleared in onDestroyView.
     */
    private Map<String, ChatInfo> pendingMessages;
    /**
     * Input filters swapped by refreshInputHint: zero length blocks typing for a banned unlocked
     * user, 40 characters while locked, and no limit once unlocked.
     */
    private final InputFilter[] zeroLengthFilters = new InputFilter[]{new InputFilter.LengthFilter(0)};
    private final InputFilter[] maxLengthFilters = new InputFilter[]{new InputFilter.LengthFilter(40)};
    private final InputFilter[] noFilters = new InputFilter[0];

    /**
     * Builds a fresh list on each call from QUICK_MSG_RES_IDS, so the adapter gets its own list.
     */
    private List<String> getQuickMsgTexts() {
        List<String> texts = new ArrayList<>(QUICK_MSG_RES_IDS.length);
        for (int resId : QUICK_MSG_RES_IDS) {
            texts.add(getString(resId));
        }
        return texts;
    }

    /**
     * Sends a picked topic; sendMessage also returns true when a block turned the send into a
     * failed local message, and in both cases the relation moves to PENDING_INITIATOR, locked with
     * a limit of 0.
     */
    private void onTopicSelected(String prompt) {
        if (sendMessage(prompt)) {
            setRelation(ChatStatusEnum.PENDING_INITIATOR.getCode(), 0, false);
        }
    }

    /**
     * Returns a new list on each call so shuffleTopics can shuffle it in place without touching
     * shared data.
     */
    private List<String> getTopicTexts() {
        List<String> texts = new ArrayList<>(TOPIC_RES_IDS.length);
        for (int resId : TOPIC_RES_IDS) {
            texts.add(getString(resId));
        }
        return texts;
    }

    private int getRelationStatusCode(ChatUserRelation relation) {
        return relation.getStatusCode();
    }

    /**
     * Used for topic and quick-reply sends; buildSendKey runs with useAi false, so RickChat is not
     * consulted. The send is issued before the local item exists, but the map entry is added in
     * this same main-thread step, before any MAIN_ORDERED publish event for it is delivered.
     */
    private void addTextMsg(String content) {
        String cacheKey = buildSendKey(content, false);
        // 先显示消息
        ChatInfo info = addUploadingText(content);
        // 存储消息对象
        pendingMessages.put(cacheKey, info);
    }

    private boolean isBlackState() {
        return blackState == 1 || blackState == 2;
    }

    /**
     * Precedence: the relation object from the arguments, then chatUser's stored code, and
     * NEVER_CHAT when neither exists.
     */
    private int getCurrentRelationCode() {
        if (chatUserRelation != null) {
            return getRelationStatusCode(chatUserRelation);
        }
        if (chatUser != null) {
            return chatUser.getRelationCode();
        }
        return ChatStatusEnum.NEVER_CHAT.getCode();
    }

    private boolean isEstablishedCode(int code) {
        return ChatStatusEnum.isEstablished(code);
    }

    private int getEstablishedCode() {
        return ChatStatusEnum.ESTABLISHED.getCode();
    }

    /**
     * Hides quick replies first, then picks the layout from the relation: NEVER_CHAT shows the
     * topic picker, pending and established codes show the input bar. reportWarn adds the matching
     * not-friend row at the newest position. A code matching no branch leaves the layout as it
     * was. For PENDING_RECEIVER, showChatInput shows the quick replies again.
     */
    private void updateInputState(boolean reportWarn) {
        hideQuickMsgs();
        int relationCode = getCurrentRelationCode();
        if (relationCode == ChatStatusEnum.NEVER_CHAT.getCode()) {
            if (reportWarn) {
                addNotFriendWarn();
            }
            showEmptyState();
            return;
        }

        if (relationCode == ChatStatusEnum.PENDING_INITIATOR.getCode()) {
            if (reportWarn) {
                addNotFriendWarn();
            }
            showChatInput();
        } else if (relationCode == ChatStatusEnum.PENDING_RECEIVER.getCode()) {
            if (reportWarn) {
                addNotFriendMsgWarn();
            }
            showChatInput();
        } else if (isEstablishedCode(relationCode)) {
            showChatInput();
        }
    }

    /**
     * Shuffles all 16 topics and keeps the first three. The subList is copied because subList is
     * only a view of the shuffled list.
     */
    private void shuffleTopics() {
        List<String> topics = getTopicTexts();
        Collections.shuffle(topics);
        int limit = Math.min(3, topics.size());
        topicAdapter.setNewData(new ArrayList<>(topics.subList(0, limit)));
    }

    private void setQuickMsgs() {
        quickMsgAdapter.setNewData(getQuickMsgTexts());
    }

    /**
     * Does nothing without a logged-in user; results come back through the getChatInfos observer
     * into onChatListLoaded. chatUser must be set.
     */
    private void loadMessages() {
        User currentUser = UserManager.getInstance().getUser();
        if (currentUser != null) {
            chatViewModel.loadChatInfosAsync(currentUser.getUid(), chatUser.getId(), pageOffset, pageSize);
        }
    }

    /**
     * Advances one page before loading; for example after the first page, pageIndex becomes 1 and
     * pageOffset 30. isLoadingMore stays set until onChatListLoaded reads it.
     */
    private void loadMoreMessages() {
        isLoadingMore = true;
        pageIndex++;
        pageOffset = pageIndex * pageSize;
        loadMessages();
    }

    /**
     * Each call observes a new LiveData with this fragment as owner; the result goes to
     * onUserInfoLoaded.
     */
    private void loadUserInfo() {
        if (chatUser == null) return;
        userViewModel.fetchSimpleUserInfo(chatUser.getId())
                .observe(this, this::onUserInfoLoaded);
    }

    private boolean isSystemChat() {
        if (chatUser == null) return false;
        return chatUser.getId() == 9998;
    }

    /**
     * Peer ids 10000 and 9999 count as official, and so does a missing chatUser, which lets the
     * methods that bail out on official chats also cover that case.
     */
    private boolean isOfficialChat() {
        if (chatUser == null) return true;
        long id = chatUser.getId();
        return id == 10000 || id == 9999;
    }

    /**
     * Only levels svip3 and svip4 count; a null level counts as not SVIP.
     */
    private boolean isSvip(Vip.Level level) {
        if (level == null) return false;
        return level == Vip.Level.svip3 || level == Vip.Level.svip4;
    }

    /**
     * Inserted at position 0, which the reversed layout manager draws at the bottom as the newest
     * row.
     */
    private void addTimeMessage() {
        ChatInfo msg = chatViewModel.createVipBecomeInfo(chatUser, System.currentTimeMillis());
        chatAdapter.addItemFirst(msg);
    }

    /**
     * Only reached through addBlackWarnMsg once getBlackStatusText is non-empty, so blackState is
     * 1 (USER_BLACK_WARN) or 2 (USER_BEEN_BLACK_WARN) here.
     */
    private PayloadType getBlackWarnType() {
        return blackState == 1 ? PayloadType.USER_BLACK_WARN : PayloadType.USER_BEEN_BLACK_WARN;
    }

    /**
     * Returns an empty string for any other state; both callers skip their work when it is empty.
     */
    private String getBlackStatusText() {
        if (blackState == 1) {
            return getString(R.string.chat_self_blocked);
        }
        if (blackState == 2) {
            return getString(R.string.chat_other_blocked);
        }
        return "";
    }

    /**
     * Reads and clears isLoadingMore first. An empty older page only marks the end of data. In the
     * system chat, SVIP users get ChatUtils.trimList applied when ChatUtils.isEmpty reports the
     * list empty. A non-SVIP user gets the input bar hidden and one time row added the first time,
     * and every later page is dropped.
     */
    private void onChatListLoaded(List<ChatInfo> chatInfos) {
        boolean loadingMore = isLoadingMore;
        isLoadingMore = false;
        if (loadingMore && (chatInfos == null || chatInfos.isEmpty())) {
            noMoreData = true;
            return;
        }

        User user = UserManager.getInstance().getUser();
        if (user != null && isSystemChat()) {
            if (isSvip(user.getVipLevelEnum())) {
                if (ChatUtils.isEmpty(chatInfos)) {
                    ChatUtils.trimList(chatInfos);
                }
            } else if (!hasShownWarn) {
                hasShownWarn = true;
                binding.operateBar.getRoot().setVisibility(View.GONE);
                if (!ChatUtils.isEmpty(chatAdapter.getData())) {
                    addTimeMessage();
                }
            } else {
                return;
            }
        }

        // Only on the first page, the newest plain text from the other side gets its translate
        // control, found by ChatListHelper.findFirstPlainOtherText.
        if (!loadingMore) {
            ChatInfo latest = ChatListHelper.findFirstPlainOtherText(chatInfos);
            if (latest != null) {
                latest.setShowTranslate(true);
            }
        }

        // For an SVIP user in the system chat, an empty non-null page clears the adapter instead
        // of appending. Every other case appends the rows behind the existing ones, which the
        // reversed layout draws above them.
        if (isSystemChat()) {
            if (isSvip(user.getVipLevelEnum())) {
                if (chatInfos != null && chatInfos.isEmpty()) {
                    List<ChatInfo> existing = chatAdapter.getData();
                    if (existing != null && !existing.isEmpty()) {
                        chatAdapter.getData().removeAll(existing);
                        chatAdapter.notifyDataSetChanged();
                    }
                } else {
                    chatAdapter.addItems(chatInfos);
                }
            } else {
                chatAdapter.addItems(chatInfos);
            }
        } else {
            chatAdapter.addItems(chatInfos);
        }

        // In system and official chats the bottom bar is shown only while the list is empty.
        if (isSystemChat() || isOfficialChat()) {
            List<ChatInfo> items = chatAdapter.getData();
            if (items == null || items.isEmpty()) {
                binding.bottomBar.setVisibility(View.VISIBLE);
            } else {
                binding.bottomBar.setVisibility(View.GONE);
            }
        }

        sendWarnIfNeeded();
        // Jumps to the newest row only for the first page, so paging back keeps the user's scroll
        // position.
        if (!loadingMore) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Ignores failed or empty results. Copies the peer's flags into the shared fields before any
     * UI is refreshed, because refreshInputHint and the relation checks read those fields.
     * updateRelation runs before the relation UI refresh so the input layout uses the server's
     * code.
     */
    private void onUserInfoLoaded(ApiResult<SimpleUserInfo> apiResult) {
        if (!apiResult.isSuccess()) return;
        SimpleUserInfo simpleUserInfo = apiResult.getData();
        if (simpleUserInfo == null) return;

        chatAdapter.setShowTranslate(simpleUserInfo.isTranslate());
        translateEnabled = simpleUserInfo.isTranslate();
        chatLimit = simpleUserInfo.getChatLimit();
        chatUnlocked = simpleUserInfo.isChatUnLock();
        blackState = simpleUserInfo.getBlack();

        simpleUserInfo.isReport();
        live = simpleUserInfo.getLive();

        updateRelation(simpleUserInfo);
        UserBase userBase = simpleUserInfo.getUserBase();
        // The name-colour comparison is taken before chatUser is overwritten, so updateUser learns
        // whether the colour was unchanged. The labels list is three icon URLs in the order wealth
        // grade, level, VIP level.
        if (userBase != null) {
            chatAdapter.setOthersAvatar(userBase.getHeadwear());
            boolean sameNameColor = Objects.equals(chatUser.getNameColor(), userBase.getNameColor());
            chatUser.setNameColor(userBase.getNameColor());
            chatUser.setLabels(Arrays.asList(
                    userBase.getCurrentWealthGradeIconUrl(),
                    userBase.getLevelIcon(),
                    userBase.getVipLevelIcon()));
            chatViewModel.updateUser(chatUser, sameNameColor);
            List<String> colors = userBase.getNameColor();
            binding.gradientText.setDefTextColor(context.getResources().getColor(2131034161));
            binding.gradientText.setGradientColor(colors);
        }

        // The system chat shows and enables its input bar only when unlocked. Other chats rebuild
        // the relation layout with warning rows and show or hide the live banner.
        if (isSystemChat()) {
            binding.operateBar.getRoot().setVisibility(chatUnlocked ? View.VISIBLE : View.GONE);
            binding.operateBar.inputEdit.setEnabled(chatUnlocked);
        } else {
            refreshRelationState();
            showLiveCover(live);
        }

        // A full redraw is needed because the translate flag and avatar set above affect every
        // row.
        refreshInputHint();
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server with the given text; the RickForbid result is handled in onForbidLoaded.
     */
    public void checkRickForbid(String content) {
        miscViewModel.forbidUser(content).observe(this, this::onForbidLoaded);
    }

    /**
     * A positive ban end time marks the chat banned, shows a toast and swaps the hint and filters.
     * RickRepo is updated with any non-null result, banned or not.
     */
    private void onForbidLoaded(ApiResult<RickForbid> result) {
        if (result.isSuccess()) {
            RickForbid forbid = result.getData();
            if (forbid != null) {
                if (forbid.getBanChatEndTime() > 0) {
                    isChatBanned = true;
                    ToastUtils.showShort(context, getString(R.string.you_have_been_forbidden));
                    refreshInputHint();
                }
                RickRepo.get().update(forbid);
            }
        }
    }

    /**
     * shouldHide is true when the user is not banned and has a positive limit or is unlocked. For
     * example chatLimit 3 and not banned hides the photo and gift buttons. In live mode the lock
     * icon stays hidden whatever shouldHide is.
     */
    private void updateInputButtons() {
        boolean shouldHide = !isChatBanned && (chatLimit > 0 || chatUnlocked);
        binding.operateBar.photoButton.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        if (isLiveMode) {
            binding.operateBar.fileLockIcon.setVisibility(View.GONE);
        } else {
            binding.operateBar.fileLockIcon.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        }
        binding.operateBar.giftButton.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the banner container when the peer has no live. Otherwise it loads the cover with
     * rounded corners on all sides, passing the same placeholder drawable to both drawable
     * arguments.
     */
    private void showLiveCover(Live live) {
        if (live == null) {
            binding.containerLayout.setVisibility(View.GONE);
        } else {
            binding.containerLayout.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadRounded(
                    context,
                    live.getCover(),
                    10,
                    CornerPosition.ALL,
                    R.drawable.bg_placeholder_anchor_cover,
                    R.drawable.bg_placeholder_anchor_cover,
                    binding.imageThird);
        }
    }

    /**
     * Shows nothing when getBlackStatusText is empty, which is every state other than 1 and 2.
     */
    private void showBlackToast() {
        String warnText = getBlackStatusText();
        if (!TextUtils.isEmpty(warnText)) {
            ToastUtils.showShort(context, warnText);
        }
    }

    /**
     * Silent in the system chat. A block wins over the other texts. Without cached AppConfs it
     * returns without a toast; otherwise it shows the ban text or the not-friends hint.
     */
    private void showRestrictedToast() {
        if (isSystemChat()) return;
        if (isBlackState()) {
            showBlackToast();
            return;
        }
        AppConfsRepo repo = new AppConfsRepo();
        AppConfs confs = repo.getConfs();
        if (confs == null) {
            return;
        }
        String text;
        if (isChatBanned) {
            text = getString(R.string.you_have_been_forbidden);
        } else {
            text = getString(R.string.not_friends_hint);
        }
        ToastUtils.showShort(context, text);
    }

    /**
     * A ban always refuses. The system chat allows only SVIP users when a user is logged in; with
     * no user it falls through to the general rule, a positive limit or an unlocked chat.
     */
    private boolean canSendMessage() {
        if (isChatBanned) return false;
        if (isSystemChat()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                return isSvip(user.getVipLevelEnum());
            }
        }
        return chatLimit > 0 || chatUnlocked;
    }

    /**
     * Used by updateRelation, where true means keep the local code. From an established code it is
     * true for any code other than ESTABLISHED. From a pending code it is true unless the new code
     * is NEVER_CHAT. Any other old code gives false. For example local PENDING_INITIATOR and
     * server ESTABLISHED give true, so the local code is kept.
     */
    private boolean canTransitionRelation(int oldCode, int newCode) {
        if (isEstablishedCode(oldCode)) {
            return newCode != getEstablishedCode();
        }
        if (oldCode == ChatStatusEnum.PENDING_INITIATOR.getCode()
                || oldCode == ChatStatusEnum.PENDING_RECEIVER.getCode()) {
            return newCode != ChatStatusEnum.NEVER_CHAT.getCode();
        }
        return false;
    }

    /**
     * A successful IM connection hides the title banner; a failed one turns it into a reconnect
     * notice. Other states leave it as is.
     */
    private void onImStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                binding.titleText.setVisibility(View.GONE);
                if (!isOfficialChat() && isSystemChat()) {
                }
                break;
            case CONNECT_FAIL:
                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText(R.string.network_reconnect);
                binding.titleText.setBackgroundResource(R.drawable.bg_reconnect_msg_chat);
                break;
            default:
                break;
        }
    }

    /**
     * The gift row is saved directly as SUCCEED with the gift icon URL and gets no pendingMessages
     * entry, so no publish event changes it.
     */
    private void onGiftSent(Gift gift) {
        String content = getString(R.string.chat_tag_gift);
        ChatInfo info = chatViewModel.saveSentMessage(
                PayloadType.USER_GIFT,
                chatUser,
                content,
                gift.getIconUrl(),
                ChatMsg.State.SUCCEED);
        chatAdapter.addItemFirst(info);
        layoutManager.scrollToPosition(0);
    }

    /**
     * Does nothing while LivePushActivity.liveActive is set or when the peer has no live info.
     */
    private void openLiveRoom() {
        if (LivePushActivity.liveActive) return;
        if (live == null || chatUser == null) return;
        PageRouter.openLiveRoom(getContext(), this, chatUser.getId(), LiveRouterFrom.entry_personnal_homepage);
    }

    /**
     * Rows of the current user open the logged-in user's profile, which assumes a user is logged
     * in; other rows open their sender's uid.
     */
    private void openUserInfo(ChatInfo item) {
        long uid = item.isMe() ? UserManager.getInstance().getUser().getUid() : item.getUid();
        startActivity(UserInfoActivity.createIntent(context, uid));
    }

    private String buildSendKeyWithAi(String content) {
        return buildSendKey(content, true);
    }

    /**
     * With useAi in a non-system chat with junk checks on, RickChat.findSimilar is given the text
     * when no baseline exists. Otherwise, when rickMsg flags the text, RickChat is reset and the
     * baseline, not the current text, is sent to checkRickForbid. The message then goes to
     * ImClient.send on the topic from the current uid to the peer, and the return value becomes
     * the pendingMessages key.
     */
    private String buildSendKey(String content, boolean useAi) {
        if (useAi && !isSystemChat() && junkMsgEnabled) {
            String base = RickChat.Companion.getINSTANCE().getBaseLine();
            if (TextUtils.isEmpty(base)) {
                RickChat.Companion.getINSTANCE().findSimilar(content);
            } else if (RickChat.Companion.getINSTANCE().rickMsg(content)) {
                RickChat.Companion.getINSTANCE().reset();
                checkRickForbid(base);
            }
        }
        ChatSendBody body = new ChatSendBody();
        body.setBody(content);
        User user = UserManager.getInstance().getUser();
        ChatSendTopic topic = new ChatSendTopic(user.getUid(), chatUser.getId());
        return ImClient.send(topic, body.toString());
    }

    /**
     * Same send path as text but carries the image URL in the body and skips the RickChat check.
     */
    private String buildImageKey(String imgUrl) {
        ChatSendBody body = new ChatSendBody();
        body.setImageUrl(imgUrl);
        User user = UserManager.getInstance().getUser();
        ChatSendTopic topic = new ChatSendTopic(user.getUid(), chatUser.getId());
        return ImClient.send(topic, body.toString());
    }

    /**
     * Skips official and system chats. Adopts the server's code only when canTransitionRelation
     * returns false, for example local NEVER_CHAT and server PENDING_RECEIVER. It then drops the
     * relation override and persists chatUser.
     */
    private void updateRelation(SimpleUserInfo info) {
        if (chatUser == null) return;
        if (info == null) return;
        if (isOfficialChat()) return;
        if (isSystemChat()) return;

        int newCode = getRelationStatusOf(info);
        int currentCode = getCurrentRelationCode();
        if (canTransitionRelation(currentCode, newCode)) return;

        chatUserRelation = null;
        chatUser.setRelationCode(newCode);
        chatViewModel.updateUser(chatUser, true);
    }

    private int getRelationStatusOf(SimpleUserInfo info) {
        return info.getChatRelationStatus();
    }

    private void refreshRelationState() {
        updateInputState(true);
    }

    /**
     * Single place that changes the relation locally: it drops the override, stores the code and
     * limit, and keeps the unlock only when the new code is established. It persists the change,
     * then rebuilds the input without warning rows. For example setRelation(PENDING_INITIATOR, 0,
     * true) still leaves chatUnlocked false.
     */
    private void setRelation(int relationCode, long limit, boolean unlocked) {
        if (chatUser == null) return;
        if (isOfficialChat()) return;
        if (isSystemChat()) return;

        chatUserRelation = null;
        chatUser.setRelationCode(relationCode);
        chatLimit = limit;
        chatUnlocked = unlocked && isEstablishedCode(relationCode);

        chatViewModel.updateUser(chatUser, true);
        updateInputState(false);
        refreshInputHint();
    }

    /**
     * The position argument is not used for the update; onTranslated looks the row up by id again,
     * because rows inserted at position 0 while the request runs shift every index.
     */
    private void translateMessage(int position, ChatInfo info) {
        liveViewModel.translateText(info.getText()).observe(this, result ->
                onTranslated(info, position, result));
    }

    /**
     * Stores the translation on the ChatInfo even if the row is gone; the adapter is only
     * notified, with the text as payload, when the id is still in the list.
     */
    private void onTranslated(ChatInfo info, int position, ApiResult<TranslateResult> result) {
        if (result.isSuccess()) {
            TranslateResult translateResult = result.getData();
            if (translateResult != null) {
                info.setTranslateContent(translateResult.getContent());
                int current = ChatListHelper.indexOfChatId(chatAdapter.getData(), info.getId());
                if (current != -1) {
                    chatAdapter.notifyItemChanged(current, translateResult.getContent());
                }
            }
        }
    }

    /**
     * Pushes the user's ban end time to RickRepo. This can only set isChatBanned; clearing it
     * happens in onOfficialEvent. Needs binding and chatAdapter, so it must run after both exist.
     */
    private void applyUserSettings() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            long banEndTime = user.getBanChatEndTime();
            RickRepo.get().updateBanTime(banEndTime);
            if (banEndTime > 0) {
                isChatBanned = true;
            }
            user.setLevel(user.getLevel());
            chatAdapter.setSelfAvatar(user.getHeadwear());
            refreshInputHint();
        }
    }

    /**
     * Nothing changes for official chats. Unlocked users get the ban hint with zero-length input
     * when banned, else free input. Locked users get the normal hint and the 40-character limit,
     * banned or not, because canSendMessage enforces the ban. Button visibility is recomputed
     * every time.
     */
    private void refreshInputHint() {
        if (isOfficialChat()) return;
        if (chatUnlocked) {
            if (isChatBanned) {
                binding.operateBar.inputEdit.setHint(getString(R.string.you_have_been_forbidden));
                binding.operateBar.inputEdit.setFilters(zeroLengthFilters);
            } else {
                binding.operateBar.inputEdit.setHint(getString(R.string.say_something));
                binding.operateBar.inputEdit.setFilters(noFilters);
            }
        } else {
            binding.operateBar.inputEdit.setHint(getString(R.string.say_something));
            binding.operateBar.inputEdit.setFilters(maxLengthFilters);
        }
        updateInputButtons();
    }

    /**
     * Only for non-official chats whose relation is established, and only when AppConfs enables
     * message warnings. ChatUtils.shouldWarn and markWarned decide per peer id whether the row is
     * added. The row is inserted locally and not saved through chatViewModel.
     */
    private void sendWarnIfNeeded() {
        if (isSystemChat() || isOfficialChat()) return;
        if (chatUser != null && !isEstablishedCode(chatUser.getRelationCode())) return;

        AppConfsRepo repo = new AppConfsRepo();
        AppConfs confs = repo.getConfs();
        if (confs == null) return;

        boolean warnEnabled = confs.isMsgWarn();
        if (!warnEnabled) return;
        if (isOfficialChat()) return;

        ChatUtils utils = ChatUtils.INSTANCE;
        if (utils.shouldWarn(chatUser.getId())) {
            utils.markWarned(chatUser.getId());
            ChatInfo warnMsg = new ChatInfo();
            warnMsg.setPayloadType(PayloadType.USER_TEXT_WARN);
            warnMsg.setTime(System.currentTimeMillis());
            chatAdapter.addItemFirst(warnMsg);
        }
    }

    private void onTopicClick(BaseQuickAdapter adapter, View view, int position) {
        onTopicSelected(topicAdapter.getItem(position));
    }

    private void onQuickMsgClick(BaseQuickAdapter adapter, View view, int position) {
        sendQuickMessage(quickMsgAdapter.getItem(position));
    }

    /**
     * Quick replies ignore sendMessage's result, so unlike topics they never change the relation
     * here; the relation moves later, through onSendSuccess.
     */
    private void sendQuickMessage(String content) {
        sendMessage(content);
    }

    /**
     * Returns false for empty text or a refused send (after a toast). Returns true both for a real
     * send and for a block, where the text is stored as failed with a warn row. The text is not
     * trimmed here, unlike sendInputText.
     */
    private boolean sendMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (handleRestrictedText(content)) {
            return true;
        }
        if (canSendMessage()) {
            addTextMsg(content);
            return true;
        }
        showRestrictedToast();
        return false;
    }

    /**
     * Trims the typed text and stops on empty text or a block. Unlike sendMessage it goes through
     * buildSendKeyWithAi, so typed text is checked by RickChat. The input is cleared inside
     * addTextMsg.
     */
    private void sendInputText() {
        String content = binding.operateBar.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content) || handleRestrictedText(content)) return;
        if (canSendMessage()) {
            String key = buildSendKeyWithAi(content);
            ChatInfo info = addUploadingText(content);
            pendingMessages.put(key, info);
        } else {
            showRestrictedToast();
        }
    }

    /**
     * The not-friend rows are built in memory only and never saved, so they disappear on the next
     * full reload.
     */
    private void addNotFriendWarn() {
        if (isSystemChat() || isOfficialChat()) return;
        ChatInfo info = new ChatInfo();
        info.setPayloadType(PayloadType.USER_NOT_FRIEND_WARN);
        info.setTime(System.currentTimeMillis());
        chatAdapter.addItemFirst(info);
    }

    private void addNotFriendMsgWarn() {
        if (isSystemChat() || isOfficialChat()) return;
        ChatInfo info = new ChatInfo();
        info.setPayloadType(PayloadType.USER_NOT_FRIEND_MSG_WARN);
        info.setTime(System.currentTimeMillis());
        chatAdapter.addItemFirst(info);
    }

    /**
     * The keys "chat_user" and "live" must match what initView reads; without the relation
     * argument, initView's lookup of "chat_user_relation" yields null.
     */
    public static ChatFragment newInstance(
            ChatUser chatUser, boolean live) {
        Bundle args = new Bundle();
        args.putParcelable("chat_user", chatUser);
        args.putBoolean("live", live);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ChatFragment newInstanceWithRelation(
            ChatUser chatUser, boolean live, ChatUserRelation relation) {
        Bundle args = new Bundle();
        args.putParcelable("chat_user", chatUser);
        args.putBoolean("live", live);
        args.putParcelable("chat_user_relation", relation);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    private void hideEmojiView() {
        binding.operateBar.emojiView.setVisibility(View.GONE);
    }

    /**
     * Swaps the topic picker (inputLayout) for the operate bar and refreshes the quick-reply row.
     */
    public void showInputPanel() {
        binding.inputLayout.setVisibility(View.GONE);
        binding.operateBar.getRoot().setVisibility(View.VISIBLE);
        binding.operateBar.inputEdit.setEnabled(true);
        updateResendVisibility();
    }

    /**
     * Draws three new topics each time it is shown and hides the operate bar, so the topic picker
     * is the only way to send.
     */
    public void showEmptyState() {
        shuffleTopics();
        hideQuickMsgs();
        binding.inputLayout.setVisibility(View.VISIBLE);
        binding.operateBar.getRoot().setVisibility(View.GONE);
    }

    private void showChatInput() {
        showInputPanel();
        binding.operateBar.getRoot().setVisibility(View.VISIBLE);
        binding.operateBar.inputEdit.setEnabled(true);
        updateResendVisibility();
    }

    /**
     * Quick replies are visible only while the relation is PENDING_RECEIVER.
     */
    private void updateResendVisibility() {
        int visibility = getCurrentRelationCode() == ChatStatusEnum.PENDING_RECEIVER.getCode()
                ? View.VISIBLE : View.GONE;
        binding.operateBar.quickMsgList.setVisibility(visibility);
    }

    private void hideQuickMsgs() {
        binding.operateBar.quickMsgList.setVisibility(View.GONE);
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView. The adapters made here are
     * attached to views in initViews. Every observer uses this fragment as lifecycle owner, and
     * the getChatInfos observer is in place before loadData asks for the first page.
     */
    @Override
    protected void initView(@Nullable Bundle savedState) {
        EventBus.getDefault().register(this);
        context = getContext();
        pendingMessages = new HashMap<>();
        Bundle args = getArguments();
        if (args != null) {
            isLiveMode = args.getBoolean("live");
            chatUser = args.getParcelable("chat_user");
            chatUserRelation = args.getParcelable("chat_user_relation");
        }
        AppConfsRepo repo = new AppConfsRepo();
        AppConfs confs = repo.getConfs();
        if (confs != null) {
            junkMsgEnabled = confs.isJunkMsg();
            confs.getChatUnLockNum();
        }
        // MsgFlags are static and shared; isVisible is true only for the system chat, and both
        // flags are reset in onDestroyView.
        MsgFlags.isReady = true;
        MsgFlags.isVisible = isSystemChat();

        imagePicker = new ImagePicker(this);
        imagePicker.setCallback(new ImagePicker.PickCallback() {

            @Override
            public void onSuccess(File file) {
                uploadImage(file);
            }

            @Override
            public void onError() {
                ToastUtils.showShort(context, R.string.select_photo_fail);
            }
        });
        // Showing the soft keyboard closes the emoji panel and clears its flag, so the panel and
        // keyboard are never both open; the list also jumps to the newest row if it has any.
        keyboardWatcher = new KeyboardHeightObserver();
        keyboardWatcher.attach(getActivity().getWindow().getDecorView(),
                new KeyboardHeightObserver.KeyboardListener() {
                    @Override
                    public void onKeyboardShown(int height) {
                        emojiShown = false;
                        if (chatAdapter.getItemCount() > 0) {
                            layoutManager.scrollToPosition(0);
                        }
                        hideEmojiView();
                    }

                    @Override
                    public void onKeyboardHidden() {
                    }
                });
        chatAdapter = new ChatAdapter(context);
        chatAdapter.setItemClickListener(new ChatAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, ChatInfo item) {
                onMessageItemAction(view, item);
            }

            // The adapter reports taps on failed rows through this callback. Nothing happens while
            // blocked; otherwise it resends when allowed, or shows the reason it cannot.
            @Override
            public void onItemLongClick(View view, ChatInfo item, int position) {
                if (!isBlackState()) {
                    if (canSendMessage()) {
                        onMessageResend(view, item, position);
                    } else {
                        showRestrictedToast();
                    }
                }
            }
        });
        // Long press opens the action dialog with translate and report options.
        chatAdapter.setItemLongClickListener(new ChatAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(boolean enabled, ChatInfo chatInfo, int position) {
                showRemindDialog(chatInfo, position);
            }
        });
        chatAdapter.setTranslateClickListener(new ChatAdapter.TranslateClickListener() {
            @Override
            public void onTranslateClick(int position, ChatInfo chatInfo) {
                translateMessage(position, chatInfo);
            }
        });
        topicAdapter = new ChatTopicAdapter();
        topicAdapter.setOnItemClickListener((a, v, p) ->
                onTopicClick(a, v, p));

        quickMsgAdapter = new ChatQuickMsgAdapter();
        quickMsgAdapter.setOnItemClickListener((adapter, view, position) ->
                onQuickMsgClick(adapter, view, position));
        fileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        fileUploadViewModel.getUploadResult().observe(this, this::onFileUploaded);

        // 观察聊天信息更新
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.getChatInfos().observe(this, this::onChatListLoaded);

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        IMStateLiveData.getInstance().observe(this, this::onImStateChanged);

        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    /**
     * A successful upload closes the loading view. A block records the image as failed and stops;
     * otherwise the URL is sent and an UPLOADING row is keyed by the send's return value. A
     * failure swaps the loading view for the upload_failed text.
     */
    private void onFileUploaded(ApiResult<String> result) {
        if (result.isSuccess()) {
            dismissLoading();
            String imgUrl = result.getData();
            if (handleRestrictedImage(imgUrl)) return;
            String key = buildImageKey(imgUrl);
            ChatInfo info = addUploadingImage(imgUrl);
            pendingMessages.put(key, info);
        } else {
            showLoadingThenDismissRes(R.string.upload_failed, false);
        }
    }

    /**
     * While blocked, nothing is sent: the text is saved as FAILED and a block warn row follows.
     * Returning true tells the caller to stop.
     */
    private boolean handleRestrictedText(String text) {
        if (!isBlackState()) return false;
        addTextMsg(text, ChatMsg.State.FAILED);
        addBlackWarnMsg();
        return true;
    }

    private boolean handleRestrictedImage(String imgUrl) {
        if (!isBlackState()) return false;
        addImageMsg(imgUrl, ChatMsg.State.FAILED);
        addBlackWarnMsg();
        return true;
    }

    private ChatInfo addUploadingImage(String imgUrl) {
        return addImageMsg(imgUrl, ChatMsg.State.UPLOADING);
    }

    private ChatInfo addUploadingText(String text) {
        return addTextMsg(text, ChatMsg.State.UPLOADING);
    }

    /**
     * Unlike the not-friend rows, this warn row is saved through chatViewModel as SUCCEED, so it
     * survives a reload.
     */
    private void addBlackWarnMsg() {
        String text = getBlackStatusText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ChatInfo info = chatViewModel.saveSentMessage(
                getBlackWarnType(),
                chatUser,
                text,
                text,
                ChatMsg.State.SUCCEED);
        chatAdapter.addItemFirst(info);
        layoutManager.scrollToPosition(0);
    }

    /**
     * The list preview text is the image tag string and the image URL goes in the second field.
     * The row is inserted at the newest position and scrolled into view.
     */
    private ChatInfo addImageMsg(String imgUrl, ChatMsg.State state) {
        String content = getString(R.string.chat_tag_image);
        ChatInfo info = chatViewModel.saveSentMessage(
                PayloadType.USER_IMG,
                chatUser,
                content,
                imgUrl,
                state);
        chatAdapter.addItemFirst(info);
        layoutManager.scrollToPosition(0);
        return info;
    }

    /**
     * Clears the input box first, even for topic and quick sends, then saves the row in the given
     * state and inserts it as newest.
     */
    private ChatInfo addTextMsg(String text, ChatMsg.State state) {
        binding.operateBar.inputEdit.getText().clear();
        ChatInfo info = chatViewModel.saveSentMessage(
                PayloadType.USER_TEXT,
                chatUser,
                text,
                text,
                state);
        chatAdapter.addItemFirst(info);
        layoutManager.scrollToPosition(0);
        return info;
    }

    /**
     * Marks the row UPLOADING and remembers its position for the full redraw after the result. The
     * tapped view decides the path: one id resends the row's text as an image URL, and
     * upload_error_iv resends it as text through the RickChat path. Any other view builds no key,
     * so nothing is added to pendingMessages.
     */
    private void onMessageResend(View view, ChatInfo chatInfo, int position) {
        if (canSendMessage()) {
            chatInfo.setState(ChatMsg.State.UPLOADING.ordinal());
            uploadingIndex = position;
            chatAdapter.notifyItemChanged(position, 888);
            String key = null;
            int id = view.getId();
            if (id == 2131232164) {
                key = buildImageKey(chatInfo.getText());
            } else if (id == R.id.upload_error_iv) {
                key = buildSendKeyWithAi(chatInfo.getText());
            }
            if (!TextUtils.isEmpty(key)) {
                pendingMessages.put(key, chatInfo);
            }
        } else {
            showRestrictedToast();
        }
    }

    /**
     * Shows the loading view; the upload result arrives through the observer registered in
     * initView.
     */
    private void uploadImage(File file) {
        showLoadingRes(R.string.uploading);
        fileUploadViewModel.uploadForFragment(this, file);
    }

    /**
     * Dispatches on the tapped child view. One group of ids opens a profile (not in the system
     * chat), image ids open a preview, link ids open the row's link, one id reads the row text as
     * InviteMsg JSON for its jump URL, one pair previews the text as an image URL, and one pair
     * opens a VIP page. Taps elsewhere close the keyboard and emoji panel.
     */
    private void onMessageItemAction(View view, ChatInfo item) {
        int id = view.getId();
        if (id == 2131232148 || id == 2131232153 || id == 2131232158 || id == 2131232162
                || id == 2131232168 || id == 2131232188 || id == 2131232192) {
            if (isSystemChat()) return;
            openUserInfo(item);
        } else if (id == R.id.img_iv || id == 2131232180) {
            startActivity(PhotoPreviewActivity.createIntent(context, item.getImgUrl()));
        } else if (id == 2131232142 || id == R.id.text_tv || id == R.id.go_tv
                || id == R.id.mix_ll || id == 2131232185) {
            PageRouter.openAgreementUrl(this, item.getMangoUrl());
        } else if (id == 2131232169) {
            String json = item.getText();
            InviteMsg inviteMsg = new Gson().fromJson(json, InviteMsg.class);
            PageRouter.openAgreementUrl(this, inviteMsg.getJumpUrl());
        } else if (id == 2131232159 || id == 2131232163) {
            startActivity(PhotoPreviewActivity.createIntent(context, item.getText()));
        } else if (id == 2131232201 || id == 2131232204) {
            startActivity(VipHelper.isSvipEnabled() ?
                    VipActivity.createIntent(getContext()) :
                    VipOldActivity.createIntent(getContext()));
        } else {
            closeInput();
        }
    }

    private void onRefreshTopics(View view) {
        shuffleTopics();
    }

    /**
     * Resets only pageOffset to the first page; pageIndex is left as it is. Official chats skip
     * the user-info request.
     */
    @Override
    protected void loadData() {
        pageOffset = 0;
        loadMessages();
        if (!isOfficialChat()) {
            loadUserInfo();
        }
    }

    /**
     * Requires initView to have built chatAdapter, topicAdapter and quickMsgAdapter. The message
     * list uses a reversed vertical layout, so position 0 is the newest row at the bottom.
     */
    @Override
    protected void initViews(View view) {
        binding = FragmentChatBinding.bind(view);
        binding.titleText.setSelected(true);
        binding.countText.setVisibility(isSystemChat() ? View.VISIBLE : View.GONE);
        applyUserSettings();
        int dividerSize = DensityUtils.dpToPx(20);
        int bgColor = getResources().getColor(2131034477);
        LinearItemDecoration divider = new LinearItemDecoration(context,
                RecyclerView.VERTICAL, dividerSize, bgColor);
        binding.messageList.addItemDecoration(divider);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, true);
        binding.messageList.setLayoutManager(layoutManager);
        binding.messageList.setAdapter(chatAdapter);
        // When scrolling stops with the oldest loaded row visible, it loads the next older page.
        // For example with 30 rows loaded, seeing index 29 triggers it. It does nothing after
        // noMoreData is set.
        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (noMoreData) return;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int lastVisible = layoutManager.findLastVisibleItemPosition();
                        int totalCount = layoutManager.getItemCount();
                        if (lastVisible == totalCount - 1) {
                            loadMoreMessages();
                        }
                        break;
                }
            }
        });
        // The emojiList view holds the topic picker; imageFourth redraws three random topics.
        binding.emojiList.setLayoutManager(new LinearLayoutManager(context));
        binding.emojiList.setAdapter(topicAdapter);
        binding.imageFourth.setOnClickListener(this::onRefreshTopics);
        dividerSize = DensityUtils.dpToPx(12);
        divider = new LinearItemDecoration(context, RecyclerView.HORIZONTAL, dividerSize, Color.WHITE);
        binding.operateBar.quickMsgList.addItemDecoration(divider);
        binding.operateBar.quickMsgList.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.operateBar.quickMsgList.setAdapter(quickMsgAdapter);
        setQuickMsgs();
        binding.operateBar.emojiView.setOnEmojiListener(new EmojiView.OnEmojiListener() {
            @Override
            public void onEmojiSelected(Emoji emoji) {
                binding.operateBar.inputEdit.append(emoji.getUnicode());
            }

            // Sends a DEL key-down to the EditText so deletion from the emoji panel behaves like
            // the soft keyboard's delete key.
            @Override
            public void onDelete() {
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                binding.operateBar.inputEdit.dispatchKeyEvent(keyEventDown);
            }
        });
        // Header by peer id: 10000 and 9999 hide the input bar and menu button and use fixed
        // titles. 9998 keeps its input bar, whose visibility onUserInfoLoaded later sets from the
        // unlock flag. Everyone else shows their name in their gradient colours, with emoji and
        // menu hidden in live mode.
        long chatId = chatUser.getId();
        if (chatId == 10000) {
            binding.operateBar.getRoot().setVisibility(View.GONE);
            binding.imageSecond.setVisibility(View.GONE);
            binding.gradientText.setText(R.string.app_name);
        } else if (chatId == 9999) {
            binding.operateBar.getRoot().setVisibility(View.GONE);
            binding.imageSecond.setVisibility(View.GONE);
            binding.gradientText.setText(R.string.activity);
        } else if (chatId == 9998) {
            binding.imageSecond.setVisibility(View.GONE);
            binding.gradientText.setText(chatUser.getName());
        } else {
            binding.operateBar.emojiButton.setVisibility(isLiveMode ? View.GONE : View.VISIBLE);
            binding.imageSecond.setVisibility(isLiveMode ? View.GONE : View.VISIBLE);
            binding.gradientText.setText(chatUser.getName());
            List<String> colors = chatUser.getNameColor();
            binding.gradientText.setDefTextColor(context.getResources().getColor(2131034161));
            binding.gradientText.setGradientColor(colors);
        }
        binding.operateBar.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isSystemChat() && !chatUnlocked) {
                }
                // The send button is enabled only while the input is not empty.
                binding.operateBar.sendButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // All of these route through onClick, which tells the header views apart by id and the
        // operate-bar views by identity.
        binding.imageFirst.setOnClickListener(this);
        binding.imageSecond.setOnClickListener(this);
        binding.frameLayout.setOnClickListener(this);
        binding.operateBar.sendButton.setOnClickListener(this);
        binding.operateBar.fileButton.setOnClickListener(this);
        binding.operateBar.emojiButton.setOnClickListener(this);
        binding.operateBar.moreButton.setOnClickListener(this);
        binding.containerLayout.setOnClickListener(this);
    }

    /**
     * Success closes the loading view and shows the feedback toast; failure shows the server's
     * message in the loading view.
     */
    private void onMessageReportResult(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            ToastUtils.showShort(getContext(), getString(R.string.feedback_hint));
        } else {
            showLoadingThenDismissMessage(result.getMessage(), false);
        }
    }

    /**
     * Reports the row's sender uid and text; the result arrives in onMessageReportResult.
     */
    private void reportMessage(ChatInfo chatInfo) {
        showDefaultLoading();
        miscViewModel.reportChat2(chatInfo.getUid(), chatInfo.getText())
                .observe(this, result -> onMessageReportResult(result));
    }

    /**
     * The second option is always hidden. The translate option's visibility is set only for text
     * from the other side when translation is on, and it shows only if the row is not yet
     * translated and is not emoji-only. All handlers use dismissAllowingStateLoss, which does not
     * throw if the state was already saved.
     */
    private void showRemindDialog(ChatInfo chatInfo, int position) {
        User user = UserManager.getInstance().getUser();
        if (user == null) return;
        LiveRemindDialog remindDialog = LiveRemindDialog.newInstance();
        remindDialog.setSecondOptionVisible(false);
        if (chatInfo != null && translateEnabled && chatInfo.getChatViewType() == MsgType.TEXT_OTHERS) {
            remindDialog.setFirstOptionVisible(TextUtils.isEmpty(chatInfo.getTranslateContent()) && !ChatAdapter.isEmojiOnly(chatInfo.getText()));
        }
        remindDialog.setThirdClickListener(v -> onRemindConfirm(remindDialog, chatInfo, v));
        remindDialog.setFirstClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismissAllowingStateLoss();
                if (chatInfo != null) {
                    translateMessage(position, chatInfo);
                }
            }
        });
        remindDialog.setFourthClickListener(v -> remindDialog.dismissAllowingStateLoss());
        remindDialog.show(getChildFragmentManager(), "live_remind_dialog");
    }

    private void onRemindConfirm(LiveRemindDialog remindDialog, ChatInfo chatInfo, View v) {
        remindDialog.dismissAllowingStateLoss();
        if (chatInfo != null) {
            reportMessage(chatInfo);
        }
    }

    /**
     * Delivered on the main thread in posting order. Events whose trace id is not in
     * pendingMessages, such as other chats' sends, are ignored. On success a locked non-system
     * chat spends one unit of chatLimit, for example 1 becomes 0, which brings the lock buttons
     * back via refreshInputHint. The entry is removed, the state persisted and the relation
     * advanced. On failure the state is persisted as FAILED and the entry stays in the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnPublishMessageEvent(PublishMessageEvent event) {
        String key = event.getMsgTraceId();
        if (!pendingMessages.containsKey(key)) return;
        ChatInfo info = pendingMessages.get(key);
        if (info == null) return;
        if (isOfficialChat() || isSystemChat()) {
            binding.bottomBar.setVisibility(View.GONE);
        }
        switch (event.getResult()) {
            case SUCCESS:
                if (!chatUnlocked && !isSystemChat()) {
                    if (chatLimit > 0) {
                        chatLimit--;
                    }
                    refreshInputHint();
                }
                pendingMessages.remove(key);
                info.setState(ChatMsg.State.SUCCEED.ordinal());
                chatViewModel.updateMsgStateAsync(info.getId(), ChatMsg.State.SUCCEED.ordinal());
                onSendSuccess();
                break;
            case FAIL:
                info.setState(ChatMsg.State.FAILED.ordinal());
                chatViewModel.updateMsgStateAsync(info.getId(), ChatMsg.State.FAILED.ordinal());
                break;
            default:
                break;
        }
        // After 200 ms the row is looked up again by id, because rows may have shifted, and
        // redrawn with payload 888; a full refresh comes first whenever uploadingIndex is
        // non-zero.
        binding.messageList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uploadingIndex != 0) {
                    chatAdapter.notifyDataSetChanged();
                }
                int position = ChatListHelper.indexOfChatId(chatAdapter.getData(), info.getId());
                if (position != -1) {
                    chatAdapter.notifyItemChanged(position, 888);
                }
            }
        }, 200);
    }

    /**
     * The first send in a new chat makes this user the initiator, locked with limit 0. A reply to
     * a pending receiver chat establishes it, unlocks it, keeps the limit and updates the shared
     * chat list.
     */
    private void onSendSuccess() {
        int relationCode = getCurrentRelationCode();
        if (relationCode == ChatStatusEnum.NEVER_CHAT.getCode()) {
            setRelation(ChatStatusEnum.PENDING_INITIATOR.getCode(), 0, false);
        } else if (relationCode == ChatStatusEnum.PENDING_RECEIVER.getCode()) {
            int targetCode = getEstablishedCode();
            hideQuickMsgs();
            setRelation(targetCode, chatLimit, true);
            ChatListLiveData.getInstance().updateRelationCode(chatUser.getId(), targetCode);
        }
    }

    /**
     * The first incoming message makes this user the receiver with a limit of at least 1, so for
     * example chatLimit 0 becomes 1 and one reply is allowed. An answer to our pending request
     * establishes the chat and updates the chat list.
     */
    private void onChatArrived() {
        int relationCode = getCurrentRelationCode();
        if (relationCode == ChatStatusEnum.NEVER_CHAT.getCode()) {
            setRelation(ChatStatusEnum.PENDING_RECEIVER.getCode(), Math.max(chatLimit, 1), false);
        } else if (relationCode == ChatStatusEnum.PENDING_INITIATOR.getCode()) {
            int targetCode = getEstablishedCode();
            setRelation(targetCode, chatLimit, true);
            ChatListLiveData.getInstance().updateRelationCode(chatUser.getId(), targetCode);
        }
    }

    /**
     * Only rows whose uid equals the peer id are added. When translation is on, the translate row
     * is refreshed with payload 2 after the next animation frame, once the new row has been laid
     * out. The relation is advanced last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onChatInfoEvent(ChatInfoEvent event) {
        ChatInfo chatInfo = event.getChatInfo();
        if (chatInfo == null) return;
        if (chatInfo.getUid() != chatUser.getId()) return;
        if (isOfficialChat() || isSystemChat()) {
            binding.bottomBar.setVisibility(View.GONE);
        }
        if (translateEnabled && !ChatListHelper.isEmojiOnly(chatInfo.getText())) {
            chatInfo.setShowTranslate(true);
        }
        chatAdapter.addItemFirst(chatInfo);
        layoutManager.scrollToPosition(0);
        if (translateEnabled) {
            binding.messageList.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    int position = ChatListHelper.indexOfShownTranslation(chatAdapter.getData(), chatInfo.getId());
                    chatAdapter.notifyItemChanged(position, 2);
                }
            });
        }
        onChatArrived();
    }

    /**
     * Only events for this peer apply; the event can set 1 or 0 but never the other-side value 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onChatBlackEvent(ChatBlackEvent event) {
        if (chatUser == null) return;
        if (event.getTid() == chatUser.getId()) {
            blackState = event.getBlack() ? 1 : 0;
        }
    }

    /**
     * The image picker needs the camera or gallery result; it answers through the callback set in
     * initView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The file button opens the camera and the more button opens the gallery, each only when
     * sending is allowed.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.chat_iv_back) {
            closeSelf();
        } else if (id == R.id.chat_iv_more) {
            showChatMenu();
        } else if (id == R.id.chat_live_banner_ll) {
            openLiveRoom();
        } else if (id == R.id.chat_fl_body) {
            closeInput();
        } else if (view == binding.operateBar.sendButton) {
            sendInputText();
        } else if (view == binding.operateBar.fileButton) {
            onFileClick();
        } else if (view == binding.operateBar.emojiButton) {
            toggleEmojiPanel();
        } else if (view == binding.operateBar.moreButton) {
            onImageClick();
        }
    }

    private void closeInput() {
        emojiShown = false;
        hideEmojiView();
        KeyboardUtils.hideSoftInput(context, binding.operateBar.inputEdit);
    }

    /**
     * In live mode the parent fragment is cast to AppCompatDialogFragment and dismissed; otherwise
     * the host activity is finished.
     */
    private void closeSelf() {
        if (isLiveMode) {
            AppCompatDialogFragment fragment = (AppCompatDialogFragment) getParentFragment();
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void showChatMenu() {
        ChatMorePopup popup = new ChatMorePopup(this, chatUser.getId());
        popup.showAt(binding.imageSecond);
    }

    /**
     * Closes the emoji panel and keyboard before the camera opens, so neither is left open behind
     * it.
     */
    private void onFileClick() {
        if (canSendMessage()) {
            emojiShown = false;
            hideEmojiView();
            KeyboardUtils.hideSoftInput(context, binding.operateBar.inputEdit);
            imagePicker.openCamera(false);
        } else {
            showRestrictedToast();
        }
    }

    private void onImageClick() {
        if (canSendMessage()) {
            emojiShown = false;
            hideEmojiView();
            KeyboardUtils.hideSoftInput(context, binding.operateBar.inputEdit);
            imagePicker.openGallery(false);
        } else {
            showRestrictedToast();
        }
    }

    /**
     * The keyboard is always hidden first, then the panel flips. The keyboard listener clears
     * emojiShown whenever the keyboard comes back.
     */
    private void toggleEmojiPanel() {
        if (canSendMessage()) {
            KeyboardUtils.hideSoftInput(context, binding.operateBar.inputEdit);
            if (emojiShown) {
                emojiShown = false;
                hideEmojiView();
            } else {
                emojiShown = true;
                showEmojiPanel();
            }
        } else {
            showRestrictedToast();
        }
    }

    /**
     * The emoji pages are set up with the child fragment manager every time the panel opens.
     */
    private void showEmojiPanel() {
        binding.operateBar.emojiView.setVisibility(View.VISIBLE);
        binding.operateBar.emojiView.setupPages(getChildFragmentManager());
    }

    /**
     * Undoes initView's registrations. After pendingMessages is cleared, late publish events find
     * no match and are dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        keyboardWatcher.release();
        MsgFlags.isReady = false;
        MsgFlags.isVisible = false;
        EventBus.getDefault().unregister(this);
        imagePicker.clearCache();
        pendingMessages.clear();
    }

    /**
     * An enabled toggle reloads messages at the current pageOffset without clearing the adapter,
     * then refetches user info and reapplies the user's settings; official chats are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onInfoUpdateEvent(ToggleEvent event) {
        if (event.getEnabled() && !isOfficialChat()) {
            loadMessages();
            loadUserInfo();
            applyUserSettings();
        }
    }

    /**
     * Only gifts actually sent from the chat context, label "chat", are recorded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSendGiftEvent(GiftSelectionEvent event) {
        if (event.isSent() && "chat".equals(event.getLabel())) {
            onGiftSent(event.getGift());
        }
    }

    /**
     * On pause, the ban flag is recomputed from the user's ban end time, which, unlike
     * applyUserSettings, can also clear it; the hint and buttons then follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onOfficialEvent(PausedEvent event) {
        if (event.isPaused()) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                isChatBanned = user.getBanChatEndTime() > 0;
            }
            refreshInputHint();
        }
    }

    AppCompatTextView mUsernameTv;
    AppCompatImageView mMoreIv;
    RecyclerView mChatRv;
    AppCompatEditText mInputEdt;
    AppCompatTextView mSendTv;
    EmojiView mEmojiView;
    AppCompatTextView mReconnectTv;
    LinearLayoutCompat mOperateLl;
    AppCompatImageView mCaptureIv;

    /**
     * Same rule as the input watcher: send is enabled only for non-empty text.
     */
    void onInputTextChanged(CharSequence s, int start, int before, int count) {
        binding.operateBar.sendButton.setEnabled(s.length() > 0);
    }
}
