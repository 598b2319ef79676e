/*
 * Holds one calendar cell and picks its text colors from the holiday and weekend flags.
 */
package cn.eldalio.worktime.model

import androidx.compose.ui.graphics.Color
import java.util.Date

/**
 * 月历中的一天，day 为空串时是月外的占位格
 */
data class MonthDateInfo(
    var date: Date = Date(),
    var day: String = "",      //日期数字
    var lunarDay: String = "", //农历或节日名
    var today: Boolean = false, //是否是今天
    var holiday: Boolean = false, //是否是节假日
    var weekend: Boolean = false, //是否是周末
) {
    fun fetchDayColor(): Color {
        // A holiday or weekend day gets the highlight color; other days use Unspecified, so the
        // text keeps its default color.
        return if (holiday || weekend) Color(0xFFF56C6C) else Color.Unspecified
    }

    fun fetchLunarColor(): Color {
        // Only holidays get the highlight here; a plain weekend keeps a gray lunar line.
        return if (holiday) Color(0xFFF56C6C) else Color.Gray
    }
}
