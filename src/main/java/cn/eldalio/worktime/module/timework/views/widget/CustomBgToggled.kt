/*
 * Switch callback that copies widgetConfig with useCustomBg set to the switch state; it does not
 * call save().
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class CustomBgToggled(
    private val viewModel: TimeworkWidgetSettingViewModel
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.widgetConfig = viewModel.widgetConfig.copy(useCustomBg = checked)
    }
}
