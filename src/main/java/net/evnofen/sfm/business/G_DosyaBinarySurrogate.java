/*
 * Carries one file's metadata together with its raw bytes in memory, outside the database.
 * setDosya fills the metadata from a stored G_DosyaSurrogate row and leaves the byte array unset.
 * Save then looks that row up again by LocalID, writes the bytes back into it as Base64 text and
 * marks it sent. The class has no table mapping of its own, so Save is its only path to the
 * database.
 */
package net.evnofen.sfm.business;

import android.util.Base64;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

public class G_DosyaBinarySurrogate  extends BaseObject{

    public G_DosyaBinarySurrogate(){}


    //region Fields
    private int LocalID;

    public int getLocalID() {return LocalID;}

    public void setLocalID(int localID) {LocalID = localID;}
    //endregion

    //region DosyaID
    private int DosyaID;

    public int getDosyaID() {return DosyaID;}

    public void setDosyaID(int dosyaID) {DosyaID= dosyaID;}
    //endregion

    //region DosyaAdi
    private String DosyaAdi;

    public String getDosyaAdi() {return DosyaAdi;}

    public void setDosyaAdi(String dosyaAdi) {DosyaAdi= dosyaAdi;}
    //endregion

    //region DosyaArray
    private byte[] DosyaArray;

    public byte[] getDosyaArray() {return DosyaArray;}

    public void setDosyaArray(byte[] dosyaArray) {DosyaArray = dosyaArray;}
    //endregion

    //region Tablo
    private String Tablo;

    public String getTablo() {return Tablo;}

    public void setTablo(String tablo) {Tablo = tablo;}
    //endregion

    //region ID
    private int ID;

    public int getID() {return ID;}

    public void setID(int ID) {this.ID = ID;}
    //endregion

    //region DosyaBoyutu
    private String DosyaBoyutu;

    public String getDosyaBoyutu() {return DosyaBoyutu;}

    public void setDosyaBoyutu(String dosyaBoyutu) {DosyaBoyutu = dosyaBoyutu;}
    //endregion

    public void setDosya(G_DosyaSurrogate dosya) throws Exception {
        try{
            this.setLocalID(dosya.getLocalID());
            this.setDosyaID(dosya.getDosyaID());
            this.setDosyaAdi(dosya.getDosyaAdi());
            this.setDosyaID(dosya.getDosyaID());
            this.setTablo(dosya.getTablo());
            this.setID(dosya.getID());
            this.setDosyaBoyutu(dosya.getDosyaBoyutu());

        }catch (Exception ex){
            throw ex;
        }
    }
    public boolean Save(SenkronBaseActivity c) {
        try {

            // create returns null when no row has this LocalID, so the next setter throws and Save
            // logs the error and returns false. The stored Tablo, ID and MasterID stay as they
            // were, because only the fields set below are overwritten.
            G_DosyaSurrogate mainDosya = new G_DosyaSurrogate().create(this.getLocalID(),c);


            mainDosya.setDosyaID(this.getDosyaID());
            mainDosya.setDosyaAdi(this.getDosyaAdi());
            // Base64.DEFAULT breaks the output into lines. A null DosyaArray throws here and makes
            // Save return false.
            mainDosya.setDosyaBase64(Base64.encodeToString(this.getDosyaArray(),Base64.DEFAULT));
            mainDosya.setDosyaID(this.getDosyaID());
            mainDosya.setDosyaBoyutu(this.getDosyaBoyutu());
            // Marking the row sent keeps it out of getServerList and makes it one that
            // clearTableValues will delete.
            mainDosya.setSended(true);

            mainDosya.Save(c);

            return true;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_Save","Veri tabanına kaydederken oluşan hatadır.",c);
            return false;
        }
    }
    @Override
    public String toString() {
        return getDosyaAdi();
    }
}
