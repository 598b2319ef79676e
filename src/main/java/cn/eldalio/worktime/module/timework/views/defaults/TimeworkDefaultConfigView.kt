/*
 * Lists the quick-punch presets and opens the edit page for one of them. It reloads on entry and
 * whenever sid changes. Each row shows the alias (or the name), a hidden marker and a type label.
 * Tapping a row, or the add button pinned below the scroll area, serialises a
 * TimeworkDefaultConfig to JSON and navigates to the edit route with it in the bundle's "model"
 * entry, where the edit view parses it back.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LabelItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.toPage

import com.alibaba.fastjson2.JSON

/**
 * 快捷打卡（预设）列表，点进编辑
 */
@Composable
fun TimeworkDefaultConfigView(navHostController: NavHostController) {
    val viewModel: TimeworkDefaultConfigViewModel = hiltViewModel()
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("快捷打卡", NavigateBack(navHostController))
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            GroupView {
                // The empty placeholder waits for inited, so it does not appear while the first
                // load is still running.
                if (viewModel.inited && viewModel.datalist.isEmpty()) EmptyDataView()
                viewModel.datalist.forEach { item ->
                    Row(
                        Modifier.fillMaxWidth().heightIn(min = 48.dp).tap { toDefaultConfigEdit(navHostController, item) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            // An empty aliasName falls back to name, and hidden presets get a
                            // "(隐藏)" suffix.
                            val name = item.aliasName.ifEmpty { item.name }
                            LabelItemView(if (item.shown) name else "$name(隐藏)")
                        }
                        // The type label comes from SelectUtil.DEFAULT_TYPES by matching value. An
                        // unknown type shows an empty label instead of failing.
                        Text(
                            SelectUtil.DEFAULT_TYPES.firstOrNull { it.value == item.type }?.label ?: "",
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                }
            }
            Blank()
            GroupView {
                TimeworkDefaultConfigNotes()
            }
            Blank()
        }
        // This column sits outside the weighted scroll column, so the add button stays at the
        // bottom however long the list grows.
        Column(Modifier.padding(10.dp)) {
            LongOkButton("添加快捷打卡") { toDefaultConfigEdit(navHostController, TimeworkDefaultConfig()) }
        }
    }
}

/**
 * The preset travels as a JSON string under the key "model", the same key
 * TimeworkDefaultConfigEditView reads. The two sides must agree on that key and on the
 * TimeworkDefaultConfig fields.
 */
private fun toDefaultConfigEdit(navHostController: NavHostController, item: TimeworkDefaultConfig) {
    navHostController.toPage(TimeworkRouter.TimeworkDefaultEdit.route, bundleOf("model" to JSON.toJSONString(item)))
}
