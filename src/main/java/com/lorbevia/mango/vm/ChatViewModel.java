/*
 * Turns incoming and outgoing chat messages into ChatMsg rows, and their partners into ChatUser
 * rows, through the repositories. Each save returns a ChatInfo built from the stored message and
 * its user. After a write, refreshChatList and refreshUnread reload the list and the unread count
 * for the signed-in user and replace the values held by the shared ChatListLiveData and
 * UnreadCountLiveData. Methods ending in Async, and the post methods, run on ThreadManager's
 * executor. The others do their repository work on the calling thread. chatInfos holds the last
 * page of messages loaded for one conversation.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.im.payload.IntimacyInfo;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.ChatListInfo;
import com.lorbevia.mango.data.model.ChatMsg;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.ChatListLiveData;
import com.lorbevia.mango.data.model.manager.UnreadCountLiveData;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.ChatInfoRepo;
import com.lorbevia.mango.data.repository.ChatMsgRepo;
import com.lorbevia.mango.data.repository.ChatUserRepo;
import com.lorbevia.mango.util.ThreadManager;

import java.lang.reflect.Method;
import java.util.List;

/**
 * One-to-one chat storage: received and sent messages with their users go to Room (chat_msg,
 * chat_user) for the signed-in user, and the chat list and unread count are published through
 * ChatListLiveData and UnreadCountLiveData.
 */
public class ChatViewModel extends ViewModel {

    /**
     * Set only by loadChatInfosAsync, through postValue because it is written from a background
     * thread; each load replaces the previous page rather than adding to it.
     */
    private final MutableLiveData<List<ChatInfo>> chatInfos = new MutableLiveData<>();

    /**
     * With no signed-in user this is 0, so rows are stored and queried under owner 0.
     */
    private static long currentUid() {
        User user = UserManager.getInstance().getUser();
        return user == null ? 0 : user.getUid();
    }

    public LiveData<List<ChatInfo>> getChatInfos() {
        return chatInfos;
    }

    /**
     * Stores the sender and the message (read or unread) and returns them as one chat item. The
     * message's texts and links are taken from the payload's getters (getText, getTextInList,
     * getImgUrl, getMangoUrl, getTitle, getAnchorName, getAnchorAvatar) where it has them.
     */
    public ChatInfo saveReceivedMessage(PayloadWrapper<?> wrapper, boolean read) {
        ChatUser user = wrapper.getUser();
        Object payload = wrapper.getPayload();
        ChatMsg msg = new ChatMsg();
        msg.setOwnerUid(currentUid());
        // With no user in the wrapper, the sender id falls back to the wrapper's anchor uid, and
        // toChatInfo leaves the name and avatar fields unset.
        msg.setUid(user == null ? wrapper.getAnchorUid() : user.getId());
        msg.setPayloadType(wrapper.getPayloadType());
        // A time of 0 or less counts as missing and becomes the local clock.
        msg.setTime(wrapper.getTime() > 0 ? wrapper.getTime() : System.currentTimeMillis());
        msg.setMe(false);
        msg.setRead(read);
        msg.setShowTime(true);
        // The state is stored as its ordinal, so reordering ChatMsg.State constants would change
        // the meaning of rows already stored.
        msg.setState(ChatMsg.State.SUCCEED.ordinal());
        String text = text(payload, "getText");
        msg.setText(text);
        String textInList = text(payload, "getTextInList");
        // The list preview falls back to the full text; a payload with getText returning "hi" and
        // no getTextInList shows "hi" in the list.
        msg.setTextInList(textInList != null ? textInList : text);
        msg.setImgUrl(text(payload, "getImgUrl"));
        msg.setMangoUrl(text(payload, "getMangoUrl"));
        msg.setTitle(text(payload, "getTitle"));
        msg.setAnchorName(text(payload, "getAnchorName"));
        msg.setAnchorAvatar(text(payload, "getAnchorAvatar"));
        if (user != null) {
            // The sender is stored before the message, with sameNameColor false, so a received
            // user without a name colour clears the stored one.
            updateUser(user, false);
        }
        // save returns the new row id, which is copied onto msg so the returned ChatInfo carries
        // it.
        msg.setId(new ChatMsgRepo().save(msg));
        refreshChatList();
        // The unread count is refreshed here, since a received message may be stored unread.
        refreshUnread();
        return toChatInfo(user, msg);
    }

