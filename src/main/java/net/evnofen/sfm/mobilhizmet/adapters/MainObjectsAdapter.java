/*
 * A RecyclerView adapter that shows one row per operation unit record. onCreateViewHolder inflates
 * the row layout, and the holder looks up its twelve text views and two layout views once.
 * onBindViewHolder copies the record's fields into them. It then links record and row both ways
 * through tags, so code that holds either one can reach the other.
 */
package net.evnofen.sfm.mobilhizmet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.evnofen.sfm.business.MTH_OperasyonBirimiSurrogate;
import net.evnofen.sfm.mobilhizmet.R;

public class MainObjectsAdapter extends RecyclerView.Adapter<MainObjectsAdapter.CurrentViewHolder> {
    /**
     * Kept by reference, so changes made by the caller appear only after the adapter is notified.
     */
    private List<MTH_OperasyonBirimiSurrogate> mainItems;
    private Context mCurrentContext;

    public MainObjectsAdapter(List<MTH_OperasyonBirimiSurrogate> mainItems, Context CurrentContext) {
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
    }

    @Override
    public CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so that the row's layout params resolve.
        View CurrentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_objects_list_item_row, parent, false);

        CurrentViewHolder holder = new CurrentViewHolder(CurrentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CurrentViewHolder holder, final int position) {

        // position must be within the list; List.get throws for anything outside 0 to size minus
        // 1.
        MTH_OperasyonBirimiSurrogate item = mainItems.get(position);

        holder.txtNesneKodu.setText(item.getOperasyonBirimKodu());
        holder.txtNesneAdi.setText(item.getOperasyonBirimAdi());
        holder.txtNesneTuru.setText(item.getOperasyonBirimTuru());
        holder.txtBankaKodu.setText(item.getBankaKodu());
        holder.txtBankaAdi.setText(item.getBankaAdi());
        holder.txtSubeKodu.setText(item.getSubeNo());
        holder.txtSubeAdi.setText(item.getSubeAdi());
        holder.txtEkip.setText(item.getEkipAdi());
        holder.txtBolge.setText(item.getBolge());
        // String concatenation turns a null part into the text "null": province "A" with a null
        // district shows "A / null".
        holder.txtIlIlce.setText(item.getIlAdi() + " / " + item.getIlceAdi());
        holder.txtSemt.setText(item.getSemt());
        holder.txtAdres.setText(item.getAdres());

        // The item keeps the holder it was last bound to; after recycling, that holder may show
        // another item while the older item's tag still points to it.
        item.setTag(holder);
        holder.mainlayout.setTag(item);
        holder.layout1.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mainItems.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {

        public View mainlayout;
        public View layout1;
        public TextView txtNesneKodu;
        public TextView txtNesneAdi;
        public TextView txtNesneTuru;
        public TextView txtBankaKodu;
        public TextView txtBankaAdi;
        public TextView txtSubeKodu;
        public TextView txtSubeAdi;
        public TextView txtEkip;
        public TextView txtBolge;
        public TextView txtIlIlce;
        public TextView txtSemt;
        public TextView txtAdres;

        public CurrentViewHolder(View v) {
            super(v);

            mainlayout = v.findViewById(R.id.activity_main_objects_list_item_row_view);
            layout1 = v.findViewById(R.id.activity_main_objects_list_item_row_layout);
            txtNesneKodu = v.findViewById(R.id.activity_main_objects_list_item_row_object_code_text);
            txtNesneAdi = v.findViewById(R.id.activity_main_objects_list_item_row_object_name_text);
            txtNesneTuru = v.findViewById(R.id.activity_main_objects_list_item_row_object_type_text);
            txtBankaKodu = v.findViewById(R.id.activity_main_objects_list_item_row_bank_code_text);
            txtBankaAdi = v.findViewById(R.id.activity_main_objects_list_item_row_bank_name_text);
            txtSubeKodu = v.findViewById(R.id.activity_main_objects_list_item_row_branch_code_text);
            txtSubeAdi = v.findViewById(R.id.activity_main_objects_list_item_row_branch_name_text);
            txtEkip = v.findViewById(R.id.activity_main_objects_list_item_row_team_text);
            txtBolge = v.findViewById(R.id.activity_main_objects_list_item_row_area_text);
            txtIlIlce = v.findViewById(R.id.activity_main_objects_list_item_row_state_county_text);
            txtSemt = v.findViewById(R.id.activity_main_objects_list_item_row_district_text);
            txtAdres = v.findViewById(R.id.activity_main_objects_list_item_row_address_text);
        }
    }
}
