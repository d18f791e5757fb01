package com.lorbevia.beauty.util;

import android.content.Context;

import com.lorbevia.beauty.assets.BeautyJson;
import com.lorbevia.beauty.entity.BeautyParams;

/**
 * Text for the beauty log.
 */
public class BeautyParamUtils {

    /**
     * The stored beauty values, style and makeup plus the given sticker, as one JSON string. Null
     * params mean no sticker.
     */
    public static String format(Context context, BeautyParams params) {
        return BeautyJson.buildBeautyJson(context, params == null ? null : params.getSticker());
    }
}
