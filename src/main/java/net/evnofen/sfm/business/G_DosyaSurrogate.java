/*
 * Maps file records to the ORMLite table Dosya and wraps every query, save and delete on it. Each
 * method reaches the table through getdmObject, which takes the DAO from the activity's helper, so
 * every call needs a SenkronBaseActivity whose helper can supply it. File content is held as
 * Base64 text. The Sended flag splits rows into unsent ones, which getServerList reads, and sent
 * ones, the only rows clearTableValues removes. Every method catches its own exceptions, logs them
 * through Functions.HataEkle and returns an empty list, 0 or false instead of throwing.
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

@DatabaseTable(tableName = "Dosya")
public class G_DosyaSurrogate extends BaseObject {

    public G_DosyaSurrogate() {
    }

    /**
     * The key is generated by the database, and ORMLite writes it into this field on create. Save
     * relies on that value to choose update over insert on later calls.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int localID) {
        LocalID = localID;
    }

    @DatabaseField(canBeNull = false, defaultValue="0")
    private int DosyaID;

    public int getDosyaID() {
        return DosyaID;
    }

    public void setDosyaID(int dosyaID) {
        DosyaID = dosyaID;
    }

    //region DosyaAdi
    @DatabaseField(canBeNull = false)
    private String DosyaAdi;

    public String getDosyaAdi() {
        return DosyaAdi;
    }

    public void setDosyaAdi(String dosyaAdi) {
        DosyaAdi = dosyaAdi;
    }
    //endregion

    //region DosyaBase64
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String DosyaBase64;

    public String getDosyaBase64() {
        return DosyaBase64;
    }

    public void setDosyaBase64(String dosyaBase64) {
        DosyaBase64 = dosyaBase64;
    }
    //endregion

    //region Tablo
    @DatabaseField(canBeNull = false)
    private String Tablo;

    public String getTablo() {
        return Tablo;
    }

    public void setTablo(String tablo) {
        Tablo = tablo;
    }
    //endregion

    //region MasterID
    @DatabaseField(canBeNull = false, defaultValue="0")
    private int MasterID;

    /**
     * This holds "DosyaID", so createForID filters on the DosyaID column rather than MasterID. The
     * getList and getDosyaSayisi filters name "MasterID" directly.
     */
    private String MasterIDFieldName = "DosyaID";

    public int getMasterID() {
        return MasterID;
    }

    public void setMasterID(int masterID) {
        MasterID = masterID;
    }
    //endregion

    //region ID
    @DatabaseField(canBeNull = false, defaultValue="0")
    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
    //endregion

    //region DosyaBoyutu
    @DatabaseField(canBeNull = false)
    private String DosyaBoyutu;

    public String getDosyaBoyutu() {
        return DosyaBoyutu;
    }

    public void setDosyaBoyutu(String dosyaBoyutu) {
        DosyaBoyutu = dosyaBoyutu;
    }
    //endregion

    //region Sended
    @DatabaseField( canBeNull = false,defaultValue="false")
    private boolean Sended;

    public boolean isSended() {
        return Sended;
    }

    public void setSended(boolean isSended) {
        Sended = isSended;
    }

    //endregion

    //region Methods
    public Dao<G_DosyaSurrogate, Integer> getdmObject(SenkronBaseActivity c) {
        return c.getHelper().getDosya();
    }

    /**
     * Returns the row whose LocalID equals objectID, or null when none matches. Only an exception
     * yields a fresh empty object, so callers must handle both null and an object with LocalID 0.
     */
    public G_DosyaSurrogate create(int objectID,SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq("LocalID", objectID);
            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new G_DosyaSurrogate();
        }
    }

    /**
     * Does the same lookup as create, but keyed on the column named by MasterIDFieldName. With
     * several matches, queryForFirst returns one of them with no ordering applied.
     */
    public G_DosyaSurrogate createForID(int MasterID,SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq(MasterIDFieldName, MasterID);
            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", c);
            return new G_DosyaSurrogate();
        }
    }



    /**
     * Counts the files attached to one record, and all three filters must match, for example
     * MasterID 3, ID 12 and the given Tablo name. The matching rows are loaded and the list size
     * is returned, so an error gives 0 just like no match.
     */
    public int getDosyaSayisi(int MasterObjectID,int BaseObjectID, String BaseObjectTablo,SenkronBaseActivity c){
        try
        {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq("MasterID", MasterObjectID).and().eq("ID", BaseObjectID).and().eq("Tablo", BaseObjectTablo);
            return queryBuilder.query().size();
        }
        catch (Exception e){
            Functions.HataEkle(e,this.getClass().getName() + "_getDosyaSayisi","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return 0;
        }
   }

    /**
     * The null checks in these getList overloads mean callers never receive null. An empty list
     * means either that no rows matched or that an error was logged.
     */
    public List<G_DosyaSurrogate> getList(SenkronBaseActivity c) {
        try {
            List<G_DosyaSurrogate> list = getdmObject(c).queryForAll();
            if (list==null){
                return  new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_getList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<>();
        }
    }



    public List<G_DosyaSurrogate> getList(String BaseObjectTablo,SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq("Tablo", BaseObjectTablo);
            List<G_DosyaSurrogate> list = queryBuilder.query();
            if (list==null){
                return  new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_getList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<>();
        }
    }

    public List<G_DosyaSurrogate> getList(int MasterObjectID,String BaseObjectTablo,SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq("MasterID", MasterObjectID).and().eq("Tablo", BaseObjectTablo);
            List<G_DosyaSurrogate> list = queryBuilder.query();
            if (list==null){
                return  new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_getList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<>();
        }
    }

    /**
     * Applies the same three conditions as getDosyaSayisi, but returns the rows instead of their
     * count.
     */
    public List<G_DosyaSurrogate> getList(int MasterObjectID,int BaseObjectID,String BaseObjectTablo,SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq("MasterID", MasterObjectID).and().eq("ID", BaseObjectID).and().eq("Tablo", BaseObjectTablo);
            List<G_DosyaSurrogate> list = queryBuilder.query();
            if (list==null){
                return  new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_getList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<>();
        }
    }
    /**
     * Returns the rows still marked unsent; the overload below narrows them to one Tablo value.
     */
    public List<G_DosyaSurrogate> getServerList(SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq("Sended", false);
            List<G_DosyaSurrogate> list = queryBuilder.query();
            if (list==null){
                return  new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_getServerList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<>();
        }
    }

    public List<G_DosyaSurrogate> getServerList(String BaseObjectTablo,SenkronBaseActivity c) {
        try {
            QueryBuilder<G_DosyaSurrogate, Integer> queryBuilder = getdmObject(c).queryBuilder();
            Where<G_DosyaSurrogate, Integer> where = queryBuilder.where();
            where.eq("Sended", false).and().eq("Tablo", BaseObjectTablo);
            List<G_DosyaSurrogate> list = queryBuilder.query();
            if (list==null){
                return  new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_getServerList","Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new ArrayList<>();
        }
    }

    /**
     * Deletes only rows already marked sent and leaves unsent ones in place. It returns 1 even
     * when some deletes fail or getList hits an error, since both log and return normally. It
     * returns 0 only if the loop itself throws.
     */
    public int clearTableValues(SenkronBaseActivity c){
        try {
            List<G_DosyaSurrogate> list = this.getList(c);
            for (G_DosyaSurrogate item:list) {
                if(item.isSended()){
                    item.Delete(c);
                }
            }
            return 1;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_clearTableValues","Kayıtları veri tabanından silerken oluşan hatadır.",c);
            return 0;
        }
    }

    /**
     * Works like the method above, limited to rows whose Tablo equals BaseObjectTablo.
     */
    public int clearTableValues(String BaseObjectTablo,SenkronBaseActivity c){
        try {
            List<G_DosyaSurrogate> list = this.getList(BaseObjectTablo,c);
            for (G_DosyaSurrogate item:list) {
                if(item.isSended()){
                    item.Delete(c);
                }
            }
            return 1;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_clearTableValues","Kayıtları veri tabanından silerken oluşan hatadır.",c);
            return 0;
        }
    }

    /**
     * Unlike clearTableValues, this removes every row whatever its Sended value and returns the
     * row count TableUtils reports.
     */
    public int clearTable(SenkronBaseActivity c) {
        try {
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), G_DosyaSurrogate.class);
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_clearTable","Tabloyu temizlerken oluşan hatadır.",c);
            return 0;
        }
    }
    /**
     * A LocalID above 0 means the row already exists and is updated by its key. A value of 0 or
     * less inserts the row and lets the database assign the key. A LocalID set by hand to a key
     * that is not in the table leads to an update that affects no row, and Save still returns
     * true.
     */
    public boolean Save(SenkronBaseActivity c)
    {
        try
        {
            if (this.getLocalID() > 0) {
                getdmObject(c).update(this);
            } else {
                getdmObject(c).create(this);
            }
            return true;
        }
        catch (Exception e)
        {
            Functions.HataEkle(e,this.getClass().getName() + "_Save","Veri tabanına kaydederken oluşan hatadır.",c);
            return false;
        }
    }
    /**
     * ORMLite deletes by the id field, so the row removed is the one whose LocalID matches; no
     * other field is compared.
     */
    public boolean Delete(SenkronBaseActivity c) {
        try {
            getdmObject(c).delete(this);
            return true;
        } catch (Exception e) {
            Functions.HataEkle(e,this.getClass().getName() + "_Delete","Veri tabanından silerken oluşan hatadır.", c);
        }
        return false;
    }
    //endregion

    @Override
    public String toString() {
        // Returns null when no name has been set.
        return getDosyaAdi();
    }
}
