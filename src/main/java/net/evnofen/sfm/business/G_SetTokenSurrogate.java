/*
 * Holds a user ID, two device strings, an FCM token and a Sended flag in a plain object with
 * getters and setters. It has no ORMLite annotations and no database methods, so nothing in this
 * class stores it.
 */
package net.evnofen.sfm.business;

public class G_SetTokenSurrogate extends BaseObject {
    //region Fields
    private int KullaniciID;
    public int getKullaniciID() {
        return KullaniciID;
    }
    public void setKullaniciID(int kullaniciID) {
        KullaniciID = kullaniciID;
    }

    private String CihazKimligi;
    public String getCihazKimligi() {
        return CihazKimligi;
    }
    public void setCihazKimligi(String cihazKimligi) {
        CihazKimligi = cihazKimligi;
    }

    private String CihazImei;
    public String getCihazImei() {
        return CihazImei;
    }
    public void setCihazImei(String cihazImei) {
        CihazImei = cihazImei;
    }

    private String FCMToken;
    public String getFCMToken() {
        return FCMToken;
    }
    /**
     * Stores the token as given with no check, so null or an empty string is kept as is.
     */
    public void setFCMToken(String FCMToken) {
        this.FCMToken = FCMToken;
    }

    private boolean Sended;
    public boolean isSended() {
        return Sended;
    }
    public void setSended(boolean sended) {
        Sended = sended;
    }
    //endregion
}
