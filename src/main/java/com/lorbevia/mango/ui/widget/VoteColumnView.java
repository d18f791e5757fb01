/*
 * One bar of a vote chart: a count label above a bar whose number and height animate to new
 * values. setVotes builds a 500 ms accelerating animation set running from the current label text
 * and bar height to the given count and height, with the height capped at MAX_BAR_HEIGHT. The
 * first call also grows a separate top bar from zero and then lets it match its parent. Later
 * calls animate only the count and the main bar, or the count alone once the height is capped.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;
import com.lorbevia.mango.util.DensityUtils;

public class VoteColumnView extends RelativeLayout {

    /**
     * Bar height cap in pixels. All three sizes are converted from dp once, when the class loads.
     */
    public static final int MAX_BAR_HEIGHT = DensityUtils.dp2px(90);
    /**
     * Pixel height that VoteView shares out among votes: the largest count gets this much on top
     * of BASE_HEIGHT.
     */
    public static final float BAR_HEIGHT_SCALE = DensityUtils.dp2px(50);
    /**
     * Minimum height every column gets, even with zero votes.
     */
    public static final int BASE_HEIGHT = DensityUtils.dp2px(40);

    private FuturaExtraBoldTextView countView;
    private View topBar;
    private FrameLayout barContainer;
    private View voteButton;

    /**
     * Set on the first setVotes and not cleared in this class, so the top-bar growth runs once per
     * view.
     */
    private boolean animating;
    private boolean clipped;

    public VoteColumnView(Context context) {
        this(context, null, 0);
    }

    public VoteColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.vote_column_view, this);
        this.countView = root.findViewById(R.id.vote_count);
        this.topBar = root.findViewById(R.id.vote_bar_top);
        this.barContainer = root.findViewById(R.id.vote_bar_container);
        this.voteButton = root.findViewById(R.id.vote_button);
    }

    private void updateCount(ValueAnimator animation) {
        // Animated values are Integers from ofInt. The label text is what the next setVotes reads
        // as its start value.
        countView.setTextContent(String.valueOf(animation.getAnimatedValue().toString()));
    }

    private void updateBarHeight(ViewGroup.LayoutParams param, ValueAnimator animation) {
        param.height = Integer.valueOf(animation.getAnimatedValue().toString());
        // The layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        barContainer.requestLayout();
    }

    private void updateTopHeight(ViewGroup.LayoutParams param, ValueAnimator animation) {
        param.height = Integer.valueOf(animation.getAnimatedValue().toString());
        topBar.requestLayout();
    }

    public View getVoteView() {
        return voteButton;
    }

    public void setVotes(int count, int height) {
        // The test is strictly greater, so a height equal to the cap is not clipped and still
        // animates the bar.
        clipped = height > MAX_BAR_HEIGHT;
        if (clipped) {
            // A call that hits the cap animates only the count after the first call.
            height = MAX_BAR_HEIGHT;
        }

        // The label must already hold an integer string, or Integer.valueOf throws
        // NumberFormatException.
        ValueAnimator countAnimator = ValueAnimator.ofInt(Integer.valueOf(countView.getTextContent()), count);
        countAnimator.addUpdateListener(this::updateCount);

        ViewGroup.LayoutParams barParam = barContainer.getLayoutParams();
        // Starts from the bar's current layout height, so repeated calls continue from the last
        // value.
        ValueAnimator barAnimator = ValueAnimator.ofInt(barParam.height, height);
        barAnimator.addUpdateListener(animation -> updateBarHeight(barParam, animation));

        AnimatorSet set = new AnimatorSet();
        int finalHeight = height;
        if (!animating) {
            animating = true;
            topBar.setVisibility(VISIBLE);

            ViewGroup.LayoutParams topParam = topBar.getLayoutParams();
            ValueAnimator topAnimator = ValueAnimator.ofInt(0, finalHeight);
            topAnimator.addUpdateListener(animation -> updateTopHeight(topParam, animation));
            topAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After growing, the top bar switches to MATCH_PARENT so it follows its
                    // parent's height from then on.
                    topParam.height = LayoutParams.MATCH_PARENT;
                    topBar.requestLayout();
                }
            });
            set.playTogether(countAnimator, topAnimator, barAnimator);
        } else {
            if (clipped) {
                // 柱高已达上限，只更新数字
                set.play(countAnimator);
            } else {
                set.playTogether(countAnimator, barAnimator);
            }
        }

        // The duration and interpolator set on the AnimatorSet override those of each child
        // animator.
        set.setInterpolator(new AccelerateInterpolator(1.3f));
        set.setDuration(500);
        set.start();
    }
}
