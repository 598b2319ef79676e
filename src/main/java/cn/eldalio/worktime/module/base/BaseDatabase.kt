/*
 * Declares the Room database that stores saved WebDAV accounts and exposes their DAO.
 */
package cn.eldalio.worktime.module.base

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.eldalio.worktime.module.base.dao.WebDAVUserDao
import cn.eldalio.worktime.module.base.model.WebDAVUser

/**
 * Version 1 with one table. Adding an entity or column needs a version bump and a migration, and
 * the builder in BaseModule sets up none.
 */
@Database(entities = [WebDAVUser::class], version = 1, exportSchema = false)
abstract class BaseDatabase : RoomDatabase() {
    abstract fun webDAVUserDao(): WebDAVUserDao
}
