/*
 * Lets the user pick the app language from a list and apply it. initView creates the repository
 * and adapter, and loadData marks the saved language in the list. initListener binds the views and
 * attaches the adapter. Tapping a row records the choice and enables Done only when it differs
 * from the saved language. Done saves the choice, refreshes resources, switches the locale on this
 * activity and the application, fetches app configuration, and after a 1.5 second spinner opens
 * MainActivity in a fresh task.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Language;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.data.repository.LanguageRepo;
import com.lorbevia.mango.util.LocaleUtils;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.me.setting.adapter.LanguageAdapter;

import java.util.List;
import java.util.Locale;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.v_language_done)
    AppCompatTextView mDoneTv;
    @BindView(R.id.v_language_list)
    RecyclerView mLanguageRv;

    private LanguageAdapter languageAdapter;
    private LanguageRepo languageRepo;

    /**
     * Row tapped most recently. It stays null until selectLanguage runs, and Done saves whatever
     * it holds.
     */
    private Language selectedLanguage;
    /**
     * Position of the saved language, found by loadData. selectLanguage compares each tap against
     * it to decide whether Done is enabled.
     */
    private int selectedIndex;

    public static Intent createIntent(Context context){
        return new Intent(context, LanguageActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        languageRepo = new LanguageRepo(this);
        languageAdapter = new LanguageAdapter();
        languageAdapter.setOnItemClickListener((adapter, view, position) -> selectLanguage(adapter, view, position));
    }



    @Override
    protected void loadData() {
        List<Language> languages = languageRepo.loadAll();
        Language selected = languageRepo.getSelectedLanguage();
        // Rows are matched by name against the saved language. If no row matches, selectedIndex
        // keeps its default 0 and setSelectedPosition is never called.
        for(int i = 0; i < languages.size(); i++) {
            Language language = languages.get(i);
            if(language.getName().equals(selected.getName())) {
                selectedIndex = i;
                languageAdapter.setSelectedPosition(i);
                break;
            }
        }
        languageAdapter.setNewData(languages);
    }

    @Override
    protected void initListener() {
        // mDoneTv and mLanguageRv stay null until this bind runs, so nothing may touch them before
        // initListener.
        ButterKnife.bind(this);
        mLanguageRv.setLayoutManager(new LinearLayoutManager(this));
        mLanguageRv.setAdapter(languageAdapter);
    }

    private void selectLanguage(BaseQuickAdapter adapter, View view, int position) {
        selectedLanguage = languageAdapter.getItem(position);
        // For example, with a saved index of 2, tapping row 2 disables Done and tapping row 0
        // enables it.
        mDoneTv.setEnabled(selectedIndex != position);
        languageAdapter.setSelectedPosition(position);
        // Redraws every row, so the old highlight clears as the new one appears.
        languageAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.v_language_back, R.id.v_language_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_language_back:
                finish();
                break;

            case R.id.v_language_done:
                languageRepo.saveSelectedLanguage(selectedLanguage);
                // 资源更新
                I18nRepo.getInstance().checkResource();
                // Locale更新
                applyLocale();

                // 应用配置拉取
                new AppConfsRepo().fetch();

                //延迟1.5s跳转
                showDefaultLoading();
                // The three calls above are started but not awaited. This task runs 1500 ms later,
                // dismisses the spinner and then leaves the screen.
                ThreadManager.getInstance().postToWorkDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        navigateToMain();
                    }
                }, 1500L);
                break;
            default:
                break;
        }
    }

    private void applyLocale(){
        // 默认情况，使用系统设置语言
        String language = selectedLanguage.getLanguage();
        String country = selectedLanguage.getCountry();
        Locale locale;
        // The system locale is used only when both parts are empty. A language without a country
        // still builds a Locale from the language alone.
        if(TextUtils.isEmpty(language) && TextUtils.isEmpty(country)){
            locale = Resources.getSystem().getConfiguration().locale;
        }else{
            locale = new Locale(language, country);
        }
        // The locale is set on both this activity and the application context, so resources loaded
        // through either one use it.
        LocaleUtils.setLocale(this, locale);
        LocaleUtils.setLocale(MangoApplication.getInstance(), locale);

    }

    private void navigateToMain() {
        // 跳转到正面,并清除堆栈
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the current task, so no
        // screen keeps resources from the old locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
