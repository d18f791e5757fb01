/*
 * Rotates a list of broadcast bulletins through a ViewSwitcher that holds two reusable item views.
 * The first bulletin is bound directly when the list goes from empty to non-empty, and once it
 * holds more than one entry a handler message fires every 3 seconds. Each tick advances the index
 * with wrap-around, binds that bulletin to the hidden item and flips to it. The index also picks
 * the bulletin reported to the click listener, and the scheduled flag keeps more than one rotation
 * chain from running.
 */
package com.lorbevia.mango.ui.widget.bulletinview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Bulletin;
import com.lorbevia.mango.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <b>BulletinView</b> 消息广播控件.
 */
public class BulletinView extends FrameLayout {

    public interface OnBulletinClickListener {
        void onBulletinClick(Bulletin bulletin);
    }

    /**
     * Delay in milliseconds between flips.
     */
    private static final int INTERVAL = 3000;

    private Handler rotator;
    private ViewSwitcher switcher;
    private List<Bulletin> bulletins;

    private BulletinItemView firstItem;
    private BulletinItemView secondItem;
    private OnBulletinClickListener clickListener;

    /**
     * True while a rotation message chain is pending; addBulletins checks it so a second call does
     * not start a parallel chain.
     */
    private boolean scheduled;
    /**
     * Index of the bulletin now on screen, shared by the rotator and onItemClick.
     */
    private int index;

    public BulletinView(@NonNull Context context) {
        this(context, null);
    }

    public BulletinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Creates the bulletin list and the rotator before the views; the handler reads switcher
        // only when a message runs, after construction.
        initRotator();
        initViews(context);
    }

    private View.OnClickListener getOnClickListener() {
        return this::onItemClick;
    }

    @SuppressLint("HandlerLeak")
    private void initRotator() {
        bulletins = new ArrayList<>();
        rotator = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // An emptied list, for example after clear(), ends the chain and resets the index
                // so the next addBulletins starts again from the top.
                if (bulletins.isEmpty()) {
                    index = 0;
                    scheduled = false;
                    return;
                }
                // Wraps to 0 after the last entry: with 3 bulletins, index 2 becomes 3 and then 0.
                index++;
                if (index >= bulletins.size()) {
                    index = 0;
                }
                Bulletin bulletin = bulletins.get(index);
                // The bulletin goes into the item that is not showing, so it is ready before
                // showNext brings it in.
                if (switcher.getCurrentView() == firstItem) {
                    secondItem.bind(bulletin);
                } else {
                    firstItem.bind(bulletin);
                }
                switcher.showNext();
                rotator.sendEmptyMessageDelayed(0, INTERVAL);
            }
        };
    }

    private void initViews(@NonNull Context context) {
        View view = View.inflate(context, R.layout.bulletin_center, this);
        switcher = view.findViewById(R.id.viewFlipper);

        // Two items are enough because only one is visible at a time and the other is rebound
        // before each flip.
        firstItem = new BulletinItemView(context);
        secondItem = new BulletinItemView(context);
        firstItem.setOnClickListener(getOnClickListener());
        secondItem.setOnClickListener(getOnClickListener());

        switcher.addView(firstItem);
        switcher.addView(secondItem);
    }

    private void onItemClick(View view) {
        // The bounds check skips the click when index points past the list, such as just after
        // clear().
        if (clickListener != null && bulletins.size() > index) {
            final Bulletin bulletin = bulletins.get(index);
            clickListener.onBulletinClick(bulletin);
        }
    }

    /**
     * Filters the caller's list in place, keeping only bulletins whose type is 0, 1, 2 or 3.
     */
    private void removeInvalid(List<Bulletin> list) {
        Iterator<Bulletin> it = list.iterator();
        while (it.hasNext()) {
            Bulletin bulletin = it.next();
            int type = bulletin.getType();
            // 只保留类型 0 到 3
            if (!(type == 0 ||
                    type == 1 ||
                    type == 2 ||
                    type == 3)) {
                it.remove();
            }
        }
    }

    /**
     * Clears only the data; the shown item keeps its content until the next rotator tick ends the
     * chain.
     */
    public void clear() {
        bulletins.clear();
    }

    /**
     * A null or empty argument is logged and ignored; note that the passed list is itself modified
     * by removeInvalid.
     */
    public void addBulletins(List<Bulletin> bulletins) {
        if (bulletins == null || bulletins.isEmpty()) {
            Logger.logError("BulletinView", "Bulletins can not be null or empty.");
            return;
        }
        removeInvalid(bulletins);
        if (this.bulletins.isEmpty()) {
            this.bulletins.addAll(bulletins);
            // Filtering may have removed every entry, so only a non-empty result is bound to the
            // first item.
            if (!bulletins.isEmpty()) {
                firstItem.bind(bulletins.get(0));
            }
        } else {
            this.bulletins.addAll(bulletins);
        }
        // Rotation starts only with at least two bulletins, no pending chain and a rotator that
        // has not been stopped.
        if (this.bulletins.size() > 1 && !scheduled && rotator != null) {
            scheduled = true;
            rotator.sendEmptyMessageDelayed(0, INTERVAL);
        }
    }

    /**
     * Removes the pending tick and drops the handler; addBulletins then no longer schedules
     * rotation on this instance.
     */
    public void stop() {
        scheduled = false;
        rotator.removeMessages(0);
        rotator = null;
    }

    public void setOnBulletinClickListener(OnBulletinClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
