/*
 * Singleton identity mapping that returns its String argument unchanged.
 */
package cn.eldalio.worktime.ui.component.form

internal object KeypadTimePickerIdentity : (String) -> String {
    override fun invoke(it: String): String = it
}
