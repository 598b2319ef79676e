/*
 * Shows a scrollable screen that explains the settlement feature in three text groups, followed by
 * a switch that turns the feature on or off. A Hilt view model supplies `editItem`, which both the
 * switch and the batch-settle button read. Toggling the switch replaces `editItem` with an updated
 * copy, saves it at once and shows a toast. The button that navigates to batch settlement is
 * composed only while `editItem.settleEnabled` is true.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.ifv

@Composable
fun TimeworkSettleIntroView(navHostController: NavHostController) {
    val model: TimeworkAppConfigViewModel = hiltViewModel()
    // Called directly in the composable body, so it runs again on every recomposition of this
    // function, not only when the screen first opens.
    model.tryReload()

    // The content padding that Scaffold passes in is discarded, so the screen's layout ignores it.
    Scaffold(
            ) { _ ->
        Box(contentAlignment = Alignment.BottomCenter) {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)) {
                HeaderView("结算功能", onBack = { goBack(navHostController) })

                // The 80 dp bottom padding comes after `verticalScroll`, so it is added inside the
                // scrolled content and leaves empty space below the last item instead of shrinking
                // the viewport.
                Column(modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 25.dp)
                    .verticalScroll(
                        rememberScrollState()
                    )
                    .padding(bottom = 80.dp)) {
                    LeadingHintView("结算是什么")
                    SettingGroupView {
                        Paragraph("周期结算功能；根据周期统计收入，并与实收款进行比对；")
                        // Both cases use received minus computed; with 100 received and 120
                        // computed, the deduction reads as -20.
                        Paragraph(
                            "若实收款 > 计算收入，补发金额 = 实收款 - 计算收入；\n" +
                                    "若实收款 < 计算收入，扣罚金额 = 实收款 - 计算收入；"
                        )
                    }

                    Blank(6.dp)
                    LeadingHintView("怎么结算")

                    SettingGroupView {
                        Paragraph("自动结算，每月一号自动出账，无需手动结算；\n" +
                                "手动结算，可手动选择结算记录、开启/关闭 下次自动结算；")
                        Paragraph("")
                    }

                    Blank(6.dp)
                    LeadingHintView("结算类型")

                    SettingGroupView {
                        Paragraph("指定结算：为员工结算指定记录的收益；")
                        Paragraph("按人结算：为员工结算所有记录（或筛选的）收益；")
                        Paragraph(
                            "按部门结算：两个维度，维度一，为部门结算；维度二，TA是XXX的员工，为列表中部门员工结算收益；" +
                                    "需要计算[上级部门]的收益时，需要把 部门代管人 设置为 对应的上级部门，才被计算；"
                        )
                    }

                    Blank(6.dp)

                    SettingGroupView {
                        // `editItem` is replaced by a copy with only `settleEnabled` changed, and
                        // that assignment happens before `justSave` runs; the toast text is chosen
                        // by the new switch value.
                        SwitchItemView(
                            label = "开启结算功能",
                            value = model.editItem.settleEnabled,
                            onCheckedChange = {
                                model.editItem = model.editItem.copy(settleEnabled = it)
                                model.justSave()
                                model.baseRepository.toast(ifv(it, "已开启结算功能", "已关闭结算功能"))
                            }
                        )
                    }

                    // This is decided from `editItem.settleEnabled` when the screen composes, so
                    // the button's presence follows the last saved toggle.
                    if (model.editItem.settleEnabled) {
                        Blank(6.dp)
                        LongOkButton(text = "去批量结算") {
                            navHostController.navigate(TimeworkRouter.TimeworkBatchSettle.route)
                        }
                    }
                }
            }
        }
    }
}
