/*
 * A RecyclerView adapter that lists service plan records. Each bind fills the area, service type,
 * planned time, unit, location and company fields. It then picks the row background and status
 * text from the status id and the service report id. Finally it links the record and the row views
 * through tags.
 */
package net.evnofen.sfm.mobilhizmet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.evnofen.sfm.business.MTH_ServisRaporuSurrogate;
import net.evnofen.sfm.mobilhizmet.R;
import net.evnofen.sfm.uihelper.BaseDate;

public class MainPlansAdapter extends RecyclerView.Adapter<MainPlansAdapter.CurrentViewHolder> {
    private List<MTH_ServisRaporuSurrogate> mainItems;
    private Context mCurrentContext;

    public MainPlansAdapter(List<MTH_ServisRaporuSurrogate> mainItems, Context CurrentContext) {
        this.mainItems = mainItems;
        mCurrentContext = CurrentContext;
    }

    @Override
    public CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View CurrentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main_plans_list_item_row, parent, false);

        CurrentViewHolder holder = new CurrentViewHolder(CurrentView);

        return holder;
    }

    @Override
    public void onBindViewHolder(CurrentViewHolder holder, final int position) {

        MTH_ServisRaporuSurrogate item = mainItems.get(position);

        holder.txtBolge.setText(item.getBolge());
        holder.txtHizmetTuru.setText(item.getHizmetTuru());

        // A null or empty start time clears the field; otherwise a recycled holder would still
        // show the previous row's time.
        if (item.getBaslangicSaatiText() != null && item.getBaslangicSaatiText().length() > 0) {
            BaseDate fdate = new BaseDate(item.getBaslangicSaatiText());
            holder.txtPlanlananZaman.setText(fdate.getGunAyYilSaatDakika());
        }else {
            holder.txtPlanlananZaman.setText("");
        }
        holder.txtNesneKodu.setText(item.getOperasyonBirimKodu());
        holder.txtNesneAdi.setText(item.getOperasyonBirimAdi());
        holder.txtIlIlce.setText(item.getIlAdi() + " / " + item.getIlceAdi());
        holder.txtSirket.setText(item.getBankaAdi());

        // Stays true only when none of the three colour rules below apply.
        boolean bUnknownStatus = true;

        // The failed and successful values each set a colour and the matching localized status
        // text.
        if (item.getDurumID() == MTH_ServisRaporuSurrogate.PlanDurumlari.Başarısız.getValue()) {
            holder.mainlayout.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_red_300));
            item.setDurumText(MTH_ServisRaporuSurrogate.PlanDurumlari.Başarısız.toString(mCurrentContext));
            bUnknownStatus = false;
        } else if (item.getDurumID() == MTH_ServisRaporuSurrogate.PlanDurumlari.Başarılı.getValue()) {
            holder.mainlayout.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_green_300));
            item.setDurumText(MTH_ServisRaporuSurrogate.PlanDurumlari.Başarılı.toString(mCurrentContext));
            bUnknownStatus = false;
        }

        // Durumu olup servis raporu henüz oluşmamış kayıtlar sarı gösterilir
        if (item.getDurumID() != 0 && item.getServisRaporID() == 0) {
            holder.mainlayout.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.material_yellow_300));
            bUnknownStatus = false;
        }

        // Reached when the status matches neither enum value and the report rule does not apply;
        // the background is reset so a recycled row loses any older colour.
        if (bUnknownStatus) {
            holder.mainlayout.setBackgroundColor(mCurrentContext.getResources().getColor(R.color.transparent));
            item.setDurumText(MTH_ServisRaporuSurrogate.PlanDurumlari.İşlem_Yapılmadı.toString(mCurrentContext));
        }

        // Same two-way link as in the other list adapters: the item keeps its holder and both
        // layout views carry the item.
        item.setTag(holder);
        holder.mainlayout.setTag(item);
        holder.layout1.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mainItems.size();
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {

        public View mainlayout;
        public View layout1;
        public TextView txtBolge;
        public TextView txtHizmetTuru;
        public TextView txtPlanlananZaman;
        public TextView txtNesneKodu;
        public TextView txtNesneAdi;
        public TextView txtIlIlce;
        public TextView txtSirket;

        public CurrentViewHolder(View v) {
            super(v);

            mainlayout = v.findViewById(R.id.activity_main_plans_list_item_row_view);
            layout1 = v.findViewById(R.id.activity_main_plans_list_item_row_layout);
            txtBolge = v.findViewById(R.id.activity_main_plans_list_item_row_area_text);
            txtHizmetTuru = v.findViewById(R.id.activity_main_plans_list_item_row_object_service_type_text);
            txtPlanlananZaman = v.findViewById(R.id.activity_main_plans_list_item_row_planned_time_text);
            txtNesneKodu = v.findViewById(R.id.activity_main_plans_list_item_row_object_code_text);
            txtNesneAdi = v.findViewById(R.id.activity_main_plans_list_item_row_object_name_text);
            txtIlIlce = v.findViewById(R.id.activity_main_plans_list_item_row_state_county_text);
            txtSirket = v.findViewById(R.id.activity_main_plans_list_item_row_company_text);
        }
    }
}
