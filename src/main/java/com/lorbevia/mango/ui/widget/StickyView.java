/*
 * Loads a sticky's image and text into two stacked children and places the note by fractions of
 * the parent's free space. When interactive, it turns touches into taps or drags. A drag starts
 * only after the finger passes the touch slop, and only if dragging is allowed. It moves the view
 * inside the parent, and on release the position is reported back as fractions, so it can be
 * stored and replayed through updatePosition. Positions therefore round-trip: setRelativePosition
 * turns fractions into pixels, and the release branch turns pixels back into fractions.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.data.im.payload.live.LiveSticky;
import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * The host's sticky note over the video: an image with a text on it, placed at a position
 * relative to its parent (x and y from 0 to 1 of the free space). The host may tap it (to edit)
 * and drag it; viewers only see it.
 */
public class StickyView extends FrameLayout {

    public interface StickyActionListener {
        void onTap();

        void onRelease(float x, float y);
    }

    private final AppCompatImageView imageView;
    private final AppCompatTextView textView;
    private final int touchSlop;
    /**
     * Off by default, so touches go to the normal View handling until the host enables them.
     */
    private boolean interactive;
    private boolean draggable = true;
    private StickyActionListener listener;
    /**
     * Raw screen coordinates of the finger, and the view's position, both taken at ACTION_DOWN.
     * Moves are applied as offsets from these.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public StickyView(Context context) {
        this(context, null);
    }

    public StickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new AppCompatImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        // The text view fills the frame and centers its text, so the text sits in the middle of
        // the image area.
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setOnStickyActionListener(StickyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the sticky's image and text; during a PK the note stays hidden.
     */
    public void show(LiveSticky sticky, boolean pk) {
        setSticky(sticky, pk);
        setVisibility(pk ? View.GONE : View.VISIBLE);
    }

    public void setSticky(LiveSticky sticky, boolean pk) {
        textView.setText(sticky.getText());
        new ImageLoader.Builder(getContext()).build().load(sticky.getImgUrl(), imageView);
    }

    public void updatePosition(LiveSticky sticky) {
        // Posted so it runs after the pending layout, when the parent's and this view's sizes are
        // known. Before that, both widths could still be zero.
        post(() -> setRelativePosition(sticky.getX(), sticky.getY()));
    }

    public void setRelativePosition(float x, float y) {
        View parent = (View) getParent();
        if (parent == null) return;
        // Example: x 0.5, a parent 400 px wide and a note 100 px wide give 0.5 * 300 = 150.
        // Fractions outside 0..1 are clamped, and a note larger than its parent is placed at 0.
        setX(clamp(x) * Math.max(0, parent.getWidth() - getWidth()));
        setY(clamp(y) * Math.max(0, parent.getHeight() - getHeight()));
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) return super.onTouchEvent(event);
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once past the slop, the gesture stays decided for the rest of the touch. With
                // draggable false it never becomes a drag, so lifting the finger counts as a tap
                // even after moving.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = draggable;
                if (dragging && parent != null) {
                    // Keeps the note inside the parent. When the note is wider than the parent,
                    // the max with 0 wins and the note sits at 0.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    if (!dragging) {
                        listener.onTap();
                    } else if (parent != null) {
                        // At least 1, so a note as wide as its parent divides by 1 rather than 0
                        // and reports 0. Example: parent 400, note 100, x 150 gives 150 / 300 =
                        // 0.5, the inverse of setRelativePosition.
                        float freeX = Math.max(1, parent.getWidth() - getWidth());
                        float freeY = Math.max(1, parent.getHeight() - getHeight());
                        listener.onRelease(getX() / freeX, getY() / freeY);
                    }
                }
                // Reset so the next gesture starts undecided.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
