/*
 * Keeps the app settings as one JSON text row in TimeworkAppConfig; get reads it with find, writes
 * a default through set when no usable row exists, then parses the stored text into a
 * TimeworkAppConfigDTO with fastjson2.
 */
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
     * With more than one row in the table, limit 1 picks one of them with no order given.
     */
    @Query("select * from TimeworkAppConfig limit 1")
    suspend fun find(): TimeworkAppConfig?

    @Query("delete from TimeworkAppConfig")
    suspend fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun set(item: TimeworkAppConfig)

    // 还没存过时，存下默认配置（toConfig 补上 uuid），首次读取就带 uuid
    suspend fun get(): TimeworkAppConfigDTO {
        // An empty config string counts as no row, so the default is stored and parsed instead.
        val config = find()?.takeIf { it.config != "" } ?: TimeworkAppConfigDTO().toConfig().also { set(it) }
        return JSON.parseObject(config.config, TimeworkAppConfigDTO::class.java)
    }
}
