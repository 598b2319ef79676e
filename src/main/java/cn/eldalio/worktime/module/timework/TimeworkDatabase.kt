/*
 * Declares the Room database that holds the nine timework tables, one per listed entity. Room
 * supplies the implementation of this class and of each abstract DAO getter. TimeworkModule builds
 * the single instance and hands each DAO out for injection.
 */
package cn.eldalio.worktime.module.timework

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDao
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDataDao
import cn.eldalio.worktime.module.timework.dao.TimeworkDataDao
import cn.eldalio.worktime.module.timework.dao.TimeworkDefaultConfigDao
import cn.eldalio.worktime.module.timework.dao.TimeworkProductFeeDao
import cn.eldalio.worktime.module.timework.dao.TimeworkProjectDao
import cn.eldalio.worktime.module.timework.dao.TimeworkSalaryDao
import cn.eldalio.worktime.module.timework.dao.TimeworkShiftDao
import cn.eldalio.worktime.module.timework.model.TimeworkAppConfig
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.model.TimeworkShift

/**
 * Any change to an entity's columns requires raising version. Room checks the stored schema when
 * the database opens, and it fails if the schema changed without a higher version and a migration.
 * exportSchema = false means no schema file is written at build time.
 */
@Database(
    entities = [
        TimeworkSalary::class,
        TimeworkProject::class,
        TimeworkData::class,
        TimeworkAward::class,
        TimeworkAwardData::class,
        TimeworkDefaultConfig::class,
        TimeworkAppConfig::class,
        TimeworkProductFee::class,
        TimeworkShift::class,
    ],
    version = 3,
    exportSchema = false
)
abstract class TimeworkDatabase : RoomDatabase() {
    /**
     * Each getter returns a DAO bound to this database. Callers normally receive the DAOs through
     * TimeworkModule rather than calling these getters directly.
     */
    abstract fun salaryDao(): TimeworkSalaryDao
    abstract fun awardDao(): TimeworkAwardDao
    abstract fun configDao(): TimeworkDefaultConfigDao
    abstract fun dataDao(): TimeworkDataDao
    abstract fun awardDataDao(): TimeworkAwardDataDao
    abstract fun appConfigDao(): TimeworkAppConfigDao
    abstract fun projectDao(): TimeworkProjectDao
    abstract fun productFeeDao(): TimeworkProductFeeDao
    abstract fun shiftDao(): TimeworkShiftDao
}
