/*
 * Saves bitmaps as PNG into the shared Pictures folder and looks up Uris and paths for stored
 * images. saveBitmap picks its route by SDK level: on Android 10 and above it inserts a MediaStore
 * row under Pictures/subFile and streams the PNG into it, and below that it writes a file under
 * picturesDir itself and then registers that path with MediaStore. Both routes return the content
 * Uri of the gallery row, or null on failure. The query helpers read single columns through the
 * content resolver, and ImagePicker also uses isAndroidQ to choose a result path.
 */
package com.lorbevia.mango.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.lorbevia.mango.R;

public class ImageSaver {

    /**
     * Computed once, when the class loads, from the public Pictures directory with a trailing
     * separator, so subFile is appended directly, e.g. "shots" gives Pictures/shots.
     */
    public static final String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator;

    /**
     * 获取文件的uri
     */
    public static Uri getUriFromPath(Context context, String path) {
        File file = new File(path);
        // Returns null for a path that does not exist; otherwise it returns the Uri that FileUris
        // builds for the file.
        return file.exists() ? FileUris.getUriForFile(context, file) : null;
    }

    /**
     * 查询Uri
     *
     * @param context   应用程序上下文
     * @param uri       图片存放的集合
     * @param selection 选择语句
     * @param args      selection传入的空字符串的代替者
     */
    public static Uri queryImageId(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        // Only the _ID column is fetched and no sort order is given, so only the first row the
        // provider returns is used.
        Cursor mCursor = context.getContentResolver().query(uri, projection, selection, args, null);
        if (mCursor == null) {
            return null;
        }
        Uri imageUri = null;
        if (mCursor.moveToFirst()) {
            int id = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            imageUri = Uri.withAppendedPath(uri, id + "");
        }
        mCursor.close();
        return imageUri;
    }

    /**
     * uri 转 path
     */
    public static String getDataPath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            // A null cursor gives an empty string, while a cursor with no rows gives null, so
            // callers must handle both.
            return "";
        }
        String path = null;
        if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws if the provider did not return the DATA column.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    /**
     * @return 当前系统版本是否为 Android 10 及以上
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 根据 system 版本更新保存方法
     *
     * @param context  应用程序上下文
     * @param bitmap   需要保存的bitmap
     * @param fileName 保存的名字
     * @param subFile  层叠目录
     * @return 返回保存的Uri;
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String fileName, String subFile) {
        if (isAndroidQ()) {
            return saveBitmapToMediaStore(context, bitmap, fileName, subFile);
        } else {
            return saveBitmapLegacy(context, bitmap, fileName, subFile);
        }
    }

    /**
     * 低版本的保存方法
     *
     * @param context  应用程序上下文
     * @param bitmap   要保存的bitmap
     * @param fileName 保存的名字
     * @param subFile  层叠目录
     * @return 保存后的文件Uri
     */
    private static Uri saveBitmapLegacy(Context context, Bitmap bitmap, String fileName, String subFile) {
        // mkdir creates only the last level, so a nested subFile such as "a/b" needs "a" to exist
        // already.
        File path = new File(picturesDir + subFile);
        if (!path.exists()) {
            path.mkdir();
        }
        final File file = new File(path, fileName);
        FileOutputStream fOut = null;
        try {
            // FileOutputStream truncates an existing file, so saving again under the same name
            // overwrites it.
            if (!file.exists())
                file.createNewFile();
            fOut = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            // A file:// Uri put in a share intent throws FileUriExposedException from Android 7
            // on, so the saved file is returned as its gallery row, as on Android 10+.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // insert returns null if the provider rejects the row, and that null goes straight
            // back to the caller.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null)
                    fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    /**
     * 10版本之后的保存方法
     * 保存方法--》插入到图库
     *
     * @param context  应用程序上下文
     * @param bitmap   需要保存的bitmap
     * @param fileName 保存的名字
     * @param subFile  层叠目录
     * @return 返回保存的Uri;
     */
    private static Uri saveBitmapToMediaStore(Context context, Bitmap bitmap, String fileName, String subFile) {
        final ContentValues values = new ContentValues();
        // DESCRIPTION and TITLE are metadata; DISPLAY_NAME becomes the file name and RELATIVE_PATH
        // the folder, e.g. Pictures/shots for subFile "shots".
        values.put(MediaStore.Images.Media.DESCRIPTION, context.getString(R.string.app_name) + " Image");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + subFile);
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        // The gallery row is created first, and then the PNG bytes are streamed into it through
        // openOutputStream.
        Uri insertUri = resolver.insert(external, values);
        OutputStream stream = null;
        try {
            if (insertUri != null) {
                stream = resolver.openOutputStream(insertUri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                return insertUri;
            }
        } catch (IOException e) {
            // On a write error the half-created row is deleted so that no empty entry stays in the
            // gallery.
            resolver.delete(insertUri, null, null);
            return null;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                // This route recycles the bitmap in every case, so callers must not use it after
                // saveBitmap on Android 10 and above; the legacy route leaves it alone.
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when insert returned null, so this returns null.
        return insertUri;
    }
}
