/*
 * Holds public static final int identifiers for drawables, one per icon name, covering beauty
 * adjustments, filters, single and style makeup, and effect icons. Each is a compile-time
 * constant, so any code that reads one has the value inlined and must be rebuilt if a value here
 * changes.
 */
package com.lorbevia.beauty;

public final class R$drawable {
    /**
     * Values rise in the order the names are listed, with gaps between some neighbours, such as
     * ic_beauty_disable to ic_beauty_eye.
     */
    public static final int clear = 2131165834;
    public static final int ic_beauty_brightness = 2131166158;
    public static final int ic_beauty_chain = 2131166159;
    public static final int ic_beauty_clear = 2131166160;
    public static final int ic_beauty_cold_white = 2131166161;
    public static final int ic_beauty_color = 2131166162;
    public static final int ic_beauty_color_temperature = 2131166163;
    public static final int ic_beauty_contrast = 2131166164;
    public static final int ic_beauty_disable = 2131166165;
    public static final int ic_beauty_eye = 2131166167;
    public static final int ic_beauty_girl_thin_face = 2131166168;
    public static final int ic_beauty_hue = 2131166169;
    public static final int ic_beauty_jaw = 2131166170;
    public static final int ic_beauty_mouth = 2131166171;
    public static final int ic_beauty_nose = 2131166172;
    public static final int ic_beauty_preview = 2131166173;
    public static final int ic_beauty_saturation = 2131166176;
    public static final int ic_beauty_sharpen = 2131166177;
    public static final int ic_beauty_smooth = 2131166178;
    public static final int ic_beauty_temperature = 2131166179;
    public static final int ic_beauty_thin_face = 2131166180;
    public static final int ic_beauty_whiten = 2131166181;
    public static final int ic_beauty_whiten_teeth = 2131166182;
    public static final int ic_delete_all = 2131166257;
    /**
     * The ic_filter_ names share most suffixes with the filter_ strings, such as chujian and
     * touliang. However, qingxi, roubai and ziran have no string counterpart.
     */
    public static final int ic_filter_chujian = 2131166330;
    public static final int ic_filter_lengbaipi = 2131166332;
    public static final int ic_filter_lianaichaotian = 2131166334;
    public static final int ic_filter_liangju = 2131166335;
    public static final int ic_filter_qingxi = 2131166340;
    public static final int ic_filter_roubai = 2131166341;
    public static final int ic_filter_soft = 2131166342;
    public static final int ic_filter_touliang = 2131166343;
    public static final int ic_filter_wenrou = 2131166344;
    public static final int ic_filter_ziran = 2131166346;
    /**
     * There are seven ic_makeup_single_ icons: a close entry plus blush, eyeshadow, facial, hair,
     * lip and pupil.
     */
    public static final int ic_makeup_single_blush = 2131166543;
    public static final int ic_makeup_single_close = 2131166544;
    public static final int ic_makeup_single_eyeshadow = 2131166545;
    public static final int ic_makeup_single_facial = 2131166546;
    public static final int ic_makeup_single_hair = 2131166547;
    public static final int ic_makeup_single_lip = 2131166548;
    public static final int ic_makeup_single_pupil = 2131166549;
    public static final int icon_effect_tuzigeshou = 2131166941;
    /**
     * The digits belong to the identifier's name, and references must spell them exactly.
     */
    public static final int icon_effect_zisemiansha_7031857198851866632 = 2131166942;
    /**
     * Most icon_makeup_ names match the makeup_ style strings, but insfeng and mitaofen3 differ
     * from makeup_ins and makeup_mitaofen.
     */
    public static final int icon_makeup_fenxia = 2131166943;
    public static final int icon_makeup_insfeng = 2131166944;
    public static final int icon_makeup_mitaofen3 = 2131166945;
    public static final int icon_makeup_naixiong = 2131166946;
    public static final int icon_makeup_nature = 2131166947;
    public static final int icon_makeup_tiansang = 2131166948;
    /**
     * Apart from clear, these two are the only names without an ic_ or icon_ prefix.
     */
    public static final int jianyaxiaoheimao = 2131166949;
    public static final int woranlvfale = 2131167131;
    /**
     * The private constructor keeps the class from being instantiated, so it only holds constants.
     */
    private R$drawable() {}
}
