/*
 * Plays a gift video through the AlphaPlayer controller from a URL. play marks the view busy, then
 * either plays an already downloaded file straight away or downloads it into the resource
 * directory first. A downloaded file is played on the main thread, unless the lifecycle owner is
 * missing or destroyed. The player is created lazily on the first valid file and attached to this
 * view, and it reports start and end through the listener; hide also reports the end after failed
 * downloads. The loading flag drops further play calls until hide, release or hideAndRelease
 * clears it.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.en.download.DownloadListener2;
import com.en.download.core.FileDownloader;
import com.en.download.util.DownloadFileUtils;
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.controller.PlayerController;
import com.ss.ugc.android.alpha_player.controller.IPlayerController;
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.util.ThreadManager;

import java.io.File;

/**
 * Mp4礼物播放
 */
public class Mp4GiftSingleView extends FrameLayout {
    private final Context context;
    /**
     * Passed to the player configuration and checked after a download; when null, a finished
     * download is hidden instead of played.
     */
    private LifecycleOwner lifecycleOwner;
    private OnAnimEndListener animEndListener;
    /**
     * Null until the first valid file is played, and null again after either release method.
     */
    private IPlayerController player;
    /**
     * True from play until hide or a release method clears it. While it is set, play ignores new
     * URLs rather than queueing them.
     */
    private boolean loading;

    public Mp4GiftSingleView(@NonNull Context context) {
        this(context, null, 0);
    }

    public Mp4GiftSingleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Mp4GiftSingleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Builds the player on the system media player with GL texture view output and attaches it to
     * this view. startAction makes the view visible and endAction hides it.
     */
    private void initPlayer() {
        Configuration builder = new Configuration(context, lifecycleOwner);
        builder.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW);
        player = PlayerController.get(builder, new DefaultSystemPlayer());
        player.attachAlphaView(this);
        player.setPlayerAction(new com.ss.ugc.android.alpha_player.IPlayerAction() {
            @Override
            public void startAction() {
                setVisibility(VISIBLE);
                if (animEndListener != null) {
                    animEndListener.onStart();
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height, @NonNull com.ss.ugc.android.alpha_player.model.ScaleType type) {
            }

            @Override
            public void endAction() {
                hide();
            }
        });
    }

    private void playFile(File file) {
        com.ss.ugc.android.alpha_player.model.DataSource model = new com.ss.ugc.android.alpha_player.model.DataSource();
        // The data source takes a base directory ending in a slash plus a file name, so the path
        // is split. The same file serves portrait and landscape, both with mode value 2.
        String filePath = file.getParent() + "/";
        String fileName = file.getName();
        model.setBaseDir(filePath);
        model.setPortraitPath(fileName, 2);
        model.setLandscapePath(fileName, 2);
        // The player is created only once a valid source exists, so an invalid file never
        // allocates one.
        if (model.isValid()) {
            if (player == null) {
                initPlayer();
            }
            player.start(model);
        }
    }

    private void loadAndPlay(final String url) {
        final String path = StoragePaths.getResourcePath();
        // The target path is derived from the URL and the resource directory, so a repeated URL
        // finds the earlier download and skips the network.
        String filePath = DownloadFileUtils.INSTANCE.buildFilePath(url, path, false);
        File file = new File(filePath);
        if (!TextUtils.isEmpty(filePath) && file.exists()) {
            playFile(file);
            return;
        }

        // Callbacks are moved to the main thread before they touch view visibility or the player.
        FileDownloader.getInstance().downloadWithListener(url, path, new DownloadListener2() {
            @Override
            public void onDownloadStart(@NonNull String url, long receivedBytes, long totalBytes) { }

            @Override
            public void onDownloadFailure(@NonNull String url, @Nullable String errorMsg) {
                ThreadManager.getInstance().runOnMainThread(() -> hideAfterFailure());
            }

            @Override
            public void onDownloadSuccess(@NonNull String url, @Nullable Uri fileUri, @Nullable String path) {
                // The file computed before the download is the one played, not the path the
                // callback reports.
                ThreadManager.getInstance().runOnMainThread(() -> playDownloaded(file));
            }

            private void hideAfterFailure() {
                hide();
            }

            private void playDownloaded(File file) {
                if (lifecycleOwner == null) {
                    hide();
                } else if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    playFile(file);
                }
            }
        });
    }

    /**
     * Clears loading so the next play is accepted, and tells the listener the animation ended; the
     * player is kept for reuse.
     */
    private void hide() {
        setVisibility(INVISIBLE);
        loading = false;
        if (animEndListener != null) {
            animEndListener.onEnd();
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Frees the player but leaves visibility and the listener untouched. With no player it does
     * nothing, not even clearing loading.
     */
    public void release() {
        if (player != null) {
            loading = false;
            player.detachAlphaView(this);
            player.release();
            player = null;
        }
    }

    /**
     * Unlike release, it always hides the view and clears loading, even when no player exists.
     */
    public void hideAndRelease() {
        setVisibility(INVISIBLE);
        loading = false;
        if (player != null) {
            player.detachAlphaView(this);
            player.release();
            player = null;
        }
    }

    /**
     * Empty or null URLs are ignored, and a call made while another load or playback is under way
     * is dropped.
     */
    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!loading) {
            loading = true;
            loadAndPlay(url);
        }
    }

    public void setOnAnimEndListener(OnAnimEndListener listener) {
        this.animEndListener = listener;
    }


    public interface OnAnimEndListener {
        void onStart();
        void onEnd();
    }
}
