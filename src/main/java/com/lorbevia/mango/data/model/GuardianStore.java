/*
 * Pairs a UserBase from the "mine" key with the list of Guardian offers from the "list" key, as
 * Gson decodes them.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuardianStore {
    @SerializedName("mine")
    private UserBase mMine;
    @SerializedName("list")
    private List<Guardian> mList;

    public List<Guardian> getList() {
        return mList;
    }

    public UserBase getMine() {
        return mMine;
    }

    public void setList(List<Guardian> list) {
        mList = list;
    }

    public void setMine(UserBase mine) {
        mMine = mine;
    }
}
