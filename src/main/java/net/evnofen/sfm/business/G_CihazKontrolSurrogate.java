/*
 * A plain model, not a database table, holding facility and device identifiers, a facility name
 * and a clock text; Project.Cihaz is declared with this type.
 */
package net.evnofen.sfm.business;

import net.evnofen.sfm.uihelper.BaseDate;

public class G_CihazKontrolSurrogate extends BaseObject {

    //region getter/setter
    //getter ve setter
    private int TesisID;
    public int getTesisID() {
        return TesisID;
    }
    public void setTesisID(int tesisID) {
        TesisID = tesisID;
    }

    private int CihazID;
    public int getCihazID() {
        return CihazID;
    }
    public void setCihazID(int cihazID) {
        CihazID = cihazID;
    }


    private String TesisAdi;
    public String getTesisAdi() {
        return TesisAdi;
    }
    public void setTesisAdi(String tesisAdi) {
        TesisAdi = tesisAdi;
    }

    private String CihazSaatiText;
    public String getCihazSaatiText() {
        // Each call overwrites the field with the text from a fresh BaseDate's
        // getGunAyYilSaatDakikaSaniye, so a value passed to the setter is lost at the next get.
        // Gson reads fields, not getters, so toJson writes whatever the field last held.
        CihazSaatiText = new BaseDate().getGunAyYilSaatDakikaSaniye();
        return CihazSaatiText;
    }
    public void setCihazSaatiText(String cihazSaatiText) {
        CihazSaatiText = cihazSaatiText;
    }

    //endregion

}
