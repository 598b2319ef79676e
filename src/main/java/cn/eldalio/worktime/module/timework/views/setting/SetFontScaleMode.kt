/*
 * A one-argument callable that stores the given string as fontScaleMode on the view model the Ref
 * currently holds.
 */
package cn.eldalio.worktime.module.timework.views.setting

import cn.eldalio.worktime.vm.AppSettingViewModel

import kotlin.jvm.internal.Ref

private class SetFontScaleMode(
    private val appViewModel: Ref.ObjectRef<AppSettingViewModel>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        appViewModel.element.fontScaleMode = it
    }
}
