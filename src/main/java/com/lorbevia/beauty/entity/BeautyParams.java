package com.lorbevia.beauty.entity;

/**
 * The beauty settings that a log line describes besides the stored ones: the sticker in use, or
 * none.
 */
public class BeautyParams {
    private Sticker sticker;

    public BeautyParams(Sticker sticker) {
        this.sticker = sticker;
    }

    public Sticker getSticker() {
        return sticker;
    }
}
