/*
 * Room entity for a project; other records link to it through projectUuid, and only its name is
 * checked.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel

/**
 * 项目，各项记录按项目分开保存
 */
@Entity
data class TimeworkProject(
    var name: String = "",
    @PrimaryKey
    override var uuid: String = "",
    var remark: String = "",
    var gmtCreate: String = "",
    var ordinal: Long = 0L,
    var extraValue: String = "",
) : BaseRoomModel() {

    /**
     * An empty name is the only failure.
     */
    override fun isValid(): String {
        return if (name == "") "项目名称不能为空" else "ok"
    }
}
