/*
 * Supplies the Room database for the timework tables: it creates, drops, validates and tracks nine
 * tables, each with a TEXT `uuid` primary key, and hands out one lazily built DAO per table.
 * createOpenHelper plugs a RoomOpenHelper delegate at schema version 3 into the configured SQLite
 * open-helper factory. On a fresh file the delegate creates every table and stores the identity
 * hash in room_master_table; on later opens Room compares that hash, and onValidateSchema checks
 * each live table against its expected columns. onOpen keeps the database handle and starts the
 * invalidation tracker, which watches the same nine table names that createInvalidationTracker
 * lists. clearAllTables empties all of them in one transaction and then checkpoints and vacuums
 * the file, while the DAO getters lock on this instance so each DAO is built at most once.
 */
package cn.eldalio.worktime.module.timework;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDataDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDataDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkDataDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkDataDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkDefaultConfigDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkDefaultConfigDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkProductFeeDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkProductFeeDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkProjectDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkProjectDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkSalaryDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkSalaryDao_Impl;
import cn.eldalio.worktime.module.timework.dao.TimeworkShiftDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkShiftDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of TimeworkDatabase that Room instantiates. The suppression covers the raw and
 * deprecated Room APIs the body uses, such as the mCallbacks list and the string-based migration
 * helpers. Every table name below appears in four places: createAllTables, dropAllTables,
 * onValidateSchema and createInvalidationTracker, plus clearAllTables. Adding or renaming a table
 * means touching each of them and moving the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeworkDatabase_Impl extends TimeworkDatabase {
  // Each of the nine DAO fields starts null and is filled on the first call to its getter. They
  // are volatile so a thread that skips the lock in the getter's fast path still sees a fully
  // constructed DAO published by another thread.
  private volatile TimeworkSalaryDao _timeworkSalaryDao;

  private volatile TimeworkAwardDao _timeworkAwardDao;

  private volatile TimeworkDefaultConfigDao _timeworkDefaultConfigDao;

  private volatile TimeworkDataDao _timeworkDataDao;

  private volatile TimeworkAwardDataDao _timeworkAwardDataDao;

  private volatile TimeworkAppConfigDao _timeworkAppConfigDao;

  private volatile TimeworkProjectDao _timeworkProjectDao;

  private volatile TimeworkProductFeeDao _timeworkProductFeeDao;

  private volatile TimeworkShiftDao _timeworkShiftDao;

  // Builds the low-level SQLite open helper. The anonymous RoomOpenHelper.Delegate holds all
  // schema knowledge (create, drop, validate), and RoomOpenHelper decides which of those hooks to
  // run. It chooses by comparing the file's stored version and hash with the values passed here.
  // The helper itself comes from whatever factory the DatabaseConfiguration carries, so the
  // on-disk implementation is chosen by the caller.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to Delegate is the schema version. Opening a file stored at a lower version
    // makes RoomOpenHelper look for migrations in the configuration, or fall back to dropAllTables
    // plus createAllTables when destructive migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only when the database file is new, inside the open helper's create step. IF NOT
      // EXISTS keeps a re-run from failing on a table that is already present. The column lists
      // here must match the TableInfo definitions in onValidateSchema exactly, or the next open
      // reports a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // 21 columns, every one NOT NULL, so inserts must supply a value for each; numeric-looking
        // fields such as value, amount and baseHour are stored as TEXT, not numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkSalary` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `calcType` TEXT NOT NULL, `value` TEXT NOT NULL, `monthValue` TEXT NOT NULL, `workType` TEXT NOT NULL, `overType` TEXT NOT NULL, `overValue` TEXT NOT NULL, `refSalary` TEXT NOT NULL, `amount` TEXT NOT NULL, `baseHour` TEXT NOT NULL, `overValueStr` TEXT NOT NULL, `showValue` TEXT NOT NULL, `calcInfo` TEXT NOT NULL, `uuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `shown` INTEGER NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Smallest entity-style table: 6 columns with no projectUuid or shown column, unlike the
        // other project-scoped tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkProject` (`name` TEXT NOT NULL, `uuid` TEXT NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // 24 columns; rate and overRate are the only REAL columns here, while onlyOver, overTime,
        // shown and ordinal are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkData` (`day` TEXT NOT NULL, `onlyOver` INTEGER NOT NULL, `overSalaryUuid` TEXT NOT NULL, `overTime` INTEGER NOT NULL, `salaryUuid` TEXT NOT NULL, `workUuid` TEXT NOT NULL, `baseSalaryTime` TEXT NOT NULL, `overSalaryTime` TEXT NOT NULL, `amount` TEXT NOT NULL, `beginTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `restTime` TEXT NOT NULL, `mode` TEXT NOT NULL, `tag` TEXT NOT NULL, `rate` REAL NOT NULL, `overRate` REAL NOT NULL, `feeUuid` TEXT NOT NULL, `uuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `shown` INTEGER NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkAward` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `defaultValue` TEXT NOT NULL, `uuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `shown` INTEGER NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkAwardData` (`name` TEXT NOT NULL, `day` TEXT NOT NULL, `awardUuid` TEXT NOT NULL, `awardType` TEXT NOT NULL, `awardValue` TEXT NOT NULL, `awardName` TEXT NOT NULL, `uuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `shown` INTEGER NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkDefaultConfig` (`name` TEXT NOT NULL, `config` TEXT NOT NULL, `type` TEXT NOT NULL, `aliasName` TEXT NOT NULL, `uuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `shown` INTEGER NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Two-column key/value table: a uuid key and one TEXT config payload.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkAppConfig` (`uuid` TEXT NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // price is REAL. This table declares ordinal and shown before uuid, but column order does
        // not affect validation, which compares columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkProductFee` (`productName` TEXT NOT NULL, `processName` TEXT NOT NULL, `price` REAL NOT NULL, `ordinal` INTEGER NOT NULL, `shown` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeworkShift` (`day` TEXT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `uuid` TEXT NOT NULL, `projectUuid` TEXT NOT NULL, `shown` INTEGER NOT NULL, `remark` TEXT NOT NULL, `gmtCreate` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `extraValue` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Room's bookkeeping table. It is created after the entity tables so the hash is only
        // recorded once every table exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, overwriting any earlier
        // hash. RoomOpenHelper reads this row on later opens and compares it with the identity
        // hash passed to its constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '946b68dcba10334bdc460a66b332a3ef')");
      }

      // Used by destructive migration: every entity table is removed, then the callbacks are told
      // so they can react to the data loss. room_master_table is not dropped here, and the
      // following createAllTables call rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkSalary`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkProject`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkData`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkAward`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkAwardData`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkDefaultConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkAppConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkProductFee`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeworkShift`");
        // mCallbacks is null when the builder registered no callbacks, so the null check avoids a
        // crash. The indexed loop calls each registered callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file. It only forwards to the registered
      // callbacks, which may seed initial rows because the tables already exist at this point.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before anything else, because the invalidation tracker and
        // callbacks may issue queries through the database object right away.
        mDatabase = _db;
        // Sets up the tracker's temporary table and triggers on this connection. Without it,
        // observers registered through the tracker would never hear about writes to the nine
        // tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. Room's FTS synchronisation triggers are removed so that a
      // migration altering tables does not fire stale triggers. On a schema with no FTS tables,
      // like the one created above, there are none to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after a migration; validation runs separately through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live schema table by table, in a fixed order, and returns on the first table
      // that differs. Each step builds a TableInfo from the expected columns and reads the actual
      // one with TableInfo.read, which queries SQLite's table metadata. It then compares the two
      // with equals. A false result makes RoomOpenHelper refuse to open the database, carrying the
      // Expected and Found dumps in its message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 21 equals the number of columns put below. Adding a column to
        // the CREATE statement without adding it here makes equals fail and blocks the open.
        final HashMap<String, TableInfo.Column> _columnsTimeworkSalary = new HashMap<String, TableInfo.Column>(21);
        // Column arguments are name, declared type, notNull=true, primary key position 0 (not part
        // of the key), no default value, and the entity-created marker. These must agree with the
        // CREATE TABLE text above: for example, dropping NOT NULL there would turn notNull false
        // in the Found dump.
        _columnsTimeworkSalary.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("calcType", new TableInfo.Column("calcType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("monthValue", new TableInfo.Column("monthValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("workType", new TableInfo.Column("workType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("overType", new TableInfo.Column("overType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("overValue", new TableInfo.Column("overValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("refSalary", new TableInfo.Column("refSalary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("baseHour", new TableInfo.Column("baseHour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("overValueStr", new TableInfo.Column("overValueStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("showValue", new TableInfo.Column("showValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("calcInfo", new TableInfo.Column("calcInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uuid is the only primary key column, so its position is 1; a composite key would number
        // its columns 1, 2 and so on in key order.
        _columnsTimeworkSalary.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkSalary.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the expected table declares no foreign keys and no indices. The
        // sizes of 0 just avoid allocating room that is never used.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkSalary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkSalary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkSalary = new TableInfo("TimeworkSalary", _columnsTimeworkSalary, _foreignKeysTimeworkSalary, _indicesTimeworkSalary);
        // Reads the table as it exists in the file. If the table is missing, the result has no
        // columns and therefore cannot equal the expected definition.
        final TableInfo _existingTimeworkSalary = TableInfo.read(_db, "TimeworkSalary");
        // equals compares the table name, columns, foreign keys and indices. The error text names
        // the entity class next to the table name so the mismatch can be traced to its model.
        if (!_infoTimeworkSalary.equals(_existingTimeworkSalary)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkSalary(cn.eldalio.worktime.module.timework.model.TimeworkSalary).\n"
                  + " Expected:\n" + _infoTimeworkSalary + "\n"
                  + " Found:\n" + _existingTimeworkSalary);
        }
        // TimeworkProject check: 6 columns, again with uuid as the only key column.
        final HashMap<String, TableInfo.Column> _columnsTimeworkProject = new HashMap<String, TableInfo.Column>(6);
        _columnsTimeworkProject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProject.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProject.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProject.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProject.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProject.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkProject = new TableInfo("TimeworkProject", _columnsTimeworkProject, _foreignKeysTimeworkProject, _indicesTimeworkProject);
        final TableInfo _existingTimeworkProject = TableInfo.read(_db, "TimeworkProject");
        if (!_infoTimeworkProject.equals(_existingTimeworkProject)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkProject(cn.eldalio.worktime.module.timework.model.TimeworkProject).\n"
                  + " Expected:\n" + _infoTimeworkProject + "\n"
                  + " Found:\n" + _existingTimeworkProject);
        }
        // TimeworkData check, the widest table at 24 columns. The two REAL columns must be
        // declared REAL here too, since a TEXT affinity in the file would fail the comparison.
        final HashMap<String, TableInfo.Column> _columnsTimeworkData = new HashMap<String, TableInfo.Column>(24);
        _columnsTimeworkData.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("onlyOver", new TableInfo.Column("onlyOver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("overSalaryUuid", new TableInfo.Column("overSalaryUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("overTime", new TableInfo.Column("overTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("salaryUuid", new TableInfo.Column("salaryUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("workUuid", new TableInfo.Column("workUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("baseSalaryTime", new TableInfo.Column("baseSalaryTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("overSalaryTime", new TableInfo.Column("overSalaryTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("beginTime", new TableInfo.Column("beginTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("restTime", new TableInfo.Column("restTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("overRate", new TableInfo.Column("overRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("feeUuid", new TableInfo.Column("feeUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkData.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkData = new TableInfo("TimeworkData", _columnsTimeworkData, _foreignKeysTimeworkData, _indicesTimeworkData);
        final TableInfo _existingTimeworkData = TableInfo.read(_db, "TimeworkData");
        if (!_infoTimeworkData.equals(_existingTimeworkData)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkData(cn.eldalio.worktime.module.timework.model.TimeworkData).\n"
                  + " Expected:\n" + _infoTimeworkData + "\n"
                  + " Found:\n" + _existingTimeworkData);
        }
        // TimeworkAward check: 10 columns with a TEXT defaultValue. This is an ordinary stored
        // column, not an SQL DEFAULT clause; every column here passes null as its default.
        final HashMap<String, TableInfo.Column> _columnsTimeworkAward = new HashMap<String, TableInfo.Column>(10);
        _columnsTimeworkAward.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("defaultValue", new TableInfo.Column("defaultValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAward.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkAward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkAward = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkAward = new TableInfo("TimeworkAward", _columnsTimeworkAward, _foreignKeysTimeworkAward, _indicesTimeworkAward);
        final TableInfo _existingTimeworkAward = TableInfo.read(_db, "TimeworkAward");
        if (!_infoTimeworkAward.equals(_existingTimeworkAward)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkAward(cn.eldalio.worktime.module.timework.model.TimeworkAward).\n"
                  + " Expected:\n" + _infoTimeworkAward + "\n"
                  + " Found:\n" + _existingTimeworkAward);
        }
        // TimeworkAwardData check: 13 columns. awardUuid, awardType, awardValue and awardName are
        // plain TEXT columns with no foreign key to TimeworkAward, matching the empty foreign-key
        // set.
        final HashMap<String, TableInfo.Column> _columnsTimeworkAwardData = new HashMap<String, TableInfo.Column>(13);
        _columnsTimeworkAwardData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("awardUuid", new TableInfo.Column("awardUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("awardType", new TableInfo.Column("awardType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("awardValue", new TableInfo.Column("awardValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("awardName", new TableInfo.Column("awardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAwardData.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkAwardData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkAwardData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkAwardData = new TableInfo("TimeworkAwardData", _columnsTimeworkAwardData, _foreignKeysTimeworkAwardData, _indicesTimeworkAwardData);
        final TableInfo _existingTimeworkAwardData = TableInfo.read(_db, "TimeworkAwardData");
        if (!_infoTimeworkAwardData.equals(_existingTimeworkAwardData)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkAwardData(cn.eldalio.worktime.module.timework.model.TimeworkAwardData).\n"
                  + " Expected:\n" + _infoTimeworkAwardData + "\n"
                  + " Found:\n" + _existingTimeworkAwardData);
        }
        // TimeworkDefaultConfig check: 11 columns including config and aliasName.
        final HashMap<String, TableInfo.Column> _columnsTimeworkDefaultConfig = new HashMap<String, TableInfo.Column>(11);
        _columnsTimeworkDefaultConfig.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("aliasName", new TableInfo.Column("aliasName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkDefaultConfig.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkDefaultConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkDefaultConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkDefaultConfig = new TableInfo("TimeworkDefaultConfig", _columnsTimeworkDefaultConfig, _foreignKeysTimeworkDefaultConfig, _indicesTimeworkDefaultConfig);
        final TableInfo _existingTimeworkDefaultConfig = TableInfo.read(_db, "TimeworkDefaultConfig");
        if (!_infoTimeworkDefaultConfig.equals(_existingTimeworkDefaultConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkDefaultConfig(cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig).\n"
                  + " Expected:\n" + _infoTimeworkDefaultConfig + "\n"
                  + " Found:\n" + _existingTimeworkDefaultConfig);
        }
        // TimeworkAppConfig check: only 2 columns, so its capacity is 2.
        final HashMap<String, TableInfo.Column> _columnsTimeworkAppConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsTimeworkAppConfig.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkAppConfig.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkAppConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkAppConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkAppConfig = new TableInfo("TimeworkAppConfig", _columnsTimeworkAppConfig, _foreignKeysTimeworkAppConfig, _indicesTimeworkAppConfig);
        final TableInfo _existingTimeworkAppConfig = TableInfo.read(_db, "TimeworkAppConfig");
        if (!_infoTimeworkAppConfig.equals(_existingTimeworkAppConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkAppConfig(cn.eldalio.worktime.module.timework.model.TimeworkAppConfig).\n"
                  + " Expected:\n" + _infoTimeworkAppConfig + "\n"
                  + " Found:\n" + _existingTimeworkAppConfig);
        }
        // TimeworkProductFee check: 10 columns. The put order differs from the other tables, which
        // is harmless because the map is keyed by column name.
        final HashMap<String, TableInfo.Column> _columnsTimeworkProductFee = new HashMap<String, TableInfo.Column>(10);
        _columnsTimeworkProductFee.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("processName", new TableInfo.Column("processName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkProductFee.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkProductFee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkProductFee = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkProductFee = new TableInfo("TimeworkProductFee", _columnsTimeworkProductFee, _foreignKeysTimeworkProductFee, _indicesTimeworkProductFee);
        final TableInfo _existingTimeworkProductFee = TableInfo.read(_db, "TimeworkProductFee");
        if (!_infoTimeworkProductFee.equals(_existingTimeworkProductFee)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkProductFee(cn.eldalio.worktime.module.timework.model.TimeworkProductFee).\n"
                  + " Expected:\n" + _infoTimeworkProductFee + "\n"
                  + " Found:\n" + _existingTimeworkProductFee);
        }
        // TimeworkShift check: 10 columns, the last table validated.
        final HashMap<String, TableInfo.Column> _columnsTimeworkShift = new HashMap<String, TableInfo.Column>(10);
        _columnsTimeworkShift.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("projectUuid", new TableInfo.Column("projectUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("ordinal", new TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeworkShift.put("extraValue", new TableInfo.Column("extraValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeworkShift = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeworkShift = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeworkShift = new TableInfo("TimeworkShift", _columnsTimeworkShift, _foreignKeysTimeworkShift, _indicesTimeworkShift);
        final TableInfo _existingTimeworkShift = TableInfo.read(_db, "TimeworkShift");
        if (!_infoTimeworkShift.equals(_existingTimeworkShift)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeworkShift(cn.eldalio.worktime.module.timework.model.TimeworkShift).\n"
                  + " Expected:\n" + _infoTimeworkShift + "\n"
                  + " Found:\n" + _existingTimeworkShift);
        }
        // Reached only when all nine tables matched. The null message is allowed because it is
        // read only when validation fails.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "946b68dcba10334bdc460a66b332a3ef", "851870ba08a84f12d6a0b486f8dd91ee");
    // Wraps the context, the file name and the open callback for the helper factory.
    // configuration.name may be null, which SupportSQLiteOpenHelper treats as an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory decides the concrete SQLite wrapper. Room later obtains connections from this
    // helper through getOpenHelper, as clearAllTables does below.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty: there are no FTS shadow tables and no views whose invalidation depends on
  // underlying tables. The varargs list names exactly the nine entity tables, so a table left out
  // here would never notify observers of its changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TimeworkSalary","TimeworkProject","TimeworkData","TimeworkAward","TimeworkAwardData","TimeworkDefaultConfig","TimeworkAppConfig","TimeworkProductFee","TimeworkShift");
  }

  // Empties every table while keeping the schema. assertNotMainThread throws when called from the
  // main thread, unless the builder allowed main-thread queries. All deletes share one
  // transaction, so either every table is cleared or, on an exception, none are.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // super.beginTransaction goes through RoomDatabase rather than _db directly, so Room's
      // invalidation bookkeeping runs and observers are told about the cleared tables once the
      // transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TimeworkSalary`");
      _db.execSQL("DELETE FROM `TimeworkProject`");
      _db.execSQL("DELETE FROM `TimeworkData`");
      _db.execSQL("DELETE FROM `TimeworkAward`");
      _db.execSQL("DELETE FROM `TimeworkAwardData`");
      _db.execSQL("DELETE FROM `TimeworkDefaultConfig`");
      _db.execSQL("DELETE FROM `TimeworkAppConfig`");
      _db.execSQL("DELETE FROM `TimeworkProductFee`");
      _db.execSQL("DELETE FROM `TimeworkShift`");
      // Without this mark, endTransaction in the finally block rolls back all nine deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is never left open on this connection.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller wrapped clearAllTables in an outer
      // transaction, endTransaction above does not close it, so the file is left unshrunk instead
      // of raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type-converter classes its implementation declares. Room uses
  // this at build time to check that every required converter was supplied to the builder, and to
  // hand converter instances to the DAOs.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TimeworkSalaryDao.class, TimeworkSalaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkAwardDao.class, TimeworkAwardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkDefaultConfigDao.class, TimeworkDefaultConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkDataDao.class, TimeworkDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkAwardDataDao.class, TimeworkAwardDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkAppConfigDao.class, TimeworkAppConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkProjectDao.class, TimeworkProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkProductFeeDao.class, TimeworkProductFeeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeworkShiftDao.class, TimeworkShiftDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration needs a spec class; Room compares this set with
  // the specs passed to the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist, so moving up to version 3 relies only on migrations added
  // manually in the configuration or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: the volatile read handles the common case without locking, and the
  // second null check inside synchronized stops two racing threads from each building a
  // TimeworkSalaryDao_Impl. All nine getters lock on this same instance, so first calls to
  // different DAOs also wait for one another briefly.
  @Override
  public TimeworkSalaryDao salaryDao() {
    if (_timeworkSalaryDao != null) {
      return _timeworkSalaryDao;
    } else {
      synchronized(this) {
        if(_timeworkSalaryDao == null) {
          _timeworkSalaryDao = new TimeworkSalaryDao_Impl(this);
        }
        return _timeworkSalaryDao;
      }
    }
  }

  // Same lazy, lock-on-this pattern as salaryDao; the award DAO is built once and reused for the
  // life of this database object.
  @Override
  public TimeworkAwardDao awardDao() {
    if (_timeworkAwardDao != null) {
      return _timeworkAwardDao;
    } else {
      synchronized(this) {
        if(_timeworkAwardDao == null) {
          _timeworkAwardDao = new TimeworkAwardDao_Impl(this);
        }
        return _timeworkAwardDao;
      }
    }
  }

  // The method is named configDao, but it returns the DAO for TimeworkDefaultConfig, not the one
  // for TimeworkAppConfig, which appConfigDao serves.
  @Override
  public TimeworkDefaultConfigDao configDao() {
    if (_timeworkDefaultConfigDao != null) {
      return _timeworkDefaultConfigDao;
    } else {
      synchronized(this) {
        if(_timeworkDefaultConfigDao == null) {
          _timeworkDefaultConfigDao = new TimeworkDefaultConfigDao_Impl(this);
        }
        return _timeworkDefaultConfigDao;
      }
    }
  }

  // Returns the single TimeworkDataDao_Impl, creating it under the instance lock on first use.
  @Override
  public TimeworkDataDao dataDao() {
    if (_timeworkDataDao != null) {
      return _timeworkDataDao;
    } else {
      synchronized(this) {
        if(_timeworkDataDao == null) {
          _timeworkDataDao = new TimeworkDataDao_Impl(this);
        }
        return _timeworkDataDao;
      }
    }
  }

  // Lazy getter for the award-data DAO. The constructor receives this database, so the DAO shares
  // its open helper and invalidation tracker.
  @Override
  public TimeworkAwardDataDao awardDataDao() {
    if (_timeworkAwardDataDao != null) {
      return _timeworkAwardDataDao;
    } else {
      synchronized(this) {
        if(_timeworkAwardDataDao == null) {
          _timeworkAwardDataDao = new TimeworkAwardDataDao_Impl(this);
        }
        return _timeworkAwardDataDao;
      }
    }
  }

  // Serves the TimeworkAppConfig table; same once-only construction as the other getters.
  @Override
  public TimeworkAppConfigDao appConfigDao() {
    if (_timeworkAppConfigDao != null) {
      return _timeworkAppConfigDao;
    } else {
      synchronized(this) {
        if(_timeworkAppConfigDao == null) {
          _timeworkAppConfigDao = new TimeworkAppConfigDao_Impl(this);
        }
        return _timeworkAppConfigDao;
      }
    }
  }

  // Project DAO getter; the inner null check makes concurrent first calls return the same object.
  @Override
  public TimeworkProjectDao projectDao() {
    if (_timeworkProjectDao != null) {
      return _timeworkProjectDao;
    } else {
      synchronized(this) {
        if(_timeworkProjectDao == null) {
          _timeworkProjectDao = new TimeworkProjectDao_Impl(this);
        }
        return _timeworkProjectDao;
      }
    }
  }

  // Product-fee DAO getter, built on demand and cached in the volatile field.
  @Override
  public TimeworkProductFeeDao productFeeDao() {
    if (_timeworkProductFeeDao != null) {
      return _timeworkProductFeeDao;
    } else {
      synchronized(this) {
        if(_timeworkProductFeeDao == null) {
          _timeworkProductFeeDao = new TimeworkProductFeeDao_Impl(this);
        }
        return _timeworkProductFeeDao;
      }
    }
  }

  // Shift DAO getter, the last of the nine; its field, like the others, is never reset, so the DAO
  // lives as long as this database instance.
  @Override
  public TimeworkShiftDao shiftDao() {
    if (_timeworkShiftDao != null) {
      return _timeworkShiftDao;
    } else {
      synchronized(this) {
        if(_timeworkShiftDao == null) {
          _timeworkShiftDao = new TimeworkShiftDao_Impl(this);
        }
        return _timeworkShiftDao;
      }
    }
  }
}
