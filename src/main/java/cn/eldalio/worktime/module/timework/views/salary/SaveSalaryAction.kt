/*
 * Calls save on the view model currently held in the reference, passing along the caller's
 * NavHostController unchanged.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

internal fun SaveSalaryAction(
    viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>,
    navHostController: NavHostController
) {
    viewModel.element.save(navHostController)
}
