/*
 * Callback that sets the view model's formType to FormType.edit() whenever invoked.
 */
package cn.eldalio.worktime.module.timework.views.project

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkProjectViewModel
import kotlin.jvm.internal.Ref

/**
 * Keeps the reference so later reassignment of element is seen.
 */
internal class EditFormTypeAction(private val viewModel: Ref.ObjectRef<TimeworkProjectViewModel>) : Function0<Unit> {
    override fun invoke() {
        viewModel.element.formType = FormType.edit()
    }
}
