/*
 * Fetches the word column of every word_bank row that matches an id and returns the words in
 * cursor order. The pooled one-argument statement is released only after the cursor is closed, and
 * both happen even when the read throws.
 */
package app.bank;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** WordDao's queries over WordDatabase (word_bank), as Room's compiler writes them from the DAO's annotations. */
public final class WordDaoImpl implements WordDao {
  public final RoomDatabase __db;

  public WordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<String> findById(final int id) {
    final String _sql = "SELECT word FROM word_bank WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only one column is selected, so it is read by position 0 rather than by name. No match
      // gives an empty list, and a NULL word is added as null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
