// Stand-in for PictureSelector v2 (not served): the image loader a selection is given; this stand-in's picker is Android's own, which shows its own images, so it calls none.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
