/*
 * Option lists for selectors, each made of SelectDO pairs with a shown label and a stored value.
 * initValues builds them from flat alternating label and value arguments, and the index helpers
 * map a stored value back to a list position.
 */
package cn.eldalio.worktime.util

object SelectUtil {

    //打卡类型
    val SIGN_TYPES = initValues("工时", "hour", "日结", "day", "时间", "time", "记工", "work", "计件", "piece", "动态", "dynamic")

    //周期里的1号
    val STAT_MONTH_MODES = initValues("从上月开始", "previous", "从本月开始", "current")

    //一周开始日
    val MONDAY_OR_SUNDAY = initValues("周一", "1", "周日", "7")

    //字号
    val CHOOSE_FONT_SIZES = (10..20).map { SelectDO(it.toString(), it.toString()) }

    //显示风格
    val THEMES = initValues("跟随系统", "auto", "浅色", "light", "深色", "dark")

    //快捷打卡类型
    val DEFAULT_TYPES = initValues("打卡", "sign", "补贴", "award", "扣款", "fine")

    //补扣类型
    val AWARD_TYPES = initValues("补贴", "award", "扣款", "fine")

    // label, value, label, value ...
    fun initValues(vararg values: String): List<SelectDO> {
        // An odd argument count leaves a last chunk of one item and it[1] throws, so arguments
        // must come in pairs.
        return values.toList().chunked(2).map { SelectDO(it[0], it[1]) }
    }

    /**
     * Gives -1 when no option has the value; with duplicate values the first match wins.
     */
    fun findPosition(options: List<SelectDO>, value: String): Int {
        return options.indexOfFirst { it.value == value }
    }

    // 找不到时取第一项
    fun getDefaultIdx(options: List<SelectDO>, value: String): Int {
        // A value that is not found gives -1, which becomes 0.
        return findPosition(options, value).coerceAtLeast(0)
    }

    //考勤周期的开始日
    fun getFromDays(): List<SelectDO> {
        // Stops at 28, so every start day exists in every month, February included.
        return (1..28).map { SelectDO("每月${it}号", it.toString()) }
    }
}
