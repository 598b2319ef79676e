/*
 * Room access for TimeworkShift rows, each belonging to a project and stored against a day string
 * and a name. Besides whole-project and whole-table reads and deletes, it offers a single-row
 * lookup by day, a count of shifts in the project that share an exact name, zero meaning the name
 * is free, and a day-sorted period query.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkShift

@Dao
interface TimeworkShiftDao {

    /**
     * Unordered, unlike listByPeriod, which sorts by day.
     */
    @Query("select * from TimeworkShift where projectUuid=:projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkShift>

    /**
     * Returns the shifts of every project, unordered.
     */
    @Query("select * from TimeworkShift")
    suspend fun list(): List<TimeworkShift>

    @Query("delete from TimeworkShift")
    suspend fun clearAll()

    /**
     * Removes only this project's shifts and leaves other projects' rows in place.
     */
    @Query("delete from TimeworkShift where projectUuid=:projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * With several shifts on one day, limit 1 returns any one of them.
     */
    @Query("select * from TimeworkShift where projectUuid=:projectUuid and day=:day limit 1")
    suspend fun findByDay(projectUuid: String, day: String): TimeworkShift?

    @Query("select count(*) from TimeworkShift where projectUuid=:projectUuid and name=:name")
    suspend fun countByName(projectUuid: String, name: String): Int

    /**
     * Days compare as strings, so all values need one sortable format; both bounds are inclusive.
     */
    @Query("select * from TimeworkShift where projectUuid=:projectUuid and day between :gmtBegin and :gmtEnd order by day asc")
    suspend fun listByPeriod(projectUuid: String, gmtBegin: String, gmtEnd: String): List<TimeworkShift>

    /**
     * Uses the default abort strategy, so a duplicate primary key throws; countByName must be
     * checked beforehand if names are to stay unique.
     */
    @Insert
    suspend fun insert(item: TimeworkShift)

    @Delete
    suspend fun delete(item: TimeworkShift)

    /**
     * Matches the row by primary key and overwrites its other columns, day and name included, with
     * the item's values.
     */
    @Update
    suspend fun update(item: TimeworkShift)

}
