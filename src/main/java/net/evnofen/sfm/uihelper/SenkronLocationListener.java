/*
 * Wraps the platform LocationManager to receive GPS fixes and pass them on. The constructor calls
 * init, which gets the LocationManager and records once whether the GPS provider is on.
 * getLocation then registers this object for updates, and stopUsingGPS removes them. Each fix goes
 * to the ILocationListener and is also written to the shared Project.CurrentLocation,
 * CurrentLatitude and CurrentLongitude fields. showSettingsAlert offers to open the system
 * location settings when GPS is off.
 */
package net.evnofen.sfm.uihelper;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import iss.mobilhizmet.senkron.net.R;

import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.utils.ILocationListener;

public class SenkronLocationListener implements LocationListener {

    /**
     * Must be a SenkronBaseActivity, because the error paths cast it to one to report through
     * Functions.HataEkle.
     */
    private final Context mContext;
    private ILocationListener mLocationReceivedListener;

    // flag for GPS status
    boolean isGPSEnabled = false;

    // flag for whether location can be obtained
    boolean canGetLocation = false;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 10; // 10 second

    // Declaring a Location Manager
    protected LocationManager locationManager;

    public SenkronLocationListener(Context context, ILocationListener receiver) {
        this.mContext = context;
        mLocationReceivedListener = receiver;
        // init runs here, so locationManager and the GPS flags are set before any other method is
        // called. The flags are not refreshed afterward.
        init();
    }

    public void getLocation() {
        try {
            // Both fine and coarse permission are required. If either is missing, an error is
            // reported and no updates are requested.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                Functions.HataEkle(new Exception(), "No permission", "SenkronLocationListener_getLocation", (SenkronBaseActivity) mContext);

                return;
            }

            // Get location updates from the GPS provider
            if (isGPSEnabled) {
                // Nothing is requested when GPS was off at construction. In that case callers can
                // check canGetLocation() and use showSettingsAlert().
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            }
        } catch (Exception ex) {

            Functions.HataEkle(ex, "getLocation", "SenkronLocationListener_getLocation", (SenkronBaseActivity) mContext);

        }

    }

    private void init() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // getting GPS status
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // flag for GPS status
        canGetLocation = isGPSEnabled;
    }

    public void stopUsingGPS() {
        if (locationManager != null) {
            // Without both permissions, removeUpdates is skipped and any earlier registration
            // stays active.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.removeUpdates(this);
        }
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setTitle(mContext.getResources().getString(R.string.gps_setting));
        // Setting Dialog Message
        alertDialog.setMessage(mContext.getResources().getString(R.string.enable_gps));
        // On pressing Settings button
        alertDialog.setPositiveButton(mContext.getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location settings screen. The flag is not re-read on return,
                // because isGPSEnabled was set only in init.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        // on pressing cancel button
        alertDialog.setNegativeButton(mContext.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Status 1 means a fix arrived. The listener is called before the Project fields below
            // are updated, so during the callback those fields still hold the previous fix.
            if (mLocationReceivedListener != null)
                mLocationReceivedListener.onLocationReceived(1,location,null);

            // Produces text such as "Latitude = 41.0 Longitude = 29.0 Altitude = 0.0 Accuracy =
            // 5.0 Bearing = 0.0".
            Project.CurrentLocation = "Latitude = " + String.valueOf(location.getLatitude()) +
                    " Longitude = " + String.valueOf(location.getLongitude()) +
                    " Altitude = " + String.valueOf(location.getAltitude()) +
                    " Accuracy = " + String.valueOf(location.getAccuracy()) +
                    " Bearing = " + String.valueOf(location.getBearing());
            Project.CurrentLatitude = location.getLatitude();
            Project.CurrentLongitude = location.getLongitude();
        }else
            mLocationReceivedListener.onLocationReceived(0,location,null);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
