// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): an offscreen framebuffer (a renderer: plain, keeps its size only).
package io.agora.base.internal.video;

public class GlTextureFrameBuffer {
    private final int pixelFormat;
    private int width;
    private int height;

    public GlTextureFrameBuffer(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getFrameBufferId() {
        return 0;
    }

    public int getTextureId() {
        return 0;
    }

    public void release() {
        width = 0;
        height = 0;
    }
}
