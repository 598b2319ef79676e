/*
 * Click callback that opens the "vip" form by assigning a new FormType to the app view model's
 * formType.
 */
package cn.eldalio.worktime.module.timework.views.piece

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.vm.AppSettingViewModel

import kotlin.Unit

/** 打开会员表单 */
internal class OpenVipForm(private val appViewModel: AppSettingViewModel) : Function0<Unit> {
    override fun invoke() {
        appViewModel.formType = FormType("vip")
    }
}
