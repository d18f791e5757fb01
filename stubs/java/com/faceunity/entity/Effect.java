// Stand-in for the FaceUnity beauty SDK wrapper (native, can't load on the JVM): a sticker or effect bundle.
package com.faceunity.entity;

public class Effect {
    private final String bundleName;
    private final int iconId;
    private final String bundlePath;
    private final int maxFace;
    private final int type;
    private final int descId;

    public Effect(String bundleName, int iconId, String bundlePath, int maxFace, int type, int descId) {
        this.bundleName = bundleName;
        this.iconId = iconId;
        this.bundlePath = bundlePath;
        this.maxFace = maxFace;
        this.type = type;
        this.descId = descId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public int getIconId() {
        return iconId;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public int getType() {
        return type;
    }

    public int getDescId() {
        return descId;
    }
}
