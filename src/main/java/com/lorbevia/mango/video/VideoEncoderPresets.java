/*
 * Fixed Agora encoder settings for four video roles, all at 15 fps, locked to portrait and with
 * bitrate 0, which the SDK treats as its standard bitrate for the resolution. The presets differ
 * only in dimensions.
 */
package com.lorbevia.mango.video;

import io.agora.rtc2.video.VideoEncoderConfiguration;

public class VideoEncoderPresets {

    /**
     * 240x424, close to 9:16.
     */
    public static final VideoEncoderConfiguration PARTY_CAM_CONFIGURATION = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(240, 424),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

    /**
     * 160x200, a 4:5 frame and the smallest preset.
     */
    public static final VideoEncoderConfiguration GUEST_CONFIGURATION = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(160, 200),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

    /**
     * 480x960, a 1:2 frame.
     */
    public static final VideoEncoderConfiguration PK_CONFIGURATION = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(480, 960),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

    /**
     * 540x960, exactly 9:16 and the largest preset.
     */
    public static final VideoEncoderConfiguration ANCHOR_CONFIGURATION = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(540, 960),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );
}
