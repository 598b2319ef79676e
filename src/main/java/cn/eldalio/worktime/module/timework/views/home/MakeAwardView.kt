/*
 * Holds the bottom sheets opened from the home page for the allowance/deduction punch, the
 * leave/rest entry and project switching. Each sheet reads the item being edited from
 * TimeworkMasterViewModel and writes back copies as fields change. Closing goes through the view
 * model's form state. Saving and deleting call view model methods or set deleteType, and the
 * project sheet loads its list once and switches projects by uuid.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputDialog
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.LongCancelButton
import cn.eldalio.worktime.ui.component.form.LongDeleteButton
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SheetDialog
import cn.eldalio.worktime.ui.component.form.SheetModel
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO

/** 补贴/扣款打卡弹层 */
@Composable
fun MakeAwardView(viewModel: TimeworkMasterViewModel, navHostController: NavHostController) {
    val item = viewModel.editAwardItem
    // An awardType of "award" is labelled as an allowance; any other value is treated as a
    // deduction.
    val typeName = if (item.awardType == "award") "补贴" else "扣款"
    // The options are filtered only by type, so awards of every visibility are offered here.
    val options = viewModel.awards.filter { it.type == item.awardType }.map { SelectDO(it.name, it.uuid) }
    BottomDialogView(title = "${viewModel.focusDateStr}${typeName}打卡", onDismiss = ResetFormType(viewModel)) {
        GroupView {
            // With no award of this type yet, the link clears formType to close the sheet and sets
            // pageType to "award" to open the award management page.
            if (options.isEmpty()) {
                LinkItemView("还没有${typeName}项，去添加") {
                    viewModel.formType = FormType()
                    viewModel.pageType = FormType("award")
                }
            } else {
                SelectItemView("${typeName}项", item.awardUuid, options) { uuid ->
                    val award = viewModel.awards.firstOrNull { it.uuid == uuid }
                    // Choosing an award fills the amount from its default only when the amount is
                    // still "". A value the user already typed is kept.
                    viewModel.editAwardItem = item.copy(
                        awardUuid = uuid,
                        awardValue = if (item.awardValue == "") award?.defaultValue ?: "" else item.awardValue
                    )
                }
            }
            InputNumberView("金额", item.awardValue, isFloat = true, unitName = "元") {
                viewModel.editAwardItem = item.copy(awardValue = it)
            }
            InputItemView("备注", item.remark) {
                viewModel.editAwardItem = item.copy(remark = it)
            }
            if (viewModel.appConfig.settleEnabled) {
                // This copy starts from viewModel.editAwardItem as it is now, not from the item
                // snapshot, and settle decides what the flag changes.
                SwitchItemView("已结算", item.isSettled) {
                    viewModel.editAwardItem = viewModel.editAwardItem.settle(it)
                }
            }
        }
        Blank(12.dp)
        LongOkButton("保存") { viewModel.doSaveAwardData() }
        Blank(10.dp)
        // An empty uuid means an unsaved record. It can be stored as a quick punch, while a saved
        // record can instead be deleted through deleteType "deleteAward".
        if (item.uuid == "") {
            LongCancelButton("存为快捷打卡", onClick = MakeSignStartRename(viewModel))
        } else {
            LongDeleteButton("删除") { viewModel.deleteType = FormType("deleteAward") }
        }
        if (viewModel.renameMode) {
            // The dialog starts with the award name, or the type name when that is empty. Its open
            // flag is remembered as true and stays visible while renameMode is set.
            InputDialog(
                "快捷打卡名称", item.awardName.ifEmpty { typeName }, openDialog = remember { mutableStateOf(true) },
                onDismiss = MakeSignCancelRename(viewModel), onValueChange = MakeSignRenameCommit(viewModel)
            )
        }
    }
}

/** 请假/休息弹层 */
@Composable
fun MakeRestView(viewModel: TimeworkMasterViewModel, navHostController: NavHostController) {
    val item = viewModel.editWorkItem
    // A mode of "leave" is labelled as leave; any other mode is labelled as rest.
    val typeName = if (item.mode == "leave") "请假" else "休息"
    BottomDialogView(title = "${viewModel.focusDateStr}$typeName", onDismiss = ResetFormType(viewModel)) {
        GroupView {
            InputItemView("备注", item.remark, onChange = MakeSignSetEditTextThird(viewModel, item))
        }
        Blank(12.dp)
        LongOkButton("保存", onClick = MakeSignSaveWorkData(viewModel))
        // Delete appears only for a record that already has a uuid.
        if (item.uuid != "") {
            Blank(10.dp)
            LongDeleteButton("删除", onClick = MakeSignSetDeleteSign(viewModel))
        }
    }
}

/** 切换当前项目 */
@Composable
fun TimeworkProjectChooseView(navHostController: NavHostController, viewModel: TimeworkMasterViewModel) {
    // The project list starts empty and is filled once by the effect keyed on Unit, so it is not
    // re-queried on recomposition.
    var projects by remember { mutableStateOf(emptyList<TimeworkProject>()) }
    LaunchedEffect(Unit) {
        projects = viewModel.timeworkService.projectDao.list()
    }
    // An empty currentProjectId stands for the default project, which is why the first entry calls
    // chooseProject("").
    val current = viewModel.currentProjectId
    // The sheet lists entries in a fixed order: the default project first, then the stored
    // projects, then project management. The current one is marked "（当前）", and dismissing clears
    // formType.
    SheetDialog(
        "选择项目",
        { viewModel.formType = FormType() },
        listOf(SheetModel("默认项目" + if (current == "") "（当前）" else "", themeColor) {
            viewModel.chooseProject("")
        }) + projects.map { project ->
            SheetModel(project.name + if (project.uuid == current) "（当前）" else "", themeColor) {
                viewModel.chooseProject(project.uuid)
            }
        } + SheetModel("项目管理…", themeColor) {
            viewModel.formType = FormType()
            navHostController.navigate(TimeworkRouter.TimeworkProjectManage.route)
        }
    )
}
