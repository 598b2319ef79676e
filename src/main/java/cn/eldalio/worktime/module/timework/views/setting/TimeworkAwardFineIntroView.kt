/*
 * Shows the help screen for allowances and deductions, with the switch that turns the feature on,
 * plus static info sections built from Paragraph. TimeworkAwardFineIntroView gets a
 * TimeworkAppConfigViewModel through Hilt and reloads it. It then lays out a header with back
 * navigation above a scrolling column of hint groups. The switch writes a copied editItem back to
 * the view model, saves it and shows a toast. The saved flag then decides whether the disabled
 * notice or the button to the award edit page appears.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.model.TimeworkAward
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
import cn.eldalio.worktime.util.toPage
import com.alibaba.fastjson2.JSON

@Composable
fun TimeworkAwardFineIntroView(navHostController: NavHostController) {
    // hiltViewModel ties the view model to the current navigation destination. tryReload is called
    // in the composable body, so it runs on every recomposition of this screen.
    val model = hiltViewModel<TimeworkAppConfigViewModel>()
    model.tryReload()
    Scaffold {
        // The Box aligns its child to the bottom center, and the column inside fills the whole
        // size.
        Box(
            Modifier,
            Alignment.BottomCenter
        ) {
            // The header stays fixed while the inner column scrolls. That column applies its 80dp
            // bottom padding after verticalScroll, so the space sits inside the scrolled content
            // and the last group can scroll clear of the bottom edge.
            Column(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background), Arrangement.Top, Alignment.Start
            ) {
                HeaderView(title = "补贴和扣款",onBack = { goBack(navHostController) })
                //内容
                Column(
                    Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp), Arrangement.Top, Alignment.Start
                ) {
                    //补贴和扣款是什么
                    LeadingHintView("补贴和扣款是什么")
                    // The second paragraph's example pairs an item paid every day (2 per day) with
                    // one paid every 6 days (200).
                    SettingGroupView {
                        Paragraph("补贴和扣款是在每天工资基础上额外加减的固定项目。可以自定义项目名和金额，支持固定每天发放，也可以自定义每年哪些日期发放")
                        Paragraph("打个比方,每天时薪15元, 另外,你每天能无记名获得2块餐补和每6个天获得200元绩效, 那餐补是固定每天有,绩效是固定每6天有")
                    }
                    Blank(6.dp)

                    // 怎么使用
                    LeadingHintView("怎么使用")
                    SettingGroupView {
                        Paragraph("1.开启补贴和扣款;")
                        Paragraph("2.点页面底部的「添加」,填写补贴或扣款项目(也可以点进用于的考勤批次,从那里入口添加);")
                        Paragraph("3.点「去添加补贴或扣款」点击录入,选择是记入每天,还是记入每年的某一天;")
                        Paragraph("4.录入成功后，补贴可以在考勤记录中看到;")
                    }
                    Blank(6.dp)

                    // 记账建议
                    LeadingHintView("记账建议")
                    SettingGroupView {
                        Paragraph("建议先建立好部门，考勤批次，员工，再记补贴或扣款");
                        // The string is joined with + only to keep the source lines short, and it
                        // renders as one paragraph.
                        Paragraph(
                            "本软件支持「一次性」，「记入每天」，「记入每年的初始日期」，三种下，" +
                                    "一次性指手动记录，后面两种会按时间推移自动记账"
                        );
                        Paragraph("每年的初始日期,如果前一年该项给谁了，记入本年时，日期留空，默认首天就是该初始，除非你想在某天给");
                    }
                    Blank(6.dp)

                    // 怎么算钱
                    LeadingHintView("怎么算钱")
                    SettingGroupView {
                        Paragraph("补贴和扣款项的金额可正可负, 正的表示补贴给那天, 负的表示那天应该扣了这个(如充话费几十元)");
                        Paragraph("一，若是记入每天，金额表示每天应该给或应该扣的，如你计划每天发2元，就填2，想扣就填-2;");
                        Paragraph("二，若是记入每年，金额表示每年有一次，填的金额是那次的二次，如你计划每六天有绩效，金额可以填150;");
                        Paragraph("三，若是一次性，金额是那天给的或扣的，如之前加班给了2天补贴，这里可以填2天的钱;");
                    }
                    Blank(6.dp)

                    //app 配置 视图
                    SettingGroupView {
                        // The switch is bound to editItem.awardFineEnabled. On change it replaces
                        // editItem with a copy that carries the new flag, calls justSave, and
                        // shows a toast whose text depends on the new value. The notice and the
                        // add button below both read editItem, so they follow this replacement.
                        SwitchItemView(
                            label = "开启补贴和扣款",
                            value = model.editItem.awardFineEnabled,
                            onCheckedChange = {
                                model.editItem = model.editItem.copy(awardFineEnabled = it)
                                model.justSave()
                                model.baseRepository.toast(ifv(it, "已开启补贴和扣款", "已关闭补贴和扣款"))
                            }
                        )
                        // This notice is shown only while the feature is off, and it lists what
                        // stays hidden.
                        if(!model.editItem.awardFineEnabled) Text(
                            "补贴和扣款已关闭：底部「补扣」页签、首页添加补贴/扣款按钮和统计里的补扣都不显示。已记的数据都还在,重新开启后继续显示",
                            color = MaterialTheme.colorScheme.tertiary, fontSize = 12.sp,
                            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
                            lineHeight = 18.sp
                        )
                    }
                    // This is the opposite condition of the notice above, so exactly one of the
                    // notice or the add button appears.
                    if(model.editItem.awardFineEnabled){
                        Blank(6.dp)
                        LongOkButton(text = "去添加补扣项") {
                            // Navigates to the award edit route with a blank TimeworkAward()
                            // serialized to JSON under the key "model", so the edit page starts
                            // from a new, empty item.
                            navHostController.toPage(
                                TimeworkRouter.TimeworkAwardEdit.route, bundleOf(
                                    "model" to JSON.toJSONString(TimeworkAward())
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Sets the shared style for every help paragraph in this file: 14sp text with a 21sp line height,
 * 15dp side padding and a 6dp gap below.
 */
