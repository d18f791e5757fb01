/*
 * Describes one guardian offer decoded by Gson. It holds a name, an icon, a description, a
 * quality, a single Price, a list of further prices, the remaining days, an expiry time and a
 * selected flag.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Guardian {
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("price")
    private Price price;
    /**
     * dayRemain and expireTime are separate decoded values, and nothing here derives one from the
     * other.
     */
    @SerializedName("dayRemain")
    private long dayRemain;
    @SerializedName("expireTime")
    private long expireTime;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * Decoded with the rest of the data, and it can also be changed through setSelected.
     */
    @SerializedName("selected")
    private boolean selected;
    /**
     * A list of Price entries kept apart from the single price field above.
     */
    @SerializedName("priceInMultiple")
    private List<Price> priceInMultiple;
    @SerializedName("quality")
    private String quality;

    public long getDayRemain() {
        return dayRemain;
    }

    public String getDescription() {
        return description;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public List<Price> getPriceInMultiple() {
        return priceInMultiple;
    }

    public String getQuality() {
        return quality;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDayRemain(long dayRemain) {
        this.dayRemain = dayRemain;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Accepts an int, which is widened to the long field.
     */
    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setPriceInMultiple(List<Price> priceInMultiple) {
        this.priceInMultiple = priceInMultiple;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
