/*
 * Maps rows of the Kullanicilar table through ORMLite annotations, and also carries two in-memory
 * child lists: device entries and error-message entries. Neither list is annotated, so neither is
 * stored in that table. Callers fill and read the lists with the set, add and clear methods, while
 * the DataOperations methods reach the table through the Dao that getdmObject fetches from the
 * activity's helper. Every database method catches exceptions, reports them through
 * Functions.HataEkle with the class name plus a method suffix, and returns a fallback value
 * instead of throwing. Save picks update or insert by LocalID, so an object keeps its row once it
 * has been created.
 */
package net.evnofen.sfm.business;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.uihelper.BaseDate;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

@DatabaseTable(tableName = "Kullanicilar")
public class G_KullaniciSurrogate extends BaseObject {
    /**
     * Generated key that ORMLite assigns on insert. It stays 0 on a new object, and Save relies on
     * that to choose an insert over an update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    //region Fields
    @DatabaseField
    private int kullaniciId;
    public int getKullaniciId() {
        return kullaniciId;
    }
    public void setKullaniciId(int kullaniciId) {
        this.kullaniciId = kullaniciId;
    }

    @DatabaseField
    private int personelId;
    public int getPersonelId() {
        return personelId;
    }
    public void setPersonelId(int personelId) {
        this.personelId = personelId;
    }

    @DatabaseField
    private String kullaniciAdi;
    public String getKullaniciAdi() {
        return kullaniciAdi;
    }
    public void setKullaniciAdi(String kullaniciAdi) {
        this.kullaniciAdi = kullaniciAdi;
    }

    @DatabaseField
    private String adi;
    public String getAdi() {
        return adi;
    }
    public void setAdi(String adi) {
        this.adi = adi;
    }

    @DatabaseField
    private String soyadi;
    public String getSoyadi() {
        return soyadi;
    }
    public void setSoyadi(String soyadi) {
        this.soyadi = soyadi;
    }

    @DatabaseField
    private String adiSoyadi;
    public String getAdiSoyadi() {
        return adiSoyadi;
    }
    public void setAdiSoyadi(String adiSoyadi) {
        this.adiSoyadi = adiSoyadi;
    }

    @DatabaseField
    private String sifre;
    public String getSifre() {
        return sifre;
    }
    public void setSifre(String sifre) {
        this.sifre = sifre;
    }

    @DatabaseField
    private String pinKodu;
    public String getPinKodu() {
        return pinKodu;
    }
    public void setPinKodu(String pinKodu) {
        this.pinKodu = pinKodu;
    }

    @DatabaseField
    private int mobilUygulamaYetkisi;
    public int getMobilUygulamaYetkisi() {
        return mobilUygulamaYetkisi;
    }
    public void setMobilUygulamaYetkisi(int mobilUygulamaYetkisi) {
        this.mobilUygulamaYetkisi = mobilUygulamaYetkisi;
    }

    @DatabaseField
    private int tesisID;
    public int getTesisID() {
        return tesisID;
    }
    public void setTesisID(int tesisID) {
        this.tesisID = tesisID;
    }

    @DatabaseField
    private int DepoAdresID;
    public int getDepoAdresID() {
        return DepoAdresID;
    }
    public void setDepoAdresID(int depoAdresID) {
        DepoAdresID = depoAdresID;
    }

    @DatabaseField
    private boolean MobilUyarilariKapatabilir;
    public boolean isMobilUyarilariKapatabilir() {
        return MobilUyarilariKapatabilir;
    }
    public void setMobilUyarilariKapatabilir(boolean mobilUyarilariKapatabilir) {
        MobilUyarilariKapatabilir = mobilUyarilariKapatabilir;
    }

    @DatabaseField
    private String SifreDegisimTarihiText;
    public String getSifreDegisimTarihiText() {
        return SifreDegisimTarihiText;
    }
    public void setSifreDegisimTarihiText(String sifreDegisimTarihiText) {
        SifreDegisimTarihiText = sifreDegisimTarihiText;
    }

    @DatabaseField
    private boolean ActiveDirectory;
    public boolean isActiveDirectory() {
        return ActiveDirectory;
    }
    public void setActiveDirectory(boolean activeDirectory) {
        ActiveDirectory = activeDirectory;
    }

    /**
     * getServerList selects rows where this column is false, so saving a row with this set to true
     * takes it out of that result.
     */
    @DatabaseField
    private boolean Sended;
    public boolean isSended() {
        return Sended;
    }
    public void setSended(boolean sended) {
        Sended = sended;
    }
    //endregion

