/*
 * Lists salaries in regular and overtime groups, with links to other salary tools and an add
 * button at the bottom. Each row and the add button open the edit page by serializing a
 * TimeworkSalary to JSON under the bundle key model, which TimeworkSalaryEditView parses back.
 * Data reloads on entry and whenever the repository's sid changes.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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

import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LabelItemView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.ui.component.nav.PartTitleView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.toPage

import com.alibaba.fastjson2.JSON

/**
 * 薪水页签：正常薪水和加班薪水列表，点进编辑
 */
@Composable
fun TimeworkSalaryView(navHostController: NavHostController) {
    val viewModel: TimeworkSalaryViewModel = hiltViewModel()
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize()) {
        PartTitleView("薪水")
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // The empty message needs inited as well, so a list that has not loaded yet does not
            // count as empty.
            if (viewModel.inited && viewModel.datalist.isEmpty()) EmptyDataView("还没有薪水，点底部添加")
            // partition puts only type normal in the first list; every other type goes to the
            // overtime group. The sign-in form splits the other way and treats only over as
            // overtime.
            val (normals, overs) = viewModel.datalist.partition { it.type == "normal" }
            if (normals.isNotEmpty()) {
                LeadingHintView("正常薪水")
                GroupView { normals.forEach { SalaryItemRow(it, navHostController) } }
            }
            if (overs.isNotEmpty()) {
                LeadingHintView("加班薪水")
                GroupView { overs.forEach { SalaryItemRow(it, navHostController) } }
            }
            Blank()
            GroupView {
                LinkItemView("综合工时薪水") { navHostController.navigate(TimeworkRouter.TimeworkComprehensiveSalary.route) }
                LinkItemView("批量替换薪水") { navHostController.navigate(TimeworkRouter.TimeworkSalaryBatchReplace.route) }
                // The rate-setting link uses the callback from TimeworkRateSettingNavigation,
                // while the two links above navigate inline.
                LinkItemView("加班倍率设置", TimeworkRateSettingNavigation(navHostController))
            }
            Blank()
        }
        // Adding passes a fresh default TimeworkSalary through the same JSON route that editing
        // uses.
        LongOkButton("添加薪水") { toSalaryEdit(navHostController, TimeworkSalary()) }
        Blank(60.dp)
    }
}

/**
 * A tappable row, at least 48dp tall, showing a salary's name, an optional gray remark and its
 * showValue at the end.
 */
@Composable
private fun SalaryItemRow(item: TimeworkSalary, navHostController: NavHostController) {
    Row(
        Modifier.fillMaxWidth().heightIn(min = 48.dp).tap { toSalaryEdit(navHostController, item) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            // Hidden salaries stay in the list, marked by the (隐藏) suffix.
            LabelItemView(if (item.shown) item.name else "${item.name}(隐藏)")
            if (item.remark != "") Text(item.remark, color = Color.Gray, fontSize = 12.sp)
        }
        Text(item.showValue, color = Color.Gray, fontSize = 14.sp)
    }
}

/**
 * Serializes the whole salary to a JSON string, so the edit page gets a copy and not the list's
 * own object.
 */
private fun toSalaryEdit(navHostController: NavHostController, item: TimeworkSalary) {
    navHostController.toPage(TimeworkRouter.TimeworkSalaryEdit.route, bundleOf("model" to JSON.toJSONString(item)))
}
