/*
 * A stored WebDAV account row keyed by uuid, with field checks before saving.
 */
package cn.eldalio.worktime.module.base.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 保存的 WebDAV 账号
 */
@Entity
data class WebDAVUser(
    var url: String = "", //服务器地址
    var username: String = "",
    var password: String = "",
    @PrimaryKey
    override var uuid: String = "",
    var gmtCreate: String = "",
) : BaseRoomModel() {

    override fun isValid(): String {
        // Checks run in order, so with both url and username empty only the url message is
        // returned; the password is never checked.
        return when {
            url == "" -> "服务器地址不能为空"
            username == "" -> "账号不能为空"
            else -> "ok"
        }
    }
}
