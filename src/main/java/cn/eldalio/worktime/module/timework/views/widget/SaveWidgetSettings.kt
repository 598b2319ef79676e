/*
 * Wraps viewModel.save() as a no-argument callback for the settings UI.
 */
package cn.eldalio.worktime.module.timework.views.widget

internal class SaveWidgetSettings(
    private val viewModel: TimeworkWidgetSettingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.save()
    }
}
