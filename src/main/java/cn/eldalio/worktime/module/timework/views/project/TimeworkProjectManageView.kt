/*
 * Shows the project list for switching, renaming, adding and deleting projects, with a built-in
 * default row above the stored ones. The view model's formType drives the overlays. Add or update
 * opens a bottom sheet with the name field, and delete swaps that sheet for a confirmation dialog;
 * formType holds one value, so only one overlay shows at a time. Each row loads its project into
 * editItem before any action, so later actions work on that item.
 */
package cn.eldalio.worktime.module.timework.views.project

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.vm.TimeworkProjectViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.LabelItemView
import cn.eldalio.worktime.ui.component.form.LongCancelButton
import cn.eldalio.worktime.ui.component.form.LongDeleteButton
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.SmallTipText
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

import kotlin.jvm.internal.Ref

/**
 * 项目管理：列表，点项目可改名、设为当前、删除
 */
@Composable
fun TimeworkProjectManageView(navHostController: NavHostController) {
    // The view model sits in a Ref holder because the action helpers take the holder; model is the
    // same instance, used for direct reads.
    val viewModel = Ref.ObjectRef<TimeworkProjectViewModel>()
    viewModel.element = hiltViewModel()
    val model = viewModel.element
    // Reloads on the first composition and again whenever the repository's sid changes.
    LaunchedEffect(model.baseRepository.sid) { model.reload() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("项目管理", { goBack(navHostController) })
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            GroupView {
                // The default row counts as current when currentProjectId is empty. Unlike the
                // other rows, it makes itself current at once with a blank project instead of
                // opening the editor.
                ProjectRow("默认项目", model.currentProjectId == "") {
                    model.editItem = TimeworkProject()
                    MakeCurrentProjectAction(viewModel).invoke()
                }
                model.datalist.forEach { item ->
                    ProjectRow(item.name, model.currentProjectId == item.uuid) {
                        model.editItem = item
                        EditFormTypeAction(viewModel).invoke()
                    }
                }
            }
            Blank()
            SmallTipText("各项目的记录、薪水、补扣项分开保存；点项目可改名、设为当前项目或删除，删除项目会同时删除它的全部记录。")
            Blank()
        }
        Column(Modifier.padding(10.dp)) {
            // Adding starts from a blank project and sets formType to add, which opens the sheet
            // below.
            LongOkButton("添加项目") {
                model.editItem = TimeworkProject()
                model.formType = FormType.add()
            }
        }
    }
    if (model.formType.isAdd() || model.formType.isUpdate()) {
        BottomDialogView(title = if (model.formType.isAdd()) "添加项目" else "编辑项目", onDismiss = ResetFormAction(viewModel)) {
            InputItemView("项目名称", model.editItem.name) { model.editItem = model.editItem.copy(name = it) }
            Blank()
            LongOkButton("保存") { model.save() }
            if (model.formType.isUpdate()) {
                // Gets whether the edited project is already current. This button and the delete
                // button appear only for updates.
                LongCancelButton("设为当前项目", model.currentProjectId == model.editItem.uuid, MakeCurrentProjectAction(viewModel))
                // Setting formType to delete closes the sheet, which renders only for add or
                // update, and opens the dialog below.
                LongDeleteButton { model.formType = FormType.delete() }
            }
        }
    }
    if (model.formType.isForm(FormType.delete().type)) {
        // Confirming runs doDelete; cancelling resets the form through ResetFormAction.
        DeleteDialog("删除项目会同时删除它的全部记录，确定删除吗？", { model.doDelete() }, ResetFormAction(viewModel))
    }
}

/**
 * A full-width tappable row, at least 48dp tall. The name takes the remaining width, and a 当前
 * marker sits at the end for the current project.
 */
@Composable
private fun ProjectRow(name: String, current: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().heightIn(min = 48.dp).tap(onClick), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            LabelItemView(name)
        }
        if (current) Text("当前", color = themeColor, fontSize = 14.sp)
    }
}
