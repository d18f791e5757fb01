// Stand-in for the Agora RTC 3.x SDK (native, can't load on the JVM): the layout of a transcoded stream.
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

public class LiveTranscoding {
    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public boolean lowLatency;
    private final List<TranscodingUser> users = new ArrayList<>();

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int audioChannel;
    }

    public int addUser(TranscodingUser user) {
        users.add(user);
        return 0;
    }

    public void setUsers(List<TranscodingUser> users) {
        this.users.clear();
        this.users.addAll(users);
    }

    public List<TranscodingUser> getUsers() {
        return users;
    }
}
