/*
 * Maps one row of the MTHOperasyonBirimleri table through ORMLite and also acts as its data-access
 * helper, so any instance, even an empty one, can run the queries. Each data method gets its DAO
 * from the activity's helper through getdmObject, runs the query, and on an exception logs it with
 * Functions.HataEkle and returns a fallback. Fallbacks are an empty instance, an empty list, 0 or
 * false. Rows can be looked up by the generated LocalID or by OperasyonBirimID, listed, filtered
 * by text, or picked out by the Sended flag for upload. compareTo reads the shared static
 * Project.SortFieldName, so the sort order depends on that global value at the time of sorting.
 */
package net.evnofen.sfm.business;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

/*
 * "MTH_OperasyonBirimiSurrogate"
 * Gösterim katmanı modeli.
 * 
 */
@DatabaseTable(tableName = "MTHOperasyonBirimleri")
public class MTH_OperasyonBirimiSurrogate extends BaseObject {

    public MTH_OperasyonBirimiSurrogate() {
        super();
    }

    /**
     * Generated by the database when the row is created; Save treats a value above 0 as an
     * existing row, so a new object must keep the default 0 until its first create.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private int OperasyonBirimID;
    @DatabaseField
    private String OperasyonBirimKodu;
    @DatabaseField
    private String OperasyonBirimAdi;
    @DatabaseField
    private int OperasyonBirimTurID;
    @DatabaseField
    private String OperasyonBirimTuru;
    @DatabaseField
    private int EkipID;
    @DatabaseField
    private String EkipAdi;
    @DatabaseField
    private String BankaKodu;
    @DatabaseField
    private String BankaAdi;
    @DatabaseField
    private String SubeNo;
    @DatabaseField
    private String SubeAdi;
    @DatabaseField
    private int BolgeID;
    @DatabaseField
    private String Bolge;
    @DatabaseField
    private String IlAdi;
    @DatabaseField
    private String IlceAdi;
    @DatabaseField
    private String Semt;
    @DatabaseField
    private String Adres;
    @DatabaseField
    private String Barkodu;
    @DatabaseField
    private String KareKodu;
    @DatabaseField
    private String KartNo;
    @DatabaseField
    private int OperasyonSuresi;
    @DatabaseField
    private int VarsayilanHizmetTurID;
    @DatabaseField
    private String VarsayilanHizmetTuru;
    /**
     * Unlike the other columns this one and MinEklenecekResimSayisi are public, so they can be
     * changed without the setters; both are still persisted.
     */
    @DatabaseField
    public boolean EtiketGirisiZorunlu;
    @DatabaseField
    public int MinEklenecekResimSayisi;
    /**
     * getServerList selects rows where this is false; in this class it only changes through
     * setSended, so a row stays in the upload set until a caller sets it and saves.
     */
    @DatabaseField
    private boolean Sended; // Gönderildi mi ?

    public int getLocalID() {
        return this.LocalID;
    }

    public void setLocalID(int value) {
        this.LocalID = value;
    }

    public int getOperasyonBirimID() {
        return this.OperasyonBirimID;
    }

    public void setOperasyonBirimID(int value) {
        this.OperasyonBirimID = value;
    }

    /**
     * String getters return the stored value passed through Functions.HandleString rather than the
     * raw field; getList(String), toString and compareTo all read through these getters.
     */
    public String getOperasyonBirimKodu() {
        return Functions.HandleString(OperasyonBirimKodu);
    }

    public void setOperasyonBirimKodu(String value) {
        this.OperasyonBirimKodu = value;
    }

    public String getOperasyonBirimAdi() {
        return Functions.HandleString(OperasyonBirimAdi);
    }

    public void setOperasyonBirimAdi(String value) {
        this.OperasyonBirimAdi = value;
    }

    public int getOperasyonBirimTurID() {
        return this.OperasyonBirimTurID;
    }

    public void setOperasyonBirimTurID(int value) {
        this.OperasyonBirimTurID = value;
    }

