/*
 * Handles a tap on an Unsplash photo: the first tap stores its id in applyingId and calls
 * onPicked. This class never clears applyingId, so later taps do nothing.
 */
package cn.eldalio.worktime.module.timework.views.widget

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.widget.UnsplashPhoto

internal class ApplyUnsplashPhoto(
    private val photo: UnsplashPhoto,
    private val onPicked: (UnsplashPhoto) -> Unit,
    private val applyingId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Ignore taps while another photo is being applied
        if (applyingId.value == null) {
            applyingId.value = photo.id
            onPicked(photo)
        }
    }
}
