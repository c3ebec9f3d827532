/*
 * Bundles lists of several record types, together with device error messages, into one object for
 * sending to the server. Every list is created lazily by the no-argument setter, and each getter
 * calls that setter first, so getters never return null. The add methods for operasyon birimleri,
 * hizmet and arıza türleri skip items whose LocalID is already present, while error messages are
 * always appended. getPrepareServerList builds a ready package holding the unsent operasyon
 * birimleri and one freshly defaulted error message.
 */
package net.evnofen.sfm.business;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

/*
 * Sunucuya veri göndermek için kullanılır.
 */
public class MTH_OperasyonBirimleriSurrogate extends BaseObject {
    public MTH_OperasyonBirimleriSurrogate() {
        super();
    }

    /**
     * Carries no database annotation, unlike the field of the same name in
     * MTH_OperasyonBirimiSurrogate, so it is only an in-memory flag on the package.
     */
    private boolean Sended; // Gönderildi mi ?

    public boolean isSended() {
        return this.Sended;
    }

    public void setSended(boolean value) {
        this.Sended = value;
    }

    // Sınıflar
    private List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleri;
    private List<MTH_HizmetTurSurrogate> HizmetTurleri;
    private List<MTH_ArizaTurSurrogate> ArizaTurleri;
    private List<MTH_YapilmamaSebepSurrogate> YapilmamaSebepleri;
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;

    /**
     * Acts as a lazy initializer rather than a setter: it only creates a list when none is set, so
     * a list already given through the one-argument overload is kept.
     */
    public void setOperasyonBirimleri() {
        if (OperasyonBirimleri == null)
            OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
    }

    /**
     * Stores the given reference as it is; passing null is allowed and the next get or add creates
     * a new empty list.
     */
    public void setOperasyonBirimleri(List<MTH_OperasyonBirimiSurrogate> Value) {
        this.OperasyonBirimleri = Value;
    }

    public List<MTH_OperasyonBirimiSurrogate> getOperasyonBirimleri() {
        setOperasyonBirimleri();
        return this.OperasyonBirimleri;
    }

    public void setHizmetTurleri() {
        if (HizmetTurleri == null)
            HizmetTurleri = new ArrayList<MTH_HizmetTurSurrogate>();
    }

    public void setHizmetTurleri(List<MTH_HizmetTurSurrogate> Value) {
        this.HizmetTurleri = Value;
    }

    public List<MTH_HizmetTurSurrogate> getHizmetTurleri() {
        setHizmetTurleri();
        return this.HizmetTurleri;
    }

    public void setArizaTurleri() {
        if (ArizaTurleri == null)
            ArizaTurleri = new ArrayList<MTH_ArizaTurSurrogate>();
    }

    public void setArizaTurleri(List<MTH_ArizaTurSurrogate> Value) {
        this.ArizaTurleri = Value;
    }

    public List<MTH_ArizaTurSurrogate> getArizaTurleri() {
        setArizaTurleri();
        return this.ArizaTurleri;
    }

    public void setYapilmamaSebepleri() {
        if (YapilmamaSebepleri == null)
            YapilmamaSebepleri = new ArrayList<MTH_YapilmamaSebepSurrogate>();
    }

    public void setYapilmamaSebepleri(List<MTH_YapilmamaSebepSurrogate> Value) {
        this.YapilmamaSebepleri = Value;
    }

    public List<MTH_YapilmamaSebepSurrogate> getYapilmamaSebepleri() {
        setYapilmamaSebepleri();
        return this.YapilmamaSebepleri;
    }

