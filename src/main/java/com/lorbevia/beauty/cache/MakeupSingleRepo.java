/*
 * Builds the tree of single-makeup options: six groups (lip, blush, eye shadow, pupil, hair,
 * facial), each starting with a disable toggle followed by its variants. Per-variant intensity is
 * kept in a private SharedPreferences file. buildDefaults creates each child list and hands it to
 * createGroupItem, which enables one child by a stored index and stamps group data onto every
 * child. Float variants read their intensity under their own name, falling back to a per-group
 * default; saveItem writes that key back, and reset wipes the file before rebuilding.
 */
package com.lorbevia.beauty.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.beauty.R;
import com.lorbevia.beauty.entity.EffectNode;

import java.util.ArrayList;
import java.util.List;

public class MakeupSingleRepo {

    /**
     * Holds intensities keyed by variant name, for example "type_makeup_lip_first"; group
     * selection indexes are not kept here.
     */
    private final SharedPreferences prefs;

    /**
     * Opens the app-private "makeup_single_repo" file; every read and write in this class goes
     * through it.
     */
    public MakeupSingleRepo(Context context) {
        prefs = context.getSharedPreferences("makeup_single_repo", Context.MODE_PRIVATE);
    }

    /**
     * The children must be fully built before this call, because selection and stamping both
     * iterate the list that is then attached to the group node.
     */
    private EffectNode createGroupItem(String name, int title, int icon, List<EffectNode> children, String desc) {
        EffectNode item = new EffectNode(name, title, icon, name);
        selectByName(children, name);
        applyToItems(children, title, name, desc);
        item.setChildren(children);
        return item;
    }

    /**
     * The stored value under name wins over def, so a saved 0.5f for "type_makeup_blush_first"
     * replaces its 0.25f default on the next build.
     */
    private EffectNode createFloatItem(String name, int title, float def,int icon, String desc) {
        return new EffectNode(name, title, readFloat(name, def), icon, desc);
    }

    /**
     * The asset path goes in through setTitle, and no stored intensity is read, so these variants
     * never pick up saved values.
     */
    private EffectNode createNamedItem(String name, int title,int icon, String path) {
        EffectNode res = new EffectNode(name, title, icon);
        res.setTitle(path);
        return res;
    }

    /**
     * The boolean is passed straight to the node and is not persisted by this class.
     */
    private EffectNode createToggleItem(String name, int key, int icon, boolean def) {
        return new EffectNode(name, key, icon, def);
    }

    private float readFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    /**
     * Gives every child the group's title resource as sort order, the group name as icon path and
     * the group description, overwriting whatever the child had.
     */
    private void applyToItems(List<EffectNode> list, int sort, String icon, String desc) {
        for (EffectNode effectNode : list) {
            effectNode.setSortOrder(sort);
            effectNode.setIconPath(icon);
            effectNode.setDescription(desc);
        }
    }

    // Enables the stored choice of the group, falling back to the first entry when out of range.
    private void selectByName(List<EffectNode> list, String key) {
        // The index comes from BeautyPrefs2 under the group name, not from prefs, so reset here
        // does not clear it.
        int index = BeautyPrefs2.readInt(key);
        // A missing or stale index, such as 4 in the three-entry pupil list, falls back to 0, the
        // disable toggle.
        if (index < 0 || index >= list.size()) {
            index = 0;
        }
        list.get(index).setEnabled(true);
    }

