/*
 * Turns a color picked in an HSV color picker into a string and stores it in the shared selection
 * state.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.util.stringify

import com.godaddy.android.colorpicker.HsvColor

/**
 * 颜色选择回调
 *
 * @param selectedOption 选中结果
 */
internal class ColorPickedCallback(private val selectedOption: MutableState<String>) : (HsvColor) -> Unit {
    /**
     * Overwrites any earlier selection with the stringified color.
     */
    override fun invoke(color: HsvColor) {
        selectedOption.value = stringify(color.toColor())
    }
}