@Composable
fun Paragraph(text: String) {
    Text(
        text,
        Modifier.padding(start = 15.dp, end = 15.dp, bottom = 6.dp),
        fontSize = 14.sp, lineHeight = 21.sp
    )
}

/**
 * 「补贴扣款」说明区。
 */
@Composable
fun TimeworkAwardFineIntroSection(modifier: Modifier = Modifier) {
  // Each section from here on is a static SettingInfoCard whose header lambda sets the title. The
  // sections take only a modifier and read no state.
  SettingInfoCard(modifier = modifier, header = { Text("补贴扣款") }) {
    Paragraph(
      "补贴是工资之外额外拿到的钱,比如平时的各种福利:餐补、住宿补贴、交通补贴、话费补贴、高温补贴、全勤奖等"
    )
    Paragraph(
      "扣款是从工资里扣掉的钱,比如交税、社保、公积金,还有请假、迟到、旷工、水电费等"
    )
    Paragraph(
      "记下来以后,补贴加钱、扣款减钱,自动算进当天和本月的总收入,到手多少一目了然"
    )
  }
}

/**
 * 「怎么记」说明区。
 */
@Composable
fun TimeworkAwardFineAddLabelSection(modifier: Modifier = Modifier) {
  // The three paragraphs follow the order of use: create the item, record an entry on a date, then
  // the shortcut ways of recording.
  SettingInfoCard(modifier = modifier, header = { Text("怎么记") }) {
    Paragraph(
      "1.先建补扣项:底部「补扣」页签点「添加」,选补贴或扣款(建好后类型不能改),填名称" +
        "(餐补、交通补贴、交税、社保等常见项可以一键选),还可以填个默认金额,记的时候自动带入"
    )
    Paragraph(
      "2.再记一笔:首页点选日期,底部点「添加补贴」或「添加扣款」,选一项、确认金额、写个备注就行;" +
        "一天可以记多笔,记错了左滑删除"
    )
    Paragraph(
      "3.更省事的记法:悬浮按钮可以设成「补贴打卡」「扣款打卡」;常记的补扣可以「保存到快捷打卡」一键打卡;" +
        "批量记工页可以给多天一次加同一笔"
    )
  }
}

/**
 * 「记在哪天」说明区。
 */
@Composable
fun TimeworkAwardFineAddLaveSettinSection(modifier: Modifier = Modifier) {
  SettingInfoCard(modifier = modifier, header = { Text("记在哪天") }) {
    Paragraph(
      "按天发的(餐补、交通补贴)每天记一笔,用快捷打卡最方便;按月发的(住宿补贴、全勤奖)记在发放的那天;" +
        "每月固定扣的(交税、社保)记在发工资那天;请假扣钱记在请假当天"
    )
  }
}

/**
 * 「其他」说明区。
 */
@Composable
fun TimeworkAwardFineQtLabelSection(modifier: Modifier = Modifier) {
  SettingInfoCard(modifier = modifier, header = { Text("其他") }) {
    Paragraph(
      "首页统计和统计页的总收入都会加上补贴、减去扣款;统计页「补扣汇总」按项目汇总金额;" +
        "日历格子上绿点表示当天有补贴,红点表示有扣款;开了结算功能后,每笔补扣也能单独标记结算"
    )
  }
}
