/*
 * Keeps one shared service that downloads localized text strings from a host, stores them in a
 * local Room database, and serves them back by resource id for the current locale. check records
 * the locale and builds a single fetcher on its first call. The fetcher's callback writes each
 * returned resource under the language and region that the response reports. getLiteralResource
 * reads back using the cached locale's language and country. If check has not run, that locale is
 * filled from the device configuration on first read. Later calls reuse the fetcher, so its
 * callback keeps the context passed on the first call.
 */
package com.lorbevia.im.recruiter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.common.base.Optional;
import com.lorbevia.im.recruiter.db.LiteralResource;
import com.lorbevia.im.recruiter.db.LiteralResourceDao;
import com.lorbevia.im.recruiter.db.RecruiterDatabase;

import java.util.List;
import java.util.Locale;

public final class ResourceRecruiterService {
    private static final String TAG = ResourceRecruiterService.class.getName();
    private static ResourceRecruiterService instance;

    private Locale locale;
    private ResourceFetcher fetcher;

    private ResourceRecruiterService() {
    }

    /**
     * Creates the instance on first use. The second null check inside the lock stops a thread that
     * waited on the lock from building a second instance after another thread already did.
     */
    public static ResourceRecruiterService instance() {
        if (instance == null) {
            synchronized (ResourceRecruiterService.class) {
                if (instance == null) {
                    instance = new ResourceRecruiterService();
                }
            }
        }
        return instance;
    }

    public void check(Context context, String host, Locale locale) {
        // Overwrites any locale cached by getLocale, so later lookups use this locale and not the
        // device's.
        this.locale = locale;
        if (fetcher == null) {
            fetcher = new ResourceFetcher(new ResourceFetcher.FetchCallback() {
                @Override
                public void onFetched(ResourceFetcher.ApiResp response) {
                    String language = response.getLanguage();
                    String region = response.getRegion();
                    List<ResourceFetcher.DynamicResource> resources = response.getResources();

                    // The DAO insert replaces on conflict, so fetching the same language, region
                    // and id again overwrites the stored content.
                    LiteralResourceDao literalResourceDao = RecruiterDatabase.getDatabase(context).literalResourceDao();
                    for (ResourceFetcher.DynamicResource resource : resources) {
                        literalResourceDao.insert(new LiteralResource(language, region, resource.getResId(), resource.getContent()));
                        Log.d(TAG, String.format("Save dynamic literal resource, lang:%s, region:%s, res_id:%s, content:%s", language, region, resource.getResId(), resource.getContent()));
                    }
                }

                @Override
                public void onFailed() {
                    Log.w(TAG, "Unable to update dynamic resources");
                }
            });
        }
        fetcher.fetch(host);
    }

    public Optional<String> getLiteralResource(Context context, String resId) {
        LiteralResourceDao liteRes = RecruiterDatabase.getDatabase(context).literalResourceDao();
        // The key pair comes from the locale; for example, Locale("pt", "BR") queries lang "pt"
        // and region "BR". A row saved under another region is not found, and the result is
        // absent.
        LiteralResource resource = liteRes.getLiteral(getLocale(context).getLanguage(), getLocale(context).getCountry(), resId);
        return resource == null ? Optional.absent() : Optional.of(resource.getContent());
    }

    /**
     * Caches the first locale it resolves. On API 24 and up it takes the first entry of the
     * configured locale list. Once set, it only changes through check.
     */
    private Locale getLocale(Context context) {
        if (locale == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        }

        return locale;
    }
}
