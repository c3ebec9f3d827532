/*
 * Settings screen that shows the server connection values held in Config, device details and test
 * shortcuts. setForm copies Config and device information into the views. In the connection
 * section, the save button writes the fields back to Config and persists them through
 * G_YerelAyarlarSurrogate. Cancel redraws the fields from Config, and the default button deletes
 * the stored record and reloads Config from a fresh one. Header buttons expand or collapse their
 * sections; other buttons start login, password change, barcode and NFC tests, a sync on the main
 * screen, or a local database reset.
 */
package net.evnofen.sfm.mobilhizmet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_YerelAyarlarSurrogate;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class AyarlarActivity extends SenkronBaseActivity {

    /**
     * Inflates the layout and title, then clears the inherited save icon and save menu flags; an
     * exception at any step is passed to HataEkle, so the screen keeps whatever was set up before
     * the failure.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ayarlar);
            setActionBar(this.getString(R.string.settings));
            setDefaultActivityToolBarIcons();
            isSaveIcon = false;
            isSaveMenuItem = false;

        } catch (Exception err) {
            Functions.HataEkle(err, this.getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Reads Config rather than the stored record, which is why the default and cancel buttons can
     * call it to show the current in-memory values.
     */
    @Override
    protected void setForm() {
        try {
            ((TextView) findViewById(R.id.activity_ayarlar_baglantiayarlari_serverurl_text)).setText(Config.serverurl);
            ((TextView) findViewById(R.id.activity_ayarlar_baglantiayarlari_servicetag_text)).setText(Config.servicetag);
            ((TextView) findViewById(R.id.activity_ayarlar_baglantiayarlari_serviceport_text)).setText(Config.serviceport);

            ((TextView) findViewById(R.id.activity_ayarlar_IMEI)).setText(Functions.getIMEI(this));
            ((TextView) findViewById(R.id.activity_ayarlar_sereino)).setText(Functions.getSeriNo(this));
            ((TextView) findViewById(R.id.activity_ayarlar_model)).setText(Functions.cihazModel());
            ((TextView) findViewById(R.id.activity_ayarlar_timezone)).setText(Functions.getTimeZone());

            // The button keeps its layout text unless a user with an id above zero is logged in; a
            // user object with id 0 counts as nobody.
            if (Project.CurrentUser != null && Project.CurrentUser.getKullaniciId() > 0) {
                ((Button) findViewById(R.id.activity_ayarlar_giris_button)).setText(this.getText(R.string.change_user));
            }

        } catch (Exception err) {
            Functions.HataEkle(err, this.getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * The login and password change buttons both hand their target Intent to login instead of
     * starting it directly.
     */
    public void btn_Ayarlar_Giris_click(View view) {
        Intent girisIntent = new Intent(getApplicationContext(), AyarlarActivity.class);
        login(girisIntent);
    }

    public void btn_Ayarlar_SifreDegistir_click(View view) {
        Intent sifreDegistirActivity = new Intent(getApplicationContext(), SifreDegistirActivity.class);
        login(sifreDegistirActivity);
    }

    public void btn_Ayarlar_Esitle_Click(View view) {
        try {
            // Both shared flags are set before MainActiviteyeGec, so they are already in place
            // when the main screen takes over.
            Project.isOnline = true;
            // The main screen's sync runs as on a refresh: unsent reports go up, then lists are fetched.
            isFirstOpen = true;
            MainActiviteyeGec();
        } catch (Exception err) {
            Functions.HataEkle(err, myName, "btn_Ayarlar_Esitle_Click", this);
        }
    }

    public void btn_Ayarlar_BaglantiAyarlari_Click(View view) {
        try {
            ImageButton ib = findViewById(R.id.activity_ayarlar_baglantiayarlari_icon);
            View layer = findViewById(R.id.activity_ayarlar_baglantiayarlari_layout);
            // GONE becomes VISIBLE with the expand_more icon and any other state becomes GONE with
            // navigate_next, so an INVISIBLE section is fully hidden on the first click.
            if (layer.getVisibility() == View.GONE) {
                setImageButton(ib, R.drawable.expand_more);
                layer.setVisibility(View.VISIBLE);
            } else {
                setImageButton(ib, R.drawable.navigate_next);
                layer.setVisibility(View.GONE);
            }
        } catch (Exception err) {
            Functions.HataEkle(err, myName, "btn_Ayarlar_BaglantiAyarlari_Click", this);
        }
    }

    public void btn_Ayarlar_BaglantiAyarlari_Varsayilan_Click(View view) {
        try {
            // The current record is loaded only so Delete can be called on it; a null result
            // throws here and goes to HataEkle before Config is touched.
            G_YerelAyarlarSurrogate yas = new G_YerelAyarlarSurrogate().create(this);
            yas.Delete(this);

            // Whatever create returns after the deletion is copied into Config; if it returns
            // null, Config keeps its old values, yet setForm still redraws the fields.
            yas = yas.create(this);
            if (yas != null) {
                Config.serverurl = yas.getServerURL();
                Config.servicetag = yas.getServiceTag();
                Config.serviceport = yas.getServicePort();
            }

            setForm();

        } catch (Exception err) {
            Functions.HataEkle(err, myName, "btn_Ayarlar_BaglantiAyarlari_Varsayilan_Click", this);
        }
    }

    public void btn_Ayarlar_BaglantiAyarlari_Kaydet_Click(View view) {
        try {
            // Config is updated before the record is loaded, so if loading or saving throws,
            // Config already holds the typed values while the stored record may not.
            Config.serverurl = ((TextView) findViewById(R.id.activity_ayarlar_baglantiayarlari_serverurl_text)).getText().toString();
            Config.servicetag = ((TextView) findViewById(R.id.activity_ayarlar_baglantiayarlari_servicetag_text)).getText().toString();
            Config.serviceport = ((TextView) findViewById(R.id.activity_ayarlar_baglantiayarlari_serviceport_text)).getText().toString();

            G_YerelAyarlarSurrogate yas = new G_YerelAyarlarSurrogate().create(this);
            yas.setServerURL(Config.serverurl);
            yas.setServiceTag(Config.servicetag);
            yas.setServicePort(Config.serviceport);
            yas.Save(this);

        } catch (Exception err) {
            Functions.HataEkle(err, myName, "btn_Ayarlar_BaglantiAyarlari_Kaydet_Click", this);
        }
    }

    /**
     * Discards unsaved edits, since on this screen Config changes only through the save and
     * default buttons.
     */
    public void btn_Ayarlar_BaglantiAyarlari_Vazgec_Click(View view) {
        setForm();
    }

    /**
     * Same expand and collapse rule as the connection section, applied to the device information
     * section.
     */
    public void btn_Ayarlar_CihazHakkinda_Click(View view) {
        try {
            ImageButton ib = findViewById(R.id.activity_ayarlar_cihazhakkinda_icon);
            View layer = findViewById(R.id.activity_ayarlar_cihazhakkinda_layout);
            if (layer.getVisibility() == View.GONE) {
                setImageButton(ib, R.drawable.expand_more);
                layer.setVisibility(View.VISIBLE);
            } else {
                setImageButton(ib, R.drawable.navigate_next);
                layer.setVisibility(View.GONE);
            }
        } catch (Exception err) {
            Functions.HataEkle(err, myName, "btn_Ayarlar_CihazHakkinda_Click", this);
        }
    }

    /**
     * Same expand and collapse rule, applied to the test section.
     */
    public void btn_Ayarlar_Test_Click(View view) {
        try {
            ImageButton ib = findViewById(R.id.activity_ayarlar_test_icon);
            View layer = findViewById(R.id.activity_ayarlar_test_layout);
            if (layer.getVisibility() == View.GONE) {
                setImageButton(ib, R.drawable.expand_more);
                layer.setVisibility(View.VISIBLE);
            } else {
                setImageButton(ib, R.drawable.navigate_next);
                layer.setVisibility(View.GONE);
            }
        } catch (Exception err) {
            Functions.HataEkle(err, myName, "btn_Ayarlar_Test_Click", this);
        }
    }

    public void btn_Ayarlar_BarkodTest_Click(View view) {
        try {
            Intent intent = new Intent(this, BarkodTestActivity.class);
            yeniActiviteyeGec(intent);
        } catch (Exception err) {
            Functions.HataEkle(err, myName + "_btn_Ayarlar_BarkodTest_Click", "btn_Ayarlar_BarkodTest_Click", this);
        }
    }

    public void btn_Ayarlar_NFCTest_Click(View view) {
        try {
            Intent intent = new Intent(this, NFCTestActivity.class);
            yeniActiviteyeGec(intent);
        } catch (Exception err) {
            Functions.HataEkle(err, myName + "_btn_Ayarlar_NFCTest_Click", "btn_Ayarlar_NFCTest_Click", this);
        }
    }

    public void btn_Ayarlar_YerelVeritabaniniSifirla_Click(View view) {
        try {

            // The reset returns a boolean between showProgress and dismissProgress; the result
            // only selects the success or failure toast.
            showProgress(getString(R.string.database_puring));
            boolean result = Functions.YerelVeritabaniniSifirla(this);
            if (result) {
                dismissProgress();
                showToast(getString(R.string.database_puring_successful));
            }else{
                dismissProgress();
                showToast(getString(R.string.database_puring_failed));
            }

        } catch (Exception err) {
            Functions.HataEkle(err, myName + "_btn_Ayarlar_YerelVeritabaniniSifirla_Click", getString(R.string.database_puring), this);
        }
    }
}
