/*
 * Process-wide holder for the binding to MediaService. bindMediaService starts a bind with a fresh
 * ServiceConnection and keeps the context and connection so they can be unbound later;
 * clearService drops the service reference and unbinds. The service field is set only when
 * onServiceConnected runs, so a second bindMediaService before that binds again and releases the
 * earlier connection.
 */
package com.lorbevia.mango.service.Media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorbevia.mango.util.Logger;

public class MediaServiceConnector {
    /**
     * Set on connect and cleared on disconnect or clearService; bindMediaService does nothing
     * while it is non-null.
     */
    private MediaService service;
    private ServiceConnection connection;
    private Context boundContext;

    public static MediaServiceConnector getInstance() {
        return MediaServiceConnector.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static MediaServiceConnector INSTANCE = new MediaServiceConnector();
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; once connected, the callback stores the
     * service and calls initPlayer with the url captured here.
     */
    public void bindMediaService(Context context, String url) {
        if (this.service == null) {
            Intent service = new Intent(context, MediaService.class);
            ServiceConnection previous = this.connection;
            Context previousContext = this.boundContext;
            this.connection = new ServiceConnection() {
                public void onServiceConnected(ComponentName className, IBinder binder) {
                    Logger.logWarn( "MediaService", "onServiceConnected");
                    MediaService.LocalBinder localBinder = (MediaService.LocalBinder) binder;
                    MediaServiceConnector.this.service = localBinder.getService();
                    MediaServiceConnector.this.service.initPlayer(url);
                }

                @Override
                public void onServiceDisconnected(ComponentName className) {
                    Logger.logWarn( "MediaService", "onServiceDisconnected");
                    MediaServiceConnector.this.service = null;
                    // When the connection is lost, the controller's handler thread is quit and its
                    // play list released as well.
                    PlayerController2.getInstance().release();
                }
            };
            this.boundContext = context;
            context.bindService(service, this.connection, Context.BIND_AUTO_CREATE);
            // The new bind is requested before the older one is released; unbinding first could
            // leave the service with no bound client, and Android would then destroy it.
            if (previous != null) {
                unbind(previousContext, previous);
            }
        }
    }

    /**
     * This drops the reference and unbinds; the next bindMediaService call will bind again.
     */
    public void clearService() {
        service = null;
        if (connection != null) {
            unbind(boundContext, connection);
            connection = null;
            boundContext = null;
        }
    }

    /**
     * unbindService throws IllegalArgumentException for a connection that is not registered, such
     * as one already unbound; that case is only logged.
     */
    private void unbind(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            Logger.logWarn("MediaService", "previous connection was not registered");
        }
    }
}
