/*
 * A RecyclerView adapter for the picture list inside a dialog fragment. Each row shows a thumbnail
 * decoded from the file record's Base64 content. Tapping the image opens a full view through the
 * activity's showPictureView, and tapping the delete icon calls the record's Delete with that
 * activity. The context passed in must be a SenkronBaseActivity, because both click handlers cast
 * it at click time.
 */
package net.evnofen.sfm.mobilhizmet.adapters;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.mobilhizmet.R;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class ViewPictureListDialogFragmentListAdapter extends RecyclerView.Adapter<ViewPictureListDialogFragmentListAdapter.CurrentViewHolder> {
    private List<G_DosyaSurrogate> mainItems;
    private Context mCurrentContext;
    DialogFragment mCurrentFragment;

    public ViewPictureListDialogFragmentListAdapter(List<G_DosyaSurrogate> mainItems, DialogFragment CurrentFragment, Context CurrentContext) {
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
        mCurrentFragment = CurrentFragment;
    }

    @Override
    public CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View CurrentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_view_picture_list_dialog_list_item_row, parent, false);

        CurrentViewHolder holder = new CurrentViewHolder(CurrentView);

        return holder;
    }

    @Override
    public void onBindViewHolder(CurrentViewHolder holder, final int position) {

        // final so that the two anonymous click listeners can capture it.
        final G_DosyaSurrogate item = mainItems.get(position);

        if(item != null && item.getDosyaBase64() != null && item.getDosyaBase64().length() > 0) {
                Bitmap bmp = Functions.ImageToBitmap(Base64.decode(item.getDosyaBase64(), Base64.DEFAULT), 200, 200);
                holder.imgPicture.setImageBitmap(bmp);

                holder.imgPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SenkronBaseActivity) mCurrentContext).showPictureView(item.toString(), item.getDosyaBase64());
                    }
                });

                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only item.Delete runs here; mainItems and the adapter's row are left as
                        // they are.
                        item.Delete((SenkronBaseActivity) mCurrentContext);

                    }
                });


        } else {
            // A reused row drops the picture and clicks of the item it showed before.
            holder.imgPicture.setImageBitmap(null);
            holder.imgPicture.setOnClickListener(null);
            holder.imgDelete.setOnClickListener(null);
        }

        // The holder link is set only for a non-null item, while the four views below are tagged
        // even with null, which clears an older item from a reused row.
        if(item != null)
            item.setTag(holder);
        holder.mainlayout.setTag(item);
        holder.layout1.setTag(item);
        holder.imgPicture.setTag(item);
        holder.imgDelete.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mainItems.size();
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {

        public View mainlayout;
        public View layout1;
        public ImageView imgPicture;
        public ImageView imgDelete;

        public CurrentViewHolder(View v) {
            super(v);

            mainlayout = v.findViewById(R.id.list_item_row_fragment_view_picture_list_dialog_view);
            layout1 = v.findViewById(R.id.list_item_row_fragment_view_picture_list_dialog_layout);
            imgPicture = v.findViewById(R.id.list_item_row_fragment_view_picture_list_dialog_image);
            imgDelete = v.findViewById(R.id.list_item_row_fragment_view_picture_list_dialog_icon);
        }
    }
}
