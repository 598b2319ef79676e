/*
 * Room queries over TimeworkData records. They cover reads filtered by project, period, salary or
 * tag, along with counts and writes.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkData

@Dao
interface TimeworkDataDao {

    /**
     * Uses the same inclusive text comparison on day as the award data query, so the bounds must
     * match the stored day format.
     */
    @Query("SELECT * FROM TimeworkData WHERE projectUuid = :projectUuid AND day Between :gmtBegin AND :gmtEnd")
    suspend fun listByPeriod(projectUuid: String, gmtBegin: String, gmtEnd: String): List<TimeworkData>

    @Query("SELECT * FROM TimeworkData")
    suspend fun list(): List<TimeworkData>

    @Query("SELECT * FROM TimeworkData WHERE projectUuid = :projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkData>

    /**
     * A record belongs to a salary as either its regular salary or its overtime salary. Only
     * records with mode 'time' or 'hour' are returned.
     */
    @Query("SELECT * FROM TimeworkData WHERE projectUuid = :projectUuid and (salaryUuid = :salaryUuid or overSalaryUuid = :salaryUuid) and mode in ('time', 'hour')")
    suspend fun listBySalary(projectUuid: String, salaryUuid: String): List<TimeworkData>

    /**
     * Unlike listBySalary, counts records of every mode.
     */
    @Query("SELECT count(1) from TimeworkData WHERE projectUuid = :projectUuid and (salaryUuid = :salaryUuid or overSalaryUuid = :salaryUuid)")
    suspend fun findSalary(projectUuid: String, salaryUuid: String): Int

    /**
     * min over an empty table gives NULL, which is why the return type is nullable.
     */
    @Query("SELECT min(gmtCreate) FROM TimeworkData")
    suspend fun findMinDate(): String?

    @Query("SELECT count(1) FROM TimeworkData WHERE projectUuid = :projectUuid")
    suspend fun sizeByProject(projectUuid: String): Int

    @Query("SELECT count(1) FROM TimeworkData")
    suspend fun size(): Int

    /**
     * Matches substrings because tag is wrapped in %. A % or _ inside tag also acts as a wildcard,
     * and SQLite LIKE ignores ASCII case.
     */
    @Query("SELECT count(1) FROM TimeworkData WHERE tag LIKE '%' || :tag || '%'")
    suspend fun countByTag(tag: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: TimeworkData)

    @Delete
    suspend fun delete(item: TimeworkData)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: TimeworkData)

    @Query("DELETE FROM TimeworkData")
    suspend fun clearAll()

    @Query("UPDATE TimeworkData SET extraValue = :extraValue WHERE uuid = :uuid")
    suspend fun updateSettle(uuid: String, extraValue: String)

    @Query("DELETE FROM TimeworkData WHERE projectUuid = :projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Removes records that use the salary in either slot, the same set findSalary counts.
     */
    @Query("DELETE FROM TimeworkData WHERE projectUuid = :projectUuid and (salaryUuid = :salaryUuid or overSalaryUuid = :salaryUuid)")
    suspend fun deleteBySalary(projectUuid: String, salaryUuid: String)

}
