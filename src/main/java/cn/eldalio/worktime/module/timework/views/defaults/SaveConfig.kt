/*
 * No-argument callback that calls save on the view model currently held in the Ref, passing along
 * the navigation controller it was built with.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import kotlin.jvm.internal.Ref

class SaveConfig(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val navHostController: NavHostController,
): () -> Unit {
    override fun invoke() {
        viewModel.element.save(navHostController)
    }
}
