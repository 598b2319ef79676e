/*
 * Renders the piece-work switches inside a Compose group. The first switch turns the piece feature
 * on or off. The second, for process pricing, appears only while configViewModel.editItem has
 * pieceEnabled set. Both switches take their checked state from the captured config DTO, while the
 * visibility check reads the view model's edit item. Each switch gets a handler object that
 * updates and saves the config and then shows a toast.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.vm.AppSettingViewModel

class TimeworkProductSwitchesContent(
    private val config: TimeworkAppConfigDTO,
    private val configViewModel: TimeworkAppConfigViewModel,
    private val appViewModel: AppSettingViewModel,
    private val viewModel: TimeworkProductFeeViewModel,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, i: Int) {
    // The group is skipped only when the flag bits under mask 0b1011 equal 0b0010 and the composer
    // allows skipping. For example, i = 2 gives 2 and 11 = 2, so it can skip; i = 3 gives 3 and
    // does not skip.
    if ((i and 0b1011) == 0b0010 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
// The trace start here is paired with the trace end at the bottom of this group, and both run only
// while tracing is in progress.
if (isTraceInProgress()) { traceEventStart(-1885332771, i , -1, "cn.eldalio.worktime.module.timework.views.piece.TimeworkProductManageView.<anonymous>.<anonymous> (TimeworkProductManageView.kt:134)" ) }
    SwitchItemView("开启计件功能", config.pieceEnabled, onCheckedChange = TimeworkPieceSwitchChanged(configViewModel, appViewModel))
    // 工序计价开关仅在计件功能开启时显示
    if (configViewModel.editItem.pieceEnabled) {
        // Its handler refuses to turn process pricing off while any shown fee is still a process
        // entry.
        SwitchItemView("按工序计件", config.pieceProcessEnabled, onCheckedChange = TimeworkProductProcessSwitchChanged(viewModel, appViewModel, configViewModel))
    }
if (isTraceInProgress()) { traceEventEnd() }
    }
}
}
