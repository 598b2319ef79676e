/*
 * Runs CalendarGestureHandler in a pointer-input scope, sharing a tracker whose dx and dy hold the
 * drag offset from the press point.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 记录一次手势相对按下点的位移，供翻页时判断是否为横向拖动。
 */
class CalendarGestureTracker {
    var dx = 0f
    var dy = 0f
}

suspend fun PointerInputScope.trackCalendarGestures(gestureTracker: CalendarGestureTracker) {
    CalendarGestureHandler(gestureTracker).invoke(this)
}
