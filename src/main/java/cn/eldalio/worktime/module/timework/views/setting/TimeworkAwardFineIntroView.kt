package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 说明区里的一段正文。
 */
@Composable
fun Paragraph(text: String) {
  Text(text = text)
}

/**
 * 「补贴扣款」说明区。
 */
@Composable
fun TimeworkAwardFineIntroSection(modifier: Modifier = Modifier) {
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
  SettingInfoCard(modifier = modifier, header = { Text("怎么记") }) {
    // The step numbers are part of the strings, so these calls must stay in 1-2-3 order when steps
    // are added or moved.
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
    // This text describes how totals treat awards and fines and what the calendar dots mean, so it
    // must change when those screens do.
    Paragraph(
      "首页统计和统计页的总收入都会加上补贴、减去扣款;统计页「补扣汇总」按项目汇总金额;" +
        "日历格子上绿点表示当天有补贴,红点表示有扣款;开了结算功能后,每笔补扣也能单独标记结算"
    )
  }
}
