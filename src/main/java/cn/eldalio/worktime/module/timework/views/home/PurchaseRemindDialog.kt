/*
 * Shows a reminder dialog for becoming a member, with a title, subtitle, one benefit row, a
 * slogan, and two buttons. A remembered counter starts at 3 and a coroutine lowers it once per
 * second. Each change to the counter recomposes the cancel button, so its label and its second
 * argument follow the countdown. The two private composables lay out a single bordered price block
 * and a single benefit row.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.ui.component.form.SelfDialog
import cn.eldalio.worktime.ui.component.form.ZeroGroupView
import cn.eldalio.worktime.ui.component.form.LongCancelButton
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.util.Blank
import kotlinx.coroutines.delay

/**
 * 开通会员提醒弹窗。
 * "以后再说"按钮带 3 秒倒计时，倒数期间显示剩余秒数。
 */
@Composable
fun PurchaseRemindDialog(onBuy: () -> Unit, onDismiss: () -> Unit) {
    // The same onDismiss lambda goes to the dialog and to the cancel button below, so both exits
    // reach the caller through one callback.
    SelfDialog(canceledOnTouchOutside = false, leaveSpace = false, onDismiss = onDismiss) {
        // 打开弹窗后每秒递减，直到 0
        var dismissCountdown by remember { mutableIntStateOf(3) }
        // With a Unit key the effect starts once, when the dialog content enters composition. If
        // the content leaves and comes back, both the remembered count and this loop start over
        // from 3.
        LaunchedEffect(Unit) {
            // Trace: 3 becomes 2 after about 1 s, then 1, then 0 after about 3 s, and the loop
            // ends, so the coroutine does not keep running.
            while (dismissCountdown > 0) {
                delay(1000)
                // Each decrement writes Compose state, which recomposes the cancel button's label
                // below.
                dismissCountdown--
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 1. 标题
            Text(
                text = "开通会员，永久去广告",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Blank(height = 8.dp)

            // 2. 副标题
            Text(
                text = "会员期间无任何广告，外加若干会员权益",
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                maxLines = 1,
            )
            Blank(height = 14.dp)

            // 3. 权益卡
            ZeroGroupView(0.dp) {
                // The group holds a single row, and its description colour is passed in as the
                // theme's primary colour.
                BenefitItem(
                    name = "更快免费获得奖励",
                    desc = "免广告会一直跟随你的使用",
                    descColor = MaterialTheme.colorScheme.primary,
                )
            }
            Blank(height = 14.dp)

            // 4. 标语
            Text(
                text = "您的支持，是我们更新的最大推力",
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
            )
            Blank(height = 16.dp)

            // 5. 主按钮
            LongOkButton(text = "查看会员权益，再考虑开通") {
                // The click only calls onBuy and does not call onDismiss, so any closing of the
                // dialog after a purchase tap depends on the caller.
                onBuy()
            }
            Blank(height = 8.dp)
            // Example: at dismissCountdown = 2 the label reads "以后再说(2s)" and the flag is true; at
            // 0 the plain label shows and the flag is false.
            val countdownActive = dismissCountdown > 0
            LongCancelButton(
                text = if (countdownActive) "以后再说(${dismissCountdown}s)" else "以后再说",
                countdownActive,
            ) {
                onDismiss()
            }
        }
    }
}

/**
 * 价格块：圆角描边 + 表面色底，价格与说明居中排列。
 */
@Composable
private fun PurchasePriceBlock(price: String, tip: String, modifier: Modifier = Modifier) {
    // The border and background use the same 10.dp shape, so the fill stays inside the rounded
    // outline. Padding is applied last, so the text is inset inside both.
    Column(
        modifier = modifier
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(10.dp))
            .padding(horizontal = 4.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = price,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Blank(height = 2.dp)
        Text(
            text = tip,
            color = MaterialTheme.colorScheme.tertiary,
            fontSize = 12.sp,
        )
    }
}

/**
 * 权益行：名称加说明。
 */
@Composable
private fun BenefitItem(name: String, desc: String, descColor: Color) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = name,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Blank(height = 2.dp)
        // The caller chooses the description colour, while the name always uses onSurface.
        Text(text = desc, color = descColor, fontSize = 12.sp)
    }
}
