/*
 * Wraps one FURenderer and turns the app's beauty, filter and effect choices into calls on it. The
 * constructor sets up the native library if it is not yet initialised and then builds the
 * renderer. init replays the saved beauty levels and the selected filter, and the drawing and
 * surface methods forward straight to the renderer. onReset and onPreview push fixed levels to the
 * same fourteen setters that onBeautyChanged picks among by name. destroy frees the library data
 * on a background thread and drops the renderer.
 */
package com.lorbevia.mango.filter;

import android.content.Context;

import com.faceunity.FURenderer;
import com.faceunity.entity.Effect;
import com.faceunity.entity.Filter;
import com.lorbevia.mango.data.repository.BeautyRepo;
import com.lorbevia.mango.data.repository.FilterRepo;
import com.lorbevia.mango.entity.BeautyItem;
import com.lorbevia.mango.util.ThreadManager;

public class BeautyFilter {
    /**
     * Camera facing values; CAMERA_FRONT is what the constructor hands to setCameraFacing.
     */
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;
    private final String TAG = "BeautyFilter";

    private FURenderer mFURenderer;

    /**
     * The shorter constructors chain down, passing null for the tracking listener and the
     * bundle-load listener.
     */
    public BeautyFilter(Context context, int inputOrientation) {
        this(context, inputOrientation, null);
    }

    public BeautyFilter(Context context, int inputOrientation, FURenderer.OnTrackingStatusChangedListener trackingListener) {
        this(context, inputOrientation, trackingListener, null);
    }

    public BeautyFilter(Context context, int inputOrientation, FURenderer.OnTrackingStatusChangedListener trackingListener, FURenderer.OnBundleLoadCompleteListener bundleListener) {
        // isLibInit is a static check, so only a BeautyFilter built while the library is
        // uninitialised sets it up; later instances reuse it.
        if (!FURenderer.isLibInit()) {
            FURenderer.initFURenderer(context);
        }

        // The renderer tracks up to two faces, starts with front-camera facing and face beauty
        // enabled, and accepts null listeners.
        mFURenderer = new FURenderer
            .Builder(context)
            .maxFaces(2)
            .inputImageOrientation(inputOrientation)
            .setCameraFacing(CAMERA_FRONT)
            .setNeedFaceBeauty(true)
            .setOnTrackingStatusChangedListener(trackingListener)
            .setOnBundleLoadCompleteListener(bundleListener)
            .build();
    }

    /**
     * Replays stored beauty state: each BeautyItem becomes a Beauty (its key as name, its name as
     * description id, its level) and goes through onBeautyChanged, so items whose key is not a
     * known name change nothing.
     */
    public void init() {
        for (BeautyItem b : new BeautyRepo().loadAll()) {
            onBeautyChanged(new Beauty(b.getKey(), b.getName(), b.getLevel()));
        }

        FilterRepo filterRepo = new FilterRepo();
        filterRepo.loadAll();
        // getSelectFilter is read on the same repo only after its loadAll call; a null result is
        // ignored by onFilterChanged.
        onFilterChanged(filterRepo.getSelectFilter());
    }

    /**
     * A null beauty is ignored, but a non-null one must carry a non-null name, because a switch on
     * a null String throws NullPointerException; for example, name "blur" with level 0.5 ends in
     * onBlurLevelSelected(0.5f).
     */
    public void onBeautyChanged(Beauty beauty) {
        if (beauty == null) {
            return;
        }

        String name = beauty.getName();
        float level = beauty.getLevel();
        switch (name) {
            case Beauty.ENLARGE_EYES:
                mFURenderer.onEyeEnlargeSelected(level);
                break;
            case Beauty.BRIGHT_EYES:
                mFURenderer.onEyeBrightSelected(level);
                break;
            case Beauty.BEAUTY_TEETH:
                mFURenderer.onToothWhitenSelected(level);
                break;
            case Beauty.RED:
                mFURenderer.onRedLevelSelected(level);
                break;
            case Beauty.COLOR:
                mFURenderer.onColorLevelSelected(level);
                break;
            case Beauty.BLUR:
                mFURenderer.onBlurLevelSelected(level);
                break;
            case Beauty.MOUTH_SHAPE:
                mFURenderer.onIntensityMouthSelected(level);
                break;
            case Beauty.THIN_NOSE:
                mFURenderer.onIntensityNoseSelected(level);
                break;
            case Beauty.FOREHEAD:
                mFURenderer.onIntensityForeheadSelected(level);
                break;
            case Beauty.CHIN:
                mFURenderer.onIntensityChinSelected(level);
                break;
            case Beauty.CHEEK_THIN:
                mFURenderer.onCheekThinningSelected(level);
                break;
            case Beauty.CHEEK_NARROW:
                mFURenderer.onCheekNarrowSelected(level);
                break;
            case Beauty.CHEEK_SMALL:
                mFURenderer.onCheekSmallSelected(level);
                break;
            case Beauty.CHEEK_V:
                mFURenderer.onCheekVSelected(level);
                break;
        }
    }

