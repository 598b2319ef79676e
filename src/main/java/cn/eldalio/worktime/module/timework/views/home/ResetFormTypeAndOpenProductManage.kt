/*
 * Resets the view model's form type to a newly built FormType, then opens the product management
 * route; unlike ResetFormTypeAndCloseFeePicker, it holds no picker state.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.navigation.NavHostController
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class ResetFormTypeAndOpenProductManage(
    private val viewModel: TimeworkMasterViewModel,
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.formType = FormType()
        navHostController.navigate(TimeworkRouter.TimeworkProductManage.route)
    }
}
