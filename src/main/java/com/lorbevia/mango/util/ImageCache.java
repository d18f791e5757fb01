/*
 * Caches bitmaps by string key in two levels, a heap LruCache and a DiskLruCache of PNG files,
 * reached through the single instance from getInstance(). load() checks memory, then disk,
 * decoding disk hits downsampled toward 100x100 and copying them into memory. put() writes to disk
 * only, so memory fills only through load().
 */
package com.lorbevia.mango.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.cache.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCache {

    private LruCache<String, Bitmap> memoryCache;
    private DiskLruCache diskCache;

    public ImageCache() {
        Context context = MangoApplication.getInstance().getApplicationContext();
        // Both the limit and sizeOf are in KB. A 256 MB heap gives 262144 KB and a cache of 32768
        // KB, and a bitmap under 1 KB counts as 0.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };

        try {
            String dir = StoragePaths.getFansNameplatePath();
            int version = AppInfoUtils.getVersionCode(context);
            // The app version code is the cache version, so DiskLruCache drops old entries after
            // an upgrade. If opening fails, diskCache stays null and disk reads and writes are
            // skipped.
            diskCache = DiskLruCache.open(new File(dir), version, 1, 100 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Picks the largest power of two that keeps both halved dimensions at or above the
        // request. For 1000x800 asked at 100x100, the halves are 500x400; they pass at 1, 2 and 4
        // but fail at 8, so it returns 8 and decodes to about 125x100.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static ImageCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Bitmap decodeSampledBitmap(FileDescriptor filedDescriptor, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds = true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(filedDescriptor, null, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(filedDescriptor, null, options);
    }

    public Bitmap load(String key) {
        Bitmap bitmap = getFromMemory(key);
        if(bitmap != null) {
            return bitmap;
        }
        if(null == diskCache) {
            return null;
        }

        try (DiskLruCache.Snapshot s = diskCache.get(key)) {
            if(null == s) {
                return null;
            }
            // The cast needs the snapshot stream to be a FileInputStream so that its descriptor
            // can be decoded.
            try (FileInputStream in = (FileInputStream) s.getInputStream(0)) {
                bitmap = decodeSampledBitmap(in.getFD(), 100, 100);
                if (null != bitmap && null == memoryCache.get(key)) {
                    memoryCache.put(key, bitmap);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public Bitmap getFromMemory(String key) {
        if(null == memoryCache) {
            return null;
        }

        return memoryCache.get(key);
    }

    public void put(Bitmap bitmap, String key) {
        if(null == diskCache) {
            return;
        }

        try {
            // edit() returns null while another edit of the same key is open, and the write is
            // then skipped.
            DiskLruCache.Editor editor = diskCache.edit(key);
            if(null == editor) {
                return;
            }
            try (OutputStream out = new BufferedOutputStream(editor.newOutputStream(0), 8192)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            editor.commit();
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        private static final ImageCache INSTANCE = new ImageCache();
    }

}
