package cn.eldalio.worktime.module.timework.widget

/**
 * 桌面上的月视图中的每一天
 */
data class TimeworkWidgetDayCell(
    var day: String = "", //数字
    var date: String = "",
    var lunarDay: String = "", //农历
    var today: Boolean = false, //是否是今天
    var holiday: Boolean = false //是否是节假日
)
