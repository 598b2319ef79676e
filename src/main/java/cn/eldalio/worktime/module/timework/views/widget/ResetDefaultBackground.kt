/*
 * Restores the default widget background: clears the stored image, disables useCustomBg, empties
 * bgUrl, then saves.
 */
package cn.eldalio.worktime.module.timework.views.widget

import android.content.Context
import cn.eldalio.worktime.module.timework.widget.WidgetBackgroundStore

internal class ResetDefaultBackground(
    private val context: Context,
    private val viewModel: TimeworkWidgetSettingViewModel
) : () -> Unit {
    override fun invoke() {
        WidgetBackgroundStore.clear(context)
        viewModel.widgetConfig = viewModel.widgetConfig.copy(useCustomBg = false, bgUrl = "")
        // Runs after the copy so the saved config holds the reset values.
        viewModel.save()
    }
}
