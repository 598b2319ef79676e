/*
 * Closes the fee picker, resets the view model's form type to a newly built FormType, then
 * navigates to the product management route.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class ResetFormTypeAndCloseFeePicker(
    private val viewModel: TimeworkMasterViewModel,
    private val navHostController: NavHostController,
    private val openFeePickerState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openFeePickerState.value = false
        // Resetting before navigate leaves the new form type in place by the time navigation
        // starts.
        viewModel.formType = FormType()
        navHostController.navigate(TimeworkRouter.TimeworkProductManage.route)
    }
}
