/*
 * Base activity that the app's screens extend to share toolbar menus, photo capture, server
 * replies and screen-to-screen navigation. Subclasses set the boolean icon and menu-item flags
 * before the options menu is built, and onCreateOptionsMenu turns each true flag into one inflated
 * menu resource. Menu picks are routed to overridable Form* hooks, gated by getForm. Photos from
 * the camera or gallery are stored as base64 file records keyed by MasterObjectID, BaseObjectID
 * and BaseObjectTablo. Server replies are dispatched by query tag in onResponseData, and moving
 * between screens goes through the shared class stack Project.aktiviteYigini, finishing the
 * current activity on each move.
 */
package net.evnofen.sfm.uihelper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import iss.mobilhizmet.senkron.net.R;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_CihazHataMesajiSurrogate;
import net.evnofen.sfm.business.G_CihazKimligiSurrogate;
import net.evnofen.sfm.business.G_DosyaBinarySurrogate;
import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.business.G_DosyalarSurrogate;
import net.evnofen.sfm.business.G_SetTokenSurrogate;
import net.evnofen.sfm.datalayer.APIClient;
import net.evnofen.sfm.datalayer.DALManager;
import net.evnofen.sfm.datalayer.RemoteServiceListener;
import net.evnofen.sfm.datalayer.SenkronRemoteServiceManager;
import net.evnofen.sfm.datalayer.WcfQueryTag;
import net.evnofen.sfm.mobilhizmet.AyarlarActivity;
import net.evnofen.sfm.mobilhizmet.GirisActivity;
import net.evnofen.sfm.mobilhizmet.MainActivity;
import net.evnofen.sfm.mobilhizmet.ResimlerActivity;
import net.evnofen.sfm.mobilhizmet.fragments.CustomDialogFragment;
import net.evnofen.sfm.mobilhizmet.fragments.ItemSelectDialogFragment;
import net.evnofen.sfm.mobilhizmet.fragments.ViewPictureDialogFragment;
import net.evnofen.sfm.mobilhizmet.fragments.ViewPictureListDialogFragment;
import net.evnofen.sfm.utils.ILocationListener;
import net.evnofen.sfm.utils.JsonOperation;
import net.evnofen.sfm.utils.NetworkChangeReceiver;

/**
 * Implements the dialog, API result, location and search view callbacks so every subclass inherits
 * default handlers and overrides only the ones it needs.
 */
