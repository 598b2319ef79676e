/*
 * Callback that forwards to makeCurrentProject on whichever view model the shared reference holds
 * when invoked.
 */
package cn.eldalio.worktime.module.timework.views.project

import cn.eldalio.worktime.module.timework.vm.TimeworkProjectViewModel
import kotlin.jvm.internal.Ref

internal class MakeCurrentProjectAction(private val viewModel: Ref.ObjectRef<TimeworkProjectViewModel>) : Function0<Unit> {
    override fun invoke() {
        viewModel.element.makeCurrentProject()
    }
}
