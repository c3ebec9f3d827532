/*
 * Robolectric tests of the settings screen, each reached through a login and the main screen's
 * menu with the connection section opened; the tests drive it through the Host helpers by view id
 * or button caption and check the fields, Config, the local tables and what the test service
 * logged. Calls reach that service in order, so counts and positions in its calls list show which
 * requests a click caused.
 */
package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import iss.mobilhizmet.senkron.net.R;
import mobileservice.MobileService;
import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.business.G_KullaniciSurrogate;
import net.evnofen.sfm.business.G_YerelAyarlarSurrogate;
import net.evnofen.sfm.business.MTH_ServisRaporuSurrogate;
import net.evnofen.sfm.mobilhizmet.BarkodTestActivity;
import net.evnofen.sfm.mobilhizmet.GirisActivity;
import net.evnofen.sfm.mobilhizmet.NFCTestActivity;
import net.evnofen.sfm.mobilhizmet.AyarlarActivity;
import net.evnofen.sfm.mobilhizmet.MainActivity;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends HostTest {

    /**
     * Logs in, opens settings from the menu item and clicks the connection icon so the server URL,
     * port and tag fields are shown.
     */
    private static Activity openSettings() throws Exception {
        Activity main = Host.login("teknisyen1", "Sifre.123");
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        Activity settings = Host.next(main);
        settings.findViewById(R.id.activity_ayarlar_baglantiayarlari_icon).performClick();
        return settings;
    }

    /**
     * A saved port must redirect the next request: after switching user and logging in again,
     * PostLogin must reach the second service, and the first must still count only the login from
     * openSettings.
     */
    @Test
    public void savedServerIsUsedByTheNextRequest() throws Exception {
        Activity settings = openSettings();
        assertEquals("http://127.0.0.1", Host.text(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text));
        assertEquals(String.valueOf(Host.service.getPort()), Host.text(settings, R.id.activity_ayarlar_baglantiayarlari_serviceport_text));
        assertEquals("/MobileService/Rest/", Host.text(settings, R.id.activity_ayarlar_baglantiayarlari_servicetag_text));

        // Second service on the same data and a free port (0 lets the system choose); stopped in
        // finally so its listener does not outlive the test.
        MobileService other = new MobileService(Host.dataFile, 0);
        try {
            Host.type(settings, R.id.activity_ayarlar_baglantiayarlari_serviceport_text, String.valueOf(other.getPort()));
            Host.click(settings, "Kaydet");
            // Reads the stored settings row back, so this checks what Kaydet saved, not only the
            // field text.
            assertEquals(String.valueOf(other.getPort()), new G_YerelAyarlarSurrogate().create((SenkronBaseActivity) settings).getServicePort());

            Host.click(settings, "Kullanıcı Değiştir");
            Activity login = Host.next(settings);
            Host.enter(login, "teknisyen1", "Sifre.123");
            // After this login the app returns to the settings screen, not the main one.
            assertTrue(Host.next(login) instanceof AyarlarActivity);
            assertTrue(other.calls.contains("PostLogin"));
            assertEquals(1, Host.calls("PostLogin"));
        } finally {
            other.stop();
        }
    }

    /**
     * Vazgeç must reset an unsaved edit to the stored URL and leave Config as it was; Varsayılan
     * must put the app's defaults both on screen and into Config.
     */
    @Test
    public void cancelAndDefaultRestoreTheFields() throws Exception {
        Activity settings = openSettings();
        Host.type(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text, "http://baska.example");
        Host.click(settings, "Vazgeç");
        assertEquals("http://127.0.0.1", Host.text(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text));
        assertEquals("http://127.0.0.1", Config.serverurl);

        Host.click(settings, "Varsayılan");
        assertEquals("http://demo.example", Host.text(settings, R.id.activity_ayarlar_baglantiayarlari_serverurl_text));
        assertEquals("86", Host.text(settings, R.id.activity_ayarlar_baglantiayarlari_serviceport_text));
        assertEquals("86", Config.serviceport);
        assertFalse(Host.service.calls.isEmpty());
    }

    /**
     * Clicks a collapsed section's icon twice: the first click must show the layout and set
     * expand_more, the second must hide it with GONE and restore navigate_next, so a section
     * already open would fail at once.
     */
    private static void toggles(Activity settings, int iconId, int layoutId) {
        ImageButton icon = settings.findViewById(iconId);
        icon.performClick();
        assertEquals(View.VISIBLE, settings.findViewById(layoutId).getVisibility());
        assertEquals(R.drawable.expand_more, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(View.GONE, settings.findViewById(layoutId).getVisibility());
        assertEquals(R.drawable.navigate_next, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sectionsDeviceInfoAndEntries() throws Exception {
        Activity settings = openSettings();
        toggles(settings, R.id.activity_ayarlar_cihazhakkinda_icon, R.id.activity_ayarlar_cihazhakkinda_layout);
        toggles(settings, R.id.activity_ayarlar_test_icon, R.id.activity_ayarlar_test_layout);
        assertEquals(Functions.cihazModel(), Host.text(settings, R.id.activity_ayarlar_model));
        assertEquals(java.util.TimeZone.getDefault().getID(), Host.text(settings, R.id.activity_ayarlar_timezone));

        Host.click(settings, "Şifre Değiştir");
        assertTrue(Host.next(settings) instanceof GirisActivity);
        // The test section was left collapsed by toggles, so it is opened again before its buttons
        // are clicked.
        settings.findViewById(R.id.activity_ayarlar_test_icon).performClick();
        Host.click(settings, "Barkod Testi");
        assertTrue(Host.next(settings) instanceof BarkodTestActivity);
        Host.click(settings, "NFC Testi");
        assertTrue(Host.next(settings) instanceof NFCTestActivity);
    }

    @Test
    public void testScreensShowTagNumberAndScannedText() throws Exception {
        Host.enableNfc();
        Activity settings = openSettings();
        settings.findViewById(R.id.activity_ayarlar_test_icon).performClick();
        Host.click(settings, "NFC Testi");
        Activity nfc = Host.next(settings);
        Host.readTag(nfc, new byte[]{0x47, 0x1b, 0x21});
        assertEquals("4660001", Host.text(nfc, R.id.activity_nfc_test_text));

        Host.click(settings, "Barkod Testi");
        Activity barcode = Host.next(settings);
        Host.click(barcode, "Barkod Oku");
        // Plays the scanner's part: answers the intent the screen started for a result, with the
        // code in the SCAN_RESULT extra.
        shadowOf(barcode).receiveResult(Host.startedForResult(barcode, "com.google.zxing.client.android.SCAN"), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "BRK101"));
        assertEquals("BRK101", Host.text(barcode, R.id.activity_barkod_test_text));
        Host.click(barcode, "Barkod Oku");
        shadowOf(barcode).receiveResult(Host.startedForResult(barcode, "com.google.zxing.client.android.SCAN"), Activity.RESULT_CANCELED, null);
        assertEquals("İptal edildi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncUploadsThenFetches() throws Exception {
        Activity settings = openSettings();
        MTH_ServisRaporuSurrogate plan = new MTH_ServisRaporuSurrogate().getList((SenkronBaseActivity) settings).get(0);
        plan.setDurumID(1);
        plan.setSended(false);
        plan.Save((SenkronBaseActivity) settings);
        // Calls so far are counted so only those after the click are inspected.
        int calls = Host.service.calls.size();
        Host.click(settings, "Eşitle");
        Activity main = Host.next(settings);
        assertTrue(main instanceof MainActivity);
        // The sync goes on after the main screen opens, so the test waits for the fetch; the first
        // new call must then be the upload.
        Host.waitFor("the upload and the fetch", () -> Host.service.calls.subList(calls, Host.service.calls.size()).contains("Post_MTH_GetServisRaporlari"));
        assertEquals("Post_MTH_SetServisRaporlari", Host.service.calls.get(calls));
        assertEquals(1, Host.service.reports.stream().filter(r -> r.get("PlanID").getAsInt() == plan.getPlanID()).findFirst().get().get("DurumID").getAsInt());
    }

    @Test
    public void resetEmptiesTheLocalTables() throws Exception {
        Activity settings = openSettings();
        // The login's fetch must have filled the report table, or the empty check after the reset
        // would prove nothing.
        assertFalse(new MTH_ServisRaporuSurrogate().getList((SenkronBaseActivity) settings).isEmpty());
        Host.click(settings, "Yerel Veritabanını Sıfırla");
        assertEquals("Yerel veritabanı sıfırlandı", ShadowToast.getTextOfLatestToast());
        assertTrue(new MTH_ServisRaporuSurrogate().getList((SenkronBaseActivity) settings).isEmpty());
        assertTrue(new G_KullaniciSurrogate().getList((SenkronBaseActivity) settings).isEmpty());
        assertTrue(Host.service.errors.isEmpty());
    }
}
