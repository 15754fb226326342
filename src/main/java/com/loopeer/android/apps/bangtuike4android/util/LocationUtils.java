/*
 * Keeps one shared LocationUtils and uses it to read a network location. getLocation registers a
 * fresh update listener and returns one of two fixes: the newest fix that an earlier listener
 * stored in mLocation, or else the system's last known network fix. unRegister stops the current
 * listener. It relies on getLocation having run first, because it uses the LocationManager that
 * getLocation sets.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationUtils {
    private  static LocationUtils singleton;

    /**
     * Each new instance replaces the shared one, so getInstance returns whichever instance was
     * constructed last.
     */
    public LocationUtils() {
        singleton = this;
    }

    public static LocationUtils getInstance() {
        if (singleton == null) {
            singleton = new LocationUtils();
        }
        return singleton;
    }

    private LocationManager locationManager;
    private Location mLocation;
    private LocationListener listener;

    public Location getLocation(Context context) {
        // The listener of an earlier call is removed before this call replaces it.
        if (listener != null) unRegister();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listener = new LocationListener() {
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    mLocation = location;
                }
            }
        };
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);

        // Updates arrive after this method returns. On a first call mLocation is still null, so
        // the result is the last known fix, which may itself be null.
        if(mLocation!=null) {
            location = mLocation;
        }

        return location;
    }

    public void unRegister() {
        locationManager.removeUpdates(listener);
        listener = null;
    }
}
