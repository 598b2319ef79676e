/*
 * Adds the currently selected color to the view model's collected colors, and shows a success
 * toast only when that add reports true.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.vm.ColorViewModel
import kotlin.jvm.internal.Ref

internal class ColorPickerCollectAction(
    private val colorViewModel: Ref.ObjectRef<ColorViewModel>,
    private val selectedOption: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The view model is read through the ref at each call, so a reassigned element is used.
        if (colorViewModel.element.addCollectColor(selectedOption.value)) {
            colorViewModel.element.toast("收藏成功")
        }
    }
}
