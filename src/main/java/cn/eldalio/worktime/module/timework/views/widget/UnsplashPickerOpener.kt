/*
 * Callback that sets showUnsplashPicker to true, which CropImageHandler sets back to false.
 */
package cn.eldalio.worktime.module.timework.views.widget

import androidx.compose.runtime.MutableState

internal class UnsplashPickerOpener(
    private val showUnsplashPicker: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showUnsplashPicker.value = true
    }
}
