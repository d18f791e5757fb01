/*
 * Wraps a list of songs, each a URL and a name, into a body shaped like list: [ {musicUrl, name},
 * ... ].
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐音乐
 */

public class MusicShareParam {

    @SerializedName("list")
    private List<ShareMusic> list;


    /**
     * One list entry, and its two fields can be set only through the constructor.
     */
    public static class ShareMusic {
        @SerializedName("musicUrl")
        private String mMusicUrl;
        @SerializedName("name")
        private String mName;

        public ShareMusic(String musicUrl, String name) {
            this.mMusicUrl = musicUrl;
            this.mName = name;
        }
    }

    public MusicShareParam(List<ShareMusic> list) {
        this.list = list;
    }
}
