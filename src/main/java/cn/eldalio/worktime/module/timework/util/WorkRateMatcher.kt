/*
 * Chooses a day's pay rates by priority. A festival entry found under the date's string form wins
 * first, then Saturday or Sunday, and otherwise ordinary weekday rates apply.
 */
package cn.eldalio.worktime.module.timework.util

import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.module.timework.dto.WorkRateConfig
import cn.eldalio.worktime.util.MyDateTool
import java.util.Calendar
import java.util.Date

object WorkRateMatcher {

    fun resolve(
        date: Date,
        config: WorkRateConfig,
        festivals: Map<String, FestivalData>
    ): WorkRateMatch {
        // Calendar.getInstance() uses the default time zone, so the day of week follows the
        // device's zone.
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The keys in festivals must use the same format as MyDateTool.toDateString. Otherwise no
        // date matches a festival, and every date falls through to the weekend or weekday rules.
        val festival = festivals[MyDateTool.toDateString(date)]
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // The work flag is checked before the holiday flag. An entry with both flags set therefore
        // counts as a make-up working day at rate 1.0.
        if (festival?.work == true) {
            return WorkRateMatch(
                rate = 1.0,
                overRate = config.weekdayOverRate,
                reason = "调休工作日"
            )
        }
        // A holiday uses holidayRate for both normal and overtime hours. A blank festival name
        // falls back to a default label.
        if (festival?.holiday == true) {
            return WorkRateMatch(
                rate = config.holidayRate,
                overRate = config.holidayRate,
                reason = festival.name.ifEmpty { "法定节假日" }
            )
        }
        if (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY) {
            return WorkRateMatch(
                rate = config.weekendRate,
                overRate = config.weekendRate,
                reason = "周末"
            )
        }
        return WorkRateMatch(
            rate = 1.0,
            overRate = config.weekdayOverRate,
            reason = "工作日"
        )
    }
}
