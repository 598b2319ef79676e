/*
 * String callback that replaces editItem in the view model with a copy of the captured item whose
 * name and aliasName both become the typed text, so the two stay equal.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

class UpdateConfigName(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editItem: TimeworkDefaultConfig,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.element.editItem = editItem.copy(name = it, aliasName = it)
    }
}
