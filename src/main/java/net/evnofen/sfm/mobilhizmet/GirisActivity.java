/*
 * Login screen. It prefills the name from the user stored on the device, and on submit it checks
 * that both fields are filled. Offline, it checks the input against that stored user; online, it
 * posts encrypted credentials through APIClient.PostLogin. The reply reaches onResponseData, which
 * on success saves the user with a hashed password, sets Project.CurrentUser and moves on. On
 * failure it shows the server's first error text.
 */
package net.evnofen.sfm.mobilhizmet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.HashMap;
import java.util.Map;

import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_CihazHataMesajiSurrogate;
import net.evnofen.sfm.business.G_KullaniciSurrogate;
import net.evnofen.sfm.datalayer.APIClient;
import net.evnofen.sfm.datalayer.WcfQueryTag;
import net.evnofen.sfm.uihelper.Crypto;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;
import net.evnofen.sfm.utils.JsonOperation;

public class GirisActivity extends SenkronBaseActivity{

    private EditText txtKullaniciAdi;
    private EditText txtSifre;
    /**
     * The user stored on the device; setForm reloads it, and the offline branch of FormSave
     * compares against it.
     */
    private G_KullaniciSurrogate fKullanici;
    /**
     * Plain typed credentials: FormSave sets them before posting, and onResponseData writes them
     * into the server's record.
     */
    private String fKullaniciAdi;
    private String fSifre;
    boolean isPasswordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_giris);
            setActionBar(this.getString(R.string.login));
            setDefaultActivityToolBarIcons();
            isSaveIcon = false;
            isSaveMenuItem = false;

            fKullanici = new G_KullaniciSurrogate();

            txtKullaniciAdi = findViewById(R.id.activity_giris_kullaniciadi_text);
            txtSifre = findViewById(R.id.activity_giris_sifre_text);
            fKullaniciAdi = "";
            fSifre = "";

        } catch (Exception err) {
            Functions.HataEkle(err, myName + "_onCreate", "Giriş ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void setForm() {
        try {
            super.setForm();

            // create may yield null or a user without a positive PersonelId, and then the fields
            // keep their values; because this only runs while the name is empty, a failed login
            // keeps the typed name rather than the stored one.
            fKullanici = new G_KullaniciSurrogate().create(this);
            if (TextUtils.isEmpty(fKullaniciAdi)) {
                if (fKullanici != null && fKullanici.getPersonelId() > 0) {

                    fKullaniciAdi = Functions.HandleString(fKullanici.getKullaniciAdi());
                    fSifre = Functions.HandleString(fKullanici.getSifre());
                }
            }

            if (Functions.HandleString(fKullaniciAdi).length() > 0) {
                txtKullaniciAdi.setText(fKullaniciAdi);
                txtSifre.requestFocus();
            } else {
                txtKullaniciAdi.requestFocus();
            }
        } catch (Exception err) {
            Functions.HataEkle(err, myName + "_setForm", "Giriş ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void FormSave() {
        try {
            boolean cancel = false;
            View focusView = null;

            // get values
            final String kullaniciAdi = txtKullaniciAdi.getText().toString();
            final String sifre = txtSifre.getText().toString();
            // validate
            if (TextUtils.isEmpty(kullaniciAdi)) {
                txtKullaniciAdi.setError(getString(R.string.enter_username));
                focusView = txtKullaniciAdi;
                cancel = true;
            }

            // validate sifre
            if (!cancel && TextUtils.isEmpty(sifre)) {
                txtSifre.setError(getString(R.string.enter_password));
                focusView = txtSifre;
                cancel = true;
            }

            // cancel is true only when a check also set focusView, so requestFocus never runs on
            // null.
            if (cancel) {
                // There was an error; don't attempt save and focus the first
                // form field with an error.
                focusView.requestFocus();
            } else {

                // Without a connection, log in with the locally stored user
                if (!checkInternet()) {
                    if (fKullanici != null && fKullanici.getPersonelId() > 0) {
                        // The typed name must equal the stored one exactly, and
                        // Crypto.checkPassword compares the typed password with the stored value,
                        // which onResponseData saves as a hash.
                        if (kullaniciAdi.equals(fKullanici.getKullaniciAdi()) && Crypto.checkPassword(sifre, fKullanici.getSifre())) {

                            Functions.hideKeyboard(this);
                            yeniActiviteyeGec();
                            Project.CurrentUser = fKullanici;
                            return;
                        }
                    }
                }

                // Offline attempts that fail the stored-user check also reach here and continue
                // only if checkInternet now reports a connection; otherwise FormSave ends with no
                // message.
                if (checkInternet()) {

                    fKullaniciAdi = kullaniciAdi;
                    fSifre = sifre;

                    // Each credential is sent as the literal prefix {0} followed by its
                    // Crypto._encrypt output.
                    final String eKullaniciAdi = "{0}" + new Crypto()._encrypt(kullaniciAdi);
                    final String eSifre = "{0}" + new Crypto()._encrypt(sifre);

                    G_KullaniciSurrogate _kullanici = new G_KullaniciSurrogate();
                    _kullanici.setKullaniciAdi(eKullaniciAdi);
                    _kullanici.setSifre(eSifre);
                    _kullanici.setSended(false);
                    _kullanici.addHataMesajlari(this);
                    _kullanici.setCihazlar();
                    String postData = _kullanici.toJson();

                    Map<String, String> postBody = new HashMap<>();
                    postBody.put("Kullanici", postData);
                    APIClient.getInstance().PostLogin(this, postBody);

                    // The progress dialog opens after the request is handed to APIClient and is
                    // closed in onResponseData.
                    showProgress(getString(R.string.login));
                }
            }
        } catch (Exception err) {
            Functions.HataEkle(err, myName + "_FormSave", "Kullanıcı giriş yaparken oluşan hatadır.", this);
        }
    }

    @Override
    protected void onResponseData(WcfQueryTag responseTag) {
        // Base handling runs first; only tags containing PostLogin are handled here, and progress
        // is dismissed before any branch, including a null deserialisation.
        super.onResponseData(responseTag);
        try {

            if (responseTag.queryTag.contains("PostLogin")) {
                G_KullaniciSurrogate serverData =
                        JsonOperation.deserialize(responseTag.queryResponse, G_KullaniciSurrogate.class);

                dismissProgress();
                if (serverData != null) {
                    // Success needs both isSended and a KullaniciId above zero; a reply with
                    // sended true but id 0 takes the error branch.
                    if (serverData.isSended() && serverData.getKullaniciId() > 0) {

                        // The name and password from the server are replaced by the typed name and
                        // a hash of the typed password; this record becomes CurrentUser and the
                        // copy that later offline logins check.
                        serverData.setKullaniciAdi(fKullaniciAdi);
                        serverData.setSifre(Crypto.hashPassword(fSifre));
                        Project.CurrentUser = serverData;

                        serverData.clearTable(this);
                        serverData.Save(this);
                        Functions.hideKeyboard(this);
                        // A screen stored by login(Intent) comes next, as in the offline branch.
                        if (Project.Targetintent != null) {
                            yeniActiviteyeGec();
                            return;
                        }
                        Intent intent = new Intent(this, MainActivity.class);
                        // With no stored target, MainActivity opens with the first-run extra set
                        // to true.
                        intent.putExtra(MainActivity.EXTRA_KEY_ILKCALISTIRMAMI, true);
                        yeniActiviteyeGec(intent);
                    } else {
                        // Starts as server_connection_error and takes the first non-empty
                        // Aciklama; for descriptions "" then "wrong password", the second is
                        // shown, and setForm refills the form.
                        String Mesaj = getString(R.string.server_connection_error);
                        for (G_CihazHataMesajiSurrogate hm :
                                serverData.getHataMesajlari()) {
                            if (hm.getAciklama().length() > 0) {
                                Mesaj = hm.getAciklama();
                                break;
                            }
                        }
                        showToast(Mesaj);
                        setForm();
                        return;
                    }
                } else {
                    showToast(getString(R.string.server_connection_error));
                }
            }
        } catch (Exception err) {
            Functions.HataEkle(err, myName + "_onResponseData", "Kullanıcı giriş yaparken oluşan hatadır.", this);
        }
    }

    @Override
    public void buttonClick(int button) {
        Functions.hideKeyboard(this);
        Intent intent = new Intent(getApplicationContext(), SifreDegistirActivity.class);
        yeniActiviteyeGec(intent);
    }

    /**
     * The visibility icon means shown and visibility_off means hidden;
     * Functions.setPasswordEditText then applies the new state to the field.
     */
    public void btn_Giris_ShowPassword_Click(View view) {
        ImageButton ib = findViewById(R.id.activity_giris_siftegoster_icon);
        if (isPasswordVisible) {
            setImageButton(ib, R.drawable.visibility_off);
            isPasswordVisible = false;
        } else {
            setImageButton(ib, R.drawable.visibility);
            isPasswordVisible = true;
        }
        Functions.setPasswordEditText(txtSifre, isPasswordVisible);
    }

    public void btn_Giris_Kaydet_Click(View view) {
        FormSave();
    }
}
