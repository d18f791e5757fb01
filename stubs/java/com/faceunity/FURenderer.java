// Stand-in for the FaceUnity beauty SDK wrapper (native, can't load on the JVM): keeps the chosen beauty levels, filter and effect,
// and hands frames back unprocessed (no face tracking here).
package com.faceunity;

import android.content.Context;

import com.faceunity.entity.Effect;

import java.util.HashMap;
import java.util.Map;

/**
 * Kept but never called, since nothing is tracked here; the SDK reports each change in tracking
 * status to this listener.
 */
public class FURenderer {
    private static boolean libInit;
    private static Effect currentEffect;

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    public interface OnBundleLoadCompleteListener {
        void onBundleLoadComplete(int what);
    }

    private final Map<String, Float> params = new HashMap<>();
    private final int maxFaces;
    private int inputOrientation;
    private int cameraFacing;
    private int trackOrientation;
    private int inputTextureType;
    private boolean beautificationOn;
    private String filterName;
    private Effect effect;
    private final OnTrackingStatusChangedListener trackingListener;

    public static boolean isLibInit() {
        return libInit;
    }

    /**
     * Only sets the flag; the real call sets up the native SDK.
     */
    public static void initFURenderer(Context context) {
        libInit = true;
    }

    public static void destroyLibData() {
        libInit = false;
    }

    FURenderer(Builder builder) {
        maxFaces = builder.maxFaces;
        inputOrientation = builder.inputOrientation;
        cameraFacing = builder.cameraFacing;
        beautificationOn = builder.needFaceBeauty;
        trackingListener = builder.trackingListener;
    }

    public static class Builder {
        private int maxFaces = 1;
        private int inputOrientation;
        private int cameraFacing;
        private boolean needFaceBeauty;
        private OnTrackingStatusChangedListener trackingListener;
        private OnBundleLoadCompleteListener bundleListener;

        public Builder(Context context) {
        }

        public Builder maxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public Builder inputImageOrientation(int orientation) {
            inputOrientation = orientation;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            cameraFacing = facing;
            return this;
        }

        public Builder setNeedFaceBeauty(boolean need) {
            needFaceBeauty = need;
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            trackingListener = listener;
            return this;
        }

        public Builder setOnBundleLoadCompleteListener(OnBundleLoadCompleteListener listener) {
            bundleListener = listener;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }

    public void onSurfaceCreated() {
    }

    public void onSurfaceDestroyed() {
    }

    /**
     * Returns the input texture id unchanged; the SDK's version returns the texture it drew the
     * effects into.
     */
    public int onDrawFrame(int texture, int width, int height) {
        return texture;
    }

    public int onDrawFrame(byte[] image, int texture, int width, int height) {
        return texture;
    }

    public void onCameraChange(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.inputOrientation = cameraOrientation;
    }

    public void onFilterNameSelected(String name) {
        filterName = name;
    }

    public void onFilterLevelSelected(float level) {
        params.put("filter_level", level);
    }

    public void onEffectSelected(Effect effect) {
        this.effect = effect;
        currentEffect = effect;
    }

    public void setTrackOrientation(int orientation) {
        trackOrientation = orientation;
    }

    public void setBeautificationOn(boolean on) {
        beautificationOn = on;
    }

    public void setInputTextureType(int type) {
        inputTextureType = type;
    }

    public void setInputOrientation(int orientation) {
        inputOrientation = orientation;
    }

    public void onEyeEnlargeSelected(float level) {
        params.put("eye_enlarging", level);
    }

    public void onEyeBrightSelected(float level) {
        params.put("eye_bright", level);
    }

    public void onToothWhitenSelected(float level) {
        params.put("tooth_whiten", level);
    }

    public void onRedLevelSelected(float level) {
        params.put("red_level", level);
    }

    public void onColorLevelSelected(float level) {
        params.put("color_level", level);
    }

    public void onBlurLevelSelected(float level) {
        params.put("blur_level", level);
    }

    public void onIntensityMouthSelected(float level) {
        params.put("intensity_mouth", level);
    }

    public void onIntensityNoseSelected(float level) {
        params.put("intensity_nose", level);
    }

    public void onIntensityForeheadSelected(float level) {
        params.put("intensity_forehead", level);
    }

    public void onIntensityChinSelected(float level) {
        params.put("intensity_chin", level);
    }

    public void onCheekThinningSelected(float level) {
        params.put("cheek_thinning", level);
    }

    public void onCheekNarrowSelected(float level) {
        params.put("cheek_narrow", level);
    }

    public void onCheekSmallSelected(float level) {
        params.put("cheek_small", level);
    }

    public void onCheekVSelected(float level) {
        params.put("cheek_v", level);
    }

    /**
     * The effect last selected on any renderer, or null.
     */
    public static Effect getCurrentEffect() {
        return currentEffect;
    }
}
