/*
 * Static helpers that create or drop every entity table in one pass over the same eleven classes,
 * called from DALManager's onCreate and onUpgrade. Each pass stops at the first SQLException and
 * throws it. Tables handled before the failure stay created or dropped. Both methods return true
 * only when all eleven calls complete.
 */
package net.evnofen.sfm.datalayer;

import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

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

public class DBSettings {

    /**
     * Uses createTable without an existence check, so it fails if any table is already present. A
     * new entity must be added both here and to DbDropper.
     */
    public static boolean DbCreator(ConnectionSource connectionSource) throws SQLException {
        Log.i(DatabaseHelper.class.getName(), "onCreate");
        TableUtils.createTable(connectionSource, G_CihazHataMesajiSurrogate.class);
        TableUtils.createTable(connectionSource, G_DosyaSurrogate.class);
        TableUtils.createTable(connectionSource, G_KullaniciSurrogate.class);
        TableUtils.createTable(connectionSource, G_ParametrelerSurrogate.class);
        TableUtils.createTable(connectionSource, G_YerelAyarlarSurrogate.class);
        TableUtils.createTable(connectionSource, G_CihazKimligiSurrogate.class);
        TableUtils.createTable(connectionSource, MTH_ArizaTurSurrogate.class);
        TableUtils.createTable(connectionSource, MTH_HizmetTurSurrogate.class);
        TableUtils.createTable(connectionSource, MTH_OperasyonBirimiSurrogate.class);
        TableUtils.createTable(connectionSource, MTH_ServisRaporuSurrogate.class);
        TableUtils.createTable(connectionSource, MTH_YapilmamaSebepSurrogate.class);
        return true;
    }

    /**
     * Runs before DbCreator during an upgrade so that recreation starts from an empty schema.
     */
    public static boolean DbDropper(ConnectionSource connectionSource) throws SQLException {
        Log.i(DatabaseHelper.class.getName(), "onCreate");
        // The true argument tells ORMLite to ignore errors, so a table that does not exist does
        // not stop the pass.
        TableUtils.dropTable(connectionSource, G_CihazHataMesajiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_DosyaSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_KullaniciSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_ParametrelerSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_YerelAyarlarSurrogate.class, true);
        TableUtils.dropTable(connectionSource, G_CihazKimligiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, MTH_ArizaTurSurrogate.class, true);
        TableUtils.dropTable(connectionSource, MTH_HizmetTurSurrogate.class, true);
        TableUtils.dropTable(connectionSource, MTH_OperasyonBirimiSurrogate.class, true);
        TableUtils.dropTable(connectionSource, MTH_ServisRaporuSurrogate.class, true);
        TableUtils.dropTable(connectionSource, MTH_YapilmamaSebepSurrogate.class, true);
        return true;
    }
}
