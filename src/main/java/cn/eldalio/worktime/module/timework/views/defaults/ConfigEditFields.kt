/*
 * Renders the name input and the type segment selector for a default config, wiring each to a
 * callback object that writes a changed copy of editItem back to the view model held in the shared
 * Ref.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import androidx.compose.runtime.Composable
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.SegmentItemView
import cn.eldalio.worktime.util.SelectUtil
import kotlin.jvm.internal.Ref

@Composable
fun ConfigEditFields(
    editItem: TimeworkDefaultConfig,
    viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
) {
    InputItemView(
        label = "名称",
        value = editItem.name,
        onChange = UpdateConfigName(viewModel, editItem),
    )
    // Choices come from SelectUtil.DEFAULT_TYPES, and the chosen string replaces only the type
    // field.
    SegmentItemView(
        label = "类型",
        value = editItem.type,
        options = SelectUtil.DEFAULT_TYPES,
        onValueChange = UpdateConfigType(viewModel, editItem),
    )
}
