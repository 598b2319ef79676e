package cn.eldalio.worktime.main.setting.user

/**
 * 云端账户；vipDate 为空表示非会员
 */
data class User(
    var uuid: String = "",
    var email: String = "",
    var username: String = "",
    var appType: String = "workTime",
    var password: String = "",
    var vipDate: String = "",
)
