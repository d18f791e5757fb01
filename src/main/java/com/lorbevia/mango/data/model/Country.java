package com.lorbevia.mango.data.model;

import java.io.Serializable;

/**
 * A country: its region code (ISO 3166), English name, calling code ("+62") and flag drawable.
 */
public class Country implements Serializable {

    private String mName;
    private String mFullName;
    private String mCode;
    private int mFlag;

    public Country(String code) {
        mCode = code;
    }

    public Country(String name, String fullName, String code, int flag) {
        mName = name;
        mFullName = fullName;
        mCode = code;
        mFlag = flag;
    }

    public String getName() {
        return mName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getCode() {
        return mCode;
    }

    public int getFlag() {
        return mFlag;
    }
}
