// Stand-in for the Aliyun live pusher SDK (native, can't load on the JVM): push settings.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    public static final int CAMERA_TYPE_BACK = 0;
    public static final int CAMERA_TYPE_FRONT = 1;
    private int connectRetryCount = 5;
    private int connectRetryInterval = 1000;
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    private String pausePushImage;
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_RESOLUTION_FIRST;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100;
    private boolean enableBitrateControl = true;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcFpsEnum fps = AlivcFpsEnum.FPS_20;
    private AlivcVideoEncodeGopEnum videoEncodeGop = AlivcVideoEncodeGopEnum.GOP_TWO;
    private int minVideoBitrate, initialVideoBitrate, targetVideoBitrate;
    int cameraType = CAMERA_TYPE_FRONT;

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
        previewDisplayMode = mode;
    }

    public void setPausePushImage(String path) {
        pausePushImage = path;
    }

    public void setQualityMode(AlivcQualityModeEnum mode) {
        qualityMode = mode;
    }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum rate) {
        audioSampleRate = rate;
    }

    public void setEnableBitrateControl(boolean enable) {
        enableBitrateControl = enable;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum gop) {
        videoEncodeGop = gop;
    }

    public void setMinVideoBitrate(int bitrate) {
        minVideoBitrate = bitrate;
    }

    public void setInitialVideoBitrate(int bitrate) {
        initialVideoBitrate = bitrate;
    }

    public void setTargetVideoBitrate(int bitrate) {
        targetVideoBitrate = bitrate;
    }

    /**
     * Only cameraType and connectRetryCount can be read back, and nothing here sets cameraType, so
     * it stays CAMERA_TYPE_FRONT; the other settings are stored and never used, unlike the SDK,
     * which applies them.
     */
    public int getCameraType() {
        return cameraType;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }
}
