/*
 * Decides, from a server policy timestamp string, whether to show a policy update and what
 * agreement time to store; both decisions rely on parsePolicyTime, which returns null for
 * unparsable text.
 */
package cn.eldalio.worktime.hilt.respo

import java.text.SimpleDateFormat
import java.util.Locale

object PrivacyPolicy {

    const val LAST_PRIVATE_TIME = "lastPrivateTime"

    fun parsePolicyTime(time: String): Long? {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.isLenient = false
            format.parse(time.trim())?.time
        } catch (e: Exception) {
            null
        }
    }

    fun shouldShowUpdate(serverTime: String, lastAgreedAt: Long, hasRegist: Boolean): Boolean {
        val serverTimeMillis = parsePolicyTime(serverTime) ?: return false
        // With no stored agreement (zero or negative), the update is shown only to registered
        // users.
        return if (lastAgreedAt <= 0L) {
            hasRegist
        } else {
            lastAgreedAt < serverTimeMillis
        }
    }

    fun agreedAtMillis(serverTime: String, now: Long): Long {
        return maxOf(parsePolicyTime(serverTime) ?: 0L, now)
    }
}
