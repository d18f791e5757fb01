/*
 * Copies an asset path, either a single file or a whole folder tree, from the APK into a directory
 * on storage, and reads one asset as a single string. copyAssets calls itself: a path that lists
 * children is treated as a folder and mirrored under target, and a path that lists nothing is
 * opened and streamed as a file. Files already at the destination are skipped, so repeated calls
 * only fill in what is missing. I/O errors are logged and not thrown to the caller.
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
 * Assets utils
 */

public class AssetUtils {

    /**
     * Copy assets.
     *
     * @param context App context
     * @param path    Asset path
     * @param target  Target storage path
     */
    public static void copyAssets(Context context, String path, String target) {
        try {
            // AssetManager.list returns the children of a folder and an empty array for a file
            // path, which is how the two branches are told apart.
            String[] list = context.getAssets().list(path);
            if (list != null && list.length > 0) {
                // The destination keeps the asset's relative path under target, e.g. path "fonts"
                // with target "/sdcard/x" gives "/sdcard/x/fonts".
                File desDir = new File(target + File.separator + path);
                if (!desDir.exists()) {
                    desDir.mkdirs();
                }
                for (String fileName : list) {
                    File file = new File(target + File.separator + path + File.separator + fileName);
                    // Only an existing regular file is skipped; an existing directory is still
                    // entered so that its missing children get copied.
                    if (file.exists() && !file.isDirectory()) {
                        Logger.logInfo("ResourceUtil", String.format("Don't need to copy assets %s because it had copied to %s", fileName, file.getAbsoluteFile()));
                    } else {
                        // The recursive call gets the longer relative path but the same target, so
                        // each level is built under the same root.
                        copyAssets(context, path + File.separator + fileName, target);
                    }
                }
            } else {
                String savedFilePath = target + File.separator + path;
                // The stream is opened before the try, so a failure to create the output file
                // skips the delete below and goes straight to the outer handler.
                OutputStream fileOut = new FileOutputStream(savedFilePath);
                try (OutputStream os = fileOut;
                     InputStream inputStream = context.getAssets().open(path)) {
                    // Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends
                    // the loop.
                    byte[] buffer = new byte[8 * 1024];
                    int bytesRead = inputStream.read(buffer);
                    while (bytesRead > 0) {
                        os.write(buffer, 0, bytesRead);
                        bytesRead = inputStream.read(buffer);
                    }
                    os.flush();
                } catch (IOException e) {
                    // A partly written file is removed so that the exists check above does not
                    // later skip it as already copied; the rethrow sends the error to the outer
                    // catch for logging.
                    new File(savedFilePath).delete();
                    throw e;
                }
                Logger.logInfo("ResourceUtil", String.format("Copy assets: %s to %s", path, savedFilePath));
            }
        } catch (IOException e) {
            Logger.logError("ResourceUtil", "Copy assets failed: " + e.getMessage());
        }
    }

    /**
     * Reads an asset file as text with line breaks removed.
     */
    public static String readAssetText(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            // Starts empty, so a read failure returns whatever lines were joined before it, while
            // only a null context or empty path returns null.
            String result = "";
            try (InputStream inputStream = context.getAssets().open(path);
                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                String line;
                do {
                    line = bufferedReader.readLine();
                    if (line != null) {
                        // Lines are joined with no separator, e.g. "a" and "b" become "ab".
                        result += line;
                    }
                } while (line != null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        return null;
    }
}
