/*
 * Drives the password-change flow end to end through Robolectric screens, using the HostTest
 * helpers to log in, click, type and wait. The one test goes from the main menu through settings
 * and a re-login screen to the change screen. There it checks each validation message in order,
 * then saves. It then starts new processes to show that the new password works offline against
 * stored data and online against the service, while the service refuses the old one.
 */
package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import iss.mobilhizmet.senkron.net.R;
import net.evnofen.sfm.mobilhizmet.AyarlarActivity;
import net.evnofen.sfm.mobilhizmet.GirisActivity;
import net.evnofen.sfm.mobilhizmet.MainActivity;
import net.evnofen.sfm.mobilhizmet.SifreDegistirActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends HostTest {

    /**
     * Returns the error text set on the EditText with the given id, or null when the field shows
     * no error, so assertions can compare plain strings.
     */
    private static String error(Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void changedPasswordLogsInAndOldOneNoLonger() throws Exception {
        Activity main = Host.login("teknisyen1", "Sifre.123");
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        Activity settings = Host.next(main);
        assertTrue(settings instanceof AyarlarActivity);
        Host.click(settings, "Şifre Değiştir");
        Activity login = Host.next(settings);
        assertTrue(login instanceof GirisActivity);

        Host.type(login, R.id.activity_giris_sifre_text, "Sifre.123");
        Host.click(login, "Giriş");
        Activity password = Host.next(login);
        assertTrue(password instanceof SifreDegistirActivity);
        assertEquals("Ali Yılmaz", Host.text(password, R.id.activity_sifredegistir_kullaniciadi_text));
        // Re-entering the current password must reach the service login before the change screen
        // opens.
        assertTrue(Host.service.calls.contains("PostLogin"));
        password.findViewById(R.id.activity_sifredegistir_siftegoster_icon).performClick();
        // The show icon switches the repeat field to a visible-password input type, the OR of the
        // text class and the visible-password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) password.findViewById(R.id.activity_sifredegistir_sifte_tekrar_text)).getInputType());

        // Validation runs in a fixed order: an empty new password is flagged first, then a missing
        // repeat, then a mismatch, each on the field concerned.
        Host.click(password, "Kaydet");
        assertEquals("Şifreyi giriniz", error(password, R.id.activity_sifredegistir_sifte_text));
        Host.type(password, R.id.activity_sifredegistir_sifte_text, "Yeni.789");
        Host.click(password, "Kaydet");
        assertEquals("Şifreyi tekrar giriniz", error(password, R.id.activity_sifredegistir_sifte_tekrar_text));
        Host.type(password, R.id.activity_sifredegistir_sifte_tekrar_text, "Yeni.788");
        Host.click(password, "Kaydet");
        assertEquals("Şifreler birbirinden farklı", error(password, R.id.activity_sifredegistir_sifte_tekrar_text));
        // While any rule fails, no save call may reach the service.
        assertTrue(!Host.service.calls.contains("PostSetKullanici"));

        Host.type(password, R.id.activity_sifredegistir_sifte_tekrar_text, "Yeni.789");
        Host.click(password, "Kaydet");
        Host.waitFor("the saved toast", () -> "Kaydedildi".equals(ShadowToast.getTextOfLatestToast()));

        // Offline, the stored user logs in with the new password.
        Host.newProcess();
        Host.setNetwork(false);
        // Host.next after launch yields the login screen, already filled in with the stored user
        // name.
        Activity offline = Host.next(Host.launch());
        assertEquals("teknisyen1", Host.text(offline, R.id.activity_giris_kullaniciadi_text));
        Host.type(offline, R.id.activity_giris_sifre_text, "Yeni.789");
        Host.click(offline, "Giriş");
        assertTrue(Host.next(offline) instanceof MainActivity);

        Host.newProcess();
        Host.setNetwork(true);
        Activity again = Host.next(Host.launch());
        Host.enter(again, "teknisyen1", "Sifre.123");
        // Online, the service decides, so the old password is now refused.
        Host.waitFor("the refusal", () -> "Kullanıcı adı veya şifre hatalı".equals(ShadowToast.getTextOfLatestToast()));
        Host.type(again, R.id.activity_giris_sifre_text, "Yeni.789");
        Host.click(again, "Giriş");
        assertTrue(Host.next(again) instanceof MainActivity);
    }
}
