/*
 * A test creates the `RtcEngineManager` singleton and registers a listener. It then drives the
 * host sequence: broadcaster role, video, local video, and joining channel `live_1001` as uid
 * 1001. After idling the main looper so posted callbacks run, it checks the listener's records,
 * the current channel and the two shared state `LiveData` singletons. It then leaves and checks
 * them again. `tearDown` destroys the singleton so no later test inherits it.
 */
package com.lorbevia.mango.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorbevia.mango.data.model.LivePushState;
import com.lorbevia.mango.data.model.manager.LivePushStateLiveData;
import com.lorbevia.mango.data.model.manager.LiveRtcConnectionStateLiveData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Starting to host, as LivePushActivity does, runs through RtcEngineManager on the RTC stand-in to the joined channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcEngineManagerHostTest {

    /**
     * Each `onMessageReceived` call is recorded as channel:uid. The test expects exactly one
     * entry, matching the channel and uid passed to `joinChannelWithName`.
     */
    private final List<String> joined = new ArrayList<>();
    /**
     * Counts `onRecovered` calls, and exactly one is expected after the join.
     */
    private int firstLocalFrames;
    private final RtcEventListener host = new RtcEventListener() {
        @Override
        public void onMessageReceived(String channel, int uid) {
            joined.add(channel + ":" + uid);
        }

        @Override
        public void onRecovered() {
            firstLocalFrames++;
        }
    };

    @After
    public void tearDown() {
        // This runs even when an assertion fails, so the engine set up with `test-app-id` never
        // carries into another test.
        RtcEngineManager.destroyInstance();
    }

    @Test
    public void hostingJoinsTheChannelAsBroadcaster() {
        RtcEngineManager.setupInstance("test-app-id");
        RtcEngineManager manager = RtcEngineManager.requireInstance();
        manager.addRtcListener(host);
        manager.setBroadcasterRole();
        manager.enableVideo();
        manager.enableLocalVideo(true);
        manager.joinChannelWithName("token-1", "live_1001", "host", 1001);
        // Listener callbacks and `LiveData` values are delivered through the main looper. Nothing
        // asserted below is visible until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("live_1001:1001"), joined);
        assertTrue(manager.isCurrentChannel("live_1001"));
        assertEquals(1, firstLocalFrames);
        assertEquals(LivePushState.CONNECT_SUCCEED, LivePushStateLiveData.getInstance().getValue());
        assertEquals(Integer.valueOf(3), LiveRtcConnectionStateLiveData.getInstance().getValue());

        // Leaving also goes through the main looper, hence the second idle before the push state
        // is expected to become `CONNECT_FAILED`.
        manager.leaveCurrentChannel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!manager.isCurrentChannel("live_1001"));
        assertEquals(LivePushState.CONNECT_FAILED, LivePushStateLiveData.getInstance().getValue());
    }
}
