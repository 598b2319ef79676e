/*
 * Shows a small link labelled 打卡设置 that opens the TimeworkSignSetting route.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.nav.SmallLinkText

//打卡链接
@Composable
internal fun MakeSignLinkContent(
    viewModel: TimeworkMasterViewModel,
    navHostController: NavHostController
) {
    // formType is reset to a fresh FormType before navigation, so any earlier form state in the
    // view model is discarded first.
    SmallLinkText(
        "打卡设置", onClick = {
            viewModel.formType = FormType()
            navHostController.navigate(TimeworkRouter.TimeworkSignSetting.route)
        }
    )
}
