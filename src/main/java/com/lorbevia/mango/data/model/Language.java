/*
 * Holds one language choice as three strings that Gson maps from the keys name, language and
 * country. The constructor sets all three in one call and the setters replace them one by one;
 * nothing checks or normalizes the codes.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An app language the user can pick: its own name, language and country codes.
 */
public class Language {

    public Language(String name, String language, String country) {
        mName = name;
        mLanguage = language;
        mCountry = country;
    }

    @SerializedName("name")
    private String mName;

    @SerializedName("language")
    private String mLanguage;

    @SerializedName("country")
    private String mCountry;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }
}
