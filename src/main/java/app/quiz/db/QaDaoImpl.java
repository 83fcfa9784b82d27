/*
 * Fetches QuestionAnswer rows for one integer id from the Room database held in __db. findById
 * binds the id as the only query argument and runs the query. It looks up four column indexes
 * once, then turns each cursor row into a QuestionAnswer and collects them into a list.
 */
package app.quiz.db;

import app.util2.StringDecoder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QaDaoImpl implements QuestionAnswerDao {
  public final RoomDatabase __db;

  public QaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Declares no type converters; Collections.emptyList is immutable, so callers cannot add to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<QuestionAnswer> findById(final int id) {
    StringDecoder.decode("", "");
    final String _sql = StringDecoder.decode("", "");
    // One bind slot is acquired for the id; the pooled statement must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if the current thread is inside a suspending transaction, so this blocking query must
    // be called from elsewhere.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails with IllegalArgumentException if a column is absent from the
      // result, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAnswer0 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      // A query with no matching rows yields an empty list, never null.
      final List<QuestionAnswer> _result = new ArrayList<QuestionAnswer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuestionAnswer _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpQuestion;
        // SQL NULL in a text column becomes a null field, not an empty string.
        if (_cursor.isNull(_cursorIndexOfQuestion)) {
          _tmpQuestion = null;
        } else {
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        }
        final String _tmpAnswer0;
        if (_cursor.isNull(_cursorIndexOfAnswer0)) {
          _tmpAnswer0 = null;
        } else {
          _tmpAnswer0 = _cursor.getString(_cursorIndexOfAnswer0);
        }
        final String _tmpAnswer1;
        if (_cursor.isNull(_cursorIndexOfAnswer1)) {
          _tmpAnswer1 = null;
        } else {
          _tmpAnswer1 = _cursor.getString(_cursorIndexOfAnswer1);
        }
        _item = new QuestionAnswer(_tmpId,_tmpQuestion,_tmpAnswer0,_tmpAnswer1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
