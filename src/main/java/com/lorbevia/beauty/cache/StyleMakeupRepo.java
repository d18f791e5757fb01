/*
 * Builds the list of style makeup presets: a close entry, a natural entry, then five styles. Each
 * of the five styles carries a preset value and an option value read from the "style_makeup"
 * preferences, with a default of 0.8f. saveItem persists both values under their own keys, and
 * reset clears the file before rebuilding.
 */
package com.lorbevia.beauty.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.beauty.R;
import com.lorbevia.beauty.entity.BeautyConfig;

import java.util.ArrayList;
import java.util.List;

public class StyleMakeupRepo {
    /**
     * These five names match the names of the five styled entries that buildItems creates, in the
     * same order.
     */
    public static String [] styleKeys = {"style_makeup/naixiong", "style_makeup/fenxia", "style_makeup/insfeng2","style_makeup/mitaofen3","style_makeup/tiansang"};
    /**
     * The field is static, so it is shared by every instance and points at whichever context
     * constructed the latest one.
     */
    private static SharedPreferences prefs;

    public StyleMakeupRepo(Context context) {
        prefs = context.getSharedPreferences("style_makeup", Context.MODE_PRIVATE);
    }

    /**
     * Every key without a stored value reads as 0.8f, so a fresh install shows each style at 0.8.
     */
    public float readFloat(String key) {
        return prefs.getFloat(key, 0.8f);
    }

    public List<BeautyConfig> buildItems() {
        List<BeautyConfig> res = new ArrayList<>();
        // The close and natural entries use fixed zero values and read nothing from storage.
        res.add(new BeautyConfig( "type_close",R.string.makeup_disbale, R.drawable.clear,
                new BeautyConfig.PresetValue("type_close", 0),
                new BeautyConfig.OptionValue("type_close", 0)
        ));
        res.add(new BeautyConfig( "style_makeup_nature",R.string.makeup_nature, R.drawable.icon_makeup_nature,
                new BeautyConfig.PresetValue("style_makeup_nature", 0),
                new BeautyConfig.OptionValue("style_makeup_nature", 0)
        ));

        // Filter and makeup strengths use separate keys, "filter_naixiong" and "makeup_naixiong",
        // so each is saved and restored on its own.
        res.add(new BeautyConfig( "style_makeup/naixiong",R.string.makeup_naixiong, R.drawable.icon_makeup_naixiong,
                new BeautyConfig.PresetValue("filter_naixiong",this.readFloat("filter_naixiong")
                ), new BeautyConfig.OptionValue("makeup_naixiong",this.readFloat("makeup_naixiong"))));
        res.add(new BeautyConfig( "style_makeup/fenxia",R.string.makeup_fenxia, R.drawable.icon_makeup_fenxia,
                new BeautyConfig.PresetValue("filter_fenxia",this.readFloat("filter_fenxia")
                ), new BeautyConfig.OptionValue("makeup_fenxia",this.readFloat("makeup_fenxia"))));
        res.add(new BeautyConfig( "style_makeup/insfeng2",R.string.makeup_ins, R.drawable.icon_makeup_insfeng,
                new BeautyConfig.PresetValue("filter_ins",this.readFloat("filter_ins")
                ), new BeautyConfig.OptionValue("makeup_ins",this.readFloat("makeup_ins"))));
        res.add(new BeautyConfig( "style_makeup/mitaofen3",R.string.makeup_mitaofen, R.drawable.icon_makeup_mitaofen3,
                new BeautyConfig.PresetValue("filter_mitao",this.readFloat("filter_mitao")
                ), new BeautyConfig.OptionValue("makeup_mitao",this.readFloat("makeup_mitao"))));
        res.add(new BeautyConfig( "style_makeup/tiansang",R.string.makeup_tiansang, R.drawable.icon_makeup_tiansang,
                new BeautyConfig.PresetValue("filter_tiansang",this.readFloat("filter_tiansang")
                ), new BeautyConfig.OptionValue("makeup_tiansang",this.readFloat("makeup_tiansang"))));
        return res;
    }

    /**
     * The same "style_makeup" file backs StyleMakeupStore, so clearing it here also drops that
     * class's values and its select_index.
     */
    public List<BeautyConfig> reset() {
        prefs.edit().clear().apply();
        return buildItems();
    }

    /**
     * Both puts go into one editor and are applied together, so the two values for an entry are
     * written as a unit.
     */
    public void saveItem(BeautyConfig item) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(item.getPreset().getName(), item.getPreset().getValue());
        edit.putFloat(item.getOption().getName(), item.getOption().getValue());
        edit.apply();
    }
}
