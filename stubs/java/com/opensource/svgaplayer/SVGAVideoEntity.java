// Stand-in for SVGAPlayer (not served): a parsed animation; a renderer is not rebuilt, so it carries only its size, frame rate and frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final int FPS;
    private final int frames;
    private final double width;
    private final double height;

    public SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.FPS = fps;
        this.frames = frames;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
