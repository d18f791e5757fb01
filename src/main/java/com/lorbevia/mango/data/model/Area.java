/*
 * Describes one group of AreaHead entries parsed from JSON, with three label strings and the list
 * from the key headSearchDos; AppConfs holds a list of these under criteriaDos.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Area {

    public final static String AREA_POPULAR = "hot";

    public final static String AREA_LANGUAGE = "languages";

    public final static String AREA_OTHER = "other";
    /**
     * Left null when the key is absent; getHeadSearchDos returns this same list, not a copy.
     */
    @SerializedName(value = "headSearchDos")
    private List<AreaHead> headSearchDos;
    /**
     * label, labelI18n and labelName are independent strings; no fallback from one to another
     * happens here.
     */
    @SerializedName(value = "label")
    private String label;
    @SerializedName(value = "labelI18n")
    private String labelI18n;
    @SerializedName(value = "labelName")
    private String labelName;

    public List<AreaHead> getHeadSearchDos() {
        return headSearchDos;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelI18n() {
        return labelI18n;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setHeadSearchDos(List<AreaHead> headSearchDos) {
        this.headSearchDos = headSearchDos;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelI18n(String labelI18n) {
        this.labelI18n = labelI18n;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
