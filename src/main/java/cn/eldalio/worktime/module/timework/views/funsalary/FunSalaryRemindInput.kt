package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.module.timework.vm.saveFunSalaryConfig
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class FunSalaryRemindInput(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // Only the alarm text changes; offWorkRemind, taken from the constructor's config, says
        // whether the notices are rebuilt.
        viewModel.element.viewModelScope.launch {
            viewModel.element.saveFunSalaryConfig(config.copy(offWorkRemindAlarm = v), config.offWorkRemind)
        }
    }
}
