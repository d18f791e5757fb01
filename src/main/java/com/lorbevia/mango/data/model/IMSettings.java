/*
 * Is a Room entity for the im_settings table that Gson also fills from JSON. The client id, server
 * url, username and password travel under their JSON keys and are stored under snake_case columns.
 */
package com.lorbevia.mango.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The MQTT credentials and server the login hands out, kept in the im_settings table.
 */
@Entity(tableName = "im_settings")
public class IMSettings {

    /**
     * The row id has no SerializedName, so Gson would only match it to a JSON key literally named
     * mId. With autoGenerate, Room assigns the id on insert when it is 0, and the column keeps the
     * field name mId.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "mId")
    private long mId;

    @ColumnInfo(name = "client_id")
    @SerializedName("clientId")
    private String mClientId;

    @ColumnInfo(name = "server_url")
    @SerializedName("serverUrl")
    private String mServerUrl;

    @ColumnInfo(name = "username")
    @SerializedName("username")
    private String mUsername;

    @ColumnInfo(name = "pwd")
    @SerializedName("pwd")
    private String mPwd;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getPwd() {
        return mPwd;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }
}
