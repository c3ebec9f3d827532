/*
 * Groups G_DosyaBinarySurrogate file entries and G_CihazHataMesajiSurrogate error messages in one
 * object with its own Sended flag. Both lists start null and are created on first use by the
 * no-argument setters, so the getters never return null. Files added one at a time, or from stored
 * rows, are kept unique by DosyaID. getPrepareServerList builds a new container that starts with
 * one default error message.
 */
package net.evnofen.sfm.business;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class G_DosyalarSurrogate  extends BaseObject {

    //region Fields

    private boolean Sended;

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    private List<G_DosyaBinarySurrogate> Dosyalar;

    /**
     * Despite its name, this creates the list only when it is missing and never replaces an
     * existing one.
     */
    public void setDosyalar(){
        if(Dosyalar==null){
            Dosyalar= new ArrayList<>();
        }
    }

    /**
     * Discards the current entries, then converts each stored row through addDosyalar, so rows
     * that repeat a DosyaID keep only the first one.
     */
    public void setDosyalarList(List<G_DosyaSurrogate> _Dosyalar){
        Dosyalar= new ArrayList<>();

        for (G_DosyaSurrogate _tt:
                _Dosyalar) {
            addDosyalar(_tt);
        }
    }

    /**
     * Stores the given list itself, without copying it or removing duplicates, so later adds
     * through this object also change the caller's list.
     */
    public void setDosyalar(List<G_DosyaBinarySurrogate> _Dosyalar){
        Dosyalar = _Dosyalar;
    }

    public List<G_DosyaBinarySurrogate> getDosyalar(){
        setDosyalar();
        return Dosyalar;
    }

    private List<G_CihazHataMesajiSurrogate> HataMesajlari;

    public void setHataMesajlari(){
        if(HataMesajlari==null){
            HataMesajlari= new ArrayList<>();
        }
    }

    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> _Dosyalar) {
        HataMesajlari = _Dosyalar;
    }

    public List<G_CihazHataMesajiSurrogate> getHataMesajlari(){
        setHataMesajlari();
        return HataMesajlari;

    }

    //endregion

    //region Methods

    public void addDosyalar(G_DosyaSurrogate _Dosya){
        // Adds the row only when no entry already has its DosyaID. For example, with entries 4 and
        // 7, a row with DosyaID 7 is skipped. Two rows both left at the default DosyaID 0 also
        // count as duplicates, so only the first is kept.
        try{
            setDosyalar();

            boolean bil=true;

            G_DosyaBinarySurrogate dosya;
            for (G_DosyaBinarySurrogate _detay: Dosyalar) {
                if(_detay.getDosyaID() == _Dosya.getDosyaID()){
                    bil=false;
                }
            }

            if(bil) {
                dosya = new G_DosyaBinarySurrogate();
                // An exception from setDosya is swallowed by the empty catch, and the row is then
                // not added.
                dosya.setDosya(_Dosya);
                Dosyalar.add(dosya);
            }
        }
        catch (Exception e){}

    }

    /**
     * Applies the same DosyaID check to an entry that is already built, and adds that same object
     * rather than a copy.
     */
    public void addDosyalar(G_DosyaBinarySurrogate dosya){
        setDosyalar();

        boolean bil=true;

        for (G_DosyaBinarySurrogate _detay: Dosyalar) {
            if(_detay.getDosyaID() == dosya.getDosyaID()){
                bil=false;
            }
        }

        if(bil){
            Dosyalar.add(dosya);
        }

    }

    public void addDosyalarList(List<G_DosyaSurrogate> _Dosya){
        for (G_DosyaSurrogate _tt: _Dosya) {
            addDosyalar(_tt);
        }

    }

    public void addDosyalar(List<G_DosyaBinarySurrogate> _Dosya){
        for (G_DosyaBinarySurrogate _tt: _Dosya) {
                addDosyalar(_tt);
        }

    }

    public void ClearDosyalar(){
        Dosyalar = new ArrayList<>();
    }

    /**
     * Replaces any existing messages with one new message filled by
     * Functions.SetErrorMessageDefaultValues, whereas addHataMesajlari appends.
     */
    public void addNewHataMesajlari(SenkronBaseActivity AnaContext){
        HataMesajlari = new ArrayList<>();
        G_CihazHataMesajiSurrogate hataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(hataMesaji,AnaContext);
        HataMesajlari.add(hataMesaji);
    }

    public void addHataMesajlari(SenkronBaseActivity AnaContext){
        setHataMesajlari();


        G_CihazHataMesajiSurrogate hataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(hataMesaji,AnaContext);
        HataMesajlari.add(hataMesaji);
    }

    public void addHataMesajlari(G_CihazHataMesajiSurrogate HataMesaji){
        setHataMesajlari();

        HataMesajlari.add(HataMesaji);

    }

    public void addHataMesajlari(List<G_CihazHataMesajiSurrogate> _HataMesaji){
        setHataMesajlari();
        for (G_CihazHataMesajiSurrogate _tt: _HataMesaji) {
            HataMesajlari.add(_tt);
        }
    }


    public void ClearHataMesajlari(){
        HataMesajlari = new ArrayList<>();
    }

    /**
     * Returns a container with one default message and no files yet. If building the message
     * fails, the error is logged and the container is returned anyway, possibly with an empty
     * message list.
     */
    public static final G_DosyalarSurrogate getPrepareServerList(SenkronBaseActivity c){

        G_DosyalarSurrogate list = new G_DosyalarSurrogate();

        try{
            list.addNewHataMesajlari(c);
        } catch (Exception e) {
            Functions.HataEkle(e,c.getClass().getName() + "_getPrepareServerList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
        }

        return list;
    }
}
