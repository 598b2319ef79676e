/*
 * Runs as a pointer-input block that tracks how far a drag has moved from its first touch. For
 * each gesture it records the down position, then writes the x and y distance from that point into
 * the shared tracker on every pointer event until no pointer is pressed.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope

class CalendarGestureHandler(
    private val gestureTracker: CalendarGestureTracker,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture {
            // Accepting an already consumed down lets tracking start even when a child handles the
            // touch.
            val down = awaitFirstDown(requireUnconsumed = false)
            val initialX = down.position.x
            val initialY = down.position.y
            var lastEvent: PointerEvent
            do {
                lastEvent = awaitPointerEvent()
                // An event with no changes ends the gesture early, and the tracker keeps its last
                // deltas.
                val currentPosition = lastEvent.changes.firstOrNull()?.position ?: return@awaitEachGesture
                gestureTracker.dx = currentPosition.x - initialX
                gestureTracker.dy = currentPosition.y - initialY
            } while (lastEvent.changes.any { it.pressed })
        }
    }
}
