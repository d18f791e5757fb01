/*
 * Fixed sizes, bitrates and the frame rate for the merged push stream, plus three ready-made local
 * encoder settings for the PK, guest and anchor roles, all at 15 fps in fixed portrait.
 */
package com.lorbevia.mango.rtc;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class Constants {

    public static final int SINGLE_TRANSCODING_WIDTH = 544;
    public static final int SINGLE_TRANSCODING_HEIGHT = 960;

    /**
     * PK tiles are 240x360 each; with two people LiveRtcEngine places them side by side on a
     * 480x360 canvas at this bitrate.
     */
    public static final int PK_TRANSCODING_BITRATE = 400;
    public static final int PK_TRANSCODING_WIDTH = 240;
    public static final int PK_TRANSCODING_HEIGHT = 360;

    /**
     * Guest mode keeps the anchor's 480x960 canvas and puts the 160x200 guest tile at (306,592),
     * so the guest spans x 306 to 466 and y 592 to 792, inside the canvas.
     */
    public static final int GUESTLIVE_TRANSCODING_BITRATE = 1200;
    public static final int ANCHOR_TRANSCODING_WIDTH = 480;
    public static final int ANCHOR_TRANSCODING_HEIGHT = 960;
    public static final int GUEST_TRANSCODING_WIDTH = 160;
    public static final int GUEST_TRANSCODING_HEIGHT = 200;

    // 帧率
    public static final int TRANSCODING_FPS = 15;

    // PK本地编码参数
    public static final int MAX_PK_COUNT = 2;
    /**
     * The frame rate here matches TRANSCODING_FPS, so the local encoder and the merged stream both
     * run at 15 fps.
     */
    public static final VideoEncoderConfiguration PK_CONFIGURATION = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(PK_TRANSCODING_HEIGHT, PK_TRANSCODING_WIDTH),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

    /**
     * Like MAX_PK_COUNT, this matches the two-person case in LiveRtcEngine's layout builders.
     */
    public static final int MAX_GUEST_LIVE_COUNT = 2;
    // 连麦观众编码参数
    public static final VideoEncoderConfiguration GUEST_CONFIGURATION = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(GUEST_TRANSCODING_HEIGHT, GUEST_TRANSCODING_WIDTH),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

    // 主播端编码参数
    public static final VideoEncoderConfiguration ANCHOR_CONFIGURATION = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(ANCHOR_TRANSCODING_HEIGHT, ANCHOR_TRANSCODING_WIDTH),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

}
