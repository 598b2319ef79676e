/*
 * Renders the tag name input bound to inputTag: it reads the current value and sends each change
 * back through InputTagChangeHandler.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import cn.eldalio.worktime.ui.component.form.InputItemView

private class InputTagField(
    private val inputTag: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val inputTagValue = getInputTag(inputTag)
        // Remembered per inputTag, so each recomposition passes the same handler instance rather
        // than building a new one.
        val inputTagOnChange = remember(inputTag) { InputTagChangeHandler(inputTag) }
        InputItemView(
            label = "标签名称",
            value = inputTagValue,
            onChange = inputTagOnChange
        )
    }
}
