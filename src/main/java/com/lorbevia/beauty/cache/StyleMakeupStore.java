/*
 * Keeps the style makeup preset list and the chosen entry, using the same "style_makeup" file and
 * keys as StyleMakeupRepo. buildItems appends seven entries to an instance list: close, natural,
 * then five styles. It reads their preset and option values with a 0.8f default and marks the
 * entry at the stored select index as selected. saveItem and saveSelectIndex persist changes, and
 * reset clears the file and the list before rebuilding.
 */
package com.lorbevia.beauty.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.beauty.R;
import com.lorbevia.beauty.entity.BeautyConfig;

import java.util.ArrayList;
import java.util.List;

public class StyleMakeupStore {
    private static SharedPreferences prefs;
    /**
     * The list is kept across calls, and buildItems adds to it rather than replacing it.
     */
    private List<BeautyConfig> items;

    public StyleMakeupStore(Context context) {
        prefs = context.getSharedPreferences("style_makeup", Context.MODE_PRIVATE);
        this.items = new ArrayList<>();
    }

    public float readFloat(String key) {
        return prefs.getFloat(key, 0.8f);
    }

    public int readSelectIndex() {
        // With nothing stored, index 1 is used, the "style_makeup_nature" entry, so a fresh list
        // opens with natural selected.
        return prefs.getInt("select_index", 1);
    }

    /**
     * Each call appends seven more entries to items; reset empties the list first, so after reset
     * it holds exactly seven.
     */
    public List<BeautyConfig> buildItems() {
        items.add(new BeautyConfig( "type_close",R.string.filter_clear, R.drawable.clear,
                new BeautyConfig.PresetValue("type_close", 0),
                new BeautyConfig.OptionValue("type_close", 0)
        ));
        items.add(new BeautyConfig( "style_makeup_nature",R.string.makeup_nature, R.drawable.icon_makeup_nature,
                new BeautyConfig.PresetValue("style_makeup_nature", 0),
                new BeautyConfig.OptionValue("style_makeup_nature", 0)
        ));

        items.add(new BeautyConfig( "style_makeup/naixiong",R.string.makeup_naixiong, R.drawable.icon_makeup_naixiong,
                new BeautyConfig.PresetValue("filter_naixiong", this.readFloat("filter_naixiong")),
                new BeautyConfig.OptionValue("makeup_naixiong", this.readFloat("makeup_naixiong"))
        ));
        items.add(new BeautyConfig( "style_makeup/fenxia",R.string.makeup_fenxia, R.drawable.icon_makeup_fenxia,
                new BeautyConfig.PresetValue("filter_fenxia",this.readFloat("filter_fenxia")
                ), new BeautyConfig.OptionValue("makeup_fenxia",this.readFloat("makeup_fenxia"))));
        items.add(new BeautyConfig( "style_makeup/insfeng2",R.string.makeup_ins, R.drawable.icon_makeup_insfeng,
                new BeautyConfig.PresetValue("filter_ins",this.readFloat("filter_ins")
                ), new BeautyConfig.OptionValue("makeup_ins",this.readFloat("makeup_ins"))));
        items.add(new BeautyConfig( "style_makeup/mitaofen3",R.string.makeup_mitaofen, R.drawable.icon_makeup_mitaofen3,
                new BeautyConfig.PresetValue("filter_mitao",this.readFloat("filter_mitao")
                ), new BeautyConfig.OptionValue("makeup_mitao",this.readFloat("makeup_mitao"))));
        items.add(new BeautyConfig( "style_makeup/tiansang",R.string.makeup_tiansang, R.drawable.icon_makeup_tiansang,
                new BeautyConfig.PresetValue("filter_tiansang",this.readFloat("filter_tiansang")
                ), new BeautyConfig.OptionValue("makeup_tiansang",this.readFloat("makeup_tiansang"))));
        // The index points into the order built above: 0 close, 1 natural, 2 to 6 the five styles.
        int index = this.readSelectIndex();
        items.get(index).setSelected(true);
        return items;
    }

    /**
     * Clearing the preferences also removes select_index, so the rebuilt list selects index 1
     * again and every style returns to 0.8f.
     */
    public List<BeautyConfig> reset() {
        prefs.edit().clear().apply();
        items.clear();
        return buildItems();
    }

    /**
     * Writes under the entry's own preset and option names, which are the keys buildItems reads,
     * so values survive the next build.
     */
    public void saveItem(BeautyConfig config) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(config.getPreset().getName(), config.getPreset().getValue());
        edit.putFloat(config.getOption().getName(), config.getOption().getValue());
        edit.apply();
    }

    /**
     * The stored value is read back by readSelectIndex and used directly as an index into the list
     * built by buildItems.
     */
    public void saveSelectIndex(int selectIndex) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt( "select_index", selectIndex);
        edit.apply();
    }
}
