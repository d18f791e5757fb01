/*
 * Animates two player panels in toward the center and back out. On construction it computes the
 * offsets, inflates start_pk_anim and prebuilds an enter and an exit AnimatorSet. When the enter
 * set ends, the exit set is posted to run 1300 ms later, so one enter run produces the whole in,
 * hold and out sequence. Both sets animate alpha and translationX of the same two panels with
 * mirrored values, the left panel on the negative side and the right one on the positive side.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils2;

public class PkStartAnim extends FrameLayout {

    private Context context;
    private LinearLayoutCompat leftPanel;
    private LinearLayoutCompat rightPanel;
    private int edgeOffset;  // 相对于边缘的偏移
    private int centerOffset;  // 相对于中心的偏移

    private AnimatorSet enterAnim;
    private AnimatorSet exitAnim;

    public PkStartAnim(@NonNull Context context) {
        this(context, null);
    }

    public PkStartAnim(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkStartAnim(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PkStartAnim(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 禁用RTL布局
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        // Order matters: the animators read edgeOffset and centerOffset and target leftPanel and
        // rightPanel, so the dimensions and views must exist before the sets are built.
        initDimens(context);
        initViews(context);
        buildEnterAnim();
        buildExitAnim();
    }

    /**
     * Over 600 ms both panels fade in while sliding from edgeOffset outside to centerOffset
     * inward. At 3x density (64 dp = 192 px) on a 1080 px screen, the left panel moves from -192
     * to 78 px and the right one from 192 to -78 px.
     */
    private void buildEnterAnim() {
        ObjectAnimator leftFadeIn = ObjectAnimator.ofFloat(leftPanel, "alpha", 0f, 1f);
        ObjectAnimator rightFadeIn = ObjectAnimator.ofFloat(rightPanel, "alpha", 0f, 1f);
        ObjectAnimator leftTrans = ObjectAnimator.ofFloat(leftPanel, "translationX",
                -edgeOffset, centerOffset);
        ObjectAnimator rightTrans = ObjectAnimator.ofFloat(rightPanel, "translationX",
                edgeOffset, -centerOffset);
        enterAnim = new AnimatorSet();
        enterAnim.setDuration(600L);
        // The interpolator starts slowly and speeds up, so the panels reach the center at their
        // fastest.
        enterAnim.setInterpolator(new AccelerateInterpolator(1.5f));
        enterAnim.playTogether(leftFadeIn, rightFadeIn, leftTrans, rightTrans);
        enterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Posted on this view's queue, so the panels hold at the center for 1300 ms after
                // the enter set ends.
                postDelayed(() -> playExitAnim(), 1300);
            }
        });
    }

    /**
     * Follows the exact reverse path of the enter set in 450 ms, ending with both panels
     * transparent and back at their outer start positions.
     */
    private void buildExitAnim() {
        ObjectAnimator leftFadeOut = ObjectAnimator.ofFloat(leftPanel, "alpha", 1f, 0f);
        ObjectAnimator rightFadeOut = ObjectAnimator.ofFloat(rightPanel, "alpha", 1f, 0f);
        ObjectAnimator leftTrans = ObjectAnimator.ofFloat(leftPanel, "translationX",
                centerOffset, -edgeOffset);
        ObjectAnimator rightTrans = ObjectAnimator.ofFloat(rightPanel, "translationX",
                -centerOffset, edgeOffset);
        exitAnim = new AnimatorSet();
        exitAnim.setDuration(450L);
        exitAnim.setInterpolator(new AccelerateInterpolator(1.5f));
        exitAnim.playTogether(leftFadeOut, rightFadeOut, leftTrans, rightTrans);
    }

    private void playExitAnim() {
        exitAnim.start();
    }

    private void initDimens(@NonNull Context context) {
        this.context = context;
        edgeOffset = DensityUtils.dpToPx(64);
        // This is negative whenever a quarter of the screen width is under 64 dp.
        centerOffset = ScreenUtils2.getScreenWidth(this.context) / 4 - edgeOffset;
        new SVGAParser(context);
    }

    private void initViews(Context context) {
        View self = inflate(context, R.layout.start_pk_anim, this);
        SVGAImageView clash = self.findViewById(R.id.clash_anim);
        leftPanel = self.findViewById(R.id.left_panel);
        AppCompatImageView leftAvatar = self.findViewById(R.id.left_avatar);
        AppCompatTextView leftNickname = self.findViewById(R.id.left_nickname);
        AppCompatTextView leftUid = self.findViewById(R.id.left_uid);
        rightPanel = self.findViewById(R.id.right_panel);
        AppCompatImageView rightAvatar = self.findViewById(R.id.right_avatar);
        AppCompatTextView rightNickname = self.findViewById(R.id.right_nickname);
        AppCompatTextView rightUid = self.findViewById(R.id.right_uid);
    }
}
