/*
 * Stores and reads TimeworkSalary records in a Room database, one table row per record, through
 * Kotlin suspend functions that run on Room's coroutine executor. The constructor builds one
 * adapter or shared statement for each write, and these are reused on every call: inserts and
 * updates write all 21 columns, while deletes match rows by uuid or projectUuid. Each write method
 * opens its own transaction and commits only if its statement finishes without an exception. Each
 * read method binds its arguments when called, maps every cursor row back into a TimeworkSalary by
 * column name, and then returns both the cursor and the pooled query.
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

import cn.eldalio.worktime.module.timework.model.TimeworkSalary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method returns Object because a Kotlin suspend function, seen from Java, takes a
 * Continuation and either returns its result or suspends; CoroutinesRoom.execute manages that
 * hand-off.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeworkSalaryDao_Impl implements TimeworkSalaryDao {
  // The single database that every adapter, shared statement and query in this class runs against;
  // the constructor passes it to each one, so they all share its connection and transaction state.
  private final RoomDatabase __db;

  // Reused by insert(); its bind() fills all 21 placeholders from a TimeworkSalary, in the same
  // order as the column list in its SQL.
  private final EntityInsertionAdapter<TimeworkSalary> __insertionAdapterOfTimeworkSalary;

  // Reused by delete(); it needs only the item's uuid, so the other fields of the passed item do
  // not affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<TimeworkSalary> __deletionAdapterOfTimeworkSalary;

  // Reused by update(); it rewrites every column of the row whose uuid equals the item's uuid,
  // including uuid itself.
  private final EntityDeletionOrUpdateAdapter<TimeworkSalary> __updateAdapterOfTimeworkSalary;

  // Shared compiled statement for clearAll(); it takes no arguments, and acquire/release in
  // clearAll() lets repeated calls reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Shared compiled statement for deleteByProject(), with one placeholder that is bound again on
  // each call before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProject;

  // Builds every write helper once, up front, so that each DAO call only binds values and
  // executes; read queries are built per call instead, because they must carry their own bound
  // arguments.
  public TimeworkSalaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeworkSalary = new EntityInsertionAdapter<TimeworkSalary>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that conflicts with a uniqueness
        // constraint before it inserts this one, so inserting an item a second time overwrites the
        // stored row rather than throwing.
        return "INSERT OR REPLACE INTO `TimeworkSalary` (`name`,`type`,`calcType`,`value`,`monthValue`,`workType`,`overType`,`overValue`,`refSalary`,`amount`,`baseHour`,`overValueStr`,`showValue`,`calcInfo`,`uuid`,`projectUuid`,`shown`,`remark`,`gmtCreate`,`ordinal`,`extraValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkSalary value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getCalcType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCalcType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        if (value.getMonthValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMonthValue());
        }
        if (value.getWorkType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkType());
        }
        if (value.getOverType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOverType());
        }
        if (value.getOverValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOverValue());
        }
        if (value.getRefSalary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRefSalary());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAmount());
        }
        if (value.getBaseHour() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBaseHour());
        }
        if (value.getOverValueStr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOverValueStr());
        }
        if (value.getShowValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShowValue());
        }
        if (value.getCalcInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCalcInfo());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUuid());
        }
        if (value.getProjectUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProjectUuid());
        }
        // SQLite has no boolean type, so shown is stored as the integer 1 for true and 0 for
        // false; the readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getShown() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getRemark() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemark());
        }
        if (value.getGmtCreate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGmtCreate());
        }
        // ordinal is a primitive long, so it needs no null check and is always bound; the list
        // queries sort by this value.
        stmt.bindLong(20, value.getOrdinal());
        if (value.getExtraValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getExtraValue());
        }
      }
    };
    this.__deletionAdapterOfTimeworkSalary = new EntityDeletionOrUpdateAdapter<TimeworkSalary>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by uuid. If the item's uuid is null, the bound NULL never equals
        // anything in SQL, so no row is deleted.
        return "DELETE FROM `TimeworkSalary` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkSalary value) {
        // Unlike the insert and update binders, only this one placeholder is bound here, because
        // the delete statement has no other parameters.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfTimeworkSalary = new EntityDeletionOrUpdateAdapter<TimeworkSalary>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes all 21 columns, and the extra 22nd placeholder in the WHERE clause
        // selects the row by its current uuid. OR REPLACE means that if the new values clash with
        // a uniqueness constraint on another row, SQLite deletes that row instead of failing.
        return "UPDATE OR REPLACE `TimeworkSalary` SET `name` = ?,`type` = ?,`calcType` = ?,`value` = ?,`monthValue` = ?,`workType` = ?,`overType` = ?,`overValue` = ?,`refSalary` = ?,`amount` = ?,`baseHour` = ?,`overValueStr` = ?,`showValue` = ?,`calcInfo` = ?,`uuid` = ?,`projectUuid` = ?,`shown` = ?,`remark` = ?,`gmtCreate` = ?,`ordinal` = ?,`extraValue` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkSalary value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getCalcType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCalcType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        if (value.getMonthValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMonthValue());
        }
        if (value.getWorkType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkType());
        }
        if (value.getOverType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOverType());
        }
        if (value.getOverValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOverValue());
        }
        if (value.getRefSalary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRefSalary());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAmount());
        }
        if (value.getBaseHour() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBaseHour());
        }
        if (value.getOverValueStr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOverValueStr());
        }
        if (value.getShowValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShowValue());
        }
        if (value.getCalcInfo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCalcInfo());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUuid());
        }
        if (value.getProjectUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProjectUuid());
        }
        final int _tmp;
        _tmp = value.getShown() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getRemark() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemark());
        }
        if (value.getGmtCreate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGmtCreate());
        }
        stmt.bindLong(20, value.getOrdinal());
        if (value.getExtraValue() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getExtraValue());
        }
        // Placeholder 22 is the WHERE key. It receives the same uuid as placeholder 15, so the row
        // is found by the uuid the item already carries; a null uuid matches no row, and nothing
        // is updated.
        if (value.getUuid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has no WHERE clause, so it empties the whole table, across every project.
        final String _query = "DELETE FROM TimeworkSalary";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null projectUuid bound here matches no row, because NULL = NULL is not true in SQL, so
        // deleteByProject(null) removes nothing.
        final String _query = "DELETE FROM TimeworkSalary WHERE projectUuid = ?";
        return _query;
      }
    };
  }

  // Runs on Room's write path with inTransaction true. The insertion adapter binds the item and
  // executes INSERT OR REPLACE, so an item that conflicts with an existing row replaces it.
  @Override
  public Object insert(final TimeworkSalary item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is begun inside the callable, so it runs on Room's executor thread and
        // wraps only this one statement.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTimeworkSalary.insert(item);
          // This is marked successful only after the statement returns; if insert throws, this
          // line is skipped and endTransaction rolls the change back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // This runs in finally so that the transaction is always closed, committing or rolling
          // back, even when the write throws.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row whose uuid equals item.getUuid(); handle() returns the number of affected
  // rows, but that count is dropped here, so a delete that matches nothing still completes
  // normally.
  @Override
  public Object delete(final TimeworkSalary item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The same begin, mark-successful, end order as insert applies, so a failed delete
          // leaves the table unchanged.
          __deletionAdapterOfTimeworkSalary.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Replaces every stored column of the row matched by uuid with the item's values. The
  // affected-row count from handle() is discarded, so updating an item that is not stored does
  // nothing and raises no error.
  @Override
  public Object update(final TimeworkSalary item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds all 22 placeholders and then executes; the transaction makes the row
          // change all-or-nothing.
          __updateAdapterOfTimeworkSalary.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every TimeworkSalary row from every project in one transaction.
  @Override
  public Object clearAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts and returned in finally, after
        // endTransaction, so it is never handed back while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction lets the next clearAll() call reuse this compiled
          // statement.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every row whose projectUuid equals the argument, in one transaction; a null argument
  // deletes nothing, because SQL NULL comparisons are never true.
  @Override
  public Object deleteByProject(final String projectUuid, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProject.acquire();
        int _argIndex = 1;
        // The argument is bound on every call, after acquire(), because the shared statement may
        // still hold the value from an earlier call.
        if (projectUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, projectUuid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release runs even if the delete throws, so the shared statement stays available for
          // later calls.
          __preparedStmtOfDeleteByProject.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads every row in the table, from all projects, as a new list; an empty table gives an empty
  // list, not null. Passing false for inTransaction means the read does not open a transaction.
  @Override
  public Object list(Continuation<? super List<TimeworkSalary>> continuation) {
    // Rows with shown = 1 come first, and within each group the rows are sorted by ordinal,
    // ascending. For example, rows (shown 0, ordinal 1), (shown 1, ordinal 5) and (shown 1,
    // ordinal 2) come back as ordinal 2, 5 and then 1.
    final String _sql = "SELECT * FROM TimeworkSalary ORDER BY shown desc, ordinal asc";
    // This takes a query object from Room's pool, sized for 0 bound arguments; it must go back to
    // the pool through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running SQLite query instead of waiting for
    // it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeworkSalary>>() {
      @Override
      public List<TimeworkSalary> call() throws Exception {
        // This runs on the executor thread when the callable is invoked. The false argument asks
        // for the live cursor rather than a copied one, so the cursor must be closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns returned by SELECT * does not
          // matter; a column missing from the table throws here before any row is read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "calcType");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfMonthValue = CursorUtil.getColumnIndexOrThrow(_cursor, "monthValue");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfOverType = CursorUtil.getColumnIndexOrThrow(_cursor, "overType");
          final int _cursorIndexOfOverValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overValue");
          final int _cursorIndexOfRefSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "refSalary");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBaseHour = CursorUtil.getColumnIndexOrThrow(_cursor, "baseHour");
          final int _cursorIndexOfOverValueStr = CursorUtil.getColumnIndexOrThrow(_cursor, "overValueStr");
          final int _cursorIndexOfShowValue = CursorUtil.getColumnIndexOrThrow(_cursor, "showValue");
          final int _cursorIndexOfCalcInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "calcInfo");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfProjectUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectUuid");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfExtraValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValue");
          // The list is presized to the cursor's row count, so adding the rows never has to grow
          // it.
          final List<TimeworkSalary> _result = new ArrayList<TimeworkSalary>(_cursor.getCount());
          // moveToNext() starts before the first row and returns false once the rows run out, so
          // an empty result skips the loop entirely.
          while(_cursor.moveToNext()) {
            final TimeworkSalary _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCalcType;
            if (_cursor.isNull(_cursorIndexOfCalcType)) {
              _tmpCalcType = null;
            } else {
              _tmpCalcType = _cursor.getString(_cursorIndexOfCalcType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpMonthValue;
            if (_cursor.isNull(_cursorIndexOfMonthValue)) {
              _tmpMonthValue = null;
            } else {
              _tmpMonthValue = _cursor.getString(_cursorIndexOfMonthValue);
            }
            final String _tmpWorkType;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmpWorkType = null;
            } else {
              _tmpWorkType = _cursor.getString(_cursorIndexOfWorkType);
            }
            final String _tmpOverType;
            if (_cursor.isNull(_cursorIndexOfOverType)) {
              _tmpOverType = null;
            } else {
              _tmpOverType = _cursor.getString(_cursorIndexOfOverType);
            }
            final String _tmpOverValue;
            if (_cursor.isNull(_cursorIndexOfOverValue)) {
              _tmpOverValue = null;
            } else {
              _tmpOverValue = _cursor.getString(_cursorIndexOfOverValue);
            }
            final String _tmpRefSalary;
            if (_cursor.isNull(_cursorIndexOfRefSalary)) {
              _tmpRefSalary = null;
            } else {
              _tmpRefSalary = _cursor.getString(_cursorIndexOfRefSalary);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpBaseHour;
            if (_cursor.isNull(_cursorIndexOfBaseHour)) {
              _tmpBaseHour = null;
            } else {
              _tmpBaseHour = _cursor.getString(_cursorIndexOfBaseHour);
            }
            final String _tmpOverValueStr;
            if (_cursor.isNull(_cursorIndexOfOverValueStr)) {
              _tmpOverValueStr = null;
            } else {
              _tmpOverValueStr = _cursor.getString(_cursorIndexOfOverValueStr);
            }
            final String _tmpShowValue;
            if (_cursor.isNull(_cursorIndexOfShowValue)) {
              _tmpShowValue = null;
            } else {
              _tmpShowValue = _cursor.getString(_cursorIndexOfShowValue);
            }
            final String _tmpCalcInfo;
            if (_cursor.isNull(_cursorIndexOfCalcInfo)) {
              _tmpCalcInfo = null;
            } else {
              _tmpCalcInfo = _cursor.getString(_cursorIndexOfCalcInfo);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpProjectUuid;
            if (_cursor.isNull(_cursorIndexOfProjectUuid)) {
              _tmpProjectUuid = null;
            } else {
              _tmpProjectUuid = _cursor.getString(_cursorIndexOfProjectUuid);
            }
            // shown is read without a null check and converted with != 0, so a stored 1 becomes
            // true and a stored 0 becomes false.
            final boolean _tmpShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp != 0;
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
            // ordinal is read as a primitive long and, like shown, has no null branch.
            final long _tmpOrdinal;
            _tmpOrdinal = _cursor.getLong(_cursorIndexOfOrdinal);
            final String _tmpExtraValue;
            if (_cursor.isNull(_cursorIndexOfExtraValue)) {
              _tmpExtraValue = null;
            } else {
              _tmpExtraValue = _cursor.getString(_cursorIndexOfExtraValue);
            }
            // The constructor arguments follow the same 21-field order as the insert column list;
            // reordering the constructor without updating this call would put values into the
            // wrong fields.
            _item = new TimeworkSalary(_tmpName,_tmpType,_tmpCalcType,_tmpValue,_tmpMonthValue,_tmpWorkType,_tmpOverType,_tmpOverValue,_tmpRefSalary,_tmpAmount,_tmpBaseHour,_tmpOverValueStr,_tmpShowValue,_tmpCalcInfo,_tmpUuid,_tmpProjectUuid,_tmpShown,_tmpRemark,_tmpGmtCreate,_tmpOrdinal,_tmpExtraValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is returned on every path, including when a
          // column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts the rows that belong to projectUuid and whose refSalary equals salaryUuid. For example,
  // two matching rows give 2 and none gives 0; if either argument is null, the count is 0, because
  // NULL never compares equal.
  @Override
  public Object findSalary(final String projectUuid, final String salaryUuid,
      Continuation<? super Integer> continuation) {
    // count(1) counts every row that matches the WHERE clause, and its value sits in column 0 of
    // the single result row.
    final String _sql = "SELECT count(1) from TimeworkSalary where projectUuid = ? and refSalary = ?";
    // The pooled query is sized for exactly 2 arguments, and both are bound here, in the caller's
    // thread, before execution is handed off.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUuid);
    }
    _argIndex = 2;
    if (salaryUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salaryUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query always yields one row, so this branch normally supplies the result;
          // the else branch keeps the method returning 0 rather than failing if no row comes back.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns only the rows whose projectUuid equals the argument, sorted by ordinal ascending.
  // Unlike list(), this ignores shown when ordering, and it returns an empty list when nothing
  // matches or when projectUuid is null.
  @Override
  public Object listByProject(final String projectUuid,
      Continuation<? super List<TimeworkSalary>> continuation) {
    // The order has no tiebreaker, so rows that share an ordinal come back in whatever order
    // SQLite yields them.
    final String _sql = "SELECT * FROM TimeworkSalary WHERE projectUuid = ? order by ordinal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 is bound before execution, and the 1 passed to acquire above reserves exactly
    // this one argument slot.
    if (projectUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeworkSalary>>() {
      @Override
      public List<TimeworkSalary> call() throws Exception {
        // The cursor is opened only when Room's executor runs the callable, so the bound query is
        // used once and then released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "calcType");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfMonthValue = CursorUtil.getColumnIndexOrThrow(_cursor, "monthValue");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfOverType = CursorUtil.getColumnIndexOrThrow(_cursor, "overType");
          final int _cursorIndexOfOverValue = CursorUtil.getColumnIndexOrThrow(_cursor, "overValue");
          final int _cursorIndexOfRefSalary = CursorUtil.getColumnIndexOrThrow(_cursor, "refSalary");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBaseHour = CursorUtil.getColumnIndexOrThrow(_cursor, "baseHour");
          final int _cursorIndexOfOverValueStr = CursorUtil.getColumnIndexOrThrow(_cursor, "overValueStr");
          final int _cursorIndexOfShowValue = CursorUtil.getColumnIndexOrThrow(_cursor, "showValue");
          final int _cursorIndexOfCalcInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "calcInfo");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfProjectUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectUuid");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfExtraValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValue");
          // The capacity comes from the row count of this project's cursor, so only the matching
          // rows are allocated for.
          final List<TimeworkSalary> _result = new ArrayList<TimeworkSalary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeworkSalary _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCalcType;
            if (_cursor.isNull(_cursorIndexOfCalcType)) {
              _tmpCalcType = null;
            } else {
              _tmpCalcType = _cursor.getString(_cursorIndexOfCalcType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpMonthValue;
            if (_cursor.isNull(_cursorIndexOfMonthValue)) {
              _tmpMonthValue = null;
            } else {
              _tmpMonthValue = _cursor.getString(_cursorIndexOfMonthValue);
            }
            final String _tmpWorkType;
            if (_cursor.isNull(_cursorIndexOfWorkType)) {
              _tmpWorkType = null;
            } else {
              _tmpWorkType = _cursor.getString(_cursorIndexOfWorkType);
            }
            final String _tmpOverType;
            if (_cursor.isNull(_cursorIndexOfOverType)) {
              _tmpOverType = null;
            } else {
              _tmpOverType = _cursor.getString(_cursorIndexOfOverType);
            }
            final String _tmpOverValue;
            if (_cursor.isNull(_cursorIndexOfOverValue)) {
              _tmpOverValue = null;
            } else {
              _tmpOverValue = _cursor.getString(_cursorIndexOfOverValue);
            }
            final String _tmpRefSalary;
            if (_cursor.isNull(_cursorIndexOfRefSalary)) {
              _tmpRefSalary = null;
            } else {
              _tmpRefSalary = _cursor.getString(_cursorIndexOfRefSalary);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpBaseHour;
            if (_cursor.isNull(_cursorIndexOfBaseHour)) {
              _tmpBaseHour = null;
            } else {
              _tmpBaseHour = _cursor.getString(_cursorIndexOfBaseHour);
            }
            final String _tmpOverValueStr;
            if (_cursor.isNull(_cursorIndexOfOverValueStr)) {
              _tmpOverValueStr = null;
            } else {
              _tmpOverValueStr = _cursor.getString(_cursorIndexOfOverValueStr);
            }
            final String _tmpShowValue;
            if (_cursor.isNull(_cursorIndexOfShowValue)) {
              _tmpShowValue = null;
            } else {
              _tmpShowValue = _cursor.getString(_cursorIndexOfShowValue);
            }
            final String _tmpCalcInfo;
            if (_cursor.isNull(_cursorIndexOfCalcInfo)) {
              _tmpCalcInfo = null;
            } else {
              _tmpCalcInfo = _cursor.getString(_cursorIndexOfCalcInfo);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpProjectUuid;
            if (_cursor.isNull(_cursorIndexOfProjectUuid)) {
              _tmpProjectUuid = null;
            } else {
              _tmpProjectUuid = _cursor.getString(_cursorIndexOfProjectUuid);
            }
            // The same 0/1 decoding as in the insert binder and in list() turns the stored integer
            // back into a boolean.
            final boolean _tmpShown;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp != 0;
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
            // The record is built through its full constructor, with fields in the same order as
            // the table columns used by insert().
            _item = new TimeworkSalary(_tmpName,_tmpType,_tmpCalcType,_tmpValue,_tmpMonthValue,_tmpWorkType,_tmpOverType,_tmpOverValue,_tmpRefSalary,_tmpAmount,_tmpBaseHour,_tmpOverValueStr,_tmpShowValue,_tmpCalcInfo,_tmpUuid,_tmpProjectUuid,_tmpShown,_tmpRemark,_tmpGmtCreate,_tmpOrdinal,_tmpExtraValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query returns both resources even if mapping
          // a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to a String, a boolean or a long, so
  // no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
