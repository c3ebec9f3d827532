/*
 * Maps rows of MTHHizmetTurleri, each holding a HizmetTurID, a HizmetTuru text, the flag
 * EtiketGirisiZorunlu, the integer MinEklenecekResimSayisi, a Sended flag and a generated LocalID.
 * The ORMLite DAO comes from the calling activity's helper. Records are found by LocalID
 * (create(int), getList(int)) or by HizmetTurID (createForID), and are written by Save, which
 * inserts or updates depending on LocalID. toString and compareTo use HizmetTuru. Exceptions go to
 * Functions.HataEkle, and the method returns a blank object, an empty list, 0 or false.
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

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

@DatabaseTable(tableName = "MTHHizmetTurleri")
public class MTH_HizmetTurSurrogate extends BaseObject {
    /**
     * Separate from LocalID; createForID searches this column, while create(int) searches LocalID.
     */
    @DatabaseField
    private int HizmetTurID;

    @DatabaseField
    private String HizmetTuru;

    /**
     * Public as well as having accessors, so other code may read or write it either directly or
     * through isEtiketGirisiZorunlu and the setter; both reach the same stored value.
     */
    @DatabaseField
    public boolean EtiketGirisiZorunlu;

    /**
     * Also public; a new object holds 0, and this class applies no range check before saving.
     */
    @DatabaseField
    public int MinEklenecekResimSayisi;

    /**
     * Reads the LocalID field declared further down; declaration order does not matter to methods.
     */
    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getHizmetTurID() {
        return HizmetTurID;
    }

    public void setHizmetTurID(int hizmetTurID) {
        HizmetTurID = hizmetTurID;
    }

    public String getHizmetTuru() {
        return HizmetTuru;
    }

    public void setHizmetTuru(String hizmetTuru) {
        HizmetTuru = hizmetTuru;
    }

    public boolean isEtiketGirisiZorunlu() {
        return EtiketGirisiZorunlu;
    }

    public void setEtiketGirisiZorunlu(boolean etiketGirisiZorunlu) {
        EtiketGirisiZorunlu = etiketGirisiZorunlu;
    }

    public int getMinEklenecekResimSayisi() {
        return MinEklenecekResimSayisi;
    }

    public void setMinEklenecekResimSayisi(int minEklenecekResimSayisi) {
        MinEklenecekResimSayisi = minEklenecekResimSayisi;
    }


    /**
     * Assigned by the database on insert; a value of 0 marks an unsaved object, which Save
     * inserts.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;


    /**
     * Plain boolean column with no database default; new objects hold false, so they are saved
     * with Sended false.
     */
    @DatabaseField
    private boolean Sended;

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    /**
     * Every data method gets its DAO here, so c must have a working helper.
     */
    public Dao<MTH_HizmetTurSurrogate, Integer> getdmObject(SenkronBaseActivity c)
    {
        return c.getHelper().getMTHHizmetTuru();
    }

    /**
     * Returns the first row from queryForAll. When the table is empty or the query throws, it
     * returns an unsaved blank object whose HizmetTuru is null and whose flag and minimum are
     * false and 0, and nothing is inserted.
     */
    public MTH_HizmetTurSurrogate create(SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            Iterator<MTH_HizmetTurSurrogate> iterator = dmObject.queryForAll().iterator();
            if(iterator.hasNext())
                return iterator.next();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_HizmetTurSurrogate();
    }
    /**
     * getList(int) filters on the generated key, so it returns at most one row.
     */
    private String MasterObjectFieldName = "LocalID";
    /**
     * Returns null when no LocalID matches, and a blank object when the query throws; callers must
     * check for both.
     */
    public MTH_HizmetTurSurrogate create(int objectID, SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_HizmetTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq("LocalID", objectID);
            return qb.queryForFirst();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_HizmetTurSurrogate();
    }
    /**
     * If several rows share a HizmetTurID, createForID returns only the first that the query
     * yields.
     */
    private String MasterIDFieldName = "HizmetTurID";
    public MTH_HizmetTurSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_HizmetTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq(MasterIDFieldName, MasterID);
            return qb.queryForFirst();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_HizmetTurSurrogate();
    }
    /**
     * Null results and exceptions both become an empty list, so the result is never null.
     */
    public List<MTH_HizmetTurSurrogate> getList(SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            List<MTH_HizmetTurSurrogate> list = dmObject.queryForAll();
            if(list == null)
            {
                list = new ArrayList<MTH_HizmetTurSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<MTH_HizmetTurSurrogate>();
    }
    public List<MTH_HizmetTurSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_HizmetTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq(MasterObjectFieldName, MasterObjectID);
            List<MTH_HizmetTurSurrogate> list = qb.query();
            if(list == null)
            {
                list = new ArrayList<MTH_HizmetTurSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<MTH_HizmetTurSurrogate>();
    }
    /**
     * Returns rows whose Sended column is false; the column name string must match the field name.
     */
    public List<MTH_HizmetTurSurrogate> getServerList(SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_HizmetTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq("Sended", false);
            List<MTH_HizmetTurSurrogate> list = qb.query();
            if(list == null)
            {
                list = new ArrayList<MTH_HizmetTurSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<MTH_HizmetTurSurrogate>();
    }

    /**
     * Deletes all rows but keeps the table; returns the count from TableUtils.clearTable, or 0
     * after a reported failure.
     */
    public int clearTable(SenkronBaseActivity c)
    {
        try {
            Dao<MTH_HizmetTurSurrogate, Integer> dmObject = getdmObject(c);
            return TableUtils.clearTable(dmObject.getConnectionSource(), MTH_HizmetTurSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;
    }

    /**
     * Updates when LocalID > 0, otherwise creates; ORMLite then writes the generated key into
     * LocalID, so a repeat Save updates that row. Example: a new object with LocalID 0 is inserted
     * and gets a key such as 7, and its next Save updates row 7. Returns false only if the DAO
     * throws.
     */
    public boolean Save(SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try
        {
            if(getLocalID() > 0)
            {
                dmObject = getdmObject(c);
                dmObject.update(this);
            }
            else
            {
                dmObject = getdmObject(c);
                dmObject.create(this);
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
            return false;
        }
        return true;
    }

    /**
     * Deletes the row matching this object's LocalID; true means no exception, not that a row
     * existed.
     */
    public boolean Delete(SenkronBaseActivity c) {
        Dao<MTH_HizmetTurSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            dmObject.delete(this);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
        return true;
    }

    /**
     * Returns HizmetTuru unchanged, so it is null for blank fallback objects.
     */
    @Override
    public String toString() {
        return getHizmetTuru();
    }
    /**
     * Compares HizmetTuru texts with String.compareTo, which orders by char value and is
     * case-sensitive, e.g. "B" before "a". The argument must be an MTH_HizmetTurSurrogate and both
     * texts non-null, or the cast or the call throws.
     */
    @Override
    public int compareTo(BaseObject baseObject) {
        MTH_HizmetTurSurrogate compareBaseObject = (MTH_HizmetTurSurrogate)baseObject;
        return this.getHizmetTuru().compareTo(compareBaseObject.getHizmetTuru());
    }
}
