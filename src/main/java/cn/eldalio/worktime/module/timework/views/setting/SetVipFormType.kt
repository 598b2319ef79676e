/*
 * A zero-argument callable that, on each call, sets formType to a new FormType("vip") on the view
 * model the Ref currently holds.
 */
package cn.eldalio.worktime.module.timework.views.setting

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.vm.AppSettingViewModel

import kotlin.jvm.internal.Ref

private class SetVipFormType(
    private val appViewModel: Ref.ObjectRef<AppSettingViewModel>
) : Function0<Unit> {
    override fun invoke() {
        appViewModel.element.formType = FormType("vip")
    }
}
