/*
 * Watches the global layout changes of a root view to detect when the soft keyboard appears or
 * disappears, and how tall it is. attach replaces any earlier view and listener and registers a
 * GlobalLayoutListener, which on each layout pass compares the visible window frame with the
 * view's height. A show is reported on every pass while the frame is reduced; a hide is reported
 * once, 50 ms after the frame is restored, through a main-thread Handler. release unregisters and
 * drops the listener.
 */
package com.lorbevia.mango.util;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lorbevia.mango.MangoApplication;

public class KeyboardHeightObserver {

    private View rootView;
    private GlobalLayoutListener layoutListener;

    private void registerLayoutListener() {
        if (layoutListener != null && rootView != null) {
            // Removing first keeps the same listener from being added twice when registration
            // repeats.
            unregisterLayoutListener();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void unregisterLayoutListener() {
        if (layoutListener != null && rootView != null) {
            // removeOnGlobalLayoutListener exists only from API 16; older levels use the
            // deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                @SuppressWarnings("deprecation")
                ViewTreeObserver obs = rootView.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(layoutListener);
            }
        }
    }

    public void release() {
        unregisterLayoutListener();
        layoutListener = null;
    }

    public KeyboardHeightObserver attach(View base, KeyboardListener listener) {
        // Unregisters from the old root before rootView is replaced, because once it is replaced
        // the old view can no longer be reached.
        unregisterLayoutListener();
        this.rootView = base;
        this.layoutListener = new GlobalLayoutListener(listener);
        registerLayoutListener();
        return this;
    }

    public Pair<Boolean, Integer> computeKeyboardState(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = rootView.getHeight();
        // At first everything the visible frame leaves out counts as keyboard, e.g. a root 2000 px
        // tall with a frame from 0 to 1200 gives 800.
        int heightDifference = screenHeight - (r.bottom - r.top);

        // The keyboard counts as visible when less than 80% of the root height is visible, e.g.
        // 1200/2000 = 0.6.
        boolean isVisible = ((double) (r.bottom - r.top) / screenHeight) < 0.8;
        Pair<Boolean, Integer> result;
        if (StatusBarUtils2.isNavigationBarShown((ViewGroup) rootView)) {
            // The status bar height, plus the navigation bar height when that bar is shown, is
            // taken off the difference, e.g. 800 - 60 - 100 = 640.
            result = new Pair<>(isVisible, heightDifference - ScreenUtils2.getStatusBarHeight(MangoApplication.getInstance()) - StatusBarUtils2.getNavigationBarHeight());
        } else {
            result = new Pair<>(isVisible, heightDifference - ScreenUtils2.getStatusBarHeight(MangoApplication.getInstance()));
        }
        return result;
    }

    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private KeyboardListener listener;
        private boolean keyboardShown = false;

        public GlobalLayoutListener(KeyboardListener listener) {
            this.listener = listener;
        }

        /**
         * Message 0 delivers onKeyboardHidden on the main looper after the delay set in
         * onGlobalLayout.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0 && listener != null) {
                    listener.onKeyboardHidden();
                }
            }
        };

        @Override
        public void onGlobalLayout() {
            if (listener != null && rootView != null) {
                Pair<Boolean, Integer> result = computeKeyboardState(rootView);
                // onKeyboardShown fires on every layout pass while the keyboard is visible, so it
                // can repeat with the same height; keyboardShown only gates the hide.
                if (result.first) {
                    keyboardShown = true;
                    listener.onKeyboardShown(result.second);
                } else if (keyboardShown) {
                    keyboardShown = false;
                    if (handler != null) {
                        // The hide is delivered 50 ms later through the handler, not from inside
                        // the layout pass.
                        handler.sendEmptyMessageDelayed(0, 50);
                    }
                }
            }
        }

    }

    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}
