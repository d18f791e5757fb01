package com.lorbevia.mango.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import lib.permission.core.lists.PermissionFactory;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Each method returns a new list on every call.
     */
    public static List<IPermission> getCameraPermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionFactory.getCameraPermission());
        return permissions;
    }

    public static List<IPermission> getStoragePermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionFactory.getStoragePermission());
        permissions.add(PermissionFactory.getMediaPermission());
        return permissions;
    }

    public static List<IPermission> getAudioPermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionFactory.getAudioPermission());
        return permissions;
    }

    public static List<IPermission> getMediaPermissions() {
        List<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionFactory.getMediaPermission());
        return permissions;
    }

    /**
     * From Android 13 (TIRAMISU), READ_MEDIA_IMAGES takes the place of the read and write storage
     * permissions.
     */
    public static String[] getCameraAndStorageNames() {
        String[] names;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            names = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            names = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return names;
    }

    /**
     * From Android 13, the media permissions for audio and images replace the read and write
     * storage permissions.
     */
    public static String[] getStorageNames() {
        String[] names;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            names = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            names = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return names;
    }

    /**
     * Below Android M, permissions are granted at install, so this is always true there.
     */
    public static boolean isPermissionGranted(Context context, String name) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array counts as all granted.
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
     * Below Android M nothing is requested and no result callback arrives. Callers must check the
     * grant state themselves.
     */
    public static void requestPermissions(Activity activity, String[] names, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(names, requestCode);
        }
    }

    /**
     * Same rule as requestPermissions: below M no request is made and no result callback arrives.
     */
    public static void requestFragmentPermissions(Fragment fragment, String[] names, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(names, requestCode);
        }
    }

    /**
     * An empty result array, as delivered when a request is interrupted, counts as not granted.
     */
    public static boolean allGranted(int... grantResults) {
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
}
