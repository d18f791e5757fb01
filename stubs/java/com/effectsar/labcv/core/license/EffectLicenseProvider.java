// Stand-in for the effectsar beauty engine (native, can't load on the JVM): the licence check. There is no licence server here and no key:
// it always refuses.
package com.effectsar.labcv.core.license;

import android.content.Context;

public class EffectLicenseProvider {
    private static EffectLicenseProvider instance;
    private static String licenseKey;
    private static String licenseSecret;

    public static synchronized EffectLicenseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new EffectLicenseProvider();
        }
        return instance;
    }

    public static void setLicenseKey(String key) {
        licenseKey = key;
    }

    public static void setLicenseSecret(String secret) {
        licenseSecret = secret;
    }

    /** Always false: the licence is refused. */
    public boolean checkLicense() {
        return false;
    }
}
