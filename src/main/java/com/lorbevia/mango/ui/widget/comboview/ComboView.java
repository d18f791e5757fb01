/*
 * Shows a combo badge that scales in, pulses its label and runs a ComboProgress ring, then scales
 * out when the ring finishes. hit() drives it: the first call runs the 300 ms scale-in, and its
 * end starts the pulse and the ring, which fires onComboStarted. Later hits while visible restart
 * the pulse and ring, and reverse a running scale-out. The ring's finish triggers hideAnimated,
 * whose scale-out end reports onComboFinished and hides the view. dismiss() takes the same
 * animated exit at once, and hide() stops everything without animation or callback.
 */
package com.lorbevia.mango.ui.widget.comboview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;

public class ComboView extends FrameLayout {
    private final ComboProgress progress;
    private final AppCompatTextView label;

    private ComboListener listener;
    private AnimatorSet animatorSet;
    private AnimatorSet scaleInSet;
    private AnimatorSet scaleOutSet;
    private boolean visible;

    public ComboView(@NonNull Context context) {
        this(context, null);
    }

    public ComboView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        View root = inflate(context, R.layout.view_combo, this);
        progress = root.findViewById(R.id.view_combo_progress);
        label = root.findViewById(R.id.view_combo_label);

        // The ring's start is passed through to the outer listener, but its finish is not passed
        // on directly. It is delayed until the scale-out completes in hideAnimated.
        progress.setOnComboListener(new ComboListener() {
            @Override
            public void onComboStarted() {
                if (listener != null) {
                    listener.onComboStarted();
                }
            }

            @Override
            public void onComboFinished() {
                hideAnimated();
            }
        });
    }

    private void startPulse() {
        progress.startSweepAndNotify();
        // A repeat count of 2 plays the 1→1.5→1 pulse three times, about three seconds over the
        // ring's sweep.
        animatorSet = animateScale(label, 1000, 2, 1f, 1.5f, 1f);
    }

    private void showAnimated() {
        setVisibility(VISIBLE);
        scaleInSet = animateScale(this, 300, 0, 0f, 1f);
        scaleInSet.addListener(new AnimatorListenerAdapter() {
            // Cancelling an AnimatorSet also delivers onAnimationEnd, so this flag keeps a
            // cancelled scale-in, for example one cut short by hideAnimated, from starting the
            // pulse.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    startPulse();
                }
            }
        });
    }

    private void hideAnimated() {
        // A scale-in still running is stopped so the two animations do not fight over scaleX and
        // scaleY.
        if (scaleInSet != null) {
            scaleInSet.cancel();
        }
        scaleOutSet = animateScale(this, 300, 0, 1f, 0f);
        scaleOutSet.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A scale-out cancelled by a new hit leaves the view visible and reports nothing.
                if (canceled) {
                    return;
                }
                if (listener != null) {
                    listener.onComboFinished();
                }
                visible = false;
                setVisibility(GONE);
            }
        });
    }

    /**
     * Animates scaleX and scaleY through the same values in parallel and starts at once. The
     * returned set is kept so later calls can cancel or restart it.
     */
    private AnimatorSet animateScale(View target, long duration, int repeat, float... scale) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", scale);
        scaleXAnimator.setRepeatCount(repeat);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", scale);
        scaleYAnimator.setRepeatCount(repeat);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(duration);
        animatorSet.start();
        return animatorSet;
    }

    public void dismiss() {
        // Resetting the ring first keeps it from reaching 360 and calling hideAnimated a second
        // time.
        progress.reset();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        hideAnimated();
    }

    public void hit() {
        if (visible) {
            // 连击,动画继续
            if (scaleOutSet != null && scaleOutSet.isRunning()) {
                scaleOutSet.cancel();
                // Scales back up from the current, partly shrunk size so the badge does not jump
                // to full size.
                scaleInSet = animateScale(this, 300, 0, getScaleX(), 1f);
            }
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet.start();
            }
            // Only restarts the ring, so onComboStarted fires once per combo and not on each hit.
            progress.startSweep();
        } else {
            // Set before the scale-in ends, so hits during the scale-in take the branch above and
            // restart the ring early. The pulse start then resets it to 0 again.
            visible = true;
            showAnimated();
        }
    }

    public void hide() {
        progress.reset();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (scaleInSet != null) {
            scaleInSet.cancel();
        }
        if (scaleOutSet != null) {
            scaleOutSet.cancel();
        }
        visible = false;
        setVisibility(GONE);
    }

    public void setOnComboListener(ComboListener listener) {
        this.listener = listener;
    }

    public interface ComboListener {
        void onComboStarted();

        void onComboFinished();
    }
}
