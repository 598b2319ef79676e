package cn.eldalio.worktime.hilt.respo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Pure decision helpers for ad/remind flows.
 */
object AdPolicy {

    /** VIP validity string for non-expiring VIP. */
    const val VIP_FOREVER = "永久"
    const val VIP_FOREVER_EN = "forever"

    /** Minimum number of days after registration during which a new user is ad-free. */
    const val MIN_NEW_USER_AD_FREE_DAYS = 5

    /** Days between two purchase-remind popups. */
    const val PURCHASE_REMIND_INTERVAL_DAY = 7

    /** Days from registration to skip the first purchase remind popup (new user grace period). */
    const val NEW_USER_REMIND_SKIP_DAY = 5

    /**
     * Whether the user is still within the ad-free new user period.
     *
     * @param registDay days since registration (0..).
     * @param configuredDays configured ad-free days
     */
    fun isWithinNewUserAdFreePeriod(registDay: Int, configuredDays: Int): Boolean {
        // Configured values below the minimum are raised to it. Configured 3 gives a window of 5,
        // so registDay 0 through 4 is ad-free.
        val windowDays = maxOf(configuredDays, MIN_NEW_USER_AD_FREE_DAYS)
        return registDay < windowDays
    }

    /**
     * Whether the vip_date represents a valid VIP entitlement.
     *
     *  - empty -> non-VIP
     *  - "永久" or "forever" (case-insensitive) -> permanent VIP
     *  - "yyyy-MM-dd" -> VIP valid only while date is today or later
     *  - anything else -> treated as non-VIP
     */
    fun isVipDateValid(vipDate: String, now: Date = Date()): Boolean {
        val raw = vipDate.trim()
        if (raw.isEmpty()) return false
        if (raw == VIP_FOREVER || raw.equals(VIP_FOREVER_EN, ignoreCase = true)) return true
        return try {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Strict parsing rejects out-of-range months or days instead of rolling them into the
            // next period.
            formatter.isLenient = false
            val expireDate = formatter.parse(raw) ?: return false
            // Today is cut to local midnight, so an entitlement expiring today still counts as
            // valid.
            val today = Calendar.getInstance().apply {
                time = now
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            !expireDate.before(today)
        } catch (e: Exception) {
            // Any unparseable value counts as non-VIP.
            false
        }
    }

    /**
     * Whether ads should be loaded given environment and entitlement flags.
     */
    fun shouldLoadAds(adsEnabled: Boolean, isDevAdFree: Boolean, hasAdFreeAccess: Boolean): Boolean {
        if (!adsEnabled) return false
        if (isDevAdFree) return false
        if (hasAdFreeAccess) return false
        return true
    }

    /**
     * Whether to show the purchase-remind popup.
     *
     * Requirements:
     *  - user is NOT VIP
     *  - splash ad is enabled
     *  - registered at least NEW_USER_REMIND_SKIP_DAY days ago (grace period for new users)
     *  - last remind was at least intervalDay days ago (or never)
     */
    fun shouldShowPurchaseRemind(
        isVip: Boolean,
        hasSplashAd: Boolean,
        registDay: Int,
        lastShownAt: Long,
        now: Long,
        intervalDay: Int = PURCHASE_REMIND_INTERVAL_DAY,
    ): Boolean {
        if (isVip) return false
        if (!hasSplashAd) return false
        if (registDay < NEW_USER_REMIND_SKIP_DAY) return false
        // Zero or negative means the popup was never shown.
        if (lastShownAt <= 0L) return true
        // The day count is widened to Long before multiplying, so large intervals cannot overflow
        // Int. The default 7 days is 604,800,000 ms. If the clock was set back before lastShownAt,
        // the gap is negative and no popup shows.
        return (now - lastShownAt) >= intervalDay.toLong() * 24 * 60 * 60 * 1000
    }
}
