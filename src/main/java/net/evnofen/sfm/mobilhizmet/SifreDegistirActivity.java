/*
 * Lets a signed-in user who is not an Active Directory account choose a new password and stores
 * the result on the device. setForm sends a missing user to login, with this screen as the next
 * intent, and returns Active Directory users to the previous screen; otherwise it shows the user's
 * full name. FormSave checks the two fields, encrypts the password, serializes a user entity to
 * JSON and posts it through APIClient. onResponseData takes the reply tagged "PostSetKullanici"
 * and either saves the returned user with a hashed password as the current user or shows the first
 * server error. FormCancel clears the current user.
 */
package net.evnofen.sfm.mobilhizmet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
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

public class SifreDegistirActivity extends SenkronBaseActivity {

    /**
     * Shared by both password fields; false means both are masked, and each click of the show
     * button flips it and applies it to both fields together.
     */
    boolean isPasswordVisible = false;
    private EditText txtSifre;
    private EditText txtSifreTekrar;
    /**
     * Found and filled only in the non-directory branch of setForm, not in onCreate.
     */
    private TextView txtKullaniciAdi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_sifredegistir);

            setActionBar(getString(R.string.password));
            setDefaultActivityToolBarIcons();

            txtSifre = this.findViewById(R.id.activity_sifredegistir_sifte_text);
            txtSifreTekrar = this.findViewById(R.id.activity_sifredegistir_sifte_tekrar_text);

        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_onCreate", "Şifre değiştirme ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    protected void setForm() {
        try {
            super.setForm();

            // The intent points back to this screen, so that after a successful login the user
            // lands on the form again.
            if (Project.CurrentUser == null) {
                Intent nextIntent = new Intent(getApplicationContext(), SifreDegistirActivity.class);
                login(nextIntent);
            } else {
                // Directory accounts leave the form at once without seeing it.
                if (Project.CurrentUser.isActiveDirectory())
                    oncekiActiviteyeGit();
                else {
                    txtKullaniciAdi = this.findViewById(R.id.activity_sifredegistir_kullaniciadi_text);
                    txtKullaniciAdi.setText(Project.CurrentUser.getAdiSoyadi());
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_setForm", "Şifre değiştirme ekranını hazırlarken oluşan hatadır.", this);
        }
    }

    //Kullanci bilgilerini Kaydetmek için kullanılır
    @Override
    protected void FormSave() {

        View focusView = null;
        try {
            Crypto oCrypto;
            // Read before validation, so this needs Project.CurrentUser to be set; a null user
            // throws here and goes to HataEkle.
            String userName = Project.CurrentUser.getKullaniciAdi();
            String sifre = txtSifre.getText().toString();
            String sifreTkrari = txtSifreTekrar.getText().toString();

            boolean cancel = false;

            // Check for a valid password, if the user entered one.
            if (TextUtils.isEmpty(sifre)) {
                txtSifre.setError(getString(R.string.enter_password));
                focusView = txtSifre;
                cancel = true;
            } else if (TextUtils.isEmpty(sifreTkrari)) {
                txtSifreTekrar.setError(getString(R.string.reenter_password));
                focusView = txtSifreTekrar;
                cancel = true;
            } else if (!txtSifre.getText().toString().equals(sifreTkrari)) {
                txtSifreTekrar.setError(getString(R.string.passwords_different));
                focusView = txtSifreTekrar;
                cancel = true;
            }

            // focusView is never null here, because each branch that sets cancel also sets
            // focusView.
            if (cancel) {
                focusView.requestFocus();
            } else {

                // When checkInternet returns false, nothing is sent and no progress is shown.
                if (checkInternet()) {

                    oCrypto = new Crypto();
                    // sifre now holds the value that is sent; the plain text is read again from
                    // txtSifre in onResponseData.
                    sifre = "{0}" + oCrypto._encrypt(sifre);

                    G_KullaniciSurrogate entity = new G_KullaniciSurrogate();
                    entity.setKullaniciId(Project.CurrentUser.getKullaniciId());
                    entity.setKullaniciAdi(userName);
                    entity.setSifre(sifre);
                    // The outgoing flag is false; onResponseData reads the same flag on the reply
                    // as the success marker.
                    entity.setSended(false);
                    entity.addHataMesajlari(this);
                    String json = entity.toJson();

                    //Server a gönderilecek mesajı olusturdum...
                    Map<String, String> oQueryParams = new HashMap<String, String>();

                    oQueryParams.put("Kullanici", json);

                    // The progress dialog is shown after the call and is dismissed by
                    // onResponseData once the reply with this tag arrives.
                    APIClient.getInstance().PostSetKullanici(this, oQueryParams);
                    showProgress(getString(R.string.loading));
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_FormSave", "Kullanıcı şifre kaydederken oluşan hatadır.", this);
        }
    }

    @Override
    protected boolean FormCancel() {
        // Dropping the user means the next setForm routes to login.
        Project.CurrentUser = null;
        return super.FormCancel();
    }

    //Data geldiğinde Bu çalısacak.
    @Override
    protected void onResponseData(WcfQueryTag response) {

        try {
            //Buraya Bişey Gelire Hareket etmek istiyorsanız Qry.Tag ile set ettiğiniz etiketi kontrol etmeniz gerekiyor.
            if (response.queryTag.contains("PostSetKullanici")) {

                G_KullaniciSurrogate entity = JsonOperation.deserialize(response.queryResponse, G_KullaniciSurrogate.class);

                // Dismissed before the outcome checks, so the success path and both error paths
                // all clear it.
                dismissProgress();
                if (entity != null) {
                    // Both conditions are needed: a reply that is flagged as sent but has id 0
                    // counts as a failure.
                    if (entity.isSended() && entity.getKullaniciId() > 0) {

                        entity.setKullaniciAdi(Project.CurrentUser.getKullaniciAdi());
                        entity.setSifre(Crypto.hashPassword(txtSifre.getText().toString())); //Servisten dönen kayıtta şifre olmadığından burada tekrar set ediyoruz.
                        // The stored user is replaced, as at login, so one row is kept.
                        entity.clearTable(this);
                        entity.Save(this);

                        // The saved entity replaces the session user, so later screens see the
                        // returned record.
                        Project.CurrentUser = entity;
                        showToast(getString(R.string.saving_completed));
                        yeniActiviteyeGec();
                    } else {
                        String sConnectionError = getString(R.string.server_connection_error);
                        //Servisten Hata Geldi ise ilk hata gösterilir.
                        Iterator<G_CihazHataMesajiSurrogate> it = entity.getHataMesajlari().iterator();
                        while (it.hasNext()) {
                            sConnectionError = it.next().getAciklama();
                            break;
                        }
                        showToast(sConnectionError);

                    }
                } else {
                    showToast(getString(R.string.server_connection_error));
                }
            }
        } catch (Exception ex) {
            showToast(getString(R.string.saving_failed));
            Functions.HataEkle(ex, getClass().getName() + "_onResponseData", "Kullanıcı şifre kaydederken oluşan hatadır.", this);
        }
    }

    /**
     * Example: starting from false, a click sets the visibility icon, sets the flag to true and
     * unmasks both fields.
     */
    public void btn_SifreDegistir_ShowPassword_Click(View v) {

        ImageButton btnShowPassword = findViewById(R.id.activity_sifredegistir_siftegoster_icon);

        if (isPasswordVisible) {
            setImageButton(btnShowPassword, R.drawable.visibility_off);
            isPasswordVisible = false;
        } else {
            setImageButton(btnShowPassword, R.drawable.visibility);
            isPasswordVisible = true;
        }

        Functions.setPasswordEditText(txtSifre, isPasswordVisible);
        Functions.setPasswordEditText(txtSifreTekrar, isPasswordVisible);

    }

    public void btn_SifreDegistir_Kaydet_Click(View v) {
        FormSave();
    }

    private boolean isPasswordValid(String password) {
        return true;
    }
}
