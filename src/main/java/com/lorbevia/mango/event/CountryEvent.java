/*
 * Event carrying one ChargeSupportedCountry reference, set at construction and read through
 * getCountry; the field has no setter.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.ChargeSupportedCountry;

public class CountryEvent {

    private ChargeSupportedCountry country;

    public CountryEvent(ChargeSupportedCountry country) {
        this.country = country;
    }

    public ChargeSupportedCountry getCountry() {
        return country;
    }
}
