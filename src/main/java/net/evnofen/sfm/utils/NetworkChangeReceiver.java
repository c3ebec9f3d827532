/*
 * Rechecks connectivity whenever a broadcast arrives, storing the result in a shared static flag
 * and showing a short toast when no connected active network exists.
 */
package net.evnofen.sfm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import iss.mobilhizmet.senkron.net.R;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static boolean isConnected = false;

    /**
     * Also callable directly; each call overwrites the static isConnected flag, and a null active
     * network counts as offline just like a disconnected one.
     */
    public static boolean isOnline(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;
        else
            isConnected = false;

        if (!isConnected) {
            final String message = context.getResources().getString(R.string.no_internet_access);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        return isConnected;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        isOnline(context);
    }
}
