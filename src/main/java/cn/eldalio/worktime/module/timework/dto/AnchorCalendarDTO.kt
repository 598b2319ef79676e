/*
 * Turns a day's work records and award/deduction records into the flat, sorted list of
 * AnchorCalendarEvent rows shown in the calendar day popup. Each work record yields zero, one or
 * two events depending on its mode, and each award record yields one event. Ids are built as the
 * record's uuid plus a suffix, and that uuid prefix is later used to copy the record's settled
 * flag onto the event. The list is ordered by a synthetic sortTime string, so timed entries come
 * first by start time, then awards, then entries without a start time.
 */
package cn.eldalio.worktime.module.timework.dto

import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.util.timeToFloat

/**
 * Hex colour string in #RRGGBB form.
 */
const val ANCHOR_DEFAULT_BG = "#8B5CF6"

/**
 * Formats an "H:MM" string as compact text and drops zero parts, e.g. "2:30" gives "2h30m", "0:45"
 * gives "45m", "3:00" gives "3h" and "0:00" gives "". A part that is not a number counts as 0, and
 * input without exactly one colon gives "".
 */
fun anchorDurationText(time: String): String {
    if (time.isEmpty()) return ""
    val parts = time.split(":")
    if (parts.size != 2) return ""
    val h = parts[0].toIntOrNull() ?: 0
    val m = parts[1].toIntOrNull() ?: 0
    val sb = StringBuilder()
    if (h > 0) sb.append(h).append("h")
    if (m > 0) sb.append(m).append("m")
    return sb.toString()
}

/**
 * Keeps the text before the last "(", so "Night(20/h)" becomes "Night"; info without "(" is
 * returned whole, and empty info uses the fallback.
 */
fun anchorSalaryTitle(info: String, fallback: String): String =
    if (info.isEmpty()) fallback else info.substringBeforeLast("(")

// 无开始时间的事件排在有时间的事件之后
private fun anchorEventSortTime(beginTime: String, uuid: String): String {
    // Any value shorter than "HH:MM" also becomes "99:99", which compares after every real hour.
    // The uuid suffix keeps records apart, while a record's base and over events share a key and
    // are then ordered by id, "-base" before "-over".
    val t = beginTime.ifEmpty { "99:99" }
    return (if (t.length >= 5) t else "99:99") + "-" + uuid
}

/**
 * Adds work events first, then award events, then sorts them and sets each event's settled flag.
 */
