package com.lorbevia.mango.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores the string lists of chat users (labels, name colours) as one JSON text column.
 */
public class ChatUserConverter {

    @TypeConverter
    public List<String> fromString(String json) {
        Type type = new TypeToken<List<String>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    @TypeConverter
    public String fromList(List<String> list) {
        return new Gson().toJson(list);
    }
}
