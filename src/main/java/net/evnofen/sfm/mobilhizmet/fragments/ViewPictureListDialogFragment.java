/*
 * Shows a list of file records, with an optional caption, in a dialog with no title bar that the
 * back button cannot close. The caption, the G_DosyaSurrogate list and the activity are all given
 * to the constructor. onCreateView passes them, together with this fragment, to
 * ViewPictureListDialogFragmentListAdapter. That adapter feeds a vertical RecyclerView laid out by
 * a LinearLayoutManager. Any exception during setup is logged through Functions.HataEkle, and the
 * inflated view is returned anyway.
 */
package net.evnofen.sfm.mobilhizmet.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.mobilhizmet.R;
import net.evnofen.sfm.mobilhizmet.adapters.ViewPictureListDialogFragmentListAdapter;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;
import net.evnofen.sfm.uihelper.SenkronDialogInterface;

public class ViewPictureListDialogFragment extends DialogFragment {
    SenkronDialogInterface senkronDialogInterface;

    TextView CaptionText;
    ImageButton CancelButton;

    String CaptionString;
    /**
     * Starts as an empty list, so a fragment made with the empty constructor gives the adapter no
     * items rather than null. The three-argument constructor stores the caller's list object
     * itself.
     */
    List<G_DosyaSurrogate> mDosyalar = new ArrayList<G_DosyaSurrogate>();
    /**
     * Used as the Context for the LinearLayoutManager, for the adapter and for error logging. It
     * is null when the empty constructor was used.
     */
    SenkronBaseActivity mActivity;

    public ViewPictureListDialogFragment() {
    }

    public ViewPictureListDialogFragment(String Caption, List<G_DosyaSurrogate> Dosyalar, SenkronBaseActivity mActivity) {
        CaptionString = Caption;
        mDosyalar = Dosyalar;
        this.mActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // View ınflater kullanıyoruz!!
        View view = inflater.inflate(R.layout.fragment_view_picture_list_dialog, container);

        try {

            //başlık kaldır
            Window window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // Kullanıcı dialoğu androidin geri butonuna basarak kapatamaz
            setCancelable(false);

            // dialoğu açan activity
            senkronDialogInterface = (SenkronDialogInterface) getActivity();

            CancelButton = view.findViewById(R.id.fragment_view_picture_list_dialog_header_cancel_icon);
            CancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // A null caption throws here and goes straight to the catch, so the list below is
            // never set up; an empty caption just leaves the header as the layout defines it.
            if(CaptionString.length() > 0) {
                CaptionText = view.findViewById(R.id.fragment_view_picture_list_dialog_header_caption);
                CaptionText.setText(CaptionString);
            }

            ViewPictureListDialogFragmentListAdapter adapter;
            RecyclerView recyclerViewList;

            recyclerViewList = view.findViewById(R.id.fragment_view_picture_list_dialog_list);
            // The adapter receives this fragment along with the records and the activity.
            adapter = new ViewPictureListDialogFragmentListAdapter(mDosyalar, this, mActivity);
            // Built with only a Context, the layout manager stacks rows vertically.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            recyclerViewList.setLayoutManager(linearLayoutManager);
            // Animates rows when the adapter reports items added, removed or changed.
            recyclerViewList.setItemAnimator(new DefaultItemAnimator());
            recyclerViewList.setAdapter(adapter);

        } catch (Exception ex) {
            // Logged under the class name followed by "_onCreateView", with the activity passed to
            // the constructor as context.
            Functions.HataEkle(ex, getClass().getName() + "_onCreateView", "Ekranı hazırlarken oluşan hatadır.", mActivity);
        }

        return view;
    }


}
