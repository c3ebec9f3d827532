/*
 * Maps rows of the Parametreler table through ORMLite: two byte-array columns, several text
 * columns, flags and integer values. It offers the same database methods as the other surrogates.
 * Each method fetches the Dao from the activity's helper, catches any exception, reports it
 * through Functions.HataEkle and returns a fallback. Many fields have only getters, so within this
 * class they change only when ORMLite fills them while loading a row. The rest also have setters
 * and can be changed before Save writes them back.
 */
package net.evnofen.sfm.business;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

@DatabaseTable(tableName = "Parametreler")
public class G_ParametrelerSurrogate extends BaseObject {
    /**
     * Generated key that ORMLite fills on insert. A value of 0 marks an object not yet stored,
     * which Save uses to pick an insert.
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
    private int ParametreID;
    public int getParametreID() {
        return ParametreID;
    }

    /**
     * Stored as a blob through DataType.BYTE_ARRAY. The getter returns the stored array itself,
     * not a copy, so changing its bytes changes this object's value.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] BaslangicResmi;
    public byte[] getBaslangicResmi() {
        return BaslangicResmi;
    }

    /**
     * Same storage as BaslangicResmi: a blob column whose getter hands out the array itself.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] UygulamaResmi;
    public byte[] getUygulamaResmi() {
        return UygulamaResmi;
    }

    @DatabaseField
    private String UygulamaAdi;
    public String getUygulamaAdi() {
        return UygulamaAdi;
    }

    @DatabaseField
    private String BaslangicEkraniAltMetin;
    public String getBaslangicEkraniAltMetin() {
        return BaslangicEkraniAltMetin;
    }

    @DatabaseField
    private int AcilOlaylarSutunSayisi;
    public int getAcilOlaylarSutunSayisi() {
        return AcilOlaylarSutunSayisi;
    }

    @DatabaseField
    private String MusteriAdi;
    public String getMusteriAdi() {
        return MusteriAdi;
    }

    @DatabaseField
    private boolean Sonuc;
    public boolean getSonuc() {
        return Sonuc;
    }

    @DatabaseField
    private boolean GiristeTesisKontroluZorunlu;

    @DatabaseField
    private boolean GirisPinKontrolu;
    public boolean isGirisPinKontrolu() {
        return GirisPinKontrolu;
    }
    public void setGirisPinKontrolu(boolean girisPinKontrolu) {
        GirisPinKontrolu = girisPinKontrolu;
    }

    @DatabaseField
    private boolean ListMenuSekli;
    public boolean isListMenuSekli() {
        return ListMenuSekli;
    }
    public void setListMenuSekli(boolean listMenuSekli) {
        ListMenuSekli = listMenuSekli;
    }

    @DatabaseField
    private boolean UykuKontroluYap;
    public boolean isUykuKontroluYap() {
        return UykuKontroluYap;
    }
    public void setUykuKontroluYap(boolean uykuKontroluYap) {
        UykuKontroluYap = uykuKontroluYap;
    }

    @DatabaseField
    private String UpdateApkURL;
    /**
     * Replaces every " -" with "/" on each read and leaves the stored text unchanged; for example,
     * a stored "a -b" is returned as "a/b". A null stored value makes the replace call throw a
     * NullPointerException.
     */
    public String getUpdateApkURL() {
        return this.UpdateApkURL.replace(" -", "/");
    }
    /**
     * Stores the text exactly as given. The conversion happens only in the getter, so Save writes
     * the unconverted text.
     */
    public void setUpdateApkURL(String updateApkURL) {
        this.UpdateApkURL = updateApkURL;
    }

    @DatabaseField
    private int PolitikaID;
    public int getPolitikaID() {
        return PolitikaID;
    }
    public void setPolitikaID(int politikaID) {
        PolitikaID = politikaID;
    }

    @DatabaseField
    private int MinimumUzunluk;
    public int getMinimumUzunluk() {
        return MinimumUzunluk;
    }
    public void setMinimumUzunluk(int minimumUzunluk) {
        MinimumUzunluk = minimumUzunluk;
    }

    @DatabaseField
    private int MinimumHarfSayisi;
    public int getMinimumHarfSayisi() {
        return MinimumHarfSayisi;
    }
    public void setMinimumHarfSayisi(int minimumHarfSayisi) {
        MinimumHarfSayisi = minimumHarfSayisi;
    }

    @DatabaseField
    private int MinimumKucukHarfSayisi;
    public int getMinimumKucukHarfSayisi() {
        return MinimumKucukHarfSayisi;
    }
    public void setMinimumKucukHarfSayisi(int minimumKucukHarfSayisi) {
        MinimumKucukHarfSayisi = minimumKucukHarfSayisi;
    }


