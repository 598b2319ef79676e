/*
 * Holds one line-chart series in which each item's list position is its x and its value is y, so x
 * runs from 0 to size - 1 in steps of 1.
 */
package cn.eldalio.worktime.ui.graph.model

/**
 * 折线图数据，x 为数据下标
 */
data class LineGraphData(val datalist: List<LineGraphItem> = emptyList()) {

    fun fetchXData(): List<Int> = datalist.indices.toList()

    fun fetchYData(): List<Float> = datalist.map { it.value }

    // 相邻点的 x 间距
    fun step(): Float = 1f

    /**
     * Throws for an index outside the list; an item with showDay "A" and value 8.5 gives "A：8.5".
     */
    fun fetchMarker(index: Int): String = datalist[index].let { "${it.showDay}：${it.value}" }
}

data class LineGraphItem(val showDay: String, val value: Float)
