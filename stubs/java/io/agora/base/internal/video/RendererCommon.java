// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): drawer interface and matrix conversion.
package io.agora.base.internal.video;

import android.graphics.Matrix;

public class RendererCommon {
    public interface GlDrawer {
        void drawOes(int oesTextureId, int originalWidth, float[] texMatrix, int frameWidth, int frameHeight,
                     int viewportX, int viewportY, int viewportWidth, int viewportHeight, int rotation);

        void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight,
                     int viewportX, int viewportY, int viewportWidth, int viewportHeight);

        void release();
    }

    /** Turns a 3x3 android.graphics.Matrix into the column-major 4x4 matrix that GL uses. */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return new float[]{
                v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], 0, v[Matrix.MPERSP_0],
                v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y], 0, v[Matrix.MPERSP_1],
                0, 0, 1, 0,
                v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y], 0, v[Matrix.MPERSP_2]};
    }
}
