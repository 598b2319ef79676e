/*
 * Room access for TimeworkAward rows, each tied to a project by projectUuid: per-project and
 * whole-table reads and deletes, plus single-row insert, update and delete.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkAward

@Dao
interface TimeworkAwardDao {

    /**
     * No order by clause, so rows come back in whatever order SQLite returns them.
     */
    @Query("select * from TimeworkAward where projectUuid=:projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkAward>

    @Query("select * from TimeworkAward")
    suspend fun list(): List<TimeworkAward>

    @Query("delete from TimeworkAward")
    suspend fun clearAll()

    @Query("delete from TimeworkAward where projectUuid=:projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Uses the default abort strategy, so inserting a primary key that already exists throws
     * rather than replacing the row.
     */
    @Insert
    suspend fun insert(item: TimeworkAward)

    @Delete
    suspend fun delete(item: TimeworkAward)

    @Update
    suspend fun update(item: TimeworkAward)

}
