/*
 * Turns a Boolean "enabled" switch callback into a config update of the nested shift config,
 * handed to buttonDisplayControlContentChange together with onChanged.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

internal class ButtonDisplayControlChange5(
    private val viewModel: TimeworkAppConfigViewModel,
    private val onChanged: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Only shiftConfig is replaced, and its other fields are kept by copy; for example,
        // enabled = true stores interactionEntryDisabled = false.
        buttonDisplayControlContentChange(viewModel, onChanged) { config ->
            config.copy(
                // The switch shows "enabled"; the shift config stores the inverse.
                shiftConfig = config.shiftConfig.copy(
                    interactionEntryDisabled = !enabled
                )
            )
        }
    }
}
