/*
 * Builds an AppsFlyer invite link for an anchor and hands it to the share target named by the way
 * string, showing a loading dialog while the link is generated. One shared instance holds one
 * LoadingDialog that is reused across activities: showLoading adds it only when it is not already
 * added, and both link callbacks dismiss it. On success the ShareInfo is built and shared on the
 * main thread through ThreadManager.
 */
package com.lorbevia.mango.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.ShareInfo;
import com.lorbevia.mango.ui.widget.LoadingDialog;

public class ShareManager {

    private LoadingDialog loadingDialog;

    private boolean isDialogShowing(Activity activity) {
        // Showing means added to a fragment manager; for a finishing activity it counts as not
        // showing, so dismissLoading does nothing there.
        return loadingDialog != null && loadingDialog.isAdded() && !activity.isFinishing();
    }

    private static class SingletonHolder {
        public static final ShareManager instance = new ShareManager();
    }

    public static ShareManager getInstance() {
        return ShareManager.SingletonHolder.instance;
    }

    public void dismissLoading(Activity activity) {
        if (isDialogShowing(activity)) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void share(Activity activity, ShareAnchorInfo anchorInfo, String way) {
        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(MangoApplication.getInstance().getApplicationContext());
        // The deep link parameters carry the anchor's link value and type, af_dp points at the
        // app's own scheme, and the two fallback URLs get the way appended as a further query
        // parameter, so way "LINE" adds "&way=LINE".
        linkGenerator.addParameter("deep_link_value", anchorInfo.getLinkValue());
        linkGenerator.addParameter("deep_link_sub1", anchorInfo.getType());
        linkGenerator.addParameter("af_dp", "mangolive://splash");
        linkGenerator.addParameter("af_ios_url", anchorInfo.getLink() + "&way=" + way);
        linkGenerator.addParameter("af_android_url", anchorInfo.getLink() + "&way=" + way);

        // With cancelable true, cancelling only hides the dialog; when the link arrives the share
        // still runs.
        showLoading(activity, R.string.share_loading, true);

        LinkGenerator.ResponseListener listener = new LinkGenerator.ResponseListener() {
            @Override
            public void onResponse(String s) {
                Logger.logWarn("SHARE", s);
                dismissLoading(activity);
                ThreadManager.getInstance().runOnMainThread(() -> {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setUid(anchorInfo.getMangoId());
                    shareInfo.setUserName(anchorInfo.getName());
                    shareInfo.setImage(anchorInfo.getCover());
                    shareInfo.setContent(anchorInfo.getContent());
                    // The generated short link, not anchorInfo's own link, is what gets shared.
                    shareInfo.setLink(s);
                    shareInfo.setOnlyShareImage(false);
                    // A way that matches none of the cases shares nothing; the dialog has already
                    // been dismissed.
                    switch (way) {
                        case "TWITTER":
                            ShareHelper.shareToTwitter(activity, shareInfo);
                            break;
                        case "FACEBOOK":
                            ShareHelper.shareToFacebook(activity, shareInfo);
                            break;
                        case "LINE":
                            ShareHelper.shareToLine(activity, shareInfo);
                            break;
                        case "WHATSAPP":
                            ShareHelper.shareToWhatsApp(activity, shareInfo);
                            break;
                        case "INSTAGRAM":
                            ShareHelper.shareToInstagram(activity, shareInfo);
                            break;
                        case "COPY_LINK":
                            // The link goes to the clipboard under the label "link", followed by a
                            // short confirmation toast.
                            ClipboardUtils.copyText(activity, "link", s);
                            ToastUtils.showShort(activity, R.string.action_copy_success);
                            break;
                        default:
                            break;
                    }
                });
            }

            @Override
            public void onResponseError(String s) {
                Logger.logWarn("OneLink-onResponseError", s);
                // On failure only the dialog is dismissed and nothing is shared.
                dismissLoading(activity);
            }
        };
        linkGenerator.generateLink(MangoApplication.getInstance().getApplicationContext(), listener);
    }

    public void showLoading(Activity activity, int messageResId, boolean cancelable) {
        // A host that is not a FragmentActivity gets no dialog.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            showLoadingWithMessage(fragmentActivity, fragmentActivity.getString(messageResId), cancelable);
        }
    }

    public void showLoadingWithMessage(FragmentActivity activity, String message, boolean cancelable) {
        // cancelable takes effect only when the dialog is first created; later calls keep the
        // first setting.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setDismissible(cancelable);
        }
        // A dialog that is already added is left as it is, so it is never added twice and its
        // message is not updated.
        if (loadingDialog.isAdded()) {
            return;
        }

        // show can throw, for example after the activity has saved its state; the error is logged
        // and no dialog appears.
        try {
            loadingDialog.setArguments(LoadingDialog.createArguments(message));
            loadingDialog.show(activity.getSupportFragmentManager(), "LoadingDialog");
        } catch (Exception e) {
            Logger.logError("LoadingDialog", e.getMessage());
        }
    }

}
