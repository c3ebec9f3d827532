/*
 * Shows a caption and a list of items in a dialog window with no title bar that the back button
 * cannot close. The caption and items come from the two-argument constructor. They are written to
 * the Bundle in onSaveInstanceState and read back at the start of onCreateView when the system
 * rebuilds the fragment. onCreateView then inflates the layout, makes the header cancel icon
 * dismiss the dialog, and hands the items to ItemSelectDialogFragmentListAdapter. The adapter uses
 * the hosting activity as its Context, so that activity must implement SenkronDialogInterface.
 */
package net.evnofen.sfm.mobilhizmet.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.mobilhizmet.R;
import net.evnofen.sfm.mobilhizmet.adapters.ItemSelectDialogFragmentListAdapter;
import net.evnofen.sfm.uihelper.SenkronDialogInterface;

/*
 * bu fragment bir diyalog pop-up'ı içinde verilen listeyi gösteriyor,
 * liste içerisinden bir öğe seçilebiliyor.
 */

public class ItemSelectDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView by casting the host activity; a host that does not implement
     * SenkronDialogInterface fails there with ClassCastException.
     */
    SenkronDialogInterface senkronDialogInterface;

    TextView CaptionText;
    ImageButton CancelButton;

    /**
     * Saved as a copied ArrayList so the Bundle holds a Serializable; each item must itself be
     * serializable for the saved state to be written.
     */
    List<Object> ItemList;
    String CaptionString;

    protected ListView list;

    ItemSelectDialogFragmentListAdapter adapter;

    public ItemSelectDialogFragment() {
    }

    public ItemSelectDialogFragment(String Caption, List<Object> mItemList) {
        CaptionString = Caption;
        ItemList = mItemList;
    }

    /**
     * The system makes the dialog again through the empty constructor after a rotation or a
     * restart; the caption and items kept here are read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CaptionString", CaptionString);
        outState.putSerializable("ItemList", new ArrayList<Object>(ItemList));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            CaptionString = savedInstanceState.getString("CaptionString");
            // Restored before the adapter is built below, so a rebuilt dialog shows the same items
            // that were saved.
            ItemList = (List<Object>) savedInstanceState.getSerializable("ItemList");
        }

        // View ınflater kullanıyoruz!!
        View view = inflater.inflate(R.layout.fragment_item_select_dialog, container);

        //başlık kaldır
        Window window = getDialog().getWindow();
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs here in onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Kullanıcı dialoğu androidin geri butonuna basarak kapatamaz
        setCancelable(false);

        // dialoğu açan activity
        senkronDialogInterface = (SenkronDialogInterface) getActivity();

        CancelButton = view.findViewById(R.id.fragment_item_select_dialog_header_cancel_icon);
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        CaptionText = view.findViewById(R.id.fragment_item_select_dialog_header_caption);
        CaptionText.setText(CaptionString);

        list = view.findViewById(R.id.fragment_item_select_dialog_list);
        // This cast works only because the interface object is the activity itself.
        adapter = new ItemSelectDialogFragmentListAdapter((Context) senkronDialogInterface, ItemList);
        list.setAdapter(adapter);

        return view;
    }


}
