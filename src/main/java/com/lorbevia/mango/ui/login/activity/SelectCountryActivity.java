/*
 * Country picker. It loads either the login country list or the general list depending on the
 * "login" extra, shows it in a RecyclerView, and returns the tapped country with RESULT_OK. Typing
 * in the search box filters the list, shows the clear icon and hides the letter side bar. Tapping
 * a side-bar letter scrolls to that letter's section through a position map held by
 * SelectCountryViewModel. The adapter and observers are created in initView, but the view fields
 * stay null until ButterKnife binds them in initListener.
 */
package com.lorbevia.mango.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.login.adapter.SelectCountryAdapter;
import com.lorbevia.mango.ui.widget.SideBar;
import com.lorbevia.mango.vm.SelectCountryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.clear_iv)
    AppCompatImageView mClearIv;
    @BindView(R.id.word_edt)
    AppCompatEditText mWordEdt;
    @BindView(R.id.search_fl)
    FrameLayout mSearchFl;
    @BindView(R.id.country_rv)
    RecyclerView mCountryRv;
    @BindView(R.id.index_sb)
    SideBar mIndexSb;

    private SelectCountryAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so onCountriesLoaded refills it in place.
     */
    private List<Country> countries;

    private SelectCountryViewModel viewModel;
    private boolean login;

    /**
     * A key of digits only matches country codes that contain it, so "86" matches any code with
     * those digits in a row. Any other key is a case-insensitive substring match on the full name,
     * so "an" matches names containing "AN". An empty key is not digits and is contained in every
     * name, so it yields a copy of the whole list.
     */
    private void filterCountries(String key) {
        List<Country> filters = new ArrayList<>();
        for (Country country : countries) {
            if (key.matches("\\d+")) {
                // 匹配数字
                if (country.getCode().contains(key))
                    filters.add(country);
            } else {
                if (country.getFullName().toUpperCase().contains(key.toUpperCase()))
                    filters.add(country);
            }
        }
        adapter.setNewData(filters);
        adapter.notifyDataSetChanged();
    }

    public static Intent newIntent(Context context, boolean login) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putExtra("login", login);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 2131427418;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        login = intent.getBooleanExtra("login", false);
        countries = new ArrayList<>();
        adapter = new SelectCountryAdapter(countries);
        adapter.setOnItemClickListener(this::onCountrySelected);
        viewModel = new ViewModelProvider(this).get(SelectCountryViewModel.class);
        viewModel.getCountriesLiveData().observe(this, this::onCountriesLoaded);
    }

    @Override
    protected void loadData() {
        // The login flag picks which pair of requests runs, one for the country list and one for
        // the section index map the side bar uses.
        if (login) {
            viewModel.requestLoginCountries();
            viewModel.requestLoginSectionIndexes();
        } else {
            viewModel.requestCountries();
            viewModel.requestSectionIndexes();
        }
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);

        // This listener is set after ButterKnife.bind, so it replaces the click listener the
        // binding put on clear_iv. Both paths clear the text.
        mClearIv.setOnClickListener(this::onClearClick);
        mWordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Non-empty text shows the clear icon and hides the side bar. Empty text restores
                // both and puts the full list back before filterCountries runs.
                if (key.length() > 0) {
                    mClearIv.setVisibility(View.VISIBLE);
                    mIndexSb.setVisibility(View.GONE);
                } else {
                    mClearIv.setVisibility(View.GONE);
                    mIndexSb.setVisibility(View.VISIBLE);
                    adapter.setNewData(countries);
                    adapter.notifyDataSetChanged();
                }
                filterCountries(key);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCountryRv.setLayoutManager(layoutManager);
        mCountryRv.setAdapter(adapter);
        mCountryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // While the user drags, scrolling down (dy of 0 or more) hides the search bar and
                // scrolling up shows it. Whenever the first item is fully visible, the bar is
                // shown.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING)
                    mSearchFl.setVisibility(dy >= 0 ? View.GONE : View.VISIBLE);

                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                    mSearchFl.setVisibility(View.VISIBLE);
            }
        });
        // The adapter shows this empty-state layout whenever its data is empty, for example when
        // no country matches the search.
        adapter.setEmptyView(2131427977, mCountryRv);

        mIndexSb.setOnLetterChangedListener((index, letter) -> scrollToLetter(layoutManager, index, letter));
    }

    private void onCountriesLoaded(List<Country> countryList) {
        countries.clear();
        countries.addAll(countryList);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.select_country_back, R.id.clear_iv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_country_back:
                finish();
                break;
            case R.id.clear_iv:
                mWordEdt.getText().clear();
                break;
        }
    }

    private void onClearClick(View view) {
        mWordEdt.getText().clear();
    }

    /**
     * Looks up the position of the letter's section in the map and scrolls it to the top with
     * offset 0. A letter with no entry scrolls to position 0.
     */
    private void scrollToLetter(LinearLayoutManager layoutManager, int index, String letter) {
        Map<String, Integer> indexMap = viewModel.getSectionIndexesLiveData().getValue();
        Integer position = indexMap.get(letter);
        if (position == null)
            position = 0;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * The position indexes the adapter's current data, which is the filtered list while searching,
     * so getItem returns the tapped country in both cases. The country is sent back under the
     * "country" key.
     */
    private void onCountrySelected(BaseQuickAdapter adapter, View view, int position) {
        Country country = this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("country", country);
        setResult(RESULT_OK, intent);
        finish();
    }
}
