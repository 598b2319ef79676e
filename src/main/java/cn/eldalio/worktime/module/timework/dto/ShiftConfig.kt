/*
 * Resolves the piece-work shift options from the JSON array stored in shiftJson, and falls back to
 * four built-in options when the string is empty, fails to parse or parses to an empty list. The
 * name list and the color lookup both go through that same resolution.
 */
package cn.eldalio.worktime.module.timework.dto

import com.alibaba.fastjson2.JSON

/**
 * 计件排班配置
 */
data class ShiftConfig(
    // 计件是否开启排班
    var enabled: Boolean = false,
    // 计件排班配置
    var shiftJson: String = "",
    // 是否在计件日历中隐藏休假
    var hideLeaveRest: Boolean = false,
    var interactionEntryDisabled: Boolean = false
) {
    /**
     * 计件排班默认配置信息
     */
    fun defaultShiftItems() = listOf(
        ShiftOptionData(id = "bai", name = "白班", color = "#1BA784"),
        ShiftOptionData(id = "zhong", name = "中班", color = "#F6A01A"),
        ShiftOptionData(id = "wan", name = "晚班", color = "#2B73AF"),
        ShiftOptionData(id = "xiu", name = "休息", color = "#FB8C00")
    )

    fun shiftItems(): List<ShiftOptionData> {
        if (shiftJson != "") {
            try {
                val list = JSON.parseArray(shiftJson, ShiftOptionData::class.java)
                if (!list.isNullOrEmpty()) {
                    return list
                }
            } catch (_: Exception) {
                // 解析失败时使用默认排班数据
            }
        }
        return defaultShiftItems()
    }

    // 返回计件支持的班次名称
    fun shiftList(): List<String> = shiftItems().map { it.name }

    /**
     * Re-parses shiftJson on every call. An unknown name gives an empty string, and when names
     * repeat the first match wins.
     */
    fun colorOf(name: String): String = shiftItems().firstOrNull { it.name == name }?.color ?: ""
}
