/*
 * Declares the calls a caller uses to drive the beauty engine: filters, styles, makeup, per-effect
 * intensities, resets, release and an enable switch. BeautyController implements it, and
 * FaceListener carries face counts and the engine's start error code back to the caller.
 */
package com.lorbevia.beauty;

import com.lorbevia.beauty.entity.BeautyConfig;
import com.lorbevia.beauty.entity.EffectNode;

import java.util.List;

public interface BeautyControl {

    void setFilter(String name);
    void applyStyle(BeautyConfig config);
    void setEffectParam(String resource, String name, float value);
    void clearFilter();
    void resetMakeup();
    com.effectsar.labcv.core.effect.EffectManager getEffectManager();
    void setEffectStyle(String path);
    com.effectsar.labcv.core.util.ImageUtil getSettingsManager();
    void setEffectIntensity(String name, float value);
    void applyEffect(EffectNode node);
    void applyEffects(List<EffectNode> nodes);
    void setFaceListener(FaceListener listener);
    void applyMakeup(EffectNode selectedMakeup);
    void resetToDefaults();
    void release();
    void setEnabled(boolean enable);

    /**
     * In BeautyController, onFaceCount is called from the face-polling Timer thread, not the
     * thread that set the listener.
     */
    interface FaceListener {
        void onFaceCount(int count);
        void onInitError(int errorCode);
    }
}
