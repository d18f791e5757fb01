package com.lorbevia.mango.entity;

/**
 * A beauty adjustment of the live camera: its key, the string resource of its name, and its level.
 */
public class BeautyItem {

    private final String key;
    private final int name;
    private float level;

    public BeautyItem(String key, int name, float level) {
        this.key = key;
        this.name = name;
        this.level = level;
    }

    public String getKey() {
        return key;
    }

    public int getName() {
        return name;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }
}
