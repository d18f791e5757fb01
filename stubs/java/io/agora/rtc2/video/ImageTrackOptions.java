// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): an image published in place of the camera.
package io.agora.rtc2.video;

public class ImageTrackOptions {
    public String imageUrl;
    public int fps;

    public ImageTrackOptions(String imageUrl, int fps) {
        this.imageUrl = imageUrl;
        this.fps = fps;
    }
}
