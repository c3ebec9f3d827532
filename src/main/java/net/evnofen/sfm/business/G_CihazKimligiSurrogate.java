/*
 * An ORMLite entity for the CihazKimligi table, holding one text column beside a generated
 * LocalID. Its methods mirror G_CihazHataMesajiSurrogate and get the DAO through getdmObject from
 * the activity's helper. Each failure is instead passed to Functions.HataEkle with a method tag,
 * and a fallback is returned: a blank object, an empty list, 0 or false. Callers must check return
 * values, because no exception reaches them.
 */
package net.evnofen.sfm.business;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

@DatabaseTable(tableName = "CihazKimligi")
public class G_CihazKimligiSurrogate extends BaseObject {

    //region Table Columns

    @DatabaseField(generatedId = true)
    private int LocalID;
    @DatabaseField
    private String CihazKimligi;

    //endregion

    public G_CihazKimligiSurrogate(){}
    public int getLocalID() {
        return LocalID;
    }
    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public String getCihazKimligi() {
        return CihazKimligi;
    }
    public void setCihazKimligi(String cihazKimligi) {
        CihazKimligi = cihazKimligi;
    }

    //region Standart
    public Dao<G_CihazKimligiSurrogate, Integer> getdmObject(SenkronBaseActivity c){
        return c.getHelper().getCihazKimligi();
    }
    //endregion

    //region create
    public G_CihazKimligiSurrogate create(SenkronBaseActivity c){
        try{
            // No filter is applied, so this returns the first row the query yields, or null when
            // the table is empty. The blank object appears only when the query throws.
            QueryBuilder<G_CihazKimligiSurrogate, Integer> qb = this.getdmObject(c).queryBuilder();
            G_CihazKimligiSurrogate anObject = qb.queryForFirst();
            return anObject;
        }catch(Exception ex){
            Functions.HataEkle(ex,getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new G_CihazKimligiSurrogate();
        }
    }
    public G_CihazKimligiSurrogate create(int objectLocalID, SenkronBaseActivity c){
        try{
            QueryBuilder<G_CihazKimligiSurrogate, Integer> qb = getdmObject(c).queryBuilder();
            qb.where().eq("LocalID", objectLocalID);
            // Returns null when no row has this LocalID. On error it returns a blank object with
            // LocalID 0, which a later Save would insert as a new row.
            G_CihazKimligiSurrogate anObject = qb.queryForFirst();
            return anObject;
        }catch(Exception ex){
            Functions.HataEkle(ex,getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            return new G_CihazKimligiSurrogate();
        }
    }
    //endregion

    //region wrappers
    public List<G_CihazKimligiSurrogate> getList(SenkronBaseActivity c){
        List<G_CihazKimligiSurrogate> anObjectList;
        try{
            anObjectList = this.getdmObject(c).queryForAll();
            // The null check ensures a list is always returned, empty when there are no rows.
            if (anObjectList == null){
                anObjectList = new ArrayList<G_CihazKimligiSurrogate>();
            }
        }catch (Exception ex){
            Functions.HataEkle(ex,getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            anObjectList = new ArrayList<G_CihazKimligiSurrogate>();
        }
        return anObjectList;
    }
    public List<G_CihazKimligiSurrogate> getServerList(SenkronBaseActivity c){
        List<G_CihazKimligiSurrogate> anObjectList;
        try{
            QueryBuilder<G_CihazKimligiSurrogate, Integer> qb = getdmObject(c).queryBuilder();
            qb.where().eq("Sended",false);
            anObjectList = qb.query();
            if (anObjectList == null){
                anObjectList = new ArrayList<G_CihazKimligiSurrogate>();
            }
        }catch (Exception ex){
            Functions.HataEkle(ex,getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.",c);
            anObjectList = new ArrayList<G_CihazKimligiSurrogate>();
        }
        return anObjectList;
    }
    public int clearTable(SenkronBaseActivity c){
        try{
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), G_CihazKimligiSurrogate.class);
        }catch (Exception ex){
            Functions.HataEkle(ex,getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.",c);
            return 0;
        }
    }
    public boolean Save(SenkronBaseActivity c){
        try{
            // Uses the same insert-or-update rule as the error record. LocalID 0 leads to create,
            // which fills in the generated id; any positive value leads to update.
            if (this.getLocalID()>0){
                this.getdmObject(c).update(this);
            }else{
                Dao<G_CihazKimligiSurrogate, Integer> anObjectDao = getdmObject(c);
                anObjectDao.create(this);
            }
            return true;
        }catch (Exception ex){
            Functions.HataEkle(ex,getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.",c);
            // The error is logged and false is returned, so a failed save shows only through the
            // return value.
            return false;
        }
    }
    public boolean Delete(SenkronBaseActivity c){
        try{
            this.getdmObject(c).delete(this);
            return true;
        }catch (Exception ex){
            Functions.HataEkle(ex,getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.",c);
            return false;
        }
    }
    //endregion

    public String toString(){
        // Returns the stored text itself, which is null on a blank object.
        return getCihazKimligi();
    }

    public int compareTo(BaseObject compareBaseObject) {
        // Replaces BaseObject's ordering. The argument is cast, so it must be a
        // G_CihazKimligiSurrogate, and both objects need a non-null CihazKimligi for
        // String.compareTo. For example, "A1" sorts before "B2".
        G_CihazKimligiSurrogate kP = (G_CihazKimligiSurrogate)compareBaseObject;
        return this.getCihazKimligi().compareTo(kP.getCihazKimligi());
    }
}
