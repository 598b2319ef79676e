/*
 * Room access for TimeworkProject rows: list returns every project sorted by ordinal, and insert
 * and update both resolve conflicts with REPLACE.
 */
package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cn.eldalio.worktime.module.timework.model.TimeworkProject

@Dao
interface TimeworkProjectDao {

    @Query("SELECT * FROM TimeworkProject order by ordinal")
    suspend fun list(): List<TimeworkProject>

    /**
     * REPLACE removes the row holding the conflicting key and writes the new one, so insert also
     * works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: TimeworkProject)

    @Delete
    suspend fun delete(item: TimeworkProject)

    /**
     * Matches by primary key; REPLACE applies if the new values clash with a unique constraint.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: TimeworkProject)

    @Query("DELETE FROM TimeworkProject")
    suspend fun clearAll()

}
