package com.lorbevia.mango.data.http.service;

/**
 * Has no fields, so Gson writes an instance as an empty object.
 */
public class LongHolder {

    public LongHolder(long val) {
    }
}
