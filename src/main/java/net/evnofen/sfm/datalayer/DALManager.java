/*
 * Extends DatabaseHelper to own the app's ORMLite schema and hand out one cached DAO per entity
 * table. The process-wide instance comes from getInstance with the application context. onCreate
 * builds every table through DBSettings. onUpgrade drops all tables and rebuilds them, so an
 * upgrade discards every stored row. Each getter creates its DAO on first use and returns the
 * cached one afterwards. On SQLException a getter prints the trace and returns null, and the next
 * call tries again.
 */
package net.evnofen.sfm.datalayer;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import net.evnofen.sfm.business.G_CihazHataMesajiSurrogate;
import net.evnofen.sfm.business.G_CihazKimligiSurrogate;
import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.business.G_KullaniciSurrogate;
import net.evnofen.sfm.business.G_ParametrelerSurrogate;
import net.evnofen.sfm.business.G_YerelAyarlarSurrogate;
import net.evnofen.sfm.business.MTH_ArizaTurSurrogate;
import net.evnofen.sfm.business.MTH_HizmetTurSurrogate;
import net.evnofen.sfm.business.MTH_OperasyonBirimiSurrogate;
import net.evnofen.sfm.business.MTH_ServisRaporuSurrogate;
import net.evnofen.sfm.business.MTH_YapilmamaSebepSurrogate;

public class DALManager extends DatabaseHelper {

    /**
     * DAO caches, each null until its getter first succeeds.
     */
    private Dao<G_DosyaSurrogate, Integer> Dosya = null;
    private Dao<G_YerelAyarlarSurrogate, Integer> Ayarlar = null;
    private Dao<G_CihazHataMesajiSurrogate, Integer> HataMesaji = null;
    private Dao<G_KullaniciSurrogate, Integer> Kullanici = null;
    private Dao<G_ParametrelerSurrogate, Integer> Parametre = null;

    private Dao<MTH_ArizaTurSurrogate, Integer> MTHArizaTuru = null;
    private Dao<MTH_HizmetTurSurrogate, Integer> MTHHizmetTuru = null;
    private Dao<MTH_OperasyonBirimiSurrogate, Integer> MTHOperasyonBirimi = null;
    private Dao<MTH_YapilmamaSebepSurrogate, Integer> MTHYapilmamaSebebi = null;
    private Dao<MTH_ServisRaporuSurrogate, Integer> MTHServisRaporu = null;
    private Dao<G_CihazKimligiSurrogate, Integer> CihazKimligi = null;
    /**
     * Set by getInstance, and also by onCreate to whichever instance it ran on.
     */
    private static DALManager mInstance;

    public DALManager(Context context) {
        super(context);
    }

    /**
     * Synchronized, so concurrent first calls build one helper. It keeps the application context,
     * so the long-lived helper does not hold on to the passed activity.
     */
    public static synchronized DALManager getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new DALManager(mContext.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            // Creates every entity table. A failure becomes a RuntimeException, so a missing
            // schema is never ignored.
            DBSettings.DbCreator(this.connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
        // Registers this object as the shared instance even when it was built through the public
        // constructor.
        mInstance = this;
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // The version numbers are not consulted, so every upgrade takes the drop-and-recreate
        // path.
        super.onUpgrade(oldVersion, newVersion);
        try {
            Log.i(DatabaseHelper.class.getName(), "onUpgrade");
            // Tables must be dropped first, because DbCreator uses a plain createTable, which
            // fails on tables that already exist.
            DBSettings.DbDropper(this.connectionSource);
            // This runs this class's onCreate again, including super.onCreate and the mInstance
            // assignment.
            onCreate();
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        super.close();
    }


    /**
     * Lazy cache pattern shared by every getter below: call getDao once, keep the result, and
     * return null if getDao threw. Callers must handle null.
     */
    public Dao<G_DosyaSurrogate, Integer> getDosya() {
        if (null == Dosya) {
            try {
                Dosya = getDao(G_DosyaSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Dosya;
    }

    public Dao<G_YerelAyarlarSurrogate, Integer> getAyarlar() {
        if (null == Ayarlar) {
            try {
                Ayarlar = getDao(G_YerelAyarlarSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Ayarlar;
    }

    public Dao<G_CihazHataMesajiSurrogate, Integer> getHataMesaji() {
        if (null == HataMesaji) {
            try {
                HataMesaji = getDao(G_CihazHataMesajiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return HataMesaji;
    }

    public Dao<G_KullaniciSurrogate, Integer> getKullanici() {
        if (null == Kullanici) {
            try {
                Kullanici = getDao(G_KullaniciSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Kullanici;
    }

    public Dao<G_ParametrelerSurrogate, Integer> getParametre() {
        if (null == Parametre) {
            try {
                Parametre = getDao(G_ParametrelerSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return Parametre;
    }

    public Dao<MTH_ArizaTurSurrogate, Integer> getMTHArizaTuru() {
        if (null == MTHArizaTuru) {
            try {
                MTHArizaTuru = getDao(MTH_ArizaTurSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return MTHArizaTuru;
    }

    public Dao<MTH_HizmetTurSurrogate, Integer> getMTHHizmetTuru() {
        if (null == MTHHizmetTuru) {
            try {
                MTHHizmetTuru = getDao(MTH_HizmetTurSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return MTHHizmetTuru;
    }

    public Dao<MTH_OperasyonBirimiSurrogate, Integer> getMTHOperasyonBirimi() {
        if (null == MTHOperasyonBirimi) {
            try {
                MTHOperasyonBirimi = getDao(MTH_OperasyonBirimiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return MTHOperasyonBirimi;
    }

    /**
     * getdmObject in MTH_YapilmamaSebepSurrogate calls a method with this name on the activity's
     * helper.
     */
    public Dao<MTH_YapilmamaSebepSurrogate, Integer> getMTHYapilmamaSebebi() {
        if (null == MTHYapilmamaSebebi) {
            try {
                MTHYapilmamaSebebi = getDao(MTH_YapilmamaSebepSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return MTHYapilmamaSebebi;
    }

    public Dao<MTH_ServisRaporuSurrogate, Integer> getMTHServisRaporu() {
        if (null == MTHServisRaporu) {
            try {
                MTHServisRaporu = getDao(MTH_ServisRaporuSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return MTHServisRaporu;
    }

    /**
     * Follows the same lazy rule. Its table is created and dropped with the rest in DBSettings.
     */
    public Dao<G_CihazKimligiSurrogate, Integer> getCihazKimligi() {
        if (null == CihazKimligi) {
            try {
                CihazKimligi = getDao(G_CihazKimligiSurrogate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return CihazKimligi;
    }
}