    /**
     * Stores a message the user sent to the chat partner, in the given state.
     */
    public ChatInfo saveSentMessage(PayloadType type, ChatUser user, String text, String imgUrl, ChatMsg.State state) {
        ChatMsg msg = new ChatMsg();
        msg.setOwnerUid(currentUid());
        msg.setUid(user.getId());
        msg.setPayloadType(type);
        msg.setTime(System.currentTimeMillis());
        msg.setMe(true);
        msg.setRead(true);
        msg.setShowTime(true);
        msg.setState(state.ordinal());
        msg.setText(text);
        msg.setTextInList(text);
        msg.setImgUrl(imgUrl);
        // sameNameColor true keeps the stored name colour when the passed user has none.
        updateUser(user, true);
        msg.setId(new ChatMsgRepo().save(msg));
        // Sent messages are stored as read, so only the chat list is refreshed and the unread
        // count is left unchanged.
        refreshChatList();
        return toChatInfo(user, msg);
    }

    /**
     * The "became VIP" line shown in a chat; not stored.
     */
    public ChatInfo createVipBecomeInfo(ChatUser user, long time) {
        // Because nothing is saved, the id stays the ChatMsg default and the state is never set.
        ChatMsg msg = new ChatMsg();
        msg.setOwnerUid(currentUid());
        msg.setUid(user.getId());
        msg.setPayloadType(PayloadType.CUSTOM_VIP_BECOME);
        msg.setTime(time);
        msg.setShowTime(true);
        msg.setRead(true);
        return toChatInfo(user, msg);
    }

    /**
     * The intimacy score with the other user of the update.
     */
    public void updateIntimacy(PayloadWrapper<?> wrapper) {
        if (!(wrapper.getPayload() instanceof IntimacyInfo)) {
            return;
        }
        IntimacyInfo info = (IntimacyInfo) wrapper.getPayload();
        // The partner is whichever side is not the current user: with current uid 10, uuid 10 and
        // toUuid 42 give 42, and uuid 42 with toUuid 10 also gives 42.
        long other = info.getUuid() == currentUid() ? info.getToUuid() : info.getUuid();
        ChatUserRepo repo = new ChatUserRepo();
        ChatUser user = repo.load(other);
        // An update for a partner never stored is dropped, and no refresh follows.
        if (user != null) {
            user.setIntimacy((long) info.getScore());
            repo.update(user);
            // The update runs on the caller's thread, and only the list reload is queued.
            postChatListRefresh();
        }
    }

    /**
     * Saves the chat partner; with sameNameColor, the name colours already stored are kept.
     */
    public void updateUser(ChatUser user, boolean sameNameColor) {
        ChatUserRepo repo = new ChatUserRepo();
        ChatUser stored = repo.load(user.getId());
        // On first sight the user is inserted as given; afterwards update replaces the stored row
        // with the passed object.
        if (stored == null) {
            repo.save(user);
            return;
        }
        // Only a missing colour is filled in; a non-null new colour still replaces the stored one.
        if (sameNameColor && user.getNameColor() == null) {
            user.setNameColor(stored.getNameColor());
        }
        repo.update(user);
    }

    public ChatUser findUser(long uid) {
        return new ChatUserRepo().load(uid);
    }

    public void loadChatInfosAsync(long ownerUid, long chatUid, int offset, int limit) {
        // offset and limit page through one conversation; the result arrives later on chatInfos.
        ThreadManager.getInstance().executeAsync(() ->
                chatInfos.postValue(new ChatInfoRepo().loadChatInfos(ownerUid, chatUid, offset, limit)));
    }

