/*
 * An Application subclass that prepares the process before any activity runs. attachBaseContext
 * installs MultiDex first. onCreate then installs a JVM-wide default Authenticator and registers a
 * receiver for connectivity broadcasts on the application context.
 */
package net.evnofen.sfm.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import net.evnofen.sfm.utils.NetworkChangeReceiver;

public class AppController extends Application {

    public static void configureForNetwork(){
        // Replaces any earlier default Authenticator for the whole JVM. HttpURLConnection asks it
        // for credentials when a server answers with an authentication challenge, and it returns
        // the same fixed user name and password literals on every call.
        Authenticator.setDefault(new Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("{0}Rw4oKbOkvI0=", "{0}NKbCAqasfM9UR8+ZOliPng==".toCharArray());
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before classes in secondary dex files are loaded, so those
        // classes can be found.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        configureForNetwork();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the Application, so it stays active for the life of the
        // process rather than one screen.
        registerReceiver( new NetworkChangeReceiver(), filter);
        NetworkChangeReceiver.isOnline(getApplicationContext());
    }
}