    public void setHataMesajlari() {
        if (HataMesajlari == null)
            HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
    }

    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> Value) {
        this.HataMesajlari = Value;
    }

    public List<G_CihazHataMesajiSurrogate> getHataMesajlari() {
        setHataMesajlari();
        return HataMesajlari;
    }

    /**
     * Duplicates are detected by LocalID alone. With LocalIDs 3 and 5 already present, adding one
     * with LocalID 5 is skipped, and only the first of several unsaved items with LocalID 0 is
     * kept.
     */
    public void addOperasyonBirimleri(MTH_OperasyonBirimiSurrogate OperasyonBirimi) {
        setOperasyonBirimleri();
        boolean insert = true;
        for (MTH_OperasyonBirimiSurrogate mth_operasyonBirimiSurrogate : OperasyonBirimleri) {
            if (OperasyonBirimi.getLocalID() == mth_operasyonBirimiSurrogate.getLocalID()) {
                insert = false;
            }
        }
        if (insert) {
            this.OperasyonBirimleri.add(OperasyonBirimi);
        }
    }

    /**
     * Goes through the single-item add, so duplicates inside the given list are dropped as well.
     */
    public void addOperasyonBirimleri(List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleri) {
        for (MTH_OperasyonBirimiSurrogate mth_operasyonBirimiSurrogate : OperasyonBirimleri) {
            addOperasyonBirimleri(mth_operasyonBirimiSurrogate);
        }
    }

    /**
     * Replaces the list instead of emptying it, so a list obtained earlier from
     * getOperasyonBirimleri keeps its items.
     */
    public void ClearOperasyonBirimleri() {
        this.OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
    }

    /**
     * Same LocalID rule as addOperasyonBirimleri: an item whose LocalID is already in the list is
     * not added.
     */
    public void addHizmetTurleri(MTH_HizmetTurSurrogate HizmetTuru) {
        setHizmetTurleri();
        boolean insert = true;
        for (MTH_HizmetTurSurrogate mth_hizmetTurSurrogate : HizmetTurleri) {
            if (HizmetTuru.getLocalID() == mth_hizmetTurSurrogate.getLocalID()) {
                insert = false;
            }
        }
        if (insert) {
            this.HizmetTurleri.add(HizmetTuru);
        }
    }

    public void addHizmetTurleri(List<MTH_HizmetTurSurrogate> HizmetTurleri) {
        for (MTH_HizmetTurSurrogate mth_hizmetTurSurrogate : HizmetTurleri) {
            addHizmetTurleri(mth_hizmetTurSurrogate);
        }
    }

    public void ClearHizmetTurleri() {
        this.HizmetTurleri = new ArrayList<MTH_HizmetTurSurrogate>();
    }

    /**
     * Same LocalID rule; the loop keeps scanning after a match, which does not change the result.
     */
    public void addArizaTurleri(MTH_ArizaTurSurrogate ArizaTuru) {
        setArizaTurleri();
        boolean insert = true;
        for (MTH_ArizaTurSurrogate mth_arizaTurSurrogate : ArizaTurleri) {
            if (ArizaTuru.getLocalID() == mth_arizaTurSurrogate.getLocalID()) {
                insert = false;
            }
        }
        if (insert) {
            this.ArizaTurleri.add(ArizaTuru);
        }
    }

    public void addArizaTurleri(List<MTH_ArizaTurSurrogate> ArizaTurleri) {
        for (MTH_ArizaTurSurrogate mth_arizaTurSurrogate : ArizaTurleri) {
            addArizaTurleri(mth_arizaTurSurrogate);
        }
    }

    public void ClearArizaTurleri() {
        this.ArizaTurleri = new ArrayList<MTH_ArizaTurSurrogate>();
    }

    /**
     * Discards any existing messages, leaving exactly one message set by
     * Functions.SetErrorMessageDefaultValues; addHataMesajlari(SenkronBaseActivity) appends one
     * instead.
     */
    public void addNewHataMesajlari(SenkronBaseActivity AnaContext) {
        this.HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
        G_CihazHataMesajiSurrogate HataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
        this.HataMesajlari.add(HataMesaji);
    }

    public void addHataMesajlari(SenkronBaseActivity AnaContext) {
        setHataMesajlari();
        G_CihazHataMesajiSurrogate HataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
        this.HataMesajlari.add(HataMesaji);
    }

    /**
     * No duplicate check here, so the same message object can appear more than once.
     */
    public void addHataMesajlari(G_CihazHataMesajiSurrogate HataMesaji) {
        setHataMesajlari();
        this.HataMesajlari.add(HataMesaji);
    }

    /**
     * Appends every element with no duplicate check; a null list argument throws
     * NullPointerException in the loop.
     */
    public void addHataMesajlari(List<G_CihazHataMesajiSurrogate> HataMesajlari) {
        setHataMesajlari();
        for (G_CihazHataMesajiSurrogate g_cihazHataMesajiSurrogate : HataMesajlari) {
            this.HataMesajlari.add(g_cihazHataMesajiSurrogate);
        }
    }

    public void ClearHataMesajlari() {
        this.HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
    }

    /**
     * Always returns a package; getServerList already turns its own failures into an empty list,
     * so the catch here mostly covers the error-message step and may leave a partly filled
     * package.
     */
    public static final MTH_OperasyonBirimleriSurrogate getPrepareServerList(SenkronBaseActivity c) {
        MTH_OperasyonBirimleriSurrogate OperasyonBirimleri = new MTH_OperasyonBirimleriSurrogate();
        try {
            OperasyonBirimleri.addOperasyonBirimleri(new MTH_OperasyonBirimiSurrogate().getServerList(c));
            OperasyonBirimleri.addNewHataMesajlari(c);
        } catch (Exception ex) {
            Functions.HataEkle(ex, c.getClass().getName() + "_getPrepareServerList",
                    "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return OperasyonBirimleri;
    }
}
