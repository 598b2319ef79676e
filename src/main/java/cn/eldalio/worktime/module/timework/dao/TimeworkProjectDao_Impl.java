/*
 * Stores and reads TimeworkProject rows in the `TimeworkProject` table through Room. The
 * constructor builds three statement adapters (insert, delete, update) and one shared clear-all
 * statement on the same RoomDatabase. Each coroutine-facing method wraps its work in a Callable
 * that CoroutinesRoom.execute runs. The write methods commit only when their body returns without
 * throwing. `list` reads every row ordered by `ordinal` and rebuilds each TimeworkProject from its
 * six columns, in the same column order the binds use.
 */
package cn.eldalio.worktime.module.timework.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.eldalio.worktime.module.timework.model.TimeworkProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeworkProjectDao_Impl implements TimeworkProjectDao {
  private final RoomDatabase db;

  // Its SQL uses INSERT OR REPLACE, so a row that would break a uniqueness constraint is replaced
  // rather than making the insert fail.
  private final EntityInsertionAdapter<TimeworkProject> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<TimeworkProject> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<TimeworkProject> updateAdapter;

  private final SharedSQLiteStatement clearAllStatement;

  public TimeworkProjectDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<TimeworkProject>(db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 follow this column list, and `bind` must fill them in exactly that
        // order.
        return "INSERT OR REPLACE INTO `TimeworkProject` (`name`,`uuid`,`remark`,`gmtCreate`,`ordinal`,`extraValue`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkProject value) {
        // Each nullable string is checked first, so a null field is stored as SQL NULL through
        // bindNull rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        if (value.getGmtCreate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGmtCreate());
        }
        // `ordinal` comes back as a primitive, so it is bound directly and is never stored as
        // NULL.
        stmt.bindLong(5, value.getOrdinal());
        if (value.getExtraValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtraValue());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TimeworkProject>(db) {
      @Override
      public String createQuery() {
        // Only `uuid` identifies the row to delete, and all other fields of the item are ignored.
        // With a null uuid, `uuid = NULL` is never true in SQL, so no row is deleted.
        return "DELETE FROM `TimeworkProject` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkProject value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TimeworkProject>(db) {
      @Override
      public String createQuery() {
        // There are seven placeholders: the six SET values, then the WHERE key. Because the same
        // uuid is written and matched, the update cannot move a row to another key.
        return "UPDATE OR REPLACE `TimeworkProject` SET `name` = ?,`uuid` = ?,`remark` = ?,`gmtCreate` = ?,`ordinal` = ?,`extraValue` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkProject value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        if (value.getGmtCreate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGmtCreate());
        }
        stmt.bindLong(5, value.getOrdinal());
        if (value.getExtraValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtraValue());
        }
        // Position 7 binds the uuid a second time, this time for the WHERE clause.
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
      }
    };
    // One compiled statement is reused across calls, so every acquire must be paired with a
    // release.
    this.clearAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TimeworkProject";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TimeworkProject item,
      final Continuation<? super Unit> continuation) {
    // Passing true marks the call as transactional, so Room runs it on its transaction executor
    // rather than its query executor.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If `insert` throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        db.beginTransaction();
        try {
          insertionAdapter.insert(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final TimeworkProject item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The count of affected rows is discarded, so deleting an item that is not stored
          // completes without error.
          deletionAdapter.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final TimeworkProject item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          updateAdapter.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts. It is released in the finally
        // block after endTransaction, so it goes back to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          clearAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object list(final Continuation<? super List<TimeworkProject>> continuation) {
    // Rows come back in ascending `ordinal`, and SQL leaves the relative order of rows with equal
    // ordinals unspecified.
    final String _sql = "SELECT * FROM TimeworkProject order by ordinal";
    // The query has no placeholders, so it takes zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read outside a transaction. The cancellation signal ties the query to
    // the coroutine's cancellation.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<TimeworkProject>>() {
      @Override
      public List<TimeworkProject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop, and the lookup throws if a column
          // is missing, for example when the table schema does not match.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfExtraValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValue");
          // The list is presized from the row count. An empty table yields an empty list, not
          // null.
          final List<TimeworkProject> _result = new ArrayList<TimeworkProject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeworkProject _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpGmtCreate;
            if (_cursor.isNull(_cursorIndexOfGmtCreate)) {
              _tmpGmtCreate = null;
            } else {
              _tmpGmtCreate = _cursor.getString(_cursorIndexOfGmtCreate);
            }
            final long _tmpOrdinal;
            _tmpOrdinal = _cursor.getLong(_cursorIndexOfOrdinal);
            final String _tmpExtraValue;
            if (_cursor.isNull(_cursorIndexOfExtraValue)) {
              _tmpExtraValue = null;
            } else {
              _tmpExtraValue = _cursor.getString(_cursorIndexOfExtraValue);
            }
            // The arguments must follow the TimeworkProject constructor order: name, uuid, remark,
            // gmtCreate, ordinal, extraValue.
            _item = new TimeworkProject(_tmpName,_tmpUuid,_tmpRemark,_tmpGmtCreate,_tmpOrdinal,_tmpExtraValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed because every column maps directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
