/*
 * Wraps an EffectManager and turns beauty settings into calls on it: compose-node paths are
 * appended, removed or sent as a whole list, and intensities are sent per path and effect name.
 * The constructor builds the key table of EffectParam defaults, starts the engine, pushes the
 * default node set and starts a one-second face-count poll. activeEffects is the node list that
 * updateActiveEffects sends in full; applyStyle, setEffectIntensity and the reset methods change
 * it, while the makeup methods call the engine directly. release stops polling and destroys the
 * engine under the same lock the poll uses, so no face query runs after destroy.
 */
package com.lorbevia.beauty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.effectsar.labcv.core.effect.EffectManager;
import com.effectsar.labcv.core.effect.EffectResourceProvider;
import com.effectsar.labcv.core.license.EffectLicenseProvider;
import com.effectsar.labcv.core.util.ImageUtil;
import com.effectsar.labcv.core.util.LogUtils;
import com.effectsar.labcv.effectsdk.BefFaceInfo;
import com.lorbevia.beauty.assets.BeautyJson;
import com.lorbevia.beauty.cache.StyleMakeupRepo;
import com.lorbevia.beauty.entity.BeautyConfig;
import com.lorbevia.beauty.entity.EffectNode;
import com.lorbevia.beauty.model.FlaggedInt;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BeautyController implements BeautyControl {
    private static final String TAG;
    private final EffectManager effectManager;
    private final ImageUtil settingsManager;
    /**
     * Read by the timer thread outside the lock on every tick, so a listener set after
     * construction gets counts from the next tick on.
     */
    private FaceListener faceListener;
    /**
     * Null when engine init failed; otherwise the Timer whose background thread runs the face
     * poll.
     */
    private Timer faceTimer;
    /**
     * Maps a key such as "type_smooth" to the node path, effect name and default intensity that
     * setEffectIntensity and resetToDefaults send.
     */
    private HashMap<String, EffectParam> effectParams;
    /**
     * Set to true under the instance lock by release; the face task checks it under that same lock
     * before it queries the engine.
     */
    private boolean released;

    /**
     * Node paths pushed at start and restored by resetActiveEffects. The array is public and
     * mutable, and resetActiveEffects copies whatever it holds at that moment.
     */
    public String[] defaultEffects = {"beauty_Android_lite", "beauty_Android_fenbai_lite", "beauty_Android_lengbai_lite", "reshape_lite", "beauty_4Items", "reshape_nature", "reshape_standard_girl"};
    /**
     * Insertion-ordered and free of duplicates, so updateActiveEffects sends paths in the order
     * they were first added, and adding a path twice changes nothing.
     */
    LinkedHashSet<String> activeEffects = new LinkedHashSet<>(Arrays.asList(defaultEffects));

    public static String[] natureMakeupEffects;
    /**
     * One array per makeup category. applyMakeup passes the matching array to removeComposeNodes
     * before appending a new choice, so a choice listed in its category's array replaces the
     * earlier one.
     */
    public static final String[] lipEffects;
    public static final String[] blushEffects;
    public static final String[] eyeshadowEffects;
    public static final String[] pupilEffects;
    public static final String[] hairEffects;
    public static final String[] facialEffects;

    static {
        TAG = "BeautyController";
        // Shared by applyStyle and resetMakeup. applyStyle adds these paths for
        // "style_makeup_nature" and passes them to removeComposeNodes for any other style name.
        natureMakeupEffects = new String[]{"blush/lite/richang", "lip/lite/xiyouse", "eyeshadow/jiaotangzong"};
        lipEffects = new String[]{"lip/lite/shanhuse", "lip/lite/xiyouse", "lip/lite/shaonvfen", "lip/lite/xiguahong"};
        blushEffects = new String[]{"blush/lite/richang", "blush/lite/mitao", "blush/lite/qiaopi"};
        eyeshadowEffects = new String[]{"eyeshadow/naichase", "eyeshadow/yuanqiju", "eyeshadow/shaonvfen", "eyeshadow/wanxiahong"};
        pupilEffects = new String[]{"pupil/xingkonglan", "pupil/chujianhui"};
        hairEffects = new String[]{"hair/anlan", "hair/molv", "hair/shenzong"};
        facialEffects = new String[]{"facial/jingzhi"};
    }

    public BeautyController(final Context context) {
        this.effectManager = new EffectManager(context, new EffectResourceProvider(context), EffectLicenseProvider.getInstance(context));
        this.settingsManager = new ImageUtil();
        // Built before init, so intensity calls on an engine that failed to start find their keys.
        this.initEffectParams();

        // Init BEF Effect SDK.
        final int error = this.effectManager.init();
        // A non-zero code is also posted on the default EventBus as a FlaggedInt with flag true,
        // for subscribers that are not registered as the listener.
        if (error != 0) {
            EventBus.getDefault().post(new FlaggedInt(true, error));
        }
        if (this.faceListener != null) {
            this.faceListener.onInitError(error);
        }
        // On failure the constructor returns here, so faceTimer stays null.
        // release() checks faceTimer for null.
        if (error != 0) {
            Log.e(BeautyController.TAG, "mEffectManager.init() fail!! error code =" + error);
            return;
        }

        // Order: the default active set is pushed before face polling starts.
        this.updateActiveEffects();
        this.startFaceDetection();
    }

    /**
     * Several keys share one path with different effect names, such as the reshape_lite keys, and
     * type_temperature and type_saturation both use palette/color. setEffectIntensity ignores any
     * key that is not put here.
     */
    private void initEffectParams() {
        this.effectParams = new HashMap<>();

        // 美肤
        this.effectParams.put("type_smooth", new EffectParam("beauty_Android_lite", "smooth", 0.35f));
        this.effectParams.put("type_whiten", new EffectParam("beauty_Android_lite", "whiten", 0));
        this.effectParams.put("type_pink_whiten", new EffectParam("beauty_Android_fenbai_lite", "whiten", 0.2f));
        this.effectParams.put("type_cold_whiten", new EffectParam("beauty_Android_lengbai_lite", "whiten", 0f));
        this.effectParams.put("type_sharp", new EffectParam("beauty_Android_lite", "sharp", 0.00f));
        this.effectParams.put("type_clear", new EffectParam("beauty_Android_lite", "clear", 0f));

        // 美妆
        this.effectParams.put("type_makeup_blush", new EffectParam("blush/lite/richang", "Internal_Makeup_Blusher", 0.25f));
        this.effectParams.put("type_makeup_lip", new EffectParam("lip/lite/xiyouse", "Internal_Makeup_Lips", 0.2f));
        this.effectParams.put("type_makeup_eyeshadow", new EffectParam("eyeshadow/jiaotangzong", "Internal_Makeup_Eye", 0.22f));

        // 美型
        this.effectParams.put("type_face_nature", new EffectParam("reshape_nature", "Internal_Deform_Overall", 0.00f));
        this.effectParams.put("type_face_girl", new EffectParam("reshape_standard_girl", "Internal_Deform_Overall", 0.40f));
        this.effectParams.put("type_eye", new EffectParam("reshape_lite", "Internal_Deform_Eye", 0.20f));
        this.effectParams.put("type_jawbone", new EffectParam("reshape_lite", "Internal_Deform_Zoom_Jawbone", 0.30f));
        this.effectParams.put("type_chin", new EffectParam("reshape_lite", "Internal_Deform_Chin", 0.70f));
        this.effectParams.put("type_nose", new EffectParam("reshape_lite", "Internal_Deform_Nose", 0.70f));
        this.effectParams.put("type_mouth", new EffectParam("reshape_lite", "Internal_Deform_ZoomMouth", 0.50f));
        this.effectParams.put("type_whiten_teeth", new EffectParam("beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", 0.50f));
        this.effectParams.put("type_cut_face", new EffectParam("reshape_lite", "Internal_Deform_CutFace", 0.0f));
        this.effectParams.put("type_little_face", new EffectParam("reshape_lite", "Internal_Deform_Face", 0.0f));
        this.effectParams.put("type_v_face", new EffectParam("reshape_lite", "Internal_Deform_VFace", 0.0f));
        this.effectParams.put("type_forehead", new EffectParam("reshape_lite", "Internal_Deform_Forehead", 0.50f));

        // 调整
        this.effectParams.put("type_temperature", new EffectParam("palette/color", "Intensity_Temperature", 0.5f));
        this.effectParams.put("type_tone", new EffectParam("palette/light", "Intensity_Hue", 0.5f));
        this.effectParams.put("type_saturation", new EffectParam("palette/color", "Intensity_Saturation", 0.5f));
        this.effectParams.put("type_brightness", new EffectParam("palette/light", "Intensity_Light", 0.5f));
        this.effectParams.put("type_contrast", new EffectParam("palette/contrast", "Intensity_Contrast", 0.5f));
    }

    private void startFaceDetection() {
        this.faceTimer = new Timer();
        TimerTask faceTask = new TimerTask() {
            @Override
            public void run() {
                // With no listener the tick does nothing, not even the engine query.
                if (faceListener != null) {
                    final BefFaceInfo faceInfo;
                    // This lock makes the engine query and release's destroy exclusive; once
                    // released is true, no further query is made.
                    synchronized (BeautyController.this) {
                        if (released) return;
                        faceInfo = BeautyController.this.effectManager.getFaceDetectResult();
                    }
                    // A null result counts as zero faces. Otherwise the count is the length of
                    // getFace106s(); for example, two entries give onFaceCount(2).
                    if (faceInfo == null) {
                        faceListener.onFaceCount(0);
                    } else {
                        faceListener.onFaceCount(faceInfo.getFace106s().length);
                        LogUtils.e("FaceDetect:" + faceInfo.getFace106s().length);
                    }
                }
            }
        };
        // The first poll also waits 1000 ms. This schedule form is fixed-delay, so a slow run
        // pushes later runs back.
        this.faceTimer.schedule(faceTask, 1000L, 1000L); // 1 second interval
    }

    @Override
    public void setFilter(final String name) {
        this.effectManager.setFilter(name);
    }

    @Override
    public void applyStyle(final BeautyConfig beautyConfig) {
        // getName() is dereferenced with no null check. For example, "style_makeup_nature" adds
        // three makeup paths to activeEffects and then resends the whole list.
        if (beautyConfig.getName().equals("style_makeup_nature")) {
            // These paths stay in activeEffects until resetActiveEffects, because no other method
            // takes them out of the set.
            Collections.addAll(activeEffects, natureMakeupEffects);
            this.updateActiveEffects();
        } else if (beautyConfig.getName().equals("type_close")) {
            resetMakeup();
        } else {
            // Any other name is used as a style resource path. The nature makeup paths go to
            // removeComposeNodes and the style path goes to appendComposeNodes. The preset and
            // option values are then sent as "Filter_ALL" and "Makeup_ALL" on that path.
            this.effectManager.removeComposeNodes(natureMakeupEffects);
            this.effectManager.appendComposeNodes(new String[]{beautyConfig.getName()});
            this.effectManager.updateComposerNodeIntensity(beautyConfig.getName(), "Filter_ALL", beautyConfig.getPreset().getValue());
            this.effectManager.updateComposerNodeIntensity(beautyConfig.getName(), "Makeup_ALL", beautyConfig.getOption().getValue());
        }
    }

    @Override
    public void setEffectParam(final String path, final String name, final float value) {
        // There is no effectParams lookup and activeEffects is not changed; the caller supplies
        // the path and effect name directly.
        this.effectManager.updateComposerNodeIntensity(path, name, value);
    }

    @Override
    public void clearFilter() {
        // Passes null to setSticker, the same call setEffectStyle makes with a file name;
        // setFilter is not involved.
        this.effectManager.setSticker(null);
    }

    @Override
    public void resetMakeup () {
        // activeEffects is left as it is, so a later updateActiveEffects sends any nature paths it
        // still holds again.
        this.effectManager.removeComposeNodes(StyleMakeupRepo.styleKeys);
        this.effectManager.removeComposeNodes(natureMakeupEffects);
    }

    @Override
    public EffectManager getEffectManager() {
        return this.effectManager;
    }

    @Override
    public void setEffectStyle(final String fileName) {
        this.effectManager.setSticker(fileName);
    }

    @Override
    public ImageUtil getSettingsManager() {
        return this.settingsManager;
    }

    @Override
    public void setEffectIntensity(String paramKey, float value) {
        // An unknown key does nothing.
        EffectParam effectParam = effectParams.get(paramKey);
        if (effectParam != null) {
            // Palette paths are the only ones whose membership in activeEffects this method
            // changes; every other path just gets the new intensity.
            if (BeautyJson.isPaletteNode(effectParam.resourcePath)) {
                // 调整
                if (value == 0.5f) {
                    activeEffects.remove(effectParam.resourcePath);
                    this.effectManager.updateComposerNodeIntensity(effectParam.resourcePath, effectParam.effectName, value);
                } else {
                    activeEffects.add(effectParam.resourcePath);
                    this.effectManager.appendComposeNodes(new String[]{effectParam.resourcePath});
                    this.effectManager.updateComposerNodeIntensity(effectParam.resourcePath, effectParam.effectName, value);
                }
            } else {
                this.effectManager.updateComposerNodeIntensity(effectParam.resourcePath, effectParam.effectName, value);
            }
        }
    }

    @Override
    public void applyEffect(EffectNode node) {
        // The title is used as the node path and the description as the effect name. Hair nodes
        // are appended without an intensity, as in applyMakeup's hair case.
        this.effectManager.appendComposeNodes(new String[]{node.getTitle()});
        if (!node.getIconPath().equals("type_makeup_hair")) {
            this.effectManager.updateComposerNodeIntensity(node.getTitle(), node.getDescription(), node.getIntensity());
        }
    }

    @Override
    public void applyEffects(List<EffectNode> nodes) {
        // The names returned by BeautyJson.toNameArray go to removeComposeNodes, so the listed
        // nodes are removed, not appended; activeEffects is not changed.
        this.effectManager.removeComposeNodes(BeautyJson.toNameArray(nodes));
    }

    @Override
    public void setFaceListener(FaceListener listener) {
        // Takes effect on the next timer tick. null stops the callbacks but leaves the timer
        // running.
        this.faceListener = listener;
    }

    @Override
    public void applyMakeup(EffectNode effect) {
        // For each category, the whole category array is always passed to removeComposeNodes
        // first, even for the "_close" choice. A selection is applied only if its name is not the category's close
        // name and its title is non-empty. Unknown icon paths do nothing.
        switch (effect.getIconPath()) {
            case "type_makeup_hair":
                this.effectManager.removeComposeNodes(hairEffects);
                // Hair is the only category that appends its choice without sending an intensity.
                if (!effect.getName().equals("type_makeup_hair_close")) {
                    if (!TextUtils.isEmpty(effect.getTitle())) {
                        this.effectManager.appendComposeNodes(new String[]{effect.getTitle()});
                    }
                }
                break;
            case "type_makeup_lip":
                this.effectManager.removeComposeNodes(lipEffects);
                if (!effect.getName().equals("type_makeup_lip_close")) {
                    if (!TextUtils.isEmpty(effect.getTitle())) {
                        this.effectManager.appendComposeNodes(new String[]{effect.getTitle()});
                        this.effectManager.updateComposerNodeIntensity(effect.getTitle(), effect.getDescription(), effect.getIntensity());
                    }
                }
                break;
            case "type_makeup_blush":
                this.effectManager.removeComposeNodes(blushEffects);
                if (!effect.getName().equals("type_makeup_blush_close")) {
                    if (TextUtils.isEmpty(effect.getTitle())) {
                    } else {
                        this.effectManager.appendComposeNodes(new String[]{effect.getTitle()});
                        this.effectManager.updateComposerNodeIntensity(effect.getTitle(), effect.getDescription(), effect.getIntensity());
                    }
                }
                break;
            case "type_makeup_eyeshadow":
                this.effectManager.removeComposeNodes(eyeshadowEffects);
                if (!effect.getName().equals("type_makeup_eyeshadow_close")) {
                    if (TextUtils.isEmpty(effect.getTitle())) {
                    } else {
                        this.effectManager.appendComposeNodes(new String[]{effect.getTitle()});
                        this.effectManager.updateComposerNodeIntensity(effect.getTitle(), effect.getDescription(), effect.getIntensity());
                    }
                }
                break;
            case "type_makeup_pupil":
                this.effectManager.removeComposeNodes(pupilEffects);
                if (!effect.getName().equals("type_makeup_pupil_close")) {
                    if (TextUtils.isEmpty(effect.getTitle())) {
                    } else {
                        this.effectManager.appendComposeNodes(new String[]{effect.getTitle()});
                        this.effectManager.updateComposerNodeIntensity(effect.getTitle(), effect.getDescription(), effect.getIntensity());
                    }
                }
                break;
            case "type_makeup_facial":
                this.effectManager.removeComposeNodes(facialEffects);
                if (!effect.getName().equals("type_makeup_facial_close")) {
                    if (TextUtils.isEmpty(effect.getTitle())) {
                    } else {
                        this.effectManager.appendComposeNodes(new String[]{effect.getTitle()});
                        this.effectManager.updateComposerNodeIntensity(effect.getTitle(), effect.getDescription(), effect.getIntensity());
                    }
                }
                break;
        }
    }

    // region Reset
    @Override
    public void resetToDefaults() {
        // The list is reset and resent first. Then every key in effectParams gets its default
        // intensity, including palette keys whose paths are no longer in the list. HashMap
        // iteration gives these calls no fixed order.
        this.resetActiveEffects();
        this.updateActiveEffects();
        for (Map.Entry<String, EffectParam> entry : effectParams.entrySet()) {
            EffectParam effectParam = entry.getValue();
            this.effectManager.updateComposerNodeIntensity(effectParam.resourcePath, effectParam.effectName, effectParam.intensity);
        }
    }

    public void updateActiveEffects() {
        // Each call resends every path as one array in insertion order, not just the changes.
        this.effectManager.setComposeNodes(activeEffects.toArray(new String[0]));
    }

    @Override
    public void release() {
        // Null when init failed. Cancelling stops future ticks; a tick already running can still
        // reach its locked block, where released keeps it off the destroyed engine.
        if (faceTimer != null) faceTimer.cancel();

        synchronized (this) {
            released = true;
            this.effectManager.destroy();
        }
        this.settingsManager.release();
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    public void resetActiveEffects() {
        // Clearing first drops extra paths, such as palette or nature makeup ones, and re-adding
        // restores the defaultEffects order.
        activeEffects.clear();
        Collections.addAll(activeEffects, defaultEffects);
    }

    // endregion

    private static class EffectParam {
        /**
         * resourcePath is the compose node path and effectName the intensity key within it.
         * intensity is the default that resetToDefaults resends, and nothing in this class writes
         * it after construction.
         */
        public String resourcePath;
        public String effectName;
        public float intensity;

        public EffectParam(String resourcePath, String effectName, float intensity) {
            this.resourcePath = resourcePath;
            this.effectName = effectName;
            this.intensity = intensity;
        }
    }
}
