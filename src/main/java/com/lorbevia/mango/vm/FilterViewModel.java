package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.faceunity.entity.Filter;
import com.lorbevia.mango.data.repository.FilterRepo;

import java.util.List;

/**
 * The colour filters of the beauty panels: the list kept by FilterRepo, the selected position, and
 * the filter handed to the camera (appliedFilter), either previewed or saved.
 */
public class FilterViewModel extends ViewModel {
    private FilterRepo filterRepo = new FilterRepo();
    private final MutableLiveData<List<Filter>> filters = new MutableLiveData<>();
    private final MutableLiveData<Filter> appliedFilter = new MutableLiveData<>();

    public LiveData<List<Filter>> getFilters() {
        return filters;
    }

    public LiveData<Filter> getAppliedFilter() {
        return appliedFilter;
    }

    /**
     * A new FilterRepo each time.
     */
    public void loadFilters() {
        filterRepo = new FilterRepo();
        filters.postValue(filterRepo.loadAll());
    }

    /**
     * Needs loadFilters first: the repo indexes the list it loaded.
     */
    public Filter getSelectedFilter() {
        return filterRepo.getSelectFilter();
    }

    public int getSelectedPosition() {
        return filterRepo.getSelectIndex();
    }

    public void setSelectedPosition(int position) {
        filterRepo.setSelectIndex(position);
    }

    /**
     * Shows the filter at its current level without keeping it.
     */
    public void previewFilter(Filter filter) {
        appliedFilter.setValue(filter);
    }

    public void updateFilter(Filter filter) {
        filterRepo.update(filter);
        appliedFilter.setValue(filter);
    }

    /**
     * Drops the kept levels and position, so the filters load with their defaults again.
     */
    public void resetFilter() {
        filterRepo.clear();
        loadFilters();
        appliedFilter.setValue(filterRepo.getSelectFilter());
    }
}
