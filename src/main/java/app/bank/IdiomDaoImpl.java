/*
 * Reads the idiom_bank rows for one id and turns each into an IdiomEntity holding the id and its
 * two words. Each call takes a pooled statement, runs it on the database given to the constructor,
 * and closes the cursor and releases the statement in the finally block, on success and on
 * failure.
 */
package app.bank;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** IdiomDao's queries over IdiomDatabase (idiom_bank), as Room's compiler writes them from the DAO's annotations. */
public final class IdiomDaoImpl implements IdiomDao {
  public final RoomDatabase __db;

  public IdiomDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<IdiomEntity> findById(final int id) {
    final String _sql = "SELECT * FROM idiom_bank WHERE id=?";
    // The pooled statement is sized for one argument, bound at index 1 because SQLite arguments
    // count from one; after release it must not be used again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once before the loop, and a missing column throws
      // here instead of filling the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstWord = CursorUtil.getColumnIndexOrThrow(_cursor, "first_word");
      final int _cursorIndexOfSecondWord = CursorUtil.getColumnIndexOrThrow(_cursor, "second_word");
      // The list is sized from the row count; when no row matches, the method returns an empty
      // list, never null.
      final List<IdiomEntity> _result = new ArrayList<IdiomEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IdiomEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFirstWord;
        _tmpFirstWord = _cursor.getString(_cursorIndexOfFirstWord);
        final String _tmpSecondWord;
        _tmpSecondWord = _cursor.getString(_cursorIndexOfSecondWord);
        _item = new IdiomEntity(_tmpId, _tmpFirstWord, _tmpSecondWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
