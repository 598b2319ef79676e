/*
 * Turns a per-item content-type function into an index-based one by calling it on items[index].
 */
package cn.eldalio.worktime.module.timework.views.tool

internal class ItemsContentTypeLambda(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
