// Stand-in for the effectsar beauty engine (native, can't load on the JVM): init consults the licence and fails without one; the
// compose nodes, sticker, filter and intensities are kept; frames are not processed.
package com.effectsar.labcv.core.effect;

import android.content.Context;

import com.effectsar.labcv.core.license.EffectLicenseProvider;
import com.effectsar.labcv.effectsdk.BefFaceInfo;
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Nodes, intensities (keyed path/key), sticker and filter are only recorded, and only after init
 * passes the licence check; otherwise each returns -1. Frames are never rendered, and destroy
 * keeps sticker and filter.
 */
public class EffectManager {
    public static final int RESULT_OK = 0;
    public static final int RESULT_INVALID_LICENSE = -114;
    public static final int RESULT_NOT_INITIALIZED = -1;

    private final EffectResourceProvider resourceProvider;
    private final EffectLicenseProvider licenseProvider;
    private final Set<String> composeNodes = new LinkedHashSet<>();
    private final Map<String, Float> intensities = new HashMap<>();
    private String sticker;
    private String filter;
    private boolean initialized;

    public EffectManager(Context context, EffectResourceProvider resourceProvider, EffectLicenseProvider licenseProvider) {
        this.resourceProvider = resourceProvider;
        this.licenseProvider = licenseProvider;
    }

    public int init() {
        if (!licenseProvider.checkLicense()) {
            return RESULT_INVALID_LICENSE;
        }
        initialized = true;
        return RESULT_OK;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public BefFaceInfo getFaceDetectResult() {
        return initialized ? new BefFaceInfo(new BefFaceInfo.Face106[0]) : null;
    }

    public int setComposeNodes(String[] nodes) {
        if (!initialized) {
            return RESULT_NOT_INITIALIZED;
        }
        composeNodes.clear();
        composeNodes.addAll(Arrays.asList(nodes));
        return RESULT_OK;
    }

    public int appendComposeNodes(String[] nodes) {
        if (!initialized) {
            return RESULT_NOT_INITIALIZED;
        }
        composeNodes.addAll(Arrays.asList(nodes));
        return RESULT_OK;
    }

    public int removeComposeNodes(String[] nodes) {
        if (!initialized) {
            return RESULT_NOT_INITIALIZED;
        }
        composeNodes.removeAll(Arrays.asList(nodes));
        return RESULT_OK;
    }

    public int updateComposerNodeIntensity(String path, String key, float value) {
        if (!initialized) {
            return RESULT_NOT_INITIALIZED;
        }
        intensities.put(path + "/" + key, value);
        return RESULT_OK;
    }

    public int setSticker(String path) {
        if (!initialized) {
            return RESULT_NOT_INITIALIZED;
        }
        sticker = path;
        return RESULT_OK;
    }

    public int setFilter(String path) {
        if (!initialized) {
            return RESULT_NOT_INITIALIZED;
        }
        filter = path;
        return RESULT_OK;
    }

    public Set<String> getComposeNodes() {
        return composeNodes;
    }

    /** Draws srcTexture into dstTexture with the effects; here nothing is drawn and false says so. */
    public boolean process(int srcTexture, int dstTexture, int width, int height, EffectsSDKEffectConstants.Rotation rotation, long timestamp) {
        return false;
    }

    public void destroy() {
        initialized = false;
        composeNodes.clear();
        intensities.clear();
    }
}
