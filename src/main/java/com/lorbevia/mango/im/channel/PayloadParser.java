/*
 * Turns a raw IM message string into a typed payload object by choosing, from the message's
 * PayloadType, which concrete class Gson should build inside the generic PayloadWrapper. There are
 * two static entry points, one for chat-channel types and one for live-room types. Each switches
 * on the type to pick a Type token and then hands the text and that token to a fresh Gson
 * instance. Neither method keeps state between calls, so calls may come in any order and from any
 * thread that owns its own arguments.
 */
package com.lorbevia.mango.im.channel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.mango.data.im.payload.BulletChat;
import com.lorbevia.mango.data.im.payload.Forbid;
import com.lorbevia.mango.data.im.payload.HostInteractionUpdate;
import com.lorbevia.mango.data.im.payload.IntimacyInfo;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.UserUpdate;
import com.lorbevia.mango.data.im.payload.audio.AudioBg;
import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.audio.PartyInvite;
import com.lorbevia.mango.data.im.payload.audio.PartyPkBoard;
import com.lorbevia.mango.data.im.payload.audio.PartyPkEnd;
import com.lorbevia.mango.data.im.payload.audio.PartyPkSetting;
import com.lorbevia.mango.data.im.payload.audio.RoomGamePayload;
import com.lorbevia.mango.data.im.payload.audio.SeatMute;
import com.lorbevia.mango.data.im.payload.audio.SeatStatus;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxNotification;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxOpen;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxSend;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxVote;
import com.lorbevia.mango.data.im.payload.blindbox.BlindboxVoteStart;
import com.lorbevia.mango.data.im.payload.chat.BlackNotification;
import com.lorbevia.mango.data.im.payload.chat.ChatAudio;
import com.lorbevia.mango.data.im.payload.chat.ChatGift;
import com.lorbevia.mango.data.im.payload.chat.ChatImg;
import com.lorbevia.mango.data.im.payload.chat.ChatInvite;
import com.lorbevia.mango.data.im.payload.chat.ChatLevelReward;
import com.lorbevia.mango.data.im.payload.chat.ChatMedalGrant;
import com.lorbevia.mango.data.im.payload.chat.ChatOffical;
import com.lorbevia.mango.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mango.data.im.payload.chat.ChatText;
import com.lorbevia.mango.data.im.payload.chat.ChatUserLevelUp;
import com.lorbevia.mango.data.im.payload.chat.ChatVideo;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.live.GuestCallToast;
import com.lorbevia.mango.data.im.payload.live.GuestCallUser;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.im.payload.live.LiveAudience;
import com.lorbevia.mango.data.im.payload.live.LiveCallDisconnect;
import com.lorbevia.mango.data.im.payload.live.LiveCallJoin;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.im.payload.live.LiveCp;
import com.lorbevia.mango.data.im.payload.live.LiveEmoji;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveFollow;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveGuard;
import com.lorbevia.mango.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveStatistics;
import com.lorbevia.mango.data.im.payload.live.LiveSticky;
import com.lorbevia.mango.data.im.payload.live.LiveSuperLucky;
import com.lorbevia.mango.data.im.payload.live.LiveTaskComplete;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveTextJump;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.im.payload.live.LuckyBag;
import com.lorbevia.mango.data.im.payload.live.PkAgain;
import com.lorbevia.mango.data.im.payload.live.PkGiveUp;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.im.payload.pk.PkCountdown;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.data.im.payload.pk.PkMvp;
import com.lorbevia.mango.data.im.payload.pk.PkPunish;
import com.lorbevia.mango.data.im.payload.pk.PkResult;
import com.lorbevia.mango.data.model.ButtonPayload;
import com.lorbevia.mango.data.model.DynamicBanner;
import com.lorbevia.mango.data.model.DynamicEffect;
import com.lorbevia.mango.data.model.WebStatus;

import java.lang.reflect.Type;

/**
 * Holds only static methods and no fields. Each method covers a disjoint set of PayloadType
 * constants, so the caller must already know which channel a message arrived on and pick the
 * matching method.
 */
