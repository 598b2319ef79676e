package cn.eldalio.worktime.module.timework.views.tool

// Maps a list index to the content type of the item at that position.
internal class ItemContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<Any?>): (Int) -> Any? {
    /**
     * Unlike the key lambda, the content type returned may be null.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
