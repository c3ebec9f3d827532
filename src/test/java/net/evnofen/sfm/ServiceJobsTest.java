/*
 * Checks background service work after login: the version check and its update dialog, sending the
 * messaging token and device identity, error reporting, and offline behaviour. Each test adjusts
 * the fake service data or the environment before Host.login. It then waits on what the service
 * records in its calls, tokens, identities and errors collections.
 */
package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;

import iss.mobilhizmet.senkron.net.R;
import net.evnofen.sfm.business.G_CihazKimligiSurrogate;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ServiceJobsTest extends HostTest {

    @Test
    public void otherVersionOpensUpdateDialogWhoseYesOpensStore() throws Exception {
        // A current version that differs from the installed one for this package makes login offer
        // an update.
        Host.service.data.getAsJsonObject("GuncelVersiyonlar").addProperty("iss.mobilhizmet.senkron.net", "2025.01.1");
        Activity main = Host.login("teknisyen1", "Sifre.123");
        DialogFragment dialog = Host.dialog(main, "CustomDialog");
        assertEquals("Uygulama Güncellemesi", Host.text(dialog.getView(), R.id.fragment_dialog_header_caption));
        // "Evet" opens the package's store page through a view intent.
        Host.click(dialog.getView(), "Evet");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=iss.mobilhizmet.senkron.net", store.getDataString());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        Activity main = Host.login("teknisyen1", "Sifre.123");
        // No dialog can be expected only after the version answer has had time to arrive, hence
        // the wait for the call and the short pause.
        Host.waitFor("the version check", () -> Host.service.calls.contains("GetGuncelVersiyon"));
        Thread.sleep(300);
        Host.waitFor("the answers", () -> true);
        assertNull(main.getFragmentManager().findFragmentByTag("CustomDialog"));
        assertTrue(Host.service.errors.isEmpty());
    }

    @Test
    public void tokenIsSentAndDeviceIdentityBecomesSerialNumber() throws Exception {
        Activity main = Host.login("teknisyen1", "Sifre.123");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Host.waitFor("the token", () -> Host.service.tokens.containsKey(token));
        // The token is registered for the logged-in user, ID 7.
        assertEquals(7, Host.service.tokens.get(token).get("KullaniciID").getAsInt());
        // The service's identity for this token must equal the one stored on the device; settings
        // then shows it in the serial number field.
        Host.waitFor("the stored identity", () -> Host.service.identities.containsKey(token)
                && Host.service.identities.get(token).equals(new G_CihazKimligiSurrogate().create((SenkronBaseActivity) main).getCihazKimligi()));
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        Activity settings = Host.next(main);
        assertEquals(Host.service.identities.get(token), Host.text(settings, R.id.activity_ayarlar_sereino));
    }

    @Test
    public void errorInScreenIsReportedAndShown() throws Exception {
        // Denying fine location makes the main screen fail, which shows an error dialog and sends
        // an error report carrying a title and the user's name.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = Host.login("teknisyen1", "Sifre.123");
        DialogFragment dialog = Host.dialog(main, "CustomDialog");
        assertEquals("Hata", Host.text(dialog.getView(), R.id.fragment_dialog_header_caption));
        Host.waitFor("the error report", () -> !Host.service.errors.isEmpty());
        assertEquals("No permission", Host.service.errors.get(0).get("Baslik").getAsString());
        assertEquals("Ali", Host.service.errors.get(0).get("Adi").getAsString());
    }

    @Test
    public void withoutNetworkScreensWorkFromLocalData() throws Exception {
        Activity main = Host.login("teknisyen1", "Sifre.123");
        RecyclerView plans = main.findViewById(R.id.activity_main_plans_recycler_view);
        Host.waitFor("the plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        Host.setNetwork(false);
        assertEquals("İnternet bağlantısı yok", ShadowToast.getTextOfLatestToast());
        // Calls are counted here so the check below can show that the refresh made none.
        int calls = Host.service.calls.size();
        shadowOf(main).clickMenuItem(R.id.menu_Refresh);
        // Offline, refresh redraws the three plans from local data and reports that the server
        // cannot be reached.
        Host.waitFor("the redrawn plans", () -> plans.getAdapter().getItemCount() == 3);
        assertEquals("http://127.0.0.1 Sunucuya bağlanılamadı", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, Host.service.calls.size());
    }
}
