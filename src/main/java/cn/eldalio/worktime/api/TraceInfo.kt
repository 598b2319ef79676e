package cn.eldalio.worktime.api

/**
 * 事件埋点与用户反馈
 */
data class TraceInfo(
    var uuid: String = "",
    var userUuid: String = "",
    var appType: String = "workTime",
    var type: String = "event",
    var content: String = "",
    var contact: String = "",
    var reply: String = "",
    var gmtCreate: String = "",
)
