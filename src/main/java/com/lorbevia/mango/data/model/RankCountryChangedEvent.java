/*
 * Carries a country string as a plain event object. The constructor sets it and setCountry can
 * change it, and it has no Gson mapping.
 */
package com.lorbevia.mango.data.model;

public class RankCountryChangedEvent {

    private String mCountry;

    public RankCountryChangedEvent(String country) {
        mCountry = country;
    }
    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }
}
