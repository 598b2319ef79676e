/*
 * Click handler that copies the color string of the entry at a fixed position into the
 * selected-option state.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.component.model.kt.ColorModel

internal class ColorSelectAction(
    private val colorList: List<ColorModel>,
    private val index: Int,
    private val selectedOption: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Throws if index is outside colorList when invoked.
        selectedOption.value = colorList[index].color
    }
}
