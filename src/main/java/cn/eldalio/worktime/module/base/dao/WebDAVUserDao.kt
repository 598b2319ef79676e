/*
 * Room access to saved WebDAV accounts; every call is a suspend function.
 */
package cn.eldalio.worktime.module.base.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.base.model.WebDAVUser

@Dao
interface WebDAVUserDao {

    /**
     * gmtCreate is a string, so rows come back in the text order of that column.
     */
    @Query("select * from WebDAVUser order by gmtCreate")
    suspend fun list(): List<WebDAVUser>

    /**
     * Returns null when no row has this uuid.
     */
    @Query("select * from WebDAVUser where uuid=:uuid")
    suspend fun find(uuid: String): WebDAVUser?

    @Insert
    suspend fun insert(item: WebDAVUser)

    /**
     * Update and delete match rows by the uuid primary key. With the insert above's default
     * conflict handling, inserting a duplicate uuid fails instead of replacing the row.
     */
    @Update
    suspend fun update(item: WebDAVUser)

    @Delete
    suspend fun delete(item: WebDAVUser)

}
