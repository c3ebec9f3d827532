/*
 * Maps one service report record to a row of a local ORMLite table, and bundles the queries that
 * load, filter, save and delete those rows. Each database method gets its DAO through getdmObject
 * from the activity's helper. Each method catches its own exceptions, logs them through
 * Functions.HataEkle, and returns an empty object, an empty list, 0 or false instead of throwing.
 * The day and label lookups compute a distance value from the shared Project.CurrentLatitude and
 * Project.CurrentLongitude. compareTo then orders records by whichever key Project.SortFieldName
 * names, so both of those static values must be set before filtering and sorting.
 */
package net.evnofen.sfm.business;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import iss.mobilhizmet.senkron.net.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.uihelper.BaseDate;
import net.evnofen.sfm.uihelper.Functions;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;

@DatabaseTable(tableName = "MTHServisRaporlari")
public class MTH_ServisRaporuSurrogate extends BaseObject {

    /**
     * Column name used by create(int, ...) and getList(int, ...) to match a row by its generated
     * local key.
     */
    private String MasterObjectFieldName = "LocalID";
    /**
     * Column name used by createForID, so its MasterID argument is matched against ArizaTurID and
     * not against any report id.
     */
    private String MasterIDFieldName = "ArizaTurID";
    /**
     * Local primary key that ORMLite fills in on insert. It stays 0 on an object that has not been
     * stored, and Save relies on this to choose between insert and update.
     */
    @DatabaseField(generatedId = true)
    private int LocalID;

    public int getLocalID() {
        return LocalID;
    }

    public void setLocalID(int LocalID) {
        this.LocalID = LocalID;
    }

    @DatabaseField
    private int ServisRaporID;

    public int getServisRaporID() {
        return ServisRaporID;
    }

    public void setServisRaporID(int ServisRaporID) {
        this.ServisRaporID = ServisRaporID;
    }

