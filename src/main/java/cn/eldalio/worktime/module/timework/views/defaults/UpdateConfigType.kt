/*
 * String callback that writes back a copy of the captured config with only type changed; edits
 * made after the callback was built are not carried into the copy.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

class UpdateConfigType(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editItem: TimeworkDefaultConfig,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.element.editItem = editItem.copy(type = it)
    }
}
