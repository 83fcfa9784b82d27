/*
 * Stores WithdrawItem rows in a Room database and reads them back. The constructor builds three
 * statement adapters once, and each binds an item's fields in a fixed parameter order. insert,
 * delete and update each run one adapter inside a transaction on Room's coroutine executor.
 * observeAll returns a Flow that re-runs its query when the named table is invalidated. findByFlag
 * runs one blocking query with a single bound argument. Both read paths map cursor columns to
 * WithdrawItem the same way: the four booleans are stored as integers and flag is a nullable
 * string. The SQL text and column names come from StringDecoder.decode.
 */
package app.ads3;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is assigned once in the constructor and then shared by all DAO calls, so the
 * adapters and the database must come from the same instance.
 */
@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class ItemDaoImpl implements ItemDao {
  // The database that every statement, transaction and query runs against, and the source of the
  // executors that CoroutinesRoom uses.
  public final RoomDatabase database;

  // Binds parameter positions 1 to 10, so its query text must declare the columns in that same
  // order.
  public final EntityInsertionAdapter<WithdrawItem> insertAdapter;

  // Binds only the id at position 1, so the row is matched by id alone and the other fields are
  // ignored.
  public final EntityDeletionOrUpdateAdapter<WithdrawItem> deleteAdapter;

  // Binds ten new values at positions 1 to 10, then the id again at 11 to select the row that is
  // updated.
  public final EntityDeletionOrUpdateAdapter<WithdrawItem> updateAdapter;

  public ItemDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.cash);
        statement.bindLong(3, entity.cashVisible);
        // A null flag is written as SQL NULL through bindNull instead of being passed to
        // bindString, and the read paths restore it as null.
        if (entity.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.flag);
        }
        statement.bindLong(5, entity.weight);
        statement.bindLong(6, entity.needViewCount);
        // The booleans become 1 or 0; for example, novice true binds 1 at position 7. The read
        // paths turn any nonzero value back into true.
        final int _tmp = entity.novice ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.huge ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.mirage ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.fakeNovice ? 1 : 0;
        statement.bindLong(10, _tmp_3);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WithdrawItem>(database) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("","");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WithdrawItem entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.cash);
        statement.bindLong(3, entity.cashVisible);
        if (entity.flag == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.flag);
        }
        statement.bindLong(5, entity.weight);
        statement.bindLong(6, entity.needViewCount);
        final int _tmp = entity.novice ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.huge ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.mirage ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.fakeNovice ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // The id appears twice, once as a new value and once as the match key; for example, an
        // item with id 5 binds 5 at positions 1 and 11.
        statement.bindLong(11, entity.id);
      }
    };
  }

  // Suspends the caller while the work runs on Room's transaction executor, because the second
  // argument is true. The return value is whatever CoroutinesRoom.execute produces for the
  // continuation.
  @Override
  public Object insert(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back, so no partial insert remains.
        database.beginTransaction();
        try {
          insertAdapter.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The affected-row count from handle is discarded, so deleting an id that has no row
          // completes without error.
          deleteAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final WithdrawItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // As with delete, the row count is ignored, and an item whose id matches no row changes
          // nothing and raises no error.
          updateAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // The query statement is acquired once and reused every time the Flow re-runs the callable. It
  // is released only in finalize, when that callable is garbage-collected.
  @Override
  public Flow<List<WithdrawItem>> observeAll() {
    StringDecoder.decode("","");
    final String _sql = StringDecoder.decode("","");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which invalidations make the Flow emit again. The false
    // argument means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {StringDecoder.decode("","")}, new Callable<List<WithdrawItem>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<WithdrawItem> call() throws Exception {
        // Each emission opens a new cursor and closes it in the finally block, while the shared
        // statement stays acquired.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow fails at
          // once if a named column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
          // The list is presized to the row count, and zero rows returns an empty list rather than
          // null.
          final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WithdrawItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCash;
            _tmpCash = _cursor.getInt(_cursorIndexOfCash);
            final int _tmpCashVisible;
            _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
            final String _tmpFlag;
            // isNull is checked first so that a NULL flag becomes null instead of whatever
            // getString returns for it.
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final int _tmpNeedViewCount;
            _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
            final boolean _tmpNovice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNovice);
            // Any nonzero stored value counts as true; for example, 1 and 2 both give true and
            // only 0 gives false.
            _tmpNovice = _tmp != 0;
            final boolean _tmpHuge;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
            _tmpHuge = _tmp_1 != 0;
            final boolean _tmpMirage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
            _tmpMirage = _tmp_2 != 0;
            final boolean _tmpFakeNovice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
            _tmpFakeNovice = _tmp_3 != 0;
            // The arguments must follow the constructor's parameter order, which matches the order
            // used at the bind positions.
            _item = new WithdrawItem(_tmpId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpNeedViewCount,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs on the calling thread and returns the full list before it returns, so it should not be
  // called from a thread that must not block.
  @Override
  public List<WithdrawItem> findByFlag(final String flag) {
    StringDecoder.decode("","");
    final String _sql = StringDecoder.decode("","");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // One parameter is bound at position 1, and a null flag is bound as SQL NULL.
    if (flag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flag);
    }
    // Throws if the call happens inside a suspending Room transaction, where a blocking query on
    // this thread could deadlock.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfCash = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfCashVisible = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfNeedViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfHuge = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfMirage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final int _cursorIndexOfFakeNovice = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("",""));
      final List<WithdrawItem> _result = new ArrayList<WithdrawItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WithdrawItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCash;
        _tmpCash = _cursor.getInt(_cursorIndexOfCash);
        final int _tmpCashVisible;
        _tmpCashVisible = _cursor.getInt(_cursorIndexOfCashVisible);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final int _tmpNeedViewCount;
        _tmpNeedViewCount = _cursor.getInt(_cursorIndexOfNeedViewCount);
        final boolean _tmpNovice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNovice);
        _tmpNovice = _tmp != 0;
        final boolean _tmpHuge;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHuge);
        _tmpHuge = _tmp_1 != 0;
        final boolean _tmpMirage;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMirage);
        _tmpMirage = _tmp_2 != 0;
        final boolean _tmpFakeNovice;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFakeNovice);
        _tmpFakeNovice = _tmp_3 != 0;
        _item = new WithdrawItem(_tmpId,_tmpCash,_tmpCashVisible,_tmpFlag,_tmpWeight,_tmpNeedViewCount,_tmpNovice,_tmpHuge,_tmpMirage,_tmpFakeNovice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool. Unlike observeAll,
      // this statement is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to an int, a boolean stored as an
  // int, or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
