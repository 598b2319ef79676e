package cn.eldalio.worktime.module.timework.views.setting

import cn.eldalio.worktime.vm.AppSettingViewModel

import kotlin.jvm.internal.Ref

private class UpdateAppConfig(
    private val appViewModel: Ref.ObjectRef<AppSettingViewModel>
) : Function1<String, Unit> {
    /**
     * Swaps in a copy of appConfig with only appTheme replaced, then flags the change through
     * makeChanged.
     */
    override fun invoke(it: String) {
        appViewModel.element.appConfig =
            appViewModel.element.appConfig.copy(appTheme = it)
        appViewModel.element.makeChanged()
    }
}
