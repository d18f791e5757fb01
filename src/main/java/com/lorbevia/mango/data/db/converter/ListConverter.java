/*
 * Lets Room store a List<String> column as JSON text through Gson and read it back.
 */
package com.lorbevia.mango.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 字符串列表转换类
 */
public class ListConverter {

    @TypeConverter
    public List<String> stringToList(String json) {
        // The anonymous TypeToken subclass keeps the generic List<String> type, which a plain
        // class literal cannot express.
        Type type = new TypeToken<List<String>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public String listToString(List<String> list) {
        return new Gson().toJson(list);
    }

}
