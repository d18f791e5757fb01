/*
 * Loads makeup textures and colour settings and holds the string keys under which makeup
 * parameters are set. createTextureImage turns an image named by a path into a TextureImage
 * holding its size and RGBA bytes. readRgbaColor turns a JSON config into a double array. Both
 * return null rather than throw when the path is empty or cannot be read. The two lookup methods
 * map the same integer makeup type, 0 to 6, to the intensity key and the texture key for that
 * part, and MakeupParam keeps every key name and value constant as plain static fields.
 */
package com.faceunity.param;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.faceunity.utils.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DESC：美妆道具参数辅助类
 */

public class MakeupParamHelper {
    private static final String TAG = "MakeupParamHelper";

    /**
     * 构建新的纹理图片
     *
     * @param context     上下文
     * @param texturePath 纹理图片assets路径
     */
    public static TextureImage createTextureImage(Context context, String texturePath) {
        // An empty or null path yields null before any I/O, so callers must handle a null
        // TextureImage.
        if (TextUtils.isEmpty(texturePath)) return null;
        Bitmap tex_img = null;
        // 解析纹理Bitmap
        InputStream inputStream = null;
        try {
            // The path is tried first as an asset. Only an IOException from open or decode leads
            // to the fallback below; a stream that opens but decodes to null gives a null result
            // with no second attempt.
            inputStream = context.getAssets().open(texturePath);
            tex_img = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            // The same string is then read as a file-system path; decodeFile gives null if nothing
            // decodable is there, which ends in a null result.
            tex_img = BitmapFactory.decodeFile(texturePath); // 本地路径作为降级
        } finally {
            // inputStream stays null when open failed, so only a stream that was actually opened
            // is closed. A failure to close is ignored because the bitmap has already been
            // decoded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        TextureImage textureImage = null;
        if (tex_img != null) {
            int width = tex_img.getWidth();
            int height = tex_img.getHeight();
            // Width and height come from the same bitmap as the bytes, so the three values
            // describe one image; a 256×128 bitmap gives width 256 and height 128.
            byte[] bytes = BitmapUtil.copyRgbaByteFromBitmap(tex_img);
            textureImage = new TextureImage(width, height, bytes);
        }
        return textureImage;
    }

    /**
     * 读取RGBA 颜色配置文件
     *
     * @param context     上下文
     * @param configPath 纹理assets配置文件路径
     */
    public static double[] readRgbaColor(Context context, String configPath) {
        // Returns null for an empty path, an asset that cannot be opened or read, or text that is
        // not a JSON object; those errors are logged, not thrown.
        if (TextUtils.isEmpty(configPath)) return null;
        try (InputStream inputStream = context.getAssets().open(configPath)) {
            // The buffer is sized by available() and filled by a single read, and the bytes become
            // a String in the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String str = new String(buffer);
            JSONObject resJson = new JSONObject(str);
            JSONArray rgba = resJson.optJSONArray("rgba");
            double[] lipColors = new double[rgba.length()];
            // Elements are copied in order, so {"rgba":[0.8,0.2,0.3,1.0]} yields a four-element
            // array; an element that is not a number becomes NaN through optDouble.
            for (int i = 0, length = rgba.length(); i < length; i++) {
                lipColors[i] = rgba.optDouble(i);
            }
            return lipColors;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "readMakeupLipColors: ", e);
        }
        return null;
    }

    /**
     * Types 0 to 6 give the same strings as the MakeupParam intensity constants for lip, blusher,
     * eyebrow, eye, eyeliner, eyelash and pupil, in that order.
     */
    public static String getMakeupIntensityKeyByType(int makeupType) {
        switch (makeupType) {
            case 0: return "makeup_intensity_lip";
            case 1: return "makeup_intensity_blusher";
            case 2: return "makeup_intensity_eyeBrow";
            case 3: return "makeup_intensity_eye";
            case 4: return "makeup_intensity_eyeLiner";
            case 5: return "makeup_intensity_eyelash";
            case 6: return "makeup_intensity_pupil";
            // Any other type, negatives included, gives an empty string rather than null, so
            // callers can test the result with isEmpty.
            default: return "";
        }
    }

    /**
     * Uses the same type numbering as getMakeupIntensityKeyByType, so one type value selects a
     * matching pair of keys; type 2 gives makeup_intensity_eyeBrow here and tex_brow there. Types
     * outside 0 to 6 give an empty string.
     */
    public static String getMakeupTextureKeyByType(int makeupType) {
        switch (makeupType) {
            case 0: return "tex_lip";
            case 1: return "tex_blusher";
            case 2: return "tex_brow";
            case 3: return "tex_eye";
            case 4: return "tex_eyeLiner";
            case 5: return "tex_eyeLash";
            case 6: return "tex_pupil";
            default: return "";
        }
    }

    /**
     * String constants name parameters and double constants give values for some of them, grouped
     * by makeup part; the class holds no state.
     */
    public final static class MakeupParam {

        /**
         * 口红
         */
        public static final String MAKEUP_LIP_MASK = "makeup_lip_mask";
        public static final String MAKEUP_LIP_COLOR = "makeup_lip_color";
        public static final String MAKEUP_LIP_COLOR2 = "makeup_lip_color2";
        public static final String MAKEUP_INTENSITY_LIP = "makeup_intensity_lip";

        /**
         * 阴影
         */
        public static final String MAKEUP_SHADOW_COLOR = "makeup_shadow_color";
        public static final String MAKEUP_INTENSITY_SHADOW = "makeup_intensity_shadow";
        public static final String TEX_SHADOW = "tex_shadow";

