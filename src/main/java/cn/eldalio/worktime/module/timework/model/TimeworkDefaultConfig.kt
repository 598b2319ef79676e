/*
 * Room entity for a saved quick-punch preset. config holds a serialized punch or award record and
 * type says which kind it is. aliasName, when set, takes the place of name wherever the preset is
 * shown.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel
import cn.eldalio.worktime.util.SelectDO

/**
 * 快捷打卡（预设），config 为打卡记录或补贴扣款记录的 JSON
 */
@Entity
data class TimeworkDefaultConfig(
    var name: String = "",
    var config: String = "",
    var type: String = "sign", //sign 打卡, award 补贴, fine 扣款
    var aliasName: String = "", //显示名称
    @PrimaryKey
    override var uuid: String = "",
    var projectUuid: String = "",
    var shown: Boolean = true,
    var remark: String = "",
    var gmtCreate: String = "",
    var ordinal: Long = 0L,
    var extraValue: String = "",
) : BaseRoomModel() {

    /**
     * Valid as long as either of the two name fields is filled.
     */
    override fun isValid(): String {
        return if (aliasName == "" && name == "") "名称不能为空" else "ok"
    }

    /**
     * The display label falls back to name when aliasName is empty, and the uuid is the value that
     * gets selected.
     */
    fun toSelect(): SelectDO = SelectDO(aliasName.ifEmpty { name }, uuid)
}
