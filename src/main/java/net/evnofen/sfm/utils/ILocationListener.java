/*
 * Callback for receiving a Location with an integer id and sender.
 */
package net.evnofen.sfm.utils;

import android.location.Location;

public interface ILocationListener
{
    void onLocationReceived(int id, Location location, String sender);
}
