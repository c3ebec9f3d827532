/*
 * Maps rows of the MTHYapilmamaSebepleri table through ORMLite and gives each row its own load,
 * list, save and delete helpers. Every method gets its DAO from the activity's helper through
 * getdmObject and runs one query or write. On any exception it reports through Functions.HataEkle
 * and returns a fallback (a new empty object, an empty list, 0 or false) instead of throwing. An
 * instance is both a row and an entry point: a blank one from the no-argument constructor can be
 * used just to call create or getList.
 */
package net.evnofen.sfm.business;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

@DatabaseTable(tableName = "MTHYapilmamaSebepleri")
public class MTH_YapilmamaSebepSurrogate extends BaseObject {
    /**
     * Generated by the database when the row is inserted. Save relies on it staying 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    /**
     * The column that createForID matches through MasterIDFieldName.
     */
    @DatabaseField
    private int YapilmamaSebepID;
    @DatabaseField
    private String YapilmamaSebebi;
    @DatabaseField
    private boolean AciklamaMecburi;
    /**
     * getServerList selects rows where this is false.
     */
    @DatabaseField
    private boolean Sended;

    private String MasterObjectFieldName = "LocalID";
    private String MasterIDFieldName = "YapilmamaSebepID";
    public MTH_YapilmamaSebepSurrogate() {

    }

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public int getYapilmamaSebepID() {
        return YapilmamaSebepID;
    }

    public void setYapilmamaSebepID(int yapilmamaSebepID) {
        YapilmamaSebepID = yapilmamaSebepID;
    }


    public String getYapilmamaSebebi() {
        return YapilmamaSebebi;
    }

    public void setYapilmamaSebebi(String yapilmamaSebebi) {
        YapilmamaSebebi = yapilmamaSebebi;
    }

    public boolean isAciklamaMecburi() {
        return AciklamaMecburi;
    }

    public void setAciklamaMecburi(boolean aciklamaMecburi) {
        AciklamaMecburi = aciklamaMecburi;
    }

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }

    /**
     * Every method below goes through this, so c must supply a working helper.
     */
    public Dao<MTH_YapilmamaSebepSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getMTHYapilmamaSebebi();
    }

    /**
     * Returns the first row in whatever order queryForAll yields. With no rows, or after an error,
     * it returns a new empty instance, never null.
     */
    public MTH_YapilmamaSebepSurrogate create(SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            Iterator iterator = dao.queryForAll().iterator();
            if (iterator.hasNext()) {
                return (MTH_YapilmamaSebepSurrogate) iterator.next();
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_YapilmamaSebepSurrogate();
    }

    /**
     * queryForFirst gives null when no row has this LocalID, so a miss returns null. The new empty
     * instance is returned only after an exception.
     */
    public MTH_YapilmamaSebepSurrogate create(int objectID, SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            QueryBuilder<MTH_YapilmamaSebepSurrogate, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("LocalID", objectID);
            return queryBuilder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_YapilmamaSebepSurrogate();
    }

    /**
     * Same null-on-miss rule as create(int, c), but it matches YapilmamaSebepID. When several rows
     * share that id, only the first is returned.
     */
    public MTH_YapilmamaSebepSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            QueryBuilder<MTH_YapilmamaSebepSurrogate, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(MasterIDFieldName, MasterID);
            return queryBuilder.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new MTH_YapilmamaSebepSurrogate();
    }


    /**
     * Returns an empty list, never null, on error.
     */
    public List<MTH_YapilmamaSebepSurrogate> getList(SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            List<MTH_YapilmamaSebepSurrogate> list = dao.queryForAll();
            if (list != null) {
                return list;
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<MTH_YapilmamaSebepSurrogate>();
    }

    /**
     * Filters on LocalID, so with unique generated ids the result has at most one row. For
     * example, getList(5, c) gives the row whose LocalID is 5, or an empty list.
     */
    public List<MTH_YapilmamaSebepSurrogate> getList(int MasterObjectID,SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            QueryBuilder<MTH_YapilmamaSebepSurrogate, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq(MasterObjectFieldName, MasterObjectID);
            List<MTH_YapilmamaSebepSurrogate> list = queryBuilder.query();
            if (list != null) {
                return list;
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new ArrayList<MTH_YapilmamaSebepSurrogate>();
    }

    /**
     * Picks rows whose Sended column is false.
     */
    public List<MTH_YapilmamaSebepSurrogate> getServerList(SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            QueryBuilder<MTH_YapilmamaSebepSurrogate, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("Sended", false);
            List<MTH_YapilmamaSebepSurrogate> list = queryBuilder.query();
            if (list != null) {
                return list;
            }
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<MTH_YapilmamaSebepSurrogate>();
    }

    /**
     * Removes every row but keeps the table. It returns the count from TableUtils.clearTable, or 0
     * on error, so 0 also results when the table was already empty.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            ConnectionSource connectionSource = dao.getConnectionSource();
            return TableUtils.clearTable(connectionSource, MTH_YapilmamaSebepSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;
    }

    public boolean Save(SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            // LocalID > 0 means the row exists and is updated. A fresh object (LocalID 0) is
            // inserted, and ORMLite writes the generated id back into LocalID, so the next Save
            // updates instead of inserting again.
            if (this.getLocalID() > 0) {
                dao.update(this);
            } else {
                dao.create(this);
            }
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", c);
        }
        return false;
    }

    public boolean Delete(SenkronBaseActivity c) {
        try {
            Dao<MTH_YapilmamaSebepSurrogate, Integer> dao = getdmObject(c);
            // Deletes by this object's id. An unsaved object (LocalID 0) matches no row.
            dao.delete(this);
            return true;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
        }
        return false;
    }

    @Override
    public String toString() {
        // List widgets show the reason text. This returns null if it was never set.
        return this.getYapilmamaSebebi();
    }

    @Override
    public int compareTo(BaseObject compareBaseObject) {
        // The other object must be this type, or the cast throws. Both texts must be non-null.
        // Ordering is plain case-sensitive String order.
        MTH_YapilmamaSebepSurrogate basedata_ = (MTH_YapilmamaSebepSurrogate) compareBaseObject;
        return this.getYapilmamaSebebi().compareTo(basedata_.getYapilmamaSebebi());
    }
}
