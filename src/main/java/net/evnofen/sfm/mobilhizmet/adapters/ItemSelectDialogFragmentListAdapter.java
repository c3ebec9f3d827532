/*
 * Shows a plain list of objects, one text row each, for a selection dialog. Tapping a row hands
 * the tapped object and its row view to the hosting SenkronBaseActivity through onItemSelectClick.
 */
package net.evnofen.sfm.mobilhizmet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import net.evnofen.sfm.uihelper.SenkronBaseActivity;

/**
 * Lists the items of ItemSelectDialogFragment by their text; a tap reports the item and its row
 * to the activity.
 */
public class ItemSelectDialogFragmentListAdapter extends ArrayAdapter<Object> {

    public ItemSelectDialogFragmentListAdapter(Context context, List<Object> ItemList) {
        super(context, android.R.layout.simple_list_item_1, ItemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter reuses convertView when it is given and puts the item's toString() into the
        // one TextView of simple_list_item_1.
        final View rowView = super.getView(position, convertView, parent);
        final Object item = getItem(position);
        // A new listener is set on every bind, so a recycled row reports the item it shows now and
        // not the item it showed before.
        rowView.setOnClickListener(new View.OnClickListener() {
            // The adapter must be built with a SenkronBaseActivity as its context, or the first
            // tap fails with a ClassCastException.
            @Override
            public void onClick(View v) {
                ((SenkronBaseActivity) getContext()).onItemSelectClick(item, rowView);
            }
        });
        return rowView;
    }
}
