/*
 * Runs the main screen of a field service app, where a bottom navigation switches between a list
 * of operation units and a per-day list of service plans, both read back through the surrogates'
 * getList calls. The full refresh in setForm() first uploads stored service reports through
 * setServerList when online. onResponseData then stores the server's reply and redraws through
 * setForm(int), while the isFirstOpen flag holds back drawing until the first server round trip
 * has run. NFC and barcode reads put the read text into FilterKeyText and redraw in auto-show
 * mode, where a single match opens its report directly. The selected tab, day, loaded days, sort
 * field and current object are shared through static fields of Project.
 */
package net.evnofen.sfm.mobilhizmet;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.app.Enums;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_CihazHataMesajiSurrogate;
import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.business.G_SetTokenSurrogate;
import net.evnofen.sfm.business.MTH_ArizaTurSurrogate;
import net.evnofen.sfm.business.MTH_HizmetTurSurrogate;
import net.evnofen.sfm.business.MTH_OperasyonBirimiSurrogate;
import net.evnofen.sfm.business.MTH_OperasyonBirimleriSurrogate;
import net.evnofen.sfm.business.MTH_ServisRaporlariSurrogate;
import net.evnofen.sfm.business.MTH_ServisRaporuSurrogate;
import net.evnofen.sfm.business.MTH_YapilmamaSebepSurrogate;
import net.evnofen.sfm.datalayer.APIClient;
import net.evnofen.sfm.datalayer.WcfQueryTag;
import net.evnofen.sfm.mobilhizmet.adapters.MainObjectsAdapter;
import net.evnofen.sfm.mobilhizmet.adapters.MainPlansAdapter;
import net.evnofen.sfm.uihelper.AbstractDateTimePickerAction;
import net.evnofen.sfm.uihelper.BaseDate;
import net.evnofen.sfm.uihelper.BaseDateTimePicker;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;
import net.evnofen.sfm.utils.JsonOperation;

public class MainActivity extends SenkronBaseActivity {
    //region Alanlar
    public static final String EXTRA_KEY_ILKCALISTIRMAMI = "net.evnofen.sfm.mobilhizmet" + ".MainActivity.ilkcalistirmami";
    /**
     * Kept so that hideDatePickerDialog can hide a previous picker before btn_PlanListTarih_Click
     * opens a new one.
     */
    public BaseDateTimePicker datePickerDialog;
    LayoutInflater inflater;
    /**
     * True while the list being drawn came from an NFC or barcode read. ServisRaporuAc checks it
     * to decide whether to stamp the tag read time on the report it opens.
     */
    private boolean isLabelRead = false;
    /**
     * Set when the server's units have arrived, so an empty list is then drawn and not fetched
     * again.
     */
    private boolean isNesnelerAlindi = false;
    /**
     * Counts of the shown day's plans, split by the sign of DurumID: zero counts as no action,
     * negative as unsuccessful and positive as successful. setFormPlanlar rebuilds them on each
     * draw and writes them to the status bar.
     */
    private int IslemYapilmamisGorev = 0;
    private int BasarisizGorev = 0;
    private int BasariliGorev = 0;

    //endregion

    //region Ekran Ayarları
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            setActionBar(getString(R.string.app_short_name));
            setListActivityToolBarIcons();
            isCancelIcon = false;
            isCancelMenuItem = false;
            isLogoffMenuItem = true;

            // With no signed-in user, login() is called, and the rest of onCreate still runs.
            // setForm() skips all user-bound work while Project.CurrentUser stays null.
            if (Project.CurrentUser == null)
                login();

            BottomNavigationView navigation = findViewById(R.id.activity_main_navigation);
            // The listener is attached before the selection below, so the initial
            // setSelectedItemId can reach it and store the tab in Project.CurrentItemID.
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

            // Zero means no tab has been chosen yet, so the plans tab becomes the default.
            // Otherwise the last tab, kept in the static field, is selected again.
            if(Project.CurrentItemID==0)
                Project.CurrentItemID = R.id.navigation_plans;

            navigation.setSelectedItemId(Project.CurrentItemID);

