/*
 * Turns the Boolean result of a copy into a toast: true names the config's date, false says there
 * is no history to copy.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import kotlin.jvm.internal.Ref

/**
 * 复制配置后的提示：复制成功就说明复制了哪天的配置，否则提示没有历史配置。
 */
internal class CopyConfigResultToast(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
) {
    operator fun invoke(it: Boolean) {
        // The date comes from the config given at construction; if it is empty, the message uses
        // the fallback word 上次 instead.
        if (it) viewModel.element.baseRepository.toast("已复制 ${config.date.ifEmpty { "上次" }} 的配置，今天继续算钱")
        else viewModel.element.baseRepository.toast("还没有历史配置可复制")
    }
}