    /**
     * Each call builds new nodes and reads intensities fresh, so callers get no shared instances
     * between calls.
     */
    public List<EffectNode> buildDefaults() {
        List<EffectNode> res = new ArrayList<>();
        List<EffectNode> lip = new ArrayList<>();
        lip.add(createToggleItem("type_makeup_lip_close", R.string.makeup_disbale,R.drawable.ic_beauty_disable, true));
        lip.add(createFloatItem("type_makeup_lip_first", R.string.makeup_lip_shanhuse, 0.2f,R.drawable.ic_makeup_single_lip, "lip/lite/shanhuse"));
        lip.add(createFloatItem("type_makeup_lip_second", R.string.makeup_lip_xiyouse, 0.2f,R.drawable.ic_makeup_single_lip, "lip/lite/xiyouse"));
        lip.add(createFloatItem("type_makeup_lip_third", R.string.makeup_pink, 0.2f,R.drawable.ic_makeup_single_lip, "lip/lite/shaonvfen"));
        lip.add(createFloatItem("type_makeup_lip_four", R.string.makeup_lip_xiguahong, 0.2f,R.drawable.ic_makeup_single_lip, "lip/lite/xiguahong"));
        res.add(createGroupItem("type_makeup_lip", R.string.makeup_lip, R.drawable.ic_makeup_single_lip, lip, "Internal_Makeup_Lips"));

        List<EffectNode> blush = new ArrayList<>();
        blush.add(createToggleItem("type_makeup_blush_close", R.string.makeup_disbale,R.drawable.ic_beauty_disable, true));
        blush.add(createFloatItem("type_makeup_blush_first", R.string.makeup_blush_richang, 0.25f,R.drawable.ic_makeup_single_blush, "blush/lite/richang"));
        blush.add(createFloatItem("type_makeup_blush_second", R.string.makeup_blush_mitao, 0.25f,R.drawable.ic_makeup_single_blush, "blush/lite/mitao"));
        blush.add(createFloatItem("type_makeup_blush_third", R.string.makeup_blush_qiaopi, 0.25f,R.drawable.ic_makeup_single_blush, "blush/lite/qiaopi"));
        res.add(createGroupItem("type_makeup_blush", R.string.makeup_blush, R.drawable.ic_makeup_single_blush, blush, "Internal_Makeup_Blusher"));

        List<EffectNode> eyeShadow = new ArrayList<>();
        eyeShadow.add(createToggleItem("type_makeup_eyeshadow_close", R.string.makeup_disbale,R.drawable.ic_beauty_disable, true));
        eyeShadow.add(createFloatItem("type_makeup_eyeshadow_first", R.string.makeup_eyeshadow_naichase, 0.22f,R.drawable.ic_makeup_single_eyeshadow, "eyeshadow/naichase"));
        eyeShadow.add(createFloatItem("type_makeup_eyeshadow_second", R.string.makeup_orange, 0.22f,R.drawable.ic_makeup_single_eyeshadow, "eyeshadow/yuanqiju"));
        eyeShadow.add(createFloatItem("type_makeup_eyeshadow_third", R.string.makeup_pink, 0.22f,R.drawable.ic_makeup_single_eyeshadow, "eyeshadow/shaonvfen"));
        eyeShadow.add(createFloatItem("type_makeup_eyeshadow_four", R.string.makeup_eyeshadow_wanxiahong, 0.22f,R.drawable.ic_makeup_single_eyeshadow, "eyeshadow/wanxiahong"));
        res.add(createGroupItem("type_makeup_eyeshadow", R.string.makeup_eyeshadow, R.drawable.ic_makeup_single_eyeshadow, eyeShadow, "Internal_Makeup_Eye"));

        List<EffectNode> pupil = new ArrayList<>();
        pupil.add(createToggleItem("type_makeup_pupil_close", R.string.makeup_disbale,R.drawable.ic_beauty_disable, true));
        pupil.add(createFloatItem("type_makeup_pupil_first", R.string.makeup_pupil_xingkonglan, 0.2f,R.drawable.ic_makeup_single_pupil, "pupil/xingkonglan"));
        pupil.add(createFloatItem("type_makeup_pupil_second", R.string.makeup_pupil_chujianhui, 0.2f,R.drawable.ic_makeup_single_pupil, "pupil/chujianhui"));
        res.add(createGroupItem("type_makeup_pupil", R.string.makeup_pupil, R.drawable.ic_makeup_single_pupil, pupil, "Internal_Makeup_Pupil"));

        List<EffectNode> hair = new ArrayList<>();
        hair.add(createToggleItem("type_makeup_hair_close", R.string.makeup_disbale,R.drawable.ic_beauty_disable, true));
        // Hair variants are built with createNamedItem, so saveItem values for them are not read
        // back here.
        hair.add(createNamedItem("type_makeup_hair_first", R.string.makeup_blue,R.drawable.ic_makeup_single_hair, "hair/anlan"));
        hair.add(createNamedItem("type_makeup_hair_second", R.string.makeup_hair_molv,R.drawable.ic_makeup_single_hair, "hair/molv"));
        hair.add(createNamedItem("type_makeup_hair_third", R.string.makeup_orange,R.drawable.ic_makeup_single_hair, "hair/shenzong"));
        res.add(createGroupItem("type_makeup_hair", R.string.makeup_hair, R.drawable.ic_makeup_single_hair, hair, ""));

        List<EffectNode> facial = new ArrayList<>();
        facial.add(createToggleItem("type_makeup_facial_close", R.string.makeup_disbale,R.drawable.ic_beauty_disable, true));
        facial.add(createFloatItem("type_makeup_facial_first", R.string.makeup_facial, 0.2f,R.drawable.ic_makeup_single_facial, "facial/jingzhi"));
        res.add(createGroupItem("type_makeup_facial", R.string.makeup_facial_jingzhi, R.drawable.ic_makeup_single_facial, facial, "Internal_Makeup_Facial"));
        return res;
    }

    /**
     * Only intensities are cleared; the rebuilt list falls back to the hard-coded defaults such as
     * 0.2f for lips.
     */
    public List<EffectNode> reset() {
        prefs.edit().clear().apply();
        return buildDefaults();
    }

    /**
     * Keyed by node name, which matches the key createFloatItem reads, so the value returns on the
     * next buildDefaults.
     */
    public void saveItem(EffectNode item) {
        prefs.edit().putFloat(item.getName(), item.getIntensity()).apply();
    }
}
