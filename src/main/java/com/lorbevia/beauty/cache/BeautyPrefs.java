/*
 * Reads and writes beauty slider values as floats in the "face_beauty" SharedPreferences file, one
 * entry per key such as "type_smooth". getBeautyItems builds a fresh list of 15 EffectNode items
 * in a fixed order, each taking its saved value or a hard-coded default. saveBeautyItem stores one
 * node's intensity under its name, and resetBeautyItems empties the file and rebuilds the list.
 * LegacyBeautyPrefs reads the same file with the same keys.
 */
package com.lorbevia.beauty.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.beauty.R;
import com.lorbevia.beauty.entity.EffectNode;

import java.util.ArrayList;
import java.util.List;

public class BeautyPrefs {

    private final SharedPreferences prefs;

    public BeautyPrefs(Context context) {
        prefs = context.getSharedPreferences("face_beauty", Context.MODE_PRIVATE);
    }

    private float getFloatPref(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * Each node carries the same path and effect-name pair that BeautyController.initEffectParams
     * maps to its key. Some defaults differ from that table: type_smooth is 0.65 here and 0.35
     * there, and type_eye and type_pink_whiten are 0.5 here and 0.2 there.
     */
    public List<EffectNode> getBeautyItems() {
        // 美肤
        float smoothValue = this.getFloatPref("type_smooth",0.65f);
        float sharpValue = this.getFloatPref("type_sharp",0.0f);
        float clearValue = this.getFloatPref("type_clear", 0.0f);
        float temperatureValue = this.getFloatPref("type_temperature", 0.5f);
        float brightValue = this.getFloatPref("type_brightness", 0.5f);
        float contrastValue = this.getFloatPref("type_contrast", 0.5f);

        // 美白
        float whitenValue = this.getFloatPref("type_whiten", 0.0f);
        float whitenFenbaiValue = this.getFloatPref("type_pink_whiten",0.5f);
        float whitenLengbaiValue = this.getFloatPref("type_cold_whiten",0.0f);

        // 美型
        float faceNatureValue = this.getFloatPref("type_face_nature", 0.0f);
        float jawValue = this.getFloatPref("type_jawbone", 0.3f);
        float eyeValue = this.getFloatPref("type_eye", 0.5f);
        float noseValue = this.getFloatPref("type_nose", 0.7f);
        float mouthValue = this.getFloatPref("type_mouth", 0.5f);

        // A new list is built on every call, so nothing is shared between results.
        List<EffectNode> beautyItems = new ArrayList<>();

        // Style preset (default)
        beautyItems.add(new EffectNode("type_face_girl", R.string.beauty_reshape_girl, this.getFloatPref("type_face_girl", 0.40f), R.drawable.ic_beauty_girl_thin_face, "reshape_standard_girl", "Internal_Deform_Overall"));

        // 磨皮
        beautyItems.add(new EffectNode("type_smooth", R.string.beauty_face_smooth, smoothValue, R.drawable.ic_beauty_smooth, "beauty_Android_lite", "smooth"));
        beautyItems.add(new EffectNode("type_sharp", R.string.beauty_face_sharpen, sharpValue, R.drawable.ic_beauty_sharpen, "beauty_Android_lite", "sharp"));
        beautyItems.add(new EffectNode("type_clear", R.string.beauty_face_clear, clearValue, R.drawable.ic_beauty_clear, "beauty_Android_lite", "clear"));

        // Color / 调整
        beautyItems.add(new EffectNode("type_temperature", R.string.palette_temperature, temperatureValue, R.drawable.ic_beauty_temperature, "palette/color", "Intensity_Temperature"));
        beautyItems.add(new EffectNode("type_brightness", R.string.palette_brightness, brightValue, R.drawable.ic_beauty_brightness, "palette/light", "Intensity_Light"));
        beautyItems.add(new EffectNode("type_contrast", R.string.palette_contrast, contrastValue, R.drawable.ic_beauty_contrast, "palette/contrast", "Intensity_Contrast"));

        // 美白
        beautyItems.add(new EffectNode("type_whiten", R.string.beauty_face_whiten, whitenValue, R.drawable.ic_beauty_whiten, "beauty_Android_lite", "whiten"));
        beautyItems.add(new EffectNode("type_pink_whiten", R.string.beauty_face_whiten_fenbai, whitenFenbaiValue, R.drawable.ic_beauty_whiten, "beauty_Android_fenbai_lite", "whiten"));
        beautyItems.add(new EffectNode("type_cold_whiten", R.string.beauty_face_whiten_lengbai, whitenLengbaiValue, R.drawable.ic_beauty_whiten, "beauty_Android_lengbai_lite", "whiten"));

        // 美型
        beautyItems.add(new EffectNode("type_face_nature", R.string.beauty_reshape_face_overall, faceNatureValue, R.drawable.ic_beauty_thin_face, "reshape_nature", "Internal_Deform_Overall"));
        beautyItems.add(new EffectNode("type_jawbone", R.string.beauty_reshape_jaw, jawValue, R.drawable.ic_beauty_jaw, "reshape_lite", "Internal_Deform_Zoom_Jawbone"));
        beautyItems.add(new EffectNode("type_eye", R.string.beauty_reshape_eye_size, eyeValue, R.drawable.ic_beauty_eye, "reshape_lite", "Internal_Deform_Eye"));
        beautyItems.add(new EffectNode("type_nose", R.string.beauty_reshape_nose_swing, noseValue, R.drawable.ic_beauty_nose, "reshape_lite", "Internal_Deform_Nose"));
        beautyItems.add(new EffectNode("type_mouth", R.string.beauty_reshape_mouth_zoom, mouthValue, R.drawable.ic_beauty_mouth, "reshape_lite", "Internal_Deform_ZoomMouth"));

        return beautyItems;
    }

    public List<EffectNode> resetBeautyItems() {
        // clear() removes every key in the file, including makeup keys this class never reads.
        // apply() updates the in-memory values at once, so the reread already sees the defaults;
        // for example, a saved type_eye of 0.8 comes back as 0.5.
        prefs.edit().clear().apply();
        return this.getBeautyItems();
    }

    public void saveBeautyItem(EffectNode node) {
        final SharedPreferences.Editor edit = prefs.edit();
        // Values are keyed by node name, so a name that getBeautyItems does not read is stored but
        // never returned by it.
        edit.putFloat(node.getName(), node.getIntensity());
        edit.apply();
    }
}
