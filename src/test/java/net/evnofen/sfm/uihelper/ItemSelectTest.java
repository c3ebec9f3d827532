/*
 * Robolectric tests that the two dialog fragments of SenkronBaseActivity survive an activity
 * recreation: each test shows a dialog on the settings screen, recreates the screen, finds the
 * dialog again by its fragment tag and checks that its header, texts and buttons were rebuilt and
 * still act on the new screen.
 */
package net.evnofen.sfm.uihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import iss.mobilhizmet.senkron.net.R;
import net.evnofen.sfm.Host;
import net.evnofen.sfm.HostTest;
import net.evnofen.sfm.business.SpinnerItem;
import net.evnofen.sfm.mobilhizmet.AyarlarActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ItemSelectTest extends HostTest {

    @Test
    public void tappedItemIsReportedAndTheDialogCloses() throws Exception {
        SenkronBaseActivity shown = (SenkronBaseActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), AyarlarActivity.class));
        shown.showItemSelectList("Hizmet türü", Arrays.asList(new SpinnerItem(1, "Bakım"), new SpinnerItem(2, "Onarım")));
        // Makes sure the fragment exists before the recreation, so the later lookup tests
        // restoring it, not showing it.
        Host.dialog(shown, "ItemSelectDialog");
        // A rotation makes the screen and its dialog again.
        SenkronBaseActivity screen = (SenkronBaseActivity) Host.recreate(shown);
        DialogFragment dialog = Host.dialog(screen, "ItemSelectDialog");
        assertEquals("Hizmet türü", Host.text(dialog.getView(), R.id.fragment_item_select_dialog_header_caption));
        ListView list = dialog.getView().findViewById(R.id.fragment_item_select_dialog_list);
        // Builds the second row straight from the adapter, position 1, so the item order given
        // above decides which text appears.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Onarım", ((TextView) row).getText().toString());
        row.performClick();
        // The dialog goes away only after the click is handled, so the test polls for the tag to
        // disappear before checking the row.
        Host.waitFor("the closed dialog", () -> screen.getFragmentManager().findFragmentByTag("ItemSelectDialog") == null);
        // The tapped row is painted green as it is chosen.
        assertEquals(Color.GREEN, ((ColorDrawable) row.getBackground()).getColor());
        assertNull(screen.getFragmentManager().findFragmentByTag("ItemSelectDialog"));
    }

    @Test
    public void alertKeepsItsTextsAndButtonsAfterARotation() throws Exception {
        SenkronBaseActivity shown = (SenkronBaseActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), AyarlarActivity.class));
        shown.showAlertWithBttTag("Uygulama Güncellemesi", "Yeni sürüm var", "Hayır", "Evet", "GetGuncelVersiyon", true);
        Host.dialog(shown, "CustomDialog");
        SenkronBaseActivity screen = (SenkronBaseActivity) Host.recreate(shown);
        DialogFragment dialog = Host.dialog(screen, "CustomDialog");
        assertEquals("Uygulama Güncellemesi", Host.text(dialog.getView(), R.id.fragment_dialog_header_caption));
        assertEquals("Yeni sürüm var", Host.text(dialog.getView(), R.id.fragment_dialog_text));
        Host.click(dialog.getView(), "Evet");
        // Evet, the second button given, opens the store page for the app's package, the action
        // for the GetGuncelVersiyon tag.
        assertEquals("https://play.google.com/store/apps/details?id=iss.mobilhizmet.senkron.net",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
