/*
 * Converts between "H:M" time text and total minutes, giving null or -1 for malformed input.
 */
package cn.eldalio.worktime.module.timework.model

/**
 * 时间工具
 */
object FunSalaryTimeUtil {

    fun parseTimeTotal(timeStr: String): Int {
        // -1 marks text that parseTimeParts rejects, while "8:30" yields 510.
        val parts = parseTimeParts(timeStr) ?: return -1
        return parts.first * 60 + parts.second
    }

    fun parseTimeParts(timeStr: String): Pair<Int, Int>? {
        val parts = timeStr.trim().split(":")
        if (parts.size != 2) return null
        val h = parts[0].toIntOrNull() ?: return null
        val m = parts[1].toIntOrNull() ?: return null
        if (h < 0 || m < 0) return null
        return h to m
    }

    fun toTimeStr(totalMinutes: Int): String {
        // Minutes are not zero-padded, so 510 gives "8:30" and 65 gives "1:5".
        return "${totalMinutes / 60}:${totalMinutes % 60}"
    }
}
