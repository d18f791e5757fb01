/*
 * Shows one confirm dialog under the tag "ConfirmDialog" and reports the user's choice through
 * DialogCallback, whose two methods match the cancel and OK buttons.
 */
package com.lorbevia.mango.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mango.ui.widget.ConfirmDialog;

public class DialogUtil {

    public interface DialogCallback {

        void onConfirm();

        void onCancel();
    }

    public static void showConfirmDialog(FragmentActivity activity, String message, DialogCallback callback) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Any dialog still under the tag is removed with commitNow, so it is gone before the new
        // one is added under the same tag and lookups by that tag find only the new one.
        Fragment fragment = fragmentManager.findFragmentByTag("ConfirmDialog");
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commitNowAllowingStateLoss();
        }
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(message);
        // Each button first dismisses the dialog, allowing state loss so a click after
        // onSaveInstanceState does not throw, and then calls the callback, which may be null.
        confirmDialog.setCancelListener(v -> {
            confirmDialog.dismissAllowingStateLoss();
            if (callback != null) {
                callback.onCancel();
            }
        });
        confirmDialog.setOkListener(v -> {
            confirmDialog.dismissAllowingStateLoss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        confirmDialog.show(fragmentManager, "ConfirmDialog");
    }
}
