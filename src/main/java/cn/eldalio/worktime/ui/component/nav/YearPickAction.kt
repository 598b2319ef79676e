/*
 * Picks a fixed year: it closes the dialog, stores year in chooseYear, then passes the same year
 * string to onChange.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.MutableState

internal class YearPickAction(
    private val year: String,
    private val onChange: (String) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val chooseYear: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
        chooseYear.value = year
        onChange(year)
    }
}
