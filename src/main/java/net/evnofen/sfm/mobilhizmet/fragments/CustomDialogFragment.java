package net.evnofen.sfm.mobilhizmet.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.evnofen.sfm.mobilhizmet.R;
import net.evnofen.sfm.uihelper.SenkronDialogInterface;

//Dialog ekranı için fragment

public class CustomDialogFragment extends DialogFragment {

    // butonlara verilecek tag; doluysa tıklamada tagButtonClick ile geri gönderilir.
    String bttnTag;

    SenkronDialogInterface senkronDialogInterface;
    TextView mesaj, baslik;
    Button b1, b2;
    ImageButton CancelIcon;


    String baslikString;
    String mesajString;

    String buton1Title;
    String buton2Title;

    Boolean buttonCift; // true ise çift buton gösterilir, false ise b1 gizlenir ve tek buton kalır.


    /**
     * Boş metot. FragmentManager için gerekiyor
     */
    public CustomDialogFragment() {
    }

    /**
     * constructor
     *
     * @param baslikString
     * @param mesajString
     * @param buton1Title  ilk butonun yazısı
     * @param buton2Title  ikinci butonun yazısı
     * @param buttonCift   true ise çift buton gösterilir, false ise b1 gizlenir.
     */
    public CustomDialogFragment(String baslikString, String mesajString, String buton1Title, String buton2Title, Boolean buttonCift) {
        this.baslikString = baslikString;
        this.mesajString = mesajString;
        this.buttonCift = buttonCift;

        // buton captionları
        this.buton1Title = buton1Title;
        this.buton2Title = buton2Title;
    }


    /**
     * tag'li butonlar için constructor
     *
     * @param baslikString
     * @param mesajString
     * @param buton1Title  ilk butonun yazısı
     * @param buton2Title  ikinci butonun yazısı
     * @param bttnTag      butonlara verilecek tag, tıklamada tagButtonClick ile geri gönderilir.
     * @param buttonCift   true ise çift buton gösterilir, false ise b1 gizlenir.
     */
    public CustomDialogFragment(String baslikString, String mesajString, String buton1Title, String buton2Title, String bttnTag, Boolean buttonCift) {
        this.baslikString = baslikString;
        this.mesajString = mesajString;
        this.buttonCift = buttonCift;
        this.buton1Title = buton1Title;
        this.buton2Title = buton2Title;
        this.bttnTag = bttnTag;
    }

    /**
     * The system makes the dialog again through the empty constructor after a rotation or a
     * restart; what the constructor was given is kept here and read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("CustomDialogFragment", new String[]{baslikString, mesajString, buton1Title, buton2Title, bttnTag});
        outState.putBoolean("buttonCift", buttonCift);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String[] texts = savedInstanceState.getStringArray("CustomDialogFragment");
            baslikString = texts[0];
            mesajString = texts[1];
            buton1Title = texts[2];
            buton2Title = texts[3];
            bttnTag = texts[4];
            buttonCift = savedInstanceState.getBoolean("buttonCift");
        }


        // Inflation must finish before the window and views below are touched; the returned view
        // becomes the dialog's content.
        View view = inflater.inflate(R.layout.fragment_dialog, container);   // Layoutumuzu bu fragment'a bağlıyoruz.


        Window window = getDialog().getWindow();  // başlık kaldırma
        // Must run before the dialog's content is set, which DialogFragment does only after
        // onCreateView returns; calling it later throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // This also stops outside touches from closing it, so only the close icon or a button
        // dismisses the dialog.
        setCancelable(false);   // Kullanıcı dialoğu androidin geri butonuna basarak kapatamaz


        // The host activity must implement SenkronDialogInterface, or this cast throws
        // ClassCastException.
        senkronDialogInterface = (SenkronDialogInterface) getActivity();

        baslik = view.findViewById(R.id.fragment_dialog_header_caption);
        baslik.setText(baslikString);

        CancelIcon = view.findViewById(R.id.fragment_dialog_header_cancel_icon);
        CancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without any callback, so the activity is not told which choice was made.
                dismiss();
            }
        });

        mesaj = view.findViewById(R.id.fragment_dialog_text);
        mesaj.setText(mesajString);

        b1 = view.findViewById(R.id.fragment_dialog_button1);
        b1.setText(buton1Title);

        // tag doluysa butona veriyoruz
        if (null != bttnTag) {
            // An empty tag counts as no tag: the button keeps a null tag and the click is reported
            // through buttonClick instead.
            if(!bttnTag.equals("")){
                b1.setTag(bttnTag);
            }
        }

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tag varsa tag ile, yoksa sadece buton numarasıyla bildiriyoruz.
                if (null != b1.getTag()) {
                    // The callback runs before dismiss(), so the dialog is still showing while the
                    // activity handles it.
                    senkronDialogInterface.tagButtonClick(1, b1.getTag().toString());
                } else {
                    senkronDialogInterface.buttonClick(1);
                }

                // her iki durum için de dialog fragmenti kapatalım.
                dismiss();
            }
        });

        b2 = view.findViewById(R.id.fragment_dialog_button2);
        b2.setText(buton2Title);

        // tag doluysa butona veriyoruz
        if (null != bttnTag) {
            if (!bttnTag.equals("")) {
                b2.setTag(bttnTag);
            }
        }

        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != b2.getTag()) {
                    senkronDialogInterface.tagButtonClick(2, b2.getTag().toString());
                } else {
                    senkronDialogInterface.buttonClick(2);
                }

                // her iki durum için de dialog fragmenti kapatalım.
                dismiss();
            }
        });


        // buttonCift true ise çift buton göster, false ise b1 gizlenir ve tek buton kalır.
        if (buttonCift) {
            b1.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees b1's space, so b2 is left as the only button.
            b1.setVisibility(View.GONE);
        }


        return view;
    }

}
