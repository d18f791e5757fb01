/*
 * Describes one selectable sticker, identified by its key, with a label, an icon resource or a
 * path, and a position. equals and hashCode both use only the key, so two stickers with the same
 * key are equal whatever their label or position, and setKey changes that identity. createDefaults
 * builds the built-in list: a first entry with position 0 and two more whose position is 1.
 */
package com.lorbevia.beauty.entity;

import android.text.TextUtils;

import com.lorbevia.beauty.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Sticker {
    /**
     * Sets only the key, which is enough for equals and hashCode to match a full sticker with that
     * key.
     */
    public Sticker(String key) {
        this.key = key;
    }

    public static List<Sticker> createDefaults() {
        List<Sticker> defaultList = new ArrayList<>();
        defaultList.add(new Sticker("none", R.drawable.clear, "", 0));
        defaultList.add(new Sticker("black_cat", R.drawable.jianyaxiaoheimao, "stickers/stickers_black_cat"));
        defaultList.add(new Sticker("mask", R.drawable.woranlvfale, "stickers/stickers_mask"));
        return defaultList;
    }

    private String label;
    private String key;
    private String path;
    private int iconRes;
    private int type;
    private int position;

    public int getIconRes() {
        return iconRes;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || Sticker.class != object.getClass()) {
            return false;
        }
        Sticker sticker = (Sticker) object;
        return TextUtils.equals(key, sticker.getKey());
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

    /**
     * Position defaults to 1 when not given.
     */
    public Sticker(String label, int iconRes, String key) {
        this.label = label;
        this.iconRes = iconRes;
        this.key = key;
        this.position = 1;
    }

    public Sticker(String label, int iconRes, String key, int position) {
        this.label = label;
        this.iconRes = iconRes;
        this.key = key;
        this.position = position;
    }

    /**
     * Sets a path instead of an icon resource, so getIconRes gives 0.
     */
    public Sticker(String label, String path, String key, int position) {
        this.label = label;
        this.path = path;
        this.key = key;
        this.position = position;
    }
}