    //region MasterObject
    private List<G_CihazKontrolSurrogate> Cihazlar;
    /**
     * Appends the shared Project.Cihaz, or a fresh default entry when that is null, then stamps
     * every entry in the list with the current time text from BaseDate. Each call adds one more
     * entry, so two calls with the same Project.Cihaz hold it twice, and the time on earlier
     * entries is overwritten too.
     */
    public void setCihazlar()
    {
        if (Cihazlar == null) {
            Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        }

        if (Project.Cihaz != null) {
            Cihazlar.add(Project.Cihaz);
        }
        else {
            Cihazlar.add(new G_CihazKontrolSurrogate());
        }

        for (G_CihazKontrolSurrogate item : Cihazlar) {
            item.setCihazSaatiText(new BaseDate().getGunAyYilSaatDakikaSaniye());
        }
    }
    /**
     * Keeps the caller's list itself, so later adds through this object also change that list. A
     * null argument is replaced by a new empty list on the next getCihazlar or add call.
     */
    public void setCihazlar(List<G_CihazKontrolSurrogate> Cihazlar)
    {
        this.Cihazlar = Cihazlar;
    }
    /**
     * Never returns null: a missing list is created here and kept, so the caller gets the live
     * list, not a snapshot.
     */
    public List<G_CihazKontrolSurrogate> getCihazlar()
    {
        if (Cihazlar == null)
            Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        return Cihazlar;
    }
    /**
     * Copies only the first entry into Project.Cihaz, because the loop breaks after one pass. With
     * a null or empty list, Project.Cihaz is left as it was. This is the reverse direction of
     * setCihazlar(), which reads Project.Cihaz.
     */
    public void setCihazlarProject()
    {
        if (Cihazlar == null)
            return;
        for (G_CihazKontrolSurrogate item : Cihazlar) {
            Project.Cihaz = item;
            break;
        }
    }
    /**
     * Like Cihazlar, this has no DatabaseField, so ORMLite neither writes nor loads it and it
     * lives only in memory.
     */
    private List<G_CihazHataMesajiSurrogate> HataMesajlari;
    /**
     * Only creates the list when it is missing and adds nothing, unlike setCihazlar(). The getter
     * and add methods call it as a null guard.
     */
    public void setHataMesajlari()
    {
        if (HataMesajlari == null) {
            HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
        }
    }
    public void setHataMesajlari(List<G_CihazHataMesajiSurrogate> HataMesajlari)
    {
        this.HataMesajlari = HataMesajlari;
    }
    public List<G_CihazHataMesajiSurrogate> getHataMesajlari()
    {
        setHataMesajlari();
        return HataMesajlari;
    }

    //endregion

    //region DataOperations
    private String MasterObjectFieldName = "LocalID";
    /**
     * Each database method fetches the Dao again here from the activity passed in, so the object
     * holds no connection of its own between calls.
     */
    public Dao<G_KullaniciSurrogate, Integer> getdmObject(SenkronBaseActivity c)
    {
        return c.getHelper().getKullanici();
    }

    /**
     * Appends without any duplicate check, unlike the list overload below.
     */
    public void addCihazlar(G_CihazKontrolSurrogate Cihaz)
    {
        if (Cihazlar == null) {
            Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        }
        Cihazlar.add(Cihaz);
    }
    /**
     * Adds each incoming entry whose getCihazID matches no entry already held. Because
     * this.Cihazlar grows during the loop, repeats inside the incoming list are skipped as well.
     * Example: held IDs 1 and 2 plus incoming 2, 3, 3 leaves 1, 2, 3.
     */
    public void addCihazlar(List<G_CihazKontrolSurrogate> Cihazlar)
    {
        if (this.Cihazlar == null) {
            this.Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
        }
        boolean IsAdd;
        for (G_CihazKontrolSurrogate Cihaz1 : Cihazlar) {
            IsAdd = true;
            for (G_CihazKontrolSurrogate Cihaz : this.Cihazlar) {
                if (Cihaz1.getCihazID() == Cihaz.getCihazID()) {
                    IsAdd = false;
                }
            }
            if (IsAdd) {
                this.Cihazlar.add(Cihaz1);
            }
        }
    }
    /**
     * Swaps in a new list rather than emptying the old one, so a list handed out earlier by
     * getCihazlar keeps its entries.
     */
    public void ClearCihazlar()
    {
        Cihazlar = new ArrayList<G_CihazKontrolSurrogate>();
    }
    /**
     * Discards any existing messages and leaves exactly one, filled by
     * Functions.SetErrorMessageDefaultValues from the given activity.
     */
    public void addNewHataMesajlari(SenkronBaseActivity AnaContext)
    {
        HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
        G_CihazHataMesajiSurrogate HataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
        this.HataMesajlari.add(HataMesaji);
    }
    /**
     * Keeps the existing messages and appends one default-filled message, whereas
     * addNewHataMesajlari starts over.
     */
    public void addHataMesajlari(SenkronBaseActivity AnaContext)
    {
        setHataMesajlari();
        G_CihazHataMesajiSurrogate HataMesaji = new G_CihazHataMesajiSurrogate();
        Functions.SetErrorMessageDefaultValues(HataMesaji, AnaContext);
        this.HataMesajlari.add(HataMesaji);
    }

