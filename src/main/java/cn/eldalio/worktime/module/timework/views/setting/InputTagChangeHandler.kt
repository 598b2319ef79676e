/*
 * Writes each edit of the tag name field into the shared inputTag state.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

internal class InputTagChangeHandler(
    private val inputTag: MutableState<String>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        setInputTag(inputTag, p1)
    }
}
