/*
 * Shows one picture, with an optional caption, in a dialog with no title bar that the back button
 * cannot close. The picture arrives either as a Base64 string or as a local file id. For an id,
 * onCreateView loads the record through G_DosyaSurrogate with the activity passed to the
 * constructor and takes its Base64 content. The text is decoded and passed, along with 1000 and
 * 1000, to Functions.ImageToBitmap, and the result is shown in a TouchImageView. Any exception
 * during setup goes to Functions.HataEkle; the inflated view is still returned, possibly with no
 * picture or caption.
 */
package net.evnofen.sfm.mobilhizmet.fragments;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.mobilhizmet.R;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;
import net.evnofen.sfm.uihelper.SenkronDialogInterface;
import net.evnofen.sfm.uihelper.TouchImageView;

public class ViewPictureDialogFragment extends DialogFragment {
    SenkronDialogInterface senkronDialogInterface;

    TextView CaptionText;
    ImageButton CancelButton;

    String CaptionString;
    /**
     * Set to an empty string by the id constructor; that empty value is what sends onCreateView
     * into the local-record branch.
     */
    String fDosyaBase64;
    /**
     * The Base64 constructor sets this to 0, and a record is loaded only when the value is above
     * zero.
     */
    int fLocalID;
    /**
     * Held from the constructor rather than read through getActivity; used both to load the record
     * and as the context for error logging.
     */
    SenkronBaseActivity fActivity;
    TouchImageView imageView;

    public ViewPictureDialogFragment() {
    }

    public ViewPictureDialogFragment(String Caption, int FileLocalID, SenkronBaseActivity mActivity) {
        CaptionString = Caption;
        fLocalID = FileLocalID;
        fDosyaBase64 = "";
        fActivity = mActivity;
    }

    public ViewPictureDialogFragment(String Caption, String DosyaBase64, SenkronBaseActivity mActivity) {
        CaptionString = Caption;
        fLocalID = 0;
        fDosyaBase64 = DosyaBase64;
        fActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // View ınflater kullanıyoruz!!
        View view = inflater.inflate(R.layout.fragment_view_picture_dialog, container);

        try {

            //başlık kaldır
            Window window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // Kullanıcı dialoğu androidin geri butonuna basarak kapatamaz
            setCancelable(false);

            // dialoğu açan activity
            senkronDialogInterface = (SenkronDialogInterface) getActivity();

            CancelButton = view.findViewById(R.id.fragment_view_picture_dialog_header_cancel_icon);
            CancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // A null caption makes length() throw, which jumps to the catch and skips loading the
            // picture; an empty caption leaves the header text as the layout defines it.
            if(CaptionString.length() > 0) {
                CaptionText = view.findViewById(R.id.fragment_view_picture_dialog_header_caption);
                CaptionText.setText(CaptionString);
            }

            imageView = view.findViewById(R.id.fragment_view_picture_dialog_imageview);

            // resim verisi yoksa yerel kayıttan yüklüyoruz
            if (fDosyaBase64 == null || fDosyaBase64.length() == 0) {
                // For example, a dialog built with id 42 has empty Base64 text, so record 42 is
                // loaded here and its content fills fDosyaBase64.
                if (fLocalID > 0) {
                    G_DosyaSurrogate dosya = new G_DosyaSurrogate().create(fLocalID, fActivity);
                    fDosyaBase64 = dosya.getDosyaBase64();
                }
            }

            // Checked again because the loaded record may give null or empty content, in which
            // case no bitmap is set.
            if (fDosyaBase64 != null && fDosyaBase64.length() > 0) {
                // Invalid Base64 throws IllegalArgumentException, which the catch below logs.
                Bitmap bitmap = Functions.ImageToBitmap(Base64.decode(fDosyaBase64, Base64.DEFAULT), 1000, 1000);
                imageView.setImageBitmap(bitmap);
            }

        } catch (Exception ex) {
            // The location is logged as the class name followed by "_onCreateView".
            Functions.HataEkle(ex, getClass().getName() + "_onCreateView", "Ekranı hazırlarken oluşan hatadır.", fActivity);
        }

        return view;
    }


}
