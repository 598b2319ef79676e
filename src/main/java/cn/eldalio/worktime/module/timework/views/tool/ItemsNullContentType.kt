/*
 * A content-type function that ignores its item and always returns null.
 */
package cn.eldalio.worktime.module.timework.views.tool

internal object ItemsNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
