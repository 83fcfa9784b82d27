/*
 * Backs AppDatabase with two SQLite tables, received_file and sent_file, that share one
 * eight-column schema. Room's open helper runs the delegate built here to create, drop, validate
 * and open the tables at schema version 1. Each DAO getter hands out one lazily built DAO.
 * clearAllTables empties both tables in one transaction, then checkpoints and vacuums the file.
 * The invalidation tracker watches both table names, so writes to either can notify observers
 * registered with Room.
 */
package neo.android.ctscroge.tjb.main.db;

import app.dao.ReceivedFileDao;
import app.dao.ReceivedFileDaoImpl;
import app.dao.SentFileDao;
import app.dao.SentFileDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of {@link AppDatabase}: the received_file and sent_file tables of the transfer records. */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Both CREATE TABLE statements use this text, so the two tables get the same columns;
     * onValidateSchema lists the same eight columns by hand and must change along with it.
     */
    private static final String COLUMNS = "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, "
            + "`size` INTEGER NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `addTime` INTEGER NOT NULL, "
            + "`docType` TEXT NOT NULL, `logo` TEXT NOT NULL)";
    /**
     * Passed as both the identity hash and the legacy hash to RoomOpenHelper, which compares it
     * with the hash stored in the database file on open.
     */
    private static final String IDENTITY_HASH = "6b1f0c3e9a2d4f5b8c7e0a1d2f3b4c5d";

    /**
     * Volatile so the unlocked first check in getPageDao sees a DAO that another thread published
     * under the lock.
     */
    public volatile ReceivedFileDao receivedFileDao;

    public volatile SentFileDao sentFileDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws unless main-thread queries were allowed when the database was built, since the
        // deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all: an exception before
            // setTransactionSuccessful makes endTransaction roll back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `received_file`");
            _db.execSQL("DELETE FROM `sent_file`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when a delete failed; the full WAL checkpoint writes the log back into the
            // main file, and VACUUM runs only outside a transaction because SQLite refuses it
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so each table name is tracked as
        // itself.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "received_file", "sent_file");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version; with no migrations given, a file at another
        // version is dropped and recreated only if destructive migration was allowed, otherwise
        // Room throws.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS leaves an existing table and its rows untouched.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `received_file` " + COLUMNS);
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sent_file` " + COLUMNS);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `received_file`");
                _db.execSQL("DROP TABLE IF EXISTS `sent_file`");
                // mCallbacks is null when no callback was added; otherwise each one is told of the
                // drop through onDestructiveMigration.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker set up before any callback runs, so a
                // callback's onOpen sees a working database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Both tables are checked against the same expected columns; the first mismatch
                // ends validation with a message naming that table and both schemas, and Room then
                // refuses to open.
                for (String _table : new String[] {"received_file", "sent_file"}) {
                    HashMap<String, TableInfo.Column> _columns = new HashMap<>(8);
                    // Arguments: name, type, NOT NULL, position in the primary key (1 for id, 0
                    // elsewhere), no default value, and created from the entity.
                    _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    _columns.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                    _columns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                    _columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                    _columns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                    _columns.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, 1));
                    _columns.put("docType", new TableInfo.Column("docType", "TEXT", true, 0, null, 1));
                    _columns.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
                    TableInfo _info = new TableInfo(_table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                    TableInfo _existing = TableInfo.read(_db, _table);
                    if (!_info.equals(_existing)) {
                        return new RoomOpenHelper.ValidationResult(false, _table + "(app.model4).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO is listed with no type converters, which Room checks against the converters
        // given to its builder.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ReceivedFileDao.class, Collections.emptyList());
        _typeConvertersMap.put(SentFileDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // neo.android.ctscroge.tjb.main.db.AppDatabase
    public ReceivedFileDao getPageDao() {
        // Double-checked locking: the volatile read skips the lock once a DAO exists, and the
        // second check under the lock stops two threads from each building one, so every caller
        // gets the same ReceivedFileDaoImpl.
        if (this.receivedFileDao != null) {
            return this.receivedFileDao;
        }
        synchronized (this) {
            if (this.receivedFileDao == null) {
                this.receivedFileDao = new ReceivedFileDaoImpl(this);
            }
            return this.receivedFileDao;
        }
    }

    @Override // neo.android.ctscroge.tjb.main.db.AppDatabase
    public SentFileDao getContentDao() {
        // Same double-checked pattern as getPageDao, building one SentFileDaoImpl.
        if (this.sentFileDao != null) {
            return this.sentFileDao;
        }
        synchronized (this) {
            if (this.sentFileDao == null) {
                this.sentFileDao = new SentFileDaoImpl(this);
            }
            return this.sentFileDao;
        }
    }
}
