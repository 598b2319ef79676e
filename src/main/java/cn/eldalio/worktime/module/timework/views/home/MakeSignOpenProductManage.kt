/*
 * Callback that clears the view model's form type to a default FormType and then navigates to the
 * product management route.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class MakeSignOpenProductManage(
  private val viewModel: TimeworkMasterViewModel,
  private val navHostController: NavHostController
) : Function0<Unit> {
  override fun invoke() {
    // The reset runs before navigate, so the form type is already cleared when the new route is
    // pushed.
    viewModel.formType = FormType()
    navHostController.navigate(TimeworkRouter.TimeworkProductManage.route)
  }
}
