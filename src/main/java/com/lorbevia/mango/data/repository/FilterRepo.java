/*
 * Persists filter intensities and the chosen filter position in a private preferences file named
 * "filter". loadAll builds six Filter entries and marks the stored position as selected.
 * getSelectFilter indexes into that list, so loadAll must run first; on an empty list the get
 * throws. The stored position defaults to 1, the second entry. clear removes all keys, including
 * the position.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.faceunity.entity.Filter;
import com.lorbevia.mango.MangoApplication;

import java.util.ArrayList;
import java.util.List;

public class FilterRepo {
    private static final String FILTER = "filter";
    private static final String SELECT_INDEX = "select_index";
    /**
     * Filled only by loadAll and refilled in place, so references to it stay the same object.
     */
    private List<Filter> mFilters = new ArrayList<>();
    private Filter mSelectFilter;
    private SharedPreferences mPreferences;

    public FilterRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(FILTER, Context.MODE_PRIVATE);
    }

    public Filter getSelectFilter() {
        // The stored position is not range-checked here, so it must lie from 0 to 5 for the list
        // loadAll builds.
        int selectIndex = mPreferences.getInt(SELECT_INDEX, 1);
        return mFilters.get(selectIndex);
    }

    public int getSelectIndex() {
        // Reads preferences only, so it works before loadAll has run.
        return mPreferences.getInt(SELECT_INDEX, 1);
    }

    /**
     * "origin" at position 0 is always built with 0.0 and never read from preferences. Only the
     * filter at the stored position is set selected.
     */
    public List<Filter> loadAll() {
        float blurLevel = mPreferences.getFloat("bailiang1", 0.7f);
        float colorLevel = mPreferences.getFloat("fennen1", 0.7f);
        float clear = mPreferences.getFloat("xiaoqingxin6", 0.7f);
        float cool = mPreferences.getFloat("lengsediao1", 0.7f);
        float warm = mPreferences.getFloat("nuansediao1", 0.7f);

        // New Filter objects replace the old ones, so any Filter held from an earlier load is no
        // longer in the list.
        mFilters.clear();
        mFilters.add(new Filter("origin", 2131755744, 2131166157, 0.0f));
        mFilters.add(new Filter("bailiang1", 2131755140, 2131166154, blurLevel));
        mFilters.add(new Filter("fennen1", 2131755454, 2131166155, colorLevel));
        mFilters.add(new Filter("xiaoqingxin6", 2131756227, 2131166160, clear));
        mFilters.add(new Filter("lengsediao1", 2131755602, 2131166156, cool));
        mFilters.add(new Filter("nuansediao1", 2131755776, 2131166158, warm));
        // setSelectIndex(7) followed by loadAll would make the get below throw, because only six
        // entries exist.
        int selectIndex = mPreferences.getInt(SELECT_INDEX, 1);
        mFilters.get(selectIndex).setSelected(true);
        return mFilters;
    }

    /**
     * Only stores the position. Filters already loaded keep their selected state.
     */
    public void setSelectIndex(int index) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(SELECT_INDEX, index);
        editor.apply();
    }

    public void update(final Filter filter) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Written under its name. loadAll reads back only the five names it lists.
        editor.putFloat(filter.getName(), filter.getLevel());
        editor.apply();
    }

    public void update(final List<Filter> filters) {
        for (Filter filter : filters) {
            update(filter);
        }
    }

    public void clear() {
        // After this, loadAll falls back to 0.7 for every stored filter and to position 1.
        mPreferences.edit().clear().apply();
    }
}
