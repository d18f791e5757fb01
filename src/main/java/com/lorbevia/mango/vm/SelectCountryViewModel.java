/*
 * Loads country data from CountryRepo on a background task and publishes it through LiveData for a
 * country picker. Each request method submits the matching private loader to ThreadManager. The
 * loader reads the repo off the calling thread and posts its result with postValue. The plain and
 * login variants share the same LiveData, so whichever load finishes last sets the value observers
 * see.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.repository.CountryRepo;
import com.lorbevia.mango.util.ThreadManager;

import java.util.List;
import java.util.Map;

public class SelectCountryViewModel extends ViewModel {
    /**
     * Owned by this ViewModel. The loaders and getDefaultCountry reach it from both background and
     * calling threads.
     */
    private CountryRepo countryRepo = new CountryRepo();
    private MutableLiveData<Country> countryLiveData = new MutableLiveData<>();
    /**
     * Filled by both requestCountries and requestLoginCountries, so mixing the two on one instance
     * makes the last one to finish win.
     */
    private MutableLiveData<List<Country>> countriesLiveData = new MutableLiveData<>();
    private MutableLiveData<Map<String, Integer>> sectionIndexesLiveData = new MutableLiveData<>();

    /**
     * Returns null only so the lambda fits the value-returning, exception-throwing task that
     * submitTask takes. The result itself goes out through postValue.
     */
    private Object loadCountries() throws Exception {
        List<Country> countries = countryRepo.getCountries();
        // postValue and not setValue, because this runs on a ThreadManager thread. If several
        // posts land before the main thread runs, observers get only the last one.
        countriesLiveData.postValue(countries);
        return null;
    }

    private Object loadLoginCountries() throws Exception {
        List<Country> countries = countryRepo.getLoginCountries();
        countriesLiveData.postValue(countries);
        return null;
    }

    private Object loadLoginCountry(String code) throws Exception {
        Country country = countryRepo.getLoginCountry(code);
        // If the code matches no login country, the default country is posted instead, so
        // observers never get null from this path unless the default itself is null.
        if (country == null) {
            country = countryRepo.getDefaultCountry();
        }
        countryLiveData.postValue(country);
        return null;
    }

    private Object loadLoginSectionIndexes() throws Exception {
        // Reloads the full login list rather than reusing the LiveData value, so the indexes are
        // built from the same list even if no countries request ran first.
        List<Country> countries = countryRepo.getLoginCountries();
        Map<String, Integer> indexes = countryRepo.getSectionIndexs(countries);
        sectionIndexesLiveData.postValue(indexes);
        return null;
    }

    private Object loadSectionIndexes() throws Exception {
        List<Country> countries = countryRepo.getCountries();
        Map<String, Integer> indexes = countryRepo.getSectionIndexs(countries);
        sectionIndexesLiveData.postValue(indexes);
        return null;
    }

    public void requestCountries() {
        ThreadManager.getInstance().submitTask(() -> loadCountries());
    }

    public void requestLoginCountries() {
        ThreadManager.getInstance().submitTask(() -> loadLoginCountries());
    }

    public void requestLoginCountry(String code) {
        ThreadManager.getInstance().submitTask(() -> loadLoginCountry(code));
    }

    public void requestLoginSectionIndexes() {
        ThreadManager.getInstance().submitTask(() -> loadLoginSectionIndexes());
    }

    public void requestSectionIndexes() {
        ThreadManager.getInstance().submitTask(() -> loadSectionIndexes());
    }

    public MutableLiveData<List<Country>> getCountriesLiveData() {
        return countriesLiveData;
    }

    public MutableLiveData<Country> getCountryLiveData() {
        return countryLiveData;
    }

    /**
     * Runs synchronously on the calling thread, unlike the request methods.
     */
    public Country getDefaultCountry() {
        return countryRepo.getDefaultCountry();
    }

    public MutableLiveData<Map<String, Integer>> getSectionIndexesLiveData() {
        return sectionIndexesLiveData;
    }

    public void setCountry(Country country) {
        // postValue, so this is safe to call from any thread, but the value reaches observers only
        // on a later main-thread pass, after any earlier pending post.
        countryLiveData.postValue(country);
    }
}