    /**
     * Both overloads return the texture id FURenderer produces from the input texture of size w by
     * h; the second also passes the frame's byte array.
     */
    public int onDrawFrame(int tex, int w, int h) {
        int fuTex = mFURenderer.onDrawFrame(tex, w, h);
        return fuTex;
    }

    public int onDrawFrame(byte[] img, int tex, int w, int h) {
        int fuTex = mFURenderer.onDrawFrame(img, tex, w, h);
        return fuTex;
    }

    public void onSurfaceCreated() {
        mFURenderer.onSurfaceCreated();
    }

    public void onSurfaceDestroyed() {
        // The null check lets this run even after destroy has cleared the renderer.
        if (mFURenderer != null) {
            mFURenderer.onSurfaceDestroyed();
        }
    }

    public void onCameraChange(int frontCameraType, int cameraOrientation) {
        mFURenderer.onCameraChange(frontCameraType, cameraOrientation);
    }

    public void onFilterChanged(Filter filter) {
        // A null filter leaves the current filter; otherwise name is set before level.
        if (filter != null) {
            mFURenderer.onFilterNameSelected(filter.getName());
            mFURenderer.onFilterLevelSelected(filter.getLevel());
        }
    }

    public void onEffectSelected(Effect effect) {
        if (effect != null) {
            mFURenderer.onEffectSelected(effect);
        }
    }

    public void setTrackOrientation(int orientation) {
        if (mFURenderer != null) {
            mFURenderer.setTrackOrientation(orientation);
        }
    }

    public void setBeautificationOn(boolean on) {
        mFURenderer.setBeautificationOn(on);
    }

    public void setInputTextureType(int type) {
        mFURenderer.setInputTextureType(type);
    }

    public void setInputOrientation(int orientation) {
        mFURenderer.setInputOrientation(orientation);
    }

    /**
     * Example: blur goes to 0.75, the nose setting to 0.1 and chin to 0.0.
     */
    public void onReset() {
        mFURenderer.onEyeEnlargeSelected(Beauty.DEFAULT_ENLARGE_EYES);
        mFURenderer.onEyeBrightSelected(Beauty.DEFAULT_BRIGHT_EYES);
        mFURenderer.onToothWhitenSelected(Beauty.DEFAULT_BEAUTY_TEETH);
        mFURenderer.onRedLevelSelected(Beauty.DEFAULT_RED);
        mFURenderer.onColorLevelSelected(Beauty.DEFAULT_COLOR);
        mFURenderer.onBlurLevelSelected(Beauty.DEFAULT_BLUR);
        mFURenderer.onIntensityMouthSelected(Beauty.DEFAULT_MOUTH_SHAPE);
        mFURenderer.onIntensityNoseSelected(Beauty.DEFAULT_THIN_NOSE);
        mFURenderer.onIntensityForeheadSelected(Beauty.DEFAULT_FOREHEAD);
        mFURenderer.onIntensityChinSelected(Beauty.DEFAULT_CHIN);
        mFURenderer.onCheekThinningSelected(Beauty.DEFAULT_CHEEK_THIN);
        mFURenderer.onCheekNarrowSelected(Beauty.DEFAULT_CHEEK_NARROW);
        mFURenderer.onCheekSmallSelected(Beauty.DEFAULT_CHEEK_SMALL);
        mFURenderer.onCheekVSelected(Beauty.DEFAULT_CHEEK_V);
    }

    // Turns every beauty option off
    public void onPreview() {
        // The same fourteen setters as onReset, each given this single zero level.
        float level = 0;
        mFURenderer.onEyeEnlargeSelected(level);
        mFURenderer.onEyeBrightSelected(level);
        mFURenderer.onToothWhitenSelected(level);
        mFURenderer.onRedLevelSelected(level);
        mFURenderer.onColorLevelSelected(level);
        mFURenderer.onBlurLevelSelected(level);
        mFURenderer.onIntensityMouthSelected(level);
        mFURenderer.onIntensityNoseSelected(level);
        mFURenderer.onIntensityForeheadSelected(level);
        mFURenderer.onIntensityChinSelected(level);
        mFURenderer.onCheekThinningSelected(level);
        mFURenderer.onCheekNarrowSelected(level);
        mFURenderer.onCheekSmallSelected(level);
        mFURenderer.onCheekVSelected(level);
    }

    public void destroy() {
        try {
            // The static library state is checked, not this instance; the freeing runs on
            // ThreadManager's async executor, so destroy returns before it finishes.
            if (FURenderer.isLibInit()) {
                ThreadManager.getInstance().executeAsync(new Runnable() {
                    @Override
                    public void run() {
                        FURenderer.destroyLibData();
                    }
                });
            }

            // Afterwards only onSurfaceDestroyed and setTrackOrientation become no-ops; the other
            // forwarding methods dereference mFURenderer directly and must not be called.
            if (mFURenderer != null) {
                mFURenderer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
