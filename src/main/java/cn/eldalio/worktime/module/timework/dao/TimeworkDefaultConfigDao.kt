/*
 * Room access for TimeworkDefaultConfig rows, which belong to a project through projectUuid and
 * keep their settings as text in config. findSalary searches that text with a LIKE substring
 * match, so a salary id counts wherever it appears inside the string rather than in a dedicated
 * column.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig

@Dao
interface TimeworkDefaultConfigDao {

    /**
     * Returns every row for the project with no order by clause, so the order is whatever SQLite
     * gives.
     */
    @Query("select * from TimeworkDefaultConfig where projectUuid=:projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkDefaultConfig>

    @Query("select * from TimeworkDefaultConfig")
    suspend fun list(): List<TimeworkDefaultConfig>

    @Query("delete from TimeworkDefaultConfig")
    suspend fun clearAll()

    /**
     * Removes only this project's default configs and leaves other projects' rows in place.
     */
    @Query("delete from TimeworkDefaultConfig where projectUuid=:projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Returns a count rather than a row: zero means no default config in this project holds the
     * salary in its config JSON.
     */
    @Query("select count(*) from TimeworkDefaultConfig where projectUuid=:projectUuid and config like '%' || :salaryUuid || '%'")
    suspend fun findSalary(projectUuid: String, salaryUuid: String): Int

    /**
     * Uses the default abort strategy, so a duplicate primary key throws instead of overwriting.
     */
    @Insert
    suspend fun insert(item: TimeworkDefaultConfig)

    @Delete
    suspend fun delete(item: TimeworkDefaultConfig)

    @Update
    suspend fun update(item: TimeworkDefaultConfig)

}
