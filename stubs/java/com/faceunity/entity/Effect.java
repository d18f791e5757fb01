// Stand-in for the FaceUnity beauty SDK wrapper (native, can't load on the JVM): a sticker or effect bundle.
package com.faceunity.entity;

public class Effect {
    private final String bundleName;
    private final int iconId;
    private String bundlePath;
    private final int maxFace;
    private final int type;
    private final int descId;
    private String iconUrl;
    private String description;
    private int state = 1;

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

    /**
     * An effect the server offers: state 2 to download from bundlePath, 3 downloaded to it, 4
     * downloading; one built from a bundle the app carries is state 1.
     */
    public Effect(String bundleName, String bundlePath, String iconUrl, String description, int state, int type, int maxFace) {
        this(bundleName, 0, bundlePath, maxFace, type, 0);
        this.iconUrl = iconUrl;
        this.description = description;
        this.state = state;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
