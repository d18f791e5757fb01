/*
 * Hands each of Glide's configuration hooks to one MangoGlideModule held in a field, so options,
 * registered components and the manifest-parsing choice all come from that module. It excludes no
 * modules and supplies the factory that makes each request manager a MangoRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.lorbevia.mango.loader.image.MangoGlideModule;
import com.lorbevia.mango.loader.image.MangoRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module glue, the class Glide's annotation processor writes: Glide loads it by name,
 * applies MangoGlideModule and builds MangoRequestManagers, which MangoGlide's casts rely on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance serves every hook, so any state MangoGlideModule keeps between applyOptions and
     * registerComponents is shared.
     */
    private final MangoGlideModule appGlideModule = new MangoGlideModule();

    /**
     * The context only matches the constructor Glide calls; nothing is kept from it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set drops no module found by manifest parsing.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's build signature, so every manager Glide
        // builds through it is a MangoRequestManager.
        return MangoRequestManager::new;
    }
}
