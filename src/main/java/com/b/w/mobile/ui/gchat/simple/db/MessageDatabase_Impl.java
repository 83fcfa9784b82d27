/*
 * Implements the Room database for MessageDatabase at schema version 1, with one table and one
 * DAO. Room calls createOpenHelper during setup, and the returned helper then drives the delegate
 * callbacks: createAllTables and onCreate for a new file, onOpen on every open, and
 * onValidateSchema to check that the table on disk matches the expected one. All SQL text, table
 * names and column names are produced at runtime by StringDecoder.decode. The invalidation
 * tracker, clearAllTables and messageDao all work through the database that the helper opens and
 * onOpen stores.
 */
package com.b.w.mobile.ui.gchat.simple.db;

import app.chat.db.GroupMessageDao;
import app.chat.db.RecordDaoImpl;

import app.util2.StringDecoder;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * Volatile so that a thread reading this field without the lock in messageDao sees a fully built
   * instance.
   */
  public volatile GroupMessageDao _messageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two decoded strings passed after the delegate are the
    // identity hashes Room checks against the ones stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs three statements in sequence on a new database, before onCreate notifies the
        // callbacks.
        _db.execSQL(StringDecoder.decode("",
            ""));
        _db.execSQL(StringDecoder.decode("",
            ""));
        _db.execSQL(StringDecoder.decode("",
                ""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; the registered callbacks are told after the drop
        // statement has run.
        _db.execSQL(StringDecoder.decode("",
            ""));
        // mCallbacks is null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the invalidation tracker is set up, because the
        // tracker works through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expects seven columns, all nullable; only the first has primary-key position 1, and the
        // rest have 0.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
        _columns.put(StringDecoder.decode("",
            ""), new TableInfo.Column(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""), false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode("",
            ""), new TableInfo.Column(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode("",
            ""), new TableInfo.Column(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode("",
            ""), new TableInfo.Column(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode("",
            ""), new TableInfo.Column(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode("",
            ""), new TableInfo.Column(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode("",
            ""), new TableInfo.Column(StringDecoder.decode("",
            ""), StringDecoder.decode("",
            ""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so any present on disk make the comparison
        // below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo(StringDecoder.decode("",
            ""), _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(_db, StringDecoder.decode("",
            ""));
        // On a mismatch, the message holds the expected TableInfo followed by the one read from
        // disk, and Room does not accept the database.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("",
              "") + _info + StringDecoder.decode("",
              "") + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode("",
        ""), StringDecoder.decode("",
        ""));
    // Reuses the name from the Room configuration, so the helper opens the same file that Room was
    // given.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views; the decoded string
    // names the table to observe.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode("",
            ""));
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless Room allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so a failure leaves the rows in place.
      _db.execSQL(StringDecoder.decode("",
          ""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run after endTransaction; the query's cursor is closed at once, and the final
      // statement runs only when no outer transaction is still open.
      _db.query(StringDecoder.decode("",
          "")).close();
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode("",
            ""));
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO requires no type converters, so its list is empty.
    _typeConvertersMap.put(GroupMessageDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist at version 1.
    return Arrays.asList(new Migration[0]);
  }

  // Lazily creates the DAO once, with double-checked locking.
  @Override
  public GroupMessageDao messageDao() {
    // The fast path returns the cached DAO without taking the lock.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        // Checks again under the lock so that two threads that both saw null build only one
        // RecordDaoImpl.
        if(_messageDao == null) {
          _messageDao = new RecordDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
