/*
 * Room database implementation at schema version 1 that builds the open helper for a single table,
 * checks on open that the table stored on disk matches the expected ten-column layout, and hands
 * out one shared ItemDao. createOpenHelper wires a RoomOpenHelper delegate into the configured
 * SQLite helper factory, and that delegate's onOpen stores the opened connection and starts the
 * invalidation tracker before user callbacks run. Every SQL statement, table and column name and
 * hash comes from MessageAdapter.decode, so the SQL text itself does not appear in this code.
 */
package com.b.w.mobile.ui.core.wallet;

import app.ads3.ItemDao;
import app.ads3.ItemDaoImpl;

import util.MessageAdapter;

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

public final class WithdrawItemDatabase_Impl extends WithdrawItemDatabase {
    /**
     * Cached DAO, created lazily by withdrawItemDao; volatile so the unsynchronized first null
     * check in that method sees a fully built instance published by another thread.
     */
    public volatile ItemDao withdrawItemDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, because the writes below block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Runs inside the transaction opened above, so the statement commits only if
            // setTransactionSuccessful is reached; an exception skips that call and endTransaction
            // rolls back.
            _db.execSQL(MessageAdapter.decode("", ""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction has ended, so it happens whether or not the
            // statement above succeeded; the returned cursor is closed at once because only the
            // query's side effect is used.
            _db.query(MessageAdapter.decode("", "")).close();
            // The last statement runs only when no outer transaction is still open on this
            // connection, so a caller who is already inside a transaction skips it.
            if (!_db.inTransaction()) {
                _db.execSQL(MessageAdapter.decode("", ""));
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are registered and only the single
        // decoded table name is watched for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), MessageAdapter.decode("", ""));
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the Delegate is the schema version that RoomOpenHelper compares against
        // the version stored in the database file to choose between create, migrate and open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(MessageAdapter.decode("", ""));
                _db.execSQL(MessageAdapter.decode("", ""));
                _db.execSQL(MessageAdapter.decode("", ""));
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL(MessageAdapter.decode("", ""));
                // mCallbacks may be null when no callbacks were added to the builder; each
                // registered callback is told after the drop so it can react to the lost data.
                if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
                    int _size = WithdrawItemDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) WithdrawItemDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
                    int _size = WithdrawItemDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) WithdrawItemDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the tracker is initialized and before callbacks
                // run, so both already see the open connection.
                WithdrawItemDatabase_Impl.this.mDatabase = _db;
                WithdrawItemDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (WithdrawItemDatabase_Impl.this.mCallbacks != null) {
                    int _size = WithdrawItemDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) WithdrawItemDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before any migration step runs, so they do not fire
                // against tables that are being changed.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 10 matches the ten columns added below. Each Column takes a name, a
                // type, a not-null flag, a primary-key position where 0 means not part of the key,
                // a default of null, and a created-from code. Only the first column has position
                // 1, making it the sole key column, and only the column with the false flag may
                // hold null.
                HashMap<String, TableInfo.Column> _columnsWithdrawItem = new HashMap<>(10);
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 1, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), false, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                _columnsWithdrawItem.put(MessageAdapter.decode("", ""), new TableInfo.Column(MessageAdapter.decode("", ""), MessageAdapter.decode("", ""), true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawItem = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesWithdrawItem = new HashSet<>(0);
                TableInfo _infoWithdrawItem = new TableInfo(MessageAdapter.decode("", ""), _columnsWithdrawItem, _foreignKeysWithdrawItem, _indicesWithdrawItem);
                // Reads the table layout actually present on disk and compares it field by field
                // with the expected TableInfo.
                TableInfo _existingWithdrawItem = TableInfo.read(_db, MessageAdapter.decode("", ""));
                if (!_infoWithdrawItem.equals(_existingWithdrawItem)) {
                    // A mismatch returns false with a message that puts the expected layout and
                    // then the found layout between decoded text, and RoomOpenHelper fails the
                    // open with that message.
                    return new RoomOpenHelper.ValidationResult(false, MessageAdapter.decode("", "") + _infoWithdrawItem + MessageAdapter.decode("", "") + _existingWithdrawItem);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, MessageAdapter.decode("", ""), MessageAdapter.decode("", ""));
        // The helper is built from the application context and the database name held in the Room
        // configuration, with the RoomOpenHelper above acting as its callback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so any schema upgrade depends on migrations supplied
        // through the builder or on destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // ItemDao is listed with an empty converter list, so Room expects no type converters to be
        // supplied for it.
        _typeConvertersMap.put(ItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase
    public ItemDao withdrawItemDao() {
        ItemDao itemDao;
        // Fast path that takes no lock once the DAO exists; the check is repeated inside the lock
        // so two threads racing here still create only one ItemDaoImpl.
        if (this.withdrawItemDao != null) {
            return this.withdrawItemDao;
        }
        synchronized (this) {
            if (this.withdrawItemDao == null) {
                this.withdrawItemDao = new ItemDaoImpl(this);
            }
            itemDao = this.withdrawItemDao;
        }
        return itemDao;
    }
}
