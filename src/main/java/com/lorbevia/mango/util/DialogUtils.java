/*
 * Walks a fragment manager depth first: each DialogFragment met is dismissed, and every fragment's
 * child manager is searched the same way.
 */
package com.lorbevia.mango.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorbevia.mango.ui.webview.WebViewDialog;

import java.util.List;

public class DialogUtils {

    public static void dismissDialogFragments(FragmentManager fragmentManager) {
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList.isEmpty()) {
            return;
        }

        for (Fragment fragment : fragmentList) {
            // Stop at the first web view dialog
            if (fragment instanceof WebViewDialog) {
                // break ends the loop only at this level, so later siblings and the web view
                // dialog's own children are left, while the caller's level carries on.
                break;
            }
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
            final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            dismissDialogFragments(childFragmentManager);
        }
    }
}
