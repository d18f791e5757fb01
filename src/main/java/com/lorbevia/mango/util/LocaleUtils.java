package com.lorbevia.mango.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.lorbevia.mango.data.model.Language;
import com.lorbevia.mango.data.repository.LanguageRepo;

import java.util.Locale;

/**
 * The app language: the locale of a context's resources, and contexts wrapped in the language the
 * user picked (LanguageRepo).
 */
public class LocaleUtils {

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isSameLocale(Context context, String language, String country) {
        Locale locale = getLocale(context);
        return TextUtils.equals(locale.getLanguage(), language) && TextUtils.equals(locale.getCountry(), country);
    }

    /**
     * Switches the context's resources to the locale, and makes it the default.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * A context in the picked language; the context itself when none is picked.
     */
    public static Context wrap(Context context) {
        Language selected = new LanguageRepo(context).getSelectedLanguage();
        if (selected == null || TextUtils.isEmpty(selected.getLanguage())) {
            return context;
        }
        Locale locale = new Locale(selected.getLanguage(), selected.getCountry() == null ? "" : selected.getCountry());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context) {
        return wrap(context);
    }
}
