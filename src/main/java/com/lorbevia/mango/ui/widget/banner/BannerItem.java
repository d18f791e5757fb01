/*
 * Banner entry holding a display type, an image URL, an optional title and a selection flag, and
 * mapping its type to the integer view type used by a multi-type adapter.
 */
package com.lorbevia.mango.ui.widget.banner;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <b>BannerItem</b> banner条目
 */
public class BannerItem implements MultiItemEntity {

    public enum BannerType {
        /**
         * 图片
         */
        HYBRID_BANNER_IMAGE,
        /**
         * 网页
         */
        HYBRID_BANNER_WEB_VIEW,
    }

    private BannerType type;
    private String imageUrl;
    private String title;

    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public BannerItem(BannerType type, String imageUrl) {
        this.type = type;
        this.imageUrl = imageUrl;
    }

    /**
     * The two-argument constructor leaves title null.
     */
    public BannerItem(BannerType type, String imageUrl, String title) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public BannerType getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    /**
     * The web-view type maps to its ordinal (1) and every other type to the image ordinal (0);
     * type must be non-null because equals is called on it.
     */
    @Override
    public int getItemType() {
        return type.equals(BannerType.HYBRID_BANNER_WEB_VIEW)
                ? BannerType.HYBRID_BANNER_WEB_VIEW.ordinal()
                : BannerType.HYBRID_BANNER_IMAGE.ordinal();
    }
}
