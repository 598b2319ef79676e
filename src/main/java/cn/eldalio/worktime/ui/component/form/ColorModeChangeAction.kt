/*
 * Forwards a chosen color mode string to the view model held in a shared reference.
 */
package cn.eldalio.worktime.ui.component.form

import cn.eldalio.worktime.vm.ColorViewModel
import kotlin.jvm.internal.Ref

internal class ColorModeChangeAction(
    private var colorViewModel: Ref.ObjectRef<ColorViewModel>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The view model is read through element at call time, so a reassigned one receives the
        // change.
        colorViewModel.element.setDefaultColorMode(it)
    }
}
