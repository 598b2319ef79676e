/*
 * Builds a form row that shows a color swatch and its value. Tapping the row opens a bottom dialog
 * for picking a new color from a palette grid, a grid of collected colors or a color picker. The
 * pending color lives in selectedOption, which is shared by the grids, the picker, the text field
 * and the confirm action. onValueChange is handed only to the clear and confirm actions.
 */
package cn.eldalio.worktime.ui.component.form

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.eldalio.worktime.ui.component.model.kt.ColorModel
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.mlog
import cn.eldalio.worktime.util.radius
import cn.eldalio.worktime.util.readAssetFile
import cn.eldalio.worktime.vm.ColorViewModel
import com.alibaba.fastjson2.JSON
import com.godaddy.android.colorpicker.ClassicColorPicker
import kotlin.jvm.internal.Ref

/**
 * The dialog's when matches only collect and picker; any other mode, grid included, shows the
 * palette.
 */
private val COLOR_MODES = SelectUtil.initValues("色板", "grid", "收藏", "collect", "取色", "picker")

/**
 * Parses the color.json asset as a list of ColorModel. Any read or parse error is logged and gives
 * an empty list, which leaves the palette grid empty.
 */
private fun readColors(context: Context): List<ColorModel> {
    return try {
        JSON.parseArray(readAssetFile(context, "data", "color.json"), ColorModel::class.java)
    } catch (e: Exception) {
        mlog("color list", e)
        emptyList()
    }
}

/**
 * 颜色选择：色板、收藏的颜色或取色盘，值为 #RRGGBB
 */
@Composable
fun ColorSelectItemView(label: String, value: String, onValueChange: (String) -> Unit) {
    val openDialog = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).tap { openDialog.value = true },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LabelItemView(label)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.padding(end = 6.dp).size(20.dp).radius(4.dp).background(color(value)))
            Text(text = value.ifEmpty { "未设置" }, color = Color.Gray, fontSize = LocalFormValueSize.current)
        }
    }
    // Returning here drops the remembered state below from composition, so each time the dialog
    // reopens that state starts again from value.
    if (!openDialog.value) return
    val context = LocalContext.current
    // The view model is held in a reference object so that all of the action objects below share
    // it.
    val colorViewModel = Ref.ObjectRef<ColorViewModel>()
    colorViewModel.element = hiltViewModel()
    val selectedOption = remember { mutableStateOf(value) }
    val inputColor = remember { mutableStateOf(value) }
    val colorList = remember { readColors(context) }
    // The picker's starting color is computed once each time the dialog opens.
    val pickerStart = remember { color(value) }
    BottomDialogView(title = label, onDismiss = { openDialog.value = false }) {
        // The mode shown is read from defaultColorMode on every composition.
        SegmentPickerView(colorViewModel.element.defaultColorMode, COLOR_MODES, onChange = ColorModeChangeAction(colorViewModel))
        when (colorViewModel.element.defaultColorMode) {
            "collect" -> LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.height(240.dp),
                content = CollectedColorGridContent(colorViewModel.element.listColor(), colorViewModel.element, selectedOption),
            )
            "picker" -> ClassicColorPicker(
                Modifier.fillMaxWidth().height(220.dp).padding(vertical = 10.dp),
                pickerStart,
                false,
                ColorPickedCallback(selectedOption),
            )
            else -> LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.height(240.dp),
                content = ColorGridContent(colorList, selectedOption),
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The preview shows selectedOption, not the raw text in the input field.
            Box(modifier = Modifier.size(32.dp).radius(6.dp).background(color(selectedOption.value)))
            OutlinedTextField(
                value = inputColor.value,
                onValueChange = ColorPickerInputChangeHandler(inputColor, selectedOption),
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                singleLine = true,
                placeholder = { Text("#RRGGBB", fontSize = 13.sp) },
            )
            SmallLinkText("收藏", onClick = ColorPickerCollectAction(colorViewModel, selectedOption))
            SmallLinkText("清空", deleteColor, ColorPickerClearAction(onValueChange, openDialog))
        }
        OkAndCancelButtonGroup(
            onOkClick = ColorPickerConfirmAction(onValueChange, openDialog, selectedOption),
            onCancelClick = { openDialog.value = false },
        )
    }
}