public class SenkronBaseActivity extends AppCompatActivity implements SenkronDialogInterface, APIClient.DataClientResult, ILocationListener,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Intent extra key; yeniActiviteyeGec stores the launching activity's Class under it, which
     * works because Class is Serializable.
     */
    public static final String EXTRA_KEY_ONCEKIAKTIVITE = "extra.senkron.net.SenkronBaseActivity.oncekiactivity";

    /**
     * Assigned only in onCreateOptionsMenu, and only when one of the toolbar search flags is true;
     * stays null otherwise.
     */
    private SearchView mSearchView;

    /**
     * Static, so the value is shared by every screen; FormRefresh sets it to true and nothing in
     * this class sets it back.
     */
    public static boolean isFirstOpen = false;

    CustomDialogFragment customDialog;
    ItemSelectDialogFragment ItemSelectDialog;

    /**
     * Kept in a field so HideTakePictureMenu can dismiss the dialog that showTakePictureMenuDialog
     * created.
     */
    protected Dialog TakePictureMenuDialog;
    protected Dialog SortMenuDialog;

    /**
     * Search text for subclasses to read in setForm: onQueryTextChange stores it in upper case,
     * onQueryTextSubmit stores it as typed, and onClose and FormRefresh set it to "".
     */
    protected String FilterKeyText;

    protected ActionBar mActionBar;
    /**
     * Set by onResponse and by getData's success listener before onResponseData runs, so
     * onResponseData can read either this field or its parameter and get the same object.
     */
    protected WcfQueryTag CurrentResponse;
    /**
     * Fragment manager used to show every dialog; each show method fetches it again if it is still
     * null.
     */
    FragmentManager manager;
    /**
     * Request code that goes with the whole permission array in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested as a single batch. Besides storage, it covers network, camera, NFC, location,
     * phone state and launcher shortcut permissions.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                                   Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                   Manifest.permission.INTERNET,
                                                   Manifest.permission.ACCESS_NETWORK_STATE,
                                                   Manifest.permission.ACCESS_WIFI_STATE,
                                                   Manifest.permission.CHANGE_WIFI_STATE,
                                                   Manifest.permission.WAKE_LOCK,
                                                   Manifest.permission.VIBRATE,
                                                   Manifest.permission.GET_TASKS,
                                                   Manifest.permission.CAMERA,
                                                   Manifest.permission.NFC,
                                                   Manifest.permission.ACCESS_FINE_LOCATION,
                                                   Manifest.permission.ACCESS_COARSE_LOCATION,
                                                   "com.android.launcher.permission.INSTALL_SHORTCUT",
                                                   "com.android.launcher.permission.UNINSTALL_SHORTCUT",
                                                   Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Checks only five permissions (write, read, camera, fine location, phone state). If any one
     * is missing, it asks for the whole PERMISSIONS_STORAGE array at once; the user's answer
     * arrives asynchronously after this method returns.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check the permissions the app needs at runtime
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int CameraPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int LocationPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int ReadPhoneStatePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);

        if (writePermission != PackageManager.PERMISSION_GRANTED
                || readPermission != PackageManager.PERMISSION_GRANTED
                || CameraPermission != PackageManager.PERMISSION_GRANTED
                || LocationPermission != PackageManager.PERMISSION_GRANTED
                || ReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Created only by setStartNFC when an enabled adapter exists; while it is null, onNewIntent,
     * onPause and onResume skip all NFC work.
     */
    private BaseNfc baseNfc;
    private NfcAdapter mNfcAdapter;

    protected View ActionBarView = null;
    protected TextView TitleTextView = null;
    /**
     * Assigned by subclasses; FormSearch toggles its visibility and does nothing while it is null.
     */
    protected View SearchPanelView = null;

    /**
     * Photo counter inside the custom action bar; it is null until setActionBar runs, and
     * setFileCountView skips updating while it is null.
     */
    protected TextView FileCountTextView;

    protected String myName = "";

    /**
     * Cached on first use by getHelper.
     */
    private DALManager databaseHelper = null;

    /**
     * At most one progress dialog is tracked; showProgress replaces a dialog that is showing, and
     * dismissProgress clears the field.
     */
    public ProgressDialog mProgressDialog;

    /**
     * Holds the camera output URI from TakePicture until onActivityResult reads it back; the
     * gallery branch also stores the picked URI here briefly. Both branches set it to null after a
     * successful save.
     */
    public Uri fileUri;

    /**
     * Request codes 9997–9999 are compared against the incoming code in onActivityResult to choose
     * the photo, gallery or barcode branch.
     */
    public int REQUEST_TAKE_PHOTO = 9998;
    public int REQUEST_READ_ON_GALERI = 9999;
    public int REQUEST_READ_BARCODE = 9997;

    /**
     * File records of the current object; setFileList replaces the whole list with a fresh
     * database read.
     */
    protected List<G_DosyaSurrogate> ListDosyalar = new ArrayList<>();

    /**
     * Mirrors ListDosyalar.size() after setFileCount or setFileList and drives the counter view.
     */
    protected int FileCount = 0;

    /**
     * These three keys tie photos to a record: each saved photo gets them, and FormPhotos passes
     * them to ResimlerActivity. Their defaults are 0, 0 and "".
     */
    protected int MasterObjectID = 0;
    protected int BaseObjectID = 0;
    protected String BaseObjectTablo = "";
    /**
     * Both flags are reset to false in onCreate.
     */
    protected boolean isBarcodelaReaded = false;
    protected boolean isNFClaReaded = false;

    private NetworkChangeReceiver receiver;

    /**
     * Each pair of flags picks an icon resource and a menu-item resource; onCreateOptionsMenu
     * inflates one resource per true flag.
     */
    protected boolean isMainFormIcon = false;
    protected boolean isSearchIcon = false;
    protected boolean isToolbarSearchIcon = false;
    protected boolean isBarcodeIcon = false;
    protected boolean isSortIcon = false;
    protected boolean isRefreshIcon = false;
    protected boolean isSettingsIcon = false;
    protected boolean isPhotosIcon = false;
    protected boolean isAddPhotoIcon = false;
    protected boolean isAddNewIcon = false;
    protected boolean isSaveIcon = false;
    protected boolean isCancelIcon = false;
    protected boolean isLogoffIcon = false;

    protected boolean isMainFormMenuItem = false;
    protected boolean isSearchMenuItem = false;
    protected boolean isToolbarSearchMenuItem = false;
    protected boolean isBarcodeMenuItem = false;
    protected boolean isSortMenuItem = false;
    protected boolean isRefreshMenuItem = false;
    protected boolean isSettingsMenuItem = false;
    protected boolean isPhotosMenuItem = false;
    protected boolean isAddPhotoMenuItem = false;
    protected boolean isAddNewItem = false;
    protected boolean isSaveMenuItem = false;
    protected boolean isCancelMenuItem = false;
    protected boolean isLogoffMenuItem = false;

    /**
     * Order matters here: super first, then the permission check, then the action bar setup that
     * hides the title, home and up controls and shows only a custom view, and finally the one-time
     * creation of the shared activity stack.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myName = getClass().getName();
        manager = getFragmentManager();
        // Case-insensitive comparison against the fully qualified class name; every other subclass
        // triggers the permission check on each create.
        if (!this.getClass().getName().equalsIgnoreCase("net.evnofen.sfm.mobilhizmet.SplashScreen")){
            verifyStoragePermissions(SenkronBaseActivity.this);
        }
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
        }
        // The stack lives statically in Project and outlives finished activities, so only the
        // first activity creates it.
        if (Project.aktiviteYigini == null)
            Project.aktiviteYigini = new Stack<>();
        isBarcodelaReaded = false;
        isNFClaReaded = false;
    }

    /**
     * Needs mActionBar to be non-null, because setHeaderView calls setCustomView on it, so
     * subclasses call this after onCreate has set up the support action bar. The title is set
     * after the view is installed.
     */
    protected void setActionBar(String baslik) {
        ActionBarView = getHeaderView(R.layout.custom_actionbar, null);
        TitleTextView = ActionBarView.findViewById(R.id.custom_actionbar_title);
        FileCountTextView = ActionBarView.findViewById(R.id.custom_actionbar_photo_counter);
        setHeaderView(ActionBarView);
        TitleTextView.setText(baslik);
    }

    /**
     * Because setForm runs on every onStart, a subclass's form filling runs on the first show and
     * again each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setForm();
    }

    /**
     * Hook that fills the screen. It is empty here and also runs from FormToolbarSearch and
     * FormRefresh.
     */
    protected void setForm() {

    }

    /**
     * Gate for FormSave, FormAddNew, FormAddPhoto, FormPhotos and BarkodOku; each of them proceeds
     * only when this returns true, which it always does unless a subclass overrides it.
     */
    protected boolean getForm() { return true; }

    /**
     * Handles only TECH_DISCOVERED intents, and only while baseNfc exists; the card data goes to
     * nfcOkundu, and any read failure is logged through Functions.HataEkle.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (baseNfc != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
                nfcOkundu(baseNfc.kartOku(intent));
            }
        } catch (Exception nfcex) {
            Functions.HataEkle(nfcex, "NFC Hata", "", SenkronBaseActivity.this);
        }
    }

    /**
     * NFC listening is stopped before super.onPause and restarted after super.onResume, so it runs
     * only while this screen is in the foreground.
     */
    protected void onPause() {
        if (baseNfc != null) {
            baseNfc.nfcDinlemesiniDurdur();
        }
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        if (baseNfc != null) {
            nfcDinlemesiniBaslat();
        }
    }

    /**
     * Each flag maps to exactly one menu resource, so enabling both the icon and the menu-item
     * flag of an action adds two entries. Flags must be set before the framework builds the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isSearchIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_search_icon, menu);
        if (isSearchMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_search_menuitem, menu);
        // Precondition: the inflated toolbar search resource must contain R.id.menu_toolbar_search
        // with a SearchView as its action view, otherwise searchItem or its action view is null
        // here.
        if (isToolbarSearchIcon || isToolbarSearchMenuItem) {
            if (isToolbarSearchIcon)
                getMenuInflater().inflate(R.menu.menu_senkron_base_toolbar_search_icon, menu);
            if (isToolbarSearchMenuItem)
                getMenuInflater().inflate(R.menu.menu_senkron_base_toolbar_search_menuitem, menu);

            MenuItem searchItem = menu.findItem(R.id.menu_toolbar_search);

            mSearchView = (SearchView) searchItem.getActionView();
            mSearchView.setIconifiedByDefault(true);

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            if (searchManager != null) {
                // Starts from this activity's own searchable info, then replaces it with any
                // global searchable whose suggest authority starts with "applications"; if several
                // match, the last one wins, and if none match, the activity's own info (possibly
                // null) is used.
                List<SearchableInfo> searchables = searchManager.getSearchablesInGlobalSearch();

                // Try to use the "applications" global search provider
                SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
                for (SearchableInfo inf : searchables) {
                    if (inf.getSuggestAuthority() != null
                            && inf.getSuggestAuthority().startsWith("applications")) {
                        info = inf;
                    }
                }
                mSearchView.setSearchableInfo(info);
            }

            // Typing, submitting and closing are routed to onQueryTextChange, onQueryTextSubmit
            // and onClose in this class.
            mSearchView.setOnQueryTextListener(this);
            mSearchView.setOnCloseListener(this);

        }
        if (isBarcodeIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_barcode_icon, menu);
        if (isBarcodeMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_barcode_menuitem, menu);
        if (isSortIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_sort_icon, menu);
        if (isSortMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_sort_menuitem, menu);
        if (isAddPhotoIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_addphoto_icon, menu);
        if (isAddPhotoMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_addphoto_menuitem, menu);
        if (isPhotosIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_photos_icon, menu);
        if (isPhotosMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_photos_menuitem, menu);
        if (isAddNewIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_addnew_icon, menu);
        if (isAddNewItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_addnew_menuitem, menu);
        if (isSaveIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_save_icon, menu);
        if (isSaveMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_save_menuitem, menu);
        if (isRefreshIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_refresh_icon, menu);
        if (isRefreshMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_refresh_menuitem, menu);
        if (isCancelIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_cancel_icon, menu);
        if (isCancelMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_cancel_menuitem, menu);
        if (isSettingsIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_settings_icon, menu);
        if (isSettingsMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_settings_menuitem, menu);
        if (isLogoffIcon)
            getMenuInflater().inflate(R.menu.menu_senkron_base_logoff_icon, menu);
        if (isLogoffMenuItem)
            getMenuInflater().inflate(R.menu.menu_senkron_base_logoff_menuitem, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Form preset: save and cancel as both icon and menu item, settings only as a menu item. Flags
     * not named here keep their current values.
     */
    protected void setDefaultActivityToolBarIcons() {
        isSaveIcon = true;
        isSaveMenuItem = true;
        isCancelIcon = true;
        isCancelMenuItem = true;
        isSettingsIcon = false;
        isSettingsMenuItem = true;
    }

    /**
     * List preset: toolbar search, barcode, refresh, sort and cancel as icon and menu item, with
     * main form and settings only as menu items.
     */
    protected void setListActivityToolBarIcons() {
        isMainFormIcon = false;
        isMainFormMenuItem = true;
        isToolbarSearchIcon = true;
        isToolbarSearchMenuItem = true;
        isBarcodeIcon = true;
        isBarcodeMenuItem = true;
        isRefreshIcon = true;
        isRefreshMenuItem = true;
        isSortIcon = true;
        isSortMenuItem = true;
        isCancelIcon = true;
        isCancelMenuItem = true;
        isSettingsIcon = false;
        isSettingsMenuItem = true;
    }

    /**
     * Detail preset: add photo, photos, save and cancel as icon and menu item, settings only as a
     * menu item.
     */
    protected void setDetailActivityToolBarIcons() {
        isAddPhotoIcon = true;
        isAddPhotoMenuItem = true;
        isPhotosIcon = true;
        isPhotosMenuItem = true;
        isSaveIcon = true;
        isSaveMenuItem = true;
        isCancelIcon = true;
        isCancelMenuItem = true;
        isSettingsIcon = false;
        isSettingsMenuItem = true;
    }

    /**
     * Hides the keyboard first, then dispatches on the item id; whichever branch runs, the result
     * of super.onOptionsItemSelected is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Functions.hideKeyboard(SenkronBaseActivity.this);
        int itemId = item.getItemId();
        // Respond to the action bar's Up/Home button
        if (itemId == android.R.id.home) {
            // Home finishes the screen directly without touching the activity stack, unlike
            // FormCancel.
            finish();
        } else if (itemId == R.id.menu_AddNew) {
            FormAddNew();
        } else if (itemId == R.id.menu_Refresh) {
            FormRefresh();
        } else if (itemId == R.id.menu_AddPhoto) {
            FormAddPhoto();
        } else if (itemId == R.id.menu_Photos) {
            FormPhotos();
        } else if (itemId == R.id.menu_save) {
            FormSave();
        } else if (itemId == R.id.menu_cancel) {
            FormCancel();
        } else if (itemId == R.id.menu_search) {
            FormSearch();
        } else if (itemId == R.id.menu_sort) {
            FormSort();
        } else if (itemId == R.id.menu_Barcode) {
            BarkodOku();
        } else if (itemId == R.id.menu_settings) {
            // Goes through yeniActiviteyeGec, so this class is pushed onto the stack and this
            // activity finishes.
            yeniActiviteyeGec(new Intent(getApplicationContext(), AyarlarActivity.class));
        } else if (itemId == R.id.menu_logoff) {
            finish();
            // After finish, System.exit(0) ends the whole process.
            System.exit(0);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning false lets the SearchView continue with its default handling after the filter is
     * applied.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        FilterKeyText = newText.toUpperCase();
        FormToolbarSearch();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        FilterKeyText = query;
        FormToolbarSearch();
        return false;
    }

    @Override
    public boolean onClose() {
        FilterKeyText = "";
        FormToolbarSearch();
        return false;
    }

    /**
     * By default the filter is applied by redrawing through setForm, which is expected to read
     * FilterKeyText.
     */
    protected void FormToolbarSearch() {
        setForm();
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and VISIBLE becomes
     * GONE, so the hidden panel takes no layout space.
     */
    protected void FormSearch() {
        if (SearchPanelView != null) {
            if (SearchPanelView.getVisibility() == View.VISIBLE) {
                SearchPanelView.setVisibility(View.GONE);
            } else {
                SearchPanelView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Default only shows a toast; list screens override it with real sorting.
     */
    protected void FormSort() {
        showToast(getString(R.string.sort));
    }

    /**
     * The empty getForm blocks in FormSave and FormAddNew do nothing until a subclass overrides
     * them.
     */
    protected void FormSave() {
        if (getForm()) {
        }

    }

    /**
     * Resets the static isFirstOpen flag, the shared Project.CurrentObjectID and the filter text,
     * then refills through setForm.
     */
    protected void FormRefresh() {
        isFirstOpen = true;
        Project.CurrentObjectID = 0;
        FilterKeyText = "";
        setForm();
    }

    /**
     * Returns oncekiActiviteyeGit's result, which onKeyDown uses to decide the Back key's return
     * value.
     */
    protected boolean FormCancel() {
        return oncekiActiviteyeGit();
    }

    protected void FormAddNew() {
        if (getForm()) {
        }
    }

    /**
     * Errors are logged under the runtime class name plus "_FormAddPhoto", so the log shows which
     * subclass failed.
     */
    protected void FormAddPhoto() {
        try {
            if (getForm()) {
                showTakePictureMenuDialog();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_FormAddPhoto", "", SenkronBaseActivity.this);
        }
    }

    /**
     * Passes the three object keys to ResimlerActivity and leaves through yeniActiviteyeGec, which
     * finishes this screen.
     */
    protected void FormPhotos() {
        if (getForm()) {
            Intent intent = new Intent(getApplicationContext(), ResimlerActivity.class);
            intent.putExtra(ResimlerActivity.EXTRA_KEY_MASTEROBJECTID, MasterObjectID);
            intent.putExtra(ResimlerActivity.EXTRA_KEY_BASEOBJECTID, BaseObjectID);
            intent.putExtra(ResimlerActivity.EXTRA_KEY_BASEOBJECTTABLO, BaseObjectTablo);
            yeniActiviteyeGec(intent);
        }
    }

    /**
     * Handles three request codes. Barcode results go to BarkodOkundu. Camera results read the
     * file written to fileUri. Gallery results read the picked URI. Both photo paths convert the
     * bitmap to a base64 file record, stamp it with the three object keys and save it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_READ_BARCODE) {
            if (resultCode == RESULT_OK) {
                // The scanner returns its text in the "SCAN_RESULT" extra.
                String contents = intent.getStringExtra("SCAN_RESULT");
                BarkodOkundu(contents);
            } else if (resultCode == RESULT_CANCELED) {
                showToast(getString(R.string.cancelled));
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                try {
                    // If any step below throws, the catch calls showToast, which also dismisses
                    // this progress dialog.
                    showProgress(getString(R.string.adding_photo));
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                    G_DosyaSurrogate f = Functions.resmiBase64eCevir(bitmap);
                    f.setID(BaseObjectID);
                    f.setMasterID(MasterObjectID);
                    f.setTablo(BaseObjectTablo);
                    // Every new photo is saved with its sent flag set to false.
                    f.setSended(false);
                    f.Save(SenkronBaseActivity.this);
                    // fileUri is a FileProvider content URI, so the provider deletes the file.
                    getContentResolver().delete(fileUri, null, null);
                    fileUri = null;
                    dismissProgress();
                } catch (Exception ex) {
                    showToast(getString(R.string.take_photo_error));
                } finally {
                    // The stored photos are read again whether saving succeeded or failed.
                    setFileList();
                }
            }
        } else if (requestCode == REQUEST_READ_ON_GALERI) {
            if (resultCode == RESULT_OK) {
                // For the gallery the URI comes from the result intent rather than from
                // TakePicture, and it is not deleted afterwards because the picked content does
                // not belong to this app.
                fileUri = intent.getData();
                if (fileUri != null) {
                    try {
                        showProgress(getString(R.string.adding_photo));
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                        G_DosyaSurrogate f = Functions.resmiBase64eCevir(bitmap);
                        f.setID(BaseObjectID);
                        f.setMasterID(MasterObjectID);
                        f.setTablo(BaseObjectTablo);
                        f.setSended(false);
                        f.Save(SenkronBaseActivity.this);
                        fileUri = null;
                        setFileList();
                        dismissProgress();
                    } catch (Exception ex) {
                        showToast(getString(R.string.add_photo_error));
                    }
                }
            }
        }
    }

    /**
     * Back goes through FormCancel. When FormCancel returns false the event is reported as handled
     * (true); when it returns true, false is returned. Other keys return false without calling
     * super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!FormCancel()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the action bar reference once the activity is destroyed.
        mActionBar = null;
    }

    /**
     * Safe to call repeatedly: it does nothing once the field is null.
     */
    protected void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public View getElement(int resourceId) {
        return findViewById(resourceId);
    }

    /**
     * Inflates with a null parent, so the layout params of the XML root are not applied;
     * setHeaderView supplies MATCH_PARENT params instead.
     */
    public View getHeaderView(int layoutid, ViewGroup vg) {
        return LayoutInflater.from(this).inflate(layoutid, null);
    }

    public void setHeaderView(View View) {
        mActionBar.setCustomView(View, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
    }

    /**
     * Default button handler for SenkronDialogInterface; it does nothing until overridden.
     */
    @Override
    public void buttonClick(int button_id) {
    }

    /**
     * A dialog that is still showing is dismissed before the new one replaces it. The title is
     * always the app name.
     */
    public void showProgress(String message) {
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            dismissProgress();
        }
        mProgressDialog = ProgressDialog.show(this, getResources().getString(R.string.app_name), message);
    }

    /**
     * Every toast first dismisses the progress dialog, so error toasts also end any loading
     * spinner. Toasts are long and centred.
     */
    public void showToast(String message) {
        dismissProgress();
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * After showing the dialog, a worker thread waits about one second and then calls
     * onResponseAlert. Because of the finally block, this happens whether or not a button was
     * pressed and even if the wait is interrupted, and the call runs on that worker thread, not
     * the main thread.
     */
    protected void showAlert(String in_DialogTitle, String in_DialogText, String BtnText1, String BtnText2, boolean ikiBtn) {
        customDialog = new CustomDialogFragment(in_DialogTitle, in_DialogText, BtnText1, BtnText2, ikiBtn);
        if (manager == null) {
            manager = getFragmentManager();
        }
        customDialog.show(manager, "CustomDialog");
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(1000);
                    }
                } catch (InterruptedException ex) {
                } finally {
                    onResponseAlert();
                }
            }
        }.start();
    }

    /**
     * Hook that showAlert calls from its worker thread; it is empty by default.
     */
    protected void onResponseAlert() {
        //Override edilecek
    }

    /**
     * The button tag given here comes back in tagButtonClick, which lets one handler tell dialogs
     * apart.
     */
    protected void showAlertWithBttTag(String in_DialogTitle, String in_DialogText, String BtnText1, String BtnText2, String in_BttTag, boolean ikiBtn) {
        customDialog = new CustomDialogFragment(in_DialogTitle, in_DialogText, BtnText1, BtnText2, in_BttTag, ikiBtn);
        if (manager == null) {
            manager = getFragmentManager();
        }
        customDialog.show(manager, "CustomDialog");
    }

    /**
     * Handles only the "GetGuncelVersiyon" tag: button 1 (the "no" button of the update prompt)
     * shows a cancelled toast, and button 2 opens the store page for this application ID. Other
     * tags are left for subclasses.
     */
    @Override
    public void tagButtonClick(int button_id, String BttTag) {
        if (BttTag.equals("GetGuncelVersiyon")){
            if (button_id == 1) {
                showToast(getString(R.string.cancelled));
            } else if (button_id == 2) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Functions.getApplicationID()));
                startActivity(intent);
            }
        }
    }

    /**
     * Shown under the "ItemSelectDialog" tag, which onItemSelectClick uses to find the dialog
     * again.
     */
    protected void showItemSelectList(String CaptionString, List ItemList) {
        ItemSelectDialog = new ItemSelectDialogFragment(CaptionString, ItemList);
        if (manager == null) {
            manager = getFragmentManager();
        }
        ItemSelectDialog.show(manager, "ItemSelectDialog");
    }

    /**
     * Closes the dialog that showItemSelectList showed, or the one the system made again in its
     * place after a rotation.
     */
    public void onItemSelectClick(Object item) {
        ((DialogFragment) getFragmentManager().findFragmentByTag("ItemSelectDialog")).dismiss();
    }

    /**
     * Marks the picked row green before dismissing the dialog.
     */
    public void onItemSelectClick(Object item, View viewItem) {
        viewItem.setBackgroundColor(Color.GREEN);
        onItemSelectClick(item);
    }

    /**
     * Each of the four showPictureView overloads opens the picture dialog either by a local file
     * ID or from base64 content; without a caption they pass "".
     */
    public void showPictureView(int FileLocalID) {
        ViewPictureDialogFragment d = new ViewPictureDialogFragment("", FileLocalID, this);
        if (manager == null) {
            manager = getFragmentManager();
        }
        d.show(manager, "ViewPictureDialogFragment");
    }

    public void showPictureView(String CaptionString, int FileLocalID) {
        ViewPictureDialogFragment d = new ViewPictureDialogFragment(CaptionString, FileLocalID, this);
        if (manager == null) {
            manager = getFragmentManager();
        }
        d.show(manager, "ViewPictureDialogFragment");
    }

    public void showPictureView(String DosyaBase64) {
        ViewPictureDialogFragment d = new ViewPictureDialogFragment("", DosyaBase64, this);
        if (manager == null) {
            manager = getFragmentManager();
        }
        d.show(manager, "ViewPictureDialogFragment");
    }

    public void showPictureView(String CaptionString, String DosyaBase64) {
        ViewPictureDialogFragment d = new ViewPictureDialogFragment(CaptionString, DosyaBase64, this);
        if (manager == null) {
            manager = getFragmentManager();
        }
        d.show(manager, "ViewPictureDialogFragment");
    }

    /**
     * Reloads the list from the database and does nothing if it is empty. If any record lacks
     * base64 content and the device is online, only those records are posted with Post_GetDosyalar
     * and a spinner is shown; the reply is handled in onResponseData. Otherwise the list dialog
     * opens with the action bar title, so setActionBar must have run. For example, with three
     * records, one empty and online, one record is requested.
     */
    public void showPictureList() throws Exception {
        setFileList();
        if (ListDosyalar.size() > 0){
            Boolean isDosyaBase64Empty = false;
            for (G_DosyaSurrogate d: ListDosyalar){
                if (d.getDosyaBase64() == null || d.getDosyaBase64().length()==0)
                    isDosyaBase64Empty = true;
            }
            if (isDosyaBase64Empty && checkInternet()){
                G_DosyalarSurrogate g_dosyalarSurrogate = new G_DosyalarSurrogate();
                g_dosyalarSurrogate.setSended(true);
                for (G_DosyaSurrogate d: ListDosyalar){
                    if (d.getDosyaBase64() == null || d.getDosyaBase64().length()==0)
                        g_dosyalarSurrogate.addDosyalar(d);
                }
                g_dosyalarSurrogate.addNewHataMesajlari(this);
                String DosyalarJson = g_dosyalarSurrogate.toJson();
                Map<String, String> params = new HashMap<String, String>();
                params.put("dosyalar", DosyalarJson);
                APIClient.getInstance().Post_GetDosyalar(this, params);
                showProgress(getString(R.string.loading));
            } else{
                ViewPictureListDialogFragment d = new ViewPictureListDialogFragment(TitleTextView.getText().toString(), ListDosyalar, this);
                if (manager == null) {
                    manager = getFragmentManager();
                }
                d.show(manager, "ViewPictureListDialogFragment");
            }
        }
    }

    /**
     * Before dispatch, every backslash becomes a space and every slash a hyphen, so "a/b\c"
     * reaches onResponseData as "a-b c"; handlers never see either character.
     */
    @Override
    public void onResponse(WcfQueryTag result) throws SQLException {
        CurrentResponse = result;
        CurrentResponse.queryResponse = CurrentResponse.queryResponse.replace("\\", " ").replace("/", "-");
        onResponseData(CurrentResponse);
    }

    @Override
    public void onErrorResponse(String result) {
        onErrorResponseData(result);
    }

    /**
     * Shows the configured server URL together with the connection error text, after closing any
     * progress dialog.
     */
    public void onErrorResponseData(String result) {
        dismissProgress();
        showToast(Config.serverurl + " " + getString(R.string.server_connection_error));
    }

    /**
     * Dispatches on queryTag, compared case-insensitively. Tags that match no branch are ignored,
     * and any exception thrown in a branch is logged.
     */
    protected void onResponseData(WcfQueryTag response) {
        try {
            if (response.queryTag.equalsIgnoreCase("Get_GetCihazKimligi")) {
                dismissProgress();
                // Spaces and double quotes are removed, so a reply of "\"AB 12\"" becomes AB12.
                // The table is cleared before saving, so it keeps a single device identity row.
                String CihazKimligi = response.queryResponse.trim();
                CihazKimligi = CihazKimligi.replace(" ", "").replace("\"", "");
                if (CihazKimligi!=null && CihazKimligi.length() > 0) {
                    try {
                        G_CihazKimligiSurrogate g_cihazKimligiSurrogate = new G_CihazKimligiSurrogate();
                        g_cihazKimligiSurrogate.clearTable(SenkronBaseActivity.this);
                        g_cihazKimligiSurrogate.setCihazKimligi(CihazKimligi);
                        g_cihazKimligiSurrogate.Save(SenkronBaseActivity.this);
                    } catch (Exception ex) {
                        Functions.HataEkle(ex, "SenkronBaseActivity_onResponseData_Get_GetCihazKimligi", "", SenkronBaseActivity.this);
                    }
                }
            } else if (CurrentResponse.queryTag.equalsIgnoreCase("GetGuncelVersiyon")){
                dismissProgress();
                // Any difference from the installed version string, higher or lower, triggers the
                // prompt; for example, a reply of 1.2.0 against an installed 1.1.9 shows it. The
                // no/yes order gives button ids 1 and 2 in tagButtonClick.
                String GuncelVersiyon = CurrentResponse.queryResponse.trim();
                GuncelVersiyon = GuncelVersiyon.replace(" ", "").replace("\"", "");
                if (GuncelVersiyon!=null && GuncelVersiyon.length() > 0) {
                    if (!GuncelVersiyon.equalsIgnoreCase(Functions.uygulamaVersiyonuAl(SenkronBaseActivity.this))) {
                        try {
                            showAlertWithBttTag(getString(R.string.uygulamaGuncellemesi), getString(R.string.uygulamaGuncellemesiBulundu) + "\n" +
                                            getString(R.string.uygulamayiGuncellemekIstermisiniz),
                                    getString(R.string.no), getString(R.string.yes), "GetGuncelVersiyon", true);
                        } catch (Exception ex) {
                            Functions.HataEkle(ex, "SenkronBaseActivity_onResponseData_GetGuncelVersiyon", "", SenkronBaseActivity.this);
                        }
                    }

                }
            } else if (CurrentResponse.queryTag.equalsIgnoreCase("Post_GetDosyalar")) {
                // Saves every returned file whose byte array is non-empty. Exactly one download
                // that is not a .pdf is shown as a single picture, even if the list holds more; a
                // single .pdf shows nothing. Two or more downloads call showPictureList again,
                // which now finds their content stored.
                G_DosyalarSurrogate g_dosyalarSurrogate = JsonOperation.deserialize(CurrentResponse.queryResponse,G_DosyalarSurrogate.class);
                if (g_dosyalarSurrogate != null){
                    String mesaj = "";
                    if (g_dosyalarSurrogate.isSended()) {
                        int indirilenFileCount = g_dosyalarSurrogate.getDosyalar().size();
                        if (indirilenFileCount > 0) {
                            for (G_DosyaBinarySurrogate gd : g_dosyalarSurrogate.getDosyalar()) {
                                if (gd.getDosyaArray() != null && gd.getDosyaArray().length > 0)
                                    gd.Save(SenkronBaseActivity.this);
                            }
                            dismissProgress();
                            if (indirilenFileCount == 1) {
                                if (!g_dosyalarSurrogate.getDosyalar().get(0).getDosyaAdi().contains(".pdf")) {
                                    G_DosyaSurrogate gd = new G_DosyaSurrogate().createForID(g_dosyalarSurrogate.getDosyalar().get(0).getDosyaID(), SenkronBaseActivity.this);
                                    showPictureView(gd.toString(), gd.getDosyaBase64());
                                }
                            }
                            else
                                showPictureList();
                        }
                    } else
                        mesaj = getString(R.string.server_connection_error);
                    // Each non-empty server message gets its own toast. The connection error set
                    // above survives only when the message list is empty, because the loop
                    // overwrites mesaj with each entry.
                    for (G_CihazHataMesajiSurrogate h : g_dosyalarSurrogate.getHataMesajlari()){
                        mesaj = h.getAciklama();
                        if (mesaj.length() > 0){
                            showToast(mesaj);
                            mesaj = "";
                        }
                    }
                    if (!Functions.isStringNullOrEmpty(mesaj))
                        showToast(mesaj);
                } else{
                    showToast(getString(R.string.server_connection_error));
                }
                dismissProgress();
            } else if (response.queryTag.equalsIgnoreCase("Post_SetToken")) {
                // A reply whose sent flag is false is logged as a fresh exception; success is
                // silent.
                G_SetTokenSurrogate gd = JsonOperation.deserialize(response.queryResponse,G_SetTokenSurrogate.class);
                if (gd!=null && !gd.isSended()) {
                    Functions.HataEkle(new Exception(), "SenkronBaseActivity_onResponseData_Post_SetToken", "", SenkronBaseActivity.this);
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, "SenkronBaseActivity_onLocalResponseData", "", SenkronBaseActivity.this);
        }
    }

    /**
     * Works only while NetworkChangeReceiver reports a connection; otherwise it shows a toast. The
     * listeners mirror onResponse and onErrorResponse, so replies are cleaned the same way and
     * reach the same handlers.
     */
    public void getData(int method_id, String address, Map<String, String> params, WcfQueryTag queryTag) {
        if (checkInternet()) {
            SenkronRemoteServiceManager l_SenkronRemoteServiceManager = new SenkronRemoteServiceManager(method_id, address, new RemoteServiceListener.SuccessListener() {
                @Override
                public void onResponse(WcfQueryTag result) throws SQLException {
                    CurrentResponse = result;
                    CurrentResponse.queryResponse = result.queryResponse.replace("\\", " ").replace("/", "-");
                    onResponseData(result);
                }
            }, new RemoteServiceListener.ErrorListener() {
                @Override
                public void onErrorResponse(String result) {
                    onErrorResponseData(result);
                }
            }, params, queryTag);
            try {
                l_SenkronRemoteServiceManager.execute();
            } catch (Exception ex) {
                Functions.HataEkle(ex, "SenkronBaseActivity_getData", "", SenkronBaseActivity.this);
            }
        } else{
            showToast(getString(R.string.server_connection_error));
        }
    }

    /**
     * Fetches the DALManager singleton once and caches it in this activity.
     */
    public DALManager getHelper() {
        if (databaseHelper == null) {
            databaseHelper = DALManager.getInstance(getApplicationContext());
        }
        return databaseHelper;
    }

    @Override
    public void onLocationReceived(int resultCode, Location mLocation, String address) {

    }

    /**
     * Reads a static flag maintained by NetworkChangeReceiver rather than querying the network at
     * call time.
     */
    public boolean checkInternet() {
        return NetworkChangeReceiver.isConnected;
    }

    /**
     * Reads the database only when the cached list is empty, so a non-empty list is not refreshed.
     * If the list holds 2 records and the database now holds 3, the count stays 2; setFileList
     * always rereads.
     */
    public void setFileCount() {
        try {
            G_DosyaSurrogate g_dosyaSurrogate = new G_DosyaSurrogate();
            FileCount = ListDosyalar.size();
            if (FileCount == 0) {
                ListDosyalar = g_dosyaSurrogate.getList(MasterObjectID, BaseObjectID, BaseObjectTablo, SenkronBaseActivity.this);
            }
            FileCount = ListDosyalar.size();
            setFileCountView();
        } catch (Exception ex) {
            Functions.HataEkle(ex, "SenkronBaseActivity_setResimSayisi", "", SenkronBaseActivity.this);
        }
    }

    public void setFileList() {
        try {
            G_DosyaSurrogate g_dosyaSurrogate = new G_DosyaSurrogate();
            ListDosyalar = g_dosyaSurrogate.getList(MasterObjectID, BaseObjectID, BaseObjectTablo, SenkronBaseActivity.this);
            FileCount = ListDosyalar.size();
            setFileCountView();
        } catch (Exception ex) {
            Functions.HataEkle(ex, "SenkronBaseActivity_setResimSayisi", "", SenkronBaseActivity.this);
        }
    }

    /**
     * At zero the counter is hidden with INVISIBLE, which keeps its space in the action bar
     * layout.
     */
    public void setFileCountView() {
        if (FileCountTextView != null){
            if (FileCount == 0) {
                FileCountTextView.setVisibility(View.INVISIBLE);
                FileCountTextView.setText("0");
            } else {
                FileCountTextView.setVisibility(View.VISIBLE);
                FileCountTextView.setText(String.valueOf(FileCount));
            }
        }

    }

    /**
     * createTempFile adds a random part between prefix and suffix, so two photos taken in the same
     * second still get distinct names in the app-specific pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Runs only when the device has a camera and some app handles ACTION_IMAGE_CAPTURE. The file
     * is shared through FileProvider with the authority applicationID + ".provider", which must
     * match the provider declared for the app. Passing EXTRA_OUTPUT makes the camera write the
     * full image there, and onActivityResult reads it back.
     */
    public void TakePicture() {
        try {
            boolean hasCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            if (hasCamera) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Functions.HataEkle(ex, "SenkronBaseActivity_dispatchTakePictureIntent", "", SenkronBaseActivity.this);
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        fileUri = FileProvider.getUriForFile(getApplicationContext(), Functions.getApplicationID() + ".provider", photoFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
                    }
                }
            } else {
                showToast(getString(R.string.not_having_rear_camera));
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, "SenkronBaseActivity_TakePicture", "", SenkronBaseActivity.this);
        }
    }

    /**
     * Lets the user choose any app that returns an image; the picked URI comes back to
     * onActivityResult under REQUEST_READ_ON_GALERI.
     */
    public void ReadOnGaleri() {
        try{
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Resim Seçiniz"), REQUEST_READ_ON_GALERI);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getString(R.string.take_photo_error), "", SenkronBaseActivity.this);
        }
    }

    /**
     * The handler matches the clicked item by comparing its label with the string resources; the
     * array offers two choices, take photo and cancel.
     */
    public void showTakePictureMenuDialog() {
        final CharSequence[] secenekler = {getString(R.string.take_photo), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(secenekler, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (secenekler[item].equals(getString(R.string.take_photo))) {
                    TakePicture();
                } else if (secenekler[item].equals(getString(R.string.add_photo_on_gallery))) {
                    ReadOnGaleri();
                } else if (secenekler[item].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        TakePictureMenuDialog = builder.create();
        TakePictureMenuDialog.show();
    }

    public void HideTakePictureMenu() {
        try {
            if (TakePictureMenuDialog != null)
                TakePictureMenuDialog.dismiss();
        } catch (Exception e) {
            Functions.HataEkle(e, "SenkronBaseActivity_HideTakePictureMenu", "", SenkronBaseActivity.this);
        }
    }

    /**
     * Stores the target in Project.Targetintent so that yeniActiviteyeGec() can continue there
     * after login.
     */
    public void login(Intent Targetintent) {
        Project.Targetintent = Targetintent;
        login();
    }

    /**
     * Starts GirisActivity and finishes this screen without pushing it onto the activity stack.
     */
    public void login() {
        ActiviteyeGec(new Intent(getApplicationContext(), GirisActivity.class));
    }

    /**
     * Pushes this class if it is not on the stack; otherwise it pops everything above its first
     * occurrence. With [A, B, C] from bottom to top and the current screen B: index 1, popKere 2,
     * one pop, leaving [A, B]. Then it starts the target and finishes this screen, even if an
     * exception was logged.
     */
    public void yeniActiviteyeGec(Intent intent) {
        try {
            if (!Project.aktiviteYigini.contains(this.getClass())) {
                Project.aktiviteYigini.push(this.getClass());
            } else {
                int activiteIndex = Project.aktiviteYigini.indexOf(this.getClass());
                int popKere = Project.aktiviteYigini.size() - activiteIndex;
                for (int i = 1; i < popKere; ++i)
                    Project.aktiviteYigini.pop();
            }
            intent.putExtra(EXTRA_KEY_ONCEKIAKTIVITE, this.getClass());
            ActiviteyeGec(intent);
        } catch (Exception ex) {
            Functions.HataEkle(ex, "SenkronBaseActivity_yeniActiviteyeGec", "", SenkronBaseActivity.this);
        }
        finish();
    }

    /**
     * Needs Project.Targetintent to name an explicit component. Goes there unless it points to
     * this same class, otherwise goes back. Targetintent is not cleared here.
     */
    public void yeniActiviteyeGec() {
        if (
                Project.Targetintent != null
                        &&
                        !Project.Targetintent.getComponent().getClassName().equalsIgnoreCase(this.getClass().getName())
        )
            yeniActiviteyeGec(Project.Targetintent);
        else
            oncekiActiviteyeGit();
    }

    /**
     * Starts the target and always finishes this activity, even when startActivity throws.
     */
    public void ActiviteyeGec(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception ex) {
            Functions.HataEkle(ex, "SenkronBaseActivity_ActiviteyeGec", "", SenkronBaseActivity.this);
        }
        finish();
    }

    /**
     * After the stack is cleared, yeniActiviteyeGec pushes the current class, so the stack holds
     * only that one entry when MainActivity starts.
     */
    public void MainActiviteyeGec() {
        Project.aktiviteYigini.clear();
        yeniActiviteyeGec(new Intent(this, MainActivity.class));
    }

    /**
     * Pops the previous screen and opens it. An empty stack goes to MainActivity. Popping this
     * same class while entries remain recurses to the next one. Splash screens go to MainActivity,
     * login and password-change screens are skipped by recursion, and any other class is started
     * while this one finishes. For example, [Main, List] on a detail screen opens List.
     */
    public boolean oncekiActiviteyeGit() {
        dismissProgress();
        Class activityClass;
        // Both conditions test the same thing; together they are true only for an empty stack.
        if (Project.aktiviteYigini.empty() && Project.aktiviteYigini.size() <= 0) {
            MainActiviteyeGec();
            return true;
        }
        activityClass = Project.aktiviteYigini.pop();
        if (activityClass != null) {
            if (activityClass.getName().equals(this.getClass().getName())) {
                if (Project.aktiviteYigini.size() > 0)
                    return oncekiActiviteyeGit();

            }
            if (activityClass.getName().contains("SplashScreen")) {
                MainActiviteyeGec();
                return true;
            }
            if (activityClass.getName().contains("GirisActivity")) {
                return oncekiActiviteyeGit();
            }
            if (activityClass.getName().contains("SifreDegistirActivity")) {
                return oncekiActiviteyeGit();
            }
            ActiviteyeGec(new Intent(this, activityClass));
            return true;
        }
        return false;
    }

    private void nfcDinlemesiniBaslat() {
        if (baseNfc != null) {
            baseNfc.nfcDinlemesiniBaslat();
        }
    }

    /**
     * Default shows the raw card data; subclasses override it to use the value.
     */
    public void nfcOkundu(String nfcVeri) {
        showToast(nfcVeri);
    }

    /**
     * Launches an external scanner through the SCAN action with the mode string as given. If no
     * app handles the action, startActivityForResult throws and the exception message is shown as
     * a toast.
     */
    public void BarkodOku() {
        try {
            if (getForm()) {
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("SCAN_MODE", "SCAN_MODE,PRODUCT_MODE, CODE_39, CODE_93, CODE_128, DATA_MATRIX, ITF, CODABAR");

                startActivityForResult(intent, REQUEST_READ_BARCODE);
            }

        } catch (Exception ex) {
            showToast(ex.getMessage());
        }
    }

    /**
     * Default shows the scanned text; subclasses override it to act on it.
     */
    public void BarkodOkundu(String barkod) {
        showToast(barkod);
    }

    /**
     * From API 21 the theme-aware getDrawable is used; older devices use the one-argument form.
     */
    public void setImageButton(ImageButton imgButton, int resourceId){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgButton.setImageDrawable(getResources().getDrawable(resourceId, getApplicationContext().getTheme()));
        }
        else
            imgButton.setImageDrawable(getResources().getDrawable(resourceId));
    }

    /**
     * A missing adapter and a disabled adapter show the same toast. baseNfc is created only when
     * NFC is on, and listening starts at the next onResume. Exceptions are ignored.
     */
    protected void setStartNFC() {
        try {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (mNfcAdapter == null) {
                showToast(getString(R.string.nfc_turn_off));
            } else if (!mNfcAdapter.isEnabled()) {
                showToast(getString(R.string.nfc_turn_off));
            } else {
                baseNfc = new BaseNfc(this, mNfcAdapter);
            }
        }catch (Exception ignored) {

        }
    }

    /**
     * Any failure, including a null baseNfc, is ignored. baseNfc stays set, so the next onResume
     * starts listening again.
     */
    protected void setStopNFC() {
        try {
            baseNfc.nfcDinlemesiniDurdur();
        }catch (Exception ignored) {

        }
    }

    /**
     * Keeps one shared listener in Project. It is created only when none exists, with this
     * activity passed as both arguments, and then either fetches a location or shows the settings
     * prompt.
     */
    protected void setOnLocationListener(){
        if (Project.locationListener == null) {
            Project.locationListener = new SenkronLocationListener(this, this);
            if (Project.locationListener.canGetLocation()) {
                Project.locationListener.getLocation();
            } else {
                Project.locationListener.showSettingsAlert();
            }
        }
    }

    /**
     * Stops GPS updates and clears the shared listener, so the next setOnLocationListener builds a
     * new one.
     */
    protected void setOffLocationListener(){
        if (Project.locationListener != null) {
            Project.locationListener.stopUsingGPS();
            Project.locationListener = null;
        }
    }

    /**
     * Sends the application ID to the server with this activity as the callback, so the result
     * arrives through onResponse or onErrorResponse.
     */
    public void UygulamaVersiyonKontrol(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("ApplicationID", Functions.getApplicationID());
        APIClient.getInstance().GetGuncelVersiyon(this, params);
    }
}