    public void addHataMesajlari(G_CihazHataMesajiSurrogate HataMesaji)
    {
        setHataMesajlari();
        this.HataMesajlari.add(HataMesaji);
    }
    /**
     * Appends every incoming message with no duplicate check. The incoming list must not be null,
     * or the for-each loop throws.
     */
    public void addHataMesajlari(List<G_CihazHataMesajiSurrogate> HataMesajlari)
    {
        setHataMesajlari();
        for (G_CihazHataMesajiSurrogate HataMesaji : HataMesajlari) {
            this.HataMesajlari.add(HataMesaji);
        }
    }
    public void ClearHataMesajlari()
    {
        HataMesajlari = new ArrayList<G_CihazHataMesajiSurrogate>();
    }

    /**
     * Returns the first row from queryForAll, in whatever order the database yields, or a new
     * empty object when the table is empty or the query throws. That empty object has LocalID 0,
     * so saving it inserts a new row.
     */
    public G_KullaniciSurrogate create(SenkronBaseActivity c)
    {
        try {
            List<G_KullaniciSurrogate> list = getdmObject(c).queryForAll();
            for (G_KullaniciSurrogate item : list) {
                return item;
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new G_KullaniciSurrogate();
    }
    /**
     * Matches on LocalID. ORMLite's queryForFirst returns null when no row matches, so the caller
     * gets null in that case and an empty object only when the query throws.
     */
    public G_KullaniciSurrogate create(int ID, SenkronBaseActivity c)
    {
        try {
            QueryBuilder<G_KullaniciSurrogate, Integer> u = getdmObject(c).queryBuilder();
            Where<G_KullaniciSurrogate, Integer> where = u.where();
            where.eq("LocalID", ID);
            return u.queryForFirst();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new G_KullaniciSurrogate();
    }
    /**
     * Returns all rows, or an empty list on a null result or an error, so callers can iterate
     * without a null check.
     */
    public List<G_KullaniciSurrogate> getList(SenkronBaseActivity c)
    {
        try
        {
            List<G_KullaniciSurrogate> list = new ArrayList<G_KullaniciSurrogate>();
            list = getdmObject(c).queryForAll();
            if (list == null) {
                list = new ArrayList<G_KullaniciSurrogate>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<G_KullaniciSurrogate>();
    }
    /**
     * Filters on MasterObjectFieldName, which holds "LocalID". That is the generated unique key,
     * so the result holds at most one row.
     */
    public List<G_KullaniciSurrogate> getList(int MasterObjectID, SenkronBaseActivity c)
    {
        try
        {
            List<G_KullaniciSurrogate> list = new ArrayList<G_KullaniciSurrogate>();
            QueryBuilder<G_KullaniciSurrogate, Integer> u = getdmObject(c).queryBuilder();
            Where<G_KullaniciSurrogate, Integer> where = u.where();
            where.eq(MasterObjectFieldName, MasterObjectID);
            list = u.query();
            if (list == null) {
                list = new ArrayList<G_KullaniciSurrogate>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<G_KullaniciSurrogate>();
    }
    /**
     * Returns the rows whose Sended is false, or an empty list on a null result or an error.
     */
    public List<G_KullaniciSurrogate> getServerList(SenkronBaseActivity c)
    {
        try
        {
            List<G_KullaniciSurrogate> list = new ArrayList<G_KullaniciSurrogate>();
            QueryBuilder<G_KullaniciSurrogate, Integer> u = getdmObject(c).queryBuilder();
            Where<G_KullaniciSurrogate, Integer> where = u.where();
            where.eq("Sended", false);
            list = u.query();
            if (list == null) {
                list = new ArrayList<G_KullaniciSurrogate>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<G_KullaniciSurrogate>();
    }
    /**
     * Deletes every row through TableUtils and returns the count it reports. Because 0 is returned
     * after an error too, 0 alone does not tell an empty table from a failure.
     */
    public int clearTable(SenkronBaseActivity c)
    {
        try {
            int result = TableUtils.clearTable(getdmObject(c).getConnectionSource(), G_KullaniciSurrogate.class);
            return result;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;
    }
    /**
     * Updates when LocalID is above 0 and inserts otherwise. ORMLite's create writes the generated
     * key back into LocalID, so a second Save on the same object updates that row. Returns false
     * only when an exception is caught.
     */
    public boolean Save(SenkronBaseActivity c)
    {
        try {
            int result = 0;
            if (getLocalID() > 0) {
                result = getdmObject(c).update(this);
            }
            else {
                result = getdmObject(c).create(this);
            }
            if (result > 0) {
                return true;
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
        return true;
    }
    /**
     * Deletes by the LocalID key. Returns false only when an exception is caught, so a result of 0
     * deleted rows still gives true.
     */
    public boolean Delete(SenkronBaseActivity c)
    {
        try {
            int result;
            result = getdmObject(c).delete(this);
            if (result > 0) {
                return true;
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
        return true;
    }
    //endregion
}
