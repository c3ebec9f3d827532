/*
 * Barcode test screen: its button starts the base class's BarkodOku, and each scanned value comes
 * back through BarkodOkundu and is written into the text view.
 */
package net.evnofen.sfm.mobilhizmet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class BarkodTestActivity extends SenkronBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_barkod_test);
            setActionBar(this.getString(R.string.test_barcode));
            setDefaultActivityToolBarIcons();
            isSaveIcon = false;
            isSaveMenuItem = false;

        } catch (Exception err) {
            Functions.HataEkle(err, this.getClass().getName() + "_onCreate", "Ekran hazırlarken oluşan hatadır.", this);
        }
    }

    /**
     * Does not call super, so the shown text is simply replaced by each new scan.
     */
    @Override
    public void BarkodOkundu(String barkod) {
        ((TextView) findViewById(R.id.activity_barkod_test_text)).setText(barkod);
    }

    public void btn_BorkodOkuma_BarkodOku_Click(View view) {
        super.BarkodOku();
    }
}
