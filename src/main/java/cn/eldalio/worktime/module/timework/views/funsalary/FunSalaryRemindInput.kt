package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

class FunSalaryRemindInput(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Only the alarm text changes; offWorkRemind is passed alongside, taken from the
        // constructor's config.
        viewModel.element.saveFunSalaryConfig(config.copy(offWorkRemindAlarm = v), config.offWorkRemind)
    }
}
