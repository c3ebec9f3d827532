/*
 * Opens the app's SQLite database through an ORMLite connection source, enables foreign-key
 * enforcement, and hands out DAOs for entity classes. Android calls onConfigure first, then
 * onCreate or onUpgrade when the file is new or older than DATABASE_VERSION, then onOpen. The
 * create and upgrade callbacks save the database Android passed in as a special connection on the
 * shared connectionSource, so the no-argument onCreate and two-argument onUpgrade hooks that
 * subclasses override can do ORMLite work on that same database. getDao builds or reuses DAOs on
 * the same source.
 */
package net.evnofen.sfm.datalayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Database Helper sınıfımız , SQLiteOpenHelper dan kalıtım alır ve abstract
 * dur onCreate ve onUpgrade methodlarını override ederiz.
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared by getDao and the create/upgrade callbacks; it is built in the constructor, so it
     * exists before Android runs any callback.
     */
    protected AndroidConnectionSource connectionSource;
    /**
     * Raising this makes Android call onUpgrade on the next open, with the stored version as
     * oldVersion and this value as newVersion.
     */
    public static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "SFMMobilHizmet.db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        connectionSource = new AndroidConnectionSource(this);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.setForeignKeyConstraintsEnabled(true);
        } else {
            db.execSQL("PRAGMA foreign_keys=ON");
        }
    }

    /**
     * ensure foreign key
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // onConfigure already enabled foreign keys; this repeats the setting on every writable
        // open.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Records whether this call installed the special connection, so that only then is it
        // cleared and a connection saved by someone else stays in place.
        boolean didCreateOurOwnSource = true;
        // A non-null result means a special connection is already saved on the source, and it is
        // reused rather than replaced.
        DatabaseConnection conn = connectionSource.getSpecialConnection("");
        if (conn != null) {
            didCreateOurOwnSource = false;
        } else {
            // Wraps the database Android passed in as a read-write connection, so ORMLite work in
            // onCreate() runs on it and does not open the database again through the helper.
            conn = new AndroidDatabaseConnection(db, true);
            try {
                connectionSource.saveSpecialConnection(conn);
                db.execSQL("PRAGMA foreign_keys=ON;");
            } catch (SQLException e) {
                // The overridden method cannot throw SQLException, so the failure is rethrown
                // unchecked.
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            // Runs while the special connection is saved, so DAOs from getDao operate on db.
            onCreate();
        } finally {
            // In finally, so the connection is cleared even when the hook throws.
            if (didCreateOurOwnSource) {
                connectionSource.clearSpecialConnection(conn);
            }
        }
    }

    /**
     * Final so that subclasses override the two-argument hook; otherwise the steps match
     * onCreate(SQLiteDatabase).
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        boolean didCreateOurOwnSource = true;
        DatabaseConnection conn = connectionSource.getSpecialConnection("");
        if (conn != null) {
            didCreateOurOwnSource = false;
        } else {
            conn = new AndroidDatabaseConnection(db, true);
            try {
                connectionSource.saveSpecialConnection(conn);
                db.execSQL("PRAGMA foreign_keys=ON;");
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            // Subclass hook that receives the stored and the new version while the special
            // connection is in place.
            onUpgrade(oldVersion, newVersion);
        } finally {
            if (didCreateOurOwnSource) {
                connectionSource.clearSpecialConnection(conn);
            }
        }
    }

    /**
     * Empty by default; onCreate(SQLiteDatabase) calls it after saving the special connection.
     */
    public void onCreate() {
        // 子类重写方法
    }

    public void onUpgrade(int oldVersion, int newVersion) {
        // 子类重写方法
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Looks up a cached DAO first, so each entity class gets one DAO per connection source. The
     * cast to D is unchecked, so asking for the wrong DAO type fails only where the result is
     * used.
     */
    @SuppressWarnings("unchecked")
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // 尝试读取table对应的dao
        Dao<T, ?> dao = DaoManager.lookupDao(connectionSource, clazz);
        if (dao == null) { // 为null，创建新的dao
            DatabaseTableConfig<T> config = DatabaseTableConfigUtil.fromClass(connectionSource, clazz);
            // With no config from DatabaseTableConfigUtil, DaoManager builds the DAO from the
            // class itself.
            if (config == null) {
                dao = DaoManager.createDao(connectionSource, clazz);
            } else {
                dao = DaoManager.createDao(connectionSource, config);
            }
        }
        return (D) dao;
    }
}
