package cn.eldalio.worktime.module.timework.views.tool

// Maps a list index to the key of the item at that position.
internal class ItemKeyLambda(private val key: (Any?) -> Any, private val items: List<Any?>): (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside 0 until items.size.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
