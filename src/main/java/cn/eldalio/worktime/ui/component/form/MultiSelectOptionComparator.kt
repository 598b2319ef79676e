package cn.eldalio.worktime.ui.component.form

import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.SelectUtil

// Orders selected values by their position in the option list
internal class MultiSelectOptionComparator(
    private val options: List<SelectDO>,
) : (String, String) -> Int {
    /**
     * Indices 3 and 1 give 2, so lhs sorts after rhs. Equal indices give 0.
     */
    override fun invoke(lhs: String, rhs: String): Int {
        return SelectUtil.getDefaultIdx(options, lhs) - SelectUtil.getDefaultIdx(options, rhs)
    }
}