public class PayloadParser {
    /**
     * Maps a chat-side PayloadType to the payload class for the wrapper, then parses the JSON text
     * against it. The result is returned as a raw PayloadWrapper, so callers cast its payload to
     * the class listed for that type below. Example: USER_IMG selects PayloadWrapper<ChatImg>, and
     * Gson fills the wrapper's type-parameter field with a ChatImg.
     */
    public static PayloadWrapper parseChatPayload(String text, PayloadType type){
        // Stays null for any PayloadType not listed in the switch, and is passed to Gson unchanged
        // in that case.
        Type wrapperType = null;
        // Switching on a null enum reference throws NullPointerException here, before any parsing
        // starts, so type must not be null.
        switch (type) {
            case USER_TEXT:
                // The empty braces create an anonymous TypeToken subclass, which is what lets Gson
                // recover the full generic type PayloadWrapper<ChatText> despite erasure. A plain
                // PayloadWrapper.class would leave the nested payload as generic maps instead of
                // ChatText.
                wrapperType = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                break;
            case USER_IMG:
                wrapperType = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                break;
            case USER_BAN_SPEAK:
                // A ban-speak notice reuses the shared Forbid class from the base payload package
                // rather than a chat-specific class.
                wrapperType = new TypeToken<PayloadWrapper<Forbid>>(){}.getType();
                break;
            case USER_AUDIO:
                wrapperType = new TypeToken<PayloadWrapper<ChatAudio>>(){}.getType();
                break;
            case USER_VIDEO:
                wrapperType = new TypeToken<PayloadWrapper<ChatVideo>>(){}.getType();
                break;
            case USER_GIFT:
                wrapperType = new TypeToken<PayloadWrapper<ChatGift>>(){}.getType();
                break;
            // Intimacy and user-update payloads use shared classes from the base payload package,
            // so the same classes can be produced by other parsers.
            case CHAT_INTIMACY_UPDATE:
                wrapperType = new TypeToken<PayloadWrapper<IntimacyInfo>>(){}.getType();
                break;
            case USER_UPDATE:
                wrapperType = new TypeToken<PayloadWrapper<UserUpdate>>(){}.getType();
                break;
            case USER_LEVEL_UP:
                wrapperType = new TypeToken<PayloadWrapper<ChatUserLevelUp>>(){}.getType();
                break;
            case USER_MEDAL_GRANT:
                wrapperType = new TypeToken<PayloadWrapper<ChatMedalGrant>>(){}.getType();
                break;
            // ACTIVITY falls through to OFFICIAL, so both parse into ChatOffical.
            case ACTIVITY:
            case OFFICIAL:
                wrapperType = new TypeToken<PayloadWrapper<ChatOffical>>(){}.getType();
                break;
            // Resolves to the same ChatOffical wrapper as the ACTIVITY/OFFICIAL group above, so
            // all three types yield identical object shapes.
            case VIP_INVITATION:
                wrapperType = new TypeToken<PayloadWrapper<ChatOffical>>(){}.getType();
                break;
            case USER_TEXT_WITH_JUMP:
                wrapperType = new TypeToken<PayloadWrapper<ChatInvite>>(){}.getType();
                break;
            case OFFICIAL_BROADCASTING:
                wrapperType = new TypeToken<PayloadWrapper<ChatOfficalBrocasting>>(){}.getType();
                break;
            case BLACK_NOTIFY:
                wrapperType = new TypeToken<PayloadWrapper<BlackNotification>>(){}.getType();
                break;
            // A popup notice is parsed as ChatLevelReward; callers handling POPUP_NOTIFY must cast
            // to that class.
            case POPUP_NOTIFY:
                wrapperType = new TypeToken<PayloadWrapper<ChatLevelReward>>(){}.getType();
                break;
            // The button status payload comes from the data.model package, not the IM payload
            // packages.
            case BUTTON_STATUS:
                wrapperType = new TypeToken<PayloadWrapper<ButtonPayload>>(){}.getType();
                break;
        }
        // A new Gson is built on every call, so no parser configuration is shared between calls.
        // Malformed JSON surfaces as Gson's parse exception to the caller.
        return new Gson().fromJson(text, wrapperType);
    }

