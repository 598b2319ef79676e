/*
 * Maps a segment value onto the cellGapOff flag, so "nogap" gives true while "gap" or any other
 * string gives false.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO

/**
 * 色块间距变更：选中 "nogap" 时关闭色块间距，其余值开启。
 */
internal class ChipGapUpdate(private val value: String) : (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO {
    override fun invoke(old: TimeworkAppConfigDTO) = old.copy(cellGapOff = value == "nogap")
}
