/*
 * Remote config entry: uid prefixes uuid with appTip_ to form a per-tip cache key, isShow needs
 * both show and a non-empty message, and showColor converts the color string through the util
 * color function.
 */
package cn.eldalio.worktime.api

import androidx.compose.ui.graphics.Color
import cn.eldalio.worktime.util.color

/**
 * 远程配置项：type 为 tip 时是首页提示，其他类型的值放在 value 中
 */
data class AppTipInfo(
    var uuid: String = "",
    var name: String = "",
    var type: String = "tip",
    var title: String = "",
    var subTitle: String = "",
    var message: String = "",
    var color: String = "#FF9800",
    var url: String = "",
    var newPage: String = "",
    var value: String = "",
    var show: Boolean = true,
) {
    fun uid(): String = "appTip_$uuid"

    fun isShow(): Boolean = show && message != ""

    fun showColor(): Color = color(color)
}
