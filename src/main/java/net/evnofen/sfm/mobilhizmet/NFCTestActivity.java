/*
 * NFC test screen: onCreate calls setStartNFC, and each value passed to nfcOkundu goes through the
 * base handler first, then appears as a toast and in the text view.
 */
package net.evnofen.sfm.mobilhizmet;

import android.os.Bundle;
import android.widget.TextView;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class NFCTestActivity extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_nfc_test);
            setActionBar(this.getString(R.string.test_NFC));
            setDefaultActivityToolBarIcons();
            isSaveIcon = false;
            isSaveMenuItem = false;

            setStartNFC();

        } catch (Exception err) {
            Functions.HataEkle(err, this.getClass().getName() + "_onCreate", "Ekran hazırlarken oluşan hatadır.", this);
        }
    }

    @Override
    public void nfcOkundu(String nfcData) {
        super.nfcOkundu(nfcData);
        showToast(nfcData);
        ((TextView) findViewById(R.id.activity_nfc_test_text)).setText(nfcData);
    }
}
