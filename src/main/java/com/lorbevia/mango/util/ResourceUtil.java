/*
 * Copies asset files and folders to the file system, and reads an asset or raw resource into one
 * string. copyAsset walks an asset path recursively, mirrors its tree under dst and skips files
 * that are already present. getAsset and getRaw read line by line and join the lines with no
 * separator.
 */
package com.lorbevia.mango.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Reads resource from assets
 */

public class ResourceUtil {
    private static final String TAG = "ResourceUtil";
    public static void copyAsset(Context context, String src, String dst) {
        try {
            // AssetManager.list returns a folder's children and an empty array for a plain file,
            // which is how folders are told from files, so an empty folder takes the file branch.
            String[] files = context.getAssets().list(src);
            if (files != null && files.length > 0) {
                // The asset path is kept under dst, so the asset "a/b.txt" lands at dst/a/b.txt.
                File dir = new File(dst + File.separator + src);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                for (String item : files) {
                    File file = new File(dst + File.separator + src + File.separator + item);
                    // An existing file is skipped, never overwritten, so a changed asset is not
                    // recopied while the old copy exists; subfolders always recurse so their
                    // contents get the same check.
                    if (file.exists() && !file.isDirectory()) {
                        Logger.logInfo(TAG, String.format("Don't need to copy assets %s because it had copied to %s", item, file.getAbsoluteFile()));
                        continue;
                    }

                    // dst stays the same on each call because src already carries the relative
                    // path down the tree.
                    copyAsset(context, src + File.separator + item, dst);
                }
            } else {
                String absPath = dst + File.separator + src;
                // Both streams are closed before the catch runs, so the partly written file can be
                // deleted before the exception goes on to the outer handler.
                try (OutputStream fos = new FileOutputStream(absPath);
                     InputStream is = context.getAssets().open(src)) {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int read = is.read(buffer);
                    while (read > 0) {
                        fos.write(buffer, 0, read);
                        read = is.read(buffer);
                    }

                    fos.flush();
                } catch (IOException e) {
                    new File(absPath).delete();
                    throw e;
                }
                Logger.logInfo(TAG, String.format("Copy assets: %s to %s", src, absPath));
            }
        } catch (IOException e) {
            // Failures are logged, not rethrown, so the caller is not told; a partly written file
            // is deleted first.
            Logger.logError(TAG, "Copy assets failed: " + e.getMessage());
        }
    }

    public static String getAsset(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }

        // readLine drops line breaks, so "a\nb" comes back as "ab"; on a read failure, whatever
        // text was read so far, possibly empty, is returned, and null only means missing
        // arguments.
        String Result = "";
        try (InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * Works like getAsset for a raw resource; an unknown id makes openRawResource throw
     * Resources.NotFoundException, which the catch absorbs, so an empty string is returned.
     */
    public static String getRaw(Context context, int resourceId) {
        if (context == null) {
            return null;
        }

        String result = "";
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().openRawResource(resourceId));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
