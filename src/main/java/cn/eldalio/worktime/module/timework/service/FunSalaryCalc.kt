/*
 * Computes a work day's live earnings, progress, status, rest countdown and "item" milestones from
 * a FunSalaryConfig and the `now` passed in at construction. todayTime turns "HH:mm" strings into
 * Dates on now's calendar day. restIntervals merges the rest periods, and restSeconds measures how
 * much rest overlaps a span. workSeconds and elapsedSeconds subtract that rest, and earnings,
 * progress, status and the timeline are derived from those two values. Every property is a getter
 * that recomputes on each read, so nothing is cached. The companion object holds text formatters
 * and helpers that build, compare and describe sign records.
 */
package cn.eldalio.worktime.module.timework.service

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.FunSalaryTimeUtil
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * FunSalary 的纯计算层：输入 = 配置 + 当前时间，输出 = 实赚/进度/下一个物品。
 *
 * time 制：日薪 = 时薪 × 工作时长（剔除休息），按【已工作秒】累加；
 *   工作时段 = 上班 - 下班（剔除休息时段）。
 * day 制：「总日薪」为准，按【已过时间/全天工作时长】(0~1) 比例累加；休息不影响。
 */
class FunSalaryCalc(
    private val config: FunSalaryConfig,
    private val salary: TimeworkSalary?, // time 制用（实时时薪）；day 制无需
    private val now: Date = Date(),
    private val salarys: List<TimeworkSalary> = emptyList() // 用于计算实时时薪
) {

    /** 当前时薪（元/h）。day 制 = 总日薪 / 全天工作小时 */
    val hourlyRate: Double
        get() = if (config.isDayMode) {
            // Day mode divides the day amount by the work hours, e.g. 300 over 09:00-18:00 (no
            // rest in day mode) gives 300 / 9 ≈ 33.33 per hour. Time mode asks the salary for its
            // real hourly rate against salarys, and a null salary gives 0.
            val sec = workSeconds
            if (config.dayAmount <= 0.0 || sec <= 0.0) 0.0 else config.dayAmount / (sec / 3600.0)
        } else salary?.fetchRealHourSalary(salarys)?.toDouble() ?: 0.0

    /** 每秒薪资。day 制已折算为「示意每秒」 */
    val perSecond: Double get() = hourlyRate / 3600.0

    /** 把今天的 "HH:mm" 转为 Date；24:00 -> 23:59:59.999 */
    private fun todayTime(hhmm: String): Date? {
        // An empty string means "not set", and every caller treats the resulting null as a missing
        // time.
        if (hhmm == "") return null
        val (h, m) = FunSalaryTimeUtil.parseTimeParts(hhmm) ?: return null
        // An hour of 24 is accepted with any minute from 0 to 59. The minute is then ignored.
        if (h !in 0..24 || m !in 0..59) return null
        // The date part comes from now, using Calendar's default time zone, so all derived times
        // fall on now's day.
        val cal = Calendar.getInstance().apply { time = now }
        // 24 is clamped to the last millisecond of the same day, so an end time of "24:00" stays
        // on today instead of rolling to the next midnight.
        if (h == 24) {
            cal.set(Calendar.HOUR_OF_DAY, 23); cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59); cal.set(Calendar.MILLISECOND, 999)
        } else {
            cal.set(Calendar.HOUR_OF_DAY, h); cal.set(Calendar.MINUTE, m)
            cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0)
        }
        return cal.time
    }

    /** 一天工作秒（下班-上班，剔除休息时段重叠部分）；缺班次为 0 */
    val workSeconds: Double
        get() {
            // If either the start or end time is missing, the result is 0. An end at or before the
            // start (for example a shift past midnight) also gives 0.
            val s = todayTime(config.beginTime) ?: return 0.0
            val e = todayTime(config.endTime) ?: return 0.0
            val span = (e.time - s.time) / 1000.0
            if (span <= 0) return 0.0
            // For example, 09:00-18:00 with a 12:00-13:30 rest gives 32400 - 5400 = 27000 seconds,
            // which is 7.5 h.
            return max(0.0, span - restSeconds(s, e))
        }

    /** 当天休息时段（dayMode 无休息概念 -> 空） */
    val restIntervals: List<Pair<Date, Date>>
        get() {
            if (config.isDayMode) return emptyList()
            // Rest periods whose times cannot be parsed are dropped. The rest are sorted by start
            // time so that the merge below only has to look at the last merged interval.
            val raw = config.validRestPeriods()
                .mapNotNull { rs ->
                    val a = todayTime(rs.beginTime) ?: return@mapNotNull null
                    val b = todayTime(rs.endTime) ?: return@mapNotNull null
                    a to b
                }
                .sortedBy { it.first.time }
            val merged = mutableListOf<Pair<Date, Date>>()
            for ((s, e) in raw) {
                val last = merged.lastOrNull()
                // Overlapping or touching periods are merged, so shared minutes are not subtracted
                // twice. For example, 12:00-13:00 and 12:30-14:00 become 12:00-14:00.
                if (last != null && s <= last.second) {
                    merged[merged.size - 1] = last.first to maxOf(last.second, e)
                } else merged += s to e
            }
            return merged
        }

    /** 区间  from~to  内的休息秒数（供签到记录记录「实际休息」用） */
    fun restSeconds(from: Date, to: Date): Double {
        if (to <= from) return 0.0
        var rest = 0.0
        // Each merged interval is clipped to [from, to]. An interval outside the span yields a
        // negative length, which is clamped to 0.
        for ((b, e) in restIntervals) {
            val s = maxOf(from.time, b.time)
            val eTime = minOf(to.time, e.time)
            rest += max(0.0, (eTime - s) / 1000.0)
        }
        return rest
    }

    /** 全天休息秒数（用于生成签到记录的休息时长；day 规则为 0） */
    val workdayRestSeconds: Double
        get() {
            // The result depends only on begin and end, not on hasWorkday or now.
            val s = beginDate ?: return 0.0
            val e = endDate ?: return 0.0
            if (e <= s) return 0.0
            return restSeconds(s, e)
        }

    /** now 落在哪个休息区间（休息倒计时 / 状态判定） */
    val currentRest: Pair<Date, Date>?
        get() = restIntervals.firstOrNull { now >= it.first && now < it.second }

    /** 当前休息剩余秒（休息中才 >0） */
    val restRemainSeconds: Double
        get() = currentRest?.let { max(0.0, (it.second.time - now.time) / 1000.0) } ?: 0.0

    /** 是否真的有「下班/结束」—— 没填结束时间视为无工作日（进度条不显示、进度按 0 算，不自动结束） */
    val hasWorkday: Boolean
        get() = config.endTime != "" && workSeconds > 0.0

    /** 已工作秒（上班起，有工作日时封顶下班；自动剔除休息、休息期冻结） */
    val elapsedSeconds: Double
        get() {
            // ref is now, capped at the end time when a workday exists. Because rest up to ref is
            // subtracted, the value stops growing during a rest. For example, begin 09:00, rest
            // 12:00-13:00 and now 14:00 give 5 h - 1 h = 14400 s. Without an end time the value
            // keeps growing with now.
            val s = todayTime(config.beginTime) ?: return 0.0
            val e = if (hasWorkday) endDate else null
            var ref = now
            if (e != null && e < ref) ref = e
            if (ref <= s) return 0.0
            return max(0.0, (ref.time - s.time) / 1000.0 - restSeconds(s, ref))
        }

    val beginDate: Date? get() = todayTime(config.beginTime)
    val endDate: Date? get() = todayTime(config.endTime)

    /** 距下班剩余秒（无工作日恒 0，不倒数也不结束） */
    val remainSeconds: Double
        get() {
            // Without an end time there is no countdown, so the result stays at 0.
            if (!hasWorkday) return 0.0
            val e = endDate ?: return 0.0
            return max(0.0, (e.time - now.time) / 1000.0)
        }

    /** 距上班剩余秒（before 时才 >0） */
    val beginRemainSeconds: Double
        get() {
            val s = beginDate ?: return 0.0
            val diff = (s.time - now.time) / 1000.0; return if (diff > 0) diff else 0.0
        }

    /** 当前状态：none(未配置) / before(未上班) / working / rest(休息中) / over(已下班) */
    val status: String
        get() {
            // The checks run in a fixed order: unset begin, then before begin, then finished, then
            // resting. "over" is reached only when an end time exists, because elapsed is capped
            // at the end and then equals workSeconds.
            val s = beginDate ?: return "none"
            if (now < s) return "before"
            if (hasWorkday && elapsedSeconds >= workSeconds) return "over"
            if (currentRest != null) return "rest"
            return "working"
        }

    /** 已赚金额（元）。day 制按【已过时间/全天工作时长】比例累加；time 制按【已工作秒】。两边休息逻辑一致：工作期累加、休息冻结 */
    val todayEarned: Double
        get() {
            // Day mode scales the day amount by elapsed/work, capped at 1. For example, 300 with
            // 16200 of 32400 seconds elapsed gives 150. Day mode with no amount falls through to
            // the time formula, where the rate is 0.
            if (config.isDayMode && config.dayAmount > 0.0) {
                val total = workSeconds
                if (total <= 0.0) return 0.0
                return config.dayAmount * min(elapsedSeconds / total, 1.0)
            }
            return elapsedSeconds * perSecond
        }

    /** 全天工作满钱（元） */
    val fullDayEarn: Double
        get() = if (config.isDayMode && config.dayAmount > 0.0 && workSeconds > 0.0)
            /**
             * Time mode gives the hourly rate times the net work hours. It is 0 when there is no
             * workday.
             */
            config.dayAmount else workSeconds * perSecond

    /** 上下班进度 0~1。无工作日 = 0 */
    val progress: Double
        get() {
            val total = workSeconds
            // A positive total implies hasWorkday, so elapsed is capped at the end and progress
            // stays within 0 to 1.
            if (total <= 0.0) return 0.0
            return elapsedSeconds / total
        }

    /**
     * from and to are fractions of the begin-to-end span. kind is "work", "rest" or "restPlan".
     */
    data class TimelineSegment(val from: Double, val to: Double, val kind: String)

    /** 时间轴分段（work / rest / restPlan），位置为占上班到下班全程的比例 0~1 */
    fun getTimelineSegments(): List<TimelineSegment> {
        if (!hasWorkday) return emptyList()
        val s = beginDate ?: return emptyList()
        val e = endDate ?: return emptyList()
        val span = (e.time - s.time).toDouble()
        /**
         * now is clamped into [begin, end], so segments never extend past either edge.
         */
        val current = minOf(maxOf(now.time, s.time), e.time)
        val segments = mutableListOf<TimelineSegment>()

        fun position(date: Date): Double = (date.time - s.time) / span
        fun add(from: Date, to: Date, kind: String) {
            if (to <= from) return
            segments += TimelineSegment(position(from), position(to), kind)
        }

        /**
         * The cursor walks the merged rests in order. Time before current becomes "work" or
         * "rest", and rest still ahead of current becomes "restPlan". Work after current is never
         * emitted, so the rest of the bar stays empty. For example, 09:00-18:00 with rest
         * 12:00-13:00 at 12:30 gives work 0-0.333, rest 0.333-0.389 and restPlan 0.389-0.444.
         */
        var cursor = s.time
        for ((rawStart, rawEnd) in restIntervals) {
            val rest0 = maxOf(rawStart.time, s.time)
            val rest1 = minOf(rawEnd.time, e.time)
            if (rest1 <= rest0) continue
            if (cursor < current) {
                add(Date(cursor), Date(minOf(rest0, current)), "work")
                add(Date(rest0), Date(minOf(rest1, current)), "rest")
            }
            add(Date(maxOf(rest0, current)), Date(rest1), "restPlan")
            cursor = maxOf(cursor, rest1)
        }
        /**
         * If the cursor has already passed current (now inside or before a rest), add skips this
         * empty range.
         */
        add(Date(cursor), Date(current), "work")
        return segments
    }

    // === 物品时钟 ===
    companion object {
        /**
         * The prices are in ascending order. earnedItem (lastOrNull) and nextItem (firstOrNull)
         * depend on that order.
         */
        val ITEMS = listOf(
            "一根棒棒糖" to 1.5, "一瓶可乐" to 3.5, "一份煎饼果子" to 8.0, "一杯咖啡" to 9.9,
            "一杯奶茶" to 15.0, "一顿午餐" to 20.0, "一份炸鸡" to 28.0, "一顿麦当劳" to 35.0,
            "一场电影" to 45.0, "一顿烧烤" to 50.0, "一件T恤" to 59.0, "一本好书" to 69.0,
            "一顿漂亮饭" to 100.0, "一套护肤品" to 199.0, "一顿火锅" to 268.0, "一双球鞋" to 399.0,
            "一台Switch" to 2099.0, "一部手机" to 2999.0, "一台电脑" to 6999.0, "一部iPhone" to 7999.0,
            "一次旅行" to 9999.0
        )

        /** 秒数 → "X小时Y分Z秒" */
        fun remainDescFull(seconds: Double): String {
            // The value is rounded, and negatives become 0. For example, 3725.4 becomes 3725,
            // shown as 1小时2分5秒.
            val secondsValue = max(0, seconds.roundToInt())
            val h = secondsValue / 3600
            val m = (secondsValue % 3600) / 60
            val s = secondsValue % 60
            return if (h > 0) "${h}小时${m}分${s}秒"
            else if (m > 0) "${m}分${s}秒"
            else "${s}秒"
        }

        /** 秒数 → 简短描述："X小时Y分" / "Y分Z秒" / "Z秒" */
        fun remainDesc(seconds: Double): String {
            // Seconds that round to 0 or below give "不到1秒". When hours are present the seconds are
            // dropped, so 3725 gives 1小时2分.
            val secondsValue = seconds.roundToInt()
            if (secondsValue <= 0) return "不到1秒"
            if (secondsValue < 60) return "${secondsValue}秒"
            val h = secondsValue / 3600
            val m = (secondsValue % 3600) / 60
            val s = secondsValue % 60
            return if (h > 0) {
                if (m > 0) "${h}小时${m}分" else "${h}小时"
            } else {
                if (s > 0) "${m}分${s}秒" else "${m}分"
            }
        }

        /** 金额保留四位小数。 */
        fun money4(value: Double): String = String.format(Locale.US, "%.4f", value)

        /** 金额保留两位小数。 */
        fun money2(value: Double): String = String.format(Locale.US, "%.2f", value)

        /** 秒数 → 两位小数的小时数。 */
        fun hoursDesc(seconds: Double): String = String.format(Locale.US, "%.2f", seconds / 3600.0)

        /** 秒数 → H:MM:SS。 */
        fun clockDesc(seconds: Double): String {
            // Fractions are truncated, not rounded, so 3725.9 gives 1:02:05.
            val total = max(0, seconds.toInt())
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        }

        /** 工时格式化：2h / 3h10min / 10min。 */
        fun durationDesc(seconds: Double): String {
            // Only hours and minutes are shown, so anything under 60 seconds gives "0min".
            val total = max(0, seconds.toInt())
            val h = total / 3600
            val m = (total % 3600) / 60
            return when {
                h > 0 -> if (m > 0) "${h}h${m}min" else "${h}h"
                else -> "${m}min"
            }
        }

        /** 时间字符串转分钟数；空串时上下班取 -1、休息取 0。 */
        private fun clockTotal(value: String): Int = if (value == "") -1 else FunSalaryTimeUtil.parseTimeTotal(value)
        private fun restTotal(value: String): Int = if (value == "") 0 else FunSalaryTimeUtil.parseTimeTotal(value)

        /**
         * 比较两条签到记录是否相同：先比模式与上下班时间；
         * day 制再比金额，time 制再比休息时长与时薪项。
         */
        fun signRecordSame(record: TimeworkData, draft: TimeworkData): Boolean {
            // Mode, begin time and end time must all match before the mode-specific fields are
            // compared.
            if (record.mode != draft.mode ||
                clockTotal(record.beginTime) != clockTotal(draft.beginTime) ||
                clockTotal(record.endTime) != clockTotal(draft.endTime)
            ) return false
            return if (draft.mode == "day") {
                // The stored amount is rounded to 2 decimals, and a non-numeric draft amount
                // counts as 0. The 0.005 tolerance treats amounts equal to the cent as the same.
                val recordAmount = MyDataTool.getPriceWithFloat(record.amount, 2).toDouble()
                val draftAmount = draft.amount.toDoubleOrNull() ?: 0.0
                abs(recordAmount - draftAmount) < 0.005
            } else {
                restTotal(record.restTime) == restTotal(draft.restTime) && record.salaryUuid == draft.salaryUuid
            }
        }

        /** 签到记录的简短描述。 */
        fun signRecordDesc(item: TimeworkData): String = when {
            // In time mode an empty end time is shown as 待下班. Modes other than time or day fall
            // back to the alias name.
            item.mode == "time" -> "${item.beginTime} - ${item.endTime.ifEmpty { "待下班" }}" +
                if (item.restTime == "") "" else "，休息 ${MyDataTool.getShownTime(item.restTime)}"
            item.mode == "day" -> (if (item.beginTime == "") "" else "${item.beginTime} - ${item.endTime}，") +
                "日结 ¥${money2(MyDataTool.getPriceWithFloat(item.amount, 2).toDouble())}"
            else -> item.fetchAliasName()
        }

        /** 有效签到记录中上班时间最晚的一条。 */
        fun latestSignRecord(records: List<TimeworkData>): TimeworkData? {
            // Time records count if they have a begin time. Day records also need a positive
            // amount and both times. Among ties on the latest begin, maxByOrNull keeps the first.
            return records.filter { item ->
                item.mode == "time" && item.beginTime != "" ||
                    item.mode == "day" && MyDataTool.getPriceWithFloat(item.amount, 2) > 0f &&
                    item.beginTime != "" && item.endTime != ""
            }.maxByOrNull { FunSalaryTimeUtil.parseTimeTotal(it.beginTime) }
        }

        /** 按当前配置，在 base 基础上生成今天的签到记录。 */
        fun signRecord(config: FunSalaryConfig, salary: TimeworkSalary?, base: TimeworkData, today: Date): TimeworkData {
            // The calculator here uses the current time and an empty salary list. Only the rest
            // length is read from it, and that does not depend on the time of day. `today` sets
            // only the record's day.
            val calc = FunSalaryCalc(config, salary)
            val rest = (calc.workdayRestSeconds / 60.0).roundToInt()
            return base.copy(
                day = MyDateTool.toDateString(today),
                salaryUuid = if (config.isDayMode) "" else salary?.uuid.orEmpty(),
                remark = "",
                amount = if (config.isDayMode) MyDataTool.toFixed(config.dayAmount.toFloat(), 2) else "",
                beginTime = config.beginTime, endTime = config.endTime,
                restTime = if (rest > 0) FunSalaryTimeUtil.toTimeStr(rest) else "",
                mode = if (config.isDayMode) "day" else "time"
            )
        }
    }

    /** 当前已赚对应的物品名（取已解锁的最高档） */
    val earnedItem: Pair<String, Double>?
        get() = ITEMS.lastOrNull { todayEarned >= it.second }

    /** 下一个还没赚到的物品（全天收入 >0 时只取全天赚得到的） */
    val nextItem: Pair<String, Double>?
        get() {
            // When no full-day total is known (for example, no end time), the first unearned item
            // is chosen. Otherwise only items reachable within the day are offered. For example, a
            // full day of 250 with 40 earned gives 一顿烧烤 at 50.
            if (fullDayEarn <= 0.0) return ITEMS.firstOrNull { todayEarned < it.second }
            return ITEMS.firstOrNull { fullDayEarn >= it.second && todayEarned < it.second }
        }

    /** 最后一档解锁了 */
    val allItemsEarned: Boolean
        get() = ITEMS.lastOrNull()?.let { todayEarned >= it.second } ?: false

    /** 距下一个物品还要多少秒 */
    val nextItemRemainSeconds: Double
        get() {
            // This is a straight division at the current rate and does not allow for rest pauses.
            // For example, 10 still needed at 0.01 per second gives 1000 s.
            val next = nextItem ?: return 0.0
            val ps = perSecond; if (ps <= 0.0) return 0.0
            return (next.second - todayEarned) / ps
        }

    /** 诱人小 tips */
    val itemTip: String
        get() {
            // The tip is chosen in a fixed order: a countdown to the next item, then the all-items
            // message, then the highest earned item, then a default line.
            val next = nextItem
            if (next != null && perSecond > 0.0) {
                return "再过 ${remainDesc(nextItemRemainSeconds)}，${next.first}就赚回来了"
            }
            if (allItemsEarned) return "今天已经全物品自由了，牛！"
            val earned = earnedItem
            return if (earned != null) "按今天的行情，${earned.first}已经赚回来了，知足常乐" else "按今天的行情，先赚个棒棒糖吧"
        }

    /** 配置可用（有时薪 & 有上班时间）才算"已配置" */
    val configValid: Boolean
        get() = hourlyRate > 0.0 && beginDate != null

    /**
     * 是否应该点亮【换个今天】入口：打开开关 && 已配置；
     * day 制还必须配好【下班时间】。
     */
    val validForToday: Boolean
        get() {
            // The checks require the feature switch, then a positive rate and a begin time, and in
            // day mode also an end time.
            if (!config.isForToday()) return false
            if (!configValid) return false
            if (config.isDayMode && config.endTime == "") return false
            return true
        }
}
