/*
 * Click callback that opens a fixed feedback URL through the repository of whichever view model
 * the Ref holds at call time.
 */
package cn.eldalio.worktime.module.timework.views.setting

import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlin.jvm.internal.Ref

class OpenSupportUrl(private val appViewModel: Ref.ObjectRef<AppSettingViewModel>) : () -> Unit{
    override fun invoke() {
        appViewModel.element.baseRepository.openUrl("https://feedback.example/products/100000")
    }
}
