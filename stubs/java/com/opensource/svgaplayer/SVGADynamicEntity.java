// Stand-in for SVGAPlayer (not served): the texts, images, drawers and hidden keys that replace an animation's layers by key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public class SVGADynamicEntity {
    public final Map<String, Boolean> dynamicHidden = new HashMap<>();
    public final Map<String, Bitmap> dynamicImage = new HashMap<>();
    public final Map<String, String> dynamicImageUrl = new HashMap<>();
    public final Map<String, String> dynamicText = new HashMap<>();
    public final Map<String, TextPaint> dynamicTextPaint = new HashMap<>();
    public final Map<String, StaticLayout> dynamicStaticLayoutText = new HashMap<>();
    public final Map<String, Function2<Canvas, Integer, Boolean>> dynamicDrawer = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        dynamicHidden.put(forKey, value);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    /**
     * Only records the URL in this stub, unlike SVGAPlayer, which downloads the image in the
     * background and stores the bitmap under the key.
     */
    public void setDynamicImage(String url, String forKey) {
        dynamicImageUrl.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicStaticLayoutText.put(forKey, layoutText);
    }

    public void setDynamicDrawer(Function2<Canvas, Integer, Boolean> drawer, String forKey) {
        dynamicDrawer.put(forKey, drawer);
    }

    public void clearDynamicObjects() {
        dynamicHidden.clear();
        dynamicImage.clear();
        dynamicImageUrl.clear();
        dynamicText.clear();
        dynamicTextPaint.clear();
        dynamicStaticLayoutText.clear();
        dynamicDrawer.clear();
    }
}
