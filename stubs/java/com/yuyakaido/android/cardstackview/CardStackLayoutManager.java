// Stand-in for CardStackView (not served): lays out the top card and the ones under it, offset towards the StackFrom side; scrolling to a position swipes to it (no drag gestures).
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private int topPosition;
    private RecyclerView recyclerView;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) topPosition = count;
        int last = Math.min(topPosition + visibleCount, count) - 1;
        float density = recyclerView != null ? recyclerView.getResources().getDisplayMetrics().density : 1f;
        // Cards are added bottom-most first so the top card is drawn last.
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            float offset = (position - topPosition) * translationInterval * density;
            child.setTranslationX(stackFrom == StackFrom.Left || stackFrom == StackFrom.TopAndLeft || stackFrom == StackFrom.BottomAndLeft ? -offset
                    : stackFrom == StackFrom.Right || stackFrom == StackFrom.TopAndRight || stackFrom == StackFrom.BottomAndRight ? offset : 0);
            child.setTranslationY(stackFrom == StackFrom.Top || stackFrom == StackFrom.TopAndLeft || stackFrom == StackFrom.TopAndRight ? -offset
                    : stackFrom == StackFrom.Bottom || stackFrom == StackFrom.BottomAndLeft || stackFrom == StackFrom.BottomAndRight ? offset : 0);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && (directions.contains(Direction.Left) || directions.contains(Direction.Right));
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && (directions.contains(Direction.Top) || directions.contains(Direction.Bottom));
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position > getItemCount() || position == topPosition) return;
        topPosition = position;
        requestLayout();
    }

    /** Moves the stack to the position as if the cards in between were swiped away, and reports it. */
    @Override
    public void smoothScrollToPosition(@NonNull RecyclerView view, RecyclerView.State state, int position) {
        // Unlike the library, which runs a swipe or rewind animation through its smooth scroller,
        // the jump here happens at once: topPosition changes and the callbacks fire straight away,
        // and only onCardAppeared is posted to the view's queue.
        if (position < 0 || position > getItemCount() || position == topPosition) return;
        boolean forward = position > topPosition;
        View old = findViewByPosition(topPosition);
        int oldPosition = topPosition;
        topPosition = position;
        requestLayout();
        if (listener == null) return;
        if (old != null) listener.onCardDisappeared(old, oldPosition);
        // The library reports the direction the card actually left in. Here it is always the first
        // entry of directions, or Top when that list is empty.
        if (forward) listener.onCardSwiped(directions.isEmpty() ? Direction.Top : directions.get(0));
        else listener.onCardRewound();
        view.post(() -> {
            View top = findViewByPosition(topPosition);
            if (top != null) listener.onCardAppeared(top, topPosition);
        });
    }
}
