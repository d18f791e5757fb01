/*
 * Wraps each of the four DialogInterface listener types in an adapter that reaches the real
 * listener only through a WeakReference and forwards each event to it while it is still reachable.
 * Each static wrap method returns a new adapter around the given listener. If the wrapped listener
 * has been garbage collected, or null was passed, events are dropped and key events report not
 * handled. Events keep arriving only while some other strong reference to the listener exists,
 * such as the fields WrappedDialog keeps.
 */
package com.lorbevia.mango.ui.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

public class DialogListeners {

    public static DialogInterface.OnCancelListener wrapCancelListener(DialogInterface.OnCancelListener listener) {
        return new WeakCancelListener(listener);
    }

    public static DialogInterface.OnDismissListener wrapDismissListener(DialogInterface.OnDismissListener listener) {
        return new WeakDismissListener(listener);
    }

    public static DialogInterface.OnKeyListener wrapKeyListener(DialogInterface.OnKeyListener listener) {
        return new WeakKeyListener(listener);
    }

    public static DialogInterface.OnShowListener wrapShowListener(DialogInterface.OnShowListener listener) {
        return new WeakShowListener(listener);
    }

    public static class WeakCancelListener implements DialogInterface.OnCancelListener {

        private WeakReference<DialogInterface.OnCancelListener> listenerRef;

        public WeakCancelListener(DialogInterface.OnCancelListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // The reference is read once into a local, so the listener cannot be collected between
            // the null check and the call.
            DialogInterface.OnCancelListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCancel(dialog);
            }
        }
    }

    public static class WeakDismissListener implements DialogInterface.OnDismissListener {

        private WeakReference<DialogInterface.OnDismissListener> listenerRef;

        public WeakDismissListener(DialogInterface.OnDismissListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogInterface.OnDismissListener listener = listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }
    }

    public static class WeakKeyListener implements DialogInterface.OnKeyListener {

        private WeakReference<DialogInterface.OnKeyListener> listenerRef;

        public WeakKeyListener(DialogInterface.OnKeyListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            DialogInterface.OnKeyListener listener = listenerRef.get();
            if (listener != null) {
                return listener.onKey(dialog, keyCode, event);
            }

            // With no listener left, the key is reported as not consumed, so the dialog's own key
            // handling goes on.
            return false;
        }
    }

    public static class WeakShowListener implements DialogInterface.OnShowListener {

        private WeakReference<DialogInterface.OnShowListener> listenerRef;

        public WeakShowListener(DialogInterface.OnShowListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            DialogInterface.OnShowListener listener = listenerRef.get();
            if (listener != null) {
                listener.onShow(dialog);
            }
        }
    }
}
