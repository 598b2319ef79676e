/*
 * Callback that calls resetForm on the view model held by the shared reference at invoke time.
 */
package cn.eldalio.worktime.module.timework.views.project

import cn.eldalio.worktime.module.timework.vm.TimeworkProjectViewModel
import kotlin.jvm.internal.Ref

internal class ResetFormAction(private val viewModel: Ref.ObjectRef<TimeworkProjectViewModel>) : Function0<Unit> {
    override fun invoke() {
        viewModel.element.resetForm()
    }
}
