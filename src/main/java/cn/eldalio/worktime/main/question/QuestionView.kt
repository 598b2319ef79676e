/*
 * Builds the help screen: a fixed FAQ list, a feedback form bound to QuestionViewModel, and the
 * user's earlier feedback with replies. The form fields read and write the view model's Compose
 * state, so typing recomposes the inputs. When submit() succeeds, it clears the content and
 * reloads the history. The history group appears only once the view model holds a non-empty list.
 */
package cn.eldalio.worktime.main.question

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.ui.component.form.GroupTitleView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.theme.xCommonSecColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

/**
 * Question and answer pairs, shown in this order; changing them touches no other code.
 */
private val FAQS = listOf(
    "加班费怎么计算？" to "在工资标准里设置时薪和加班倍率，记录加班时长后按 时薪 × 倍率 × 时长 计算。",
    "如何修改统计周期？" to "设置 → 考勤周期，选择每月的起始日，统计页按该周期汇总。",
    "换手机后数据怎么办？" to "可在设置中使用本地备份、云端备份或 WebDAV 同步导出数据，在新手机上恢复。",
    "多个工地/公司怎么分开记？" to "在项目管理中新建项目并切换，每个项目的记录单独统计。",
)

/**
 * 常见问题与在线反馈
 */
@Composable
fun QuestionView(navHostController: NavHostController, bundle: Bundle?) {
    val vm: QuestionViewModel = hiltViewModel()
    // Keyed on Unit, so the reload request runs once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { vm.tryReload("question") }
    Column(Modifier.fillMaxSize()) {
        HeaderView("常见问题", { goBack(navHostController) })
        Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            GroupTitleView("常见问题") {
                FAQS.forEach { (q, a) ->
                    Text(q, fontWeight = FontWeight.Medium, fontSize = 15.sp, modifier = Modifier.padding(top = 8.dp))
                    Text(a, fontSize = 13.sp, color = xCommonSecColor)
                }
            }
            GroupTitleView("在线反馈") {
                // Each change writes straight into the view model, which keeps the text across
                // recompositions.
                InputItemView("内容", vm.content, "请描述遇到的问题或建议") { vm.content = it }
                InputItemView("联系方式", vm.contact, "选填，方便我们回复") { vm.contact = it }
                Blank(12.dp)
                LongOkButton("提交反馈") { vm.submit() }
            }
            // Hidden while the list is empty, which is also what the user sees when loading fails
            // or no user uuid is set.
            if (vm.feedbacks.isNotEmpty()) {
                GroupTitleView("我的反馈") {
                    vm.feedbacks.forEach {
                        Text(it.content, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
                        // An empty reply shows the pending label instead of a blank line.
                        Text(it.reply.ifEmpty { "待回复" }, fontSize = 12.sp, color = xCommonSecColor)
                    }
                }
            }
            Blank(24.dp)
        }
    }
}
