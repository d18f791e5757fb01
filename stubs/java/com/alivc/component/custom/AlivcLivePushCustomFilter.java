// Stand-in for the Aliyun live pusher SDK (native, can't load on the JVM): a custom video filter hook.
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterSwitch(boolean isSwitchOn);

    void customFilterUpdateParam(float faceLiftRatio, float enlargeEyeRatio, float smoothRatio, float lighteningRatio,
                                 float saturationRatio, float toneRatio, float sharpenRatio);

    void customFilterDestroy();
}
