package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkProject

@Dao
interface TimeworkProjectDao {

    /**
     * No filter and no order by, so row order is whatever SQLite returns.
     */
    @Query("select * from timework_project")
    suspend fun list(): List<TimeworkProject>

    /**
     * Without a conflict strategy an existing key aborts the insert.
     */
    @Insert
    suspend fun insert(item: TimeworkProject)

    @Delete
    suspend fun delete(item: TimeworkProject)

    @Update
    suspend fun update(item: TimeworkProject)

    @Query("delete from timework_project")
    suspend fun clearAll()

}
