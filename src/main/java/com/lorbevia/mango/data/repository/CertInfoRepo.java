/*
 * Keeps certification progress in the private preferences file "certified_info": cover, photo,
 * code and failure-reason strings plus the completed and video-recording flags. A shared instance
 * comes from getInstance. Each setter writes one key with apply, so getters see the new value at
 * once while the disk write finishes later.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class CertInfoRepo {

    public static final String CERT_INFO = "certified_info";

    // 封面照片
    public static final String CERT_COVER = "certified_cover";

    // 缩微照片
    public static final String CERT_PHOTO = "certified_photo";

    // 认证码
    public static final String CERT_CODE = "certified_code";

    // 失败原因
    public static final String CERT_FAIL_RESULT = "certified_fail_result";

    // 是否完成
    public static final String CERT_COMPLETED = "certified_completed";

    // 视频录制开关
    public static final String CERT_VIDEO_ENABLE = "cert_video_enable";

    private final SharedPreferences mPreferences;

    public static CertInfoRepo getInstance() {
        return CertInfoRepo.SingletonHolder.INSTANCE;
    }

    public CertInfoRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(CERT_INFO, Context.MODE_PRIVATE);
    }

    /**
     * 清空保存的内容
     */
    public void clear() {
        // Removes every key in the file, the video flag included. Afterwards getVideoEnable reads
        // true again and the string getters return null.
        mPreferences.edit().clear().apply();
    }

    /**
     * 获取认证码
     */
    public String getCode() {
        // Returns null, not an empty string, when no code was saved, so callers must check for
        // null.
        return mPreferences.getString(CERT_CODE, null);
    }

    /**
     * 获取当前是否已进行过完成状态的认证
     */
    public boolean getCompleted() {
        // Returns false until setCompleted(true) is stored.
        return mPreferences.getBoolean(CERT_COMPLETED, false);
    }

    public String getCover() {
        return mPreferences.getString(CERT_COVER, null);
    }

    public String getPhoto() {
        return mPreferences.getString(CERT_PHOTO, null);
    }

    public String getResult() {
        return mPreferences.getString(CERT_FAIL_RESULT, null);
    }

    /**
     * 获取录制权限
     */
    public boolean getVideoEnable() {
        // Defaults to true, so recording counts as allowed until setVideoEnable(false) is stored.
        return mPreferences.getBoolean(CERT_VIDEO_ENABLE, true);
    }

    /**
     * 保存认证码
     */
    public void setCode(String code) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Passing null removes the key, which getCode then reports as null.
        editor.putString(CERT_CODE, code);
        editor.apply();
    }

    /**
     * 设置当前是否已进行过完成状态的认证
     */
    public void setCompleted(boolean completed) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(CERT_COMPLETED, completed);
        editor.apply();
    }

    public void setCover(String cover) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CERT_COVER, cover);
        editor.apply();
    }

    public void setPhoto(String photo) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CERT_PHOTO, photo);
        editor.apply();
    }

    public void setResult(String result) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CERT_FAIL_RESULT, result);
        editor.apply();
    }

    public void setVideoEnable(boolean enable) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(CERT_VIDEO_ENABLE, enable);
        editor.apply();
    }

    private static class SingletonHolder {
        public static CertInfoRepo INSTANCE = new CertInfoRepo();
    }
}
