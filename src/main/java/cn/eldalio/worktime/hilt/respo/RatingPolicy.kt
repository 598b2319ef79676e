/*
 * Gates the rating prompt: enabled, device and VIP checks come first, then a first-ever showing,
 * then the day interval since the last showing.
 */
package cn.eldalio.worktime.hilt.respo

object RatingPolicy {

    const val HUAWEI_RATING_INTERVAL_DAY = 90

    fun shouldShowHuaweiRating(
        enabled: Boolean,
        isHuaweiDevice: Boolean,
        isVip: Boolean,
        lastShownAt: Long,
        now: Long,
        intervalDay: Int = HUAWEI_RATING_INTERVAL_DAY,
    ): Boolean {
        if (!enabled) return false
        if (!isHuaweiDevice || !isVip) return false
        if (lastShownAt <= 0L) return true

        // 90 days gives 7,776,000,000 ms; converting to Long first keeps the product from
        // overflowing Int.
        val intervalMillis = intervalDay.toLong() * 24L * 60L * 60L * 1000L
        return now - lastShownAt >= intervalMillis
    }
}
