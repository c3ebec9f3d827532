/*
 * Maps rows of MTHArizaTurleri, each holding an ArizaTurID, an ArizaTuru text, a Sended flag and a
 * generated LocalID, through an ORMLite DAO from the calling activity's helper. Lookups go by
 * LocalID (create(int), getList(int)) or by ArizaTurID (createForID). Save inserts or updates
 * depending on LocalID. toString and compareTo both use ArizaTuru, so sorting and printing go by
 * that text. Exceptions go to Functions.HataEkle, and the method returns a blank object, an empty
 * list, 0 or false.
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

@DatabaseTable(tableName = "MTHArizaTurleri")
public class MTH_ArizaTurSurrogate extends BaseObject {
    /**
     * This ID is separate from LocalID; createForID searches this column, while create(int)
     * searches LocalID.
     */
    @DatabaseField
    private int ArizaTurID;

    @DatabaseField
    private String ArizaTuru;

    /**
     * Assigned by the database on insert; 0 marks an unsaved object for Save.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getArizaTurID() {
        return ArizaTurID;
    }

    public void setArizaTurID(int arizaTurID) {
        ArizaTurID = arizaTurID;
    }

    public String getArizaTuru() {
        return ArizaTuru;
    }

    public void setArizaTuru(String arizaTuru) {
        ArizaTuru = arizaTuru;
    }


    /**
     * Plain boolean column with no database default; new objects still hold false, so they are
     * saved with Sended false.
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
     * All data methods obtain their DAO here, so c must have a working helper.
     */
    public Dao<MTH_ArizaTurSurrogate, Integer> getdmObject(SenkronBaseActivity c)
    {
        return c.getHelper().getMTHArizaTuru();
    }

    /**
     * Returns the first row queryForAll yields. When the table is empty or the query throws, it
     * returns an unsaved blank object with LocalID 0 and a null ArizaTuru, and nothing is
     * inserted.
     */
    public MTH_ArizaTurSurrogate create(SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            Iterator<MTH_ArizaTurSurrogate> iterator = dmObject.queryForAll().iterator();
            if(iterator.hasNext())
                return iterator.next();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_ArizaTurSurrogate();
    }
    /**
     * Filtering getList(int) on the generated key means that list has at most one element.
     */
    private String MasterObjectFieldName = "LocalID";
    /**
     * Returns null when no LocalID matches, and a blank object when the query throws.
     */
    public MTH_ArizaTurSurrogate create(int objectID, SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_ArizaTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq("LocalID", objectID);
            return qb.queryForFirst();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_ArizaTurSurrogate();
    }
    /**
     * If several rows share an ArizaTurID, createForID returns only the first that the query
     * yields.
     */
    private String MasterIDFieldName = "ArizaTurID";
    public MTH_ArizaTurSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_ArizaTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq(MasterIDFieldName, MasterID);
            return qb.queryForFirst();

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_ArizaTurSurrogate();
    }
    /**
     * Null results and exceptions both become an empty list, so callers can iterate without a null
     * check.
     */
    public List<MTH_ArizaTurSurrogate> getList(SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            List<MTH_ArizaTurSurrogate> list = dmObject.queryForAll();
            if(list == null)
            {
                list = new ArrayList<MTH_ArizaTurSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<MTH_ArizaTurSurrogate>();
    }
    public List<MTH_ArizaTurSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_ArizaTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq(MasterObjectFieldName, MasterObjectID);
            List<MTH_ArizaTurSurrogate> list = qb.query();
            if(list == null)
            {
                list = new ArrayList<MTH_ArizaTurSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<MTH_ArizaTurSurrogate>();
    }
    /**
     * Returns rows whose Sended column is false; the column name string must match the field.
     */
    public List<MTH_ArizaTurSurrogate> getServerList(SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
        try
        {
            dmObject = getdmObject(c);
            QueryBuilder<MTH_ArizaTurSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq("Sended", false);
            List<MTH_ArizaTurSurrogate> list = qb.query();
            if(list == null)
            {
                list = new ArrayList<MTH_ArizaTurSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<MTH_ArizaTurSurrogate>();
    }

    /**
     * Empties the table but keeps its schema; returns the count from TableUtils.clearTable, or 0
     * on failure.
     */
    public int clearTable(SenkronBaseActivity c)
    {
        try {
            Dao<MTH_ArizaTurSurrogate, Integer> dmObject = getdmObject(c);
            return TableUtils.clearTable(dmObject.getConnectionSource(), MTH_ArizaTurSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;
    }

    /**
     * Inserts when LocalID is 0 or less, otherwise updates; after an insert ORMLite stores the
     * generated key in LocalID, so saving the same object again updates instead of duplicating.
     */
    public boolean Save(SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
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
     * Deletes by this object's LocalID; true only says no exception occurred.
     */
    public boolean Delete(SenkronBaseActivity c) {
        Dao<MTH_ArizaTurSurrogate, Integer> dmObject;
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
     * Returns ArizaTuru as is, which is null for the blank objects the fallback paths return.
     */
    @Override
    public String toString() {
        return getArizaTuru();
    }
    /**
     * Orders by ArizaTuru with String.compareTo, which compares char values, so upper case sorts
     * before lower case, e.g. "Z" before "a". The argument must be an MTH_ArizaTurSurrogate and
     * both texts must be non-null, or the cast or the call throws.
     */
    @Override
    public int compareTo(BaseObject baseObject) {
        MTH_ArizaTurSurrogate compareBaseObject = (MTH_ArizaTurSurrogate)baseObject;
        return this.getArizaTuru().compareTo(compareBaseObject.getArizaTuru());
    }
}
