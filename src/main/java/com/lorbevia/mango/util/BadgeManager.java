/*
 * Produces cache keys and bitmaps for user badges. md5 turns a string into 32 lowercase hex
 * digits, and the two key methods feed it a badge's background URL joined to its text, returning
 * null when the user has no such badge. snapshotView renders a view off screen at a fixed size
 * into a bitmap. One lazily created instance is shared through getInstance.
 */
package com.lorbevia.mango.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.model.FansNameplate;
import com.lorbevia.mango.data.model.SpecialId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BadgeManager {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built then,
     * once, under the JVM's class-initialization locking.
     */
    private static class InstanceHolder {

        public static BadgeManager instance = new BadgeManager();
    }

    public static BadgeManager getInstance() {

        return InstanceHolder.instance;
    }

    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text could hash differently
            // under another charset.
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending; a byte 0x0a gives
                // "a", which the next step pads to "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public Bitmap snapshotView(View view, int width, int height) {
        if (view == null) {
            return null;
        }
        // EXACTLY forces the given size whatever the view's own layout params are;
        // Bitmap.createBitmap below throws if either size comes out as zero.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laying out at the origin makes getWidth and getHeight below match the measured size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    public String getFansNameplateKey(LiveUser user) {
        FansNameplate fansNameplate = user.getFansGroup();
        if (fansNameplate == null) {
            return null;
        }
        return md5(fansNameplate.getBgUrl() + fansNameplate.getNameplate());
    }

    public String getSpecialIdKey(LiveUser user) {
        SpecialId specialId = user.getSpecialId();
        if (specialId == null) {
            return null;
        }

        String code = specialId.getCode();
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        // The key changes when either the background URL or the code changes, and the same pair
        // always yields the same key.
        return md5(specialId.getBgUrl() + specialId.getCode());
    }
}
