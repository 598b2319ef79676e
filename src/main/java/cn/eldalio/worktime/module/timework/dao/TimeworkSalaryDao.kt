package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkSalary

@Dao
interface TimeworkSalaryDao {

    @Query("select * from timework_salary where projectUuid=:projectUuid")
    suspend fun listByProject(projectUuid: String): List<TimeworkSalary>

    @Query("select * from timework_salary")
    suspend fun list(): List<TimeworkSalary>

    @Query("delete from timework_salary")
    suspend fun clearAll()

    @Query("delete from timework_salary where projectUuid=:projectUuid")
    suspend fun deleteByProject(projectUuid: String)

    /**
     * Matches the id against award1, award2 and award3 of the project's salary rows; the result
     * counts those salaries, zero meaning none.
     */
    @Query("select count(*) from timework_salary where projectUuid=:projectUuid and (award1=:salaryUuid or award2=:salaryUuid or award3=:salaryUuid)")
    suspend fun findSalary(projectUuid: String, salaryUuid: String): Int

    /**
     * Duplicate primary keys abort with an exception.
     */
    @Insert
    suspend fun insert(item: TimeworkSalary)

    @Delete
    suspend fun delete(item: TimeworkSalary)

    @Update
    suspend fun update(item: TimeworkSalary)

}