    public String getOperasyonBirimTuru() {
        return Functions.HandleString(OperasyonBirimTuru);
    }

    public void setOperasyonBirimTuru(String value) {
        this.OperasyonBirimTuru = value;
    }

    public int getEkipID() {
        return this.EkipID;
    }

    public void setEkipID(int value) {
        this.EkipID = value;
    }

    public String getEkipAdi() {
        return Functions.HandleString(EkipAdi);
    }

    public void setEkipAdi(String value) {
        this.EkipAdi = value;
    }

    public String getBankaKodu() {
        return Functions.HandleString(BankaKodu);
    }

    public void setBankaKodu(String value) {
        this.BankaKodu = value;
    }

    public String getBankaAdi() {
        return Functions.HandleString(BankaAdi);
    }

    public void setBankaAdi(String value) {
        this.BankaAdi = value;
    }

    public String getSubeNo() {
        return Functions.HandleString(SubeNo);
    }

    public void setSubeNo(String value) {
        this.SubeNo = value;
    }

    public String getSubeAdi() {
        return Functions.HandleString(SubeAdi);
    }

    public void setSubeAdi(String value) {
        this.SubeAdi = value;
    }

    public int getBolgeID() {
        return this.BolgeID;
    }

    public void setBolgeID(int value) {
        this.BolgeID = value;
    }

    public String getBolge() {
        return Functions.HandleString(Bolge);
    }

    public void setBolge(String value) {
        this.Bolge = value;
    }

    public String getIlAdi() {
        return Functions.HandleString(IlAdi);
    }

    public void setIlAdi(String value) {
        this.IlAdi = value;
    }

    public String getIlceAdi() {
        return Functions.HandleString(IlceAdi);
    }

    public void setIlceAdi(String value) {
        this.IlceAdi = value;
    }

    public String getSemt() {
        return Functions.HandleString(Semt);
    }

    public void setSemt(String value) {
        this.Semt = value;
    }

    public String getAdres() {
        return Functions.HandleString(Adres);
    }

    public void setAdres(String value) {
        this.Adres = value;
    }

    public String getBarkodu() {
        return Functions.HandleString(Barkodu);
    }

    public void setBarkodu(String value) {
        this.Barkodu = value;
    }

    public String getKareKodu() {
        return Functions.HandleString(KareKodu);
    }

    public void setKareKodu(String value) {
        this.KareKodu = value;
    }

    public String getKartNo() {
        return Functions.HandleString(KartNo);
    }

    public void setKartNo(String value) {
        this.KartNo = value;
    }

    public int getOperasyonSuresi() {
        return this.OperasyonSuresi;
    }

    public void setOperasyonSuresi(int value) {
        this.OperasyonSuresi = value;
    }

    public int getVarsayilanHizmetTurID() {
        return this.VarsayilanHizmetTurID;
    }

    public void setVarsayilanHizmetTurID(int value) {
        this.VarsayilanHizmetTurID = value;
    }

    public String getVarsayilanHizmetTuru() {
        return Functions.HandleString(VarsayilanHizmetTuru);
    }

    public void setVarsayilanHizmetTuru(String value) {
        this.VarsayilanHizmetTuru = value;
    }

    public boolean isEtiketGirisiZorunlu() {
        return this.EtiketGirisiZorunlu;
    }

    public void setEtiketGirisiZorunlu(boolean value) {
        this.EtiketGirisiZorunlu = value;
    }

    public int getMinEklenecekResimSayisi() {
        return this.MinEklenecekResimSayisi;
    }

    public void setMinEklenecekResimSayisi(int value) {
        this.MinEklenecekResimSayisi = value;
    }

    public boolean isSended() {
        return this.Sended;
    }

    public void setSended(boolean value) {
        this.Sended = value;
    }

    /**
     * Column names used in the where clauses below; they must stay equal to the field names
     * ORMLite maps, so renaming LocalID or OperasyonBirimID silently breaks create(int),
     * createForID and getList(int).
     */
    private String MasterObjectFieldName = "LocalID";
    private String MasterIDFieldName = "OperasyonBirimID";

