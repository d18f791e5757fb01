package com.lorbevia.mango.data.model.manager;

import android.app.Activity;

import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;

/**
 * Reports which room activities ActivityManager sees as running. It is a single instance created
 * by the holder class on first use.
 */
public class RoomStateManager {

    public static final int LIVE_DEFAULT = 0; //  无直播状态
    public static final int LIVE_VIDEO = 1;   //  视频直播
    public static final int LIVE_PARTY = 2;   //  多人直播

    /**
     * Set only from outside. No method here derives it from the running activities.
     */
    private boolean mInGuestLive = false;

    public static RoomStateManager getInstance() {
        return RoomStateManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RoomStateManager INSTANCE = new RoomStateManager();
    }

    /**
     * 播放页和开播页
     */
    public boolean inRoom() {
        // Counts any of the four play and push activities while running, even when not on top.
        // playVisible checks only the top activity.
        boolean audioPlay = ActivityManager.getInstance().isRunning(AudioPlayActivity.class.getName());
        boolean audioPush = ActivityManager.getInstance().isRunning(AudioPushActivity.class.getName());
        boolean livePlay = ActivityManager.getInstance().isRunning(LivePlayActivity.class.getName());
        boolean livePush = ActivityManager.getInstance().isRunning(LivePushActivity.class.getName());
        return audioPush || audioPlay || livePush || livePlay;
    }

    /**
     * 语聊播放页和开播页
     */
    public boolean checkPartyActivity() {
        boolean audioPlay = ActivityManager.getInstance().isRunning(AudioPlayActivity.class.getName());
        boolean audioPush = ActivityManager.getInstance().isRunning(AudioPushActivity.class.getName());
        return audioPlay || audioPush;
    }

    /**
     * 视频播放页和开播页
     */
    public boolean checkVideoActivity() {
        boolean livePlay = ActivityManager.getInstance().isRunning(LivePlayActivity.class.getName());
        boolean livePush = ActivityManager.getInstance().isRunning(LivePushActivity.class.getName());
        return livePlay || livePush;
    }

    /**
     * 播放页
     */
    public boolean checkAudienceActivity() {
        boolean audioPlay = ActivityManager.getInstance().isRunning(AudioPlayActivity.class.getName());
        boolean livePlay = ActivityManager.getInstance().isRunning(LivePlayActivity.class.getName());
        return audioPlay || livePlay;
    }


    /**
     * 开播页
     */
    public boolean checkHostActivity() {
        boolean audioPush = ActivityManager.getInstance().isRunning(AudioPushActivity.class.getName());
        boolean livePush = ActivityManager.getInstance().isRunning(LivePushActivity.class.getName());
        return audioPush || livePush;
    }

    //  对外提供可见性检查接口（用于外界判断是否可见）
    public boolean playVisible() {
        // With no top activity the result is false. instanceof also matches subclasses of these
        // activities.
        Activity activity=ActivityManager.getInstance().getTop();
        boolean visible=false;
        if (activity!=null){
            boolean audioPlay = activity instanceof AudioPlayActivity;
            boolean audioPush = activity instanceof AudioPushActivity;
            boolean livePlay = activity instanceof LivePlayActivity;
            boolean livePush = activity instanceof LivePushActivity;
            if (audioPush || audioPlay || livePush || livePlay){
                visible=true;
            }
        }
        return visible;
    }

    public boolean isInGuestLive() {
        return mInGuestLive;
    }

    public void setInGuestLive(boolean inGuestLive) {
        mInGuestLive = inGuestLive;
    }
}
