/*
 * Takes calls from page script through postMessage and onEvent, parses their JSON with Gson and
 * turns them into app actions. WebView runs these methods off the UI thread, so the two UI actions
 * are posted to a Handler made on the constructing thread and run in handleMsg. Those actions are
 * finishing the owning activity with the parsed response as its result, or showing the
 * balance-insufficient dialog over the top activity. A "tips" message shows a toast directly, and
 * events go to analytics.
 */
package com.lorbevia.mango.ui.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.analytics.Analytics;
import com.lorbevia.mango.analytics.Event;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.ui.live.dialog.DiamondInsufficientDialog;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mango.util.ToastUtil;

import java.lang.ref.WeakReference;

public class JsAndroid {

	private final String TAG = "JsAndroid";

	/**
	 * Null after the no-arg constructor; then "chargeClose()" messages are ignored.
	 */
	private FragmentActivity mActivity;

	private MyHandler mHandler;

	/**
	 * Built on first use and then reused; its listeners capture this object.
	 */
	private DiamondInsufficientDialog mDiamondInsufficientDialog;

	private static final String UNBALANCE = "unbalance";
	private static final String TIPS = "tips";
	private static final String CHARGE = "chargeClose()";

	private static final int CHARGE_INT = 1;
	private static final int UNBALANCE_INT = 2;

	public JsAndroid() {
		mHandler = new MyHandler(this);
	}

	public JsAndroid(FragmentActivity activity) {
		mHandler = new MyHandler(this);
		mActivity = activity;
	}

	@JavascriptInterface
	public void postMessage(String json) {
		Gson gson = new Gson();
		JsResponse response = gson.fromJson(json, JsResponse.class);
		Message message = mHandler.obtainMessage();
		// The type must match one of the three strings exactly; any other value does nothing.
		switch (response.getType()) {
			case CHARGE:
				if (mActivity != null) {
					message.what = CHARGE_INT;
					// The whole parsed response travels as message.obj and becomes the "response"
					// extra in handleMsg.
					message.obj = response;
					mHandler.sendMessage(message);
				}
				break;
			case TIPS:
				ToastUtil.showShortly(MangoApplication.getInstance(), response.getContent());
				break;
			case UNBALANCE:
				message.what = UNBALANCE_INT;
				mHandler.sendMessage(message);
				break;
		}
	}

	/**
	 * H5埋点事件回调
	 * @param json 埋点事件数据
	 */
	@JavascriptInterface
	public void onEvent(String json) {
		// Null or empty payloads are skipped.
		if(!TextUtils.isEmpty(json)){
			Gson gson = new Gson();
			JsEvent jsEvent = gson.fromJson(json, JsEvent.class);
			Analytics.getInstance().onH5Event(jsEvent.getEventType(), jsEvent.getEventValues());
		}
	}

	private void showUnbalanceDialog() {
		// The dialog goes over whatever activity is on top, not mActivity, and that activity must
		// be a FragmentActivity for this cast.
		FragmentActivity activity = (FragmentActivity) ActivityManager.getInstance().getTop();
		if(activity == null) {
			return;
		}
		if (mDiamondInsufficientDialog == null) {
			mDiamondInsufficientDialog = new DiamondInsufficientDialog();

			mDiamondInsufficientDialog.setCancelListener((View v) -> {
				mDiamondInsufficientDialog.dismissAllowingStateLoss();
				// 埋点：私信余额不足取消充值
				Analytics.getInstance().onEvent(Event.PRIVATE_ROOM_UNBALANCE_CANCEL);
			});

			mDiamondInsufficientDialog.setRechargeListener((View v) -> {
				// The host is read before dismissing, while the fragment is still attached.
				Activity host = mDiamondInsufficientDialog.getActivity();
				mDiamondInsufficientDialog.dismissAllowingStateLoss();
				if (host != null) {
					host.startActivity(new Intent(host, WalletActivity.class));
				}
				// 埋点：私信余额不足点击充值
				Analytics.getInstance().onEvent(Event.PRIVATE_ROOM_UNBALANCE_RECHARGE);
			});
		}

		// A reused dialog that is already attached is not shown again, so repeated "unbalance"
		// messages don't stack copies.
		if (!mDiamondInsufficientDialog.isAdded()) {
			mDiamondInsufficientDialog.show((activity).getSupportFragmentManager(), "diamondInsufficientDialog");
		}
	}

	private static class MyHandler extends Handler {

		/**
		 * Held weakly so queued messages don't keep this object alive.
		 */
		private final WeakReference<JsAndroid> mJsAndroidRef;

		MyHandler(JsAndroid jsAndroid) {
			mJsAndroidRef = new WeakReference<>(jsAndroid);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			// If this object was collected before the message ran, the message is dropped.
			JsAndroid jsAndroid = mJsAndroidRef.get();
			if (jsAndroid != null) {
				jsAndroid.handleMsg(msg);
			}
		}
	}

	private void handleMsg(Message msg) {
		switch (msg.what) {
			case CHARGE_INT:
				Intent intent = new Intent();
				intent.putExtra("response", (JsResponse) msg.obj);
				// Hands the response back to whoever started mActivity for a result, then closes
				// it.
				mActivity.setResult(Activity.RESULT_OK, intent);
				mActivity.finish();
				break;
			case UNBALANCE_INT:
				showUnbalanceDialog();
				break;
		}
	}

}