            SearchPanelView = findViewById(R.id.activity_main_filtre_layout);

            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                // getBoolean returns false when the extra is absent, so only an explicit true
                // resets the shared state below.
                boolean IlkCalistirmami = extras.getBoolean(MainActivity.EXTRA_KEY_ILKCALISTIRMAMI);
                if(IlkCalistirmami)
                {
                    // While isFirstOpen is set, setForm(int) draws nothing. If it is still set
                    // when a download reply arrives, that reply first clears the stored reports
                    // and the MTH file rows.
                    isFirstOpen=true;
                    Project.CurrentObjectID = 0;
                    Project.SortFieldName = "";
                    // setCurrentDate only fills the date when none exists, so a day chosen earlier
                    // in the process is kept even on a first open.
                    setCurrentDate();
                }
            }

            // Table code used to list this screen's file rows when the upload reply copies their
            // sent flags.
            BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.MTH.toString();

            Functions.hideKeyboard(this);

            // Location listening starts here, is switched off in onPause and is switched back on
            // in onResume.
            setStartNFC();
            setOnLocationListener();

            // Outside appID 3, or from Android P up, the FCM token is requested asynchronously.
            // Otherwise a random UUID is kept in FCMToken when it is empty, so the field is filled
            // either way.
            if(Config.appID!=3 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                // On failure nothing is stored, so Project.FCMToken keeps whatever
                                // value it had before.
                                Log.w(getClass().getName(), "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            // Log
                            Log.d(getClass().getName(), "FCM registration token received");

                            // setToken stores and sends the token only when READ_PHONE_STATE is
                            // granted. Otherwise FCMToken keeps its old value.
                            setToken(token);
                        }
                    });
            }
            else
            {
                if(Project.FCMToken==null || Project.FCMToken.length()==0)
                    Project.FCMToken = UUID.randomUUID().toString();

            }

        }
        catch (Exception e)
        {
            // Every method here hands its exceptions to Functions.HataEkle with a method tag
            // instead of rethrowing, so the activity stays open with whatever setup finished
            // before the failure.
            Functions.HataEkle(e, getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Full refresh: shows the app version, then, with a user present, uploads pending reports
     * first when online (and the upload path redraws) or draws the current tab from storage when
     * offline. The version check runs after either path, and also when no user is signed in.
     */
    @Override
    protected void setForm()
    {
        try
        {
            TextView versiyonText = findViewById(R.id.activity_main_versiyon_text);
            String versionName = Functions.uygulamaVersiyonuAl(this);
            // For example, a version name of 1.4 is shown as "v 1.4".
            versiyonText.setText(String.format("v %s", versionName));

            if(Project.CurrentUser!=null)
            {
                TextView kullaniciadiText = findViewById(R.id.activity_main_kullaniciadi_text);
                kullaniciadiText.setText(Project.CurrentUser.getAdiSoyadi());

                // Online, drawing waits for setServerList, which either redraws at once when there
                // is nothing to upload or leaves the redraw to the upload reply.
                if(checkInternet())
                {
                    setServerList();
                }
                else
                    setForm(Project.CurrentItemID);
            }

            super.UygulamaVersiyonKontrol();
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, getClass().getName()+"_setForm", "Ekran hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Shows the layout for the given tab, hides the other one and fills its list. It returns true
     * only for the two known tab ids, and the navigation listener passes that value back so the
     * tab is shown as selected. It returns false while isFirstOpen holds, so no stale list is
     * drawn before the first server round trip.
     */
    protected boolean setForm(int FormItemID)
    {
        try
        {
            if(isFirstOpen)
                return false;

            View layout = findViewById(R.id.activity_main_layout);
            View layout_objects = findViewById(R.id.activity_main_objects_layout);
            View layout_plans = findViewById(R.id.activity_main_plans_layout);

            switch (FormItemID) {

                case R.id.navigation_objects:
                    layout.setVisibility(View.VISIBLE);
                    layout_objects.setVisibility(View.VISIBLE);
                    layout_plans.setVisibility(View.GONE);
                    // false means the draw did not come from a tag read, so an empty list triggers
                    // a download and no report opens on its own.
                    setFormNesneler(false);
                    return true;
                case R.id.navigation_plans:
                    layout.setVisibility(View.VISIBLE);
                    layout_objects.setVisibility(View.GONE);
                    layout_plans.setVisibility(View.VISIBLE);
                    setFormPlanlar(false);
                    return true;
            }
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, getClass().getName()+"_setForm", "Ekran hazırlarken oluşan hatadır.", this);
        }
        // Reached for any other id and after an exception.
        return false;

    }

    /**
     * Creates today's date and an empty list of loaded days only when no current date exists yet;
     * later calls keep the day the user picked.
     */
    private void setCurrentDate()
    {
        if(Project.CurrentDate ==null)
        {
            Project.CurrentDate = new BaseDate();
            Project.CurrentDate = new BaseDate(Project.CurrentDate.getGunAyYil());

            // Records which days have already been requested from the server. setFormPlanlar
            // appends to it and compares against it before downloading.
            Project.CurrentDates = new ArrayList<BaseDate>();
        }
    }

    /**
     * An empty local list without a scan triggers a server fetch until the server's units have
     * arrived, and the response redraws. After a scan with exactly one match, a new report opens
     * directly. Any other count after a scan is listed, including zero.
     */
    private void setFormNesneler(boolean IsAutoShow)
    {
        try
        {
            MTH_OperasyonBirimiSurrogate Nesnesurrogate = new MTH_OperasyonBirimiSurrogate();
            List<MTH_OperasyonBirimiSurrogate> Nesneler  = Nesnesurrogate.getList(FilterKeyText, this);

            // YeniServisRaporuAc passes the unit on to ServisRaporuAc, which reads this flag to
            // stamp the tag read time.
            isLabelRead = IsAutoShow;

            // Without isNesnelerAlindi, the redraw that onResponseData makes after a download
            // would come back here with the still-empty list and start another download each time.
            if(!IsAutoShow && Nesneler.size()==0 && !isNesnelerAlindi)
            {
                getServerList();
                return;
            }

            if(IsAutoShow && Nesneler.size() ==1)
            {
                // The loop body runs once for the single match, opens it and returns.
                for (MTH_OperasyonBirimiSurrogate Nesne : Nesneler)
                {
                    YeniServisRaporuAc(Nesne);
                    return;
                }
            }
            else
            {
                // Sorted by the units' natural ordering, that is, their compareTo.
                Collections.sort(Nesneler);

                RecyclerView recyclerView = findViewById(R.id.activity_main_objects_recycler_view);
                // A new adapter and layout manager are set on every draw, so each redraw rebuilds
                // the whole list.
                MainObjectsAdapter mAdapter = new MainObjectsAdapter(Nesneler, this);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
            }
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_setFormNesneler", "Ekran hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Draws the plans of Project.CurrentDate. A day not yet in CurrentDates is recorded and
     * downloaded, and the server's reply redraws here. A recorded day is read from storage,
     * filtered by FilterKeyText. A tag read with a single match opens that plan; otherwise the
     * list is drawn along with status counts, e.g. DurumID values -1, 0, 2, 0 give no action 2,
     * successful 1, unsuccessful 1.
     */
    private void setFormPlanlar(boolean IsAutoShow)
    {
        try
        {
            TextView tagliste_tarih_text = findViewById(R.id.activity_main_plans_date_text);
            // Makes sure CurrentDate exists before its text is read on the next line.
            setCurrentDate();

            tagliste_tarih_text.setText(Project.CurrentDate.getGunAyYil());

            isLabelRead = IsAutoShow;

            // true while the selected day has not been loaded from the server yet
            boolean SecilenTarihAlinmamis = true;
            // Days compare by their getGunAyYil text, so two times on the same day count as one
            // loaded day.
            for (BaseDate baseTarih : Project.CurrentDates) {
                if(Project.CurrentDate.getGunAyYil().equals(baseTarih.getGunAyYil()))
                    SecilenTarihAlinmamis = false;
            }

            // Reset before each draw so the status bar never adds to old counts. On the download
            // path they stay zero until the reply's redraw counts again.
            IslemYapilmamisGorev=0;
            BasarisizGorev=0;
            BasariliGorev=0;

            if(SecilenTarihAlinmamis)
            {
                // The day is marked as loaded before the request goes out, so the redraw from the
                // reply reads storage instead of requesting again, even when the reply holds no
                // plans.
                BaseDate newTarih = new BaseDate(Project.CurrentDate.getGunAyYilSaatDakikaSaniye());
                Project.CurrentDates.add(newTarih);

                getServerList();
            }
            else
            {
                MTH_ServisRaporuSurrogate NesneSurrogate = new MTH_ServisRaporuSurrogate();
                List<MTH_ServisRaporuSurrogate> Planlar  = NesneSurrogate.getList(Project.CurrentDate.getGunAyYil(), FilterKeyText, this);

                // With a tag read and exactly one match, the plan opens directly and the counters
                // stay zero.
                if(IsAutoShow && Planlar.size()==1)
                {
                    for (MTH_ServisRaporuSurrogate Plan : Planlar)
                    {
                        ServisRaporuAc(Plan);
                    }
                }
                else
                {
                    for (MTH_ServisRaporuSurrogate servisRaporuSurrogate : Planlar)
                    {
                        if(servisRaporuSurrogate.getDurumID()<0)
                            BasarisizGorev++;
                        else if(servisRaporuSurrogate.getDurumID()>0)
                            BasariliGorev++;
                        else
                            IslemYapilmamisGorev++;
                    }

                    // Sorted by the plans' natural ordering after counting, so the counts do not
                    // depend on the order.
                    Collections.sort(Planlar);

                    RecyclerView recyclerView = findViewById(R.id.activity_main_plans_recycler_view);
                    MainPlansAdapter adapter = new MainPlansAdapter(Planlar, this);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(adapter);
                }
            }

            // Written on every path, in the order no action, successful, unsuccessful, e.g. counts
            // 2, 1, 1 appear in that order after their string resource labels.
            TextView txtStatus = findViewById(R.id.activity_main_plans_statusbar);
            txtStatus.setText(getString(R.string.no_action) + " : " + String.valueOf(IslemYapilmamisGorev)
                    + " - " + getString(R.string.tagsuccessful) + " : " + String.valueOf(BasariliGorev)
                    + " - " + getString(R.string.tagunsuccessful) + " : " + String.valueOf(BasarisizGorev));
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_setFormPlanlar", "Ekran hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Stores the chosen tab before drawing, since the NFC, barcode, sort, search and server code
     * all branch on Project.CurrentItemID.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item)
        {
            Project.CurrentItemID = item.getItemId();
            return setForm(item.getItemId());
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the filter and runs the full refresh, uploading pending reports first when
        // online, instead of leaving the screen. Other keys return false and are not marked as
        // handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FilterKeyText = "";
            setForm();

            return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        // Location listening stops while the activity is paused; onResume turns it back on after
        // the base resume.
        setOffLocationListener();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setOnLocationListener();
    }

    @Override
    protected void FormToolbarSearch() // Bu metot override edilerek ekrana özel arama işlemi yapılabilir.
    {
        // Redraws the current tab, which reads the lists again with the current FilterKeyText.
        setForm(Project.CurrentItemID);
    }

    //endregion

    //region Calendar
    public void hideDatePickerDialog()
    {
        try
        {
            // Does nothing when no picker has been created yet.
            if(datePickerDialog != null) datePickerDialog.gizle();
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName + "_hideDatePickerDialog", "", this);
        }
    }

    //endregion

    //region NFC
    @Override
    public void nfcOkundu(String OkunanEtiket) {
        super.nfcOkundu(OkunanEtiket);

        // After the base class has handled the read, the tag text becomes the filter and the
        // current tab redraws in auto-show mode, so a single match opens directly. Any other tab
        // id ignores the read.
        switch (Project.CurrentItemID)
        {
            case R.id.navigation_objects:
                FilterKeyText = OkunanEtiket;
                setFormNesneler(true);
                break;
            case R.id.navigation_plans:
                FilterKeyText = OkunanEtiket;
                setFormPlanlar(true);
                break;
        }
    }

    //endregion

    //region Barkod
    @Override
    public void BarkodOkundu(String OkunanBarkod)
    {
        super.BarkodOkundu(OkunanBarkod);

        // Same flow as nfcOkundu, applied to a scanned barcode.
        switch (Project.CurrentItemID)
        {
            case R.id.navigation_objects:
                FilterKeyText = OkunanBarkod;
                setFormNesneler(true);
                break;
            case R.id.navigation_plans:
                FilterKeyText = OkunanBarkod;
                setFormPlanlar(true);
                break;
        }
    }

    //endregion

    //region Sıralama Ekle
    @Override
    public void FormSort()
    {
        try
        {
            // Offers sort fields for the current tab. Picking one stores its field name in
            // Project.SortFieldName and redraws, while Cancel only closes the dialog. The plans
            // tab adds location and time options that the units tab does not have.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            switch (Project.CurrentItemID)
            {

                case R.id.navigation_objects:
                    builder.setTitle(getString(R.string.sort));
                    final CharSequence[] seceneklerNesne = {getString(R.string.sort_code), getString(R.string.sort_name), getString(R.string.sort_county), getString(R.string.cancel)};
                    builder.setItems(seceneklerNesne, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {

                            boolean is = true;

                            // The chosen option is recognised by comparing its displayed text with
                            // the string resources, not by its index, so the branch follows the
                            // label the user saw.
                            if (seceneklerNesne[item].equals(getString(R.string.sort_code)))
                                Project.SortFieldName = "OperasyonBirimKodu";
                            else if (seceneklerNesne[item].equals(getString(R.string.sort_name)))
                                Project.SortFieldName = "OperasyonBirimAdi";
                            else if (seceneklerNesne[item].equals(getString(R.string.sort_county)))
                                Project.SortFieldName = "IlceAdi";
                            else if (seceneklerNesne[item].equals(getString(R.string.cancel)))
                            {
                                is = false;
                                dialog.dismiss();
                            }

                            if (is)
                                setForm(Project.CurrentItemID);
                        }
                    });

                    // Kept in the inherited SortMenuDialog field.
                    SortMenuDialog = builder.create();
                    SortMenuDialog.show();
                    break;
                case R.id.navigation_plans:
                    builder.setTitle(getString(R.string.sort));
                    final CharSequence[] seceneklerPlan = {getString(R.string.sort_location), getString(R.string.sort_code), getString(R.string.sort_name), getString(R.string.sort_county), getString(R.string.sort_time), getString(R.string.cancel)};
                    builder.setItems(seceneklerPlan, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {

                            boolean is = true;

                            if (seceneklerPlan[item].equals(getString(R.string.sort_location)))
                                Project.SortFieldName = "MesafeKatsayisi";
                            else if (seceneklerPlan[item].equals(getString(R.string.sort_code)))
                                Project.SortFieldName = "OperasyonBirimKodu";
                            else if (seceneklerPlan[item].equals(getString(R.string.sort_name)))
                                Project.SortFieldName = "OperasyonBirimAdi";
                            else if (seceneklerPlan[item].equals(getString(R.string.sort_county)))
                                Project.SortFieldName = "IlceAdi";
                            else if (seceneklerPlan[item].equals(getString(R.string.sort_time)))
                                Project.SortFieldName = "BaslangicSaatiText";
                            else if (seceneklerPlan[item].equals(getString(R.string.cancel)))
                            {
                                is = false;
                                dialog.dismiss();
                            }

                            if (is)
                                setForm(Project.CurrentItemID);
                        }
                    });

                    SortMenuDialog = builder.create();
                    SortMenuDialog.show();
                    break;
            }
        }
        catch (Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_FormSort", "Sıralama seçenekleri açışırken oluşan hatadır.", this);
        }
    }

    //endregion

    //region Server

    private void setServerList()
    {
        // Offline, it returns without uploading or drawing. Online, it prepares the stored reports
        // with getPrepareServerList and posts them as JSON; the reply arrives in onResponseData
        // under the tag Post_MTH_SetServisRaporlari.
        if(!checkInternet())
            return;

        try
        {
            MTH_ServisRaporlariSurrogate ServisRaporlari = MTH_ServisRaporlariSurrogate.getPrepareServerList(this);

            if(ServisRaporlari.getServisRaporlari().size()>0)
            {
                String jsonServisRaporlari = ServisRaporlari.toJson();

                Map<String, String> params = new HashMap<String, String>();
                params.put("servisraporlari", jsonServisRaporlari);

                APIClient.getInstance().Post_MTH_SetServisRaporlari(this, params);

                // The progress indicator is closed by dismissProgress at the end of
                // onResponseData.
                showProgress(getString(R.string.loading));
            }
            else
            {
                // With nothing to upload, a first open goes straight on to the download, and any
                // other call draws the current tab from storage.
                if(isFirstOpen)
                {
                    isFirstOpen=false;
                    getServerList();
                }
                else
                {
                    setForm(Project.CurrentItemID);
                }
            }
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_setServerList", "Kayıtları sunucuya gönderirken oluşan hatadır.", this);
        }
    }

    public void getServerList()
    {
        try
        {
            // Requests the current tab's data: units for the units tab, or for the plans tab the
            // plans of Project.CurrentDate, sent as its day-month-year-hour-minute-second text.
            // Both send the current user as JSON after addNewHataMesajlari has been called on it,
            // and onResponseData handles the reply by its query tag. Any other tab id sends
            // nothing.
            switch (Project.CurrentItemID)
            {
                case R.id.navigation_objects:
                    // Needs a non-null Project.CurrentUser. With none, the call throws and the
                    // catch below hands the exception to HataEkle, so no request is sent.
                    Project.CurrentUser.addNewHataMesajlari(this);
                    String kullanici = Project.CurrentUser.toJson();
                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("Kullanici", kullanici);
                    APIClient.getInstance().Post_MTH_GetOperasyonBirimleri(this, params1);
                    showProgress(getString(R.string.loading));

                    break;
                case R.id.navigation_plans:
                    Project.CurrentUser.addNewHataMesajlari(this);
                    String kullanici2 = Project.CurrentUser.toJson();
                    String TarihText = Project.CurrentDate.getGunAyYilSaatDakikaSaniye();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Kullanici", kullanici2);
                    params.put("TarihText", TarihText);
                    APIClient.getInstance().Post_MTH_GetServisRaporlari(this, params);
                    showProgress(getString(R.string.loading));

                    break;
            }
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_getServerList", "Kayıtları sunucudan alırken oluşan hatadır.", this);
        }
    }

    private void setToken(String Token)
    {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Project.FCMToken = Token;

        G_SetTokenSurrogate setTokenSurrogate = new G_SetTokenSurrogate();
        // The user id is 0 when there is no signed-in user or its id is not positive, since the
        // token request started in onCreate can complete before login.
        if(Project.CurrentUser!=null && Project.CurrentUser.getKullaniciId() >0)
            setTokenSurrogate.setKullaniciID(Project.CurrentUser.getKullaniciId());
        else
            setTokenSurrogate.setKullaniciID(0);

        setTokenSurrogate.setCihazKimligi(Functions.getSeriNo(this));
        setTokenSurrogate.setCihazImei(Functions.getIMEI(this));
        setTokenSurrogate.setFCMToken(Token);
        setTokenSurrogate.setSended(true);

        String settoken = setTokenSurrogate.toJson();

        Map<String, String> params = new HashMap<String, String>();
        params.put("settoken", settoken);

        // None of the branches in onResponseData here matches Post_SetToken, so only the base
        // class's onResponseData handles that reply.
        APIClient.getInstance().Post_SetToken(this, params);
    }

    @Override
    public void onResponseData(WcfQueryTag response)
    {
        try
        {
            // The base class runs first. The branches below read the payload from the inherited
            // CurrentResponse field, not from the response argument.
            super.onResponseData(response);
            String message="";

            // Upload reply: reports that the server marks sent and that have no plan are removed
            // locally, and every other returned report is saved back. Stored file rows then take
            // the server's sent flag, matched by LocalID.
            if(response.queryTag.equalsIgnoreCase("Post_MTH_SetServisRaporlari"))
            {
                MTH_ServisRaporlariSurrogate Nesne = JsonOperation.deserialize(CurrentResponse.queryResponse, MTH_ServisRaporlariSurrogate.class);

                if( Nesne!=null)
                {
                    if(Nesne.isSended())
                    {
                        if(Nesne.getServisRaporlari() != null && Nesne.getServisRaporlari().size()>0)
                        {
                            for (MTH_ServisRaporuSurrogate Rapor : Nesne.getServisRaporlari())
                            {
                                if(Rapor.isSended() && Rapor.getPlanID() == 0)  // Plansız kayıtları silmeye çalakşıyoruz burada
                                    Rapor.Delete(this);
                                else
                                    Rapor.Save(this);
                            }
                        }
                        if(Nesne.getDosyalar() != null && Nesne.getDosyalar().size()>0)
                        {
                            G_DosyaSurrogate  dosyaSurrogate = new G_DosyaSurrogate();
                            // Each returned file is matched by a full pass over the stored rows. A
                            // file with no stored match changes nothing, and several matching rows
                            // would all be updated.
                            List<G_DosyaSurrogate> Dosyalar= dosyaSurrogate.getList(BaseObjectTablo, this);

                            for (G_DosyaSurrogate Dosya : Nesne.getDosyalar())
                            {
                                for (G_DosyaSurrogate DosyaDB : Dosyalar)
                                {
                                    if(DosyaDB.getLocalID()==Dosya.getLocalID())
                                    {
                                        DosyaDB.setSended(Dosya.isSended());
                                        DosyaDB.Save(this);
                                    }
                                }
                            }
                            Nesne.ClearDosyalar();
                        }

                    }
                    else
                        message = getString(R.string.server_connection_error);

                    // Each non-empty server message is shown as a toast and clears the generic
                    // connection error, so that error is shown only when no server message was.
                    for (G_CihazHataMesajiSurrogate hataMesaj : Nesne.getHataMesajlari())
                    {
                        if(hataMesaj!=null && hataMesaj.getAciklama().length()>0)
                        {
                            showToast(hataMesaj.getAciklama());
                            message = "";
                        }
                    }

                    if(!Functions.isStringNullOrEmpty(message))
                        showToast(message);

                    // After the upload, a first open goes on to the download and clears
                    // isFirstOpen first. Any other call redraws the current tab.
                    if(isFirstOpen)
                    {
                        isFirstOpen=false;
                        getServerList();
                    }
                    else
                    {
                        setForm(Project.CurrentItemID);
                    }
                 }
                else
                    showToast(getString(R.string.server_connection_error));
            }
            else if(response.queryTag.equalsIgnoreCase("Post_MTH_GetServisRaporlari"))
            {
                // Plans reply for one day: if isFirstOpen is still set, stored reports and MTH
                // file rows are cleared first. Returned reports are then saved, and stored reports
                // missing from the reply are left as they are.
                MTH_ServisRaporlariSurrogate Nesne = JsonOperation.deserialize(CurrentResponse.queryResponse, MTH_ServisRaporlariSurrogate.class);
                if( Nesne!=null)
                {
                    if(Nesne.isSended())
                    {
                        MTH_ServisRaporuSurrogate servisRaporuSurrogate = new MTH_ServisRaporuSurrogate();
                        if(isFirstOpen)
                        {
                            servisRaporuSurrogate.clearTable(this);

                            G_DosyaSurrogate  dosyaSurrogate = new  G_DosyaSurrogate();
                            dosyaSurrogate.clearTableValues(Enums.DosyaTablosuOrtakKodlar.MTH.toString(), this);
                        }

                        // Read after the optional clear, so on a first open no stored row can
                        // match a returned report.
                        List<MTH_ServisRaporuSurrogate> ServisRaporlari = servisRaporuSurrogate.getList(this);

                        if(Nesne.getServisRaporlari() != null && Nesne.getServisRaporlari().size()>0)
                        {
                            for (MTH_ServisRaporuSurrogate RaporServer : Nesne.getServisRaporlari())
                            {
                                // take over the local id of a matching stored report
                                for (MTH_ServisRaporuSurrogate RaporDB : ServisRaporlari)
                                {
                                    // A stored report matches on equal positive PlanID, or on
                                    // equal ServisRaporID when both are positive; reports without
                                    // a plan match only by id. When several stored rows match,
                                    // the last one's local id wins.
                                    if((RaporServer.getPlanID() > 0 && RaporServer.getPlanID() == RaporDB.getPlanID()) ||  (RaporServer.getServisRaporID()>0 && RaporDB.getServisRaporID()>0 && RaporServer.getServisRaporID() == RaporDB.getServisRaporID()))
                                        RaporServer.setLocalID(RaporDB.getLocalID());
                                }

                                RaporServer.Save(this);
                            }
                        }

                        // Service types, fault types and non-completion reasons are each replaced
                        // as a whole: the table is cleared and then refilled from the reply, so an
                        // empty or missing list leaves it empty.
                        MTH_HizmetTurSurrogate hizmetTurSurrogate = new MTH_HizmetTurSurrogate();
                        hizmetTurSurrogate.clearTable(this);
                        if(Nesne.getHizmetTurleri() != null && Nesne.getHizmetTurleri().size()>0)
                        {
                            for (MTH_HizmetTurSurrogate Surrogate : Nesne.getHizmetTurleri())
                                Surrogate.Save(this);
                        }

                        MTH_ArizaTurSurrogate arizaTurSurrogate = new MTH_ArizaTurSurrogate();
                        arizaTurSurrogate.clearTable(this);
                        if(Nesne.getArizaTurleri() != null && Nesne.getArizaTurleri().size()>0)
                        {
                            for (MTH_ArizaTurSurrogate Surrogate : Nesne.getArizaTurleri())
                                Surrogate.Save(this);
                        }

                        MTH_YapilmamaSebepSurrogate yapilmamaSebepSurrogate = new MTH_YapilmamaSebepSurrogate();
                        yapilmamaSebepSurrogate.clearTable(this);
                        if(Nesne.getYapilmamaSebepleri() != null && Nesne.getYapilmamaSebepleri().size()>0)
                        {
                            for (MTH_YapilmamaSebepSurrogate Surrogate : Nesne.getYapilmamaSebepleri())
                                Surrogate.Save(this);
                        }

                        message = "";
                    }
                    else
                        message = getString(R.string.server_connection_error);

                    // Any server message, even an empty one, overwrites the generic error text, so
                    // that error appears only when the reply holds no messages at all.
                    for (G_CihazHataMesajiSurrogate hataMesaj : Nesne.getHataMesajlari())
                    {
                        message =  hataMesaj.getAciklama();
                        if(message.length()>0)
                        {
                            showToast(message);
                            message = "";
                        }
                    }

                    if(!Functions.isStringNullOrEmpty(message))
                        showToast(message);

                    // Cleared whether or not the reply was marked sent, so after a failed first
                    // download the screen can still draw from storage.
                    isFirstOpen = false;
                    setForm(Project.CurrentItemID);
                }
                else
                    showToast(getString(R.string.server_connection_error));
            }
            else if(response.queryTag.equalsIgnoreCase("Post_MTH_GetOperasyonBirimleri"))
            {
                // Units reply: as in the plans branch, a first open clears stored reports and MTH
                // file rows, and the three lookup tables are replaced. In addition, the units
                // table is cleared and refilled from the reply.
                MTH_OperasyonBirimleriSurrogate Nesne = JsonOperation.deserialize(CurrentResponse.queryResponse, MTH_OperasyonBirimleriSurrogate.class);
                if( Nesne!=null)
                {
                    if(Nesne.isSended())
                    {
                        if(isFirstOpen)
                        {
                            MTH_ServisRaporuSurrogate servisRaporuSurrogate = new MTH_ServisRaporuSurrogate();
                            servisRaporuSurrogate.clearTable(this);

                            G_DosyaSurrogate  dosyaSurrogate = new  G_DosyaSurrogate();
                            dosyaSurrogate.clearTableValues(Enums.DosyaTablosuOrtakKodlar.MTH.toString(), this);
                        }

                        // Set only on a reply marked sent, so after a failed reply an empty units
                        // list still triggers a new download on the next draw.
                        isNesnelerAlindi = true;
                        MTH_OperasyonBirimiSurrogate operasyonBirimiSurrogate = new MTH_OperasyonBirimiSurrogate();
                        operasyonBirimiSurrogate.clearTable(this);
                        if(Nesne.getOperasyonBirimleri() != null && Nesne.getOperasyonBirimleri().size()>0)
                        {
                            for (MTH_OperasyonBirimiSurrogate Surrogate : Nesne.getOperasyonBirimleri())
                            {
                                Surrogate.Save(this);
                            }
                        }

                        MTH_HizmetTurSurrogate hizmetTurSurrogate = new MTH_HizmetTurSurrogate();
                        hizmetTurSurrogate.clearTable(this);
                        if(Nesne.getHizmetTurleri() != null && Nesne.getHizmetTurleri().size()>0)
                        {
                            for (MTH_HizmetTurSurrogate Surrogate : Nesne.getHizmetTurleri())
                                Surrogate.Save(this);
                        }

                        MTH_ArizaTurSurrogate arizaTurSurrogate = new MTH_ArizaTurSurrogate();
                        arizaTurSurrogate.clearTable(this);
                        if(Nesne.getArizaTurleri() != null && Nesne.getArizaTurleri().size()>0)
                        {
                            for (MTH_ArizaTurSurrogate Surrogate : Nesne.getArizaTurleri())
                                Surrogate.Save(this);
                        }

                        MTH_YapilmamaSebepSurrogate yapilmamaSebepSurrogate = new MTH_YapilmamaSebepSurrogate();
                        yapilmamaSebepSurrogate.clearTable(this);
                        if(Nesne.getYapilmamaSebepleri() != null && Nesne.getYapilmamaSebepleri().size()>0)
                        {
                            for (MTH_YapilmamaSebepSurrogate Surrogate : Nesne.getYapilmamaSebepleri())
                                Surrogate.Save(this);
                        }

                        message = "";
                    }
                    else
                        message = getString(R.string.server_connection_error);

                    // Messages are handled as in the plans branch: any message overwrites the
                    // generic error, and each non-empty one is shown.
                    for (G_CihazHataMesajiSurrogate hataMesaj : Nesne.getHataMesajlari())
                    {
                        message =  hataMesaj.getAciklama();
                        if(message.length()>0)
                        {
                            showToast(message);
                            message = "";
                        }
                    }

                    if(!Functions.isStringNullOrEmpty(message))
                        showToast(message);

                    isFirstOpen = false;
                    setForm(Project.CurrentItemID);
                }
                else
                    showToast(getString(R.string.server_connection_error));
            }

        }
        catch(Exception e)
        {
            Functions.HataEkle(e, getClass().getName() + "_onResponseData_"+CurrentResponse.queryTag,"", this);
        }

        // Outside the try block, so the progress indicator is closed after every reply, including
        // failed ones and tags no branch handles.
        dismissProgress();
    }

    //endregion Server

    //region Nesne Service Entegrasyonu
    public void YeniServisRaporuAc(MTH_OperasyonBirimiSurrogate Nesne)
    {
        try
        {
            // Builds a new report for the unit. Unit, team, bank, branch, region, address and code
            // fields are copied; all four time texts are set to now; the status is no action yet,
            // with no fault and no non-completion reason. Service type, tag requirement and
            // minimum picture count come from the unit's defaults. ServisRaporuAc then stores the
            // report and opens it.
            MTH_ServisRaporuSurrogate Plan = new MTH_ServisRaporuSurrogate();

            Plan.setOperasyonBirimID(Nesne.getOperasyonBirimID());
            Plan.setOperasyonBirimKodu(Nesne.getOperasyonBirimKodu());
            Plan.setOperasyonBirimAdi(Nesne.getOperasyonBirimAdi());
            Plan.setOperasyonBirimTurID(Nesne.getOperasyonBirimTurID());
            Plan.setOperasyonBirimTuru(Nesne.getOperasyonBirimTuru());
            Plan.setEkipID(Nesne.getEkipID());
            Plan.setEkipAdi(Nesne.getEkipAdi());
            Plan.setBankaKodu(Nesne.getBankaKodu());
            Plan.setBankaAdi(Nesne.getBankaAdi());
            Plan.setSubeNo(Nesne.getSubeNo());
            Plan.setSubeAdi(Nesne.getSubeAdi());
            Plan.setBolgeID(Nesne.getBolgeID());
            Plan.setBolge(Nesne.getBolge());
            Plan.setIlAdi(Nesne.getIlAdi());
            Plan.setIlceAdi(Nesne.getIlceAdi());
            Plan.setSemt(Nesne.getSemt());
            Plan.setAdres(Nesne.getAdres());
            Plan.setBarkodu(Nesne.getBarkodu());
            Plan.setKareKodu(Nesne.getKareKodu());
            Plan.setKartNo(Nesne.getKartNo());
            Plan.setOperasyonSuresi(Nesne.getOperasyonSuresi());

            // Without a signed-in user the recording staff id is left as the surrogate's default.
            if (Project.CurrentUser != null)
                Plan.setKaydedenPersonelID(Project.CurrentUser.getPersonelId());

            // One BaseDate is used for all four times, so they carry the same text.
            BaseDate Tarih = new BaseDate();
            Plan.setKayitSaatiText(Tarih.getGunAyYilSaatDakika());
            Plan.setServisSaatiText(Tarih.getGunAyYilSaatDakika());
            Plan.setBaslangicSaatiText(Tarih.getGunAyYilSaatDakika());
            Plan.setBitisSaatiText(Tarih.getGunAyYilSaatDakika());
            Plan.setDurumID(MTH_ServisRaporuSurrogate.PlanDurumlari.İşlem_Yapılmadı.getValue());
            Plan.setDurumText(MTH_ServisRaporuSurrogate.PlanDurumlari.İşlem_Yapılmadı.toString(this));
            Plan.setYapilmamaSebepID(0);
            Plan.setYapilmamaSebebi("");
            Plan.setYapilmamaSebebiAciklama("");

            Plan.setArizali(false);
            Plan.setArizaTurID(0);
            Plan.setArizaTuru("");
            Plan.setHizmetTurID(Nesne.getVarsayilanHizmetTurID());
            Plan.setHizmetTuru(Nesne.getVarsayilanHizmetTuru());
            Plan.setEtiketGirisiZorunlu(Nesne.isEtiketGirisiZorunlu());
            Plan.setMinEklenecekResimSayisi(Nesne.getMinEklenecekResimSayisi());

            ServisRaporuAc(Plan);
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_YeniServisRaporuAc", "Detayı açarken oluşan hatadır.", this);
        }
    }

    public void ServisRaporuAc(MTH_ServisRaporuSurrogate ServisRaporu)
    {
        // Only after a tag read, the report's tag read time is set to now and saved when the
        // stored text is empty, contains 1900 or 1901, or parses to a year before 2000. Any other
        // stored read time is kept.
        if(isLabelRead
           && (Functions.HandleString(ServisRaporu.getEtiketOkutmaSaatiText()).equalsIgnoreCase("")
            || ServisRaporu.getEtiketOkutmaSaatiText().contains("1900")
            || ServisRaporu.getEtiketOkutmaSaatiText().contains("1901")
            || (!Functions.HandleString(ServisRaporu.getEtiketOkutmaSaatiText()).equalsIgnoreCase("")
            && !ServisRaporu.getEtiketOkutmaSaatiText().contains("1900")
            && !ServisRaporu.getEtiketOkutmaSaatiText().contains("1901")
            && new BaseDate(ServisRaporu.getEtiketOkutmaSaatiText()).getYil()<2000)))
        {
            ServisRaporu.setEtiketOkutmaSaatiText(new BaseDate().getGunAyYilSaatDakika());
            ServisRaporu.Save(this);
        }

        // LocalID 0 marks a report that has not been stored. It is saved with the sent flag set
        // before its ids are used below.
        if(ServisRaporu.getLocalID()==0)
        {
            ServisRaporu.setSended(true);
            ServisRaporu.Save(this);
        }

        if(ServisRaporu.getServisRaporID()==0)
        {
            // A report without a server id gets its local id negated, e.g. LocalID 7 gives
            // ServisRaporID -7. Such an id is nonzero but never positive, so the download's id
            // matching never pairs it with a server report.
            ServisRaporu.setServisRaporID(ServisRaporu.getLocalID()*-1);
            ServisRaporu.Save(this);
        }

        // The Intent below carries no extras, so ServisRaporActivity gets the report only through
        // these Project fields.
        Project.CurrentObject = null;
        Project.CurrentObjectID = ServisRaporu.getLocalID();

        yeniActiviteyeGec(new Intent(this, ServisRaporActivity.class));
    }

    //endregion

    //region Buton Click Olayları
    public void btn_Main_Search_Click(View v)
    {
        // Clears the tag or search filter and redraws the current tab in normal mode, not
        // auto-show mode.
        FilterKeyText = "";
        setForm(Project.CurrentItemID);
    }

    public void btn_Main_Objects_Click(View v)
    {
        try
        {
            MTH_OperasyonBirimiSurrogate Nesne = (MTH_OperasyonBirimiSurrogate) v.getTag();

            // A unit that requires a tag can only be opened by reading that tag; a tap just shows
            // a prompt.
            if(Nesne.isEtiketGirisiZorunlu())
            {
                showToast(getString(R.string.please_read_tag));
                return;
            }

            YeniServisRaporuAc(Nesne);
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_btn_Main_Objects_Click", "Detayı açarken oluşan hatadır.", this);
        }
    }

    public void btn_PlanListTarih_Click(View v)
    {
        try
        {
            // Any earlier picker is hidden before a new one replaces the field.
            hideDatePickerDialog();

            datePickerDialog = new BaseDateTimePicker(this, new AbstractDateTimePickerAction(v.getId())
            {
                @Override
                public void tarihDegistiAction(CalendarView view, int year, int monthOfYear, int dayOfMonth, int cagiriciIdsi){}

                @Override
                public void zamanDegistiAction(TimePicker view, int hourOfDay, int minute, int cagiriciIdsi){}

                @Override
                public void onTarihZamanKutusuKapandi(View gorunum, Calendar secilenTarihVeyaSaat, int cagiriciIdsi)
                {
                    // When a day was chosen, it becomes the current date and the plans redraw,
                    // downloading that day if it is not yet in CurrentDates.
                    if(secilenTarihVeyaSaat != null)
                    {
                        Project.CurrentDate = new BaseDate(secilenTarihVeyaSaat);
                        MainActivity.this.setFormPlanlar(false);
                    }
                }
            });

            // Only the date part of the picker is shown; the time part is hidden.
            datePickerDialog.setTarihAlaniGozuksunmu(true);
            datePickerDialog.setSaatAlaniGozuksunmu(false);
            datePickerDialog.goster();
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_btn_PlanListTarih_Click", "Seçilen tarih gün listesini açarken oluşan hatadır.", this);
        }
    }

    public void btn_PlanListPrev_Click(View v)
    {
        try
        {
            // Moves the shared CurrentDate one day back. setFormPlanlar then downloads that day if
            // it has not been requested yet, or draws it from storage.
            Project.CurrentDate.addDaysToDate(-1);
            setFormPlanlar(false);
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_btn_PlanListPrev_Click", "Seçilen tarih gün listesini açarken oluşan hatadır.", this);
        }
    }

    public void btn_PlanListNext_Click(View v)
    {
        try
        {
            // Moves one day forward, with the same download-or-draw step as the previous-day
            // button.
            Project.CurrentDate.addDaysToDate(1);
            setFormPlanlar(false);
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_btn_PlanListNext_Click", "Seçilen tarih gün listesini açarken oluşan hatadır.", this);
        }
    }

    public void btn_Main_Plans_Click(View v)
    {
        try
        {
            MTH_ServisRaporuSurrogate Plan = (MTH_ServisRaporuSurrogate) v.getTag();

            // As with units, a plan that requires a tag is opened only through a tag read, which
            // goes through nfcOkundu or BarkodOkundu.
            if(Plan.isEtiketGirisiZorunlu())
            {
                showToast(getString(R.string.please_read_tag));
                return;
            }

            ServisRaporuAc(Plan);
        }
        catch(Exception e)
        {
            Functions.HataEkle(e, myName+"_btn_Main_Plans_Click", "Detayı açarken oluşan hatadır.", this);
        }
    }

    //endregion
}