    @DatabaseField
    private int PlanID;

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int PlanID) {
        this.PlanID = PlanID;
    }

    @DatabaseField
    private int OperasyonBirimID;

    public int getOperasyonBirimID() {
        return OperasyonBirimID;
    }

    public void setOperasyonBirimID(int OperasyonBirimID) {
        this.OperasyonBirimID = OperasyonBirimID;
    }

    @DatabaseField
    private String OperasyonBirimKodu;

    /**
     * Like the other string getters here, this one passes the stored value through
     * Functions.HandleString. The *SaatiText getters return their raw field and can return null
     * when the field was never set.
     */
    public String getOperasyonBirimKodu() {
        return Functions.HandleString(OperasyonBirimKodu);
    }

    public void setOperasyonBirimKodu(String OperasyonBirimKodu) {
        this.OperasyonBirimKodu = OperasyonBirimKodu;
    }

    @DatabaseField
    private String OperasyonBirimAdi;

    public String getOperasyonBirimAdi() {
        return Functions.HandleString(OperasyonBirimAdi);
    }

    public void setOperasyonBirimAdi(String OperasyonBirimAdi) {
        this.OperasyonBirimAdi = OperasyonBirimAdi;
    }

    @DatabaseField
    private int OperasyonBirimTurID;

    public int getOperasyonBirimTurID() {
        return OperasyonBirimTurID;
    }

    public void setOperasyonBirimTurID(int OperasyonBirimTurID) {
        this.OperasyonBirimTurID = OperasyonBirimTurID;
    }

    @DatabaseField
    private String OperasyonBirimTuru;

    public String getOperasyonBirimTuru() {
        return Functions.HandleString(OperasyonBirimTuru);
    }

    public void setOperasyonBirimTuru(String OperasyonBirimTuru) {
        this.OperasyonBirimTuru = OperasyonBirimTuru;
    }

    @DatabaseField
    private int EkipID;

    public int getEkipID() {
        return EkipID;
    }

    public void setEkipID(int EkipID) {
        this.EkipID = EkipID;
    }

    @DatabaseField
    private String EkipAdi;

    public String getEkipAdi() {
        return Functions.HandleString(EkipAdi);
    }

    public void setEkipAdi(String EkipAdi) {
        this.EkipAdi = EkipAdi;
    }

    @DatabaseField
    private String BankaKodu;

    public String getBankaKodu() {
        return Functions.HandleString(BankaKodu);
    }

    public void setBankaKodu(String bankaKodu) {
        BankaKodu = bankaKodu;
    }

    @DatabaseField
    private String BankaAdi;

    public String getBankaAdi() {
        return Functions.HandleString(BankaAdi);
    }

    public void setBankaAdi(String bankaAdi) {
        BankaAdi = bankaAdi;
    }

    @DatabaseField
    private String SubeNo;

    public String getSubeNo() {
        return Functions.HandleString(SubeNo);
    }

    public void setSubeNo(String subeNo) {
        SubeNo = subeNo;
    }

    @DatabaseField
    private String SubeAdi;

    public String getSubeAdi() {
        return Functions.HandleString(SubeAdi);
    }

    public void setSubeAdi(String subeAdi) {
        SubeAdi = subeAdi;
    }

    @DatabaseField
    private int BolgeID;

    public int getBolgeID() {
        return BolgeID;
    }

    public void setBolgeID(int bolgeID) {
        BolgeID = bolgeID;
    }

    @DatabaseField
    private String Bolge;

    public String getBolge() {
        return Functions.HandleString(Bolge);
    }

    public void setBolge(String bolge) {
        Bolge = bolge;
    }

    @DatabaseField
    private String IlAdi;

    public String getIlAdi() {
        return Functions.HandleString(IlAdi);
    }

    public void setIlAdi(String ilAdi) {
        IlAdi = ilAdi;
    }

    @DatabaseField
    private String IlceAdi;

    public String getIlceAdi() {
        return Functions.HandleString(IlceAdi);
    }

    public void setIlceAdi(String ilceAdi) {
        IlceAdi = ilceAdi;
    }

    @DatabaseField
    private String Semt;

    public String getSemt() {
        return Functions.HandleString(Semt);
    }

    public void setSemt(String semt) {
        Semt = semt;
    }

    @DatabaseField
    private String Adres;

    public String getAdres() {
        return Functions.HandleString(Adres);
    }

    public void setAdres(String adres) {
        Adres = adres;
    }

    @DatabaseField
    private String Barkodu;

    public String getBarkodu() {
        return Functions.HandleString(Barkodu);
    }

    public void setBarkodu(String barkodu) {
        Barkodu = barkodu;
    }

    @DatabaseField
    private String KareKodu;

    public String getKareKodu() {
        return Functions.HandleString(KareKodu);
    }

    public void setKareKodu(String kareKodu) {
        KareKodu = kareKodu;
    }

    @DatabaseField
    private String KartNo;

    public String getKartNo() {
        return Functions.HandleString(KartNo);
    }

    public void setKartNo(String kartNo) {
        KartNo = kartNo;
    }

    @DatabaseField
    private int OperasyonSuresi;

    public int getOperasyonSuresi() {
        return OperasyonSuresi;
    }

    public void setOperasyonSuresi(int operasyonSuresi) {
        OperasyonSuresi = operasyonSuresi;
    }

    @DatabaseField
    private int KaydedenPersonelID;

    public int getKaydedenPersonelID() {
        return KaydedenPersonelID;
    }

    public void setKaydedenPersonelID(int kaydedenPersonelID) {
        KaydedenPersonelID = kaydedenPersonelID;
    }

    @DatabaseField
    private String KayitSaatiText;

    /**
     * Unlike most string getters in this class, this one and the other *SaatiText getters skip
     * Functions.HandleString. That is why getList wraps getBaslangicSaatiText in HandleString
     * before calling contains.
     */
    public String getKayitSaatiText() {
        return KayitSaatiText;
    }

    public void setKayitSaatiText(String kayitSaatiText) {
        KayitSaatiText = kayitSaatiText;
    }

    @DatabaseField
    private String EtiketOkutmaSaatiText;

    public String getEtiketOkutmaSaatiText() {
        return EtiketOkutmaSaatiText;
    }

    public void setEtiketOkutmaSaatiText(String etiketOkutmaSaatiText) {
        EtiketOkutmaSaatiText = etiketOkutmaSaatiText;
    }

    @DatabaseField
    private String ServisSaatiText;

    public String getServisSaatiText() {
        return ServisSaatiText;
    }

    public void setServisSaatiText(String servisSaatiText) {
        ServisSaatiText = servisSaatiText;
    }

    /**
     * Start-time text. getList matches the day filter against it as a substring, and the
     * BaslangicSaatiText sort parses it through BaseDate.
     */
    @DatabaseField
    private String BaslangicSaatiText;

    public String getBaslangicSaatiText() {
        return BaslangicSaatiText;
    }

    public void setBaslangicSaatiText(String baslangicSaatiText) {
        BaslangicSaatiText = baslangicSaatiText;
    }

    @DatabaseField
    private String BitisSaatiText;

    public String getBitisSaatiText() {
        return BitisSaatiText;
    }

    public void setBitisSaatiText(String bitisSaatiText) {
        BitisSaatiText = bitisSaatiText;
    }

    @DatabaseField
    private int DurumID;

    public int getDurumID() {
        return DurumID;
    }

    public void setDurumID(int durumID) {
        this.DurumID = durumID;
    }

    @DatabaseField
    private String DurumText;

    public String getDurumText() {
        return Functions.HandleString(DurumText);
    }

    public void setDurumText(String durumText) {
        DurumText = durumText;
    }

    @DatabaseField
    private int YapilmamaSebepID;

    public int getYapilmamaSebepID() {
        return YapilmamaSebepID;
    }

    public void setYapilmamaSebepID(int yapilmamaSebepID) {
        YapilmamaSebepID = yapilmamaSebepID;
    }

    @DatabaseField
    private String YapilmamaSebebi;

    public String getYapilmamaSebebi() {
        return Functions.HandleString(YapilmamaSebebi);
    }

    public void setYapilmamaSebebi(String yapilmamaSebebi) {
        YapilmamaSebebi = yapilmamaSebebi;
    }

    @DatabaseField
    private String YapilmamaSebebiAciklama;

    public String getYapilmamaSebebiAciklama() {
        return Functions.HandleString(YapilmamaSebebiAciklama);
    }

    public void setYapilmamaSebebiAciklama(String yapilmamaSebebiAciklama) {
        YapilmamaSebebiAciklama = yapilmamaSebebiAciklama;
    }

    @DatabaseField
    private boolean Arizali;

    public boolean isArizali() {
        return Arizali;
    }

    public void setArizali(boolean isToday) {
        this.Arizali = isToday;
    }


    @DatabaseField
    private int ArizaTurID;

    public int getArizaTurID() {
        return ArizaTurID;
    }

    public void setArizaTurID(int arizaTurID) {
        this.ArizaTurID = arizaTurID;
    }


    @DatabaseField
    private String ArizaTuru;

    public String getArizaTuru() {
        return Functions.HandleString(ArizaTuru);
    }

    public void setArizaTuru(String arizaTuru) {
        ArizaTuru = arizaTuru;
    }

    @DatabaseField
    private double KoordinatEnlem;

    public double getKoordinatEnlem() {
        return KoordinatEnlem;
    }

    public void setKoordinatEnlem(double koordinatEnlem) {
        KoordinatEnlem = koordinatEnlem;
    }

    @DatabaseField
    private double KoordinatBoylam;

    public double getKoordinatBoylam() {
        return KoordinatBoylam;
    }

    public void setKoordinatBoylam(double koordinatBoylam) {
        KoordinatBoylam = koordinatBoylam;
    }

    /**
     * Stored distance score. It is only refreshed when the no-argument setMesafeKatsayisi runs, so
     * a record read straight from the table keeps whatever value was last saved.
     */
    @DatabaseField
    private double MesafeKatsayisi;

    public double getMesafeKatsayisi() {
        return MesafeKatsayisi;
    }


    /**
     * Computes a planar distance from the current position, measured in hundredths of a degree. It
     * is not a metric distance and serves only to compare records. Example: current latitude 41.02
     * against a stored 41.00 gives 2, and current longitude 29.015 against 29.000 gives 1.5. The
     * result is sqrt(4 + 2.25) = 2.5.
     */
    public void setMesafeKatsayisi() {
        double locationX = Math.abs(Project.CurrentLatitude - KoordinatEnlem) * 100;
        double locationY = Math.abs(Project.CurrentLongitude - KoordinatBoylam) * 100;
        this.MesafeKatsayisi = Math.sqrt(Math.pow(locationX, 2) + Math.pow(locationY, 2));
    }

    /**
     * Sets the score directly, for example when copying data, without using the current position.
     */
    public void setMesafeKatsayisi(double MesafeKatsayisi) {
        this.MesafeKatsayisi = MesafeKatsayisi;
    }

    @DatabaseField
    private int HizmetTurID;

    public int getHizmetTurID() {
        return HizmetTurID;
    }

    public void setHizmetTurID(int hizmetTurID) {
        HizmetTurID = hizmetTurID;
    }

    @DatabaseField
    private String HizmetTuru;

    public String getHizmetTuru() {
        return Functions.HandleString(HizmetTuru);
    }

    public void setHizmetTuru(String hizmetTuru) {
        HizmetTuru = hizmetTuru;
    }

    @DatabaseField
    public boolean EtiketGirisiZorunlu;

    public boolean isEtiketGirisiZorunlu() {
        return EtiketGirisiZorunlu;
    }

    public void setEtiketGirisiZorunlu(boolean etiketGirisiZorunlu) {
        EtiketGirisiZorunlu = etiketGirisiZorunlu;
    }

    @DatabaseField
    public int MinEklenecekResimSayisi;

    public int getMinEklenecekResimSayisi() {
        return MinEklenecekResimSayisi;
    }

    public void setMinEklenecekResimSayisi(int minEklenecekResimSayisi) {
        MinEklenecekResimSayisi = minEklenecekResimSayisi;
    }


    @DatabaseField
    private boolean Sended;

    public boolean isSended() {
        return this.Sended;
    }

    public void setSended(boolean selected) {
        this.Sended = selected;
    }


    /**
     * Every database method in this class goes through this lookup, so the DAO always comes from
     * the given activity's helper.
     */
    public Dao<MTH_ServisRaporuSurrogate, Integer> getdmObject(SenkronBaseActivity context) {
        return context.getHelper().getMTHServisRaporu();
    }

    /**
     * Returns the first row that queryForAll yields. It returns a new empty object when the table
     * is empty or the query throws, so the caller cannot tell those two cases apart.
     */
    public MTH_ServisRaporuSurrogate create(SenkronBaseActivity context) {
        MTH_ServisRaporuSurrogate result = new MTH_ServisRaporuSurrogate();
        Iterator<MTH_ServisRaporuSurrogate> iter;
        try {
            iter = getdmObject(context).queryForAll().iterator();
            while (iter.hasNext()) {
                return iter.next();
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
        }
        return result;
    }

    /**
     * Looks a row up by LocalID. ORMLite's queryForFirst returns null when no row matches, so this
     * can return null. A fresh empty object is returned only when an exception is caught.
     */
    public MTH_ServisRaporuSurrogate create(int objectID, SenkronBaseActivity context) {
        MTH_ServisRaporuSurrogate result;
        try {
            QueryBuilder qb = getdmObject(context).queryBuilder();
            qb.where().eq(MasterObjectFieldName, objectID);
            result = (MTH_ServisRaporuSurrogate) qb.queryForFirst();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Create", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
            result = new MTH_ServisRaporuSurrogate();
        }
        return result;
    }

    /**
     * Returns the first row whose ArizaTurID equals MasterID. As with create(int, ...), this is
     * null when nothing matches and a new empty object only on error.
     */
    public MTH_ServisRaporuSurrogate createForID(int MasterID, SenkronBaseActivity context) {
        MTH_ServisRaporuSurrogate result;
        try {
            QueryBuilder qb = getdmObject(context).queryBuilder();
            qb.where().eq(MasterIDFieldName, MasterID);
            result = (MTH_ServisRaporuSurrogate) qb.queryForFirst();
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_createForID", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
            result = new MTH_ServisRaporuSurrogate();
        }
        return result;
    }

    /**
     * Finds the record of one day whose barcode, QR code or card number equals FilterText,
     * ignoring case. A null or empty FilterText skips the database entirely and returns an empty
     * object, and so does a text with no match.
     */
    public MTH_ServisRaporuSurrogate createForLabel(final String GunAyYil, final String FilterText, SenkronBaseActivity context) {
        MTH_ServisRaporuSurrogate result = new MTH_ServisRaporuSurrogate();
        try {
            if (FilterText != null && FilterText.length() > 0) {
                // An empty filter makes getList return every record of the day, each already given
                // a fresh distance score.
                List<MTH_ServisRaporuSurrogate> list = getList(GunAyYil, "", context);
                for (MTH_ServisRaporuSurrogate item : list) {
                    if ((item.getBarkodu() != null && item.getBarkodu().equalsIgnoreCase(FilterText)) ||
                            (item.getKareKodu() != null && item.getKareKodu().equalsIgnoreCase(FilterText)) ||
                            (item.getKartNo() != null && item.getKartNo().equalsIgnoreCase(FilterText))
                    ) {
                        // The loop does not stop at a match, so when several records match, the
                        // last one in list order is returned.
                        item.setMesafeKatsayisi();
                        result = item;
                    }
                }
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_createForLabel", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
        }
        return result;
    }


    /**
     * Returns every row unfiltered and never null. Distance scores are not recomputed here.
     */
    public List<MTH_ServisRaporuSurrogate> getList(SenkronBaseActivity context) {
        List<MTH_ServisRaporuSurrogate> retValue;
        try {
            retValue = getdmObject(context).queryForAll();
            if (retValue == null) {
                retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
            retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
        }
        return retValue;
    }

    /**
     * Because LocalID is the generated primary key, this list has at most one element.
     */
    public List<MTH_ServisRaporuSurrogate> getList(int MasterObjectID, SenkronBaseActivity context) {
        List<MTH_ServisRaporuSurrogate> retValue;
        try {
            QueryBuilder qb = getdmObject(context).queryBuilder();
            qb.where().eq(MasterObjectFieldName, MasterObjectID);
            retValue = qb.query();
            if (retValue == null) {
                retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
            retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
        }
        return retValue;
    }

    /**
     * Returns records whose start-time text contains GunAyYil, narrowed further when FilterText is
     * non-empty. Every record returned gets its distance score recomputed, so the list is ready
     * for a MesafeKatsayisi sort.
     */
    public List<MTH_ServisRaporuSurrogate> getList(String GunAyYil, final String FilterText, SenkronBaseActivity context) {
        List<MTH_ServisRaporuSurrogate> retValue;
        try {
            List<MTH_ServisRaporuSurrogate> list = getdmObject(context).queryForAll();
            retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
            for (MTH_ServisRaporuSurrogate item : list) {
                // A record without a start time is on no day and is left out.
                if (Functions.HandleString(item.getBaslangicSaatiText()).contains(GunAyYil)) {
                    // Each field is upper-cased before the contains check, but FilterText is used
                    // as given. A lower-case filter therefore only matches fields whose
                    // upper-cased text still contains it, such as digits.
                    if (FilterText != null && FilterText.length() > 0) {
                        if (item.getBarkodu().toUpperCase().contains(FilterText) ||
                                item.getKareKodu().toUpperCase().contains(FilterText) ||
                                item.getKartNo().toUpperCase().contains(FilterText) ||
                                item.getHizmetTuru().toUpperCase().contains(FilterText) ||
                                item.getOperasyonBirimKodu().toUpperCase().contains(FilterText) ||
                                item.getOperasyonBirimAdi().toUpperCase().contains(FilterText) ||
                                item.getOperasyonBirimTuru().toUpperCase().contains(FilterText) ||
                                item.getBankaAdi().toUpperCase().contains(FilterText) ||
                                item.getBolge().toUpperCase().contains(FilterText) ||
                                item.getBankaAdi().toUpperCase().contains(FilterText) ||
                                item.getBaslangicSaatiText().toUpperCase().contains(FilterText) ||
                                item.getDurumText().toUpperCase().contains(FilterText)

                                ) {
                            // The distance is computed only for kept records, so skipped ones keep
                            // their stored score.
                            item.setMesafeKatsayisi();
                            retValue.add(item);
                        }
                    } else {
                        item.setMesafeKatsayisi();
                        retValue.add(item);
                    }
                }
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getList", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
            retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
        }
        return retValue;
    }

    /**
     * Selects the rows whose Sended column is false, that is, records not yet marked as sent.
     * Callers are expected to set Sended and Save after a successful upload, or the rows will be
     * selected again.
     */
    public List<MTH_ServisRaporuSurrogate> getServerList(SenkronBaseActivity context) {
        List<MTH_ServisRaporuSurrogate> retValue;
        try {
            QueryBuilder qb = getdmObject(context).queryBuilder();
            qb.where().eq("Sended", false);
            retValue = qb.query();
            if (retValue == null) {
                retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_getServerList", "Kayıtları veri tabanından alırken oluşan hatadır.", context);
            retValue = new ArrayList<MTH_ServisRaporuSurrogate>();
        }
        return retValue;
    }

    /**
     * Deletes all rows of this table. It returns the count that TableUtils.clearTable reports, or
     * 0 on error, so a 0 result cannot distinguish an empty table from a failure.
     */
    public int clearTable(SenkronBaseActivity context) {
        int retValue;
        try {
            ConnectionSource connectionSource = getdmObject(context).getConnectionSource();
            retValue = TableUtils.clearTable(connectionSource, MTH_ServisRaporuSurrogate.class);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_clearTable", "Tabloyu temizlerken oluşan hatadır.", context);
            retValue = 0;
        }
        return retValue;
    }

    /**
     * A LocalID above 0 means the row already exists, so it is updated. Otherwise it is inserted,
     * and ORMLite writes the generated key back into LocalID, so calling Save again on the same
     * object updates that row instead of inserting a duplicate.
     */
    public boolean Save(SenkronBaseActivity context) {
        try {
            if (this.getLocalID() > 0) {
                getdmObject(context).update(this);
            } else {
                getdmObject(context).create(this);
            }
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Save", "Veri tabanına kaydederken oluşan hatadır.", context);
            return false;
        }
        return true;
    }

    /**
     * ORMLite deletes by the object's id, so only LocalID matters here. An unsaved object with
     * LocalID 0 deletes nothing and still returns true.
     */
    public boolean Delete(SenkronBaseActivity context) {
        try {
            getdmObject(context).delete(this);
        } catch (Exception e) {
            Functions.HataEkle(e, this.getClass().getName() + "_Delete", "Veri tabanından silerken oluşan hatadır.", context);
            return false;
        }
        return true;
    }

    /**
     * Outcome states with fixed integer values -1, 0 and 1, exposed through getValue.
     */
    public enum PlanDurumlari {
        Başarısız(-1),
        İşlem_Yapılmadı(0),
        Başarılı(1);

        private int value;

        PlanDurumlari(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Builds a display label by replacing the constant's name with its string resource and
         * then turning any remaining underscores into spaces. Each constant's name matches exactly
         * one of the three replace calls, for example Başarılı is replaced by R.string.successful,
         * so the final underscore replacement acts on the resource text.
         */
        public String toString(Context context) {

            String str = super.toString();
            return str
                    .replace("Başarısız", context.getString(R.string.unchecked))
                    .replace("İşlem_Yapılmadı", context.getString(R.string.processing_was_done))
                    .replace("Başarılı", context.getString(R.string.successful)).replace("_", " ");
        }
    }



    /**
     * The string form is the operation unit name as returned by getOperasyonBirimAdi.
     */
    @Override
    public String toString() {
        return getOperasyonBirimAdi();
    }

    /**
     * Orders records by the global Project.SortFieldName and casts the argument to this class. Any
     * other BaseObject subclass therefore throws ClassCastException. An unrecognized sort name
     * makes every pair compare equal, so a stable sort leaves the list in its existing order.
     */
    @Override
    public int compareTo(BaseObject c) {
        int y = 1;
        MTH_ServisRaporuSurrogate compareObject = (MTH_ServisRaporuSurrogate) c;
        // Distances compare numerically, for example 1.2 against 3.4 returns -1. The scores must
        // have been computed beforehand, as getList(String, ...) does.
        if (Project.SortFieldName.equals("MesafeKatsayisi")) {
            if (this.getMesafeKatsayisi() < compareObject.getMesafeKatsayisi()) {
                return -y;
            } else if (this.getMesafeKatsayisi() > compareObject.getMesafeKatsayisi()) {
                return y;
            } else {
                return 0;
            }
        } else if (Project.SortFieldName.equals("OperasyonBirimKodu")) {
            // The string keys use String.compareTo, which is case-sensitive and orders by UTF-16
            // code units, not by locale rules.
            return this.getOperasyonBirimKodu().compareTo(compareObject.getOperasyonBirimKodu());
        } else if (Project.SortFieldName.equals("OperasyonBirimAdi")) {
            return this.getOperasyonBirimAdi().compareTo(compareObject.getOperasyonBirimAdi());
        } else if (Project.SortFieldName.equals("IlceAdi")) {
            return this.getIlceAdi().compareTo(compareObject.getIlceAdi());
        } else if (Project.SortFieldName.equals("BaslangicSaatiText")) {
            // Both start-time texts are parsed through BaseDate and compared as instants, with -1
            // when this record starts earlier, 1 when it starts later, and 0 when they are equal.
            BaseDate ThisDate = new BaseDate(this.getBaslangicSaatiText());
            BaseDate CompareDate = new BaseDate(compareObject.getBaslangicSaatiText());
            if (ThisDate.getOrjinalTarihCalendar().getTime().before(CompareDate.getOrjinalTarihCalendar().getTime())) {
                return -y;
            } else if (ThisDate.getOrjinalTarihCalendar().getTime().after(CompareDate.getOrjinalTarihCalendar().getTime())) {
                return y;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

}
