/*
 * Keeps frequency counts of start times, end times, base durations and overtime durations, and
 * ranks the keys of each by count. record returns a new copy in which each non-empty value is
 * counted once, so callers must keep the returned object. incr trims a map back to its 50
 * highest-ranked keys once it grows past 50. topKeys orders keys by descending count, then by
 * ascending key, so ties always rank the same way.
 */
package cn.eldalio.worktime.module.timework.model

/**
 * 打卡/签到历史数据（历史常用上下班时间及时长，由工时记录汇总）
 */
data class SignTimeHistoryData(
    var beginTimes: Map<String, Int> = emptyMap(),
    var endTimes: Map<String, Int> = emptyMap(),
    var baseDurations: Map<String, Int> = emptyMap(),
    var overDurations: Map<String, Int> = emptyMap()
) {
    fun topBeginTimes(): List<String> = topKeys(beginTimes)
    fun topEndTimes(): List<String> = topKeys(endTimes)
    fun topBaseDurations(): List<String> = topKeys(baseDurations)
    fun topOverDurations(): List<String> = topKeys(overDurations)

    companion object {
        /** topKeys 默认取频次前 TOP_LIMIT 个；单个维度超过 PRUNE_LIMIT 个键时裁剪为前 PRUNE_LIMIT 个 */
        const val TOP_LIMIT = 5
        const val PRUNE_LIMIT = 50

        // Example: counts {"09:00":3, "08:30":3, "10:00":5} rank as 10:00, 08:30, 09:00, and a
        // limit of 2 keeps the first two.
        fun topKeys(map: Map<String, Int>, limit: Int = TOP_LIMIT): List<String> {
            return map.entries
                .sortedWith { a, b ->
                    if (a.value == b.value) a.key.compareTo(b.key) else b.value.compareTo(a.value)
                }
                .take(limit)
                .map { it.key }
        }
    }

    /**
     * 记录一次补签/打卡结果，各维度累加频次；空串不计入。
     */
    fun record(
        beginTime: String,
        endTime: String,
        baseDuration: String,
        overDuration: String
    ): SignTimeHistoryData {
        return copy(
            beginTimes = incr(beginTimes, beginTime),
            endTimes = incr(endTimes, endTime),
            baseDurations = incr(baseDurations, baseDuration),
            overDurations = incr(overDurations, overDuration)
        )
    }

    private fun incr(map: Map<String, Int>, value: String): Map<String, Int> {
        if (value.isEmpty()) return map
        val m = map.toMutableMap()
        m[value] = (m[value] ?: 0) + 1
        if (m.size > PRUNE_LIMIT) {
            // When a new key pushes the size to 51, it has a count of 1, so it is dropped unless
            // it sorts before the other count-1 keys by key order.
            val keep = topKeys(m, PRUNE_LIMIT).toSet()
            return m.filterKeys { it in keep }
        }
        return m
    }
}
