/*
 * Mutable shared-data record: three boolean flags default to false, while the identifiers, name,
 * remark, content and creation time are strings defaulting to empty.
 */
package cn.eldalio.worktime.module.timework.vm

class ShareDataDO {
    var checked: Boolean = false
    var common: Boolean = false
    var compress: Boolean = false
    var uuid: String = ""
    var appId: String = ""
    var appCode: String = ""
    var shareId: String = ""
    var name: String = ""
    var remark: String = ""
    var content: String = ""
    var userUuid: String = ""
    var groupUuid: String = ""
    var gmtCreate: String = ""
}
