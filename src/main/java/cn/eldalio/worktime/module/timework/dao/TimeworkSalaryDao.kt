/*
 * Room access for TimeworkSalary rows, which belong to projects and may point at another salary
 * through refSalary. The two list queries sort differently, and inserts and updates resolve
 * conflicts with REPLACE.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkSalary

@Dao
interface TimeworkSalaryDao {

    /**
     * Sorted by ordinal only, so this project's salaries keep their set sequence.
     */
    @Query("SELECT * FROM TimeworkSalary WHERE projectUuid = :projectUuid order by ordinal")
    suspend fun listByProject(projectUuid: String): List<TimeworkSalary>

    /**
     * Spans all projects: rows with the larger shown value come first, and ordinal orders rows
     * within each shown value.
     */
    @Query("SELECT * FROM TimeworkSalary ORDER BY shown desc, ordinal asc")
    suspend fun list(): List<TimeworkSalary>

    @Query("DELETE FROM TimeworkSalary")
    suspend fun clearAll()

    /**
     * Clears only this project's salaries; rows in other projects that still reference them
     * through refSalary are not touched.
     */
    @Query("DELETE FROM TimeworkSalary WHERE projectUuid = :projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Counts the project's salaries whose refSalary is this id, zero meaning none.
     */
    @Query("SELECT count(1) from TimeworkSalary where projectUuid = :projectUuid and refSalary = :salaryUuid")
    suspend fun findSalary(projectUuid: String, salaryUuid: String): Int

    /**
     * REPLACE means inserting an existing primary key overwrites that salary instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: TimeworkSalary)

    @Delete
    suspend fun delete(item: TimeworkSalary)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: TimeworkSalary)

}
