package net.evnofen.sfm.business;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.app.Enums;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

/**
 * Veritabanı Yardımcı Tablo MTH_ServisRaporları Sınıfıdır
 *
 */
public class MTH_ServisRaporlariSurrogate extends BaseObject {

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    private boolean Sended;
    private List<MTH_ServisRaporuSurrogate> ServisRaporlari;
    private List<MTH_HizmetTurSurrogate> HizmetTurleri;
    private List<MTH_ArizaTurSurrogate> ArizaTurleri;
    private List<MTH_YapilmamaSebepSurrogate> YapilmamaSebepleri;
    private List<G_DosyaSurrogate> Dosyalar;
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;

    /**
     * Synchronization işlemi sırasında gönderilen ServisRaporları bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturur.
     */
    public void setServisRaporlari() {
        // This only creates the list when it is null and never resets an existing one. It is
        // called before every add so adds need no null check.
        if (this.ServisRaporlari == null) {
            this.ServisRaporlari = new ArrayList<MTH_ServisRaporuSurrogate>();
        }
    }

    /**
     * Synchronization işlemi sırasında gönderilen ServisRaporları bilgisini atar.
     */
    public void setServisRaporlari(List<MTH_ServisRaporuSurrogate> value) {
        // The given reference is stored as is, so later add calls change the caller's list.
        // Passing null is allowed; the next getter or add call replaces it with an empty list.
        this.ServisRaporlari = value;
    }

    /**
     * Synchronization işlemi sırasında gönderilen ServisRaporları bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturup döndürür.
     */
    public List<MTH_ServisRaporuSurrogate> getServisRaporlari() {
        // This getter never returns null, because a missing list is created here first.
        setServisRaporlari();
        return this.ServisRaporlari;
    }

    /**
     * Synchronization işlemi sırasında gönderilen HizmetTurleri bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturur.
     */
    public void setHizmetTurleri() {
        if (this.HizmetTurleri == null) {
            this.HizmetTurleri = new ArrayList<MTH_HizmetTurSurrogate>();
        }
    }

    /**
     * Synchronization işlemi sırasında gönderilen HizmetTurleri bilgisini atar.
     */
    public void setHizmetTurleri(List<MTH_HizmetTurSurrogate> value) {
        this.HizmetTurleri = value;
    }

    /**
     * Synchronization işlemi sırasında gönderilen HizmetTurleri bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturup döndürür.
     */
    public List<MTH_HizmetTurSurrogate> getHizmetTurleri() {
        setHizmetTurleri();
        return this.HizmetTurleri;
    }

    /**
     * Synchronization işlemi sırasında gönderilen ArizaTurleri bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturur.
     */
    public void setArizaTurleri() {
        if (this.ArizaTurleri == null) {
            this.ArizaTurleri = new ArrayList<MTH_ArizaTurSurrogate>();
        }
    }

    /**
     * Synchronization işlemi sırasında gönderilen ArizaTurleri bilgisini atar.
     */
    public void setArizaTurleri(List<MTH_ArizaTurSurrogate> value) {
        this.ArizaTurleri = value;
    }

    /**
     * Synchronization işlemi sırasında gönderilen ArizaTurleri bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturup döndürür.
     */
    public List<MTH_ArizaTurSurrogate> getArizaTurleri() {
        setArizaTurleri();
        return this.ArizaTurleri;
    }

    /**
     * Synchronization işlemi sırasında gönderilen YapilmamaSebepleri bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturur.
     */
    public void setYapilmamaSebepleri() {
        if (this.YapilmamaSebepleri == null) {
            this.YapilmamaSebepleri = new ArrayList<MTH_YapilmamaSebepSurrogate>();
        }
    }

    /**
     * Synchronization işlemi sırasında gönderilen YapilmamaSebepleri bilgisini atar.
     */
    public void setYapilmamaSebepleri(List<MTH_YapilmamaSebepSurrogate> value) {
        this.YapilmamaSebepleri = value;
    }

    /**
     * Synchronization işlemi sırasında gönderilen YapilmamaSebepleri bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturup döndürür.
     */
    public List<MTH_YapilmamaSebepSurrogate> getYapilmamaSebepleri() {
        setYapilmamaSebepleri();
        return this.YapilmamaSebepleri;
    }

