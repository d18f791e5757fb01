/*
 * Resolves the locale the app should use and works with ResourceRecruiterService to fetch and read
 * localized text. getLocale takes the language saved by LanguageRepo and falls back to the system
 * locale. checkResource sends that locale to the service together with a config URL built from
 * BaseUrlManager, and getResource reads single strings back by key.
 */
package com.lorbevia.mango.data.repository;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.common.base.Optional;
import com.lorbevia.im.recruiter.ResourceRecruiterService;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.Language;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;

import java.util.Locale;

public class I18nRepo {

    /**
     * The private constructor keeps the lazily created SingletonFactory instance the only one.
     */
    private I18nRepo() {}

    public static I18nRepo getInstance() {
        return I18nRepo.SingletonFactory.sInstance;
    }

    /**
     * For a locale of en/US the query is "?region=US&language=en". The locale is also handed to
     * ResourceRecruiterService with the URL.
     */
    public void checkResource() {
        Locale locale = getLocale();
        @SuppressLint("DefaultLocale") String query = String.format(Locale.getDefault(), "?region=%s&language=%s", locale.getCountry(), locale.getLanguage());
        String url = BaseUrlManager.getBaseUrl() + "/i18n/get/conf" + query;
        ResourceRecruiterService.instance().check(MangoApplication.getInstance(), url, locale);
    }

    public Locale getLocale() {
        LanguageRepo repo = new LanguageRepo(MangoApplication.getInstance());
        Language language = repo.getSelectedLanguage();
        String lan = language.getLanguage();
        String country = language.getCountry();
        Locale locale;
        // Both fields empty, as in the blank first entry of LanguageRepo.loadAll, means the system
        // locale is used as a whole.
        if (TextUtils.isEmpty(lan) && TextUtils.isEmpty(country)) {
            // 默认语言
            locale = Resources.getSystem().getConfiguration().locale;
        } else {
            if (TextUtils.isEmpty(country)) {
                // Fills a missing country from the system; for example, a saved "pt" with no
                // country on a device whose system country is BR gives pt_BR.
                country = Resources.getSystem().getConfiguration().locale.getCountry();
            }
            locale = new Locale(lan, country);
        }
        return locale;
    }

    public String getResource(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        MangoApplication application = MangoApplication.getInstance();
        Optional<String> value = ResourceRecruiterService.instance().getLiteralResource(application, key);
        // Returns an empty string for an empty key or a missing resource, so the result is never
        // null.
        return value.isPresent() ? value.get() : "";
    }

    private static class SingletonFactory {
        private static final I18nRepo sInstance = new I18nRepo();
    }
}
