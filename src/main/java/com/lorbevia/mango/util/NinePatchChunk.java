package com.lorbevia.mango.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

    public final Rect padding = new Rect();
    public int[] xDivisions;

    /**
     * Reads the chunk in native byte order. Only the padding and the x divisions are kept. An
     * empty array, or one shorter than its counts imply, throws BufferUnderflowException.
     */
    public static NinePatchChunk parse(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());

        // A zero first byte means there is no chunk data
        if (buffer.get() == 0) {
            return null;
        }

        NinePatchChunk result = new NinePatchChunk();
        // Sized by the first count byte.
        result.xDivisions = new int[buffer.get()];
        // Only read to advance the buffer
        final int[] divY = new int[buffer.get()];
        final int[] colors = new int[buffer.get()];

        buffer.getInt(); // skip 4 bytes

        buffer.getInt(); // skip 4 bytes

        result.padding.left = buffer.getInt();
        result.padding.right = buffer.getInt();
        result.padding.top = buffer.getInt();
        result.padding.bottom = buffer.getInt();

        buffer.getInt(); // skip 4 bytes

        // The x division values follow directly after the skipped int.
        readInts(result.xDivisions, buffer);

        return result;
    }

    private static void readInts(int[] array, ByteBuffer buffer) {
        for (int i = 0, length = array.length; i < length; i++) {
            array[i] = buffer.getInt();
        }
    }
}
