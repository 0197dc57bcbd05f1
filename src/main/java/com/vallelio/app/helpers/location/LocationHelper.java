package com.vallelio.app.helpers.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.vallelio.app.helpers.DebugLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Device location for the screens that create or join sessions: the newest last known location of
 * the enabled providers, kept fresh by location updates while connected, and its address through
 * Geocoder.
 */
public class LocationHelper {

    private static final int LOCATION_PERMISSION_REQUEST = 7001;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Activity activity;
    private LocationManager locationManager;
    private Geocoder geocoder;
    private Location lastLocation;
    private boolean connected;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }
    };

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(activity, Locale.getDefault());
    }

    /**
     * True when the GPS or the network provider is switched on.
     */
    public boolean checkAvailability() {
        if (locationManager == null) initialize();
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST);
    }

    /**
     * Starts location updates on every enabled provider. Without permission it does nothing;
     * onRequestPermissionsResult connects once the permission is granted.
     */
    @SuppressWarnings("MissingPermission")
    public void connect() {
        if (locationManager == null) initialize();
        if (!checkPermissions()) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 10000, 10, locationListener);
        }
        connected = true;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public void disconnect() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        connected = false;
    }

    /**
     * The newest location known to any enabled provider or received while connected; null when
     * there is none or no permission.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLastLocation() {
        if (locationManager == null) initialize();
        if (!checkPermissions()) {
            return null;
        }
        Location best = lastLocation;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * The address lines of the first Geocoder match joined with ", ", or "" when there is none.
     */
    public String getAddress(double lat, double lng) {
        if (geocoder == null) initialize();
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (i > 0) text.append(", ");
                    text.append(address.getAddressLine(i));
                }
                return text.toString();
            }
        } catch (IOException | IllegalArgumentException e) {
            DebugLog.logError("LocationHelper", "getAddress: " + e.getMessage());
        }
        return "";
    }

    /**
     * Back from the location settings: connect when a provider is now on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!connected && checkAvailability() && checkPermissions()) {
            connect();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST && checkPermissions()) {
            connect();
        }
    }
}
