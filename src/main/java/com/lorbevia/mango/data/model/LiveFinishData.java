/*
 * Plain holder pairing a name with a boxed Long score. Unlike the other models it has no Gson keys
 * or Parcel support, and the score may be null.
 */
package com.lorbevia.mango.data.model;

public class LiveFinishData {

    private String mName;
    private Long mScore;

    public LiveFinishData(String name, Long score) {
        this.mName = name;
        this.mScore = score;
    }

    public String getName() {
        return mName;
    }

    public Long getScore() {
        return mScore;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setScore(Long score) {
        this.mScore = score;
    }
}
