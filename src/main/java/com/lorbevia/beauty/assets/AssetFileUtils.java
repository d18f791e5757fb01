/*
 * Copies a tree of packaged Android assets into a directory on disk, and separately empties
 * directories. copyAssetsExcludingModels lists one asset folder and hands each entry to
 * copyAssetTree. copyAssetTree recurses through folders, using isAssetDirectory to tell folders
 * from files, and sends each file to writeStream. Files already in the target are left as they
 * are, so a repeated copy only fills in what is missing.
 */
package com.lorbevia.beauty.assets;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileUtils {
    /**
     * Removes everything inside the given directory, depth first, but keeps the directory itself;
     * a missing path or a plain file (listFiles gives null) returns at once. Failed deletes are
     * ignored and the result is true in every case.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return true;
        }
        for (File info : files) {
            if (info.isDirectory()) {
                deleteRecursively(info);
                info.delete();
            } else {
                if (info.exists()) {
                    info.delete();
                }
            }
        }
        return true;
    }

    public static void copyAssetTree(AssetManager assetManager, String assetRoot, String relativePath, String targetDir) throws IOException {
        String path = new File(assetRoot, relativePath).toString();
        int i = 0;
        // An asset path counts as a folder only when listing it yields entries, so an empty asset
        // folder falls through to open as if it were a file.
        if (isAssetDirectory(assetManager, path)) {
            File file = new File(targetDir + File.separator + relativePath);
            boolean needMkdir = true;
            if (file.exists()) {
                needMkdir = false;
            }
            if (needMkdir && !file.mkdirs()) {
                throw new IllegalStateException("mkdir failed");
            }
            String[] list = assetManager.list(path);
            if (list != null) {
                int length = list.length;
                while (i < length) {
                    // Children are addressed by extending relativePath, so the target keeps the
                    // same layout: root "resource", path "a", child "b.png" opens resource/a/b.png
                    // and writes targetDir/a/b.png.
                    copyAssetTree(assetManager, assetRoot, relativePath + "/" + list[i], targetDir);
                    i++;
                }
                return;
            }
            return;
        }
        InputStream inputStream = assetManager.open(path);
        try {
            writeStream(inputStream, new File(targetDir, relativePath));
        } finally {
            inputStream.close();
        }
    }

    // Entries of "online_model" are copied directly into the target directory instead of under that folder.
    public static void copyAssetsExcludingModels(AssetManager assetManager, String assetRoot, String subPath, String targetDir) throws IOException {
        String file = new File(assetRoot, subPath).getPath();
        String[] list = assetManager.list(file);
        if (list != null) {
            for (String entry : list) {
                // Each model entry is copied with the model folder as its root, so online_model/m
                // lands at targetDir/m, while any other entry x lands at targetDir/x.
                if (entry.equals("online_model")) {
                    String modelDir = new File(file, entry).getPath();
                    String[] modelEntries = assetManager.list(modelDir);
                    for (String modelEntry : modelEntries) {
                        copyAssetTree(assetManager, modelDir, modelEntry, targetDir);
                    }
                } else {
                    copyAssetTree(assetManager, file, entry, targetDir);
                }
            }
        }
    }


    public static void writeStream(InputStream inputStream, File file) throws IOException {
        // An existing target file is kept unchanged and the input stream is not read.
        if (file.exists()) {
            return;
        }
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                // read gives -1 at end of stream; any count from 0 up is written, so a zero-length
                // read just loops. The input stream is not closed here; copyAssetTree closes it.
                int read = inputStream.read(buffer);
                if (read >= 0) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        } finally {
            fileOutputStream.flush();
            try {
                // Sync forces the bytes to storage before close; a failure there is swallowed so
                // close still runs.
                fileOutputStream.getFD().sync();
            } catch (IOException ignored) {
            }
            fileOutputStream.close();
        }
    }

    public static boolean isAssetDirectory(AssetManager assetManager, String path) {
        boolean result = false;
        try {
            String[] list = assetManager.list(path);
            if (list != null && list.length > 0) {
                result = true;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
