/*
 * Loads the holiday map for the year of currentDate.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.util.MyDateTool

suspend fun BatchAddViewModel.loadHolidays() {
    try {
        val year = MyDateTool.getYear(currentDate)
        holidayMap = baseRepository.fetchHoliday(year)
    } catch (e: Exception) {
        holidayMap = emptyMap()
    }
}
