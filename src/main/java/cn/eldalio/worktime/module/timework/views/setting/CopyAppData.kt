/*
 * Callback that calls copyData on the current settings view model's repository, passing a fixed
 * string and true.
 */
package cn.eldalio.worktime.module.timework.views.setting

import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlin.jvm.internal.Ref

class CopyAppData(private val appViewModel: Ref.ObjectRef<AppSettingViewModel>) : () -> Unit{
    override fun invoke() {
        appViewModel.element.baseRepository.copyData("123456789", true)
    }
}
