package cn.eldalio.worktime.module.timework.views

import android.app.Activity

import androidx.compose.ui.layout.LayoutCoordinates

import cn.eldalio.worktime.main.MainActivity

internal class HomeContentReadyCallback(
    private val activity: Activity,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Only report readiness once the home content has been laid out with a non-empty size
        if (coordinates.size.width > 0 && coordinates.size.height > 0) {
            (activity as? MainActivity)?.onHomeContentReady()
        }
    }
}
