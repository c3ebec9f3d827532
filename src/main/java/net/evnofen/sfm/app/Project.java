/*
 * Process-wide shared state: static fields that other classes assign and read to pass the current
 * user, device, selected object, dates, location, sort field and token between screens. The values
 * last only as long as the process, and each one starts at the initial value shown here.
 */
package net.evnofen.sfm.app;

import android.content.Intent;

import java.util.List;
import java.util.Stack;

import net.evnofen.sfm.business.BaseObject;
import net.evnofen.sfm.business.G_CihazKontrolSurrogate;
import net.evnofen.sfm.business.G_KullaniciSurrogate;
import net.evnofen.sfm.uihelper.BaseDate;
import net.evnofen.sfm.uihelper.SenkronLocationListener;

public class Project {
    public static Intent Targetintent;
    public static String CihazKimligi="";
    /**
     * Starts true and keeps whatever other code last wrote into it.
     */
    public static boolean isOnline=true;
    public static G_CihazKontrolSurrogate Cihaz;
    public static G_KullaniciSurrogate CurrentUser;
    public static BaseObject CurrentObject;
    public static int CurrentObjectID;
    public static int CurrentItemID;
    public static BaseDate CurrentDate;
    public static List<BaseDate> CurrentDates;
    public static SenkronLocationListener locationListener;
    public static String CurrentLocation = "";
    /**
     * The coordinates stay at 0 until some code stores a location.
     */
    public static double CurrentLatitude = 0;
    public static double CurrentLongitude = 0;
    public static String SortFieldName="";
    public static String FCMToken = "";

    /**
     * This field has no initializer, so it stays null until some code assigns a Stack to it.
     */
    public static Stack<Class> aktiviteYigini;
}
