/*
 * Saves and lists received-file rows for suspend callers. Each method wraps its work in a
 * Callable, and CoroutinesRoom.execute runs that Callable against the shared database and resumes
 * $completion with the result. insert writes one entity through insertAdapter inside a
 * transaction. getAll reads every row, highest id first, and maps each cursor row to a
 * ReceivedFile by column name.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model4.ReceivedFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room's implementation of {@link ReceivedFileDao} over the received_file table. */
@SuppressWarnings({
  "unchecked",
  "deprecation"
})
public final class ReceivedFileDaoImpl implements ReceivedFileDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ReceivedFile> insertAdapter;

  public ReceivedFileDaoImpl(final RoomDatabase database) {
    this.database = database;
    // One adapter serves every insert; Room builds its statement from createQuery and fills it
    // through bind for each entity.
    this.insertAdapter = new EntityInsertionAdapter<ReceivedFile>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, and any other id goes in as given; OR
        // ABORT makes a constraint violation fail the insert with an exception.
        return "INSERT OR ABORT INTO `received_file` (`id`,`fileName`,`size`,`type`,`url`,`addTime`,`docType`,`logo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReceivedFile entity) {
        // Indexes 1 to 8 follow the column list in createQuery, so both must change together.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getFileName());
        statement.bindLong(3, entity.getSize());
        statement.bindString(4, entity.getType());
        statement.bindString(5, entity.getUrl());
        statement.bindLong(6, entity.getAddTime());
        statement.bindString(7, entity.getDocType());
        statement.bindString(8, entity.getLogo());
      }
    };
  }

  @Override
  public Object insert(final ReceivedFile file, final Continuation<? super Unit> $completion) {
    // true marks this as transactional work, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(file);
          // Reached only when insert returns normally; if insert throws, endTransaction in finally
          // rolls the row back and the exception reaches the caller.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ReceivedFile>> $completion) {
    final String _sql = "SELECT * FROM received_file ORDER BY id DESC";
    // A pooled query with no bound arguments; it is released in the finally below once the cursor
    // has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<List<ReceivedFile>>() {
      @Override
      public List<ReceivedFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each column index is found by name once, before the loop; a missing column throws
          // rather than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
          final int _cursorIndexOfDocType = CursorUtil.getColumnIndexOrThrow(_cursor, "docType");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          // An empty table gives an empty list rather than null.
          final List<ReceivedFile> _result = new ArrayList<ReceivedFile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceivedFile _item;
            _item = new ReceivedFile(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfFileName),
                _cursor.getLong(_cursorIndexOfSize), _cursor.getString(_cursorIndexOfType),
                _cursor.getString(_cursorIndexOfUrl), _cursor.getLong(_cursorIndexOfAddTime),
                _cursor.getString(_cursorIndexOfDocType), _cursor.getString(_cursorIndexOfLogo));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
