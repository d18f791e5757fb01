// Stand-in for the FaceUnity beauty SDK wrapper (native, can't load on the JVM): a colour filter with its level.
package com.faceunity.entity;

public class Filter {
    private final String name;
    private final int descRes;
    private final int iconRes;
    private float level;
    private boolean selected;

    public Filter(String name, int descRes, int iconRes, float level) {
        this.name = name;
        this.descRes = descRes;
        this.iconRes = iconRes;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
