// Stand-in for the Aliyun live pusher SDK (native, can't load on the JVM): push frame rates.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_8, FPS_10, FPS_12, FPS_15, FPS_20, FPS_25, FPS_30
}
