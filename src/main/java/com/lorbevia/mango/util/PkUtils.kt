/*
 * Holds helpers for PK opponent lists and banner items, plus two flags whose combination gates
 * isActive. The flags live in the singleton for the life of the process. isActive is true only
 * while enabled and ready are both true, and ready stays false until setReady(true) is called.
 * Most list helpers return new values, but extractTopBanners edits the caller's list in place.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.data.im.payload.pk.PkUser
import com.lorbevia.mango.data.model.Banner
import com.lorbevia.mango.ui.widget.banner.BannerItem

object PkUtils {

    /**
     * Starts true, so calling setReady(true) is enough to make isActive pass unless
     * setEnabled(false) was called.
     */
    private var enabled = true
    private var ready = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    @JvmStatic
    fun isActive(): Boolean {
        return enabled && ready
    }

    /**
     * 获取 PK 对手列表的描述（用于错误日志）
     */
    @JvmStatic
    fun describeOpponents(opponents: List<PkUser>?): String {
        // Example: two opponents with ids 5 and 7 give "...opponents:size=2, ids=[5, 7]"; an empty
        // list gives "size=0, ids=[]".
        return if (opponents == null) {
            "startChannelMediaRelay_error:opponents:null"
        } else {
            val ids = opponents.joinToString(", ") { it.id.toString() }
            "startChannelMediaRelay_error:opponents:size=${opponents.size}, ids=[$ids]"
        }
    }

    /**
     * 提取并移除列表中 showPosition == 1 的 Banner
     * @param banners 原始的 Banner 列表，方法执行后该列表会移除提取出的 Banner
     * @return 提取出的 Banner 列表
     */
    @JvmStatic
    fun extractTopBanners(banners: MutableList<Banner>?): List<Banner> {
        val topBanners = mutableListOf<Banner>()
        banners?.let {
            // Removing through the iterator lets the caller's list shrink while it is being
            // walked. Both lists keep their original order, and null input yields an empty list.
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val banner = iterator.next()
                if (banner.showPosition == 1) {
                    topBanners.add(banner)
                    iterator.remove()
                }
            }
        }
        return topBanners
    }

    /**
     * 检查列表中是否包含已选中的条目
     * @param items 条目列表
     * @return 如果有已选中的条目返回 true，否则返回 false
     */
    @JvmStatic
    fun hasVisibleItem(items: List<BannerItem>): Boolean {
        return items.any { it.isSelected() }
    }

    /**
     * 比较旧列表和新列表是否有差异
     * 1. 只有一个为 null，或数量不一致，则存在差异
     * 2. 否则旧列表未包含新列表的全部成员时存在差异
     */
    @JvmStatic
    fun differs(oldList: List<PkUser>?, newList: List<PkUser>?): Boolean {
        // Two nulls count as no difference. The sizes must match before containsAll runs, and
        // containsAll compares by PkUser equality and ignores order, so [A, B] against [B, A]
        // gives false.
        if (oldList == null && newList == null) return false
        if (oldList == null || newList == null) return true
        if (oldList.size != newList.size) return true

        return !oldList.containsAll(newList)
    }

    /**
     * 过滤出所有未选中的条目
     */
    @JvmStatic
    fun filterVisible(items: List<BannerItem>): List<BannerItem> {
        // Keeps items whose isSelected is false, the opposite of the test that hasVisibleItem
        // applies.
        return items.filterNot(BannerItem::isSelected)
    }
}
