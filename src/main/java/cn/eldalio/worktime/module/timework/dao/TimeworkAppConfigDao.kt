package cn.eldalio.worktime.module.timework.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkAppConfig
import com.alibaba.fastjson2.JSON

@Dao
interface TimeworkAppConfigDao {
    /**
     * Only one row is read; if the table ever held several, the query does not fix which one comes
     * back.
     */
    @Query("select * from TimeworkAppConfig limit 1")
    suspend fun find(): TimeworkAppConfig?

    @Query("delete from TimeworkAppConfig")
    suspend fun clearAll()

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun set(item: TimeworkAppConfig)

    // Falls back to a default DTO when nothing has been stored yet
    suspend fun get(): TimeworkAppConfigDTO {
        val config = find() ?: TimeworkAppConfig()
        // An empty string skips JSON parsing and yields default values.
        return if(config.config == "")
            TimeworkAppConfigDTO()
        else
            JSON.parseObject(config.config, TimeworkAppConfigDTO::class.java)
    }
}
