/*
 * Room entity holding the timework settings as one JSON string in config, keyed by default on the
 * fixed ROW_UUID.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 工时模块的应用配置，只有一行，config 为 TimeworkAppConfigDTO 的 JSON
 */
@Entity
data class TimeworkAppConfig(
    @PrimaryKey
    var uuid: String = ROW_UUID,
    var config: String = "",
) {
    companion object {
        const val ROW_UUID = "timework"
    }
}
