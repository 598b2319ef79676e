/*
 * Shows a list row that reveals a 72 dp delete button when swiped left. Open state is not kept per
 * row: each row compares its key with the shared SwipeViewModel.openKey, so opening one row closes
 * any other, and clearing openKey closes them all. A red layer with the button sits behind, and
 * the content layer slides over it by an animated offset.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.eldalio.worktime.ui.theme.deleteColor

/**
 * 左滑露出删除按钮；同一时刻只展开一项
 *
 * @param disabled 为 true 时不可滑动
 * @param key 本项唯一标识
 */
@Composable
fun SwipeDeleteView(
    disabled: Boolean = false,
    key: String,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    content: @Composable () -> Unit,
) {
    // hiltViewModel is scoped to the nearest ViewModelStoreOwner, so rows under the same owner
    // share one openKey, which is what keeps a single row open.
    val vm: SwipeViewModel = hiltViewModel()
    val open = vm.openKey == key
    // The -72 dp offset equals the button width, so the button is uncovered exactly.
    val offset by animateDpAsState(if (open) (-72).dp else 0.dp, label = "swipe")
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.matchParentSize().background(deleteColor), contentAlignment = Alignment.CenterEnd) {
            Text(
                text = "删除",
                modifier = Modifier
                    .width(72.dp)
                    .fillMaxHeight()
                    .clickable {
                        // openKey is cleared before onDelete so it does not keep pointing at this
                        // row's key.
                        vm.openKey = ""
                        onDelete()
                    }
                    .wrapContentSize(),
                color = Color.White,
                fontSize = 14.sp,
            )
        }
        // Drag deltas are in pixels; a left move of more than 8 px in one event claims openKey for
        // this row and so closes any other row, while smaller moves are ignored as jitter.
        Box(
            modifier = Modifier
                .offset(x = offset)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .draggable(
                    orientation = Orientation.Horizontal,
                    enabled = !disabled,
                    state = rememberDraggableState { delta ->
                        if (delta < -8) vm.openKey = key
                        // A right swipe closes only this row and never clears a key owned by
                        // another row.
                        if (delta > 8 && vm.openKey == key) vm.openKey = ""
                    },
                )
                .clickable {
                    // While any row is open, a tap on any row only closes it; onClick runs only
                    // when nothing is open.
                    if (vm.openKey != "") vm.openKey = "" else onClick()
                }
        ) {
            content()
        }
    }
}
