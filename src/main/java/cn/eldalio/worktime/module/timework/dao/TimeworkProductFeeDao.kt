/*
 * Room access for TimeworkProductFee rows, scoped to projects by projectUuid. countRef is the one
 * query that reads another table, counting TimeworkData rows that carry a given feeUuid, so
 * callers can see whether work records still use a fee before removing it.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee

@Dao
interface TimeworkProductFeeDao {

    /**
     * No order by clause, so fees come back in whatever order SQLite returns them.
     */
    @Query("select * from TimeworkProductFee where projectUuid=:projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkProductFee>

    @Query("select * from TimeworkProductFee")
    suspend fun list(): List<TimeworkProductFee>

    @Query("delete from TimeworkProductFee")
    suspend fun clearAll()

    /**
     * Uses the default abort strategy, so a repeated primary key throws.
     */
    @Insert
    suspend fun insert(item: TimeworkProductFee)

    @Delete
    suspend fun delete(item: TimeworkProductFee)

    /**
     * Removes the project's fees without consulting countRef or the TimeworkData rows.
     */
    @Query("delete from TimeworkProductFee where projectUuid=:projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Counts the project's work records priced by this fee; zero means nothing references it.
     */
    @Query("select count(*) from TimeworkData where projectUuid=:projectUuid and feeUuid=:feeUuid")
    suspend fun countRef(projectUuid: String, feeUuid: String): Int

    /**
     * Finds the row by primary key and overwrites its other columns with the item's values.
     */
    @Update
    suspend fun update(item: TimeworkProductFee)

}
