/*
 * Holds stateless composable lambdas, each emitting Paragraph text that explains work-record
 * settlement for an intro page; none takes parameters, so every call renders the same fixed text.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.Composable

// Package-internal compose lambdas for the timework settlement intro setup page.
internal val ComposableSingletonsTimeworkSettleIntroViewlambda1: @Composable () -> Unit = {
    Paragraph(
        "打卡只是记下应得的收入,结算用来标记某笔工时或补扣「钱已经到手」。老板发了钱就把对应记录结算掉,已结金额和待结金额一目了然,特别适合干多份工、各家发薪时间不一样的朋友"
    )
}

/**
 * Emits three numbered paragraphs in order: settling one record, settling records in bulk, and
 * where settled and pending totals are shown.
 */
internal val ComposableSingletonsTimeworkSettleIntroViewlambda2: @Composable () -> Unit = {
    Paragraph("1.单条结算:首页点开某一天,工时记录和补扣记录向左滑,点「确认结算」即可;已结算的记录再左滑可以「取消结算」")
    Paragraph("2.批量结算:首页底部点「批量结算」,按日期、薪水、标签筛选后一键结算多条记录")
    Paragraph("3.查看汇总:首页顶部统计和统计页的「结算汇总」会分别显示已结算、待结算金额(需点首页顶部的统计区域，在弹出的设置里打开「已结算」「待结算」指标)")
}

/**
 * Explains that settlement defaults to per-task marking and that per-day settlement is being
 * retired.
 */
internal val ComposableSingletonsTimeworkSettleIntroViewlambda3: @Composable () -> Unit = {
    Paragraph("默认按任务结算:每条工时、每笔补扣单独标记,结算更精细。旧版的按天结算(整天一起结)即将下线,不再推荐使用")
}
