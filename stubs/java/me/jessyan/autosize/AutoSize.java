// Stand-in for AndroidAutoSize (not served): scales the density so the screen is the design width in dp wide (manifest meta-data design_width_in_dp, 360 when absent).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        int designWidth = designWidthInDp(activity);
        DisplayMetrics system = activity.getApplication().getResources().getDisplayMetrics();
        float density = (float) Math.min(system.widthPixels, system.heightPixels) / designWidth;
        float scaledDensity = density * (system.scaledDensity / system.density);
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity);
        apply(system, density, scaledDensity);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }

    private static int designWidthInDp(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getInt("design_width_in_dp") > 0) {
                return info.metaData.getInt("design_width_in_dp");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // the default below
        }
        // A missing or zero design_width_in_dp falls back to 360 here, whereas AndroidAutoSize
        // requires the meta-data and fails its check when it starts.
        return 360;
    }
}
