/*
 * Index adapter for keys: invoke returns key(items[index]), which cannot be null.
 */
package cn.eldalio.worktime.module.timework.views.tool

internal class ItemsKeyLambda(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
