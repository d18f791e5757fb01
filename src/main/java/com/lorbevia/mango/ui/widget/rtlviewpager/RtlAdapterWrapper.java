/*
 * Wraps another PagerAdapter and passes each overridden call straight to it with the same
 * arguments, returning its result unchanged. This covers item creation and removal, count, titles,
 * widths, update brackets, saved state and observer registration. The wrapped adapter is fixed at
 * construction and exposed through getAdapter(). Because the class is not final and its
 * constructor is protected, a subclass can override single calls while the rest still pass
 * through.
 */
package com.lorbevia.mango.ui.widget.rtlviewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

class RtlAdapterWrapper extends PagerAdapter {
    /**
     * Receives every forwarded call. It is set once in the constructor and never replaced.
     */
    @NonNull
    private final PagerAdapter adapter;

    protected RtlAdapterWrapper(@NonNull PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @NonNull
    public PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    /**
     * Does not call super, so the notification comes from the wrapped adapter and reaches the
     * observers registered on it.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Observers go onto the wrapped adapter, not this wrapper, so changes announced directly by
     * the wrapped adapter still reach a pager that holds the wrapper.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    /**
     * Whatever the wrapped adapter returns here is what restoreState later receives.
     */
    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
