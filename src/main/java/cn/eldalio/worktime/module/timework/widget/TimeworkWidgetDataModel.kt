/*
 * Holds one month for the home-screen widget: rows of day cells, widget settings, and statuses
 * keyed by day string for days that have data.
 */
package cn.eldalio.worktime.module.timework.widget

/**
 * 桌面上的日历数据模型
 */
data class TimeworkWidgetDataModel(
    var date: String = "", //当前所在天
    var year: String = "",
    var month: String = "",
    var monthInfos: List<List<TimeworkWidgetDayCell>> = emptyList(),
    var dayStatusMap: Map<String, TimeworkWidgetDayStatus> = emptyMap(), //有数据的天

    //桌面上一些设置信息
    var widgetConfig: TimeworkWidgetConfig = TimeworkWidgetConfig()

) {
    fun fetchDayStatus(day: String): TimeworkWidgetDayStatus {
        // A missing key yields a fresh default status, never null.
        return if (dayStatusMap[day] == null) {
            TimeworkWidgetDayStatus()
        } else {
            dayStatusMap[day]!!
        }
    }
}
