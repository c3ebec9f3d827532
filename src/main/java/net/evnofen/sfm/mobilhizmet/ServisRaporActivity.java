/*
 * Shows and edits one service report on an Android screen. getServisRaporu loads the report from
 * Project.CurrentObjectID and caches it in mServisRaporu, and every other method reads and writes
 * that cached object. setForm copies the report into the views and fills three lookup spinners.
 * The click, NFC and barcode handlers change the cached report and the views together. FormSave
 * runs checkForm, which first calls getForm to copy the views back and save, then validates.
 * FormCancel deletes unsent attached files and either deletes the report or saves
 * Project.CurrentObject back.
 */
package net.evnofen.sfm.mobilhizmet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.evnofen.sfm.app.Enums;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.business.MTH_ArizaTurSurrogate;
import net.evnofen.sfm.business.MTH_HizmetTurSurrogate;
import net.evnofen.sfm.business.MTH_ServisRaporuSurrogate;
import net.evnofen.sfm.business.MTH_YapilmamaSebepSurrogate;
import net.evnofen.sfm.business.SpinnerItem;
import net.evnofen.sfm.uihelper.BaseDate;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class ServisRaporActivity extends SenkronBaseActivity {
    public String getCallingPackage() {
        return super.getCallingPackage();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_servis_rapor);
            setActionBar(getString(R.string.service_report));
            setDetailActivityToolBarIcons();
            isBarcodeIcon = true;
            isBarcodeMenuItem = true;
            // The report ID and local ID are stored in the inherited MasterObjectID and
            // BaseObjectID fields. With BaseObjectTablo these form the key that checkForm and
            // FormCancel use to look up attached files.
            if (getServisRaporu() != null && getServisRaporu().getLocalID() > 0) {
                MasterObjectID = this.getServisRaporu().getServisRaporID();
                BaseObjectID = getServisRaporu().getLocalID();
            }
            BaseObjectTablo = Enums.DosyaTablosuOrtakKodlar.MTH.toString();
            Functions.hideKeyboard(this);
            // NFC reading and location updates start here. Tag reads arrive in nfcOkundu, and the
            // position lands in Project.CurrentLatitude/CurrentLongitude, which getForm stores on
            // the report.
            setStartNFC();
            setOnLocationListener();
        } catch (Exception ex) {
            Functions.HataEkle(ex,this.getClass().getName()+"_onCreate","Ekranı hazırlarken oluşan hatadır.",this);
        }
    }
    @Override
    protected void setForm() {
        try {
            // Nothing is shown when no report could be loaded or its local ID is 0, so the screen
            // keeps its layout defaults.
            if(getServisRaporu() != null && getServisRaporu().getLocalID() > 0) {

                EditText textTaskNumber = findViewById(R.id.activity_servis_rapor_task_number_text);
                EditText textPlannedTime = findViewById(R.id.activity_servis_rapor_planned_time_text);
                EditText textObjectCode = findViewById(R.id.activity_servis_rapor_object_code_text);
                EditText textObjectName = findViewById(R.id.activity_servis_rapor_object_name_text);
                EditText textAddress = findViewById(R.id.activity_servis_rapor_address_text);
                EditText textArea = findViewById(R.id.activity_servis_rapor_area_text);
                EditText textStateCounty = findViewById(R.id.activity_servis_rapor_state_county_text);
                EditText textCompany = findViewById(R.id.activity_servis_rapor_company_text);
                EditText textLabelReadTime = findViewById(R.id.activity_servis_rapor_label_read_time_text);

                textTaskNumber.setText(String.valueOf(getServisRaporu().getPlanID()));
                textPlannedTime.setText(getServisRaporu().getBaslangicSaatiText());
                textObjectCode.setText(getServisRaporu().getOperasyonBirimKodu());
                textObjectName.setText(getServisRaporu().getOperasyonBirimAdi());
                textAddress.setText(getServisRaporu().getAdres());
                textArea.setText(getServisRaporu().getBolge());
                textStateCounty.setText(getServisRaporu().getIlAdi() + " / " + getServisRaporu().getIlceAdi());
                textCompany.setText(getServisRaporu().getBankaAdi());
                // The label read time counts as not read when the text is empty or contains "1900"
                // or "1901". Otherwise it is parsed and shown only if the year is after 2000. For
                // example, a year of 2023 is shown as day-month-year hour:minute on a transparent
                // background, while 1999 gets the red background and the "not read" text.
                if(Functions.HandleString(getServisRaporu().getEtiketOkutmaSaatiText()).equalsIgnoreCase("") || getServisRaporu().getEtiketOkutmaSaatiText().contains("1900") || getServisRaporu().getEtiketOkutmaSaatiText().contains("1901")){
                    textLabelReadTime.setBackgroundColor(getResources().getColor(R.color.material_red_300));
                    textLabelReadTime.setText(getString(R.string.label_not_read));
                }
                else
                {
                    BaseDate dt = new BaseDate(getServisRaporu().getEtiketOkutmaSaatiText());

                    if(dt.getYil() > 2000){
                        textLabelReadTime.setText(dt.getGunAyYilSaatDakika());
                        textLabelReadTime.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }else{
                        textLabelReadTime.setBackgroundColor(getResources().getColor(R.color.material_red_300));
                        textLabelReadTime.setText(getString(R.string.label_not_read));
                    }
                }

                setHizmetTurleriSpinner();

                ImageButton iconDefective = findViewById(R.id.activity_servis_rapor_defective_icon);
                Spinner spinDefective = findViewById(R.id.activity_servis_rapor_defective_spinner);

                // The defect type spinner is visible only while the report is flagged defective.
                // btn_ServisRaporAcil_Click keeps the same checkbox icon and visibility pairing.
                if(getServisRaporu().isArizali())
                {
                    setImageButton(iconDefective,R.drawable.checkbox_selected);
                    spinDefective.setVisibility(View.VISIBLE);
                }
                else
                {
                    setImageButton(iconDefective,R.drawable.checkbox_up);
                    spinDefective.setVisibility(View.GONE);
                }

                setArizaTurleriSpinner();


                TextView textStatus = findViewById(R.id.activity_servis_rapor_status_text);
                View iconYes = findViewById(R.id.activity_servis_rapor_yes_icon);
                View iconNo = findViewById(R.id.activity_servis_rapor_no_icon);
                View layoutFailure = findViewById(R.id.activity_servis_rapor_failure_layout);
                Spinner spinFailureSelection = findViewById(R.id.activity_servis_rapor_failure_spinner);
                EditText textDescription= findViewById(R.id.activity_servis_rapor_description_text);

                textStatus.setText(getServisRaporu().getDurumText());
                textDescription.setText(getServisRaporu().getYapilmamaSebebiAciklama());

                // DurumID has three cases. Below 0 highlights the No icon in red and shows the
                // failure reason layout. Above 0 highlights Yes in green. Exactly 0 leaves both
                // icons as the layout defines them and hides the failure layout, which checkForm
                // treats as "no status chosen".
                if(getServisRaporu().getDurumID() < 0)
                {
                    iconYes.setBackgroundColor(getResources().getColor(R.color.transparent));
                    iconNo.setBackgroundColor(getResources().getColor(R.color.material_red_900));
                    layoutFailure.setVisibility(View.VISIBLE);
                }
                else
                {
                    if(getServisRaporu().getDurumID()> 0)
                    {
                        iconYes.setBackgroundColor(getResources().getColor(R.color.material_green_400));
                        iconNo.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }

                    layoutFailure.setVisibility(View.GONE);
                }

                // The failure reason spinner is filled even when its layout is hidden, so
                // switching to No later shows a ready list with the stored reason selected.
                setYapilmamaSebepleriSpinner();
                setFileCount();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex,this.getClass().getName()+"_setForm","Ekranı hazırlarken oluşan hatadır.",this);
        }
    }

    /**
     * Fills the service type spinner from the locally stored list. The list is sorted by the
     * surrogates' own natural ordering, and each entry becomes a SpinnerItem of ID and text under
     * a title prompt. The stored HizmetTurID is preselected only when it is above 0, so a new
     * report keeps the prompt.
     */
    private void setHizmetTurleriSpinner(){
        try {
            if(getServisRaporu() != null && getServisRaporu().getLocalID() > 0) {
                String titleSpin = getString(R.string.select_service_type);
                Spinner spinnerSelection = findViewById(R.id.activity_servis_rapor_service_type_spinner);
                List<SpinnerItem> spinItemList = new ArrayList<SpinnerItem>();
                MTH_HizmetTurSurrogate turObj = new MTH_HizmetTurSurrogate();
                List<MTH_HizmetTurSurrogate> list = turObj.getList(this);
                Collections.sort(list);
                for (MTH_HizmetTurSurrogate newObj : list) spinItemList.add(new SpinnerItem(newObj.getHizmetTurID(), newObj.getHizmetTuru()));
                Functions.spinFill(this, spinnerSelection, spinItemList, titleSpin);
                if(getServisRaporu().getHizmetTurID() > 0) {
                    Functions.SpinSel(spinnerSelection, getServisRaporu().getHizmetTurID());
                }
            }
        } catch (Exception ex){
            Functions.HataEkle(ex,this.getClass().getName()+"_setHizmetTurleriSpinner","",this);
        }
    }

    /**
     * Same pattern as setHizmetTurleriSpinner, for defect types. It preselects ArizaTurID when
     * above 0, and it is filled whether or not the defect spinner is visible.
     */
    private void setArizaTurleriSpinner(){
        try {
            if(getServisRaporu() != null && getServisRaporu().getLocalID() > 0) {
                String defectiveSelectionTitle = getString(R.string.select_failure_type);
                Spinner spinnerSelection = findViewById(R.id.activity_servis_rapor_defective_spinner);
                List<SpinnerItem> spinItemList = new ArrayList<SpinnerItem>();
                MTH_ArizaTurSurrogate objArizaTur = new MTH_ArizaTurSurrogate();
                List<MTH_ArizaTurSurrogate> list = objArizaTur.getList(this);
                Collections.sort(list);
                for (MTH_ArizaTurSurrogate newObj : list) spinItemList.add(new SpinnerItem(newObj.getArizaTurID(), newObj.getArizaTuru()));
                Functions.spinFill(this, spinnerSelection, spinItemList, defectiveSelectionTitle);
                if(getServisRaporu().getArizaTurID() > 0) {
                    Functions.SpinSel(spinnerSelection, getServisRaporu().getArizaTurID());
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_setArizaTurleriSpinner", "", this);
        }
    }

    /**
     * Same pattern for the reasons a job was not done. The stored YapilmamaSebepID is preselected
     * when above 0.
     */
    private void setYapilmamaSebepleriSpinner(){
        try {
            if(getServisRaporu() != null && getServisRaporu().getLocalID() > 0) {
                String titleFailure = getString(R.string.why_choose_failure);
                Spinner spinnerSelection = findViewById(R.id.activity_servis_rapor_failure_spinner);
                List<SpinnerItem> spinItemList = new ArrayList<SpinnerItem>();
                MTH_YapilmamaSebepSurrogate obj = new MTH_YapilmamaSebepSurrogate();
                List<MTH_YapilmamaSebepSurrogate> list = obj.getList(this);
                Collections.sort(list);
                for (MTH_YapilmamaSebepSurrogate newObj : list) spinItemList.add(new SpinnerItem(newObj.getYapilmamaSebepID(), newObj.getYapilmamaSebebi()));
                Functions.spinFill(this,spinnerSelection,spinItemList,titleFailure);

                if(getServisRaporu().getYapilmamaSebepID() > 0) {
                    Functions.SpinSel(spinnerSelection, getServisRaporu().getYapilmamaSebepID());
                }
            }
        } catch (Exception ex){Functions.HataEkle(ex,this.getClass().getName()+"_setYapilmamaSebepleriSpinner","",this);}
    }

    /**
     * Cached report. It is reloaded whenever its local ID no longer matches
     * Project.CurrentObjectID, so a change of the global current ID is picked up on the next
     * access.
     */
    MTH_ServisRaporuSurrogate mServisRaporu;
    private MTH_ServisRaporuSurrogate getServisRaporu() {
        try {
            // A reload happens when nothing is cached, the cached local ID is 0, or it differs
            // from the current global ID.
            if (mServisRaporu == null || mServisRaporu.getLocalID() == 0 || mServisRaporu.getLocalID() != Project.CurrentObjectID) {
                // With no current ID the screen navigates back, and the method still returns the
                // old cached value, possibly null. Most callers other than setForm and the spinner
                // fillers use the result without a null check.
                if (Project.CurrentObjectID == 0) {
                    oncekiActiviteyeGit();
                }
                else {
                    MTH_ServisRaporuSurrogate objServisRaporuSurrogate = new MTH_ServisRaporuSurrogate();
                    mServisRaporu = objServisRaporuSurrogate.create(Project.CurrentObjectID, this);
                    MasterObjectID = mServisRaporu.getServisRaporID();
                    BaseObjectID = mServisRaporu.getLocalID();
                    // When no global current object exists and the report belongs to a plan, a
                    // second create call for the same ID is stored in Project.CurrentObject.
                    // FormCancel later saves that object back instead of the edited cached one.
                    if(Project.CurrentObject == null && mServisRaporu.getPlanID() > 0){
                        Project.CurrentObject = objServisRaporuSurrogate.create(Project.CurrentObjectID, this);
                    }
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServisRaporu", "", this);
        }
        return mServisRaporu;
    }

    @Override
    protected boolean getForm() {
        try {
            getServisRaporu().setKaydedenPersonelID(Project.CurrentUser.getPersonelId());
            // The record and service times are set together to the current date-time with seconds,
            // only when the record time is empty or contains "1901". Once a real time is stored,
            // later saves keep it.
            if(getServisRaporu().getKayitSaatiText().length() == 0 || getServisRaporu().getKayitSaatiText().contains("1901")) {
                BaseDate dTime = new BaseDate();
                getServisRaporu().setKayitSaatiText(dTime.getGunAyYilSaatDakikaSaniye());
                getServisRaporu().setServisSaatiText(dTime.getGunAyYilSaatDakikaSaniye());
            }

            Spinner spinnerHizmetTuru = findViewById(R.id.activity_servis_rapor_service_type_spinner);
            SpinnerItem SelectedHizmetTuru = (SpinnerItem)spinnerHizmetTuru.getSelectedItem();
            // A null selection or an ID of 0 or less leaves the stored service type unchanged.
            if(SelectedHizmetTuru != null && SelectedHizmetTuru.ID > 0) {
                getServisRaporu().setHizmetTurID(SelectedHizmetTuru.ID);
                getServisRaporu().setHizmetTuru(SelectedHizmetTuru.Value);

                // The chosen service type's record is loaded to copy two settings onto the report:
                // whether a label entry is required and the minimum number of photos. checkForm
                // checks that minimum.
                MTH_HizmetTurSurrogate objHizmetTuru = new MTH_HizmetTurSurrogate();
                objHizmetTuru = objHizmetTuru.createForID(getServisRaporu().getHizmetTurID(), this);
                getServisRaporu().setEtiketGirisiZorunlu(objHizmetTuru.isEtiketGirisiZorunlu());
                getServisRaporu().setMinEklenecekResimSayisi(objHizmetTuru.getMinEklenecekResimSayisi());
            }

            // The defect type is read only while the report is flagged defective. Clearing the
            // flag does not reset a previously stored ArizaTurID.
            if(getServisRaporu().isArizali()) {
                Spinner spinnerAriza = findViewById(R.id.activity_servis_rapor_defective_spinner);
                SpinnerItem SelectedItem = (SpinnerItem) spinnerAriza.getSelectedItem();
                if(SelectedItem != null && SelectedItem.ID > 0) {
                    getServisRaporu().setArizaTurID((SelectedItem.ID));
                    getServisRaporu().setArizaTuru((SelectedItem.Value));
                }
            }

            // The failure reason is read whatever the status, but checkForm only requires it when
            // DurumID is below 0.
            Spinner spinnerFailure = findViewById(R.id.activity_servis_rapor_failure_spinner);
            SpinnerItem SelectedFailure = (SpinnerItem)spinnerFailure.getSelectedItem();
            if(SelectedFailure != null && SelectedFailure.ID > 0) {
                getServisRaporu().setYapilmamaSebepID(SelectedFailure.ID);
                getServisRaporu().setYapilmamaSebebi(SelectedFailure.Value);
            }

            EditText textDescription= findViewById(R.id.activity_servis_rapor_description_text);
            getServisRaporu().setYapilmamaSebebiAciklama(textDescription.getText().toString());

            getServisRaporu().setKoordinatEnlem(Project.CurrentLatitude);
            getServisRaporu().setKoordinatBoylam(Project.CurrentLongitude);

            getServisRaporu().Save(this);

            return  true;
        } catch (Exception ex){
            Functions.HataEkle(ex,this.getClass().getName() + "_getForm","",this);
            return false;
        }
    }
    /**
     * Validates after saving through getForm, stopping at the first failed rule with a toast. The
     * rules are: defective needs a defect type; failed status (DurumID < 0) needs a reason ID and
     * a non-empty description; and status 0 is rejected. Last comes the photo rule. For example,
     * with a minimum of 2 and one attached file, an alert shows and the method returns false.
     */
    protected boolean checkForm() {
        boolean check = true;
        if(getForm())
        {
            if(getServisRaporu().isArizali() && getServisRaporu().getArizaTurID() == 0){
                showToast(getString(R.string.select_failure_type));
                check = false;
                return check;
            }
            if(getServisRaporu().getDurumID() < 0){
                if(getServisRaporu().getYapilmamaSebepID() == 0){
                    showToast(getString(R.string.why_choose_failure));
                    check = false;
                    return check;
                }
                if(getServisRaporu().getYapilmamaSebebiAciklama() == null || getServisRaporu().getYapilmamaSebebiAciklama().length() == 0){
                    showToast(getString(R.string.enter_description));
                    check = false;
                    return check;
                }
            }
            else if(getServisRaporu().getDurumID() == 0){
                showToast(getString(R.string.select_status));
                check = false;
                return check;
            }

            // Every file returned for this report's master ID, local ID and table counts toward
            // the photo minimum, whatever its type.
            int resimSayisi = 0;
            G_DosyaSurrogate objGDosya = new G_DosyaSurrogate();
            List<G_DosyaSurrogate> dosyalar = objGDosya.getList(MasterObjectID, this.BaseObjectID, this.BaseObjectTablo, this);
            resimSayisi = dosyalar.size();

            if(resimSayisi < getServisRaporu().getMinEklenecekResimSayisi()){
                showAlert(getString(R.string.add_photo),getString(R.string.photo_alert1) + Integer.toString(getServisRaporu().getMinEklenecekResimSayisi()) + getString(R.string.photo_alert2),getString(R.string.button_ok),getString(R.string.button_ok),false);
                return false;
            }else{
                return true;
            }
        }else{
            return  false;
        }
    }
    /**
     * On success the report is marked unsent and saved again before navigating back, so it is
     * queued for the next sync. setFileCount runs whether or not validation passed. An exception
     * shows a saving-failed toast and is logged.
     */
    protected void FormSave() {
        try {
            if(checkForm()) {
                getServisRaporu().setSended(false);
                getServisRaporu().Save(this);
                oncekiActiviteyeGit();
            }
            setFileCount();
        } catch (Exception ex){
            showToast(getString(R.string.saving_failed));
            Functions.HataEkle(ex,this.getClass().getName() + "_FormSave","",this);
        }
    }
    @Override
    protected boolean FormCancel() {
        try {
            List<G_DosyaSurrogate> dosyalar = new G_DosyaSurrogate().getList(this.MasterObjectID, this.BaseObjectID, this.BaseObjectTablo, this);
            for(G_DosyaSurrogate dosya:dosyalar) {
                if(dosya.isSended() == false){
                    dosya.Delete(this);
                }
            }
            // A report that is already sent and has no plan (PlanID 0) is deleted locally.
            // Otherwise, if Project.CurrentObject is set, it replaces the cached report and is
            // saved, writing that object's state back over this screen's edits.
            if(getServisRaporu() != null && getServisRaporu().getLocalID() > 0 && getServisRaporu().isSended() && getServisRaporu().getPlanID() == 0) {
                getServisRaporu().Delete(this);
            } else {
                if(Project.CurrentObject != null) {
                    mServisRaporu = (MTH_ServisRaporuSurrogate) Project.CurrentObject;
                    mServisRaporu.Save(this);
                }
            }
        } catch (Exception ex){
            Functions.HataEkle(ex, this.getClass().getName() + "_FormCancel", "", this);
            return  false;
        }
        return super.FormCancel();
    }

    @Override
    protected void onPause() {
        setOffLocationListener();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setOnLocationListener();
    }

    @Override
    public void nfcOkundu(String verilenDeger){
        super.nfcOkundu(verilenDeger);
        setEtiketOkutmaTarihi();
    }

    @Override
    public void BarkodOkundu(String barkodOkunan) {
        super.BarkodOkundu(barkodOkunan);
        setEtiketOkutmaTarihi();
    }

    // Stamps the label read time with the current time when no valid read time is stored yet
    private void setEtiketOkutmaTarihi(){
        EditText textLabelReadTime = findViewById(R.id.activity_servis_rapor_label_read_time_text);
        boolean isNullEtiketOkutmaSaatiText =
                Functions.HandleString(getServisRaporu().getEtiketOkutmaSaatiText()).equalsIgnoreCase("") ||
                        getServisRaporu().getEtiketOkutmaSaatiText().contains("1900") ||
                        getServisRaporu().getEtiketOkutmaSaatiText().contains("1901");
        // A stored year below 2000 is replaced just like an empty or "1900"/"1901" value. For
        // example, 1999 is overwritten with the current time. The new value is only in memory
        // until the next getForm save.
        if(isNullEtiketOkutmaSaatiText || new BaseDate(getServisRaporu().getEtiketOkutmaSaatiText()).getYil() < 2000) {
            BaseDate dTimeEtiketOkutma = new BaseDate();
            getServisRaporu().setEtiketOkutmaSaatiText(dTimeEtiketOkutma.getGunAyYilSaatDakika());
            textLabelReadTime.setText(dTimeEtiketOkutma.getGunAyYilSaatDakika());
            textLabelReadTime.setBackgroundColor(getResources().getColor(R.color.transparent));
        }else{
            // A valid read time is already stored; it stays and is shown.
            textLabelReadTime.setBackgroundColor(getResources().getColor(R.color.transparent));
            textLabelReadTime.setText(new BaseDate(getServisRaporu().getEtiketOkutmaSaatiText()).getGunAyYilSaatDakika());
        }
    }

    /**
     * Toggles the defective flag on the cached report and keeps the checkbox icon and the defect
     * spinner visibility in step with it. Nothing is saved until getForm runs.
     */
    public void btn_ServisRaporAcil_Click(View view) {
        ImageButton iconDefective = findViewById(R.id.activity_servis_rapor_defective_icon);
        Spinner spinDefective = findViewById(R.id.activity_servis_rapor_defective_spinner);

        if(getServisRaporu().isArizali()) {
            getServisRaporu().setArizali(false);
            setImageButton(iconDefective,R.drawable.checkbox_up);
            spinDefective.setVisibility(View.GONE);
        }else {
            getServisRaporu().setArizali(true);
            setImageButton(iconDefective,R.drawable.checkbox_selected);
            spinDefective.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sets the status to Başarılı from PlanDurumlari, with its localized text, and repeats
     * setForm's positive-status styling: green Yes, cleared No, hidden failure layout. A reason
     * chosen earlier stays on the report.
     */
    public void btn_ServisRaporYes_Click(View view) {
        try {
            getServisRaporu().setDurumID(MTH_ServisRaporuSurrogate.PlanDurumlari.Başarılı.getValue());
            getServisRaporu().setDurumText(MTH_ServisRaporuSurrogate.PlanDurumlari.Başarılı.toString(this));
            TextView txtStatus = findViewById(R.id.activity_servis_rapor_status_text);
            txtStatus.setText(getServisRaporu().getDurumText());
            View iconYes = findViewById(R.id.activity_servis_rapor_yes_icon);
            View iconNo = findViewById(R.id.activity_servis_rapor_no_icon);
            View layoutFailure = findViewById(R.id.activity_servis_rapor_failure_layout);
            iconYes.setBackgroundColor(getResources().getColor(R.color.material_green_400));
            iconNo.setBackgroundColor(getResources().getColor(R.color.transparent));
            layoutFailure.setVisibility(View.GONE);
        } catch (Exception ex) {
            Functions.HataEkle(ex, myName + "_btn_ServisRaporYes_Click", "", this);
        }
    }

    /**
     * Sets the status to Başarısız, with its localized text, and shows the failure layout so a
     * reason and description can be entered. The styling matches setForm's DurumID < 0 branch.
     */
    public void btn_ServisRaporNo_Click(View view){
        try {
            getServisRaporu().setDurumID(MTH_ServisRaporuSurrogate.PlanDurumlari.Başarısız.getValue());
            getServisRaporu().setDurumText(MTH_ServisRaporuSurrogate.PlanDurumlari.Başarısız.toString(this));
            TextView txtStatus = findViewById(R.id.activity_servis_rapor_status_text);
            txtStatus.setText(getServisRaporu().getDurumText());
            View iconYes = findViewById(R.id.activity_servis_rapor_yes_icon);
            View iconNo = findViewById(R.id.activity_servis_rapor_no_icon);
            View layoutFailure = findViewById(R.id.activity_servis_rapor_failure_layout);
            iconYes.setBackgroundColor(getResources().getColor(R.color.transparent));
            iconNo.setBackgroundColor(getResources().getColor(R.color.material_red_900));
            layoutFailure.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Functions.HataEkle(ex, myName + "_btn_ServisRaporNo_Click", "", this);
        }
    }
}
