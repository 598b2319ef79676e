/*
 * Singleton String-to-String function object that delegates each call to durationLabel.
 */
package cn.eldalio.worktime.ui.component.form

internal object ChipDurationPickerLabel : (String) -> String {
    override fun invoke(it: String): String = durationLabel(it)
}