    /**
     * Synchronization işlemi sırasında gönderilen Dosyalar bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturur.
     */
    public void setDosyalar() {
        if (this.Dosyalar == null) {
            this.Dosyalar = new ArrayList<G_DosyaSurrogate>();
        }
    }

    /**
     * Synchronization işlemi sırasında gönderilen Dosyalar bilgisini atar.
     */
    public void setDosyalar(List<G_DosyaSurrogate> value) {
        this.Dosyalar = value;
    }

    /**
     * Synchronization işlemi sırasında gönderilen Dosyalar bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturup döndürür.
     */
    public List<G_DosyaSurrogate> getDosyalar() {
        setDosyalar();
        return this.Dosyalar;
    }

    /**
     * Synchronization işlemi sırasında gönderilen HataMesajlari bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturur.
     */
    public void setHataMesajlari() {
        if (this.HataMesajlari == null) {
            this.HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
        }
    }

    /**
     * Synchronization işlemi sırasında gönderilen HataMesajlari bilgisini atar.
     */
    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> value) {
        this.HataMesajlari = value;
    }

    /**
     * Synchronization işlemi sırasında gönderilen HataMesajlari bilgisini kontrol eder, Eğer boş ise yeni bir nesne oluşturup döndürür.
     */
    public List<G_CihazHataMesajiSurrogate> getHataMesajlari() {
        setHataMesajlari();
        return this.HataMesajlari;
    }

    /**
     * MTH_ServisRaporlari Listesine Ekleme Yapar
     */
    public void addServisRaporlari(MTH_ServisRaporuSurrogate ServisRaporu) {
        this.setServisRaporlari();
        boolean ekle = true;
        for (MTH_ServisRaporuSurrogate item : this.ServisRaporlari) {
            // An item whose getLocalID() equals that of one already in the list is dropped, so the
            // first one added wins even if later copies carry other field values. This also drops
            // duplicates within a single incoming list. The scan is linear, so adding n items
            // costs about n squared comparisons.
            if (ServisRaporu.getLocalID() == item.getLocalID()) {
                ekle = false;
            }
        }

        if (ekle) {
            this.ServisRaporlari.add(ServisRaporu);
        }
    }

    /**
     * MTH_ServisRaporlari Listesine Ekleme Yapar
     */
    public void addServisRaporlari(List<MTH_ServisRaporuSurrogate> ServisRaporlari) {
        // A null argument throws NullPointerException from the for-each. Each item goes through
        // the single-item add, so the same local ID check applies.
        for (MTH_ServisRaporuSurrogate item : ServisRaporlari) {
            this.addServisRaporlari(item);
        }
    }

    /**
     * MTH_ServisRaporlari Listesini Temizler
     */
    public void ClearServisRaporlari() {
        // This assigns a fresh list rather than emptying the old one, so a list a caller got
        // earlier from the getter keeps its items and stops being linked to this object.
        this.ServisRaporlari = new ArrayList<MTH_ServisRaporuSurrogate>();
    }

    /**
     * MTH_HizmetTurleri Listesine Ekleme Yapar
     */
    public void addHizmetTurleri(MTH_HizmetTurSurrogate HizmetTuru) {
        this.setHizmetTurleri();
        boolean ekle = true;
        for (MTH_HizmetTurSurrogate item : this.HizmetTurleri) {
            if (HizmetTuru.getLocalID() == item.getLocalID()) {
                ekle = false;
            }
        }

        if (ekle) {
            this.HizmetTurleri.add(HizmetTuru);
        }
    }

    /**
     * MTH_HizmetTurleri Listesine Ekleme Yapar
     */
    public void addHizmetTurleri(List<MTH_HizmetTurSurrogate> HizmetTurleri) {
        for (MTH_HizmetTurSurrogate item : HizmetTurleri) {
            this.addHizmetTurleri(item);
        }
    }

    /**
     * MTH_HizmetTurleri Listesini Temizler
     */
    public void ClearHizmetTurleri() {
        this.HizmetTurleri = new ArrayList<MTH_HizmetTurSurrogate>();
    }

    /**
     * MTH_ArizaTurleri Listesine Ekleme Yapar
     */
    public void addArizaTurleri(MTH_ArizaTurSurrogate ArizaTuru) {
        this.setArizaTurleri();
        boolean ekle = true;
        for (MTH_ArizaTurSurrogate item : this.ArizaTurleri) {
            if (ArizaTuru.getLocalID() == item.getLocalID()) {
                ekle = false;
            }
        }

        if (ekle) {
            this.ArizaTurleri.add(ArizaTuru);
        }
    }

    /**
     * MTH_ArizaTurleri Listesine Ekleme Yapar
     */
    public void addArizaTurleri(List<MTH_ArizaTurSurrogate> ArizaTurleri) {
        for (MTH_ArizaTurSurrogate item : ArizaTurleri) {
            this.addArizaTurleri(item);
        }
    }

    /**
     * MTH_ArizaTurleri Listesini Temizler
     */
    public void ClearArizaTurleri() {
        this.ArizaTurleri = new ArrayList<MTH_ArizaTurSurrogate>();
    }

    /**
     * G_Dosyalar Listesine Ekleme Yapar
     */
    public void addDosyalar(G_DosyaSurrogate Dosya) {
        this.setDosyalar();
        boolean ekle = true;
        for (G_DosyaSurrogate item : this.Dosyalar) {
            if (item.getLocalID() == Dosya.getLocalID()) {
                ekle = false;
            }
        }

        if (ekle) {
            this.Dosyalar.add(Dosya);
        }
    }

    /**
     * G_Dosyalar Listesine Ekleme Yapar
     */
    public void addDosyalar(List<G_DosyaSurrogate> Dosyalar) {
        for (G_DosyaSurrogate item : Dosyalar) {
            this.addDosyalar(item);
        }
    }

    /**
     * G_Dosyalar Listesini Temizler
     */
    public void ClearDosyalar() {
        this.Dosyalar = new ArrayList<G_DosyaSurrogate>();
    }

    /**
     * G_CihazHataMesajlari Listesini Yeni 1 Eleman ile Temizler
     */
    public void addNewHataMesajlari(SenkronBaseActivity AnaContext) {
        // Any messages already present are discarded, so the list holds exactly one default-filled
        // item after this call.
        this.HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
        G_CihazHataMesajiSurrogate item = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(item, AnaContext);
        this.HataMesajlari.add(item);
    }

    /**
     * G_CihazHataMesajlari Listesine Varsayılan Değerler ile Elaman Ekleme Yapar
     */
    public void addHataMesajlari(SenkronBaseActivity AnaContext) {
        // Unlike addNewHataMesajlari, this keeps the existing messages and appends one
        // default-filled item.
        this.setHataMesajlari();
        G_CihazHataMesajiSurrogate item = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(item, AnaContext);
        this.HataMesajlari.add(item);
    }

    /**
     * G_CihazHataMesajlari Listesine Ekleme Yapar
     */
    public void addHataMesajlari(G_CihazHataMesajiSurrogate HataMesaji) {
        this.setHataMesajlari();
        // Unlike the other lists, error messages are never de-duplicated. The same instance added
        // twice appears twice.
        this.HataMesajlari.add(HataMesaji);
    }

    /**
     * G_CihazHataMesajlari Listesine Ekleme Yapar
     */
    public void addHataMesajlari(List<G_CihazHataMesajiSurrogate> HataMesajlari) {
        // A null argument throws NullPointerException from the for-each. Items are appended in
        // order with no duplicate check.
        this.setHataMesajlari();
        for (G_CihazHataMesajiSurrogate item : HataMesajlari) {
            this.HataMesajlari.add(item);
        }
    }

    /**
     * G_CihazHataMesajlari Listesini Temizler
     */
    public void ClearHataMesajlari() {
        this.HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
    }

    /**
     * Gönderimde olacak Servis Raporlarını bulur
     */
    public final static MTH_ServisRaporlariSurrogate getPrepareServerList(SenkronBaseActivity context) {
        MTH_ServisRaporlariSurrogate result = new MTH_ServisRaporlariSurrogate();

        // Any exception from these three steps is logged and swallowed, and the object is still
        // returned, never null. A failure in an earlier step skips the later ones, so the result
        // may hold reports but no files and no error message item.
        try {
            result.addServisRaporlari(new MTH_ServisRaporuSurrogate().getServerList(context));
            // Only files listed under the MTH shared code are collected, and they go through the
            // same local ID check as the reports.
            result.addDosyalar(new G_DosyaSurrogate().getServerList(Enums.DosyaTablosuOrtakKodlar.MTH.toString(), context));
            result.addNewHataMesajlari(context);
        } catch (Exception ex) {
            Functions.HataEkle(ex, context.getClass().getName() + "_getPrepareServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
        }

        return result;
    }
}
