/*
 * Room entity for one localized string, stored in table literal_resource. The key is the triple of
 * language, region and resource id, so each id holds at most one content per language and region
 * pair. Rows are built by the fetch callback and rebuilt from query results by the DAO.
 */
package com.lorbevia.im.recruiter.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The composite primary key is what makes the REPLACE insert overwrite an existing row instead of
 * adding a duplicate.
 */
@Entity(tableName = "literal_resource", primaryKeys = {"lang", "region", "resource_id"})
public class LiteralResource {
    @ColumnInfo(index = true, name = "lang")
    @NonNull
    private String language;

    @ColumnInfo(index = true, name = "region")
    @NonNull
    private String region;

    @ColumnInfo(index = true, name = "resource_id")
    @NonNull
    private String resId;

    // Content is not part of the key and has no NonNull marker on the field, so the column can
    // hold null.
    @ColumnInfo(name = "content")
    private String content;

    public LiteralResource(@NonNull String language, @NonNull String region, @NonNull String resId, @NonNull String content) {
        this.language = language;
        this.region = region;
        this.resId = resId;
        this.content = content;
    }

    public String getLanguage() {
        return language;
    }

    public String getRegion() {
        return region;
    }

    public String getResId() {
        return resId;
    }

    public String getContent() {
        return content;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
