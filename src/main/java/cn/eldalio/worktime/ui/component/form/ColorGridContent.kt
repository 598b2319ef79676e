/*
 * Builds a lazy grid of color cells, one per ColorModel, each showing the model's name on a
 * background derived from its color value. The class is passed to the grid through the
 * (LazyGridScope) -> Unit function type. Unlike the collected-color grid, the list is fixed at
 * construction and is not Compose state. Taps are handed to ColorSelectAction, which receives the
 * list, the cell index and the shared selectedOption.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.ui.component.model.kt.ColorModel
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.radius

/**
 * 颜色选择宫格
 *
 * @param colorList 颜色列表
 * @param selectedOption 选中对象
 */
internal class ColorGridContent(private val colorList: List<ColorModel>,
                                private val selectedOption: MutableState<String>) : (LazyGridScope) -> Unit {

    /**
     * Each call emits exactly colorList.size items. Their keys are indices, so equal models do not
     * clash, and an empty list simply yields an empty grid.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.items(
            count = colorList.size,
            key = { it },
            itemContent = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp), contentAlignment = Alignment.TopStart
                ) {
                    // Modifier order sets the layout: the click area and background are outside
                    // the width and 32dp height, so both cover the whole block. wrapContentSize
                    // comes last, so the shorter text is centered inside that block.
                    Text(
                        text = colorList[it].name,
                        modifier = Modifier
                            .clickable(onClick = ColorSelectAction(colorList, it, selectedOption))
                            .radius(6.dp) // 圆角
                            .background(color = color(colorList[it].color))
                            .fillMaxWidth()
                            .height(32.dp)
                            .align(Alignment.Center)
                            .wrapContentSize(), color = Color.White, fontSize = 12.sp)
                }
            }
        )
    }
}
