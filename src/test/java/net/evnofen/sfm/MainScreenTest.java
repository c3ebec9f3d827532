/*
 * Drives the main screen after a real login against the service replacement. The tests cover day
 * navigation and status counters in the plans list, the units tab, search, sorting and opening
 * reports by tap, NFC tag or barcode. They also check that a GPS fix is saved with a report. Many
 * steps wait on Host.waitFor because list contents arrive through asynchronous requests.
 */
package net.evnofen.sfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import iss.mobilhizmet.senkron.net.R;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.MTH_ServisRaporuSurrogate;
import net.evnofen.sfm.mobilhizmet.MainActivity;
import net.evnofen.sfm.mobilhizmet.ServisRaporActivity;
import net.evnofen.sfm.uihelper.BaseDate;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends HostTest {

    private MainActivity main;
    private RecyclerView plans;

    /**
     * Today's data in service-data.json holds three plans, and the adapter is ready only once all
     * three are bound.
     */
    private void loginToPlans() throws Exception {
        main = (MainActivity) Host.login("teknisyen1", "Sifre.123");
        plans = main.findViewById(R.id.activity_main_plans_recycler_view);
        Host.waitFor("today's plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
    }

    /**
     * The units tab is chosen through the bottom navigation, as a tap on it would do, and then the
     * test waits for its three units.
     */
    private RecyclerView loginToObjects() throws Exception {
        loginToPlans();
        ((BottomNavigationView) main.findViewById(R.id.activity_main_navigation)).setSelectedItemId(R.id.navigation_objects);
        RecyclerView objects = main.findViewById(R.id.activity_main_objects_recycler_view);
        Host.waitFor("the units", () -> objects.getAdapter() != null && objects.getAdapter().getItemCount() == 3);
        return objects;
    }

    /** Types into the toolbar's search field. */
    private void search(String text) {
        ((SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_toolbar_search).getActionView()).setQuery(text, false);
    }

    /**
     * Each call is one request for a day's reports. Comparing counts tells a new fetch apart from
     * a list served again from what is stored.
     */
    private long fetches() {
        return Host.calls("Post_MTH_GetServisRaporlari");
    }

    private String date() {
        return Host.text(main, R.id.activity_main_plans_date_text);
    }

    /**
     * Calendar.add rolls over month and year ends. For example, an offset of -1 on 01.03 gives the
     * last day of February.
     */
    private static String day(int offset) {
        BaseDate date = new BaseDate();
        date.addDaysToDate(offset);
        return date.getGunAyYil();
    }

    @Test
    public void plansOfTheDayWithStatusColoursCountersAndDayChanges() throws Exception {
        loginToPlans();
        assertEquals(day(0), date());
        // Of the three plans for today, two are untouched and one succeeded.
        assertEquals("İşlem yapılmadı : 2 - Başarılı : 1 - Başarısız : 0",
                Host.text(main, R.id.activity_main_plans_statusbar));
        // The row is found by its code because the list order is not asserted here.
        int done = Host.column(plans, R.id.activity_main_plans_list_item_row_object_code_text).indexOf("ATM-103");
        assertEquals(main.getColor(R.color.material_green_300),
                ((ColorDrawable) Host.row(plans, done).findViewById(R.id.activity_main_plans_list_item_row_view).getBackground()).getColor());

        long before = fetches();
        Host.click(main, ">");
        // Moving forward one day costs exactly one fetch.
        Host.waitFor("tomorrow's plan", () -> plans.getAdapter().getItemCount() == 1 && fetches() == before + 1);
        assertEquals(day(1), date());
        assertEquals(Arrays.asList("ATM-103"), Host.column(plans, R.id.activity_main_plans_list_item_row_object_code_text));
        Host.click(main, "<");
        Host.waitFor("today's plans again", () -> plans.getAdapter().getItemCount() == 3);
        // Going back to today shows its three plans without another fetch.
        assertEquals(before + 1, fetches());

        main.findViewById(R.id.activity_main_plans_date_text).performClick();
        // Closing the picker without choosing a day reports a null selection and leaves the shown
        // date as it was.
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.btn_datepicker_kapat);
        close.performClick();
        assertEquals(day(0), date());

        main.findViewById(R.id.activity_main_plans_date_text).performClick();
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.datepicker_datepicker);
        close = ShadowDialog.getLatestDialog().findViewById(R.id.btn_datepicker_kapat);
        // The calendar is built by parsing day(-1), so it holds the same day the screen will show.
        Calendar yesterday = new BaseDate(day(-1)).getOrjinalTarihCalendar();
        ((CalendarView.OnDateChangeListener) shadowOf(close).getOnClickListener()).onSelectedDayChange(calendar,
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // The close button's listener is also the picker's date listener. Calling
        // onSelectedDayChange directly sets the selection as a tap on the calendar would.
        close.performClick();
        // The second fetch belongs to the chosen day.
        Host.waitFor("yesterday's plan", () -> plans.getAdapter().getItemCount() == 1 && fetches() == before + 2);
        assertEquals(day(-1), date());
        assertEquals(Arrays.asList("ATM-101"), Host.column(plans, R.id.activity_main_plans_list_item_row_object_code_text));
    }

    @Test
    public void objectsTabFetchesUnitsWhenNoneStored() throws Exception {
        RecyclerView objects = loginToObjects();
        // No units were stored after login, so opening the tab has to request them.
        assertTrue(Host.service.calls.contains("Post_MTH_GetOperasyonBirimleri"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_objects_layout).getVisibility());
        assertEquals(Arrays.asList("Ankara Kızılay ATM", "Beşiktaş Kiosk", "Kadıköy ATM"),
                Host.column(objects, R.id.activity_main_objects_list_item_row_object_name_text));

        // A search that matches no unit shows the empty list and fetches nothing more.
        search("izmir");
        Host.waitFor("the empty list", () -> objects.getAdapter().getItemCount() == 0);
        // Filtering works on the units already loaded, so it sends no second request.
        assertEquals(1, Host.calls("Post_MTH_GetOperasyonBirimleri"));
    }

    @Test
    public void searchNarrowsTheListAndBackClearsIt() throws Exception {
        loginToPlans();
        // The options menu has to be built before the search view can be taken from it.
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.menu_logoff));
        search("kadıköy");
        Host.waitFor("the filtered plans", () -> plans.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("ATM-101"), Host.column(plans, R.id.activity_main_plans_list_item_row_object_code_text));
        // A sent record stored without a start time hides none of the day's plans.
        MTH_ServisRaporuSurrogate undated = new MTH_ServisRaporuSurrogate();
        // The record is saved with no start time and marked as sent.
        undated.setSended(true);
        undated.Save(main);
        // The back key clears the search. All three plans must come back, which shows that the
        // undated record hid none of them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.waitFor("all plans", () -> plans.getAdapter().getItemCount() == 3);
    }

    /**
     * Opens the sort dialog and taps the option whose label matches, wherever it stands in the
     * list.
     */
    private void sortBy(String option) {
        shadowOf(main).clickMenuItem(R.id.menu_sort);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        shadowOf(dialog).clickOnItem(Arrays.asList(items).indexOf(option));
    }

    @Test
    public void sortOrdersByTheChosenField() throws Exception {
        loginToPlans();
        // Sorting by place needs the device position, so a fix is supplied and the test waits for
        // it to reach Project.
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(location(39.9, 32.8));
        Host.waitFor("the fix", () -> Project.CurrentLatitude == 39.9);
        int code = R.id.activity_main_plans_list_item_row_object_code_text;
        sortBy("Koda göre");
        assertEquals(Arrays.asList("ATM-101", "ATM-103", "KSK-102"), Host.column(plans, code));
        sortBy("Ada göre");
        assertEquals(Arrays.asList("ATM-103", "KSK-102", "ATM-101"), Host.column(plans, code));
        sortBy("İlçeye göre");
        assertEquals(Arrays.asList("KSK-102", "ATM-101", "ATM-103"), Host.column(plans, code));
        sortBy("Konuma göre");
        assertEquals(Arrays.asList("ATM-103", "ATM-101", "KSK-102"), Host.column(plans, code));
        sortBy("Saate göre");
        assertEquals(Arrays.asList("ATM-101", "KSK-102", "ATM-103"), Host.column(plans, code));
        // "Vazgeç" closes the dialog without change, so the time-based sort chosen last stays in
        // force, both in Project and on screen.
        sortBy("Vazgeç");
        assertEquals("BaslangicSaatiText", Project.SortFieldName);
        assertEquals(Arrays.asList("ATM-101", "KSK-102", "ATM-103"), Host.column(plans, code));
    }

    /**
     * The fix carries the current time.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Binds the plan row whose code column matches, whatever the row's position.
     */
    private View planRow(String code) {
        return Host.row(plans, Host.column(plans, R.id.activity_main_plans_list_item_row_object_code_text).indexOf(code));
    }

    @Test
    public void tappingOpensReportsUnlessATagIsNeeded() throws Exception {
        loginToPlans();
        // This plan needs its tag read before it can open, so a tap only shows a message and
        // starts nothing.
        planRow("KSK-102").findViewById(R.id.activity_main_plans_list_item_row_layout).performClick();
        assertEquals("Lütfen etiketi okutunuz", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        planRow("ATM-101").findViewById(R.id.activity_main_plans_list_item_row_layout).performClick();
        Activity report = Host.next(main);
        assertTrue(report instanceof ServisRaporActivity);
        // Project.CurrentObjectID holds the local id of the report the screen opened.
        MTH_ServisRaporuSurrogate plan = new MTH_ServisRaporuSurrogate().create(Project.CurrentObjectID, (SenkronBaseActivity) report);
        assertEquals(501, plan.getPlanID());
        assertEquals("Kadıköy ATM", Host.text(report, R.id.activity_servis_rapor_object_name_text));
    }

    @Test
    public void tappingAUnitStartsANewReport() throws Exception {
        RecyclerView objects = loginToObjects();
        // Units are in name order, so row 1 is the unit that needs a tag and row 0 is the one that
        // opens.
        Host.row(objects, 1).findViewById(R.id.activity_main_objects_list_item_row_layout).performClick();
        assertEquals("Lütfen etiketi okutunuz", ShadowToast.getTextOfLatestToast());
        Host.row(objects, 0).findViewById(R.id.activity_main_objects_list_item_row_layout).performClick();
        Activity report = Host.next(main);
        MTH_ServisRaporuSurrogate created = new MTH_ServisRaporuSurrogate().create(Project.CurrentObjectID, (SenkronBaseActivity) report);
        // A report started from a unit has no plan. Its server id is the negative of its local id
        // until it is sent.
        assertEquals(0, created.getPlanID());
        assertEquals(103, created.getOperasyonBirimID());
        assertEquals(-created.getLocalID(), created.getServisRaporID());
        assertEquals("Bakım", created.getHizmetTuru());

        // A report without a plan that the server sends for tomorrow is stored beside this one.
        JsonObject planless = Host.service.reports.stream()
                .filter(r -> r.get("BaslangicSaatiText").getAsString().startsWith(day(1))).findFirst().get().deepCopy();
        // A copy of tomorrow's report without a plan and with a new server id is what the server
        // will now send.
        planless.addProperty("PlanID", 0);
        planless.addProperty("ServisRaporID", 9100);
        Host.service.reports.add(planless);
        ((BottomNavigationView) main.findViewById(R.id.activity_main_navigation)).setSelectedItemId(R.id.navigation_plans);
        // Opening tomorrow fetches again. The list then holds the planned report and the planless
        // one.
        Host.click(main, ">");
        Host.waitFor("tomorrow's reports", () -> plans.getAdapter().getItemCount() == 2);
        // The stored local report keeps its negative id, so the server's planless record did not
        // overwrite it.
        assertEquals(created.getServisRaporID(), new MTH_ServisRaporuSurrogate().create(created.getLocalID(), main).getServisRaporID());
    }

    @Test
    public void nfcTagFiltersAndOpensItsSingleMatch() throws Exception {
        // The reader is switched on before login, so it already exists when the main screen
        // starts.
        Host.enableNfc();
        loginToPlans();
        // The test data links this tag id to plan 501, the only plan that matches, so its report
        // opens directly.
        Host.readTag(main, new byte[]{0x47, 0x1b, 0x21});
        Activity report = Host.next(main);
        assertTrue(report instanceof ServisRaporActivity);
        MTH_ServisRaporuSurrogate plan = new MTH_ServisRaporuSurrogate().create(Project.CurrentObjectID, (SenkronBaseActivity) report);
        assertEquals(501, plan.getPlanID());
        // Reading the tag stamps the report with today's date.
        assertEquals(new BaseDate().getGunAyYil(), new BaseDate(plan.getEtiketOkutmaSaatiText()).getGunAyYil());
    }

    @Test
    public void barcodeFiltersAndOpensItsSingleMatch() throws Exception {
        loginToPlans();
        shadowOf(main).clickMenuItem(R.id.menu_Barcode);
        // The scan request is found by its action, and its result is returned with the code that
        // matches plan 502.
        Intent scan = Host.startedForResult(main, "com.google.zxing.client.android.SCAN");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "BRK102"));
        Activity report = Host.next(main);
        assertEquals(502, new MTH_ServisRaporuSurrogate().create(Project.CurrentObjectID, (SenkronBaseActivity) report).getPlanID());
    }

    @Test
    public void gpsFixIsSavedWithTheReportAndGpsOffShowsSettingsAlert() throws Exception {
        loginToPlans();
        planRow("ATM-101").findViewById(R.id.activity_main_plans_list_item_row_layout).performClick();
        Activity report = Host.next(main);
        shadowOf(report.getSystemService(LocationManager.class)).simulateLocation(location(40.98, 29.02));
        // The report screen asks a question once the fix arrives, and "Evet" answers it.
        Host.click(report, "Evet");
        // The save puts the simulated coordinates into the stored report.
        shadowOf(report).clickMenuItem(R.id.menu_save);
        MTH_ServisRaporuSurrogate saved = new MTH_ServisRaporuSurrogate().create(Project.CurrentObjectID, (SenkronBaseActivity) report);
        assertEquals(40.98, saved.getKoordinatEnlem(), 1e-9);
        assertEquals(29.02, saved.getKoordinatBoylam(), 1e-9);

        // With the GPS provider switched off, the next login must warn the user.
        shadowOf(report.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Host.newProcess();
        Activity again = Host.login("teknisyen1", "Sifre.123");
        // Only the androidx alert is wanted among the shown dialogs.
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof androidx.appcompat.app.AlertDialog).findFirst().get();
        assertTrue(alert.isShowing());
        assertEquals("GPS Ayarları", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(again instanceof MainActivity);
    }
}
