package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The countries with a calling code, sorted by English name, with their flag (drawable country_xx,
 * 0 where the app has none).
 */
public class CountryRepo {

    private static List<Country> sCountries;

    private static synchronized List<Country> load() {
        if (sCountries == null) {
            Context context = MangoApplication.getInstance();
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            List<Country> countries = new ArrayList<>();
            for (String region : Locale.getISOCountries()) {
                int flag = context.getResources().getIdentifier("country_" + region.toLowerCase(Locale.ENGLISH),
                        "drawable", context.getPackageName());
                int callingCode = phoneUtil.getCountryCodeForRegion(region);
                if (callingCode != 0) {
                    countries.add(new Country(region, new Locale("", region).getDisplayCountry(Locale.ENGLISH),
                            "+" + callingCode, flag));
                }
            }
            Collections.sort(countries, (a, b) -> a.getFullName().compareToIgnoreCase(b.getFullName()));
            sCountries = Collections.unmodifiableList(countries);
        }
        return sCountries;
    }

    public List<Country> getCountries() {
        return new ArrayList<>(load());
    }

    public List<Country> getLoginCountries() {
        return getCountries();
    }

    /**
     * The country of a region code (any case), or null when the app has none for it.
     */
    public Country getCountry(String region) {
        if (TextUtils.isEmpty(region)) {
            return null;
        }
        for (Country country : load()) {
            if (country.getName().equalsIgnoreCase(region)) {
                return country;
            }
        }
        return null;
    }

    public Country getLoginCountry(String region) {
        return getCountry(region);
    }

    /**
     * The device's country, else the first of the list.
     */
    public Country getDefaultCountry() {
        Country country = getCountry(Locale.getDefault().getCountry());
        return country != null ? country : load().get(0);
    }

    /**
     * For the side bar: each initial letter of the names and the index of its first country.
     */
    public Map<String, Integer> getSectionIndexs(List<Country> countries) {
        Map<String, Integer> indexes = new LinkedHashMap<>();
        for (int i = 0; i < countries.size(); i++) {
            String name = countries.get(i).getFullName();
            String letter = TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.ENGLISH);
            if (!indexes.containsKey(letter)) {
                indexes.put(letter, i);
            }
        }
        return indexes;
    }
}
