/*
 * Renders an editor for the shift list. It has a switch that toggles the shift feature and saves
 * it right away, a working list of shift entries that can be added, renamed, reordered and
 * deleted, and a save button. The working list lives only in composable state, seeded from the
 * view model's app config whenever its shift JSON string changes. List edits reach the view model
 * only through saveShiftItems, and the screen pops back only when that call returns true. Deleting
 * first asks the view model asynchronously whether the shift's name is in use, then opens one of
 * two confirm dialogs keyed by the shift's id.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import cn.eldalio.worktime.module.timework.dto.ShiftOptionData
import cn.eldalio.worktime.module.timework.vm.TimeworkShiftViewModel
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SortDialogView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.color

@Composable
fun TimeworkShiftConfigView(navHostController: NavHostController) {
    val model: TimeworkShiftViewModel = hiltViewModel()
    // This runs on every recomposition of this function, not only once, so the view model decides
    // whether repeated calls do anything.
    model.tryReload()
    // This is the working copy that every edit below replaces; it stays empty until the effect
    // below fills it.
    var items by remember { mutableStateOf<List<ShiftOptionData>>(listOf()) }
    // This holds the id of a shift pending deletion that is already used in the schedule; an empty
    // string means no dialog is open.
    var removeUsedConfirm by remember { mutableStateOf("") }
    // This holds the id of a shift pending deletion that is not in use, kept separate so each case
    // shows its own message.
    var removeNormalConfirm by remember { mutableStateOf("") }
    var showSort by remember { mutableStateOf(false) }

    // 优先读取字符串，根据字符串解出数组使用，这样避免更新items时重新拉取
    LaunchedEffect(model.appConfig.shiftConfig.shiftJson) {
        // Because the effect is keyed on the stored string, local edits to items do not change the
        // key and are not overwritten unless that string itself changes.
        items = model.appConfig.shiftConfig.shiftItems()
    }

    Scaffold { innerPadding ->
        Box(contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                HeaderView("班次配置", { navHostController.popBackStack() }) {
                    // A default entry is appended only to the working list and is not persisted
                    // until saved.
                    SmallLinkText("添加", onClick = { items = items + ShiftOptionData() })
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp)
                ) {
                    SettingGroupView {
                        SwitchItemView("开启班次功能", model.appConfig.shiftConfig.enabled) {
                            // The nested config is rebuilt with copy so appConfig receives a new
                            // instance, and it is saved immediately, independent of the save
                            // button at the bottom.
                            model.appConfig = model.appConfig.copy(shiftConfig = model.appConfig.shiftConfig.copy(enabled = it))
                            model.justSaveAppConfig()
                        }
                    }
                    Blank(8.dp)
                    Text(
                        "点「排序」可以调整班次顺序，排班页和日历格子按这里的顺序显示",
                        modifier = Modifier.padding(horizontal = 6.dp),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        color = MaterialTheme.colorScheme.tertiary
                    )
                    Blank(8.dp)
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                        Blank()
                        SmallLinkText("排序", onClick = { showSort = true })
                    }
                    Blank(4.dp)
                    // The index is captured so that the text field can replace the entry at that
                    // exact position.
                    for ((index, data) in items.withIndex()) {
                        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(
                                    modifier = Modifier
                                        .background(color(data.color), RoundedCornerShape(4.dp))
                                        .padding(8.dp)
                                )
                                Blank(8.dp)
                                // An empty name shows a placeholder label, but the stored name
                                // stays empty.
                                Text(if (data.name == "") "未命名班次" else data.name, fontSize = 15.sp)
                                Blank()
                                Text(
                                    "删除",
                                    fontSize = 13.sp,
                                    color = MaterialTheme.colorScheme.error,
                                    modifier = Modifier.clickable(
                                        onClick = {
                                            // 已被排班使用的班次需要额外提示
                                            model.viewModelScope.launch {
                                                // The in-use check goes by name while the dialog
                                                // state records the id, so two shifts sharing a name
                                                // get the same result.
                                                if (model.isShiftUsed(data.name)) {
                                                    removeUsedConfirm = data.id
                                                } else {
                                                    removeNormalConfirm = data.id
                                                }
                                            }
                                        }
                                    )
                                )
                            }
                            Blank(6.dp)
                            GroupView {
                                TextField(
                                    value = data.name,
                                    onValueChange = { name ->
                                        items = items.toMutableList().also { it[index] = data.copy(name = name) }
                                    }
                                )
                            }
                        }
                        Blank(10.dp)
                    }

                    Blank(6.dp)
                    // When saveShiftItems returns false, the screen stays open with the edits
                    // intact.
                    LongOkButton("保存班次配置", onClick = {
                        if (model.saveShiftItems(items)) navHostController.popBackStack()
                    })
                }
            }
        }

        if (showSort) {
            SortDialogView(
                "班次排序",
                list = items.map { SelectDO(it.name, it.id) },
                onSort = { sorted ->
                    items = sorted.mapNotNull { id -> items.find { it.id == id } }
                    showSort = false
                }
            ) {
                // Dismissing closes the dialog without reordering.
                showSort = false
            }
        }
        if (removeUsedConfirm != "") {
            DeleteDialog(
                "班次表里已经排过这个班次，删除后已排的日子会保留，颜色沿用排班时的颜色，你确定要删除吗?",
                {
                    // The shift is removed only from the working list, so it stays stored until
                    // the save button succeeds; clearing the id closes the dialog.
                    items = items.filter { it.id != removeUsedConfirm }
                    removeUsedConfirm = ""
                }
            ) { removeUsedConfirm = "" }
        }
        if (removeNormalConfirm != "") {
            DeleteDialog(
                "你真的要删除吗？",
                {
                    // Same local-only removal as above, for a shift that is not in use.
                    items = items.filter { it.id != removeNormalConfirm }
                    removeNormalConfirm = ""
                }
            ) {
                // Cancelling clears the pending id, which hides the dialog and leaves items
                // unchanged.
                removeNormalConfirm = ""
            }
        }
    }
}