    /**
     * Live-room counterpart of parseChatPayload. It maps each live PayloadType to its payload
     * class and returns a raw PayloadWrapper that the caller casts by type. Several types share
     * one class, so the payload class alone does not tell which event arrived; the caller must
     * keep the PayloadType alongside the result. Example: LIVE_WARN and LIVE_SYS_TEXT both produce
     * a wrapper holding LiveText.
     */
    public static PayloadWrapper parseLivePayload(String text, PayloadType type) {
        // Stays null for any type not handled below, including every chat-side type such as
        // USER_TEXT.
        Type wrapperType = null;
        switch (type) {
            // The banner payload is the DynamicBanner model class from data.model.
            case LIVE_BANNER: //直播banner
                wrapperType = new TypeToken<PayloadWrapper<DynamicBanner>>() {}.getType();
                break;
            case LIVE_EMOTE:
                wrapperType = new TypeToken<PayloadWrapper<LiveEmoji>>() {
                }.getType();
                break;
            case LIVE_AUDIENCE_CHANGE:
                wrapperType = new TypeToken<PayloadWrapper<LiveAudience>>(){}.getType();
                break;
            case LIVE_USER_CAR:
                wrapperType = new TypeToken<PayloadWrapper<LiveVipEntry>>(){}.getType();
                break;
            case LIVE_USER_CHAT:
                wrapperType = new TypeToken<PayloadWrapper<LiveChat>>(){}.getType();
                break;
            case LIVE_USER_GIFT_LUCK:
                wrapperType = new TypeToken<PayloadWrapper<LiveLuckGift>>() {
                }.getType();
                break;
            case LIVE_DIAMOND_CHANGE:
                wrapperType = new TypeToken<PayloadWrapper<LiveStatistics>>(){}.getType();
                break;
            case LIVE_FOLLOW_TIPS:
                wrapperType = new TypeToken<PayloadWrapper<LiveFollow>>(){}.getType();
                break;
            case LIVE_STREAMING_COMPLETE:
                wrapperType = new TypeToken<PayloadWrapper<LiveComplete>>(){}.getType();
                break;
            // LIVE_SYS_TEXT falls through to LIVE_WARN, so both parse into LiveText.
            case LIVE_SYS_TEXT:
            case LIVE_WARN:
                wrapperType = new TypeToken<PayloadWrapper<LiveText>>(){}.getType();
                break;
            case LIVE_SYS_TRUMP: //直播间喇叭系统消息
                wrapperType = new TypeToken<PayloadWrapper<BulletChat>>(){}.getType();
                break;
            // LiveNotification is also chosen for LIVE_GAME_HUODONG_WORLD and for the four
            // sweet/refresh types further down, so a change to that class affects all of them.
            case LIVE_HUODONG_WORLD:
                wrapperType = new TypeToken<PayloadWrapper<LiveNotification>>(){}.getType();
                break;
            case LIVE_STICKY_NOTE:
                wrapperType = new TypeToken<PayloadWrapper<LiveSticky>>(){}.getType();
                break;
            case LIVE_SYS_TEXT_SUPPORT_JUMP:
                wrapperType = new TypeToken<PayloadWrapper<LiveTextJump>>(){}.getType();
                break;
            // The action type and LIVE_USER_OTHER map to different classes (LiveEntry vs
            // LiveAction), although both are user actions.
            case LIVE_USER_ACTION://包含 入场
                wrapperType = new TypeToken<PayloadWrapper<LiveEntry>>(){}.getType();
                break;
            case LIVE_USER_OTHER: //其他操作
                wrapperType = new TypeToken<PayloadWrapper<LiveAction>>() {
                }.getType();
                break;
            case LIVE_USER_GIFT://送礼单条
                wrapperType = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();
                break;
            // The multi-gift message reuses AudioGift from the audio package instead of LiveGift,
            // so its fields follow the audio-room gift shape.
            case LIVE_USER_GIFT_MULTI:
                wrapperType = new TypeToken<PayloadWrapper<AudioGift>>(){}.getType();
                break;
            //pk begin
            case LIVE_MULTIPLE_PK_BOARD:
            case LIVE_MULTIPLE_PK_BEGIN:
                // LIVE_MULTIPLE_PK_BOARD and LIVE_MULTIPLE_PK_BEGIN both parse into PkBoard.
                // LIVE_PK_BEGIN_AGAIN further down also maps to PkBoard.
                wrapperType = new TypeToken<PayloadWrapper<PkBoard>>(){}.getType();
                break;
            case LIVE_MULTIPLE_PK_END:
            case LIVE_MULTIPLE_PK_RUSH:
                // The end and rush phases share the PkCountdown shape.
                wrapperType = new TypeToken<PayloadWrapper<PkCountdown>>(){}.getType();
                break;
            case LIVE_MULTIPLE_PK_ABORT:
            case LIVE_MULTIPLE_PK_INVITED:
            case LIVE_MULTIPLE_PK_INVITE_CANCEL:
            case LIVE_MULTIPLE_PK_INVITE_ACCEPT:
            case LIVE_MULTIPLE_PK_INVITE_REJECT:
                // Abort and the four invitation states all parse into PkInvitation, so the handler
                // must branch on the PayloadType to tell them apart.
                wrapperType = new TypeToken<PayloadWrapper<PkInvitation>>(){}.getType();
                break;
            case LIVE_MULTIPLE_PK_WIN:
                wrapperType = new TypeToken<PayloadWrapper<PkResult>>(){}.getType();
                break;
            case LIVE_MULTIPLE_PK_GIVEUP:
                wrapperType = new TypeToken<PayloadWrapper<PkGiveUp>>(){}.getType();
                break;
            case LIVE_MULTIPLE_PK_AGAIN:
                wrapperType = new TypeToken<PayloadWrapper<PkAgain>>(){}.getType();
                break;
            case LIVE_PK_BEGIN_AGAIN:
                // Same PkBoard class as the multiple-PK begin/board cases above.
                wrapperType = new TypeToken<PayloadWrapper<PkBoard>>(){}.getType();
                break;
            case LIVE_PK_MVP:
                wrapperType = new TypeToken<PayloadWrapper<PkMvp>>() {
                }.getType();
                break;
            case LIVE_PK_PUNISH:
                wrapperType = new TypeToken<PayloadWrapper<PkPunish>>() {
                }.getType();
                break;
            //连麦相关
            case LIVE_RTC_BOARD:
                wrapperType = new TypeToken<PayloadWrapper<GuestLiveBoard>>(){}.getType();
                break;
            case LIVE_RTC_COUNT:
                wrapperType = new TypeToken<PayloadWrapper<GuestLiveCount>>(){}.getType();
                break;
            case LIVE_RTC_HELO:
            case LIVE_RTC_ACCEPT:
            case LIVE_RTC_REJECT:
            case LIVE_RTC_HANG_UP:
                // Hello, accept, reject and hang-up all carry the GuestLiveHello shape.
                wrapperType = new TypeToken<PayloadWrapper<GuestLiveHello>>(){}.getType();
                break;
            case LIVE_RTC_POSITION:
                // Seat position, seat mute and the invite below reuse classes from the audio
                // package.
                wrapperType = new TypeToken<PayloadWrapper<SeatStatus>>(){}.getType();
                break;
            case LIVE_RTC_MUTE:
                wrapperType = new TypeToken<PayloadWrapper<SeatMute>>(){}.getType();
                break;
            case LIVE_RTC_INVITE:
                wrapperType = new TypeToken<PayloadWrapper<PartyInvite>>(){}.getType();
                break;
            //管理
            case LIVE_KICK:
            case LIVE_ADMIN:
            case LIVE_FORBID:
            case LIVE_ADMIN_NOTIFY:
                // Kick, admin, forbid and admin-notify all parse into the Onoff class; the
                // PayloadType decides which action it applies to.
                wrapperType = new TypeToken<PayloadWrapper<Onoff>>(){}.getType();
                break;
            // 许愿
            case LIVE_WISH_BEGIN:
            case LIVE_WISH_CANCEL:
            case LIVE_WISH_COMPLETE:
                // Begin, cancel and complete all carry the LiveWish shape.
                wrapperType = new TypeToken<PayloadWrapper<LiveWish>>(){}.getType();
                break;
            case LIVE_PROP_BLINDBOX_SEND: //发盲盒
                // Each blind-box step maps to its own class, unlike the grouped cases above.
                wrapperType = new TypeToken<PayloadWrapper<BlindboxSend>>(){}.getType();
                break;
            case LIVE_PROP_BLINDBOX_VOTE_START: //开启投票
                wrapperType = new TypeToken<PayloadWrapper<BlindboxVoteStart>>(){}.getType();
                break;
            case LIVE_PROP_BLINDBOX_VOTE: //进行投票
                wrapperType = new TypeToken<PayloadWrapper<BlindboxVote>>(){}.getType();
                break;
            case LIVE_PROP_BLINDBOX_OPEN: //开盒
                wrapperType = new TypeToken<PayloadWrapper<BlindboxOpen>>(){}.getType();
                break;
            case LIVE_PROP_BLINDBOX_WORLD: //广播
                wrapperType = new TypeToken<PayloadWrapper<BlindboxNotification>>(){}.getType();
                break;
            //特效
            case LIVE_FACE_EFFECT:
                wrapperType = new TypeToken<PayloadWrapper<DynamicEffect>>(){}.getType();
                break;
            //游戏
            case LIVE_GAME_CHANGE: //配置变更
                wrapperType = new TypeToken<PayloadWrapper<RoomGamePayload>>(){}.getType();
                break;
            case LIVE_GAME_HUODONG_WORLD:
                // Shares LiveNotification with LIVE_HUODONG_WORLD above.
                wrapperType = new TypeToken<PayloadWrapper<LiveNotification>>(){}.getType();
                break;
            case LIVE_PARTY_BG:
                // Party background and the party PK cases below use classes from the audio
                // package.
                wrapperType = new TypeToken<PayloadWrapper<AudioBg>>(){}.getType();
                break;
            case LIVE_PARTY_PK_UPDATE:
                wrapperType = new TypeToken<PayloadWrapper<PartyPkSetting>>(){}.getType();
                break;
            case LIVE_PARTY_PK_START:
            case LIVE_PARTY_PK_BOARD:
                // Start and board share PartyPkBoard, while the settings update and the end each
                // have their own class.
                wrapperType = new TypeToken<PayloadWrapper<PartyPkBoard>>(){}.getType();
                break;
            case LIVE_PARTY_PK_END:
                wrapperType = new TypeToken<PayloadWrapper<PartyPkEnd>>(){}.getType();
                break;
            case LIVE_LUCKY_BAG: //直播福袋
                wrapperType = new TypeToken<PayloadWrapper<LuckyBag>>(){}.getType();
                break;
            case LIVE_SWEET_CONFESS: //甜蜜告白
            case LIVE_SWEET_OPEN: //甜蜜开启
            case LIVE_SWEET_OPEN_POP: //甜蜜开启弹窗
            case LIVE_PUBLIC_SCREEN_REFRESH_MSG: //刷新公屏
                // These four types, plus the two HUODONG_WORLD cases, all yield LiveNotification.
                wrapperType = new TypeToken<PayloadWrapper<LiveNotification>>(){}.getType();
                break;
            case LIVE_GUARD_HOST: //守护主播
                wrapperType = new TypeToken<PayloadWrapper<LiveGuard>>(){}.getType();
                break;
            case LIVE_HOST_TASK_COMPLETE: //主播任务完成
                wrapperType = new TypeToken<PayloadWrapper<LiveTaskComplete>>(){}.getType();
                break;
            case LIVE_TRANSFER_JS: //js跳转
                // The js transfer payload is the WebStatus model from data.model.
                wrapperType = new TypeToken<PayloadWrapper<WebStatus>>(){}.getType();
                break;
            case LIVE_INTERACTIVE_CHANGE:
                wrapperType = new TypeToken<PayloadWrapper<HostInteractionUpdate>>(){}.getType();
                break;
            case LIVE_CP_SHOW://直播间CP相关通知消息
                wrapperType = new TypeToken<PayloadWrapper<LiveCp>>(){}.getType();
                break;
            case LIVE_SUPER_LUCK_TIME:
                wrapperType = new TypeToken<PayloadWrapper<LiveSuperLucky>>(){}.getType();
                break;
            case LIVE_CALL_JOIN:
                wrapperType = new TypeToken<PayloadWrapper<LiveCallJoin>>(){}.getType();
                break;
            case LIVE_CALL_ACCEPT:
            case LIVE_CALL_CANCEL:
            case LIVE_CALL_RENEW:
            case LIVE_CALL_BALANCE:
                // Accept, cancel, renew and balance share GuestCallUser, while join, toast and
                // disconnect each have their own class.
                wrapperType = new TypeToken<PayloadWrapper<GuestCallUser>>(){}.getType();
                break;
            case LIVE_CALL_TOAST:
                wrapperType = new TypeToken<PayloadWrapper<GuestCallToast>>(){}.getType();
                break;
            case LIVE_CALL_DISCONNECT:
                wrapperType = new TypeToken<PayloadWrapper<LiveCallDisconnect>>(){}.getType();
                break;
        }
        // Parsing is the same as in parseChatPayload: a fresh Gson reads the text into the chosen
        // wrapper type and the raw wrapper is returned.
        return new Gson().fromJson(text, wrapperType);
    }

}
