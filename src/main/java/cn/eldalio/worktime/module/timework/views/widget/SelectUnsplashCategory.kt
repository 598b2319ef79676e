/*
 * Chip tap callback that writes its chip text into the shared category state.
 */
package cn.eldalio.worktime.module.timework.views.widget

import androidx.compose.runtime.MutableState

internal class SelectUnsplashCategory(
    private val chip: String,
    private val category: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        category.value = chip
    }
}
