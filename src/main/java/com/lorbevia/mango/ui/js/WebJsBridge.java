/*
 * Implements the JavaScript interface for a web page hosted in an activity. It hands the page the
 * signed-in user's avatar, token and uid, forwards analytics events, finishes the activity or
 * hides its title bar, and reacts to JSON messages about recharge results, low balance and toasts.
 * A share runs as a chain: share posts dispatchShare, and the channel picked in the share dialog
 * calls startShare. startShare shows a loading dialog and requests a deep link, and the link
 * listener dismisses that dialog and posts the per-platform dispatch. JavascriptInterface methods
 * run on a WebView background thread, so postMessage and share post their UI work through the
 * main-looper handler.
 */
package com.lorbevia.mango.ui.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ShareAnchorInfo;
import com.lorbevia.mango.data.model.ShareInfo;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.live.dialog.ShareDialog;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.LoadingDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.util.ClipboardUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.PermissionUtils;
import com.lorbevia.mango.util.ShareHelper;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class WebJsBridge {

    /**
     * Main-looper handler that moves UI work from the WebView's JavaScript thread onto the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the bridge does not keep a closed activity alive; each use reads it again and
     * may get null.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private ShareDialog shareDialog;
    /**
     * Set to true by the link listener when it dispatches a share and reset to false by startShare
     * once the link request has been started; a response that arrives while it is true is dropped.
     */
    private boolean shareBusy = false;           //分享正在进行，其它分享暂停
    /**
     * Created on the first showDialogWith call and reused afterwards, so its cancelable flags come
     * from that first call.
     */
    private LoadingDialog loadingDialog;

    public WebJsBridge(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private void postChargeResult(JsResponse jsResponse) {
        handleChargeResult(jsResponse);
    }

    private boolean checkNormally() {

        FragmentActivity activity = activityRef.get();
        // True only while the loading dialog is attached and the host activity is not finishing;
        // cancelDialog does nothing otherwise.
        return loadingDialog != null && loadingDialog.isAdded() && (!activity.isFinishing());

    }

    /**
     * 第三方分享检查权限
     */
    private boolean checkPermission() {

        // Uses the current top activity, not activityRef; if that is not a FragmentActivity the
        // method returns false without asking for anything.
        Activity activity = ActivityManager.getInstance().getTop();
        if (activity instanceof FragmentActivity) {
            String[] permissions = PermissionUtils.getStorageNames();

            if (PermissionUtils.hasPermissions(activity, permissions)) {
                return true;
            }

            // Starts the storage permission request with request code 200 and reports false, so
            // the current share does not go ahead; the user's answer is delivered to the top
            // activity's permission callback.
            PermissionUtils.requestPermissions(activity, permissions, 200);
        }

        return false;

    }

    private void dispatchShare(Activity activity, String shareInfo) {
        showShareDialog(activity, shareInfo);
    }

    /**
     * 分享方法
     */
    private void startShare(Activity activity, ShareAnchorInfo shareAnchorInfo, String way) {
        // The loading dialog goes up before the asynchronous link request; both the response and
        // error callbacks take it down through cancelDialog.
        showDialogWith(R.string.loading, true);

        getShareUrl(activity, shareAnchorInfo, way);
        shareBusy = false;
    }

    //获取分享链接
    private void getShareUrl(Activity activity, ShareAnchorInfo shareAnchorInfo, String way) {

        LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(MangoApplication.getInstance().getApplicationContext());
        // Invite shares carry the invite code as deep_link_value; other types carry the go value,
        // and only when it is non-empty.
        if (shareAnchorInfo.getType().equals("invite")) {
            linkGenerator.addParameter("deep_link_value", shareAnchorInfo.getInviteCode());
        } else {
            if (!TextUtils.isEmpty(shareAnchorInfo.getGo())) {
                linkGenerator.addParameter("deep_link_value", shareAnchorInfo.getGo());
            }
        }

        linkGenerator.addParameter("deep_link_sub1", shareAnchorInfo.getType());
        linkGenerator.addParameter("af_dp", "mangolive://splash");
        // The iOS, Android and web fallbacks all get the page link with "&way=" and the channel
        // appended; a link ending "?id=5" shared with LINE becomes "?id=5&way=LINE".
        linkGenerator.addParameter("af_ios_url", shareAnchorInfo.getLink() + "&way=" + way);
        linkGenerator.addParameter("af_android_url", shareAnchorInfo.getLink() + "&way=" + way);
        linkGenerator.addParameter("af_web_dp", shareAnchorInfo.getLink() + "&way=" + way);


        // The open-graph title, description and image are added only when non-empty.
        if (!TextUtils.isEmpty(shareAnchorInfo.getTitle()))
            linkGenerator.addParameter("af_og_title", shareAnchorInfo.getTitle());
        if (!TextUtils.isEmpty(shareAnchorInfo.getDetail()))
            linkGenerator.addParameter("af_og_description", shareAnchorInfo.getDetail());
        if (!TextUtils.isEmpty(shareAnchorInfo.getImgUrl()))
            linkGenerator.addParameter("af_og_image", shareAnchorInfo.getImgUrl());

        LinkGenerator.ResponseListener listener = new LinkGenerator.ResponseListener() {
            @Override
            public void onResponse(String oneLink) {
                Logger.logWarn("AppsFlyerLib", "OneLink=" + oneLink);

                // The dialog is dismissed before the busy check, so a response that gets dropped
                // still clears the loading state.
                cancelDialog();
                if (shareBusy) return;
                shareBusy = true;

                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setUid(shareAnchorInfo.getMangoId());
                shareInfo.setUserName(shareAnchorInfo.getName());
                shareInfo.setImage(shareAnchorInfo.getCover());
                shareInfo.setContent(shareAnchorInfo.getContent());
                shareInfo.setLink(oneLink);
                // The ShareInfo takes the generated link, and the platform hand-off is posted to
                // the main looper so share intents and toasts run on the UI thread.
                handler.post(() -> dispatchToPlatform(way, activity, shareInfo, oneLink));

            }

            @Override
            public void onResponseError(String error) {
                Logger.logWarn("AppsFlyerLib", error);
                cancelDialog();
            }
        };
        linkGenerator.generateLink(MangoApplication.getInstance().getApplicationContext(), listener);

    }

    private void dispatchToPlatform(String way, Activity activity, ShareInfo shareInfo, String shareUrl) {
        // Channel names must match exactly in upper case; any other value does nothing.
        switch (way) {
            case "FACEBOOK":
                ShareHelper.shareToFacebook(activity, shareInfo);
                break;
            case "WHATSAPP":
                ShareHelper.shareToWhatsApp(activity, shareInfo);
                break;
            case "INSTAGRAM":
                // An Instagram share needs storage permission first; without it a toast is shown
                // and this request ends here, while checkPermission may have prompted the user.
                if (checkPermission()) {
                    ShareHelper.shareToInstagram(activity, shareInfo);
                } else {
                    showToast(activity.getString(R.string.permission_receiver_microphone));
                }

                break;
            case "TWITTER":
                ShareHelper.shareToTwitter(activity, shareInfo);
                break;
            case "LINE":
                ShareHelper.shareToLine(activity, shareInfo);
                break;
            case "COPY_LINK":
                // Copies the generated deep link, not the page link, under the clip label "link".
                ClipboardUtils.copyText(activity, "link", shareUrl);
                ToastUtils.showShort(activity, R.string.copy_success);
                break;
        }

    }

    private void handleChargeResult(JsResponse jsResponse) {
        // Ends the host activity with RESULT_OK and puts the parsed response in the "response"
        // extra for the caller; nothing happens once the activity is gone.
        Activity activity = activityRef.get();
        if (activity != null) {
            Intent result = new Intent();
            result.putExtra("response", jsResponse);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }

    private void showShareDialog(Activity activity, String shareInfo) {

        // Parsed again on each share call; a null result skips the dialog.
        ShareAnchorInfo shareAnchorInfo = new Gson().fromJson(shareInfo, ShareAnchorInfo.class);
        if (activity != null && shareAnchorInfo != null) {

            // A new dialog is built when none exists or the last one is no longer attached, so its
            // click callback captures the current activity and share data; an attached dialog
            // keeps its old callback.
            if (shareDialog == null || !shareDialog.isAdded()) {
                shareDialog = new ShareDialog(way -> startShare(activity, shareAnchorInfo, way));
            }

            // Skipped while the dialog is attached, so repeated share calls do not stack dialogs.
            if (!shareDialog.isAdded()) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                shareDialog.show(fm, "shareDialog");
            }
        }

    }

    private void showUnbalanceDialog() {
        // 直播间可见时由直播间弹出充值对话框
        if (RoomStateManager.getInstance().playVisible()) {
            // The room listens for this named event and opens its own recharge dialog.
            EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
        }
        // 否则在栈顶页面弹出充值对话框
        else {
            Activity activity = ActivityManager.getInstance().getTop();
            if (activity instanceof FragmentActivity) {
                RechargeDialog.Factory.createDefault()
                        .show(((FragmentActivity) activity).getSupportFragmentManager(), "RechargeDialog");

            }

        }
    }

    public void cancelDialog() {
        if (checkNormally()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @JavascriptInterface
    public void close() {
        FragmentActivity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public String getHeadPic() {
        // User fields are returned only while the host activity is still referenced; otherwise, or
        // with no signed-in user, the page gets an empty string.
        if (activityRef.get() != null) {
            User user = UserManager.getInstance().getUser();
            return (user == null) ? "" : user.getAvatar();
        }

        return "";
    }

    @JavascriptInterface
    public String getToken() {
        if (activityRef.get() != null) {
            User user = UserManager.getInstance().getUser();
            return (user == null) ? "" : user.getToken();
        }

        return "";
    }

    @JavascriptInterface
    public String getUid() {
        if (activityRef.get() != null) {
            User user = UserManager.getInstance().getUser();
            // The numeric uid is passed to the page as its decimal string.
            return (user == null) ? "" : String.valueOf(user.getUid());
        }

        return "";
    }

    @JavascriptInterface
    public void hideTitleBar() {

        if (activityRef.get() != null) {

            FragmentActivity activity = activityRef.get();
            if (activity instanceof WebViewActivity) {
                // Only a WebViewActivity host has a top bar to hide, and the change touches views,
                // so it is run on the main thread.
                ThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ((WebViewActivity) activity).hideTopBar();
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void onEvent(String eventInfos) {
        // Null or empty strings are ignored; a parsed event with no values is tracked with an
        // empty map.
        if (!TextUtils.isEmpty(eventInfos)) {
            JsEvent jsEvent = new Gson().fromJson(eventInfos, JsEvent.class);
            AnalyticsManager.getInstance().trackH5Event(jsEvent.getEventType(), jsEvent.getEventValues());

        }
    }

    @JavascriptInterface
    public void postMessage(String data) {
        // Dispatches on the "op" field of the JSON; ops that match no case are ignored. Each
        // handled op posts its work to the main handler.
        JsResponse jsResponse = new Gson().fromJson(data, JsResponse.class);
        switch (jsResponse.getOp()) {
            // The op value includes the parentheses literally, so the page must send
            // "chargeClose()".
            case "chargeClose()":
                handler.post(() -> postChargeResult(jsResponse));

                break;
            case "unbalance":
                handler.post(() -> showUnbalanceDialog());

                break;
            case "tips":
                handler.post(() -> ToastUtils.showShort(MangoApplication.getInstance(), jsResponse.getMessage()));

                break;
        }
    }

    @JavascriptInterface
    public void share(String shareInfo) {

        if (TextUtils.isEmpty(shareInfo)) return;
        // The share is shown on the current top activity, which need not be this bridge's host.
        Activity activity = ActivityManager.getInstance().getTop();
        if (activity instanceof FragmentActivity) {
            handler.post(() -> dispatchShare(activity, shareInfo));
        }
    }

    public void showDialogWith(int resourceId, boolean cancelable) {
        // Resolves the text through the host activity, so that activity must still be referenced
        // when this is called.
        showDialogWith(activityRef.get().getString(resourceId), cancelable);
    }

    public void showToast(String message) {
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        // Any existing toast dialog is removed at once with commitNow, so the new one can take the
        // "ToastDialog" tag without two showing together.
        Fragment dialog = fm.findFragmentByTag("ToastDialog");
        if (dialog != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(dialog);
            transaction.commitNowAllowingStateLoss();
        }

        ToastDialog
                .newInstance(message)
                .show(activity.getSupportFragmentManager(), "ToastDialog");
    }

    public void showDialogWith(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setDismissible(cancelable);
        }

        // While the dialog is already showing, a new message is ignored and the old one stays.
        if (loadingDialog.isAdded()) {
            return;
        }

        // show throws if the activity has already saved its state; such failures are logged
        // instead of reaching the caller.
        try {
            loadingDialog.setArguments(LoadingDialog.createArguments(message));
            FragmentActivity activity = activityRef.get();
            loadingDialog.show(activity.getSupportFragmentManager(), "JsAndroid");

        } catch (Exception ex) {
            Logger.logError("JsAndroid", ex.getMessage());
        }
    }
}
