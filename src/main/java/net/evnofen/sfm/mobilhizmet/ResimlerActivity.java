/*
 * Lists the image files attached to a record, fetches missing file contents from the server, and
 * lets the user view or delete each file. onCreate reads the master ID, base object ID and table
 * name from the intent extras. setForm loads ListDosyalar, then either posts the files that lack
 * Base64 content to the server or binds the list adapter. Both row buttons carry the file ID
 * through a nested view tag. Delete stores that ID in SilinecekDosyaID and asks for confirmation,
 * and a confirming buttonClick calls ResimSil, which deletes the file and reruns setForm.
 */
package net.evnofen.sfm.mobilhizmet;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.business.G_DosyalarSurrogate;
import net.evnofen.sfm.datalayer.APIClient;
import net.evnofen.sfm.mobilhizmet.adapters.ResimListAdapter;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class ResimlerActivity extends SenkronBaseActivity {

    /*Custom*/
    public static final String EXTRA_KEY_MASTEROBJECTID = "extra.android.senkron.SSM.net.application.ResimlerActivity.MasterObjectID";
    public static final String EXTRA_KEY_BASEOBJECTID = "extra.android.senkron.SSM.net.application.ResimlerActivity.BaseObjectID";
    public static final String EXTRA_KEY_BASEOBJECTTABLO = "extra.android.senkron.SSM.net.application.ResimlerActivity.BaseObjectTablo";
    /**
     * ID of the file chosen for deletion. The delete click sets it before the confirm dialog
     * opens, and ResimSil reads it. It stays 0 until a delete is chosen.
     */
    private int SilinecekDosyaID = 0;

    /*Calling Events*/
    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_resimler);

            setActionBar(getString(R.string.app_name));
            setDefaultActivityToolBarIcons();

            // This screen has no save action, so the save icon and the save menu item are both
            // turned off.
            isSaveIcon = false;
            isSaveMenuItem = false;

            Bundle extras = getIntent().getExtras();
            // Without extras the three IDs keep the values the base class already holds. getInt
            // returns 0 for a missing key.
            if (extras != null) {
                MasterObjectID = extras.getInt(EXTRA_KEY_MASTEROBJECTID);
                BaseObjectID = extras.getInt(EXTRA_KEY_BASEOBJECTID);
                BaseObjectTablo = extras.getString(EXTRA_KEY_BASEOBJECTTABLO);
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_onCreate", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    /*Notify Events*/

    @SuppressWarnings("ConstantConditions")
    @Override
    public void setForm() {
        try {
            super.setForm();
            setFileList();

            // An empty list is shown too, so a deleted last file leaves the ListView.
            if (ListDosyalar.size() > 0) {
                // isFirstOpen ends true if at least one file has null or empty Base64 content. For
                // example, three files where only one is empty gives true.
                isFirstOpen = false;
                for (G_DosyaSurrogate Dosya : ListDosyalar) {
                    if (Dosya.getDosyaBase64() == null || Dosya.getDosyaBase64().length() == 0) {
                        isFirstOpen = true;
                    }
                }

                // When offline, the list is still bound, with whatever content is stored locally.
                if (isFirstOpen && checkInternet()) {
                    getServerList();
                } else {
                    setList();
                }
            } else {
                setList();
            }

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_setForm", "Ekranı hazırlarken oluşan hatadır.", this);
        }
    }

    private void setList() {
        try {
            // A new adapter is built on every call, so the ListView shows the current ListDosyalar
            // after a delete or a cancelled dialog.
            ResimListAdapter adapter=new ResimListAdapter(ResimlerActivity.this,ListDosyalar);
            ListView LV= findViewById(R.id.activity_resimler_list);
            LV.setAdapter(adapter);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_setList", "Ekran hazırlanırken oluşan hatadır.", this);
        }
    }


    /*Data Functions*/

    public void getServerList() {
        try {
            G_DosyalarSurrogate G_Dosyalar = new G_DosyalarSurrogate();
            G_Dosyalar.setSended(true);

            // Only files without content are sent, using the same test as setForm, so files
            // already stored locally are not requested again.
            for (G_DosyaSurrogate Dosya : ListDosyalar) {
                if (Dosya.getDosyaBase64() == null || Dosya.getDosyaBase64().length() == 0){
                    G_Dosyalar.addDosyalar(Dosya);
                }
            }
            G_Dosyalar.addNewHataMesajlari(this);

            String DosyaListGeneralJson = G_Dosyalar.toJson();

            Map<String, String> params = new HashMap<>();
            params.put("dosyalar", DosyaListGeneralJson);

            // The progress dialog is shown after the request call. If building or sending the
            // request throws, the catch dismisses it.
            APIClient.getInstance().Post_GetDosyalar(this, params);
            showProgress(getString(R.string.loading));
        } catch (Exception e) {
            dismissProgress();
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Verileri alırken oluşan hatadır.", this);
        }
    }

    /*Dialog Event*/
    @Override
    public void buttonClick(int buttonType) {
        // Type 1 shows a cancelled toast and rebinds the list. Type 2 deletes the file whose ID is
        // in SilinecekDosyaID. Any other value is ignored.
        if (buttonType == 1) {
            showToast(getString(R.string.cancelled));
            setList();
        } else if (buttonType == 2) {
            ResimSil();
        }
    }

    public void ResimSil() {
        try {
            // The file is loaded again by ID instead of being taken from the list, then deleted.
            // setForm then reloads and rebinds the list.
            G_DosyaSurrogate Dosya = new G_DosyaSurrogate().create(SilinecekDosyaID, this);
            Dosya.Delete(this);
            ListDosyalar.remove(Dosya);
            setForm();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_ResimSil", "Dosya silerken oluşan hatadır.", this);
        }
    }

    /*Activity Events*/
    public void btn_ResimGosterici_View_Click(View view) {
        try {
            // The clicked view's tag holds the row view, and that view's tag holds the file ID as
            // text. For example, tag "42" loads file 42. A non-numeric tag throws, and the catch
            // reports it.
            View tagView = (View) view.getTag();
            G_DosyaSurrogate Dosya =new G_DosyaSurrogate().create(Integer.parseInt(tagView.getTag().toString()), this);

            if (Dosya != null) {
                if (Dosya.getDosyaBase64() == null || Dosya.getDosyaBase64().length() <= 0) {
                    // With no content and no internet, nothing is shown. With content already
                    // present, the picture viewer opens directly.
                    if (checkInternet()) {
                        G_DosyalarSurrogate Dosyalar = new G_DosyalarSurrogate();
                        Dosyalar.setSended(true);
                        Dosyalar.addDosyalar(Dosya);
                        Dosyalar.addNewHataMesajlari(this);

                        String DosyaListGeneralJson = Dosyalar.toJson();

                        Map<String, String> params = new HashMap<>();
                        params.put("dosyalar", DosyaListGeneralJson);

                        APIClient.getInstance().Post_GetDosyalar(this, params);
                        showProgress(getString(R.string.file_name) + " : "+Dosya.toString());
                    }
                } else {
                    showPictureView(Dosya.toString(),Dosya.getDosyaBase64());
                }
            }

        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_btn_ResimGosterici_View_Click", "Dosya içeriğini alırken oluşan hatadır.", this);
        }
    }

    public void btn_ResimGosterici_Delete_Click(View view) {
        try {
            View tagView = (View) view.getTag();
            // The row is highlighted so the user can see which file the confirm dialog refers to.
            tagView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            SilinecekDosyaID  = Integer.parseInt(tagView.getTag().toString());
            showAlert(getString(R.string.delete_photo),getString(R.string.delete_photo_warning),getString(R.string.no),getString(R.string.yes),true);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_btn_ResimGosterici_Delete_Click", "Dosya silerken oluşan hatadır.", this);
        }
    }
}
