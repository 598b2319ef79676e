/*
 * Room entity holding a price for a product, or for one process of it, linked to a project by
 * projectUuid. isValid checks it before use, and the display helpers build labels whose wording
 * depends on whether processName is empty.
 */
package cn.eldalio.worktime.module.timework.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.eldalio.worktime.module.base.model.BaseRoomModel
import cn.eldalio.worktime.util.MyDataTool

@Entity
data class TimeworkProductFee(
    var productName: String = "",
    var processName: String = "",
    var price: Double = 0.0,
    var ordinal: Long = 0,
    var shown: Boolean = true,
    @PrimaryKey @ColumnInfo(name = "uuid")
    override var uuid: String = "",
    var projectUuid: String = "",
    var remark: String = "",
    var gmtCreate: String = "",
    var extraValue: String = ""
) : BaseRoomModel() {
    /**
     * Returns the message of the first failed check, or "ok" if both pass; a price of 0 or below,
     * such as -1.5, fails.
     */
    override fun isValid(): String {
        if (this.productName == "") {
            return "产品名称不能为空"
        }
        if (this.price <= 0) {
            return "单价不能为0"
        }

        return "ok"
    }

    /**
     * Is true when processName is non-empty; unitName and displayName branch on it, so selectTitle
     * and priceDesc do too.
     */
    val isProcess: Boolean
        get() = "" != this.processName

    fun unitName(): String {
        return if (isProcess) "工序" else "件"
    }

    fun unitDesc(): String {
        return "元/" + this.unitName();
    }

    fun displayName(): String {
        return if (isProcess) processName else "按件"
    }

    fun selectTitle(): String {
        return "" + productName + "·" + displayName()
    }

    /**
     * Hands price to MyDataTool as a string with 2 as the precision argument, then appends the
     * unit description.
     */
    fun priceDesc(): String {
        return MyDataTool.getShownPriceTrim(price.toString(), 2) + " " + unitDesc()
    }
}
