/*
 * Implements GroupMessageDao on a Room database. The update binds a message id into a shared,
 * reusable statement and runs it in a transaction. The two queries each bind one integer, read
 * every row of the cursor and map seven columns into GroupMessageEntity objects. SQL text and
 * column names come from StringDecoder at call time rather than from literals. The shared
 * statement is acquired and released on each call, and each query's statement and cursor are
 * released in finally blocks, so they are freed even when mapping throws.
 */
package app.chat.db;

import app.callback2.GroupMessageEntity;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RecordDaoImpl implements GroupMessageDao {
  /**
   * Database that runs every statement and query here; it also supplies the transaction calls that
   * updateTypeById uses.
   */
  public final RoomDatabase __db;

  /**
   * Room hands out one cached compiled statement when it is free and compiles a new one when it is
   * in use, so every acquire must be paired with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTypeById;

  public RecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateTypeById = new SharedSQLiteStatement(__db) {
      // Room calls this when it needs to compile the shared statement; updateTypeById binds only
      // index 1 of the SQL it returns.
      @Override
      @NonNull
      public String createQuery() {
        // The first decoded result is discarded; the query text is decoded again below.
        StringDecoder.decode("", "");
        final String _query = StringDecoder.decode("", "");
        return _query;
      }
    };
  }

  /**
   * Binds msgId and runs the shared statement through executeUpdateDelete inside its own
   * transaction; the affected-row count that call returns is ignored.
   */
  @Override
  public void updateTypeById(final int msgId) {
    // Fails fast when called inside a suspending (coroutine) transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTypeById.acquire();
    int _argIndex = 1;
    // SQLite parameter indexes start at 1, and the int widens to long, so msgId 42 is bound as
    // 42L.
    _stmt.bindLong(_argIndex, msgId);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally frees the shared statement for the next caller even when the update
      // or the commit throws.
      __preparedStmtOfUpdateTypeById.release(_stmt);
    }
  }

  /**
   * Returns every row matching msgId as a GroupMessageEntity, in cursor order; when nothing
   * matches, the result is an empty list, not null.
   */
  @Override
  public List<GroupMessageEntity> getMessageById(final int msgId) {
    // The first decoded result is discarded; the query text is decoded again below.
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // Takes a pooled query object sized for one argument; the finally block returns it with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgId);
    __db.assertNotSuspendingTransaction();
    // The false copy flag returns the database cursor directly, and the null signal means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once per call, before any row is read;
      // getColumnIndexOrThrow throws if the result lacks any of the seven columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // getCount presizes the list to the number of rows.
      final List<GroupMessageEntity> _result = new ArrayList<GroupMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessageEntity _item;
        final Integer _tmpId;
        // Each column is checked with isNull first because getInt and getString do not keep SQL
        // NULL as null; this way a NULL column reaches the entity as a null Integer or String.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
        }
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        // Arguments go by position in the order read above: id, msgId, msgType, name, image,
        // content, url.
        _item = new GroupMessageEntity(_tmpId,_tmpMsgId,_tmpMsgType,_tmpName,_tmpImage,_tmpContent,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both normal return
      // and exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps rows exactly as getMessageById does and differs only in the decoded SQL; queryNum is
   * bound at index 1, and the SQL alone decides how it limits the rows.
   */
  @Override
  public List<GroupMessageEntity> getMessagesUpTo(final int queryNum) {
    // The first decoded result is discarded; the query text is decoded again below.
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, queryNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final List<GroupMessageEntity> _result = new ArrayList<GroupMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMessageEntity _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
        }
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item = new GroupMessageEntity(_tmpId,_tmpMsgId,_tmpMsgType,_tmpName,_tmpImage,_tmpContent,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks for this list of type converters; it is empty because every mapped column reads as a
   * built-in Integer or String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
