/*
 * Room queries over TimeworkAwardData rows. They cover period and project reads, award usage
 * counts, settlement updates, and deletes by project or award.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData

@Dao
interface TimeworkAwardDataDao {

    /**
     * BETWEEN is inclusive at both ends and compares day as text. The bounds must use the stored
     * day format, and that format must sort in date order.
     */
    @Query("SELECT * FROM TimeworkAwardData WHERE projectUuid = :projectUuid AND day Between :gmtBegin AND :gmtEnd")
    suspend fun listByPeriod(projectUuid: String, gmtBegin: String, gmtEnd: String): List<TimeworkAwardData>

    @Query("SELECT * FROM TimeworkAwardData")
    suspend fun list(): List<TimeworkAwardData>

    @Query("SELECT * FROM TimeworkAwardData WHERE projectUuid = :projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkAwardData>

    /**
     * Counts the rows that link this project to the award, so a result above 0 means the award is
     * in use.
     */
    @Query("SELECT count(1) from TimeworkAwardData WHERE projectUuid = :projectUuid and awardUuid = :awardUuid")
    suspend fun findAward(projectUuid: String, awardUuid: String): Int

    @Query("SELECT count(1) FROM TimeworkAwardData WHERE projectUuid = :projectUuid")
    suspend fun sizeByProject(projectUuid: String): Int

    /**
     * REPLACE deletes any existing row with the same key before inserting, so insert also works as
     * an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: TimeworkAwardData)

    @Delete
    suspend fun delete(item: TimeworkAwardData)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: TimeworkAwardData)

    @Query("DELETE FROM TimeworkAwardData")
    suspend fun clearAll()

    /**
     * Changes only extraValue. No row changes when the uuid is unknown.
     */
    @Query("UPDATE TimeworkAwardData SET extraValue = :extraValue WHERE uuid = :uuid")
    suspend fun updateSettle(uuid: String, extraValue: String)

    @Query("DELETE FROM TimeworkAwardData WHERE projectUuid = :projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    @Query("DELETE FROM TimeworkAwardData WHERE projectUuid = :projectUuid and awardUuid = :awardUuid")
    suspend fun deleteByAward(projectUuid: String, awardUuid: String)

}
