/*
 * An ORMLite entity stored in the AppErrors table that records an error report: title,
 * description, type, stack trace, source, device and user details, time text, version and a Sended
 * flag. Every database method gets its DAO through getdmObject from the activity's helper, so each
 * needs an SenkronBaseActivity. Save inserts or updates depending on LocalID. getServerList
 * returns rows whose Sended is false, and clearTableValues deletes rows whose Sended is true.
 * Unlike G_CihazKimligiSurrogate, each method rethrows database errors to the caller instead of
 * logging them.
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

@DatabaseTable(tableName = "AppErrors")
public class G_CihazHataMesajiSurrogate extends BaseObject {

    /**
     * This field has no DatabaseField annotation, so ORMLite does not store it, but Gson still
     * writes it in toJson output.
     */
    private String MasterObjectFieldName = "LocalID";

    /**
     * The database assigns this value on insert. A new object holds 0, and Save uses that to
     * choose between insert and update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;
    /**
     * Each text column is declared NOT NULL with an empty-string default.
     */
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String Baslik;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String Aciklama;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String HataTipi;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String StackTrace;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String HataMesaji;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String GelenYer;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String CihazKimligi;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String CihazImei;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String CihazModel;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String TarihText;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String VersiyonNo;
    /**
     * The numeric user and staff IDs default to 0 in the column.
     */
    @DatabaseField(canBeNull = false, defaultValue = "0")
    private int KullaniciID;
    @DatabaseField(canBeNull = false, defaultValue = "0")
    private int PersonelID;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String KullaniciAdi;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String Adi;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String Soyadi;
    @DatabaseField(canBeNull = false, defaultValue = "")
    private String TimeZone;
    /**
     * Defaults to false. Save does not change it, so only setSended followed by Save moves a row
     * from getServerList's result to clearTableValues' deletions.
     */
    @DatabaseField(canBeNull = false, defaultValue = "false")
    private boolean Sended;

    public G_CihazHataMesajiSurrogate(){}
    public int getLocalID() {
        return LocalID;
    }
    public void setLocalID(int localID) {
        LocalID = localID;
    }

    public String getBaslik() {
        return Baslik;
    }
    public void setBaslik(String baslik) {
        Baslik = baslik;
    }

    public String getAciklama() {
        // Only this getter passes the stored value through Functions.HandleString; the other
        // getters return their field as stored.
        return Functions.HandleString(Aciklama);
    }
    public void setAciklama(String aciklama) {Aciklama = aciklama;}

    public String getHataTipi() {
        return HataTipi;
    }
    public void setHataTipi(String hataTipi) {
        HataTipi = hataTipi;
    }

    public String getHataMesaji() {
        return HataMesaji;
    }
    public void setHataMesaji(String hataMesaji) {
        HataMesaji = hataMesaji;
    }

    public String getStackTrace() {
        return StackTrace;
    }
    public void setStackTrace(String stackTrace) {
        StackTrace = stackTrace;
    }

    public String getGelenYer() {
        return GelenYer;
    }
    public void setGelenYer(String gelenYer) {
        GelenYer = gelenYer;
    }

    public String getCihazKimligi() {
        return CihazKimligi;
    }
    public void setCihazKimligi(String cihazKimligi) {
        CihazKimligi = cihazKimligi;
    }

    public String getCihazImei() {
        return CihazImei;
    }
    public void setCihazImei(String cihazImei) {
        CihazImei = cihazImei;
    }
    public String getCihazModel() {
        return CihazModel;
    }
    public void setCihazModel(String cihazModel) {
        CihazModel = cihazModel;
    }

    public String getTarihText() {
        return TarihText;
    }
    public void setTarihText(String tarihText) {
        TarihText = tarihText;
    }

    public String getVersiyonNo() {
        return VersiyonNo;
    }
    public void setVersiyonNo(String versiyonNo) {VersiyonNo = versiyonNo; }

    public int getKullaniciID() {
        return KullaniciID;
    }
    public void setKullaniciID(int kullaniciID) {
        KullaniciID = kullaniciID;
    }

    public int getPersonelID() {
        return PersonelID;
    }
    public void setPersonelID(int personelID) {
        PersonelID = personelID;
    }

    public String getKullaniciAdi() {
        return KullaniciAdi;
    }
    public void setKullaniciAdi(String kullaniciAdi) {
        KullaniciAdi = kullaniciAdi;
    }

    public String getAdi() {
        return Adi;
    }
    public void setAdi(String adi) {
        Adi = adi;
    }

    public String getSoyadi() {
        return Soyadi;
    }
    public void setSoyadi(String soyadi) {
        Soyadi = soyadi;
    }

    public String getTimeZone() {
        return TimeZone;
    }
    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public boolean isSended() {
        return Sended;
    }
    public void setSended(boolean sended) {
        Sended = sended;
    }

    public Dao<G_CihazHataMesajiSurrogate, Integer> getdmObject(SenkronBaseActivity c){
        // Every database method of this class obtains its DAO here, once per call.
        return c.getHelper().getHataMesaji();
    }
    //region create
    public G_CihazHataMesajiSurrogate create(int objectLocalID, SenkronBaseActivity c) throws Exception {
        try{
            // Looks up a single row by LocalID. queryForFirst gives null when no row matches, so
            // the caller receives null rather than an empty object. The catch rethrows, so
            // database errors reach the caller.
            QueryBuilder<G_CihazHataMesajiSurrogate, Integer> qb = getdmObject(c).queryBuilder();
            qb.where().eq("LocalID", objectLocalID);
            G_CihazHataMesajiSurrogate anObject = qb.queryForFirst();
            return anObject;
        }catch(Exception ex){throw ex;}
    }
    //endregion

    //region wrappers

    public List<G_CihazHataMesajiSurrogate> getList(SenkronBaseActivity c) throws Exception {
        List<G_CihazHataMesajiSurrogate> anObjectList;
        try{
            anObjectList = getdmObject(c).queryForAll();
            // The null check ensures callers always get a list; it is empty when the table has no
            // rows.
            if (anObjectList == null){
                anObjectList = new ArrayList<G_CihazHataMesajiSurrogate>();
            }
        }catch (Exception ex){throw ex;}
        return anObjectList;
    }
    public List<G_CihazHataMesajiSurrogate> getServerList(SenkronBaseActivity c) throws Exception {
        List<G_CihazHataMesajiSurrogate> anObjectList;
        try{
            QueryBuilder<G_CihazHataMesajiSurrogate, Integer> qb = getdmObject(c).queryBuilder();
            // Selects only rows whose Sended column is false.
            qb.where().eq("Sended",false);
            anObjectList = qb.query();
            if (anObjectList == null){
                anObjectList = new ArrayList<G_CihazHataMesajiSurrogate>();
            }
        }catch (Exception ex){throw ex;}
        return anObjectList;
    }
    public int clearTableValues(SenkronBaseActivity c) throws Exception {
        try{
            // Loads every row and deletes the flagged ones one at a time. It returns 1 whenever no
            // exception occurs, not the number of rows deleted. For example, with 5 rows of which
            // 2 are flagged, 2 deletes run and the result is still 1.
            List<G_CihazHataMesajiSurrogate> anObjectList = getList(c);
            for (G_CihazHataMesajiSurrogate o : anObjectList){
                if(o.isSended()){
                    // There is no surrounding transaction, so if a delete throws partway, the rows
                    // already deleted stay deleted and the exception propagates.
                    o.Delete(c);
                }
            }
            return 1;
        }catch (Exception ex){throw ex;}
    }
    public int clearTable(SenkronBaseActivity c) throws Exception {
        try{
            // Deletes all rows whatever their Sended value and returns the number that
            // TableUtils.clearTable reports.
            return TableUtils.clearTable(getdmObject(c).getConnectionSource(), G_CihazHataMesajiSurrogate.class);
        }catch (Exception ex){throw ex;}
    }
    public boolean Save(SenkronBaseActivity c) throws Exception {
        try{
            // For example, a new report has LocalID 0, so create inserts it and ORMLite writes the
            // generated id back into the object. A second Save then finds LocalID above 0 and
            // updates that same row.
            if (this.getLocalID()>0){
                getdmObject(c).update(this);
            }else{
                getdmObject(c).create(this);
            }
            return true;
        }catch (Exception ex){throw ex;}
    }
    public boolean Delete(SenkronBaseActivity c) throws Exception {
        try{
            // ORMLite deletes by the id field, so the row removed is the one matching this
            // object's LocalID.
            getdmObject(c).delete(this);
            return true;
        }catch (Exception ex){throw ex;}
    }
    //endregion

    public String toString(){
        // Returns the title instead of JSON, so the inherited BaseObject.compareTo orders these
        // reports by Baslik.
        return this.getBaslik();
    }
}
