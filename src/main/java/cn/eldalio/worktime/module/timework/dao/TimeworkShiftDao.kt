package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkShift

@Dao
interface TimeworkShiftDao {

    @Query("select * from timework_shift where projectUuid=:projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkShift>

    @Query("select * from timework_shift")
    suspend fun list(): List<TimeworkShift>

    @Query("delete from timework_shift")
    suspend fun clearAll()

    @Query("delete from timework_shift where projectUuid=:projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Dates compare as strings, so all values need one sortable format; both bounds are inclusive.
     * With overlaps, limit 1 returns any one match.
     */
    @Query("select * from timework_shift where projectUuid=:projectUuid and gmtBegin<=:day and gmtEnd>=:day limit 1")
    suspend fun findByDay(projectUuid: String, day: String): TimeworkShift?

    @Query("select count(*) from timework_shift where projectUuid=:projectUuid and name=:name")
    suspend fun countByName(projectUuid: String, name: String): Int

    /**
     * Two clauses: shifts starting at or before gmtBegin and ending in (gmtBegin, gmtEnd], or
     * starting in [gmtBegin, gmtEnd) and ending at or after gmtEnd. Ordered by id.
     */
    @Query("select * from timework_shift where projectUuid=:projectUuid and ((gmtBegin<=:gmtBegin and gmtEnd>:gmtBegin and gmtEnd<=:gmtEnd) or (gmtEnd>=:gmtEnd and gmtBegin>=:gmtBegin and gmtBegin<:gmtEnd)) order by id asc ")
    suspend fun listByPeriod(projectUuid: String, gmtBegin: String, gmtEnd: String): List<TimeworkShift>

    @Insert
    suspend fun insert(item: TimeworkShift)

    @Delete
    suspend fun delete(item: TimeworkShift)

    @Update
    suspend fun update(item: TimeworkShift)

}
