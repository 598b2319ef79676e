/*
 * Compose screen for the allowance and deduction tab. The view model's list is split by type into
 * two groups; tapping a row opens the editor on that item, and the bottom button opens it on a
 * blank item. Both go to the same edit route, passing the item as a JSON string under "model". The
 * explanation link opens a separate intro route.
 */
package cn.eldalio.worktime.module.timework.views.award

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

import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkAwardViewModel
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
 * 补扣页签：补贴和扣款项列表，点进编辑
 */
@Composable
fun TimeworkAwardView(navHostController: NavHostController) {
    val viewModel: TimeworkAwardViewModel = hiltViewModel()
    // Keyed on sid, so the list reloads when sid changes and not on every recomposition.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize()) {
        PartTitleView("补贴扣款")
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // The empty hint waits for inited so that it does not show before the first load has
            // finished.
            if (viewModel.inited && viewModel.datalist.isEmpty()) EmptyDataView("还没有补扣项，点底部添加")
            // Anything whose type is not "award" goes into the deductions group.
            val (awards, fines) = viewModel.datalist.partition { it.type == "award" }
            if (awards.isNotEmpty()) {
                LeadingHintView("补贴")
                GroupView { awards.forEach { AwardItemRow(it, navHostController) } }
            }
            if (fines.isNotEmpty()) {
                LeadingHintView("扣款")
                GroupView { fines.forEach { AwardItemRow(it, navHostController) } }
            }
            Blank()
            GroupView {
                LinkItemView("补贴和扣款说明") { navHostController.navigate(TimeworkRouter.TimeworkAwardFineIntro.route) }
            }
            Blank()
        }
        // Opens the editor on a default item: empty uuid and name, type award.
        LongOkButton("添加补扣项") { toAwardEdit(navHostController, TimeworkAward()) }
        Blank(60.dp)
    }
}

@Composable
private fun AwardItemRow(item: TimeworkAward, navHostController: NavHostController) {
    Row(
        Modifier.fillMaxWidth().heightIn(min = 48.dp).tap { toAwardEdit(navHostController, item) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            // Hidden items still appear here, marked (隐藏).
            LabelItemView(if (item.shown) item.name else "${item.name}(隐藏)")
        }
        // The default amount is shown only when one is set.
        if (item.defaultValue != "") Text("${item.defaultValue}元", color = Color.Gray, fontSize = 14.sp)
    }
}

private fun toAwardEdit(navHostController: NavHostController, item: TimeworkAward) {
    // The whole item is serialized so that the editor starts from its current fields.
    navHostController.toPage(TimeworkRouter.TimeworkAwardEdit.route, bundleOf("model" to JSON.toJSONString(item)))
}
