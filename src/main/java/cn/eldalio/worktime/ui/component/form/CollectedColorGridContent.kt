/*
 * Fills a lazy grid with one colored, labeled cell for each collected color string. An instance is
 * passed wherever the grid expects its content lambda, because the class implements
 * (LazyGridScope) -> Unit. The list lives in Compose state, so a change made by a long press
 * reaches the grid the next time invoke runs. The selection goes into a MutableState shared with
 * the caller. After a removal, the view model is the only source of the new list.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.radius
import cn.eldalio.worktime.vm.ColorViewModel

/**
 * 收藏颜色列表
 *
 * @param collectColorList 收藏颜色列表
 * @param colorViewModel 颜色仓库
 * @param selectedOption 选中对象
 */
@OptIn(ExperimentalFoundationApi::class)
internal class CollectedColorGridContent(collectColorList: List<String>,
                                         private var colorViewModel: ColorViewModel,
                                         private val selectedOption: MutableState<String>) : (LazyGridScope) -> Unit {

    /**
     * Compose state seeded once from the constructor argument. Because invoke reads this property,
     * assigning it in the long-press handler makes the grid content build again from the list the
     * view model returns.
     */
    private var collectColorList by mutableStateOf(collectColorList)

    override fun invoke(lazyGridScope: LazyGridScope) {
        // Reads the state once into a local, so every cell and click lambda in this pass indexes
        // the same list. A click that replaces collectColorList therefore cannot shift the indices
        // used by the cells already built.
        val list = collectColorList
        // Keys are positions, not color strings, so duplicate strings in the list still get unique
        // keys. After a removal, a later entry takes over its predecessor's key: removing index 1
        // of three gives the old index 2 the key 1.
        lazyGridScope.items(
            count = list.size,
            key = { it },
            itemContent = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp), contentAlignment = Alignment.TopStart
                ) {
                    // A long press removes the color through the view model and replaces
                    // collectColorList with colorViewModel.listColor(). The grid then rebuilds
                    // from that new list. A tap writes the cell's string into selectedOption.
                    Text(
                        text = list[it],
                        modifier = Modifier
                            .combinedClickable(onLongClick = {
                                colorViewModel.removeCollectColor(list[it])
                                collectColorList = colorViewModel.listColor()
                            }, onClick = { selectedOption.value = list[it] })
                            .radius(6.dp) // 圆角
                            .background(color = color(list[it]))
                            .fillMaxWidth()
                            .height(32.dp)
                            .align(Alignment.Center)
                            .wrapContentSize(),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        )
    }
}
