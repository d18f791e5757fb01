/*
 * Controls the shared PlayerController2 from a bottom sheet showing the current title, play state,
 * a seek bar polled every 500 ms and a volume panel that fades out after inactivity. onCreate
 * subscribes to MediaStateLiveData so each posted state updates the play button. onCreateView
 * inflates the layout, and initViews wires the buttons, starts ProgressHandler and seeds volume,
 * title and state from the controller. AutoHideHandler counts down in one-second ticks and is
 * restarted by touches on the volume panel or bar. onDestroyView stops the progress polling.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Music;
import com.lorbevia.mango.databinding.DialogMusicControlBinding;
import com.lorbevia.mango.service.Media.MediaStateLiveData;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.VolumeLinearLayoutCompat;

import java.lang.ref.WeakReference;

/**
 * Music control dialog
 */
public class MusicControlDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Polls the player position on a looper and copies it onto a seek bar held weakly, so the
     * handler does not keep the view alive.
     */
    public static class ProgressHandler extends Handler {

        private final WeakReference<SeekBar> seekBarRef;

        public ProgressHandler(@NonNull Looper looper, SeekBar seekBar) {
            super(looper);
            seekBarRef = new WeakReference<>(seekBar);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Rescheduling comes before the read, so polling continues even when the values are -1
            // or the bar is gone. It ends only when pending messages are removed.
            sendEmptyMessageDelayed(0, 500L);

            // Check current play progress
            int duration = PlayerController2.getInstance().getDuration();
            int progress = PlayerController2.getInstance().getCurrentPosition();

            SeekBar seekBar = seekBarRef.get();
            // -1 from the controller is treated as no value. The max is set before the progress
            // because SeekBar clamps progress to the current max: with an old max of 100, progress
            // 5000 would become 100.
            if (seekBar != null && duration != -1 && progress != -1) {
                seekBar.setMax(duration);
                seekBar.setProgress(progress);
            }
        }
    }

    public static class AutoHideHandler extends Handler {

        private final WeakReference<VolumeLinearLayoutCompat> compatRef;
        /**
         * Static, so every AutoHideHandler shares and resets this one counter.
         */
        private static int remainingMillis = 2000;

        public AutoHideHandler(@NonNull Looper looper, VolumeLinearLayoutCompat compat) {
            super(looper);
            compatRef = new WeakReference<>(compat);
        }

        public void resetCountdown() {
            remainingMillis = 2000;
        }

        /**
         * Example: after a reset to 2000, the first tick lowers it to 1000 and schedules another
         * tick a second later. That tick reaches 0 and fades the panel out without scheduling
         * more. A tick that arrives at 0 does nothing.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (remainingMillis > 0) {
                remainingMillis -= 1000;
                if (remainingMillis == 0) {
                    // Auto hide
                    VolumeLinearLayoutCompat compat = compatRef.get();
                    if (compat != null) {
                        compat.fadeOut();
                    }
                } else {
                    sendEmptyMessageDelayed(0, 1000L);
                }
            }
        }
    }

    private ProgressHandler progressHandler;
    private AutoHideHandler volumeHandler;
    private DialogMusicControlBinding binding;
    private OnPlaylistListener listener;

    public static MusicControlDialog newInstance() {
        Bundle args = new Bundle();
        MusicControlDialog fragment = new MusicControlDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns early while there is no binding, because the LiveData observer is registered in
     * onCreate, before the view exists.
     */
    private void updatePlayState(int state) {
        if (binding == null) {
            return;
        }
        // Only STATE_PLAYING refreshes the title and selects repeatButton. Every other state
        // deselects it.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            // Display music name
            Music music = PlayerController2.getInstance().getCurrentMusic();
            if (music != null) {
                binding.durationText.setText(music.getTitle());
            }
        }
        // Bind play state
        binding.repeatButton.setSelected(state == PlaybackStateCompat.STATE_PLAYING);
    }

    /**
     * Resets the counter, drops pending ticks so only one countdown runs, then ticks at once. The
     * panel therefore hides about one second after the last reset.
     */
    private void resetHideTimer() {
        volumeHandler.resetCountdown();
        volumeHandler.removeCallbacksAndMessages(null);
        volumeHandler.sendEmptyMessage(0);
    }

    private void initViews() {
        binding.repeatButton.setOnClickListener(this);
        binding.shuffleButton.setOnClickListener(this);
        binding.prevButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);

        // Progress handler
        progressHandler = new ProgressHandler(Looper.getMainLooper(), binding.progressBar);
        // Polling starts immediately and runs on the main looper until the view is destroyed.
        progressHandler.sendEmptyMessage(0);

        // Volume handler
        volumeHandler = new AutoHideHandler(Looper.getMainLooper(), binding.volumePanel);

        // Seeks only on user drags. Programmatic setProgress calls from ProgressHandler arrive
        // with fromUser false, so polling does not feed back into seeks.
        binding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Seek to progress
                    PlayerController2.getInstance().seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Any change, including the restore in initViews, marks muteButton and closeButton as
        // selected at 0 and passes the value to setPlayMode.
        binding.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.muteButton.setSelected(progress == 0);
                binding.closeButton.setSelected(progress == 0);
                PlayerController2.getInstance().setPlayMode(progress);
            }

            // Pending ticks are cleared while dragging so the panel stays visible, and releasing
            // the bar starts a new countdown.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                volumeHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                resetHideTimer();
            }
        });

        // Fading the panel in triggers onShown, which starts the hide countdown.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.volumePanel.fadeIn();
            }
        });

        binding.volumePanel.setOnEventListener(
                new VolumeLinearLayoutCompat.VolumeEventListener() {
                    @Override
                    public void onTouch() {
                        resetHideTimer();
                    }

                    @Override
                    public void onShown() {
                        resetHideTimer();
                    }

                    // Only the counter is reset here with no tick sent, so the panel stays hidden
                    // until it is shown again.
                    @Override
                    public void onHidden() {
                        volumeHandler.resetCountdown();
                    }
                });

        // Resume last volume
        int lastVolume = PlayerController2.getInstance().getBufferedPosition();
        if (lastVolume != -1) {
            binding.volumeBar.setProgress(lastVolume);
        }

        // Music title
        Music music = PlayerController2.getInstance().getCurrentMusic();
        if (music != null) {
            binding.durationText.setText(music.getTitle());
        }

        // Play state
        updatePlayState(PlayerController2.getInstance().getPlaybackState());
    }

    /**
     * Stops and then releases the player. STATE_STOPPED is both recorded on the controller and
     * posted, so this dialog and other observers update.
     */
    private void stopPlayback() {
        PlayerController2.getInstance().stop();
        PlayerController2.getInstance().release();

        PlayerController2.getInstance().onPlaybackStateChanged(PlaybackStateCompat.STATE_STOPPED);
        MediaStateLiveData.getInstance().postState(PlaybackStateCompat.STATE_STOPPED);
    }

    /**
     * The observer is bound to this fragment's lifecycle, so it receives states only while the
     * fragment is active and is removed when it is destroyed.
     */
    private void observePlayState() {
        getActivity();
        MediaStateLiveData.getInstance().observe(this,
                state -> updatePlayState(state));
    }

    public void setListener(OnPlaylistListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses first and then stops and releases the player. STATE_STOPPED is set on the
            // controller and also posted to MediaStateLiveData so observers see the stop.
            case R.id.close_button:
                // Dismiss and stop playback
                dismissAllowingStateLoss();
                stopPlayback();
                break;

            case R.id.repeat_button:
            case R.id.play_button:
                // Toggles between STATE_PLAYING and STATE_PAUSED. From STATE_STOPPED, play is
                // started only while the button is unselected, so repeated taps before the state
                // changes do not start playback again.
                if (PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
                    binding.repeatButton.setSelected(false);
                    PlayerController2.getInstance().onPlaybackStateChanged(PlaybackStateCompat.STATE_PAUSED);
                    PlayerController2.getInstance().pause();
                } else if (PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_PAUSED) {
                    binding.repeatButton.setSelected(true);
                    PlayerController2.getInstance().onPlaybackStateChanged(PlaybackStateCompat.STATE_PLAYING);
                    PlayerController2.getInstance().resume();
                } else if (PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_STOPPED
                        && !binding.repeatButton.isSelected()) {
                    binding.repeatButton.setSelected(true);
                    PlayerController2.getInstance().playCurrent();
                }
                break;

            // Dismisses before calling the listener. Without a listener the tap is ignored and the
            // dialog stays open.
            case R.id.show_button:
                if (listener != null) {
                    dismissAllowingStateLoss();
                    listener.onPlaylistClick();
                }
                break;

            // Reports STATE_SKIPPING_TO_PREVIOUS to the controller before playPrevious.
            case R.id.shuffle_button:
                PlayerController2.getInstance().onPlaybackStateChanged(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS);
                PlayerController2.getInstance().playPrevious();
                break;

            case R.id.prev_button:
            case R.id.next_button:
                PlayerController2.getInstance().onPlaybackStateChanged(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT);
                PlayerController2.getInstance().playNext();
                break;

            default:
                break;
        }
    }

    /**
     * Subscribes before any view exists, which updatePlayState allows for by checking binding.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 2131820777);
        observePlayState();
    }

    /**
     * Inflates with no parent, and initViews then wires everything and starts the polling loop.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogMusicControlBinding.inflate(LayoutInflater.from(getContext()),
                null, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removing the messages ends ProgressHandler's self-rescheduling loop on the main looper.
     */
    @Override
    public void onDestroyView() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Once the view exists, the dialog window is stretched to full width, given a wrapped height
     * and pinned to the bottom.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnPlaylistListener {

        void onPlaylistClick();
    }
}
