/*
 * Checks the login screen against the service replacement. The tests cover the right password, the
 * wrong password, empty fields and a later offline login that has to work from the user stored on
 * the device. Each test starts at the launcher, which opens the login screen.
 */
package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import iss.mobilhizmet.senkron.net.R;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_KullaniciSurrogate;
import net.evnofen.sfm.mobilhizmet.MainActivity;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends HostTest {

    @Test
    public void rightPasswordOpensMainScreenWithUserStored() throws Exception {
        // The user name, password, full name and id 7 match the entry in service-data.json.
        Activity main = Host.login("teknisyen1", "Sifre.123");
        assertTrue(main instanceof MainActivity);
        // The main screen is told through its intent that this is its first run after login.
        assertTrue(main.getIntent().getBooleanExtra(MainActivity.EXTRA_KEY_ILKCALISTIRMAMI, false));
        assertEquals("Ali Yılmaz", Project.CurrentUser.getAdiSoyadi());
        assertEquals("teknisyen1", Project.CurrentUser.getKullaniciAdi());
        assertEquals(7, Project.CurrentUser.getKullaniciId());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutRequest() throws Exception {
        // The launcher activity opens the login screen itself, so the test follows that start.
        Activity login = Host.next(Host.launch());
        Host.click(login, "Giriş");
        assertEquals("Kullanıcı adını giriniz", ((EditText) login.findViewById(R.id.activity_giris_kullaniciadi_text)).getError().toString());
        Host.type(login, R.id.activity_giris_kullaniciadi_text, "teknisyen1");
        Host.click(login, "Giriş");
        assertEquals("Şifreyi giriniz", ((EditText) login.findViewById(R.id.activity_giris_sifre_text)).getError().toString());
        // Empty fields are refused locally, before any PostLogin request is sent.
        assertFalse(Host.service.calls.contains("PostLogin"));
    }

    @Test
    public void wrongPasswordShowsServiceMessage() throws Exception {
        Activity login = Host.next(Host.launch());
        Host.enter(login, "teknisyen1", "Parola.456");
        // The refusal text comes from the service's answer. The request is answered
        // asynchronously, so the test waits for the toast instead of checking it at once.
        Host.waitFor("the refusal", () -> "Kullanıcı adı veya şifre hatalı".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void offlineLoginUsesStoredUserWithoutRequest() throws Exception {
        Host.login("teknisyen1", "Sifre.123");
        // Static state is reset as in a new process, but the database that the first login filled
        // stays.
        Host.newProcess();
        Host.setNetwork(false);
        assertEquals("İnternet bağlantısı yok", ShadowToast.getTextOfLatestToast());
        // Every later step has to leave this count unchanged, which proves the offline login sends
        // nothing.
        int calls = Host.service.calls.size();

        Activity login = Host.next(Host.launch());
        assertEquals("teknisyen1", Host.text(login, R.id.activity_giris_kullaniciadi_text));
        // The stored password must not contain the plain password.
        assertFalse(new G_KullaniciSurrogate().create((SenkronBaseActivity) login).getSifre().contains("Sifre.123"));
        // A wrong password has to be refused from the stored data, with no screen started.
        Host.type(login, R.id.activity_giris_sifre_text, "yanlis");
        Host.click(login, "Giriş");
        assertNull(shadowOf(login).getNextStartedActivity());

        Host.type(login, R.id.activity_giris_sifre_text, "Sifre.123");
        Host.click(login, "Giriş");
        assertTrue(Host.next(login) instanceof MainActivity);
        assertEquals("teknisyen1", Project.CurrentUser.getKullaniciAdi());
        assertEquals(calls, Host.service.calls.size());
    }
}