fun buildAnchorCalendarEvents(
    workList: List<TimeworkData>,
    awardList: List<TimeworkAwardData>
): List<AnchorCalendarEvent> {
    val events = mutableListOf<AnchorCalendarEvent>()

    // A mode outside "hour", "time", "day" and "work" falls to the piece/dynamic checks, and a
    // record matching neither produces no event.
    workList.forEach { item ->
        when (item.mode) {
            "hour" -> {
                // Base event needs a salary uuid and a record that is not overtime-only.
                if (!item.onlyOver && item.salaryUuid != "") {
                    events += AnchorCalendarEvent(
                        id = item.uuid + "-base",
                        title = anchorSalaryTitle(item.baseSalaryInfo, "正班"),
                        beginTime = item.beginTime,
                        endTime = item.endTime,
                        durationText = anchorDurationText(item.fetchBaseHour()),
                        amountText = item.fetchBaseMoney(item.baseSalaryPrice),
                        colorKey = item.salaryUuid,
                        sortTime = anchorEventSortTime(item.beginTime, item.uuid)
                    )
                }
                // Over event needs both the overTime flag and an over salary uuid.
                if (item.overTime && item.overSalaryUuid != "") {
                    events += AnchorCalendarEvent(
                        id = item.uuid + "-over",
                        title = anchorSalaryTitle(item.overSalaryInfo, "加班"),
                        beginTime = item.beginTime,
                        endTime = item.endTime,
                        durationText = anchorDurationText(item.fetchOverHour()),
                        amountText = item.fetchOverMoney(item.overSalaryPrice),
                        colorKey = item.overSalaryUuid,
                        sortTime = anchorEventSortTime(item.beginTime, item.uuid)
                    )
                }
            }
            "time" -> {
                // Always one event; with no endTime and no salary info the title reads as still
                // waiting to clock out.
                events += AnchorCalendarEvent(
                    id = item.uuid + "-time",
                    title = anchorSalaryTitle(
                        item.baseSalaryInfo,
                        if (item.endTime.isEmpty()) "待打卡" else "上班"
                    ),
                    beginTime = item.beginTime,
                    endTime = item.endTime,
                    durationText = anchorDurationText(item.fetchBaseHour()),
                    amountText = item.fetchBaseMoney(item.baseSalaryPrice),
                    colorKey = item.salaryUuid,
                    sortTime = anchorEventSortTime(item.beginTime, item.uuid)
                )
            }
            "day" -> {
                // Amount comes straight from item.amount instead of being derived from a price.
                events += AnchorCalendarEvent(
                    id = item.uuid + "-day",
                    title = "日结",
                    beginTime = item.beginTime,
                    endTime = item.endTime,
                    durationText = anchorDurationText(item.fetchBaseHour()),
                    amountText = item.amount,
                    sortTime = anchorEventSortTime(item.beginTime, item.uuid),
                    alwaysShowTitle = true
                )
            }
            "work" -> {
                // No begin time is used, so the key becomes "99:99-uuid" and the entry sorts at
                // the end.
                events += AnchorCalendarEvent(
                    id = item.uuid + "-work",
                    title = "记工",
                    durationText = item.fetchWorkUnitShown(),
                    amountText = item.fetchWorkMoney(),
                    sortTime = anchorEventSortTime("", item.uuid),
                    alwaysShowTitle = true
                )
            }
            else -> {
                // Piece entries have no times and sort at the end like "work".
                if (item.isPieceMode()) {
                    events += AnchorCalendarEvent(
                        id = item.uuid + "-piece",
                        title = "计件",
                        durationText = item.fetchPieceUnitShown(),
                        amountText = item.fetchPieceMoney(),
                        sortTime = anchorEventSortTime("", item.uuid),
                        alwaysShowTitle = true
                    )
                } else if (item.isDynamicMode()) {
                    if (!item.onlyOver) {
                        events += AnchorCalendarEvent(
                            id = item.uuid + "-base",
                            title = anchorSalaryTitle(item.baseSalaryInfo, "正班"),
                            beginTime = item.beginTime,
                            endTime = item.endTime,
                            durationText = anchorDurationText(item.fetchBaseHour()),
                            amountText = item.fetchBaseMoney(item.baseSalaryPrice),
                            colorKey = item.salaryUuid,
                            sortTime = anchorEventSortTime(item.beginTime, item.uuid)
                        )
                    }
                    // Over event appears only when the over hours convert to more than zero, not
                    // on the overTime flag.
                    if (timeToFloat(item.fetchOverHour(), 1) > 0f) {
                        events += AnchorCalendarEvent(
                            id = item.uuid + "-over",
                            title = anchorSalaryTitle(item.overSalaryInfo, "加班"),
                            beginTime = item.beginTime,
                            endTime = item.endTime,
                            durationText = anchorDurationText(item.fetchOverHour()),
                            amountText = item.fetchOverMoney(item.overSalaryPrice),
                            colorKey = item.overSalaryUuid,
                            sortTime = anchorEventSortTime(item.beginTime, item.uuid)
                        )
                    }
                }
            }
        }
    }

    // The "99-" key sorts after every "HH:MM" key but before "99:99": the third characters compare
    // as "-" against ":", and "-" is lower. Awards are then ordered by the gmtCreate string.
    awardList.forEach { item ->
        events += AnchorCalendarEvent(
            id = item.uuid + "-award",
            title = item.awardName.ifEmpty { if (item.awardType == "award") "补贴" else "扣款" },
            amountText = (if (item.awardType == "award") "+" else "-") + item.awardValue,
            colorKey = item.awardUuid.ifEmpty { "n:" + item.awardName },
            sortTime = "99-" + item.gmtCreate,
            alwaysShowTitle = true
        )
    }

    // 事件 id 的 "-" 之前部分即来源记录的 uuid
    val settledByEventUuid = (workList.map { it.uuid to it.isSettled } +
            awardList.map { it.uuid to it.isSettled }).toMap()

    // When uuids repeat in toMap, the later pair wins, so award records override work records. An
    // id whose uuid has no entry gets settled = false.
    return events
        .sortedWith(compareBy({ it.sortTime }, { it.id }))
        .map {
            // copy returns new events, and only settled changes.
            it.copy(
                settled = settledByEventUuid[it.id.substringBefore("-")] ?: false
            )
        }
}
