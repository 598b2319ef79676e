package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.util.SelectDO

/**
 * Maps a selected option to its [SelectDO.value].
 */
private object HomeStatFieldPickerResultMapper : (SelectDO) -> CharSequence {
    /**
     * Returns the stored value unchanged, with no formatting or conversion.
     */
    override fun invoke(sdo: SelectDO): CharSequence = sdo.value
}
