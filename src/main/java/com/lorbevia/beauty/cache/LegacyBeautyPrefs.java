/*
 * Reads the same "face_beauty" values as BeautyPrefs, but as 25 items covering skin, reshape,
 * palette and makeup keys, each of them a key of BeautyController.effectParams. Three defaults
 * depend on whether the separate "beauty_new" file held any entry when the object was built; if it
 * did, every default here equals the one in that table. items is one list reused by every call, so
 * a list returned earlier changes when getBeautyItems or resetBeautyItems runs again.
 */
package com.lorbevia.beauty.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.beauty.R;
import com.lorbevia.beauty.entity.EffectNode;

import java.util.ArrayList;
import java.util.List;

public class LegacyBeautyPrefs {

    /**
     * Kept for the "beauty_new" check and for the reset call.
     */
    private Context context;
    private final List<EffectNode> items;
    private final SharedPreferences prefs;
    /**
     * Computed once in the constructor and later changed only by resetBeautyItems, so writes to
     * "beauty_new" after construction are not seen.
     */
    private boolean hasNewPrefs = false;

    public LegacyBeautyPrefs(Context context) {
        this.context = context;
        items = new ArrayList<>();
        prefs = context.getSharedPreferences("face_beauty", Context.MODE_PRIVATE);
        hasNewPrefs = this.checkNewPrefs();
    }

    private boolean checkNewPrefs() {
        // True when "beauty_new" holds at least one entry of any type; an empty or never-written
        // file gives false.
        return !context.getApplicationContext()
                .getSharedPreferences("beauty_new", Context.MODE_PRIVATE)
                .getAll().isEmpty();
    }

    public List<EffectNode> getBeautyItems() {
        // Three defaults depend on hasNewPrefs: type_smooth is 0.35 or 0.65, type_pink_whiten 0.2
        // or 0.5, and type_eye 0.2 or 0.5. A saved value always wins over either default.
        float skinSmooth = prefs.getFloat("type_smooth", hasNewPrefs ? 0.35f : 0.65f);
        float whiten = prefs.getFloat("type_whiten", 0f);
        float skinWhite = prefs.getFloat("type_pink_whiten", hasNewPrefs  ? 0.2f: 0.5f);
        float skinStrong = prefs.getFloat("type_sharp", 0.0f);
        float skinClear = prefs.getFloat("type_clear", 0.0f);
        float blush = prefs.getFloat("type_makeup_blush", 0.25f);
        float lip = prefs.getFloat("type_makeup_lip", 0.2f);
        float eyeShadow = prefs.getFloat("type_makeup_eyeshadow", 0.22f);
        float faceOverall = prefs.getFloat("type_face_nature", 0f);
        float girlFace = prefs.getFloat("type_face_girl",0.40f);
        float eyeLarge = prefs.getFloat("type_eye", hasNewPrefs ? 0.2f : 0.5f);
        float jawBone = prefs.getFloat("type_jawbone", 0.3f);
        float chin = prefs.getFloat("type_chin", 0.7f);
        float nose = prefs.getFloat("type_nose", 0.7f);
        float mouth = prefs.getFloat("type_mouth", 0.5f);
        float whiteTeeth = prefs.getFloat("type_whiten_teeth", 0.5f);
        float shortFace = prefs.getFloat("type_cut_face", 0.0f);
        float smallFace = prefs.getFloat("type_little_face", 0.0f);
        float vFace = prefs.getFloat("type_v_face", 0.0f);
        float forehead = prefs.getFloat("type_forehead", 0.5f);

        float temperatureValue = prefs.getFloat("type_temperature", 0.5f);
        float hueValue = prefs.getFloat("type_tone", 0.5f);
        float saturationValue = prefs.getFloat("type_saturation", 0.5f);
        float brightValue = prefs.getFloat("type_brightness", 0.5f);
        float contrastValue = prefs.getFloat("type_contrast", 0.5f);

        // The same list object is refilled, so this result and any earlier one are the same list.
        items.clear();

        // These nodes get only a key, a label and a value, with no icon, path or effect name as in
        // BeautyPrefs. No type_cold_whiten item is built.
        items.add(new EffectNode("type_smooth", R.string.beauty_face_smooth, skinSmooth));
        items.add(new EffectNode("type_whiten", R.string.beauty_face_whiten, whiten));
        items.add(new EffectNode("type_pink_whiten", R.string.beauty_face_whiten_fenbai, skinWhite));
        items.add(new EffectNode("type_face_girl", R.string.beauty_reshape_girl, girlFace));
        items.add(new EffectNode("type_eye", R.string.beauty_reshape_eye_size, eyeLarge));

        items.add(new EffectNode("type_sharp", R.string.beauty_face_sharpen, skinStrong));
        items.add(new EffectNode("type_clear", R.string.beauty_face_clear, skinClear));
        items.add(new EffectNode("type_face_nature", R.string.beauty_reshape_face_overall, faceOverall));
        items.add(new EffectNode("type_jawbone", R.string.beauty_reshape_jaw, jawBone));
        items.add(new EffectNode("type_chin", R.string.beauty_reshape_chin, chin));
        items.add(new EffectNode("type_nose", R.string.beauty_reshape_nose_swing, nose));
        items.add(new EffectNode("type_mouth", R.string.beauty_reshape_mouth_zoom, mouth));
        items.add(new EffectNode("type_whiten_teeth", R.string.beauty_reshape_white_teeth, whiteTeeth));
        items.add(new EffectNode("type_cut_face", R.string.beauty_reshape_cutface, shortFace));
        items.add(new EffectNode("type_little_face", R.string.beauty_reshape_face, smallFace));
        items.add(new EffectNode("type_v_face", R.string.beauty_reshape_vface, vFace));
        items.add(new EffectNode("type_forehead", R.string.beauty_reshape_forehead, forehead));

        items.add(new EffectNode("type_temperature", R.string.palette_temperature, temperatureValue));
        items.add(new EffectNode("type_tone", R.string.palette_tone, hueValue));
        items.add(new EffectNode("type_saturation", R.string.palette_saturation, saturationValue));
        items.add(new EffectNode("type_brightness", R.string.palette_brightness, brightValue));
        items.add(new EffectNode("type_contrast", R.string.palette_contrast, contrastValue));

        items.add(new EffectNode("type_makeup_blush", R.string.makeup_blush, blush));
        items.add(new EffectNode("type_makeup_lip", R.string.makeup_lip, lip));
        items.add(new EffectNode("type_makeup_eyeshadow", R.string.makeup_eyeshadow, eyeShadow));

        return items;
    }

    public List<EffectNode> resetBeautyItems() {
        // The face_beauty file is emptied, "beauty_new" is passed to BeautyPrefs2.clearPrefs, and
        // hasNewPrefs is forced to false without a recheck. The rebuilt list therefore uses the
        // second defaults; for example, type_smooth comes back as 0.65.
        prefs.edit().clear().apply();
        items.clear();
        BeautyPrefs2.clearPrefs(context, "beauty_new");
        hasNewPrefs = false;
        return this.getBeautyItems();
    }

    public void saveBeautyItem(EffectNode node) {
        final SharedPreferences.Editor edit = prefs.edit();
        // Uses the same key scheme as BeautyPrefs.saveBeautyItem, so a value saved here is also
        // read there for every key both lists use.
        edit.putFloat(node.getName(), node.getIntensity());
        edit.apply();
    }
}
