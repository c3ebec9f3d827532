/*
 * Robolectric tests of app start: the launcher activity must be the splash screen leading to the
 * login screen, whose show-password icon flips both its own drawable and the password field's
 * input type on each click.
 */
package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageButton;

import iss.mobilhizmet.senkron.net.R;
import net.evnofen.sfm.mobilhizmet.GirisActivity;
import net.evnofen.sfm.mobilhizmet.SplashScreen;

import org.junit.Test;

public class StartTest extends HostTest {

    @Test
    public void launcherShowsSplashThenLoginScreen() throws Exception {
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashScreen);
        Activity login = Host.next(splash);
        assertTrue(login instanceof GirisActivity);
        assertTrue(login.findViewById(R.id.activity_giris_kullaniciadi_text).isShown());
    }

    @Test
    public void showPasswordSwitchesIconAndInputType() throws Exception {
        Activity login = Host.next(Host.launch());
        ImageButton icon = login.findViewById(R.id.activity_giris_siftegoster_icon);
        EditText password = login.findViewById(R.id.activity_giris_sifre_text);
        icon.performClick();
        assertEquals(R.drawable.visibility, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Showing is checked as one bit, since the visible variation may come with other flags;
        // hiding must restore exactly text plus password.
        assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) != 0);
        icon.performClick();
        assertEquals(R.drawable.visibility_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }
}
