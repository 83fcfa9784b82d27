/*
 * Implements BriveLinTaskDao on a Room database. Two read methods return Flows that re-run a
 * one-argument query and map the cursor result, and two suspending write methods run an update
 * inside a transaction through CoroutinesRoom.execute. The constructor builds two reusable
 * statements, an entity adapter that binds eleven parameters and a shared statement that takes
 * two, and the object keeps both so repeated writes reuse the compiled SQL. All SQL text and
 * column names come from StringDecoder.decode at run time. A query statement is released when its
 * Callable is finalized, not after each emission.
 */
package app.data.dao;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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

public final class ScheduleDaoImpl implements BriveLinTaskDao {
  private final RoomDatabase database;

  /**
   * Binds one BriveLinTask into eleven parameters: the ten fields in order at 1 to 10, then the id
   * again at 11. The query text decides what each position means.
   */
  private final EntityDeletionOrUpdateAdapter<BriveLinTask> deleteOrUpdateAdapter;

  private final SharedSQLiteStatement dayUpdateStatement;

  public ScheduleDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<BriveLinTask>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BriveLinTask entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.day);
        statement.bindLong(3, entity.dayMode);
        // Booleans are stored as 1 or 0. The reader turns them back with "!= 0", so any non-zero
        // value reads as true.
        final int _tmp = entity.lockStatus ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.taskType);
        // A null taskName is bound as SQL NULL, and the reader maps NULL back to null, so a null
        // name survives a write and a read.
        if (entity.taskName == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.taskName);
        }
        statement.bindLong(7, entity.taskProgressTotal);
        statement.bindLong(8, entity.taskProgressCurrent);
        final int _tmp_1 = entity.taskReceive ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, entity.taskReward);
        statement.bindLong(11, entity.id);
      }
    };
    // Each markTasksCompleted call acquires this statement and releases it in a finally block. It
    // takes two positional arguments, dayMode and then day.
    this.dayUpdateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("", "");
        final String _query = StringDecoder.decode("", "");
        return _query;
      }
    };
  }

  @Override
  public Flow<List<BriveLinTask>> queryTasksByDayMode(final int dayMode) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // The statement is bound once, here, and not inside call(). Every re-run of the flow reuses
    // the same bound dayMode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayMode);
    // The false argument means the query does not run in a transaction. A change to any table
    // named in the array re-runs call() and emits a new list.
    return CoroutinesRoom.createFlow(database, false, new String[] {StringDecoder.decode("", "")}, new Callable<List<BriveLinTask>>() {
      @Override
      public List<BriveLinTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once per run. getColumnIndexOrThrow throws if the result
          // lacks a column, so a renamed column fails here and not while rows are read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTaskProgressTotal = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTaskProgressCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTaskReceive = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          final int _cursorIndexOfTaskReward = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
          // The list is sized from the row count. An empty result gives an empty list, not null.
          final List<BriveLinTask> _result = new ArrayList<BriveLinTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BriveLinTask _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpDayMode;
            _tmpDayMode = _cursor.getInt(_cursorIndexOfDayMode);
            final boolean _tmpLockStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLockStatus);
            _tmpLockStatus = _tmp != 0;
            final int _tmpTaskType;
            _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
            final String _tmpTaskName;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTaskName = null;
            } else {
              _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpTaskProgressTotal;
            _tmpTaskProgressTotal = _cursor.getInt(_cursorIndexOfTaskProgressTotal);
            final int _tmpTaskProgressCurrent;
            _tmpTaskProgressCurrent = _cursor.getInt(_cursorIndexOfTaskProgressCurrent);
            final boolean _tmpTaskReceive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTaskReceive);
            _tmpTaskReceive = _tmp_1 != 0;
            final int _tmpTaskReward;
            _tmpTaskReward = _cursor.getInt(_cursorIndexOfTaskReward);
            _item = new BriveLinTask(_tmpId,_tmpDay,_tmpDayMode,_tmpLockStatus,_tmpTaskType,_tmpTaskName,_tmpTaskProgressTotal,_tmpTaskProgressCurrent,_tmpTaskReceive,_tmpTaskReward);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing returns the statement to RoomSQLiteQuery's pool. It is done at finalization
        // because the flow may run the statement any number of times.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> sumCompletedTaskReward(final int dayMode) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayMode);
    return CoroutinesRoom.createFlow(database, false, new String[] {StringDecoder.decode("", "")}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Null is emitted both when the cursor has no row and when its first column is NULL, so
          // collectors must handle null as well as numbers.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object markTasksCompleted(final int dayMode, final int day,
      final Continuation<? super Unit> $completion) {
    // The true argument runs the work in Room's transaction context. The caller suspends through
    // $completion until call() returns or throws.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = dayUpdateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, dayMode);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, day);
        // setTransactionSuccessful is reached only if executeUpdateDelete does not throw.
        // Otherwise endTransaction rolls the change back. The affected-row count is discarded.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement is released after the transaction ends, even on failure, so the next
          // call can acquire it again.
          dayUpdateStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTask(final BriveLinTask task,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds this one entity into the adapter's statement and runs it. Its returned
          // row count is ignored, so a task that matches no row raises no error.
          deleteOrUpdateAdapter.handle(task);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list because this DAO uses no type converters. The boolean fields are
   * converted inline in bind and call.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
