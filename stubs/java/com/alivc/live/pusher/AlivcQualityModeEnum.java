// Stand-in for the Aliyun live pusher SDK (native, can't load on the JVM): quality modes.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_RESOLUTION_FIRST, QM_FLUENCY_FIRST, QM_CUSTOM
}
