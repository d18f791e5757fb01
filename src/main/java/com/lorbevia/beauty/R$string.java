/*
 * Holds public static final int identifiers for text, grouped by prefix. beauty_face_ and
 * beauty_reshape_ cover adjustments, filter_ and makeup_ cover filter and makeup names, and
 * palette_ covers colour controls. Several _not_support entries name unsupported features. Each is
 * a compile-time constant inlined into code that reads it, so callers must be rebuilt when a value
 * changes.
 */
package com.lorbevia.beauty;

public final class R$string {
    /**
     * Values ascend down the list, with gaps between groups, such as beauty_face_whiten_lengbai to
     * beauty_reshape_chin.
     */
    public static final int beauty_face_clear = 2131755159;
    public static final int beauty_face_sharpen = 2131755160;
    public static final int beauty_face_smooth = 2131755161;
    public static final int beauty_face_whiten = 2131755162;
    public static final int beauty_face_whiten_fenbai = 2131755163;
    public static final int beauty_face_whiten_lengbai = 2131755164;
    public static final int beauty_reshape_chin = 2131755168;
    public static final int beauty_reshape_cutface = 2131755169;
    public static final int beauty_reshape_eye_size = 2131755170;
    public static final int beauty_reshape_face = 2131755171;
    public static final int beauty_reshape_face_overall = 2131755172;
    public static final int beauty_reshape_forehead = 2131755173;
    public static final int beauty_reshape_girl = 2131755174;
    public static final int beauty_reshape_jaw = 2131755175;
    public static final int beauty_reshape_mouth_zoom = 2131755176;
    public static final int beauty_reshape_nose_swing = 2131755177;
    public static final int beauty_reshape_vface = 2131755178;
    public static final int beauty_reshape_white_teeth = 2131755179;
    /**
     * The only _tips entry, standing apart from the beauty_ and filter_ groups.
     */
    public static final int doing_copy_asset_tips = 2131755394;
    public static final int filter_chalk = 2131755480;
    public static final int filter_chujian = 2131755481;
    public static final int filter_clear = 2131755482;
    public static final int filter_lengbaipi = 2131755483;
    public static final int filter_lianaichaotian = 2131755484;
    public static final int filter_liangju = 2131755485;
    public static final int filter_normal = 2131755486;
    public static final int filter_qingtou = 2131755487;
    public static final int filter_soft = 2131755488;
    /**
     * filter_title and makeup_title are the only _title entries, and each falls inside its own
     * group's range of values.
     */
    public static final int filter_title = 2131755489;
    public static final int filter_touliang = 2131755490;
    public static final int filter_wenrou = 2131755491;
    /**
     * makeup_blue, makeup_brown, makeup_orange and makeup_pink carry colour names without a
     * sub-prefix, unlike the makeup_lip_ or makeup_hair_ entries.
     */
    public static final int makeup_blue = 2131755748;
    public static final int makeup_blush = 2131755749;
    public static final int makeup_blush_mitao = 2131755750;
    public static final int makeup_blush_qiaopi = 2131755751;
    public static final int makeup_blush_richang = 2131755752;
    public static final int makeup_brown = 2131755753;
    /**
     * makeup_disbale is referenced by this exact spelling.
     */
    public static final int makeup_disbale = 2131755754;
    public static final int makeup_eyeshadow = 2131755755;
    /**
     * Sub-prefixed entries such as makeup_eyeshadow_, makeup_lip_, makeup_hair_ and makeup_pupil_
     * follow a bare category name, which has its own identifier.
     */
    public static final int makeup_eyeshadow_naichase = 2131755756;
    public static final int makeup_eyeshadow_shaonvfen = 2131755757;
    public static final int makeup_eyeshadow_wanxiahong = 2131755758;
    public static final int makeup_eyeshadow_yuanqiju = 2131755759;
    public static final int makeup_facial = 2131755760;
    public static final int makeup_facial_jingzhi = 2131755761;
    public static final int makeup_fenxia = 2131755762;
    public static final int makeup_hair = 2131755763;
    public static final int makeup_hair_anlan = 2131755764;
    public static final int makeup_hair_molv = 2131755765;
    public static final int makeup_hair_shenzong = 2131755766;
    public static final int makeup_ins = 2131755767;
    public static final int makeup_lip = 2131755768;
    public static final int makeup_lip_shanhuse = 2131755769;
    public static final int makeup_lip_shaonvfen = 2131755770;
    public static final int makeup_lip_xiguahong = 2131755771;
    public static final int makeup_lip_xiyouse = 2131755772;
    public static final int makeup_mitaofen = 2131755773;
    public static final int makeup_naixiong = 2131755774;
    public static final int makeup_nature = 2131755775;
    public static final int makeup_orange = 2131755776;
    public static final int makeup_pink = 2131755777;
    public static final int makeup_pupil = 2131755778;
    public static final int makeup_pupil_chujianhui = 2131755779;
    public static final int makeup_pupil_xingkonglan = 2131755780;
    public static final int makeup_tiansang = 2131755781;
    public static final int makeup_title = 2131755782;
    /**
     * The _not_support entries are spread across the range rather than grouped: onekey,
     * saliency_matting and the three video_ ones.
     */
    public static final int onekey_not_support = 2131755960;
    public static final int palette_brightness = 2131755976;
    public static final int palette_contrast = 2131755977;
    public static final int palette_saturation = 2131755978;
    public static final int palette_temperature = 2131755979;
    public static final int palette_tone = 2131755980;
    public static final int saliency_matting_not_support = 2131756208;
    /**
     * slam_follow_close and slam_follow_open are a consecutive pair, with close holding the lower
     * value.
     */
    public static final int slam_follow_close = 2131756258;
    public static final int slam_follow_open = 2131756259;
    public static final int sticker_tuzigeshou = 2131756275;
    public static final int sticker_zisemiansha = 2131756276;
    public static final int video_lens_pixel_not_support = 2131756407;
    public static final int video_sr_not_support = 2131756408;
    public static final int video_sr_resolution_not_support = 2131756409;
    /**
     * The private constructor means the class only holds constants and cannot be instantiated.
     */
    private R$string() {}
}
