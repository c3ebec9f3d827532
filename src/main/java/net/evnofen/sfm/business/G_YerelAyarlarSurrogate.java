/*
 * Keeps connection settings (server URL, service tag, service port and a last-sync text) in the
 * ORMLite table tAyarlar, using a DAO that the calling activity's helper supplies. Callers
 * normally get the working row from create(c), which returns the first stored row or inserts and
 * returns a default one. Save picks insert or update from LocalID, so the object keeps its
 * generated key after the first save. Every database method catches exceptions, passes them to
 * Functions.HataEkle with a method tag, and returns a blank object, an empty list, 0 or false
 * instead of throwing.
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

import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

/**
 * Each instance is one row; column names equal the field names as written, and the string-based
 * queries below depend on that spelling.
 */
@DatabaseTable(tableName = "tAyarlar")
public class G_YerelAyarlarSurrogate extends BaseObject {
    @DatabaseField
    private String ServerURL;

    @DatabaseField
    private String ServiceTag;

    @DatabaseField
    private String ServicePort;

    /**
     * The database assigns this key on insert; a new object holds 0, which is how Save tells
     * insert from update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    /**
     * Stored as free text, so this class enforces no date format.
     */
    @DatabaseField
    private String SonEsitlemeTarihi;


    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }


    public String getServerURL() {
        return ServerURL;
    }

    public void setServerURL(String serverURL) {
        ServerURL = serverURL;
    }

    public String getServiceTag() {
        return ServiceTag;
    }

    public void setServiceTag(String serviceTag) {
        ServiceTag = serviceTag;
    }

    public String getServicePort() {
        return ServicePort;
    }

    public void setServicePort(String servicePort) {
        ServicePort = servicePort;
    }

    public String getSonEsitlemeTarihi() {
        return SonEsitlemeTarihi;
    }

    public void setSonEsitlemeTarihi(String sonEsitlemeTarihi) {
        SonEsitlemeTarihi = sonEsitlemeTarihi;
    }


    /**
     * Non-null column with a database default of false; a new Java object also holds false, so
     * freshly saved rows match getServerList's filter.
     */
    @DatabaseField(canBeNull = false, defaultValue = "false")
    private boolean Sended;

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean sended) {
        Sended = sended;
    }


    /**
     * Every data method fetches its DAO here, so c must have a working helper before any of them
     * is called.
     */
    public Dao<G_YerelAyarlarSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getAyarlar();
    }

    /**
     * Returns whichever row queryForAll yields first. If the table is empty, or the query throws,
     * a new object is filled with a fixed server URL and the Config tag and port, inserted through
     * Save and returned; once it has a generated LocalID, later calls find it instead of inserting
     * again. If that Save fails, the object still comes back with LocalID 0.
     */
    public G_YerelAyarlarSurrogate create(SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            Iterator<G_YerelAyarlarSurrogate> iterator = dmObject.queryForAll().iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }

        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        // init default
        G_YerelAyarlarSurrogate ayarlar = new G_YerelAyarlarSurrogate();
        ayarlar.setServerURL("http://demo.example");
        ayarlar.setServiceTag(Config.defaultservicetag);
        ayarlar.setServicePort(Config.defaultserviceport);
        ayarlar.Save(c);
        return ayarlar;
    }

    /**
     * getList(int) filters on this column; as it is the generated key, that query returns at most
     * one row.
     */
    private String MasterObjectFieldName = "LocalID";

    /**
     * Matches on LocalID; queryForFirst gives null when no row matches, while an exception gives a
     * blank new object, so callers must handle both.
     */
    public G_YerelAyarlarSurrogate create(int objectID, SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            QueryBuilder<G_YerelAyarlarSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq("LocalID", objectID);
            return qb.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new G_YerelAyarlarSurrogate();
    }

    /**
     * Also LocalID, so createForID behaves the same as create(int) in this class.
     */
    private String MasterIDFieldName = "LocalID";

    public G_YerelAyarlarSurrogate createForID(int MasterID, SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            QueryBuilder<G_YerelAyarlarSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq(MasterIDFieldName, MasterID);
            return qb.queryForFirst();
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }
        return new G_YerelAyarlarSurrogate();
    }

    /**
     * Both the null check and the catch path fall back to an empty list, so this method never
     * returns null.
     */
    public List<G_YerelAyarlarSurrogate> getList(SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            List<G_YerelAyarlarSurrogate> list = dmObject.queryForAll();
            if (list == null) {
                list = new ArrayList<G_YerelAyarlarSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<G_YerelAyarlarSurrogate>();
    }

    public List<G_YerelAyarlarSurrogate> getList(int MasterObjectID, SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            QueryBuilder<G_YerelAyarlarSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq(MasterObjectFieldName, MasterObjectID);
            List<G_YerelAyarlarSurrogate> list = qb.query();
            if (list == null) {
                list = new ArrayList<G_YerelAyarlarSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<G_YerelAyarlarSurrogate>();
    }

    /**
     * Selects rows whose Sended column is false; the column name string must match the field name
     * exactly.
     */
    public List<G_YerelAyarlarSurrogate> getServerList(SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            QueryBuilder<G_YerelAyarlarSurrogate, Integer> qb = dmObject.queryBuilder();
            qb.where().eq("Sended", false);
            List<G_YerelAyarlarSurrogate> list = qb.query();
            if (list == null) {
                list = new ArrayList<G_YerelAyarlarSurrogate>();
            }
            return list;
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
        }

        return new ArrayList<G_YerelAyarlarSurrogate>();
    }

    /**
     * Removes every row but keeps the table; returns the count from TableUtils.clearTable, or 0
     * after a reported failure. The next create(c) then inserts the defaults again.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {
            Dao<G_YerelAyarlarSurrogate, Integer> dmObject = getdmObject(c);
            return TableUtils.clearTable(dmObject.getConnectionSource(), G_YerelAyarlarSurrogate.class);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", c);
        }
        return 0;
    }

    /**
     * Updates when LocalID > 0, otherwise inserts; ORMLite writes the generated key back into
     * LocalID on create, so a second Save of the same object updates that row. Example: a new
     * object with LocalID 0 is inserted and receives a key such as 3, and its next Save updates
     * row 3. Returns false only when the DAO throws.
     */
    public boolean Save(SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            if (getLocalID() > 0) {
                dmObject = getdmObject(c);
                dmObject.update(this);
            } else {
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
     * Deletes the row whose key equals this object's LocalID; true means nothing threw, not that a
     * row was removed.
     */
    public boolean Delete(SenkronBaseActivity c) {
        Dao<G_YerelAyarlarSurrogate, Integer> dmObject;
        try {
            dmObject = getdmObject(c);
            dmObject.delete(this);
        } catch (Exception ex) {
            Functions.HataEkle(ex, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", c);
            return false;
        }
        return true;
    }

}
