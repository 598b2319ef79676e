/*
 * Loads one year's holidays; empty results keep the old holidayMap, equal ones skip reassignment.
 */
package cn.eldalio.worktime.module.timework.vm

internal suspend fun TimeworkMasterViewModel.reloadHolidayMap(holidayYear: Int) {
    val map = this.baseRepository.fetchHoliday(holidayYear)
    if (map.isNotEmpty()) {
        if (map != holidayMap) {
            holidayMap = map
        }
    }
}
