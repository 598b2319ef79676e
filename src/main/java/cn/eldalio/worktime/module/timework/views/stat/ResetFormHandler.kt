/*
 * Parameterless callback that delegates to the view model's resetForm, usable as a click handler.
 */
package cn.eldalio.worktime.module.timework.views.stat

import cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel

internal class ResetFormHandler(private val viewModel: TimeworkDetailDataViewModel) : () -> Unit{
    override fun invoke() = viewModel.resetForm()
}
