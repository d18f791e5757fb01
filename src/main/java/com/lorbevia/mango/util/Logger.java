/*
 * Filters debug log calls through the static debugEnabled switch and a check that both tag and
 * message are non-empty, and sends beauty and general log messages to the server through
 * Retrofit's MiscService. The upload methods enqueue their calls and drop both the result and any
 * failure message, so callers get no feedback. The one-letter methods and log are shorthands that
 * forward to the info, error or warn paths.
 */
package com.lorbevia.mango.util;

import android.text.TextUtils;
import android.util.Log;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BeautyParam;
import com.lorbevia.mango.data.http.param.LogParam;
import com.lorbevia.mango.data.http.service.MiscService;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.net.result.ApiResult;

/**
 * 调试日志使用
 */
public class Logger {

    /**
     * Each logging path returns at once while this is false; it starts false and no code in this
     * class assigns it.
     */
    private static boolean debugEnabled = false;

    public static void logInfo(String tag, String info) {
        logInfoWithError(tag, info, null);
    }

    public static void logInfoWithError(String tag, String info, Throwable throwable) {

        if (!debugEnabled) {
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(info)) {
            return;
        }

    }

    public static void logError(String tag, String info) {
        logErrorWithThrowable(tag, info, null);
    }

    public static void logErrorWithThrowable(String tag, String info, Throwable t) {

        if (!debugEnabled) {
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(info)) {
            return;
        }

        // Log.e accepts a null throwable, so logError arrives here with t null and logs only the
        // message.
        Log.e(tag, info, t);
    }

    public static void logWarn(String tag, String info) {
        logWarnWithThrowable(tag, info, null);
    }

    public static void logWarnWithThrowable(String tag, String info, Throwable t) {

        if (!debugEnabled) {
            return;
        }

        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(info)) {
            return;
        }

    }

    /**
     * 美颜事件日志上传
     * @param message 日志内容
     */
    public static void uploadBeautyLog(String message) {
        // Null or empty messages are dropped before any request object is built.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BeautyParam param = new BeautyParam(message);
        // The request is wrapped in BaseParam and enqueued, so this method returns before the
        // upload completes.
        RetrofitClient.createService(MiscService.class).uploadBeauty(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult>() {
                    @Override
                    public void onSucceed(ApiResult apiResult) {
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }

    /**
     * 日志上传
     * @param message 日志内容
     */
    public static void uploadLog(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        User u = UserManager.getInstance().getUser();
        // With a signed-in user whose uid is 42 the text reads uid:42-date:<formatted
        // time>-msg:hello; with no user the uid and date labels are skipped and the text starts
        // with the formatted time.
        if(u != null) {
            builder.append("uid:").append(u.getUid()).append("-date:");
        }
        builder.append(TimeUtils.format(System.currentTimeMillis())).append("-msg:").append(message);

        LogParam param = new LogParam(builder.toString());
        RetrofitClient.createService(MiscService.class).uploadLog(new BaseParam<>(param))
                .enqueue(new ApiCallback<ApiResult>() {
            @Override
            public void onSucceed(ApiResult apiResult) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    public static void d(String tag, String info) {
        logInfo(tag, info);
    }

    public static void i(String tag, String info) {
        logInfo(tag, info);
    }

    public static void e(String tag, String info) {
        logError(tag, info);
    }

    public static void w(String tag, String info) {
        logWarn(tag, info);
    }

    public static void log(String tag, String info) {
        logInfo(tag, info);
    }
}
