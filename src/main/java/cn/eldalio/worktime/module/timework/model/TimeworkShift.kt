/*
 * Room entity for one scheduled shift on a given day, keyed by uuid, that overrides a validity
 * check from BaseRoomModel.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel

/**
 * 排班类型
 */
@Entity
data class TimeworkShift(
    var day: String = "",    //排班日期
    var name: String = "",  //排班类型名称
    var color: String = "#36B269", //排班类型色值
    @PrimaryKey
    override var uuid: String = "",  //唯一标识
    var projectUuid: String = "",//记录一下班次时关联的项目

    var shown : Boolean = true, //是否默认显示对应的班次
    var remark : String = "", //说明 描述
    var gmtCreate : String = "", //标识创建该排班的时间
    var ordinal : Long = 0L, //排序
    var extraValue : String = "", //预留值
) : BaseRoomModel() {

    /**
     * Returns "ok" when valid, otherwise an error message; only exact empty strings fail, so a
     * whitespace-only day passes.
     */
    override fun isValid(): String {
        return when{
            // The day is checked before the name, so when both are empty only the date message
            // comes back.
            day==""-> "排班日期不能为空"
            name==""-> "班次名不能为空"
            else-> "ok"
        }
    }

}
