/*
 * Gives Room entities a uuid-based isAdd flag and a validation hook that returns ok or an error
 * message.
 */
package cn.eldalio.worktime.module.base.model

/**
 * Room 实体的公共基类，uuid 为空表示尚未保存的新记录
 */
abstract class BaseRoomModel {
    abstract var uuid: String

    val isAdd: Boolean
        get() = uuid == ""

    open fun isValid(): String {
        return "ok"
    }
}
