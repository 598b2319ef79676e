package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

/**
 * Salary-type callback that also adjusts baseSalaryTime to suit the chosen type.
 */
class UpdateWorkItemSalaryType(
    private val editWorkItem: TimeworkData,
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The type is set first, and the checks below then work on that copy.
        var data = editWorkItem.copy(mode = it)
        // Work and piece types drop a base value containing ':'
        if (it == "work" || it == "piece") {
            if (data.baseSalaryTime.contains(":")) {
                data = data.copy(baseSalaryTime = "")
            }
        }
        // Dynamic type falls back to the configured default when the base value is empty
        if (it == "dynamic") {
            if (data.baseSalaryTime == "") {
                data = data.copy(baseSalaryTime = viewModel.element.appConfig.dynamicBillingConfig.defaultOvertimeAfter)
            }
        }
        // A single write at the end publishes both changes together.
        viewModel.element.editWorkItem = data
    }
}
