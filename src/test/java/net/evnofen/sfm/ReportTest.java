/*
 * Exercises the service report screen: saving with its validation rules, cancelling, label
 * scanning, taking and deleting photos, and upload by the main screen's refresh. The helpers share
 * two fields. openPlan logs in once per test and caches the main screen in main. It opens the plan
 * row with the given code and records the current report ID in reportId, which stored uses to load
 * the saved report. JUnit builds a new instance for each test, so main starts null every time.
 * Tests that return to the main screen reassign it so that later openPlan calls start from there.
 */
package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import iss.mobilhizmet.senkron.net.R;
import net.evnofen.sfm.app.Enums;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.business.MTH_ServisRaporuSurrogate;
import net.evnofen.sfm.business.SpinnerItem;
import net.evnofen.sfm.mobilhizmet.MainActivity;
import net.evnofen.sfm.mobilhizmet.ResimlerActivity;
import net.evnofen.sfm.mobilhizmet.ServisRaporActivity;
import net.evnofen.sfm.mobilhizmet.adapters.ViewPictureListDialogFragmentListAdapter;
import net.evnofen.sfm.uihelper.BaseDate;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics let pictures be encoded and decoded for real, so the JPEG header and size checks
 * below see real image data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest extends HostTest {

    /**
     * Main screen reused by openPlan within one test; null until the first login.
     */
    private MainActivity main;

    /**
     * Logs in and waits for exactly three plans only on the first call. The row is found by the
     * position of the code in the object code column, and the report ID the screen made current is
     * kept for stored.
     */
    private ServisRaporActivity openPlan(String code) throws Exception {
        if (main == null) {
            main = (MainActivity) Host.login("teknisyen1", "Sifre.123");
            RecyclerView plans = main.findViewById(R.id.activity_main_plans_recycler_view);
            Host.waitFor("today's plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        }
        RecyclerView plans = main.findViewById(R.id.activity_main_plans_recycler_view);
        Host.row(plans, Host.column(plans, R.id.activity_main_plans_list_item_row_object_code_text).indexOf(code))
                .findViewById(R.id.activity_main_plans_list_item_row_layout).performClick();
        ServisRaporActivity report = (ServisRaporActivity) Host.next(main);
        reportId = Project.CurrentObjectID;
        return report;
    }

    private int reportId;

    /**
     * Loads the saved report under reportId, passing the screen as the context the load needs.
     */
    private MTH_ServisRaporuSurrogate stored(Activity screen) {
        return new MTH_ServisRaporuSurrogate().create(reportId, (SenkronBaseActivity) screen);
    }

    private static List<G_DosyaSurrogate> photos(Activity screen) {
        return new G_DosyaSurrogate().getList(Enums.DosyaTablosuOrtakKodlar.MTH.toString(), (SenkronBaseActivity) screen);
    }

    /**
     * Selects the item whose ID matches. If none matches, the selection stays as it was; with
     * duplicate IDs the last match wins because the loop does not stop.
     */
    private static void choose(Activity screen, int spinnerId, int itemId) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++)
            if (((SpinnerItem) spinner.getItemAtPosition(i)).ID == itemId)
                spinner.setSelection(i);
    }

    /**
     * Saving reports its first failed rule as a toast, so the latest toast is compared.
     */
    private static void save(Activity report, String expectedToast) {
        shadowOf(report).clickMenuItem(R.id.menu_save);
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Picks the first choice of the add-photo dialog and supplies an 800 by 600 picture, which the
     * resize test later finds stored at 400 by 300.
     */
    private static void takePhoto(Activity report) throws Exception {
        shadowOf(report).clickMenuItem(R.id.menu_AddPhoto);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.takePicture(report, 800, 600);
    }

    @Test
    public void saveChecksEachRuleThenStoresTheReportUnsent() throws Exception {
        ServisRaporActivity report = openPlan("ATM-101");
        // Save reports one unmet rule at a time, in this order: status, defect type once a defect
        // is flagged, reason when not done, then description.
        save(report, "Durum seçiniz");
        report.findViewById(R.id.activity_servis_rapor_defective_icon).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.activity_servis_rapor_defective_spinner).getVisibility());
        Host.click(report, "Evet");
        save(report, "Arıza türünü seçiniz");
        choose(report, R.id.activity_servis_rapor_defective_spinner, 1);
        // Choosing "Hayır" after picking a defect type keeps that type; both are asserted on the
        // stored report below.
        Host.click(report, "Hayır");
        assertEquals(View.VISIBLE, report.findViewById(R.id.activity_servis_rapor_failure_layout).getVisibility());
        save(report, "Yapılmama sebebini seçiniz");
        choose(report, R.id.activity_servis_rapor_failure_spinner, 2);
        save(report, "Açıklama giriniz");
        Host.type(report, R.id.activity_servis_rapor_description_text, "Cihaz sökülmüş");
        // Service type 2 requires at least one photo, so save stops on a dialog. Type 1 then lets
        // the report save without photos.
        choose(report, R.id.activity_servis_rapor_service_type_spinner, 2);
        shadowOf(report).clickMenuItem(R.id.menu_save);
        DialogFragment alert = Host.dialog(report, "CustomDialog");
        assertEquals("En az 1 resim eklemelisiniz.", Host.text(alert.getView(), R.id.fragment_dialog_text));
        Host.click(alert.getView(), "Tamam");

        choose(report, R.id.activity_servis_rapor_service_type_spinner, 1);
        shadowOf(report).clickMenuItem(R.id.menu_save);
        MTH_ServisRaporuSurrogate saved = stored(report);
        assertFalse(saved.isSended());
        // "Hayır" stores DurumID -1. The cancel test shows that "Evet" stores 1 and an untouched
        // report holds 0.
        assertEquals(-1, saved.getDurumID());
        // Chosen items are stored by name: defect ID 1 as "Ekran" and reason ID 2 as "Cihaz
        // yerinde yok".
        assertEquals("Ekran", saved.getArizaTuru());
        assertEquals("Cihaz yerinde yok", saved.getYapilmamaSebebi());
        assertEquals("Cihaz sökülmüş", saved.getYapilmamaSebebiAciklama());
        assertEquals(7 * 10, saved.getKaydedenPersonelID());
        assertTrue(Host.next(report) instanceof MainActivity);
    }

    @Test
    public void cancelDropsUnsentPhotosAndRestoresTheReport() throws Exception {
        ServisRaporActivity report = openPlan("ATM-101");
        Host.click(report, "Evet");
        takePhoto(report);
        assertEquals(1, photos(report).size());
        // Clicking "Evet" already writes DurumID 1 to the stored report, before any save.
        assertEquals(1, stored(report).getDurumID());
        // Cancel deletes the unsent photo and puts the stored status back to 0, its value when the
        // plan was opened.
        shadowOf(report).clickMenuItem(R.id.menu_cancel);
        assertEquals(0, photos(report).size());
        assertEquals(0, stored(report).getDurumID());
        assertTrue(Host.next(report) instanceof MainActivity);
    }

    @Test
    public void labelReadStampsTheTimeAndReopeningShowsTheStoredOne() throws Exception {
        ServisRaporActivity report = openPlan("ATM-101");
        assertEquals("Etiket okutulmadı", Host.text(report, R.id.activity_servis_rapor_label_read_time_text));
        shadowOf(report).clickMenuItem(R.id.menu_Barcode);
        // Answers the scan request as a scanner would, with an OK result and the code in the
        // SCAN_RESULT extra.
        shadowOf(report).receiveResult(Host.startedForResult(report, "com.google.zxing.client.android.SCAN"), Activity.RESULT_OK,
                new android.content.Intent().putExtra("SCAN_RESULT", "BRK101"));
        // Only the day-month-year part is compared, so the check holds whatever the current time
        // of day.
        String now = new BaseDate().getGunAyYil();
        assertTrue(Host.text(report, R.id.activity_servis_rapor_label_read_time_text).startsWith(now));
        Host.click(report, "Evet");
        shadowOf(report).clickMenuItem(R.id.menu_save);
        // The report returned to the main screen, so main is reassigned and the later openPlan
        // reuses it.
        main = (MainActivity) Host.next(report);
        MTH_ServisRaporuSurrogate saved = stored(main);
        assertTrue(saved.getEtiketOkutmaSaatiText().startsWith(now));

        // Overwrites the stored stamp with a fixed time; reopening must show that stored value
        // rather than stamp a new one.
        saved.setEtiketOkutmaSaatiText("01.02.2025 10:15");
        saved.Save(main);
        ServisRaporActivity again = openPlan("ATM-101");
        assertEquals("01.02.2025 10:15", Host.text(again, R.id.activity_servis_rapor_label_read_time_text));
    }

    @Test
    public void takenPhotoIsStoredResizedAsBase64AndCounted() throws Exception {
        ServisRaporActivity report = openPlan("ATM-101");
        takePhoto(report);
        TextView badge = report.findViewById(R.id.custom_actionbar_photo_counter);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        takePhoto(report);
        assertEquals("2", badge.getText().toString());
        // After two photos the pictures directory is still empty: their content is held only as
        // Base64 in the records.
        assertEquals(0, report.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
        List<G_DosyaSurrogate> stored = photos(report);
        assertEquals(2, stored.size());
        assertFalse(stored.get(0).isSended());
        // The photo record's ID equals the report's local ID, which ties the photo to its report.
        assertEquals(stored(report).getLocalID(), stored.get(0).getID());
        byte[] jpeg = Base64.decode(stored.get(0).getDosyaBase64(), Base64.DEFAULT);
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding bounds only yields the size without building a bitmap: the 800 by 600 picture
        // was halved on each side to 400 by 300.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        assertEquals(400, size.outWidth);
        assertEquals(300, size.outHeight);
    }

    /**
     * Builds row i from the list adapter with no view to reuse, so every call returns a fresh row.
     */
    private static View photoRow(ResimlerActivity photos, int i) {
        ListView list = photos.findViewById(R.id.activity_resimler_list);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void photosScreenShowsAndDeletesAfterAsking() throws Exception {
        ServisRaporActivity report = openPlan("ATM-101");
        takePhoto(report);
        takePhoto(report);
        shadowOf(report).clickMenuItem(R.id.menu_Photos);
        ResimlerActivity photos = (ResimlerActivity) Host.next(report);
        assertEquals(2, ((ListView) photos.findViewById(R.id.activity_resimler_list)).getAdapter().getCount());

        // Tapping the image opens the picture viewer dialog.
        photoRow(photos, 0).findViewById(R.id.list_item_row_resim_imaage).performClick();
        assertNotNull(Host.dialog(photos, "ViewPictureDialogFragment").getView().findViewById(R.id.fragment_view_picture_dialog_imageview));

        photoRow(photos, 0).findViewById(R.id.list_item_row_resim_sil_icon).performClick();
        // Refusing keeps both photos and shows the cancel toast.
        Host.click(Host.dialog(photos, "CustomDialog").getView(), "Hayır");
        assertEquals("İptal edildi", ShadowToast.getTextOfLatestToast());
        assertEquals(2, photos(photos).size());

        photoRow(photos, 0).findViewById(R.id.list_item_row_resim_sil_icon).performClick();
        // The next confirmation dialog is awaited before it is answered.
        Host.waitFor("the new question", () -> photos.getFragmentManager().findFragmentByTag("CustomDialog") != null);
        Host.click(Host.dialog(photos, "CustomDialog").getView(), "Evet");
        assertEquals(1, photos(photos).size());
        assertEquals(1, ((ListView) photos.findViewById(R.id.activity_resimler_list)).getAdapter().getCount());

        photoRow(photos, 0).findViewById(R.id.list_item_row_resim_sil_icon).performClick();
        Host.waitFor("the last question", () -> photos.getFragmentManager().findFragmentByTag("CustomDialog") != null);
        Host.click(Host.dialog(photos, "CustomDialog").getView(), "Evet");
        // Deleting the last photo empties the list.
        assertEquals(0, ((ListView) photos.findViewById(R.id.activity_resimler_list)).getAdapter().getCount());
    }

    /** A plan reported not done, with photos, and uploaded by the main screen's refresh. */
    private ServisRaporActivity reportAndSync() throws Exception {
        ServisRaporActivity report = openPlan("ATM-101");
        Host.click(report, "Hayır");
        choose(report, R.id.activity_servis_rapor_failure_spinner, 1);
        Host.type(report, R.id.activity_servis_rapor_description_text, "Ekranda Error yazıyor");
        takePhoto(report);
        takePhoto(report);
        shadowOf(report).clickMenuItem(R.id.menu_save);
        main = (MainActivity) Host.next(report);
        // The wait ends only once the service has received the reports and the local copy is
        // marked sent.
        shadowOf(main).clickMenuItem(R.id.menu_Refresh);
        Host.waitFor("the upload", () -> Host.service.calls.contains("Post_MTH_SetServisRaporlari") && stored(main).isSended());
        return report;
    }

    @Test
    public void refreshUploadsReportAndPhotosAndStoresTheAnswer() throws Exception {
        reportAndSync();
        // Several reports can reach the service, so the one for plan 501 is picked out.
        JsonObject uploaded = Host.service.reports.stream().filter(r -> r.get("PlanID").getAsInt() == 501).findFirst().get();
        assertEquals(-1, uploaded.get("DurumID").getAsInt());
        assertEquals("Ekranda Error yazıyor", uploaded.get("YapilmamaSebebiAciklama").getAsString());
        MTH_ServisRaporuSurrogate local = stored(main);
        // The report ID from the service's answer is written back to the local record and must be
        // positive.
        assertEquals(uploaded.get("ServisRaporID").getAsInt(), local.getServisRaporID());
        assertTrue(local.getServisRaporID() > 0);
        assertEquals(2, Host.service.files.size());
        // Both photos are uploaded, the first carrying the report's service ID as MasterID.
        assertEquals(local.getServisRaporID(), Host.service.files.get(0).get("MasterID").getAsInt());
        for (G_DosyaSurrogate photo : photos(main))
            assertTrue(photo.isSended());
        // After the upload the report lists are fetched again: a get call must come after the
        // first set call.
        Host.waitFor("the lists fetched again", () -> Host.service.calls.lastIndexOf("Post_MTH_GetServisRaporlari")
                > Host.service.calls.indexOf("Post_MTH_SetServisRaporlari"));
    }

    @Test
    public void photosWithoutContentAreFetchedFromTheService() throws Exception {
        reportAndSync();
        // Records of the report's photos that the device holds without their content.
        List<G_DosyaSurrogate> stored = photos(main);
        // Each record is linked through MasterID to the report's service ID before one record's
        // content is emptied.
        for (G_DosyaSurrogate photo : stored) {
            photo.setMasterID(stored(main).getServisRaporID());
            photo.Save(main);
        }
        stored.get(0).setDosyaBase64("");
        stored.get(0).Save(main);
        ServisRaporActivity report = openPlan("ATM-101");
        shadowOf(report).clickMenuItem(R.id.menu_Photos);
        ResimlerActivity photos = (ResimlerActivity) Host.next(report);
        // Opening the photos screen with a photo lacking content fetches it and shows the viewer;
        // afterwards both records hold content again.
        Host.dialog(photos, "ViewPictureDialogFragment");
        assertEquals(2, photos(photos).stream().filter(photo -> photo.getDosyaBase64().length() > 0).count());

        for (G_DosyaSurrogate photo : photos(photos)) {
            photo.setDosyaBase64("");
            photo.Save(photos);
        }
        // With every content emptied, the screen is left and reopened, and it now shows the list
        // dialog with both fetched photos.
        shadowOf(photos).clickMenuItem(R.id.menu_cancel);
        report = (ServisRaporActivity) Host.next(photos);
        shadowOf(report).clickMenuItem(R.id.menu_Photos);
        ResimlerActivity again = (ResimlerActivity) Host.next(report);
        DialogFragment list = Host.dialog(again, "ViewPictureListDialogFragment");
        RecyclerView rows = list.getView().findViewById(R.id.fragment_view_picture_list_dialog_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Two fetch calls in all, one for each opening of the photos screen.
        assertEquals(2, Host.calls("Post_GetDosyalar"));

        // A row bound again to a photo without content no longer deletes the photo it showed.
        List<G_DosyaSurrogate> shown = photos(again);
        shown.get(1).setDosyaBase64("");
        // A fresh adapter over a list whose second photo is emptied in memory only. Binding one
        // holder to row 0 and then row 1 mimics a recycled row.
        ViewPictureListDialogFragmentListAdapter adapter = new ViewPictureListDialogFragmentListAdapter(shown, list, again);
        ViewPictureListDialogFragmentListAdapter.CurrentViewHolder row = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        row.imgDelete.performClick();
        assertEquals(2, photos(again).size());
    }
}
