/*
 * Stores and reads TimeworkData rows in the TimeworkData SQLite table through Room, and exposes
 * each operation as a Kotlin suspend function that takes a Continuation and returns Object. The
 * constructor builds three entity adapters and four reusable shared statements. Every write runs
 * one statement inside its own begin/commit/end transaction. Every read binds its arguments on the
 * calling thread, then runs a cursor query inside a callable and turns each row, column by column,
 * into a new TimeworkData. Column order in the insert SQL, the update SQL, the bind indexes and
 * the read constructor must stay in step.
 */
package cn.eldalio.worktime.module.timework.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.eldalio.worktime.module.timework.model.TimeworkData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class TimeworkDataDao_Impl implements TimeworkDataDao {
  /**
   * Database handle shared by every adapter, shared statement and query below; all transaction
   * begin/end pairs and cursor queries go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole TimeworkData as one row with INSERT OR REPLACE, binding all 24 columns from the
   * object's getters.
   */
  private final EntityInsertionAdapter<TimeworkData> __insertionAdapterOfTimeworkData;

  /**
   * Deletes by the uuid column alone; no other field of the passed item takes part in matching.
   */
  private final EntityDeletionOrUpdateAdapter<TimeworkData> __deletionAdapterOfTimeworkData;

  /**
   * Rewrites all 24 columns of the row whose uuid equals the item's uuid, using UPDATE OR REPLACE.
   */
  private final EntityDeletionOrUpdateAdapter<TimeworkData> __updateAdapterOfTimeworkData;

  /**
   * Cached statement for wiping the table. Like the three below, acquire hands out the compiled
   * statement and release returns it for reuse, so each use below pairs the two in a finally
   * block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Sets only extraValue on the row matching a uuid; every other column keeps its stored value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSettle;

  /**
   * Removes every row that belongs to one projectUuid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProject;

  /**
   * Removes rows of one project whose salaryUuid or overSalaryUuid equals a given value; that one
   * value fills both salary placeholders.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySalary;

  /**
   * Builds the adapters and shared statements once. No SQL is compiled here: each createQuery
   * string is only turned into a statement when a method below first acquires or uses it.
   */
  public TimeworkDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeworkData = new EntityInsertionAdapter<TimeworkData>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, if a new row clashes with an existing row on a unique key or
        // constraint, SQLite deletes the old row and then inserts this one, so insert also
        // overwrites. The 24 placeholders follow the column list from left to right, and bind
        // below uses the same positions.
        return "INSERT OR REPLACE INTO `TimeworkData` (`day`,`onlyOver`,`overSalaryUuid`,`overTime`,`salaryUuid`,`workUuid`,`baseSalaryTime`,`overSalaryTime`,`amount`,`beginTime`,`endTime`,`restTime`,`mode`,`tag`,`rate`,`overRate`,`feeUuid`,`uuid`,`projectUuid`,`shown`,`remark`,`gmtCreate`,`ordinal`,`extraValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkData value) {
        // Each nullable String column is bound as SQL NULL when its getter returns null and as
        // text otherwise. Positions start at 1, so day is 1 and extraValue is 24. Adding or
        // reordering a column means shifting these indexes and the column list together.
        if (value.getDay() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDay());
        }
        // SQLite has no boolean type, so the flag is stored as integer 1 for true and 0 for false.
        // The readers below treat any non-zero value as true.
        final int _tmp;
        _tmp = value.getOnlyOver() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getOverSalaryUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOverSalaryUuid());
        }
        final int _tmp_1;
        _tmp_1 = value.getOverTime() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getSalaryUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSalaryUuid());
        }
        if (value.getWorkUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkUuid());
        }
        if (value.getBaseSalaryTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseSalaryTime());
        }
        if (value.getOverSalaryTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOverSalaryTime());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAmount());
        }
        if (value.getBeginTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBeginTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndTime());
        }
        if (value.getRestTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRestTime());
        }
        if (value.getMode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMode());
        }
        if (value.getTag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTag());
        }
        // rate and overRate are primitive doubles, so they are bound directly with no null branch;
        // an unset value on the object is stored as 0.0, not NULL.
        stmt.bindDouble(15, value.getRate());
        stmt.bindDouble(16, value.getOverRate());
        if (value.getFeeUuid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFeeUuid());
        }
        // No null check guards uuid here. A null uuid is bound as NULL, and whether the table
        // accepts that depends on its definition, not on this method.
        if (value.getUuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUuid());
        }
        if (value.getProjectUuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProjectUuid());
        }
        final int _tmp_2;
        _tmp_2 = value.getShown() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.getRemark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRemark());
        }
        if (value.getGmtCreate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGmtCreate());
        }
        // ordinal is a primitive long, bound as an integer with no null case.
        stmt.bindLong(23, value.getOrdinal());
        if (value.getExtraValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExtraValue());
        }
      }
    };
    this.__deletionAdapterOfTimeworkData = new EntityDeletionOrUpdateAdapter<TimeworkData>(__db) {
      @Override
      public String createQuery() {
        // Only the uuid placeholder is bound. A null uuid binds NULL, and because NULL = NULL is
        // not true in SQL, no row is deleted in that case.
        return "DELETE FROM `TimeworkData` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkData value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfTimeworkData = new EntityDeletionOrUpdateAdapter<TimeworkData>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values collide with another row on a unique
        // constraint, SQLite deletes that other row so this update can go ahead. Placeholder 25 is
        // the WHERE uuid. It comes from the same getter as placeholder 18, so the uuid column is
        // rewritten with its own value. An object whose uuid was changed therefore targets the row
        // holding the new uuid, not the old one.
        return "UPDATE OR REPLACE `TimeworkData` SET `day` = ?,`onlyOver` = ?,`overSalaryUuid` = ?,`overTime` = ?,`salaryUuid` = ?,`workUuid` = ?,`baseSalaryTime` = ?,`overSalaryTime` = ?,`amount` = ?,`beginTime` = ?,`endTime` = ?,`restTime` = ?,`mode` = ?,`tag` = ?,`rate` = ?,`overRate` = ?,`feeUuid` = ?,`uuid` = ?,`projectUuid` = ?,`shown` = ?,`remark` = ?,`gmtCreate` = ?,`ordinal` = ?,`extraValue` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeworkData value) {
        // Positions 1 to 24 are bound exactly as in the insertion adapter, so both bind methods
        // must change together when a column is added.
        if (value.getDay() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDay());
        }
        final int _tmp;
        _tmp = value.getOnlyOver() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getOverSalaryUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOverSalaryUuid());
        }
        final int _tmp_1;
        _tmp_1 = value.getOverTime() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getSalaryUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSalaryUuid());
        }
        if (value.getWorkUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorkUuid());
        }
        if (value.getBaseSalaryTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBaseSalaryTime());
        }
        if (value.getOverSalaryTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOverSalaryTime());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAmount());
        }
        if (value.getBeginTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBeginTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEndTime());
        }
        if (value.getRestTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRestTime());
        }
        if (value.getMode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMode());
        }
        if (value.getTag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTag());
        }
        stmt.bindDouble(15, value.getRate());
        stmt.bindDouble(16, value.getOverRate());
        if (value.getFeeUuid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFeeUuid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUuid());
        }
        if (value.getProjectUuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProjectUuid());
        }
        final int _tmp_2;
        _tmp_2 = value.getShown() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.getRemark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRemark());
        }
        if (value.getGmtCreate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGmtCreate());
        }
        stmt.bindLong(23, value.getOrdinal());
        if (value.getExtraValue() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExtraValue());
        }
        // Position 25 feeds WHERE uuid = ?. With a null uuid no row matches, and the update
        // changes nothing.
        if (value.getUuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUuid());
        }
      }
    };
    // Deletes every row, with no WHERE clause; clearAll does not use the row count that
    // executeUpdateDelete returns.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TimeworkData";
        return _query;
      }
    };
    // Placeholder 1 is the new extraValue and placeholder 2 is the uuid, which is the reverse of
    // the parameter order of updateSettle.
    this.__preparedStmtOfUpdateSettle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TimeworkData SET extraValue = ? WHERE uuid = ?";
        return _query;
      }
    };
    // Takes a single projectUuid argument; a NULL binding matches no row.
    this.__preparedStmtOfDeleteByProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TimeworkData WHERE projectUuid = ?";
        return _query;
      }
    };
    // Three placeholders but only two caller values. deleteBySalary binds its one salaryUuid into
    // both 2 and 3, so a row matches when either salary column equals it, limited to the given
    // project.
    this.__preparedStmtOfDeleteBySalary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TimeworkData WHERE projectUuid = ? and (salaryUuid = ? or overSalaryUuid = ?)";
        return _query;
      }
    };
  }

  /**
   * The true flag asks CoroutinesRoom.execute to run the callable on Room's transaction path. The
   * Object return and trailing Continuation are how a Kotlin suspend function looks from Java, and
   * the awaited result is Unit.
   */
  @Override
  public Object insert(final TimeworkData item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTimeworkData.insert(item);
          // This line is reached only if the insert returned without throwing. If the insert
          // throws, it is skipped, endTransaction in finally rolls the write back, and the
          // exception travels to the awaiting coroutine.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handle binds the item's uuid into the DELETE and runs it. The number of removed rows is
   * discarded, so deleting an item that is not stored completes normally.
   */
  @Override
  public Object delete(final TimeworkData item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTimeworkData.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same commit-or-roll-back pattern as insert. An item whose uuid matches no row updates
   * nothing and still completes normally; it does not fall back to inserting.
   */
  @Override
  public Object update(final TimeworkData item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTimeworkData.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Wipes the table in one statement and one transaction. A failure partway leaves all rows in
   * place, because the commit flag is set only after the delete returns.
   */
  @Override
  public Object clearAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released only after
        // endTransaction, inside finally. It therefore goes back for reuse whether the delete
        // commits or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Arguments are bound inside the callable, on the thread that runs it, because the shared
   * statement is held only between the acquire and release there.
   */
  @Override
  public Object updateSettle(final String uuid, final String extraValue,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSettle.acquire();
        int _argIndex = 1;
        // A null extraValue sets the column to NULL on the matching row.
        if (extraValue == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, extraValue);
        }
        _argIndex = 2;
        // A null uuid matches no row, so the call then changes nothing.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSettle.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes all rows of one project in a single statement and transaction. With a null projectUuid
   * no row is removed.
   */
  @Override
  public Object deleteByProject(final String projectUuid, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProject.acquire();
        int _argIndex = 1;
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
          __preparedStmtOfDeleteByProject.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Example: with projectUuid P and salaryUuid S, this deletes a row (P, salaryUuid S,
   * overSalaryUuid X) and a row (P, salaryUuid Y, overSalaryUuid S). It keeps (Q, S, S) because
   * that row's project differs. A null salaryUuid deletes nothing.
   */
  @Override
  public Object deleteBySalary(final String projectUuid, final String salaryUuid,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrowed here and returned in the finally below after endTransaction, following the same
        // order as the other shared-statement writes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySalary.acquire();
        int _argIndex = 1;
        if (projectUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, projectUuid);
        }
        _argIndex = 2;
        if (salaryUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, salaryUuid);
        }
        // Placeholder 3 reuses salaryUuid, so the overSalaryUuid column is checked against the
        // same value.
        _argIndex = 3;
        if (salaryUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, salaryUuid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBySalary.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Unlike the writes, the query comes from RoomSQLiteQuery's pool and is bound on the calling
   * thread before execute, with the transaction flag false. The callable releases it in finally
   * after closing the cursor, so the statement must not be reused once the call has run.
   */
  @Override
  public Object listByPeriod(final String projectUuid, final String gmtBegin, final String gmtEnd,
      Continuation<? super List<TimeworkData>> continuation) {
    // BETWEEN includes both ends. The values are bound as text, so they compare in text order:
    // with gmtBegin "a" and gmtEnd "c", days "a", "b" and "c" match and "d" does not. A begin
    // greater than the end returns nothing. If any argument is null, the condition is never true
    // and the list is empty.
    final String _sql = "SELECT * FROM TimeworkData WHERE projectUuid = ? AND day Between ? AND ?";
    // The count 3 must equal the number of placeholders in the SQL; bind indexes run from 1 to
    // that count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (projectUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUuid);
    }
    _argIndex = 2;
    if (gmtBegin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gmtBegin);
    }
    _argIndex = 3;
    if (gmtEnd == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gmtEnd);
    }
    // The cancellation signal goes to CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeworkData>>() {
      @NonNull
      @Override
      public List<TimeworkData> call() throws Exception {
        // The false argument means the cursor is read directly rather than copied into memory
        // first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // IllegalArgumentException, which is how a mismatch between these names and the table
          // would surface.
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfOnlyOver = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOver");
          final int _cursorIndexOfOverSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryUuid");
          final int _cursorIndexOfOverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overTime");
          final int _cursorIndexOfSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryUuid");
          final int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
          final int _cursorIndexOfBaseSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "baseSalaryTime");
          final int _cursorIndexOfOverSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryTime");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfOverRate = CursorUtil.getColumnIndexOrThrow(_cursor, "overRate");
          final int _cursorIndexOfFeeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "feeUuid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfProjectUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectUuid");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfExtraValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValue");
          // The list's capacity is the row count, so it does not grow while filling. An empty
          // result yields an empty list, never null.
          final List<TimeworkData> _result = new ArrayList<TimeworkData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeworkData _item;
            final String _tmpDay;
            // Text columns map NULL back to a null String, not to an empty one.
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final boolean _tmpOnlyOver;
            final int _tmp;
            // getInt reads the stored integer, and any non-zero value becomes true, so a stored 2
            // also reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfOnlyOver);
            _tmpOnlyOver = _tmp != 0;
            final String _tmpOverSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfOverSalaryUuid)) {
              _tmpOverSalaryUuid = null;
            } else {
              _tmpOverSalaryUuid = _cursor.getString(_cursorIndexOfOverSalaryUuid);
            }
            final boolean _tmpOverTime;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverTime);
            _tmpOverTime = _tmp_1 != 0;
            final String _tmpSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfSalaryUuid)) {
              _tmpSalaryUuid = null;
            } else {
              _tmpSalaryUuid = _cursor.getString(_cursorIndexOfSalaryUuid);
            }
            final String _tmpWorkUuid;
            if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
              _tmpWorkUuid = null;
            } else {
              _tmpWorkUuid = _cursor.getString(_cursorIndexOfWorkUuid);
            }
            final String _tmpBaseSalaryTime;
            if (_cursor.isNull(_cursorIndexOfBaseSalaryTime)) {
              _tmpBaseSalaryTime = null;
            } else {
              _tmpBaseSalaryTime = _cursor.getString(_cursorIndexOfBaseSalaryTime);
            }
            final String _tmpOverSalaryTime;
            if (_cursor.isNull(_cursorIndexOfOverSalaryTime)) {
              _tmpOverSalaryTime = null;
            } else {
              _tmpOverSalaryTime = _cursor.getString(_cursorIndexOfOverSalaryTime);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpBeginTime;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmpBeginTime = null;
            } else {
              _tmpBeginTime = _cursor.getString(_cursorIndexOfBeginTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpRestTime;
            if (_cursor.isNull(_cursorIndexOfRestTime)) {
              _tmpRestTime = null;
            } else {
              _tmpRestTime = _cursor.getString(_cursorIndexOfRestTime);
            }
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final double _tmpRate;
            // rate, overRate and ordinal are read without an isNull check because the matching
            // object fields are primitives.
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            final double _tmpOverRate;
            _tmpOverRate = _cursor.getDouble(_cursorIndexOfOverRate);
            final String _tmpFeeUuid;
            if (_cursor.isNull(_cursorIndexOfFeeUuid)) {
              _tmpFeeUuid = null;
            } else {
              _tmpFeeUuid = _cursor.getString(_cursorIndexOfFeeUuid);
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
            final boolean _tmpShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp_2 != 0;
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
            // The arguments follow the TimeworkData constructor order, which matches the column
            // order of the insert statement. A new column needs a new index lookup, a new read and
            // a new constructor argument, all in the same position.
            _item = new TimeworkData(_tmpDay,_tmpOnlyOver,_tmpOverSalaryUuid,_tmpOverTime,_tmpSalaryUuid,_tmpWorkUuid,_tmpBaseSalaryTime,_tmpOverSalaryTime,_tmpAmount,_tmpBeginTime,_tmpEndTime,_tmpRestTime,_tmpMode,_tmpTag,_tmpRate,_tmpOverRate,_tmpFeeUuid,_tmpUuid,_tmpProjectUuid,_tmpShown,_tmpRemark,_tmpGmtCreate,_tmpOrdinal,_tmpExtraValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both happen in finally, so
          // they are freed even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every row of the table, in whatever order SQLite produces, since the query has no
   * ORDER BY. Zero placeholders are requested from the pool.
   */
  @Override
  public Object list(Continuation<? super List<TimeworkData>> continuation) {
    final String _sql = "SELECT * FROM TimeworkData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeworkData>>() {
      @NonNull
      @Override
      public List<TimeworkData> call() throws Exception {
        // Maps rows the same way as listByPeriod: column names are resolved once, then one
        // TimeworkData is built per row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfOnlyOver = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOver");
          final int _cursorIndexOfOverSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryUuid");
          final int _cursorIndexOfOverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overTime");
          final int _cursorIndexOfSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryUuid");
          final int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
          final int _cursorIndexOfBaseSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "baseSalaryTime");
          final int _cursorIndexOfOverSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryTime");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfOverRate = CursorUtil.getColumnIndexOrThrow(_cursor, "overRate");
          final int _cursorIndexOfFeeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "feeUuid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfProjectUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectUuid");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfExtraValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValue");
          final List<TimeworkData> _result = new ArrayList<TimeworkData>(_cursor.getCount());
          // Each pass reads all 24 columns of the current row. Flags use != 0 and text columns use
          // null for NULL.
          while(_cursor.moveToNext()) {
            final TimeworkData _item;
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final boolean _tmpOnlyOver;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnlyOver);
            _tmpOnlyOver = _tmp != 0;
            final String _tmpOverSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfOverSalaryUuid)) {
              _tmpOverSalaryUuid = null;
            } else {
              _tmpOverSalaryUuid = _cursor.getString(_cursorIndexOfOverSalaryUuid);
            }
            final boolean _tmpOverTime;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverTime);
            _tmpOverTime = _tmp_1 != 0;
            final String _tmpSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfSalaryUuid)) {
              _tmpSalaryUuid = null;
            } else {
              _tmpSalaryUuid = _cursor.getString(_cursorIndexOfSalaryUuid);
            }
            final String _tmpWorkUuid;
            if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
              _tmpWorkUuid = null;
            } else {
              _tmpWorkUuid = _cursor.getString(_cursorIndexOfWorkUuid);
            }
            final String _tmpBaseSalaryTime;
            if (_cursor.isNull(_cursorIndexOfBaseSalaryTime)) {
              _tmpBaseSalaryTime = null;
            } else {
              _tmpBaseSalaryTime = _cursor.getString(_cursorIndexOfBaseSalaryTime);
            }
            final String _tmpOverSalaryTime;
            if (_cursor.isNull(_cursorIndexOfOverSalaryTime)) {
              _tmpOverSalaryTime = null;
            } else {
              _tmpOverSalaryTime = _cursor.getString(_cursorIndexOfOverSalaryTime);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpBeginTime;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmpBeginTime = null;
            } else {
              _tmpBeginTime = _cursor.getString(_cursorIndexOfBeginTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpRestTime;
            if (_cursor.isNull(_cursorIndexOfRestTime)) {
              _tmpRestTime = null;
            } else {
              _tmpRestTime = _cursor.getString(_cursorIndexOfRestTime);
            }
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            final double _tmpOverRate;
            _tmpOverRate = _cursor.getDouble(_cursorIndexOfOverRate);
            final String _tmpFeeUuid;
            if (_cursor.isNull(_cursorIndexOfFeeUuid)) {
              _tmpFeeUuid = null;
            } else {
              _tmpFeeUuid = _cursor.getString(_cursorIndexOfFeeUuid);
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
            final boolean _tmpShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp_2 != 0;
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
            _item = new TimeworkData(_tmpDay,_tmpOnlyOver,_tmpOverSalaryUuid,_tmpOverTime,_tmpSalaryUuid,_tmpWorkUuid,_tmpBaseSalaryTime,_tmpOverSalaryTime,_tmpAmount,_tmpBeginTime,_tmpEndTime,_tmpRestTime,_tmpMode,_tmpTag,_tmpRate,_tmpOverRate,_tmpFeeUuid,_tmpUuid,_tmpProjectUuid,_tmpShown,_tmpRemark,_tmpGmtCreate,_tmpOrdinal,_tmpExtraValue);
            _result.add(_item);
          }
          // The filled list goes to the awaiting coroutine as is; the statement is released only
          // in the finally below.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts rows of one project that use salaryUuid in either salary column. The value is a count,
   * not a row, so zero means no row refers to that salary in that project.
   */
  @Override
  public Object findSalary(final String projectUuid, final String salaryUuid,
      Continuation<? super Integer> continuation) {
    // count(1) with no GROUP BY always returns exactly one row, so moveToFirst succeeds and the
    // else branch giving 0 covers only a cursor with no row. With a null salaryUuid, neither
    // salary test is ever true and the count is 0.
    final String _sql = "SELECT count(1) from TimeworkData WHERE projectUuid = ? and (salaryUuid = ? or overSalaryUuid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    // Placeholder 3 receives the same salaryUuid as placeholder 2, matching the two equality tests
    // in the SQL.
    if (salaryUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salaryUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The single aggregate value sits in column 0; it is read as int and boxed into the
          // Integer result.
          if (_cursor.moveToFirst()) {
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

  /**
   * min over text values returns the smallest value in text order and ignores rows whose gmtCreate
   * is NULL. On an empty table, or when every gmtCreate is NULL, min still returns one row holding
   * NULL, so the isNull branch yields null. The outer else covers a cursor with no row at all.
   */
  @Override
  public Object findMinDate(Continuation<? super String> continuation) {
    final String _sql = "SELECT min(gmtCreate) FROM TimeworkData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns all rows of one project with no ordering. A null projectUuid returns an empty list,
   * since = NULL is never true.
   */
  @Override
  public Object listByProject(final String projectUuid,
      Continuation<? super List<TimeworkData>> continuation) {
    final String _sql = "SELECT * FROM TimeworkData WHERE projectUuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a write transaction, like every other query method
    // here.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeworkData>>() {
      @NonNull
      @Override
      public List<TimeworkData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfOnlyOver = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOver");
          final int _cursorIndexOfOverSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryUuid");
          final int _cursorIndexOfOverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overTime");
          final int _cursorIndexOfSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryUuid");
          final int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
          final int _cursorIndexOfBaseSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "baseSalaryTime");
          final int _cursorIndexOfOverSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryTime");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfOverRate = CursorUtil.getColumnIndexOrThrow(_cursor, "overRate");
          final int _cursorIndexOfFeeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "feeUuid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfProjectUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectUuid");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          // Lookup of the last of the 24 names; the mapping that follows is the same as in the
          // other list methods.
          final int _cursorIndexOfExtraValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValue");
          final List<TimeworkData> _result = new ArrayList<TimeworkData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeworkData _item;
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final boolean _tmpOnlyOver;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnlyOver);
            _tmpOnlyOver = _tmp != 0;
            final String _tmpOverSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfOverSalaryUuid)) {
              _tmpOverSalaryUuid = null;
            } else {
              _tmpOverSalaryUuid = _cursor.getString(_cursorIndexOfOverSalaryUuid);
            }
            final boolean _tmpOverTime;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverTime);
            _tmpOverTime = _tmp_1 != 0;
            final String _tmpSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfSalaryUuid)) {
              _tmpSalaryUuid = null;
            } else {
              _tmpSalaryUuid = _cursor.getString(_cursorIndexOfSalaryUuid);
            }
            final String _tmpWorkUuid;
            if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
              _tmpWorkUuid = null;
            } else {
              _tmpWorkUuid = _cursor.getString(_cursorIndexOfWorkUuid);
            }
            final String _tmpBaseSalaryTime;
            if (_cursor.isNull(_cursorIndexOfBaseSalaryTime)) {
              _tmpBaseSalaryTime = null;
            } else {
              _tmpBaseSalaryTime = _cursor.getString(_cursorIndexOfBaseSalaryTime);
            }
            final String _tmpOverSalaryTime;
            if (_cursor.isNull(_cursorIndexOfOverSalaryTime)) {
              _tmpOverSalaryTime = null;
            } else {
              _tmpOverSalaryTime = _cursor.getString(_cursorIndexOfOverSalaryTime);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpBeginTime;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmpBeginTime = null;
            } else {
              _tmpBeginTime = _cursor.getString(_cursorIndexOfBeginTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpRestTime;
            if (_cursor.isNull(_cursorIndexOfRestTime)) {
              _tmpRestTime = null;
            } else {
              _tmpRestTime = _cursor.getString(_cursorIndexOfRestTime);
            }
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            final double _tmpOverRate;
            _tmpOverRate = _cursor.getDouble(_cursorIndexOfOverRate);
            final String _tmpFeeUuid;
            if (_cursor.isNull(_cursorIndexOfFeeUuid)) {
              _tmpFeeUuid = null;
            } else {
              _tmpFeeUuid = _cursor.getString(_cursorIndexOfFeeUuid);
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
            final boolean _tmpShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp_2 != 0;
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
            // The row is built with every field at once through the constructor, so each of the 24
            // values must be read before this line.
            _item = new TimeworkData(_tmpDay,_tmpOnlyOver,_tmpOverSalaryUuid,_tmpOverTime,_tmpSalaryUuid,_tmpWorkUuid,_tmpBaseSalaryTime,_tmpOverSalaryTime,_tmpAmount,_tmpBeginTime,_tmpEndTime,_tmpRestTime,_tmpMode,_tmpTag,_tmpRate,_tmpOverRate,_tmpFeeUuid,_tmpUuid,_tmpProjectUuid,_tmpShown,_tmpRemark,_tmpGmtCreate,_tmpOrdinal,_tmpExtraValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same project and salary filter as deleteBySalary, and also keeps only rows whose mode
   * is exactly 'time' or 'hour'. A row with NULL mode or any other mode text is left out.
   */
  @Override
  public Object listBySalary(final String projectUuid, final String salaryUuid,
      Continuation<? super List<TimeworkData>> continuation) {
    // Example: with project P and salary S, a row (P, salaryUuid S, mode 'hour') is returned. A
    // row (P, overSalaryUuid S, mode 'time') is returned too. A row (P, S, mode 'day') is not
    // returned.
    final String _sql = "SELECT * FROM TimeworkData WHERE projectUuid = ? and (salaryUuid = ? or overSalaryUuid = ?) and mode in ('time', 'hour')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // The third placeholder checks overSalaryUuid against the same salaryUuid.
    _argIndex = 3;
    if (salaryUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, salaryUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimeworkData>>() {
      @NonNull
      @Override
      public List<TimeworkData> call() throws Exception {
        // Each call of the callable consumes the statement once: the finally block releases it
        // back to the pool.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfOnlyOver = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOver");
          final int _cursorIndexOfOverSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryUuid");
          final int _cursorIndexOfOverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overTime");
          final int _cursorIndexOfSalaryUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "salaryUuid");
          final int _cursorIndexOfWorkUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "workUuid");
          final int _cursorIndexOfBaseSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "baseSalaryTime");
          final int _cursorIndexOfOverSalaryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "overSalaryTime");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBeginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beginTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfOverRate = CursorUtil.getColumnIndexOrThrow(_cursor, "overRate");
          final int _cursorIndexOfFeeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "feeUuid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfProjectUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectUuid");
          final int _cursorIndexOfShown = CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
          final int _cursorIndexOfExtraValue = CursorUtil.getColumnIndexOrThrow(_cursor, "extraValue");
          final List<TimeworkData> _result = new ArrayList<TimeworkData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeworkData _item;
            final String _tmpDay;
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _tmpDay = null;
            } else {
              _tmpDay = _cursor.getString(_cursorIndexOfDay);
            }
            final boolean _tmpOnlyOver;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnlyOver);
            _tmpOnlyOver = _tmp != 0;
            final String _tmpOverSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfOverSalaryUuid)) {
              _tmpOverSalaryUuid = null;
            } else {
              _tmpOverSalaryUuid = _cursor.getString(_cursorIndexOfOverSalaryUuid);
            }
            final boolean _tmpOverTime;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverTime);
            _tmpOverTime = _tmp_1 != 0;
            final String _tmpSalaryUuid;
            if (_cursor.isNull(_cursorIndexOfSalaryUuid)) {
              _tmpSalaryUuid = null;
            } else {
              _tmpSalaryUuid = _cursor.getString(_cursorIndexOfSalaryUuid);
            }
            final String _tmpWorkUuid;
            if (_cursor.isNull(_cursorIndexOfWorkUuid)) {
              _tmpWorkUuid = null;
            } else {
              _tmpWorkUuid = _cursor.getString(_cursorIndexOfWorkUuid);
            }
            final String _tmpBaseSalaryTime;
            if (_cursor.isNull(_cursorIndexOfBaseSalaryTime)) {
              _tmpBaseSalaryTime = null;
            } else {
              _tmpBaseSalaryTime = _cursor.getString(_cursorIndexOfBaseSalaryTime);
            }
            final String _tmpOverSalaryTime;
            if (_cursor.isNull(_cursorIndexOfOverSalaryTime)) {
              _tmpOverSalaryTime = null;
            } else {
              _tmpOverSalaryTime = _cursor.getString(_cursorIndexOfOverSalaryTime);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpBeginTime;
            if (_cursor.isNull(_cursorIndexOfBeginTime)) {
              _tmpBeginTime = null;
            } else {
              _tmpBeginTime = _cursor.getString(_cursorIndexOfBeginTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpRestTime;
            if (_cursor.isNull(_cursorIndexOfRestTime)) {
              _tmpRestTime = null;
            } else {
              _tmpRestTime = _cursor.getString(_cursorIndexOfRestTime);
            }
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            final double _tmpOverRate;
            _tmpOverRate = _cursor.getDouble(_cursorIndexOfOverRate);
            final String _tmpFeeUuid;
            if (_cursor.isNull(_cursorIndexOfFeeUuid)) {
              _tmpFeeUuid = null;
            } else {
              _tmpFeeUuid = _cursor.getString(_cursorIndexOfFeeUuid);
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
            final boolean _tmpShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShown);
            _tmpShown = _tmp_2 != 0;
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
            _item = new TimeworkData(_tmpDay,_tmpOnlyOver,_tmpOverSalaryUuid,_tmpOverTime,_tmpSalaryUuid,_tmpWorkUuid,_tmpBaseSalaryTime,_tmpOverSalaryTime,_tmpAmount,_tmpBeginTime,_tmpEndTime,_tmpRestTime,_tmpMode,_tmpTag,_tmpRate,_tmpOverRate,_tmpFeeUuid,_tmpUuid,_tmpProjectUuid,_tmpShown,_tmpRemark,_tmpGmtCreate,_tmpOrdinal,_tmpExtraValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts rows of one project. count(1) counts every matching row whatever its NULL columns hold,
   * and a null projectUuid counts 0.
   */
  @Override
  public Object sizeByProject(final String projectUuid,
      Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(1) FROM TimeworkData WHERE projectUuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst always succeeds for this aggregate; the 0 fallback only guards a cursor
          // with no row.
          if (_cursor.moveToFirst()) {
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

  /**
   * Counts every row in the table. The else branch giving 0 only guards a cursor with no row,
   * since an aggregate with no GROUP BY always returns one row.
   */
  @Override
  public Object size(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(1) FROM TimeworkData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

  /**
   * Counts rows whose tag contains the given text anywhere. The pattern is built in SQL by
   * concatenation, so tag "ab" becomes '%ab%' and matches "xaby". Percent and underscore in the
   * argument act as wildcards, and SQLite's LIKE ignores ASCII case by default. An empty tag gives
   * '%%', which matches every non-NULL tag. A null tag makes the pattern NULL, so nothing is
   * counted.
   */
  @Override
  public Object countByTag(final String tag, Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(1) FROM TimeworkData WHERE tag LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @NonNull
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

  /**
   * Returns an empty list because every column maps directly to a String, boolean, double or long,
   * so no type converters take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
