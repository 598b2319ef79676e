package cn.eldalio.worktime.api

/**
 * 节假日：holiday 为放假，work 为调休上班
 */
data class FestivalData(
    var date: String = "",
    var name: String = "",
    var holiday: Boolean = false,
    var work: Boolean = false,
)
