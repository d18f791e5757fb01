/*
 * Groups Android runtime permissions as IPermission lists or name arrays, checks their grant state
 * and requests them. Storage and media choices depend on Android 13 (TIRAMISU), from which
 * media-read permissions are used in place of external-storage ones. Below Android 6 (M) every
 * permission counts as granted and the request methods do nothing. PermissionRequest collects
 * permissions, asks only for the missing ones through a headless RequestFragment, and then reports
 * each collected permission as granted or denied by checking its state again.
 */
package com.lorbevia.mango.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Each list is built new on every call, so a caller may add to it without changing what later
     * calls return.
     */
    public static List<IPermission> getCameraPermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(getCameraPermission());
        return permissions;
    }

    public static List<IPermission> getStoragePermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(getStoragePermission());
        permissions.add(getMediaPermission());
        return permissions;
    }

    public static List<IPermission> getAudioPermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(getAudioPermission());
        return permissions;
    }

    public static List<IPermission> getMediaPermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(getMediaPermission());
        return permissions;
    }

    public static String[] getCameraAndStorageNames() {
        String[] names;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            names = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            names = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return names;
    }

    public static String[] getStorageNames() {
        String[] names;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            names = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            names = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return names;
    }

    public static boolean isPermissionGranted(Context context, String name) {
        // Below Android 6 permissions are granted at install time, so they count as granted
        // without a check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array counts as all granted, since 0 granted equals length 0.
     */
    public static boolean areAllGranted(Context context, String[] names) {
        int granted = 0;
        for (String name : names) {
            if (isPermissionGranted(context, name)) {
                granted += 1;
            }
        }
        return names.length == granted;
    }

    /**
     * Below Android 6 nothing is requested, so no result callback follows.
     */
    public static void requestPermissions(Activity activity, String[] names, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(names, requestCode);
        }
    }

    public static void requestFragmentPermissions(Fragment fragment, String[] names, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(names, requestCode);
        }
    }

    public static boolean allGranted(int... grantResults) {
        // An empty result array counts as not granted, unlike areAllGranted, where an empty list
        // of names counts as granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static IPermission getCameraPermission() {
        return permission(Manifest.permission.CAMERA);
    }

    public static IPermission getAudioPermission() {
        return permission(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * From Android 13, READ_MEDIA_AUDIO and READ_MEDIA_IMAGES take the place of the write and read
     * storage permissions, as in getStorageNames.
     */
    public static IPermission getStoragePermission() {
        return permission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static IPermission getMediaPermission() {
        return permission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The lambda implements IPermission and reports the given name through getPermissionName.
     */
    private static IPermission permission(String name) {
        return () -> name;
    }

    /**
     * Camera and microphone, for going live, video calls and video seats.
     */
    public static List<IPermission> getLivePermissions() {
        // getCameraPermissions returns a fresh list, so adding audio to it changes no shared
        // state; the result is camera, then microphone.
        List<IPermission> permissions = getCameraPermissions();
        permissions.add(getAudioPermission());
        return permissions;
    }

    public static List<IPermission> getPermissions() {
        return getLivePermissions();
    }

    /**
     * Sharing to Instagram saves the picture first, so it needs storage.
     */
    public static List<IPermission> getSharePermissions() {
        return getStoragePermissions();
    }

    public static List<IPermission> getRequiredPermissions() {
        return getStoragePermissions();
    }

    /**
     * The music player reads local audio files.
     */
    public static List<IPermission> requiredPermissions() {
        return getStoragePermissions();
    }

    /**
     * An empty list counts as all granted.
     */
    public static boolean isGranted(Context context, List<IPermission> permissions) {
        for (IPermission permission : permissions) {
            if (!isPermissionGranted(context, permission.getPermissionName())) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, List<IPermission> permissions) {
        return isGranted(context, permissions);
    }

    public static boolean hasPermissions(Context context, String[] names) {
        return areAllGranted(context, names);
    }

    public static void requestPermissions(Fragment fragment, String[] names, int requestCode) {
        requestFragmentPermissions(fragment, names, requestCode);
    }

    public static boolean isAllGranted(int[] grantResults) {
        return allGranted(grantResults);
    }

    public static boolean isGranted(int[] grantResults) {
        return allGranted(grantResults);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A package that cannot be found throws NameNotFoundException, which is turned into
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * After a denial, a permission whose rationale Android no longer offers was denied with
     * "don't ask again".
     */
    public static boolean isNeverAsk(Activity activity, List<IPermission> denied) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // Returns true at the first permission that is still not granted and has no rationale to
        // show; granted entries are skipped.
        for (IPermission permission : denied) {
            if (!isPermissionGranted(activity, permission.getPermissionName())
                    && !activity.shouldShowRequestPermissionRationale(permission.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    public static void openSettings(Activity activity, List<IPermission> permissions) {
        // Opens the system details screen for this app's package, where the user can change its
        // permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public abstract static class PermissionCallback {
        public abstract void onResult(List<IPermission> granted, List<IPermission> denied);
    }

    /**
     * Asks for the permissions that are not granted yet. The answer comes back through a headless
     * fragment, so the host needs no onRequestPermissionsResult; a host that is no FragmentActivity
     * gets the current grant state.
     */
    public static class PermissionRequest {
        private final Activity activity;
        /**
         * Accumulates over every permissions call; a permission added twice is kept and reported
         * twice.
         */
        private final List<IPermission> permissions = new ArrayList<>();

        PermissionRequest(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest permissions(List<IPermission> permissions) {
            this.permissions.addAll(permissions);
            return this;
        }

        public void request(PermissionCallback callback) {
            List<String> missing = new ArrayList<>();
            for (IPermission permission : permissions) {
                if (!isPermissionGranted(activity, permission.getPermissionName())) {
                    missing.add(permission.getPermissionName());
                }
            }
            // A host that is not a FragmentActivity cannot hold the headless fragment, so it gets
            // the current state; when nothing is missing the callback also runs at once, before
            // request returns.
            if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
                deliver(callback);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            // The fields are set before the fragment is added, so onCreate finds them;
            // commitAllowingStateLoss avoids an exception when the activity has already saved its
            // state.
            fragment.names = missing.toArray(new String[0]);
            fragment.onDone = () -> deliver(callback);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "PermissionRequest").commitAllowingStateLoss();
        }

        private void deliver(PermissionCallback callback) {
            List<IPermission> granted = new ArrayList<>();
            List<IPermission> denied = new ArrayList<>();
            for (IPermission permission : permissions) {
                (isPermissionGranted(activity, permission.getPermissionName()) ? granted : denied).add(permission);
            }
            callback.onResult(granted, denied);
        }
    }

    /**
     * Holds the names to ask for and the callback only in memory; PermissionRequest sets both
     * before adding it.
     */
    public static class RequestFragment extends Fragment {
        private String[] names;
        private Runnable onDone;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 only has to match within this fragment, whose own
            // onRequestPermissionsResult receives the answer.
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself before reporting, so each request leaves no fragment
            // behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
