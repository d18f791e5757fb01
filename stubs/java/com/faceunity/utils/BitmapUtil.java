// Stand-in for the FaceUnity beauty SDK wrapper (native, can't load on the JVM): reads a bitmap's RGBA bytes.
package com.faceunity.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class BitmapUtil {
    public static byte[] copyRgbaByteFromBitmap(Bitmap bitmap) {
        Bitmap rgba = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocate(rgba.getByteCount());
        rgba.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
