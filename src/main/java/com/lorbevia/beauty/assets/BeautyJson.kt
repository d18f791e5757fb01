/*
 * Turns a two-level effect tree and stored beauty settings into flat outputs: a name array, a
 * filtered leaf list and one JSON string. Both tree helpers flatten one level only, taking the
 * direct children of each top-level node and ignoring the top-level nodes themselves.
 * buildBeautyJson reads beauty items, the style makeup choice from BeautyPrefs2, the single makeup
 * defaults and an optional sticker, and writes them into one JSONObject in that order, so a later
 * key replaces an earlier one.
 */
package com.lorbevia.beauty.assets

import android.content.Context
import com.lorbevia.beauty.cache.BeautyPrefs
import com.lorbevia.beauty.cache.BeautyPrefs2
import com.lorbevia.beauty.cache.MakeupSingleRepo
import com.lorbevia.beauty.cache.StyleMakeupRepo
import com.lorbevia.beauty.entity.BeautyType
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.beauty.entity.Sticker
import org.json.JSONObject

object BeautyJson {

    /** 从树中提取你要展示的名字（仅叶子），过滤 null/空串/锁定 */
    @JvmStatic
    fun toNameArray(beautyData: List<EffectNode>): Array<String> {
        // A node with null children adds nothing; for example, groups with children [A, locked B]
        // and null give ["A"].
        val leaves = buildList {
            for (node in beautyData) {
                val list = node.children ?: emptyList()
                addAll(list)
            }
        }
        return leaves
            .asSequence()
            .filter { !it.title.isNullOrEmpty() && !it.isLocked }
            .mapNotNull { it.title }
            .toList()
            .toTypedArray()
    }

    /** 把美颜项、当前风格妆容、已启用的单项美妆和贴纸写成 JSON 字符串 */
    @JvmStatic
    fun buildBeautyJson(
        context: Context,
        sticker: Sticker?,
    ): String {
        val beautyItems = BeautyPrefs(context).getBeautyItems()
        val styleRepo = StyleMakeupRepo(context)
        val root = JSONObject()

        // === 美颜/脸型项，单level写入 ===
        for (item in beautyItems) {
            root.put(item.name, item.intensity)
        }

        val styleItems = styleRepo.buildItems()
        // The index defaults to 1 when nothing is stored, or is 0 if BeautyPrefs2.init was never
        // called.
        val index = BeautyPrefs2.getIndexForType(BeautyType.STYLE_MAKEUP.ordinal)
        // Only a non-null entry writes keys; a name outside the listed ones still writes
        // style_makeup_name but no Filter_ALL or Makeup_ALL.
        styleItems[index]?.let { styleItem ->
            root.put("style_makeup_name", styleItem.name)
            when (styleItem.name) {
                "style_makeup/fenxia" -> {
                    root.put("Filter_ALL", styleItem.preset.value)
                    root.put("Makeup_ALL", styleItem.option.value)
                }
                "style_makeup/insfeng2" -> {
                    root.put("Filter_ALL", styleItem.preset.value)
                    root.put("Makeup_ALL", styleItem.option.value)
                }
                "style_makeup/mitaofen3" -> {
                    root.put("Filter_ALL", styleItem.preset.value)
                    root.put("Makeup_ALL", styleItem.option.value)
                }
                "style_makeup/naixiong" -> {
                    root.put("Filter_ALL", styleItem.preset.value)
                    root.put("Makeup_ALL", styleItem.option.value)
                }
                "style_makeup/tiansang" -> {
                    root.put("Filter_ALL", styleItem.preset.value)
                    root.put("Makeup_ALL", styleItem.option.value)
                }
                else -> {}
            }
        }
        val makeupItems = MakeupSingleRepo(context).buildDefaults()
        // These are written after the style keys, so a single makeup title equal to an earlier key
        // overwrites it.
        for (m in makeupItems) {
            m.children?.forEach { c ->
                if (c.isEnabled && !c.isLocked) {
                    root.put(c.title, c.intensity)
                }
            }
        }

        sticker?.let {
            // Position 0 writes no sticker_name, and neither does a null sticker.
            if (it.position != 0) {
                root.put("sticker_name", it.label)
            }
        }
        return root.toString()
    }



    // ================= 工具：展平/过滤/判定 =================
    @JvmStatic
    fun filterActiveItems(beautyData: List<EffectNode>): List<EffectNode> {
        val leaves = buildList {
            for (node in beautyData) {
                val children = node.children ?: emptyList()
                addAll(children)
            }
        }
        // Unlike toNameArray, titles are not checked here: disabled and locked leaves are dropped,
        // but untitled ones are kept.
        return leaves
            .filter { it.isEnabled && !it.isLocked }
    }

    @JvmStatic
    fun isPaletteNode(node: String): Boolean =
        node == "palette/contrast" ||
            node == "palette/color" ||
            node == "palette/light"
}
