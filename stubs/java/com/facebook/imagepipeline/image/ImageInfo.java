// Stand-in for Fresco (native, SoLoader can't load on the JVM): a decoded image's description.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
}
