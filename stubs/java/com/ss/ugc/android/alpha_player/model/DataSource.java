// Stand-in for ByteDance AlphaPlayer (not served; plain): the folder and the portrait and landscape files of one video.
package com.ss.ugc.android.alpha_player.model;

import android.text.TextUtils;

public class DataSource {
    private String baseDir;
    private String portraitPath;
    private String landscapePath;
    private ScaleType portraitScaleType;
    private ScaleType landscapeScaleType;
    private boolean looping;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir.endsWith("/") ? baseDir : baseDir + "/";
        return this;
    }

    public DataSource setPortraitPath(String path, int scaleType) {
        portraitPath = path;
        portraitScaleType = ScaleType.values()[scaleType];
        return this;
    }

    public DataSource setLandscapePath(String path, int scaleType) {
        landscapePath = path;
        landscapeScaleType = ScaleType.values()[scaleType];
        return this;
    }

    public DataSource setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    public String getPath(boolean portrait) {
        return baseDir + (portrait ? portraitPath : landscapePath);
    }

    public ScaleType getScaleType(boolean portrait) {
        return portrait ? portraitScaleType : landscapeScaleType;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(baseDir) && !TextUtils.isEmpty(portraitPath) && !TextUtils.isEmpty(landscapePath);
    }
}
