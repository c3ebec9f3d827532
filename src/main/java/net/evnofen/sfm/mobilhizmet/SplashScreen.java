/*
 * Shows the splash layout full screen and marks the app as online. A background thread then waits
 * one second, calls login and finishes the splash activity.
 */
package net.evnofen.sfm.mobilhizmet;

import android.os.Bundle;
import android.view.WindowManager;

import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class SplashScreen extends SenkronBaseActivity {
    /**
     * Called when the activity is first created.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash_screen);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            Project.isOnline = true;


            new Thread() {
                public void run() {
                    try {
                        // wait needs the monitor of the Thread object itself; nothing calls
                        // notify, so it returns after the 1000 ms timeout.
                        synchronized (this) {
                            wait(1000);
                        }
                    } catch (InterruptedException ex) {
                    } finally {
                        // Inside finally, so login and finish still run when the wait is
                        // interrupted; both are called from this background thread.
                        login();
                        finish();
                    }
                }
            }.start();
        }catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }
}
