/*
 * A ListView adapter that shows the image file records as thumbnail rows, each with a delete
 * button. getView inflates a new row, decodes the record's Base64 content into a bitmap, and tags
 * the views. The row layout carries the record's local id, and the image and delete button each
 * carry the layout. A click handler given either view can therefore reach the id in two getTag
 * steps.
 */
package net.evnofen.sfm.mobilhizmet.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;

import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.mobilhizmet.R;
import net.evnofen.sfm.uihelper.Functions;

//Resim dosyalarını listeler
public class ResimListAdapter extends BaseAdapter {

    // Declare Variables
    Context context;
    LayoutInflater inflater;
    List<G_DosyaSurrogate> Dosyalar;


    public ResimListAdapter(Context context, List<G_DosyaSurrogate> DosyaList) {
        this.context = context;
        this.Dosyalar = DosyaList;
    }

    @Override
    public int getCount() {
        return Dosyalar.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declare Variables
        ImageView Resim;
        ImageButton btnResimSil;

        // convertView is not used, so every call inflates a fresh row.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.activity_resimler_list_item_row, parent,
                false);

        G_DosyaSurrogate item = Dosyalar.get(position);

        Resim = itemView.findViewById(R.id.list_item_row_resim_imaage);
        btnResimSil = itemView.findViewById(R.id.list_item_row_resim_sil_icon);
        View layout1 = itemView.findViewById(R.id.list_item_row_resim_layout);

        // With empty Base64 content, the image view keeps whatever the inflated layout shows.
        if(item != null)
            if(item.getDosyaBase64() != null && item.getDosyaBase64().length() > 0) {
                // The Base64 text is decoded to bytes and passed to Functions.ImageToBitmap with
                // 200 and 200 as the size arguments.
                Bitmap thumbnail = Functions.ImageToBitmap(Base64.decode(item.getDosyaBase64(), Base64.DEFAULT), 200, 200);
                Resim.setImageBitmap(thumbnail);
            }

        layout1.setTag(item.getLocalID());
        btnResimSil.setTag(layout1);
        Resim.setTag(layout1);

        return itemView;
    }
}
