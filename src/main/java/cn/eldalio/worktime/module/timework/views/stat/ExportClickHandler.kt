/*
 * Export click callback: when the base repository reports VIP status, it posts a doExport event
 * and then starts the export on the view model; otherwise it navigates to the VIP page.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel
import cn.eldalio.worktime.util.toVipPage

internal class ExportClickHandler(private val viewModel: TimeworkDetailDataViewModel, private val navHostController: NavHostController): () -> Unit {
    override fun invoke() {
        if(viewModel.baseRepository.isVip()) {
            viewModel.baseRepository.postEvent2("doExport")
            viewModel.doExport()
        } else {
            navHostController.toVipPage()
        }
    }
}
