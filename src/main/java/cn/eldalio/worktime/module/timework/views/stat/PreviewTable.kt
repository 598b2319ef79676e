package cn.eldalio.worktime.module.timework.views.stat

/** 表格预览：列宽、表头、数据行与合计行 */
internal class PreviewTable(
    val widths: List<Int>,
    val headers: List<String>,
    val rows: List<List<String>>,
    val sumText: String,
)