    @DatabaseField
    private int MinimumBuyukHarfSayisi;
    public int getMinimumBuyukHarfSayisi() {
        return MinimumBuyukHarfSayisi;
    }
    public void setMinimumBuyukHarfSayisi(int minimumBuyukHarfSayisi) {
        MinimumBuyukHarfSayisi = minimumBuyukHarfSayisi;
    }

    @DatabaseField
    private int MinimumRakamSayisi;
    public int getMinimumRakamSayisi() {
        return MinimumRakamSayisi;
    }
    public void setMinimumRakamSayisi(int minimumRakamSayisi) {
        MinimumRakamSayisi = minimumRakamSayisi;
    }

    @DatabaseField
    private int SifreOmru;
    public int getSifreOmru() {
        return SifreOmru;
    }
    public void setSifreOmru(int sifreOmru) {
        SifreOmru = sifreOmru;
    }
    //endregion

    //region DataOperations
    private String MasterObjectFieldName = "LocalID";
    /**
     * Each database method below fetches this Dao from the activity passed in rather than keeping
     * one.
     */
    public Dao<G_ParametrelerSurrogate, Integer> getdmObject(SenkronBaseActivity c)
    {
        return c.getHelper().getParametre();
    }
    /**
     * Returns the first row from queryForAll, or a new empty object with LocalID 0 when the table
     * is empty or the query throws. Saving that empty object would insert a row.
     */
    public G_ParametrelerSurrogate create(SenkronBaseActivity c)
    {
        try {
            List<G_ParametrelerSurrogate> list = getdmObject(c).queryForAll();
            for (G_ParametrelerSurrogate item : list) {
                return item;
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new G_ParametrelerSurrogate();
    }
    /**
     * Matches on LocalID. ORMLite's queryForFirst returns null when no row matches, so null comes
     * back in that case and an empty object only when the query throws.
     */
    public G_ParametrelerSurrogate create(int ID, SenkronBaseActivity c)
    {
        try {
            QueryBuilder<G_ParametrelerSurrogate, Integer> u = getdmObject(c).queryBuilder();
            Where<G_ParametrelerSurrogate, Integer> where = u.where();
            where.eq("LocalID", ID);
            return u.queryForFirst();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new G_ParametrelerSurrogate();
    }
    /**
     * Returns every row, or an empty list on a null result or an error, so callers can loop
     * without a null check.
     */
    public List<G_ParametrelerSurrogate> getList(SenkronBaseActivity c)
    {
        try
        {
            List<G_ParametrelerSurrogate> list = new ArrayList<G_ParametrelerSurrogate>();
            list = getdmObject(c).queryForAll();
            if (list == null) {
                list = new ArrayList<G_ParametrelerSurrogate>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<G_ParametrelerSurrogate>();
    }
    /**
     * MasterObjectFieldName holds "LocalID", the unique generated key, so the result holds at most
     * one row.
     */
    public List<G_ParametrelerSurrogate> getList(int MasterObjectID, SenkronBaseActivity c)
    {
        try
        {
            List<G_ParametrelerSurrogate> list = new ArrayList<G_ParametrelerSurrogate>();
            QueryBuilder<G_ParametrelerSurrogate, Integer> u = getdmObject(c).queryBuilder();
            Where<G_ParametrelerSurrogate, Integer> where = u.where();
            where.eq(MasterObjectFieldName, MasterObjectID);
            list = u.query();
            if (list == null) {
                list = new ArrayList<G_ParametrelerSurrogate>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<G_ParametrelerSurrogate>();
    }
    /**
     * Queries on a "Sended" column and returns an empty list on a null result or after logging an
     * exception.
     */
    public List<G_ParametrelerSurrogate> getServerList(SenkronBaseActivity c)
    {
        try
        {
            List<G_ParametrelerSurrogate> list = new ArrayList<G_ParametrelerSurrogate>();
            QueryBuilder<G_ParametrelerSurrogate, Integer> u = getdmObject(c).queryBuilder();
            Where<G_ParametrelerSurrogate, Integer> where = u.where();
            where.eq("Sended", false);
            list = u.query();
            if (list == null) {
                list = new ArrayList<G_ParametrelerSurrogate>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<G_ParametrelerSurrogate>();
    }
    /**
     * Returns the row count reported by TableUtils.clearTable, or 0 after an error, so 0 does not
     * by itself mean the table was empty.
     */
    public int clearTable(SenkronBaseActivity c)
    {
        try {
            int result = TableUtils.clearTable(getdmObject(c).getConnectionSource(), G_ParametrelerSurrogate.class);
            return result;
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;
    }
    /**
     * Updates when LocalID is above 0 and inserts otherwise. ORMLite sets LocalID after create, so
     * saving the same object again updates its row. Returns false only when an exception is
     * caught.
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
     * Deletes by LocalID. Returns false only when an exception is caught, so a call that removes
     * no row still returns true.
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
