// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): a channel connection (channel id, local uid).
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection() {
    }

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }

    @Override
    public String toString() {
        return channelId + ":" + localUid;
    }
}