    /**
     * @return veri tabanındaki MTHOperasyonBirimleri tablosu
     */
    public Dao<MTH_OperasyonBirimiSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        // Every query, save, delete and clear in this class goes through this DAO, so the
        // activity's helper must be ready before any of them is called.
        return c.getHelper().getMTHOperasyonBirimi();
    }

    /*
     * Veri tabanından ilk kayıt çekilir.
     */
    public MTH_OperasyonBirimiSurrogate create(SenkronBaseActivity c) {
        // Loads every row and returns the first one; an empty table or a failed query both give a
        // new empty instance with LocalID 0, which a later Save would insert as a new row.
        try {
            List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleri = getdmObject(c).queryForAll();
            for (MTH_OperasyonBirimiSurrogate OperasyonBirimi : OperasyonBirimleri) {
                return OperasyonBirimi;
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_OperasyonBirimiSurrogate();
    }

    /*
     * @objectID veri tabanındaki LocalID değerini parametre olarak alır.
     */
    public MTH_OperasyonBirimiSurrogate create(int objectID, SenkronBaseActivity c) {
        try {
            // queryForFirst returns null when no row has this LocalID, while a failed query
            // returns an empty instance, so callers must handle both results.
            QueryBuilder<MTH_OperasyonBirimiSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq(MasterObjectFieldName, objectID);
            MTH_OperasyonBirimiSurrogate OperasyonBirimi = queryBuilder.queryForFirst();
            return OperasyonBirimi;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new MTH_OperasyonBirimiSurrogate();
        }
    }

    /**
     * Same lookup as create(int) but on the OperasyonBirimID column; no match gives null, and an
     * error gives an empty instance.
     */
    public MTH_OperasyonBirimiSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        try {
            QueryBuilder<MTH_OperasyonBirimiSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq(MasterIDFieldName, MasterID);
            MTH_OperasyonBirimiSurrogate OperasyonBirimi = queryBuilder.queryForFirst();
            return OperasyonBirimi;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new MTH_OperasyonBirimiSurrogate();
        }
    }

    /*
     * Veri tabanından kayıtlar çekilir.
     */
    public List<MTH_OperasyonBirimiSurrogate> getList(SenkronBaseActivity c) {
        // Never returns null: a null result or an exception both become an empty list.
        List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleri;
        try {
            OperasyonBirimleri = getdmObject(c).queryForAll();
            if (OperasyonBirimleri == null)
                OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
        }
        return OperasyonBirimleri;
    }

    /**
     * Matches on LocalID, which is the generated unique id, so the list holds at most one row.
     */
    public List<MTH_OperasyonBirimiSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleri;
        QueryBuilder<MTH_OperasyonBirimiSurrogate, Integer> queryBuilder;
        try {
            queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
            OperasyonBirimleri = queryBuilder.query();
            if (OperasyonBirimleri == null)
                OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
        }
        return OperasyonBirimleri;
    }

    /*
     * Veri tabanından kayıtlar çekilir.
     * @FilterText arama yapmak için string bir değerdir.
     */
    public List<MTH_OperasyonBirimiSurrogate> getList(String FilterText, SenkronBaseActivity c) {
        // All rows are loaded and filtered in memory; a null or empty FilterText keeps every row.
        List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleri;
        try {
            OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
            List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleriTemp = getdmObject(c).queryForAll();
            for (MTH_OperasyonBirimiSurrogate OperasyonBirimi : OperasyonBirimleriTemp) {
                // Field values are upper-cased but FilterText is not, so callers must pass
                // upper-case text: "ANK" matches a Bolge of "Ankara", while "ank" does not. A row
                // matches if any of the eight listed fields contains the text.
                if (FilterText == null || FilterText.length() == 0 || OperasyonBirimi.getBarkodu().toUpperCase().contains(FilterText) || OperasyonBirimi.getKareKodu().toUpperCase().contains(FilterText) || OperasyonBirimi.getKartNo().toUpperCase().contains(FilterText) || OperasyonBirimi.getOperasyonBirimKodu().toUpperCase().contains(FilterText) || OperasyonBirimi.getOperasyonBirimAdi().toUpperCase().contains(FilterText) || OperasyonBirimi.getOperasyonBirimTuru().toUpperCase().contains(FilterText) || OperasyonBirimi.getBolge().toUpperCase().contains(FilterText) || OperasyonBirimi.getBankaAdi().toUpperCase().contains(FilterText)) {
                    OperasyonBirimleri.add(OperasyonBirimi);
                }
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            // An exception partway through the loop drops the rows already matched and returns an
            // empty list.
            OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
        }
        return OperasyonBirimleri;
    }

    /*
     * Sunucuya gönderilmemiş kayıtlar çekilir.
     */
    public List<MTH_OperasyonBirimiSurrogate> getServerList(SenkronBaseActivity c) {
        // Collects the rows still waiting to be sent; never returns null.
        List<MTH_OperasyonBirimiSurrogate> OperasyonBirimleri;
        QueryBuilder<MTH_OperasyonBirimiSurrogate, Integer> queryBuilder;
        try {
            queryBuilder = getdmObject(c).queryBuilder();
            queryBuilder.where().eq("Sended", false);
            OperasyonBirimleri = queryBuilder.query();
            if (OperasyonBirimleri == null)
                OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            OperasyonBirimleri = new ArrayList<MTH_OperasyonBirimiSurrogate>();
        }
        return OperasyonBirimleri;
    }

    /**
     * Tablodaki tüm kayıtları siler.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {
            // Deletes every row through TableUtils and returns its count; a failure also returns
            // 0, which callers cannot tell apart from an already empty table.
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(),
                    MTH_OperasyonBirimiSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
            return 0;
        }
    }

    /**
     * Kaydetme veya güncelleme işlemi
     */
    public boolean Save(SenkronBaseActivity c) {
        try {
            // ORMLite create writes the generated id back into this object. Calling Save twice on
            // a new object therefore inserts once and then updates.
            if (this.getLocalID() > 0)
                getdmObject(c).update(this);
            else
                getdmObject(c).create(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
    }

    /**
     * Veri tabanından silme
     */
    public boolean Delete(SenkronBaseActivity c) {
        try {
            // Deletes by the id field, so an object whose LocalID is 0 matches no stored row.
            getdmObject(c).delete(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
    }

    @Override
    public String toString() {
        // Kodu "A1" and Adi "Merkez" give "(A1)Merkez".
        return "(" + this.getOperasyonBirimKodu() + ")" + this.getOperasyonBirimAdi();
    }

    @Override
    public int compareTo(BaseObject compareBaseObject) {
        // Casts without a check, so comparing with another BaseObject subtype throws
        // ClassCastException.
        MTH_OperasyonBirimiSurrogate compareObject = (MTH_OperasyonBirimiSurrogate) compareBaseObject;
        int compareToResult;
        // Sorting defaults to OperasyonBirimAdi; the branches below replace this only when
        // SortFieldName names one of three columns. Project.SortFieldName must not be null, since
        // equals is called on it.
        compareToResult = this.getOperasyonBirimAdi().compareTo(compareObject.getOperasyonBirimAdi());
        if (Project.SortFieldName.equals("OperasyonBirimKodu")) {
            compareToResult = this.getOperasyonBirimKodu().compareTo(compareObject.getOperasyonBirimKodu());
        } else if (Project.SortFieldName.equals("OperasyonBirimAdi")) {
            compareToResult = this.getOperasyonBirimAdi().compareTo(compareObject.getOperasyonBirimAdi());
        } else if (Project.SortFieldName.equals("IlceAdi")) {
            compareToResult = this.getIlceAdi().compareTo(compareObject.getIlceAdi());
        }
        return compareToResult;
    }
}
