// Stand-in for ByteDance AlphaPlayer (not served; plain): decodes and renders nothing; a play of an existing file reports its start and end at once, a missing file reports a failed play.
package com.ss.ugc.android.alpha_player.controller;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import java.io.File;

public class PlayerController implements IPlayerController {
    private final com.ss.ugc.android.alpha_player.model.Configuration configuration;
    private final Handler main = new Handler(Looper.getMainLooper());
    private View alphaView;
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private boolean playing;

    private PlayerController(com.ss.ugc.android.alpha_player.model.Configuration configuration) {
        this.configuration = configuration;
    }

    public static PlayerController get(com.ss.ugc.android.alpha_player.model.Configuration configuration, IMediaPlayer mediaPlayer) {
        // The media player is ignored in this stub; AlphaPlayer drives it to decode the video.
        return new PlayerController(configuration);
    }

    @Override
    public void start(DataSource dataSource) {
        boolean portrait = configuration.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        String path = dataSource.getPath(portrait);
        playing = true;
        main.post(() -> {
            if (!new File(path).isFile()) {
                playing = false;
                if (monitor != null) monitor.monitor(false, "play", 0, 0, "file not found: " + path);
                return;
            }
            if (playerAction != null) {
                playerAction.startAction();
                // Reports a size of 0 by 0, unlike AlphaPlayer, which passes the decoded video's
                // width and height.
                playerAction.onVideoSizeChanged(0, 0, dataSource.getScaleType(portrait));
            }
            if (monitor != null) monitor.monitor(true, "play", 0, 0, "");
            playing = false;
            if (playerAction != null) playerAction.endAction();
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops the current play; its end is not reported. */
    public void onStop() {
        main.removeCallbacksAndMessages(null);
        playing = false;
    }

    @Override
    public void attachAlphaView(ViewGroup parentView) {
        if (alphaView == null) alphaView = new View(parentView.getContext());
        if (alphaView.getParent() == null) parentView.addView(alphaView, 0);
    }

    @Override
    public void detachAlphaView(ViewGroup parentView) {
        if (alphaView != null) parentView.removeView(alphaView);
    }

    @Override
    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    @Override
    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void release() {
        main.removeCallbacksAndMessages(null);
        playerAction = null;
        monitor = null;
    }
}
