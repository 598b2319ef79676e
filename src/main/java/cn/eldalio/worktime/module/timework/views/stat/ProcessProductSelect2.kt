/*
 * Callable that stores a newly picked process product in shared Compose state, replacing the
 * previous selection.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.runtime.MutableState

internal class ProcessProductSelect2(
    private val selectedProcessProduct: MutableState<String>,
) {

/**
 * 切换选择的工序产品
 */

    operator fun invoke(it: String) {
        selectedProcessProduct.value = it
    }


}
