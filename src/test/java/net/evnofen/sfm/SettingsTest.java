package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import iss.mobilhizmet.senkron.net.R;
import mobileservice.MobileService;
import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.business.G_YerelAyarlarSurrogate;
import net.evnofen.sfm.mobilhizmet.MainActivity;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

import org.junit.Test;

public class SettingsTest extends HostTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Activity openSettings() throws Exception {
        Activity main = Host.login("teknisyen1", "Sifre.123");
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        Activity settings = Host.next(main);
        settings.findViewById(R.id.activity_ayarlar_baglantiayarlari_icon).performClick();
        return settings;
    }

    @Test
    public void savedServerIsUsedByTheNextRequest() throws Exception {
        Activity settings = openSettings();
        assertEquals("http://127.0.0.1", text(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text));
        assertEquals(String.valueOf(Host.service.getPort()), text(settings, R.id.activity_ayarlar_baglantiayarlari_serviceport_text));
        assertEquals("/MobileService/Rest/", text(settings, R.id.activity_ayarlar_baglantiayarlari_servicetag_text));

        MobileService other = new MobileService(Host.dataFile, 0);
        try {
            Host.type(settings, R.id.activity_ayarlar_baglantiayarlari_serviceport_text, String.valueOf(other.getPort()));
            Host.click(settings, "Kaydet");
            assertEquals(String.valueOf(other.getPort()), new G_YerelAyarlarSurrogate().create((SenkronBaseActivity) settings).getServicePort());

            Host.click(settings, "Kullanıcı Değiştir");
            Activity login = Host.next(settings);
            Host.type(login, R.id.activity_giris_kullaniciadi_text, "teknisyen1");
            Host.type(login, R.id.activity_giris_sifre_text, "Sifre.123");
            Host.click(login, "Giriş");
            assertTrue(Host.next(login) instanceof MainActivity);
            assertTrue(other.calls.contains("PostLogin"));
            assertEquals(1, Host.service.calls.stream().filter("PostLogin"::equals).count());
        } finally {
            other.stop();
        }
    }

    @Test
    public void cancelAndDefaultRestoreTheFields() throws Exception {
        Activity settings = openSettings();
        Host.type(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text, "http://baska.example");
        Host.click(settings, "Vazgeç");
        assertEquals("http://127.0.0.1", text(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text));
        assertEquals("http://127.0.0.1", Config.serverurl);

        Host.click(settings, "Varsayılan");
        assertEquals("http://demo.example", text(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text));
        assertEquals("86", text(settings, R.id.activity_ayarlar_baglantiayarlari_serviceport_text));
        assertEquals("86", Config.serviceport);
        assertFalse(Host.service.calls.isEmpty());
    }
}
