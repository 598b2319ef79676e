package cn.eldalio.worktime.module.timework.dto

// 日历格子最小高度
private const val MIN_CALENDAR_CELL_HEIGHT = 40
