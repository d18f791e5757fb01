/*
 * Lists the selectable sticker effects, each with a name, icon, bundle path, face count, type and
 * description id, and builds Effect objects from them. getEffectsByEffectType filters by type and
 * may prepend the EffectNone entry, while getEffectsByTogether returns all constants unfiltered.
 */
package com.lorbevia.mango.filter;

import com.faceunity.entity.Effect;
import com.lorbevia.mango.R;

import java.util.ArrayList;

public enum EffectEnum {
    EffectNone("none", R.drawable.ic_delete_all, "", 1, 0, 0),

    Effect_cat_sparks("cat_sparks", R.drawable.ic_fu_cat_sparks, "effect/CatSparks.bundle", 2, 1, 0),

    Effect_chalk_cat("chalk_cat", R.drawable.ic_fu_chalk_cat, "effect/ChalkCat.bundle", 2, 1, 0),

    Effect_happy_rabbi("happy_rabbi", R.drawable.ic_fu_happy_rabbi, "effect/HappyRabbi.bundle", 2, 1, 0);

    private String bundleName;
    private int iconId;
    private String bundlePath;
    private int maxFace;
    private int type;
    private int descId;

    EffectEnum(String bundleName, int iconId, String bundlePath, int maxFace, int type, int descId) {
        this.bundleName = bundleName;
        this.iconId = iconId;
        this.bundlePath = bundlePath;
        this.maxFace = maxFace;
        this.type = type;
        this.descId = descId;
    }

    public Effect effect() {
        // Each call builds a new Effect, so callers never share instances.
        return new Effect(bundleName, iconId, bundlePath, maxFace, type, descId);
    }

    /**
     * Example: type 1 gives [none, cat_sparks, chalk_cat, happy_rabbi]; the capacity of
     * values.length + 1 leaves room for the prepended entry.
     */
    public static ArrayList<Effect> getEffectsByEffectType(int type) {
        EffectEnum[] values = EffectEnum.values();
        ArrayList<Effect> effects = new ArrayList<>(values.length + 1);

        // Type 13 lists get no "none" entry
        if (type != 13) {
            effects.add(EffectNone.effect());
        }

        for (EffectEnum effectEnum : values) {
            if (effectEnum.type == type) {
                effects.add(effectEnum.effect());
            }
        }

        return effects;
    }

    /**
     * Returns every constant in declaration order, EffectNone first, with no type filtering.
     */
    public static ArrayList<Effect> getEffectsByTogether() {
        EffectEnum[] values = EffectEnum.values();
        ArrayList<Effect> effects = new ArrayList<>(values.length);

        for (EffectEnum effectEnum : values) {
            effects.add(effectEnum.effect());
        }

        return effects;
    }
}
