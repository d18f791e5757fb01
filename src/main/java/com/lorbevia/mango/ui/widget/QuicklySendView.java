/*
 * A floating gift quick-send panel: a gift image with a combo counter, a close button and four
 * count buttons that fan out around it. showGift loads the image and, if the panel is hidden,
 * makes it visible and animates the buttons out. The close button runs dismiss and then
 * animateHide, which shrinks the buttons back and hides the whole panel. A count button reports
 * its parsed label to the count listener, while the gift or combo view sends the selected count.
 * Drags past the touch slop are intercepted and move the panel inside its parent's bounds.
 */
package com.lorbevia.mango.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.comboview.ComboView;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.Logger;

import java.util.Locale;

public class QuicklySendView extends FrameLayout implements View.OnClickListener,
        ComboView.ComboListener {

    /**
     * Count sent by notifySend. It starts at 1, is replaced by the gift's quick count in
     * setSuperLucky, and is re-read from a button label whenever a button is checked or tapped.
     */
    private long selectedCount = 1;
    /**
     * Raw screen coordinates of the last pointer position. Raw coordinates are used so that moving
     * the view itself does not change the reference point during a drag.
     */
    private int touchDownX, touchDownY, touchSlop;
    private OnCountClickListener countListener;
    private QuicklySendListener sendListener;
    /**
     * Gates dismiss, showCombo and resetCombo: while false those calls do nothing, although taps
     * still send and count.
     */
    private boolean interactive, superLucky = false;
    /**
     * Largest X and Y that keep the panel inside its parent, recomputed on every measure pass.
     */
    private int maxX, maxY;
    private int count4Width, count4Height;
    /**
     * Kept so measureButtons can unregister itself after the first layout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private AppCompatRadioButton countButton1, countButton2, countButton3, countButton4;
    private AppCompatImageView closeButton, giftImage;
    private ComboView comboView;

    /**
     * Measured sizes of the close button and count buttons 1–4. animateHide uses them as
     * translation targets.
     */
    private int closeWidth, closeHeight, count1Width, count1Height, count2Width, count2Height, count3Width, count3Height;
    /**
     * Pixel offsets that animateShow moves each button to, converted from dp in initDimensions.
     */
    private int closeDeltaX, closeDeltaY, count1DeltaX, count1DeltaY, count2DeltaX, count2DeltaY, count3DeltaX, count3DeltaY, count4DeltaX, count4DeltaY;

    public QuicklySendView(Context context) {
        this(context, null);
    }

    public QuicklySendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuicklySendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Dimensions and the layout listener are set before inflation, so the listener is already
        // registered when the children get their first layout.
        initDimensions(context);
        initViews(context);
    }

    private void initDimensions(Context context) {
        layoutListener = this::measureButtons;
        // Sizes are only known after layout, so measuring is deferred to the first global layout
        // callback.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The close button goes 40dp right and 30dp up. Button 1 goes straight up 57dp, and
        // buttons 2 to 4 step down a curve to the left, ending 46dp left and 34dp down.
        closeDeltaX = DensityUtils.dpToPx(40);
        closeDeltaY = -DensityUtils.dpToPx(30);
        count1DeltaX = DensityUtils.dpToPx(0);
        count1DeltaY = -DensityUtils.dpToPx(57);
        count2DeltaX = -DensityUtils.dpToPx(38);
        count2DeltaY = -DensityUtils.dpToPx(43);
        count3DeltaX = -DensityUtils.dpToPx(57);
        count3DeltaY = DensityUtils.dpToPx(-6);
        count4DeltaX = -DensityUtils.dpToPx(46);
        count4DeltaY = DensityUtils.dpToPx(34);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Movement must exceed this platform distance before onInterceptTouchEvent treats a
        // gesture as a drag rather than a tap.
        touchSlop = configuration.getScaledTouchSlop();
        Logger.logInfo("QuicklySendView", String.format(Locale.getDefault(), "TouchSlop: %d", touchSlop));
    }

    private void initViews(Context context) {
        View root = inflate(context, R.layout.quickly_send_view, this);
        giftImage = root.findViewById(R.id.quickly_send_gift_image);
        comboView = root.findViewById(R.id.quickly_send_combo_view);
        closeButton = root.findViewById(R.id.quickly_send_close_button);
        countButton1 = root.findViewById(R.id.quickly_send_count_button_1);
        countButton2 = root.findViewById(R.id.quickly_send_count_button_2);
        countButton3 = root.findViewById(R.id.quickly_send_count_button_3);
        countButton4 = root.findViewById(R.id.quickly_send_count_button_4);
        final String fontsUrl = "fonts/D-DIN-Bold.otf";
        // All four count buttons share one typeface loaded from the app's assets; creation fails
        // if the asset is absent.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontsUrl);
        countButton1.setTypeface(tf);
        countButton2.setTypeface(tf);
        countButton3.setTypeface(tf);
        countButton4.setTypeface(tf);
        // This view is the single click handler for every child, and onClick tells them apart by
        // id.
        closeButton.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        comboView.setOnComboListener(this);
        comboView.setOnClickListener(this);
        countButton1.setOnClickListener(this);
        countButton2.setOnClickListener(this);
        countButton3.setOnClickListener(this);
        countButton4.setOnClickListener(this);
    }

    private void measureButtons() {
        closeWidth = closeButton.getWidth();
        closeHeight = closeButton.getHeight();
        count1Width = countButton1.getWidth();
        count1Height = countButton1.getHeight();
        count2Width = countButton2.getWidth();
        count2Height = countButton2.getHeight();
        count3Width = countButton3.getWidth();
        count3Height = countButton3.getHeight();
        count4Width = countButton4.getWidth();
        count4Height = countButton4.getHeight();
        // Unregistering after the first call means the sizes reflect only the first layout; later
        // size changes, or buttons not laid out then, are not picked up.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    private void setTouchDown(int x, int y) {
        touchDownX = x;
        touchDownY = y;
    }

    private void dragBy(int x, int y) {
        int dx = x - touchDownX;
        int dy = y - touchDownY;
        // The integer distance is 0 only when dx and dy are both 0, so this skips only moves with
        // no pixel change.
        if (((int) Math.sqrt(dx * dx + dy * dy)) == 0) {
            return;
        }
        // The new position is clamped to the range 0 to maxX and 0 to maxY. For example, with
        // getX()=100 and dx=-150, left becomes -50 and is clamped to 0.
        float left = getX() + dx;
        float top = getY() + dy;
        if (left < 0) {
            left = 0;
        } else if (left > maxX) {
            left = maxX;
        }
        if (top < 0) {
            top = 0;
        } else if (top > maxY) {
            top = maxY;
        }
        setX(left);
        setY(top);
        // The reference point moves to the current pointer, so each MOVE applies only the change
        // since the previous event.
        touchDownX = x;
        touchDownY = y;
    }

    private void checkCountButton(long count) {
        // In super-lucky mode the labels start one string resource later, so each count maps to a
        // button one place earlier. For example, 99 checks button2 here but button3 otherwise.
        // Counts other than 1, 10, 99, 199 and 999 check nothing and leave selectedCount as it is.
        if (superLucky) {
            if (count == 1L) {
                countButton1.setChecked(true);
                // selectedCount is taken from the label text, not from the count argument, so
                // every label must parse as a long or a NumberFormatException is thrown.
                selectedCount = Long.parseLong(countButton1.getText().toString());
            } else if (count == 10L) {
                countButton1.setChecked(true);
                selectedCount = Long.parseLong(countButton1.getText().toString());
            } else if (count == 99L) {
                countButton2.setChecked(true);
                selectedCount = Long.parseLong(countButton2.getText().toString());
            } else if (count == 199L) {
                countButton3.setChecked(true);
                selectedCount = Long.parseLong(countButton3.getText().toString());
            } else if (count == 999L) {
                countButton4.setChecked(true);
                selectedCount = Long.parseLong(countButton4.getText().toString());
            }
        } else {
            if (count == 1L) {
                countButton1.setChecked(true);
                selectedCount = Long.parseLong(countButton1.getText().toString());
            } else if (count == 10L) {
                countButton2.setChecked(true);
                selectedCount = Long.parseLong(countButton2.getText().toString());
            } else if (count == 99L) {
                countButton3.setChecked(true);
                selectedCount = Long.parseLong(countButton3.getText().toString());
            } else if (count == 199L) {
                countButton4.setChecked(true);
                selectedCount = Long.parseLong(countButton4.getText().toString());
            } else if (count == 999L) {
                countButton4.setChecked(true);
                selectedCount = Long.parseLong(countButton4.getText().toString());
            }
        }
    }

    private void uncheckAll() {
        countButton1.setChecked(false);
        countButton2.setChecked(false);
        countButton3.setChecked(false);
        countButton4.setChecked(false);
    }

    private void notifySend() {
        if (sendListener != null) {
            // Sends whatever count was last selected; nothing here checks interactive.
            sendListener.onSend(selectedCount);
        }
    }

    private void animateShow() {
        // The buttons grow from nothing and fade in while moving to their fan offsets. The
        // translations have only an end value, so they start from wherever the last animation left
        // them.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(closeButton, "alpha", 0f, 1f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(countButton1, "alpha", 0f, 1f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(countButton2, "alpha", 0f, 1f);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(countButton3, "alpha", 0f, 1f);
        ObjectAnimator a5 = ObjectAnimator.ofFloat(countButton4, "alpha", 0f, 1f);
        ObjectAnimator b1 = ObjectAnimator.ofFloat(closeButton, "scaleX", 0f, 1f);
        ObjectAnimator b2 = ObjectAnimator.ofFloat(closeButton, "scaleY", 0f, 1f);
        ObjectAnimator b3 = ObjectAnimator.ofFloat(countButton1, "scaleX", 0f, 1f);
        ObjectAnimator b4 = ObjectAnimator.ofFloat(countButton1, "scaleY", 0f, 1f);
        ObjectAnimator b5 = ObjectAnimator.ofFloat(countButton2, "scaleX", 0f, 1f);
        ObjectAnimator b6 = ObjectAnimator.ofFloat(countButton2, "scaleY", 0f, 1f);
        ObjectAnimator b7 = ObjectAnimator.ofFloat(countButton3, "scaleX", 0f, 1f);
        ObjectAnimator b8 = ObjectAnimator.ofFloat(countButton3, "scaleY", 0f, 1f);
        ObjectAnimator b9 = ObjectAnimator.ofFloat(countButton4, "scaleX", 0f, 1f);
        ObjectAnimator b10 = ObjectAnimator.ofFloat(countButton4, "scaleY", 0f, 1f);
        ObjectAnimator c1 = ObjectAnimator.ofFloat(closeButton, "translationX", closeDeltaX);
        ObjectAnimator c2 = ObjectAnimator.ofFloat(closeButton, "translationY", closeDeltaY);
        ObjectAnimator c3 = ObjectAnimator.ofFloat(countButton1, "translationX", count1DeltaX);
        ObjectAnimator c4 = ObjectAnimator.ofFloat(countButton1, "translationY", count1DeltaY);
        ObjectAnimator c5 = ObjectAnimator.ofFloat(countButton2, "translationX", count2DeltaX);
        ObjectAnimator c6 = ObjectAnimator.ofFloat(countButton2, "translationY", count2DeltaY);
        ObjectAnimator c7 = ObjectAnimator.ofFloat(countButton3, "translationX", count3DeltaX);
        ObjectAnimator c8 = ObjectAnimator.ofFloat(countButton3, "translationY", count3DeltaY);
        ObjectAnimator c9 = ObjectAnimator.ofFloat(countButton4, "translationX", count4DeltaX);
        ObjectAnimator c10 = ObjectAnimator.ofFloat(countButton4, "translationY", count4DeltaY);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        // Visibility is set in onAnimationStart, so the buttons become visible only after this
        // 100ms delay, when the alpha animation starts at 0.
        set.setStartDelay(100);
        set.setInterpolator(new AccelerateInterpolator(2f));
        set.playTogether(a1, a2, a3, a4, a5, b1, b2, b3, b4, b5, b6, b7, b8, b9,
                b10, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                closeButton.setVisibility(VISIBLE);
                countButton1.setVisibility(VISIBLE);
                countButton2.setVisibility(VISIBLE);
                countButton3.setVisibility(VISIBLE);
                countButton4.setVisibility(VISIBLE);
            }
        });
        set.start();
    }

    private void animateHide() {
        ObjectAnimator a1 = ObjectAnimator.ofFloat(closeButton, "alpha", 1f, 0f);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(countButton1, "alpha", 1f, 0f);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(countButton2, "alpha", 1f, 0f);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(countButton3, "alpha", 1f, 0f);
        ObjectAnimator a5 = ObjectAnimator.ofFloat(countButton4, "alpha", 1f, 0f);
        ObjectAnimator b1 = ObjectAnimator.ofFloat(closeButton, "scaleX", 1f, 0f);
        ObjectAnimator b2 = ObjectAnimator.ofFloat(closeButton, "scaleY", 1f, 0f);
        ObjectAnimator b3 = ObjectAnimator.ofFloat(countButton1, "scaleX", 1f, 0f);
        ObjectAnimator b4 = ObjectAnimator.ofFloat(countButton1, "scaleY", 1f, 0f);
        ObjectAnimator b5 = ObjectAnimator.ofFloat(countButton2, "scaleX", 1f, 0f);
        ObjectAnimator b6 = ObjectAnimator.ofFloat(countButton2, "scaleY", 1f, 0f);
        ObjectAnimator b7 = ObjectAnimator.ofFloat(countButton3, "scaleX", 1f, 0f);
        ObjectAnimator b8 = ObjectAnimator.ofFloat(countButton3, "scaleY", 1f, 0f);
        ObjectAnimator b9 = ObjectAnimator.ofFloat(countButton4, "scaleX", 1f, 0f);
        ObjectAnimator b10 = ObjectAnimator.ofFloat(countButton4, "scaleY", 1f, 0f);
        // The buttons slide by their own measured width and height while shrinking; if
        // measureButtons has not run yet, these sizes are 0 and they do not move.
        ObjectAnimator c1 = ObjectAnimator.ofFloat(closeButton, "translationX", closeWidth);
        ObjectAnimator c2 = ObjectAnimator.ofFloat(closeButton, "translationY", closeHeight);
        ObjectAnimator c3 = ObjectAnimator.ofFloat(countButton1, "translationX", count1Width);
        ObjectAnimator c4 = ObjectAnimator.ofFloat(countButton1, "translationY", count1Height);
        ObjectAnimator c5 = ObjectAnimator.ofFloat(countButton2, "translationX", count2Width);
        ObjectAnimator c6 = ObjectAnimator.ofFloat(countButton2, "translationY", count2Height);
        ObjectAnimator c7 = ObjectAnimator.ofFloat(countButton3, "translationX", count3Width);
        ObjectAnimator c8 = ObjectAnimator.ofFloat(countButton3, "translationY", count3Height);
        ObjectAnimator c9 = ObjectAnimator.ofFloat(countButton4, "translationX", count4Width);
        ObjectAnimator c10 = ObjectAnimator.ofFloat(countButton4, "translationY", count4Height);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.setInterpolator(new AccelerateInterpolator(2f));
        set.playTogether(a1, a2, a3, a4, a5, b1, b2, b3, b4, b5, b6, b7, b8, b9,
                b10, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                closeButton.setVisibility(GONE);
                countButton1.setVisibility(GONE);
                countButton2.setVisibility(GONE);
                countButton3.setVisibility(GONE);
                countButton4.setVisibility(GONE);
                // The whole panel is hidden once the animation ends, and this is what allows
                // showGift to run animateShow again.
                setVisibility(GONE);
            }
        });
        set.start();
    }

    /**
     * The combo callbacks are forwarded only when a send listener is set; onComboEnd has an empty
     * default, so listeners need not override it.
     */
    @Override
    public void onComboFinished() {
        if (sendListener != null) {
            sendListener.onComboStart();
        }
    }

    @Override
    public void onComboStarted() {
        if (sendListener != null) {
            sendListener.onComboEnd();
        }
    }

    /****************************************************************************************
     *                                  Public Methods                                      *
     ****************************************************************************************/

    public void dismiss() {
        // Without interactive the listener is not told and the combo stays. The close button still
        // runs animateHide after this returns.
        if (!interactive) {
            return;
        }
        if (sendListener != null) {
            sendListener.onDismiss();
        }
        comboView.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quickly_send_close_button: {
                dismiss();
                // animateHide runs even when dismiss returned early, so the panel hides whether or
                // not it is interactive.
                animateHide();
                break;
            }
            case R.id.quickly_send_count_button_1: {
                // selectCount unchecks every button and reports the parsed label. The tapped
                // button is checked only after that, otherwise uncheckAll would clear it.
                selectCount(selectedCount = Long.parseLong(countButton1.getText().toString()));
                countButton1.setChecked(true);
                break;
            }
            case R.id.quickly_send_count_button_2: {
                selectCount(selectedCount = Long.parseLong(countButton2.getText().toString()));
                countButton2.setChecked(true);
                break;
            }
            case R.id.quickly_send_count_button_3: {
                selectCount(selectedCount = Long.parseLong(countButton3.getText().toString()));
                countButton3.setChecked(true);
                break;
            }
            case R.id.quickly_send_count_button_4: {
                selectCount(selectedCount = Long.parseLong(countButton4.getText().toString()));
                countButton4.setChecked(true);
                break;
            }
            case R.id.quickly_send_gift_image:
            case R.id.quickly_send_combo_view: {
                // The combo is advanced only when interactive, but the send is reported on every
                // tap with the current selectedCount.
                showCombo();
                notifySend();
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asking the parent not to intercept keeps scrolling containers from taking the drag away
        // from this panel.
        getParent().requestDisallowInterceptTouchEvent(true);

        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                setTouchDown(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int w = Math.abs(x - touchDownX);
                int h = Math.abs(y - touchDownY);
                // Once either axis passes the slop, for example a 10px move with a slop of 8, this
                // returns true. The rest of the gesture then goes to onTouchEvent, which drags the
                // panel, instead of to the child that was touched.
                if (w > touchSlop || h > touchSlop) {
                    return true;
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The parent's width and height come from its last layout, so the bounds follow parent
        // size changes only when this view is measured again. The cast requires the parent to be a
        // View.
        View parent = (View) getParent();
        maxX = parent.getWidth() - getMeasuredWidth();
        maxY = parent.getHeight() - getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                setTouchDown(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                dragBy(x, y);
                break;
            }
            case MotionEvent.ACTION_UP: {
                performClick();
                break;
            }
        }

        // Always consuming the event keeps the DOWN, MOVE and UP of a gesture coming here. UP
        // calls performClick even after a drag.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void showGift(String giftImg, QuicklySendListener listener) {
        this.sendListener = listener;
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        // The same drawable is used while loading and on failure.
        Integer placeholder = R.drawable.drawable_img_error;
        builder.placeholder(placeholder);
        builder.error(placeholder);
        builder.build().load(giftImg, giftImage);
        // The show animation runs only when the panel was hidden, so repeated calls while it is
        // visible just swap the image and the listener.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            animateShow();
        }

        Logger.logInfo("QuicklySendView", "show gift:" + giftImg);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setOnQuicklyCountClickListener(OnCountClickListener countListener) {
        this.countListener = countListener;
    }

    public void setSuperLucky(Gift gift) {
        // Throws if the gift type is null. The type is compared exactly, so only "sup" enables
        // super-lucky labels.
        this.superLucky = gift.getType().equals("sup");
        this.selectedCount = gift.getQuickCount();

        if (superLucky) {
            countButton1.setText(R.string.super_lucky_gift_quickly_send_02);
            countButton2.setText(R.string.super_lucky_gift_quickly_send_03);
            countButton3.setText(R.string.super_lucky_gift_quickly_send_04);
            countButton4.setText(R.string.super_lucky_gift_quickly_send_05);
        } else {
            countButton1.setText(R.string.super_lucky_gift_quickly_send_01);
            countButton2.setText(R.string.super_lucky_gift_quickly_send_02);
            countButton3.setText(R.string.super_lucky_gift_quickly_send_03);
            countButton4.setText(R.string.super_lucky_gift_quickly_send_04);
        }
        // All buttons are cleared first, so at most one is checked after checkCountButton.
        uncheckAll();
        checkCountButton(selectedCount);
    }

    public void showCombo() {
        if (!interactive) {
            return;
        }
        comboView.hit();
    }

    public void resetCombo() {
        if (!interactive) {
            return;
        }
        comboView.hide();
    }

    public void selectCount(long count) {
        // This clears every check but does not change selectedCount; callers set it before
        // calling.
        uncheckAll();
        if (countListener != null) {
            countListener.onCount(count);
        }
    }

    public interface OnCountClickListener {
        void onCount(long count);
    }

    /**
     * onSend receives the selected count, onComboStart and onComboEnd are forwarded from the combo
     * view, and onDismiss runs when an interactive panel is dismissed.
     */
    public static abstract class QuicklySendListener {
        public abstract void onSend(long count);

        public abstract void onComboStart();

        public void onComboEnd() {
        }

        public abstract void onDismiss();
    }
}
