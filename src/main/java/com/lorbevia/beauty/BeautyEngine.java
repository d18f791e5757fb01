/*
 * Drives a BeautyControl effect backend from stored beauty settings. On construction it builds a
 * BeautyController, then replays three things onto it: saved per-item intensities, the chosen
 * style makeup and the active single makeup items. The public methods pass UI choices (stickers,
 * item intensities, styles, resource files) on to the controller. The effect field is the shared
 * state: destroy releases it and sets it to null. getFilterHandle, getEffectHandle, setListener
 * and applyAllItems do not check that field, so they must run before destroy.
 */
package com.lorbevia.beauty;

import android.content.Context;
import android.text.TextUtils;

import com.lorbevia.beauty.cache.BeautyPrefs;
import com.lorbevia.beauty.cache.BeautyPrefs2;
import com.lorbevia.beauty.cache.MakeupSingleRepo;
import com.lorbevia.beauty.cache.StyleMakeupRepo;
import com.lorbevia.beauty.entity.BeautyConfig;
import com.lorbevia.beauty.entity.BeautyType;
import com.lorbevia.beauty.entity.EffectNode;
import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.beauty.assets.BeautyJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 美颜效果控制器
 */
public class BeautyEngine {
    private BeautyControl effect;
    private BeautyPrefs itemStore;
    private StyleMakeupRepo typeStore;
    private MakeupSingleRepo styleStore;

    public BeautyEngine(Context context) {
        // Created before init because init immediately pushes stored values into it.
        effect = new BeautyController(context);
        init(context);
    }

    private void init(Context context) {
        // 应用已经保存的美颜列表
        itemStore = new BeautyPrefs(context);
        typeStore = new StyleMakeupRepo(context);
        styleStore = new MakeupSingleRepo(context);

        // Saved item intensities go first. applyMakeupStyle may replay them again for the nature
        // style, and applyAllItems runs last.
        List<EffectNode> beautyItems = itemStore.getBeautyItems();
        for (EffectNode beautyNode : beautyItems) {
            applyItem(beautyNode);
        }

        applyMakeupStyle();
        applyAllItems();
    }

    /**
     * 重新设置美颜列表
     * 切换美妆模式时需要重新设置下美颜值
     */
    private void reapplyItems() {
        List<EffectNode> beautyItems = itemStore.getBeautyItems();
        for (EffectNode beautyNode : beautyItems) {
            applyItem(beautyNode);
        }
    }

    public void start() {
        if (effect != null) {
            effect.clearFilter();
        }
    }

    /**
     * 应用单项风格美妆
     */
    public void applyStyleFilters() {
        if (effect != null) {
            effect.applyEffects(styleStore.buildDefaults());
        }
    }

    public void stop() {
        if (effect != null) {
            effect.resetMakeup();
        }
    }

    /**
     * 应用贴纸
     */
    public void applyOption(Sticker result) {
        if (effect == null || result == null) {
            return;
        }
        // Type 3 paths go to setFilter. Every other type, including 0, is applied with
        // setEffectStyle.
        if (result.getType() == 3) {
            effect.setFilter(result.getPath());
        } else {
            effect.setEffectStyle(result.getPath());
        }
    }

    /**
     * 应用美颜效果
     */
    public void applyItem(EffectNode beautyNode) {
        if (effect == null) {
            return;
        }
        if (beautyNode == null) return;
        String name = beautyNode.getName();
        float value = beautyNode.getIntensity();
        effect.setEffectIntensity(name, value);
    }

    public com.effectsar.labcv.core.effect.EffectManager getFilterHandle() {
        return effect.getEffectManager();
    }

    public com.effectsar.labcv.core.util.ImageUtil getEffectHandle() {
        return effect.getSettingsManager();
    }

    /**
     * 应用微整形等文件
     */
    public void applyItemResource(EffectNode beautyNode) {
        if (effect == null) {
            return;
        }
        if (beautyNode == null) return;
        // The title is used as the resource path and the description as the asset name. If either
        // is null or empty, the call is skipped.
        String path = beautyNode.getTitle();
        String assetsName = beautyNode.getDescription();
        float value = beautyNode.getIntensity();
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(assetsName)) {
            effect.setEffectParam(path, assetsName, value);
        }
    }

    /**
     * 应用美颜模式
     */
    public void applyStyle(BeautyConfig styleNode) {

        if (effect == null || styleNode == null) {
            return;
        }
        effect.applyStyle(styleNode);
        // Saved intensities are reapplied after the style, so they are the last values set.
        // getName must not return null here.
        if (styleNode.getName().equals("type_close")
                || styleNode.getName().equals("style_makeup_nature")) {
            reapplyItems();
        }
    }

    /**
     * 更新美颜效果
     */
    public void updateItem(EffectNode node) {
        if (effect == null || node == null) {
            return;
        }
        effect.applyEffect(node);
    }

    /**
     * 应用所有单项微整形效果
     */
    public void applyAllItems() {
        // Copies the defaults into a new list before filtering. Unlike applyStyleFilters, it
        // applies only the items filterActiveItems keeps, with one applyMakeup call each, and it
        // does not check effect for null.
        List<EffectNode> items = BeautyJson.filterActiveItems(new ArrayList<>(styleStore.buildDefaults()));
        for (EffectNode item : items) {
            effect.applyMakeup(item);
        }

    }

    /**
     * 应用风格美妆
     */
    public void applyMakeupStyle() {
        List<BeautyConfig> map = typeStore.buildItems();
        // The index comes from BeautyPrefs2 for the STYLE_MAKEUP ordinal. An index outside the
        // list throws, and this lookup runs before the effect null check.
        BeautyConfig config = map.get(BeautyPrefs2.getIndexForType(BeautyType.STYLE_MAKEUP.ordinal()));
        if (effect == null || config == null) return;
        this.effect.applyStyle(config);

        // Only the nature style triggers the replay here, whereas applyStyle also does it for
        // type_close.
        if (config.getName().equals("style_makeup_nature")) {
            reapplyItems();
        }
    }

    public void setEnabled(boolean enabled) {
        if (effect == null) return;
        effect.setEnabled(enabled);
    }

    public void destroy() {
        try {
            if (effect != null) {
                effect.release();
                // Cleared only after release returns. If release throws, the field keeps the old
                // controller.
                effect = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        if (effect == null) return;
        // Style and single makeup are replayed after defaults are restored. Saved per-item
        // intensities come back only if the stored style is nature.
        effect.resetToDefaults();
        applyMakeupStyle();
        applyAllItems();
    }

    public void setListener(BeautyControl.FaceListener listener) {
        effect.setFaceListener(listener);
    }
}
