// Stand-in for the Aliyun live pusher SDK (native, can't load on the JVM): preview surface states.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED, CREATED, CHANGED, DESTROYED, RECREATED
}
