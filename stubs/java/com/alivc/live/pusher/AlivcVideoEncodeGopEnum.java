// Stand-in for the Aliyun live pusher SDK (native, can't load on the JVM): key frame intervals.
package com.alivc.live.pusher;

public enum AlivcVideoEncodeGopEnum {
    GOP_ONE, GOP_TWO, GOP_THREE, GOP_FOUR, GOP_FIVE
}
