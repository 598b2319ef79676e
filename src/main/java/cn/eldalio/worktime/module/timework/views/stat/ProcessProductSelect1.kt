/*
 * Callable that writes the chosen process product into shared Compose state, so composables
 * reading it can recompose.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.runtime.MutableState

internal class ProcessProductSelect1(
    private val selectedProcessProduct: MutableState<String>,
) {

/**
 * 切换选择的工序产品
 */

    operator fun invoke(it: String) {
        selectedProcessProduct.value = it
    }


}
