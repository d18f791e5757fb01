/*
 * Runs a single location lookup as a started service and reports the outcome as a SelectedEvent on
 * the EventBus before stopping itself. Each start command arms a one-second timeout ticker and
 * registers a listener on an enabled provider. The first fix is reverse-geocoded, stored through
 * LocationRepo and reported as success. Missing permission, no enabled provider, a geocoder error,
 * an empty address list or about seven seconds without a result report failure instead. Stopping
 * the service removes the listener and any pending ticks, and the handler checks locationInfo to
 * stop ticking once a result exists.
 */
package com.lorbevia.mango.service.lbs;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorbevia.mango.data.repository.LocationRepo;
import com.lorbevia.mango.event.SelectedEvent;
import com.lorbevia.mango.util.DebugFlags;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ToastUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A service that obtains the current location of the device by LBS.
 */
public class LocationService extends Service {

    /**
     * Number of one-second ticks seen since the last start; the timeout fires on the first tick
     * after it has passed 5.
     */
    private int attempts;
    private LocationHandler timeoutHandler;
    /**
     * Set only after a successful geocode; the timeout handler treats a non-null value as done and
     * stops ticking.
     */
    private LocationInfo locationInfo;
    private LocationManager locationManager;
    private LocationListener locationListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logInfo("LocationService", "onCreate");
        timeoutHandler = new LocationHandler(this);
        locationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                Logger.logInfo("LocationService", "onLocationChanged");
                handleLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Logger.logInfo("LocationService", String.format(
                        "onStatusChanged, provider:%s, status:%d", provider, status));
            }

            @Override
            public void onProviderEnabled(String provider) {
                Logger.logInfo("LocationService", String.format("onProviderEnabled, provider:%s", provider));
            }

            @Override
            public void onProviderDisabled(String provider) {
                Logger.logError("LocationService", String.format("onProviderDisabled, provider:%s", provider));
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logInfo("LocationService", "onStartCommand");
        startTimeoutCountdown();
        requestLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Build intent to create this service.
     *
     * @param context The context used to create intent.
     * @return The intent used to create this service.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LocationService.class);
    }

    /**
     * Every outcome goes through here: the boolean is posted, then stopSelf leads to onDestroy,
     * which removes the location listener and any pending timeout ticks.
     */
    private void notifyLocationResult(boolean result) {
        SelectedEvent event = new SelectedEvent(result);
        EventBus.getDefault().post(event);
        stopSelf();
    }

    private String pickProvider(LocationManager manager) {
        List<String> providers = manager.getProviders(true);
        // Only enabled providers are listed. Network is preferred over GPS, and the null returned
        // when neither is enabled makes requestLocation fail.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else {
            return null;
        }
    }

    /**
     * Resets attempts and drops any pending tick, so a repeated start restarts the window; the
     * first tick comes one second later.
     */
    private void startTimeoutCountdown() {
        attempts = 0;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void requestLocation() {
        // The runtime check applies from Android M onward; either fine or coarse permission is
        // enough to continue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.logError("LocationService", "location failed: permission not granted");
            notifyLocationResult(false);
            return;
        }
        // Removes the listener registered by any earlier start before the manager is fetched
        // again.
        stopLocationUpdates();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String provider = pickProvider(locationManager);
        if (TextUtils.isEmpty(provider)) {
            Logger.logError("LocationService", "location failed: provider not found");
            notifyLocationResult(false);
            return;
        }
        // A minimum time and distance of zero ask for updates as often as the provider gives them,
        // and each update is geocoded.
        locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
    }

    private void handleLocation(Location location) {
        Geocoder geocoder = new Geocoder(this);
        List<Address> addresses = null;
        try {
            // Asks for at most one address at the fix's coordinates; the stored latitude and
            // longitude come from that address, not directly from the fix.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            Logger.logError("LocationService", "getAddress:" + e.getMessage());
            notifyLocationResult(false);
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            notifyLocationResult(false);
            return;
        }
        Address addr = addresses.get(0);
        locationInfo = new LocationInfo();
        locationInfo.setLatitude(addr.getLatitude());
        locationInfo.setLongitude(addr.getLongitude());
        locationInfo.setCountryCode(addr.getCountryCode());
        locationInfo.setCountryName(addr.getCountryName());
        locationInfo.setProvince(addr.getAdminArea());
        locationInfo.setCity(addr.getLocality());
        locationInfo.setStreet(addr.getThoroughfare());
        locationInfo.setTimestamp(System.currentTimeMillis());
        Logger.logInfo("LocationService", locationInfo.toString());
        // Saved before success is posted; SplashActivity later calls LocationRepo.getLocationInfo
        // for the city and coordinates it sends with checkLogin.
        new LocationRepo().save(locationInfo);
        notifyLocationResult(true);
        if (DebugFlags.isEnabled()) {
            ToastUtils.showLong(this, locationInfo.toString());
        }
    }

    /**
     * Static and holding the service only weakly, so queued delayed messages do not keep a
     * destroyed service reachable.
     */
    public static class LocationHandler extends Handler {

        private WeakReference<LocationService> serviceRef;

        public LocationHandler(LocationService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LocationService service = serviceRef.get();
            if (service == null) {
                return;
            }
           if (service.locationInfo != null) {
               return;
            }
            // Trace: the ticks at 1 s through 6 s raise attempts from 0 to 6, and the tick at 7 s
            // sees 6 > 5, logs "timeout: 6s" and reports failure.
            if (service.attempts > 5) {
                Logger.logError("LocationService", String.format("timeout: %ds", service.attempts));
                service.notifyLocationResult(false);
            } else {
                service.attempts += 1;
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
}
