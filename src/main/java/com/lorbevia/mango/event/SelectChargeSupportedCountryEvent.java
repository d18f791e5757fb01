/*
 * Event carrying one ChargeSupportedCountry, fixed at construction and exposed only through
 * getCountry because the class has no setter.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.ChargeSupportedCountry;

public class SelectChargeSupportedCountryEvent {

    private ChargeSupportedCountry mCountry;

    public SelectChargeSupportedCountryEvent(ChargeSupportedCountry country) {
        mCountry = country;
    }

    public ChargeSupportedCountry getCountry() {
        return mCountry;
    }
}
