package com.alnelin.common.managements.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.alnelin.common.CommonApplication;

/**
 * Asks the system for the device's location (network provider). The caller holds the location
 * permission.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param continuous keep the updates coming, else stop after the first fix
     * @param listener   hears each fix; may be null
     */
    public void startLocation(final boolean continuous, final OnLocationListener listener) {
        final android.location.LocationManager system = (android.location.LocationManager)
                CommonApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        system.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 0, 0, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!continuous) {
                    system.removeUpdates(this);
                }
                if (listener != null) {
                    listener.onLocated(location);
                }
            }
        }, Looper.getMainLooper());
    }

    public interface OnLocationListener {
        void onLocated(Location location);
    }
}
