/*
 * Saves the user's chosen language as JSON in the private "language" preferences file and supplies
 * the fixed list of languages the app offers. I18nRepo reads the saved choice through
 * getSelectedLanguage to build its locale.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorbevia.mango.data.model.Language;

import java.util.ArrayList;
import java.util.List;

public class LanguageRepo {
    /**
     * storage directory
     */
    private static final String LANGUAGE = "language";
    private static final String SELECTED_LANGUAGE = "selected_language";

    /**
     * storage handler
     */
    private final SharedPreferences mPreferences;

    public LanguageRepo(Context context) {
        mPreferences = context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE);
    }

    /**
     * load selected language
     *
     * @return selected language
     */
    public Language getSelectedLanguage() {
        // With nothing saved, "{}" is parsed, which gives a Language with no field set from JSON.
        String json = mPreferences.getString(SELECTED_LANGUAGE, "{}");
        return new Gson().fromJson(json, Language.class);
    }

    /**
     * load all supported languages
     *
     * @return supported languages
     */
    public List<Language> loadAll() {
        List<Language> languageList = new ArrayList<>();
        // This blank entry has an empty language and country, which I18nRepo.getLocale treats as
        // using the system locale.
        languageList.add(new Language("", "", ""));
        languageList.add(new Language("English", "en", "US"));
        languageList.add(new Language("Bahasa Indonesia", "in", "ID"));
        languageList.add(new Language("Bahasa Melayu", "ms", "MY"));
        languageList.add(new Language("ภาษาไทย", "th", "TH"));
        languageList.add(new Language("عربى", "ar", "SA"));
        languageList.add(new Language("हिन्दी", "hi", "IN"));
        languageList.add(new Language("Tiếng Việt", "vi", "VN"));
        languageList.add(new Language("Español", "es", "ES"));
        // The empty country here is filled in from the system country by I18nRepo.getLocale.
        languageList.add(new Language("Português", "pt", ""));
        return languageList;
    }

    public void saveSelectedLanguage(Language currentLanguage) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // The whole object is serialized, so getSelectedLanguage returns the same fields that Gson
        // wrote here.
        String json = new Gson().toJson(currentLanguage);
        editor.putString(SELECTED_LANGUAGE, json);
        editor.apply();
    }
}
