package com.lorbevia.mango.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

/**
 * The MQTT broker of the start and the tests: Moquette on loopback, on a free port, in memory.
 * It accepts any credentials. bindPahoService and fireDueAlarms do the host's part for Paho's
 * MqttService as Android would: binding it for the app, and firing the alarms its keep-alive
 * pings ride on.
 */
public final class LoopbackBroker {
    public final Server server = new Server();
    public final int port;

    private LoopbackBroker(int port) {
        this.port = port;
    }

    public static LoopbackBroker start() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        return start(port);
    }

    /** Starts a broker on the given port, e.g. again on the port of one that was stopped. */
    public static LoopbackBroker start(int port) throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("netty.epoll", "false");
        LoopbackBroker broker = new LoopbackBroker(port);
        broker.server.startServer(new MemoryConfig(p));
        return broker;
    }

    /** The broker URL that the API server answers /im/get/url with. */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    public void stop() {
        server.stopServer();
    }

    /** Inside Robolectric: lets the app's bindService reach Paho's MqttService. */
    public static void bindPahoService(Application app) {
        Intent intent = new Intent().setClassName(app, MqttService.class.getName());
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MqttService.class), service.onBind(intent));
    }

    /** Inside Robolectric: fires the alarms that are due by the wall clock; call it while idling. */
    public static void fireDueAlarms(Application app) {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() <= System.currentTimeMillis()) {
                alarms.fireAlarm(alarm);
            }
        }
    }
}
