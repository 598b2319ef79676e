/*
 * Holds overtime pay-rate settings and parses two text-encoded lists: comma-separated common rates
 * and a caret-separated rate history. Its methods return copies instead of changing fields, so
 * callers must keep the returned value.
 */
package cn.eldalio.worktime.module.timework.dto

data class WorkRateConfig(
    var enabled: Boolean = false,
    var commonRateText: String = "1,1.5,2,3",
    var autoMatchChina: Boolean = false,
    var weekdayOverRate: Double = 1.5,
    var weekendRate: Double = 2.0,
    var holidayRate: Double = 3.0,
    var rateHistory: String = "",
) {
    fun commonRates(): List<Double> = commonRateText
        .split(",")
        .map { it.trim() }
        .mapNotNull {
            val value = it.toDoubleOrNull()
            // Drops entries that parse but are not plain positive decimals, such as "1e2" or "-1".
            if (value != null && value > 0.0 && RATE_PATTERN.matches(it)) value else null
        }
        .distinct()
        .ifEmpty { listOf(1.0, 1.5, 2.0, 3.0) }

    fun normalize(): WorkRateConfig = copy(
        weekdayOverRate = if (weekdayOverRate > 0.0) weekdayOverRate else 1.5,
        weekendRate = if (weekendRate > 0.0) weekendRate else 2.0,
        holidayRate = if (holidayRate > 0.0) holidayRate else 3.0,
    )

    fun rateHistoryList(): List<Double> = rateHistory
        .split("^")
        .mapNotNull { it.toDoubleOrNull() }
        .filter { it > 0.0 }
        .distinct()

    fun pushRateHistory(value: Double): WorkRateConfig {
        val next = listOf(value.toString()) +
            rateHistory.split("^").filter { (it.toDoubleOrNull() ?: 0.0) != value }
        return copy(rateHistory = next.joinToString("^"))
    }

    companion object {
        private val RATE_PATTERN = Regex("^\\d+(\\.\\d+)?$")
    }
}