        /**
         * 腮红
         */
        public static final String MAKEUP_BLUSHER_COLOR = "makeup_blusher_color";
        public static final String MAKEUP_INTENSITY_BLUSHER = "makeup_intensity_blusher";
        public static final String TEX_BLUSHER = "tex_blusher";

        /**
         * 眉毛
         */
        public static final String MAKEUP_EYE_BROW_COLOR = "makeup_eyeBrow_color";
        public static final String MAKEUP_INTENSITY_EYE_BROW = "makeup_intensity_eyeBrow";
        public static final String TEX_BROW = "tex_brow";
        public static final String IS_FLIP_POINTS = "is_flip_points";

        /**
         * 眼影
         */
        public static final String MAKEUP_EYE_COLOR = "makeup_eye_color";
        public static final String MAKEUP_INTENSITY_EYE = "makeup_intensity_eye";
        public static final String TEX_EYE = "tex_eye";

        /**
         * 眼线
         */
        public static final String MAKEUP_EYE_LINER_COLOR = "makeup_eyeLiner_color";
        public static final String MAKEUP_INTENSITY_EYE_LINER = "makeup_intensity_eyeLiner";
        public static final String TEX_EYE_LINER = "tex_eyeLiner";
        public static final String BROW_WARP = "brow_warp";
        public static final String BROW_WARP_TYPE = "brow_warp_type";
        /**
         * 眉形类型
         */
        public static final double BROW_WARP_TYPE_WILLOW = 0.0;
        public static final double BROW_WARP_TYPE_ONE_WORD = 1.0;
        public static final double BROW_WARP_TYPE_HILL = 2.0;
        public static final double BROW_WARP_TYPE_STANDARD = 3.0;
        public static final double BROW_WARP_TYPE_SHAPE = 4.0;
        public static final double BROW_WARP_TYPE_DAILY = 5.0;
        public static final double BROW_WARP_TYPE_JAPAN = 6.0;


        /**
         * 眼睫毛
         */
        public static final String MAKEUP_EYELASH_COLOR = "makeup_eyelash_color";
        public static final String MAKEUP_INTENSITY_EYELASH = "makeup_intensity_eyelash";
        public static final String TEX_EYE_LASH = "tex_eyeLash";

        /**
         * 高光
         */
        public static final String MAKEUP_HIGHLIGHT_COLOR = "makeup_highlight_color";
        public static final String MAKEUP_INTENSITY_HIGHLIGHT = "makeup_intensity_highlight";
        public static final String TEX_HIGHLIGHT = "tex_highlight";

        public static final String MAKEUP_FOUNDATION_COLOR = "makeup_foundation_color";
        public static final String MAKEUP_INTENSITY_FOUNDATION = "makeup_intensity_foundation";
        public static final String TEX_FOUNDATION = "tex_foundation";

        /**
         * 卸妆
         */
        public static final String IS_CLEAR_MAKEUP = "is_clear_makeup";

        /**
         * 瞳孔
         */
        public static final String MAKEUP_PUPIL_COLOR = "makeup_pupil_color";
        public static final String MAKEUP_INTENSITY_PUPIL = "makeup_intensity_pupil";
        public static final String TEX_PUPIL = "tex_pupil";

        /**
         * 整体美妆
         */
        public static final String MAKEUP_INTENSITY = "makeup_intensity";
        /**
         * Every per-part intensity key in this class starts with this prefix. MAKEUP_INTENSITY
         * lacks the trailing underscore, so it does not match it.
         */
        public static final String MAKEUP_INTENSITY_PREFIX = "makeup_intensity_";

        /**
         * 是否开启美妆
         */
        public static final String IS_MAKEUP_ON = "is_makeup_on";

        /**
         * 是否翻转图片的颜色通道，比如 RGBA --> BGRA, 可选 0.0(false) 和 1.0(true)
         */
        public static final String REVERSE_ALPHA = "reverse_alpha";
        /**
         * 双色口红切换开关 1->真  0->假
         */
        public static final String IS_TWO_COLOR = "is_two_color";

        /**
         * 切换口红模式
         */
        public static final String LIP_TYPE = "lip_type";

        /**
         * Lists the ten per-part intensity keys, including foundation, highlight and shadow, which
         * have no makeup type number. The order differs from the 0 to 6 type numbering, so an
         * index here is not a makeup type.
         */
        public static final String[] MAKEUP_INTENSITIES = new String[]{
                MAKEUP_INTENSITY_LIP,
                MAKEUP_INTENSITY_EYE_LINER,
                MAKEUP_INTENSITY_BLUSHER,
                MAKEUP_INTENSITY_PUPIL,
                MAKEUP_INTENSITY_EYE_BROW,
                MAKEUP_INTENSITY_EYE,
                MAKEUP_INTENSITY_EYELASH,
                MAKEUP_INTENSITY_FOUNDATION,
                MAKEUP_INTENSITY_HIGHLIGHT,
                MAKEUP_INTENSITY_SHADOW
        };
    }

    /**
     * The constructor is package-private, so code outside com.faceunity.param gets instances from
     * createTextureImage rather than building them.
     */
    public final static class TextureImage {
        private int width;
        private int height;
        private byte[] bytes;

        TextureImage(int width, int height, byte[] bytes) {
            this.width = width;
            this.height = height;
            this.bytes = bytes;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Returns the stored array itself, so a caller's changes are seen by every holder of this
         * TextureImage.
         */
        public byte[] getBytes() {
            return bytes;
        }

        @Override
        public String toString() {
            return "TextureImage{" +
                    "width=" + width +
                    ", height=" + height +
                    ", bytes=" + bytes +
                    '}';
        }
    }

}
