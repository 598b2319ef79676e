/*
 * Room entity for a reusable allowance or deduction item within a project. type chooses which of
 * the two it is, and defaultValue fills in the amount when the item is picked for a new entry.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel

/**
 * 补贴、扣款项
 */
@Entity
data class TimeworkAward(
    var name: String = "",
    var type: String = "award", //award 补贴, fine 扣款
    var defaultValue: String = "", //默认金额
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
     * Returns "ok" when valid, otherwise a message that names the item kind. An empty name is the
     * only failure.
     */
    override fun isValid(): String {
        return if (name == "") typeName() + "名称不能为空" else "ok"
    }

    /**
     * Any type other than "award" is treated as a deduction.
     */
    fun typeName(): String = if (type == "award") "补贴" else "扣款"
}
