/*
 * Describes one beauty adjustment as a name key, a description resource id and a float level,
 * together with the default levels and the name keys that BeautyFilter matches against. A Beauty
 * built with the no-argument or two-argument constructor keeps level 0 until setLevel is called.
 */
package com.lorbevia.mango.filter;

public class Beauty {
    /**
     * Default levels that BeautyFilter.onReset pushes to the renderer; each lies between 0 and 1,
     * such as 0.75 for blur and color and 0.0 for chin and three of the cheek options.
     */
    public static final float DEFAULT_ENLARGE_EYES = 0.3f;
    public static final float DEFAULT_BRIGHT_EYES = 0.3f;
    public static final float DEFAULT_BEAUTY_TEETH = 0.3f;
    public static final float DEFAULT_THIN_NOSE = 0.1f;
    public static final float DEFAULT_RED = 0.5f;
    public static final float DEFAULT_COLOR = 0.75f;
    public static final float DEFAULT_BLUR = 0.75f;
    public static final float DEFAULT_MOUTH_SHAPE = 0.3f;
    public static final float DEFAULT_FOREHEAD = 0.3f;
    public static final float DEFAULT_CHIN = 0.0f;
    public static final float DEFAULT_CHEEK_THIN = 0.3f;
    public static final float DEFAULT_CHEEK_NARROW = 0.0f;
    public static final float DEFAULT_CHEEK_SMALL = 0.0f;
    public static final float DEFAULT_CHEEK_V = 0.0f;

    /**
     * Name keys: BeautyFilter.onBeautyChanged switches on these exact strings, so a name outside
     * this set changes no setting.
     */
    public static final String BLUR = "blur";
    public static final String RED = "red";
    public static final String COLOR = "color";

    public static final String ENLARGE_EYES = "enlarge_eyes";
    public static final String BRIGHT_EYES = "bright_eyes";
    public static final String BEAUTY_TEETH = "beauty_teeth";

    public static final String CHEEK_THIN = "cheek_thin";
    public static final String MOUTH_SHAPE = "mouth_shape";
    public static final String FOREHEAD = "forehead";
    public static final String THIN_NOSE = "thin_nose";
    public static final String CHEEK_NARROW = "cheek_narrow";
    public static final String CHEEK_SMALL = "cheek_small";
    public static final String CHEEK_V = "cheek_v";
    public static final String CHIN = "chin";

    private String mName;
    private int mDescId;
    /**
     * Strength handed unchanged to whichever renderer setter mName selects.
     */
    private float mLevel;

    public Beauty() {
    }

    public Beauty(String name, int descId) {
        this.mName = name;
        this.mDescId = descId;
    }

    public Beauty(String name, int descId, float level) {
        this.mName = name;
        this.mDescId = descId;
        this.mLevel = level;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getDescId() {
        return mDescId;
    }

    public void setDescId(int descId) {
        this.mDescId = descId;
    }

    public float getLevel() {
        return mLevel;
    }

    public void setLevel(float level) {
        this.mLevel = level;
    }
}
