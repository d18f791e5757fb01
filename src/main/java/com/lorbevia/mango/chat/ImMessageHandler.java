/*
 * Receives inbound IM messages, decodes them as JSON and routes each one by channel and payload
 * type. A message with a clientId is only announced as a MessageEvent; otherwise the action picks
 * the live or chat path and data.payloadType picks the handling. Chat payloads are acknowledged
 * through ImClient, have their i18n text resolved, then become dialogs on the top activity,
 * EventBus events or messages saved via ChatViewModel. Live payloads update the floating party
 * manager and the floating live view before being posted as a RawPayloadEvent. UI work is posted
 * to the main thread through ThreadManager or a main-looper Handler.
 */
package com.lorbevia.mango.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorbevia.im.client.MessageListener;
import com.lorbevia.im.client.inbound.message.InboundMessage;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.Forbid;
import com.lorbevia.mango.data.im.payload.IntimacyInfo;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.chat.BlackNotification;
import com.lorbevia.mango.data.im.payload.chat.ChatLevelReward;
import com.lorbevia.mango.data.im.payload.chat.ChatMedalGrant;
import com.lorbevia.mango.data.im.payload.chat.ChatOffical;
import com.lorbevia.mango.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mango.data.im.payload.chat.ChatUserLevelUp;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Button;
import com.lorbevia.mango.data.model.ButtonPayload;
import com.lorbevia.mango.data.model.ChatInfo;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.model.manager.RickChat;
import com.lorbevia.mango.data.model.manager.RickLive;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.AudioRepo;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.data.repository.RickRepo;
import com.lorbevia.mango.event.ButtonEvent;
import com.lorbevia.mango.event.ChatInfoEvent;
import com.lorbevia.mango.event.IntimacyInfoEvent;
import com.lorbevia.mango.event.MessageEvent;
import com.lorbevia.mango.event.PausedEvent;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.event.UserIdEvent;
import com.lorbevia.mango.im.channel.ChannelType;
import com.lorbevia.mango.im.channel.PayloadParser;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.chat.message.ChatAckTopic;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.home.dialog.FirstChargeRewardDialog;
import com.lorbevia.mango.ui.home.dialog.LevelUpgradeDialog;
import com.lorbevia.mango.ui.home.dialog.ObtainMedalDialog;
import com.lorbevia.mango.ui.msg.MsgFlags;
import com.lorbevia.mango.ui.msg.dialog.LiveRemindDialog;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PayloadUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.UserUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.vm.ChatViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ImMessageHandler implements MessageListener {
    /**
     * Publishes the payload's message id as decimal text to the ack topic of the current user's
     * uid, using send's defaults of not retained and EXACTLY_ONCE. A null current user throws
     * here, which onMessage's catch logs, ending handling of that message.
     */
    private void sendAck(PayloadWrapper payload) {
        long uid = UserManager.getInstance().getUser().getUid();
        ImClient.send(new ChatAckTopic(uid), String.valueOf(payload.getMsgId()));
    }

    /**
     * True only for a non-null LIVE_STREAMING_COMPLETE wrapper whose LiveComplete payload is
     * non-null and reports banned; a null wrapper, any other type or a null payload gives false.
     */
    private boolean isLiveBanned(PayloadWrapper payloadWrapper) {
        if (payloadWrapper != null && payloadWrapper.getPayloadType() == PayloadType.LIVE_STREAMING_COMPLETE) {
            LiveComplete liveComplete = (LiveComplete) payloadWrapper.getPayload();
            if (liveComplete != null) {
                return liveComplete.isBanned();
            }
        }
        return false;
    }

    /**
     * A manager anchor uid of 0 stands for no current anchor, so nothing matches then, not even a
     * payload whose own anchor uid is 0. Example: manager 42 and payload 42 give true; manager 0
     * gives false.
     */
    private boolean isCurrentAnchorPayload(PayloadWrapper payloadWrapper) {
        FloatingPartyManager manager = FloatingPartyManager.getInstance();
        long currentAnchorUid = manager.getAnchorUid();
        return currentAnchorUid != 0 && payloadWrapper.getAnchorUid() == currentAnchorUid;
    }

    /**
     * A null anchor gives false; otherwise the payload's anchor uid is compared with the anchor's
     * user-base uid.
     */
    private boolean isForAnchor(PayloadWrapper payloadWrapper, Anchor anchor) {
        return anchor != null && payloadWrapper.getAnchorUid() == anchor.getUserBase().getUid();
    }

    /**
     * Acts only while in a room and only for the current anchor's payloads; the type is read and
     * dispatched on the main thread, and types other than the six listed are ignored.
     */
    private void handleLiveControl(final PayloadWrapper payloadWrapper) {
        if (!FloatingPartyManager.getInstance().isInRoom() || !isCurrentAnchorPayload(payloadWrapper)) {
            return;
        }

        ThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PayloadType payloadType = payloadWrapper.getPayloadType();
                FloatingPartyManager manager = FloatingPartyManager.getInstance();
                if (payloadType == PayloadType.LIVE_STREAMING_COMPLETE) {
                    manager.onLiveComplete(payloadWrapper);
                } else if (payloadType == PayloadType.LIVE_KICK) {
                    manager.onLiveKick(payloadWrapper);
                } else if (payloadType == PayloadType.LIVE_RTC_REJECT) {
                    manager.onGuestRejected(payloadWrapper);
                } else if (payloadType == PayloadType.LIVE_RTC_ACCEPT) {
                    manager.onGuestAccepted(payloadWrapper);
                } else if (payloadType == PayloadType.LIVE_RTC_HANG_UP) {
                    manager.onGuestHangUp(payloadWrapper);
                } else if (payloadType == PayloadType.LIVE_RTC_MUTE) {
                    manager.onGuestMuted(payloadWrapper);
                }
            }
        });
    }

    /**
     * A null parse result is dropped without an ack. The ack goes out before any branch, so a
     * parsed payload is acknowledged even if a later step throws, and text is resolved before the
     * dialogs read it.
     */
    private void handleChatMessage(String data, PayloadType payloadType) {
        PayloadWrapper payloadWrapper = PayloadParser.parseChatPayload(data, payloadType);
        if (payloadWrapper == null) {
            return;
        }

        sendAck(payloadWrapper);
        resolveI18nText(payloadWrapper);

        if (payloadType == PayloadType.USER_LEVEL_UP) {
            showLevelUpDialog(payloadWrapper);
        } else if (payloadType == PayloadType.USER_MEDAL_GRANT) {
            showMedalDialog(payloadWrapper);
        } else if (payloadType == PayloadType.OFFICIAL_BROADCASTING) {
            showLiveRemindDialog(payloadWrapper);
        } else if (payloadType == PayloadType.BLACK_NOTIFY) {
            BlackNotification payload = (BlackNotification) payloadWrapper.getPayload();
            EventBus.getDefault()
                    .post(new UserIdEvent(((BlackNotification) payload).getSourceUuid()));
        } else if (payloadType == PayloadType.POPUP_NOTIFY) {
            showPopup(payloadWrapper);
        } else if (payloadType == PayloadType.BUTTON_STATUS) {
            // The event is posted only when both the payload and its button status are non-null;
            // otherwise the message is acknowledged and dropped.
            ButtonPayload payload = (ButtonPayload) payloadWrapper.getPayload();
            if (payload != null) {
                Button button = payload.getButtonStatus();
                if (button != null) {
                    EventBus.getDefault()
                            .post(new ButtonEvent(button));
                }
            }
        } else if (payloadType == PayloadType.USER_BAN_SPEAK) {
            Forbid payload = (Forbid) payloadWrapper.getPayload();
            // 更新缓存记录
            RickRepo.get().updateBanTime(payload.getBeenMutedTime());

            // After the mute time is stored, both the RickLive and RickChat singletons are reset
            // and a PausedEvent(true) is posted.
            RickLive.Companion.getINSTANCE().reset();
            RickChat.Companion.getINSTANCE().reset();

            EventBus.getDefault().post(new PausedEvent(true));
        } else if (payloadType == PayloadType.USER_UPDATE) {
            // A user update refreshes user info and posts the same PausedEvent(true) as a speaking
            // ban does.
            new AppConfsRepo().fetchUserInfo();
            EventBus.getDefault().post(new PausedEvent(true));
        } else if (payloadType == PayloadType.CHAT_INTIMACY_UPDATE) {
            IntimacyInfo payload = (IntimacyInfo) payloadWrapper.getPayload();
            // updateIntimacy receives the whole wrapper even when the payload is null; only the
            // event is gated on a non-null payload.
            new ChatViewModel().updateIntimacy(payloadWrapper);
            if (payload != null) {
                EventBus.getDefault().post(new IntimacyInfoEvent(payload));
            }
        } else {
            // For every type not matched above: OFFICIAL and ACTIVITY may first show the
            // first-charge dialog and VIP_INVITATION refreshes user info, and then each of these,
            // like any other remaining type, is saved as a chat message.
            if (payloadType == PayloadType.OFFICIAL
                    || payloadType == PayloadType.ACTIVITY) {
                showFirstChargeDialog(payloadWrapper);
            }
            if (payloadType == PayloadType.VIP_INVITATION) {
                UserUtils.refreshUserInfo();
            }
            ChatViewModel viewModel = new ChatViewModel();
            // Not ready: saved with false and no event posted. Ready: special users (per
            // VipHelper) pass MsgFlags.isVisible and all others pass true, and a ChatInfoEvent
            // with the returned ChatInfo is posted. Example: ready, special and not visible gives
            // a save with false, yet the event is still posted.
            if (MsgFlags.isReady) {
                if (VipHelper.isSpecialUser(payloadWrapper.getUser())) {
                    ChatInfo chatInfo = viewModel.saveReceivedMessage(payloadWrapper, MsgFlags.isVisible);
                    EventBus.getDefault()
                            .post(new ChatInfoEvent(chatInfo));
                } else {
                    ChatInfo chatInfo = viewModel.saveReceivedMessage(payloadWrapper, true);
                    EventBus.getDefault()
                            .post(new ChatInfoEvent(chatInfo));
                }
            } else {
                viewModel.saveReceivedMessage(payloadWrapper, false);
            }
        }
    }

    /**
     * Acts only when a floating view exists and the payload names its anchor. Stream end or kick
     * unsubscribes from the anchor's uid at once, before the toast and teardown run on the main
     * thread.
     */
    private void handleFloatingView(final PayloadWrapper payloadWrapper) {
        LiveFloatingView floatingView = LiveFloatingView.INSTANCE;
        final Anchor anchor = floatingView.getAnchor();
        if (floatingView.hasFloatingView() && isForAnchor(payloadWrapper, anchor)) {
            PayloadType payloadType = payloadWrapper.getPayloadType();
            if (payloadType == PayloadType.LIVE_STREAMING_COMPLETE || payloadType == PayloadType.LIVE_KICK) {
                TopicSubscriber.unsubscribe(anchor.getUserBase().getUid());
                ThreadManager.getInstance().runOnMainThread(() -> {
                    // LIVE_KICK selects the outside-live hint; LIVE_STREAMING_COMPLETE selects the
                    // live-end hint.
                    String text = payloadType == PayloadType.LIVE_KICK
                            ? MangoApplication.getInstance().getString(R.string.text_outside_live_hint) :
                            MangoApplication.getInstance().getString(R.string.text_live_end_hint);
                    ToastUtils.showShort(MangoApplication.getInstance(), text);
                    LiveFloatingView.INSTANCE.endLiveFloating();
                });
            } else if (payloadType == PayloadType.LIVE_RTC_ACCEPT) {
                // Guest acceptance is handled on the calling thread rather than posted to the main
                // thread.
                floatingView.handleGuestAccepted();
            } else if (payloadType == PayloadType.LIVE_MULTIPLE_PK_BEGIN
                    || payloadType == PayloadType.LIVE_MULTIPLE_PK_BOARD) {
                final PkBoard payload = (PkBoard) payloadWrapper.getPayload();
                ThreadManager.getInstance().runOnMainThread(() -> {
                    // The opponents are copied into a new ArrayList before removeFinishedPkUsers
                    // gets them, so any change it makes leaves the payload's own list untouched.
                    ArrayList opponents = new ArrayList<>(payload.getOpponents());
                    GuestUtils.removeFinishedPkUsers(opponents);
                    LiveFloatingView.INSTANCE.onPkListUpdated(opponents);
                });
            } else if (payloadType == PayloadType.LIVE_MULTIPLE_PK_END) {
                // PK end clears the PK list by passing null.
                ThreadManager.getInstance().runOnMainThread(() -> LiveFloatingView.INSTANCE.onPkListUpdated(null));
            } else if (payloadType == PayloadType.LIVE_RTC_HANG_UP) {
                // Hang-up is handled on the calling thread first; the guest list is then cleared
                // with null on the main thread.
                floatingView.handleGuestHangup();
                ThreadManager.getInstance().runOnMainThread(() -> LiveFloatingView.INSTANCE.onGuestListUpdated(null));
            } else if (payloadType == PayloadType.LIVE_RTC_BOARD) {
                GuestLiveBoard payload = (GuestLiveBoard) payloadWrapper.getPayload();
                // The users list is read now and handed to the main thread as is.
                final List users = payload.getUsers();
                ThreadManager.getInstance().runOnMainThread(() -> LiveFloatingView.INSTANCE.onGuestListUpdated(users));
            }
        }
    }

    /**
     * The ban check runs before the null check because isLiveBanned accepts null, and it stores
     * the raw data string in AudioRepo, not the parsed payload. Order for a non-null wrapper:
     * resolve text, room control, floating view, then the raw event, so RawPayloadEvent
     * subscribers see localised text.
     */
    private void handleLiveMessage(String data, PayloadType payloadType) {
        PayloadWrapper payloadWrapper = PayloadParser.parseLivePayload(data, payloadType);
        if (isLiveBanned(payloadWrapper)) {
            AudioRepo.getInstance().setBanMsg(data);
        }
        if (payloadWrapper != null) {
            resolveI18nText(payloadWrapper);
            handleLiveControl(payloadWrapper);
            handleFloatingView(payloadWrapper);
            EventBus.getDefault().post(new RawPayloadEvent(payloadWrapper));
        }
    }

    /**
     * For three payload types, replaces the text with the localised resource looked up by the
     * payload's textI18n key; an empty lookup result keeps the server text, and other payload
     * types pass through unchanged. The payload object is changed in place, so later readers of
     * the same wrapper see the new text.
     */
    private void resolveI18nText(PayloadWrapper payloadWrapper) {
        Object payload = payloadWrapper.getPayload();
        if (payload instanceof LiveText) {
            LiveText liveTxt = (LiveText) payload;
            String i18nText = I18nRepo.getInstance().getResource(liveTxt.getTextI18n());
            if (!TextUtils.isEmpty(i18nText)) {
                liveTxt.setText(i18nText);
            }
        } else if (payload instanceof ChatOffical) {
            ChatOffical chatOffical = (ChatOffical) payload;
            String i18nText = I18nRepo.getInstance().getResource(chatOffical.getTextI18n());
            if (!TextUtils.isEmpty(i18nText)) {
                chatOffical.setText(i18nText);
            }
        } else if (payload instanceof ChatOfficalBrocasting) {
            ChatOfficalBrocasting chatOffical = (ChatOfficalBrocasting) payload;
            String i18nText = I18nRepo.getInstance().getResource(chatOffical.getTextI18n());
            if (!TextUtils.isEmpty(i18nText)) {
                chatOffical.setText(i18nText);
            }
        }
    }

    /**
     * Called for both OFFICIAL and ACTIVITY types and casts the payload to ChatOffical for each.
     * The dialog appears only when the top activity is a FragmentActivity and the i18n key
     * matches, and the activity is captured before the post. The tips text has already been
     * through resolveI18nText.
     */
    private void showFirstChargeDialog(PayloadWrapper payloadWrapper) {
        Activity current = ActivityManager.getInstance().getTop();
        if (current instanceof FragmentActivity) {
            ChatOffical chatOffical = (ChatOffical) payloadWrapper.getPayload();
            // Only this text will show related dialog
            if ("TEXT_FIRST_CHARGE_100_DIAMOND".equals(chatOffical.getTextI18n())) {
                new Handler(Looper.getMainLooper()).post(() ->
                        FirstChargeRewardDialog
                                .newInstanceWithTips(chatOffical.getText())
                                .show(((FragmentActivity) current).getSupportFragmentManager(), "fcrd"));
            }
        }
    }

    /**
     * The expiry check runs only when DebugFlags is enabled; otherwise every popup is routed
     * regardless of age. Routing runs on the calling thread, unlike the dialogs, and nothing
     * happens when the top activity is not a FragmentActivity.
     */
    private void showPopup(PayloadWrapper payloadWrapper) {
        if (DebugFlags.isEnabled()) {
            if (PayloadUtils.isExpired(payloadWrapper)) {
                return;
            }
        }
        Activity current = ActivityManager.getInstance().getTop();
        if (current instanceof FragmentActivity) {
            ChatLevelReward payload = (ChatLevelReward) payloadWrapper.getPayload();
            PageRouter.routeUrlFromActivity((FragmentActivity) current,
                    payload.getPopupUrl());
        }
    }

    /**
     * The level comes from the payload; the dialog is posted to the main looper against the
     * activity captured now.
     */
    private void showLevelUpDialog(PayloadWrapper payloadWrapper) {
        Activity current = ActivityManager.getInstance().getTop();
        if (current instanceof FragmentActivity) {
            ChatUserLevelUp payload = (ChatUserLevelUp) payloadWrapper.getPayload();
            new Handler(Looper.getMainLooper()).post(() ->
                    LevelUpgradeDialog.newInstanceWithLevel(payload.getLevel())
                            .show(((FragmentActivity) current).getSupportFragmentManager(), "lud"));
        }
    }

    private void showLiveRemindDialog(PayloadWrapper payloadWrapper) {
        Activity current = ActivityManager.getInstance().getTop();
        if (current instanceof FragmentActivity) {
            // The channel id is the sender user's id, read before the post so the lambda holds
            // plain values.
            final long channelId = payloadWrapper.getUser().getId();
            final ChatOfficalBrocasting payload = (ChatOfficalBrocasting) payloadWrapper.getPayload();
            new Handler(Looper.getMainLooper()).post(() ->
                    LiveRemindDialog.newInstance(payload, channelId)
                            .show(((FragmentActivity) current).getSupportFragmentManager(), "lrd"));
        }
    }

    /**
     * Same pattern as the other dialogs: checked and captured now, shown later on the main looper.
     */
    private void showMedalDialog(PayloadWrapper payloadWrapper) {
        Activity current = ActivityManager.getInstance().getTop();
        if (current instanceof FragmentActivity) {
            final ChatMedalGrant payload = (ChatMedalGrant) payloadWrapper.getPayload();
            new Handler(Looper.getMainLooper()).post(() ->
                    ObtainMedalDialog
                            .newInstance(payload)
                            .show(((FragmentActivity) current).getSupportFragmentManager(), "omd"));
        }
    }

    /**
     * Content is logged before the empty check. A non-empty clientId is forwarded alone as a
     * MessageEvent without reading action or data. Otherwise an empty action drops the message,
     * and any exception from reading data or from either valueOf lands in the catch and is logged,
     * so the message is dropped. Channels other than LIVE and CHAT are ignored. Example:
     * {"action":"CHAT","data":{"payloadType":"USER_LEVEL_UP"}} sends the data object's JSON string
     * to handleChatMessage.
     */
    @Override
    public void onMessage(InboundMessage message) {
        if (message == null) {
            return;
        }
        Logger.logInfo("MessageHandler", message.getContent());
        String msg = message.getContent();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msg);
            String clientId = json.optString("clientId");
            if (TextUtils.isEmpty(clientId)) {
                String topic = json.optString("action");
                if (TextUtils.isEmpty(topic)) {
                    return;
                }
                JSONObject jsonObject = json.getJSONObject("data");
                PayloadType payloadType = PayloadType.valueOf(jsonObject.optString("payloadType"));

                ChannelType channelType = ChannelType.valueOf(topic);
                if (channelType == ChannelType.LIVE) {
                    handleLiveMessage(jsonObject.toString(), payloadType);
                } else if (channelType == ChannelType.CHAT) {
                    handleChatMessage(jsonObject.toString(), payloadType);
                }
            } else {
                EventBus.getDefault().post(new MessageEvent(clientId));
            }
        } catch (Exception e) {
            Logger.logError("MessageHandler", e.getMessage());
        }
    }
}