    public void updateMsgStateAsync(long id, int state) {
        ThreadManager.getInstance().executeAsync(() -> new ChatMsgRepo().updateState(id, state));
    }

    public void markChatReadAsync(long uid) {
        // Marking read and both refreshes run in one task, in that order, so the published list
        // and count already reflect the change.
        ThreadManager.getInstance().executeAsync(() -> {
            new ChatMsgRepo().updateRead(uid, true);
            refreshChatList();
            refreshUnread();
        });
    }

    public void clearConversationAsync(long uid) {
        // All messages of that partner are deleted first, then the list and the count are reloaded
        // in the same task.
        ThreadManager.getInstance().executeAsync(() -> {
            new ChatMsgRepo().deleteAll(uid);
            refreshChatList();
            refreshUnread();
        });
    }

    /**
     * Deletes the chats of these users whose last message is older than expireTime.
     */
    public void deleteExpiredChats(List<Long> uids, long expireTime) {
        // The delete runs on the caller's thread, and the list reload is queued after it; the
        // unread count is not refreshed.
        new ChatMsgRepo().deleteExpiredUnrepliedRequests(currentUid(), uids, expireTime);
        postChatListRefresh();
    }

    public void deleteExpiredRequestsAsync(List<Long> uids, long expireTime) {
        // Delete and reload share one background task, so the reload always sees the deletion.
        ThreadManager.getInstance().executeAsync(() -> {
            new ChatMsgRepo().deleteExpiredUnrepliedRequests(currentUid(), uids, expireTime);
            refreshChatList();
        });
    }

    public void postChatListRefresh() {
        ThreadManager.getInstance().executeAsync(this::refreshChatList);
    }

    public void postUnreadRefresh() {
        ThreadManager.getInstance().executeAsync(this::refreshUnread);
    }

    private void refreshChatList() {
        long uid = currentUid();
        List<ChatListInfo> list = new ChatInfoRepo().loadAllChatListInfos(uid, uid);
        // The whole published list is replaced, not merged.
        ChatListLiveData.getInstance().setChatListInfos(list);
    }

    private void refreshUnread() {
        long uid = currentUid();
        UnreadCountLiveData.getInstance().setUnreadCount(new ChatInfoRepo().loadUnreadCount(uid, uid));
    }

    /**
     * A null user leaves the name, avatar, gender and labels unset; the read flag is not copied.
     */
    private static ChatInfo toChatInfo(ChatUser user, ChatMsg msg) {
        ChatInfo info = new ChatInfo();
        if (user != null) {
            info.setName(user.getName());
            info.setAvatar(user.getAvatar());
            info.setGender(user.getGender());
            info.setLabels(user.getLabels());
        }
        info.setId(msg.getId());
        info.setUid(msg.getUid());
        info.setPayloadType(msg.getPayloadType());
        info.setText(msg.getText());
        info.setTextInList(msg.getTextInList());
        info.setTime(msg.getTime());
        info.setShowTime(msg.isShowTime());
        info.setMe(msg.isMe());
        info.setState(msg.getState());
        info.setImgUrl(msg.getImgUrl());
        info.setMangoUrl(msg.getMangoUrl());
        info.setTitle(msg.getTitle());
        info.setAnchorName(msg.getAnchorName());
        info.setAnchorAvatar(msg.getAnchorAvatar());
        return info;
    }

    /**
     * The payload's String getter of that name, or null when it has none.
     */
    private static String text(Object payload, String getter) {
        if (payload == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included. A missing getter, or
            // one that throws, ends in the catch and gives null, as with getImgUrl on a text-only
            // payload. Non-String results are converted with toString.
            Method method = payload.getClass().getMethod(getter);
            Object value = method.invoke(payload);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
