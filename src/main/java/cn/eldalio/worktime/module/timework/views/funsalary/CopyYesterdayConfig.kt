/*
 * Asks the view model to copy the earlier fun-salary config, passing a CopyConfigResultToast built
 * on the same Ref and config as the result callback.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

/**
 * 复制昨天的配置，并提示复制结果。
 */
internal class CopyYesterdayConfig(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) {
    operator fun invoke() {
        viewModel.element.copyYesterdayFunConfig(CopyConfigResultToast(viewModel, config)::invoke)
    }
}
