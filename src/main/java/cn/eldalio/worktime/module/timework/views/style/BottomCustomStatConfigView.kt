/*
 * Shows a dialog where the user picks which salary and allowance metrics appear on the home
 * screen, and whether they are shown apart from the top statistics. The selection is one string of
 * tokens joined by ^. Each token is a kind prefix, a colon and an item uuid. The outer composable
 * keeps that string and the separate flag as local drafts and hands the string to two
 * CustomStatGroup instances. Each group parses the whole string, flips one token and passes the
 * rejoined string back. The drafts are copied into viewModel.editItem and saved only when Save is
 * pressed.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.OkAndCancelButtonGroup
import cn.eldalio.worktime.ui.component.form.SelfDialog
import cn.eldalio.worktime.ui.component.form.SingleSwitch
import cn.eldalio.worktime.ui.component.form.ZeroGroupView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.radius

/**
 * The drafts are remembered without keys, so they are read from viewModel.editItem only when the
 * dialog first enters composition, and later changes to editItem do not reset them.
 */
@Composable
fun BottomCustomStatConfigView(
    viewModel: TimeworkAppConfigViewModel,
    salarys: List<TimeworkSalary>,
    awards: List<TimeworkAward>,
    onDismiss: () -> Unit,
) {
    // 本地暂存所选 token 集合，点击保存时才写回
    var draft by remember { mutableStateOf(viewModel.editItem.homeCustomStatFields) }
    // 分开展示开关
    var draftSeparate by remember { mutableStateOf(viewModel.editItem.homeCustomStatSeparate) }

    SelfDialog(false, false, onDismiss) {
        ZeroGroupView(16.dp) {
            Text(
                text = "勾选要在首页显示的自定义指标",
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.primary
            )
            Blank(4.dp)
            Text(
                text = "提示：隐藏或删除薪水/补贴后对应指标自动消失。",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.tertiary
            )
            Blank(10.dp)

            // 分开展示开关（在候选标签顶部）
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the text column the remaining width, which pushes the switch to
                // the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "分开显示个性化指标", fontSize = 13.sp)
                    Text(
                        text = "关闭时与顶部统计合并（按 工时→补贴→收入 排序）",
                        fontSize = 11.sp,
                        color = MaterialTheme.colorScheme.tertiary
                    )
                }
                // Flipping the switch changes only draftSeparate, and nothing reaches the view
                // model until Save.
                SingleSwitch(draftSeparate, { draftSeparate = it })
            }
            Blank(14.dp)

            // 薪水分组
            CustomStatGroup(
                title = "薪水指标",
                salarys = salarys.filter { it.shown },
                awards = emptyList(),
                draft = draft,
                onToggle = { draft = it },
                kindForSalary = Pair("salaryHour", "salaryMoney"),
                awardKind = null,
            )
            Blank(10.dp)

            // 补贴分组
            CustomStatGroup(
                title = "补贴指标",
                salarys = emptyList(),
                awards = awards.filter { it.shown && it.type == "award" },
                draft = draft,
                onToggle = { draft = it },
                kindForSalary = null,
                awardKind = "awardMoney",
            )

            Blank(10.dp)
            // The hint appears only when both filtered lists are empty, that is, when neither
            // group has a chip to show; the filters repeat the ones passed to the groups.
            if (salarys.filter { it.shown }.isEmpty() &&
                awards.filter { it.shown && it.type == "award" }.isEmpty()) {
                Text(
                    text = "请先在设置中添加薪水或补贴",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.tertiary
                )
            }
        }

        Blank(10.dp)
        // Save copies both drafts into editItem before calling save, and it hands onDismiss to
        // save as its callback instead of dismissing directly; Cancel writes nothing to the view
        // model.
        OkAndCancelButtonGroup(
            okName = "保存",
            onOkClick = {
                viewModel.editItem = viewModel.editItem.copy(
                    homeCustomStatFields = draft,
                    homeCustomStatSeparate = draftSeparate,
                )
                viewModel.save { onDismiss() }
            },
            onCancelClick = { onDismiss() },
        )
    }
}

/**
 * 一个分组（薪水组或补贴组）的 token 选择器，输出按 ^ 拼接的 token 串。
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CustomStatGroup(
    title: String,
    salarys: List<TimeworkSalary>,
    awards: List<TimeworkAward>,
    draft: String,
    onToggle: (String) -> Unit,
    kindForSalary: Pair<String, String>?,   // (hourPrefix, moneyPrefix)
    awardKind: String?,
) {
    // tokens is rebuilt from draft on every recomposition, and blank pieces are dropped so an
    // empty draft gives an empty list rather than one empty token. Because draft holds every
    // group's tokens, a toggle here keeps the other group's tokens, and tokens of hidden items
    // stay in the string untouched.
    val tokens = draft.split("^").filter { it.isNotBlank() }.toMutableList()

    /** 已存在则移除，否则新增，拼接后通过 onToggle 回传。 */
    fun toggle(id: String) {
        // New tokens go to the end and removal keeps the rest in order. With
        // "salaryHour:a^awardMoney:b", toggling salaryMoney:a gives
        // "salaryHour:a^awardMoney:b^salaryMoney:a", and toggling salaryHour:a next gives
        // "awardMoney:b^salaryMoney:a". remove drops only the first match.
        if (tokens.contains(id)) tokens.remove(id) else tokens.add(id)
        val newDraft = tokens.joinToString("^")
        // The parent stores this string as its draft, which recomposes the group with the new
        // value; the local list itself is never kept.
        onToggle(newDraft)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = title, color = MaterialTheme.colorScheme.primary, fontSize = 13.sp)
        Blank(6.dp)

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // 各薪水：每条薪水两个 Chip（工时 + 收入）
            salarys.forEach { s ->
                val hourId = "salaryHour:${s.uuid}"
                // Each salary yields two tokens that share its uuid and differ only in prefix, so
                // its hour and income metrics can be picked independently.
                val moneyId = "salaryMoney:${s.uuid}"
                StatChip(
                    label = "${s.name}·工时",
                    selected = tokens.contains(hourId),
                    onClick = { toggle(hourId) },
                )
                StatChip(
                    label = "${s.name}·收入",
                    selected = tokens.contains(moneyId),
                    onClick = { toggle(moneyId) },
                )
            }
            // 各补贴：单个 Chip（金额）
            awards.forEach { a ->
                val id = "awardMoney:${a.uuid}"
                // Award tokens use their own prefix, so an award and a salary with the same uuid
                // still map to different tokens.
                StatChip(
                    label = a.name,
                    selected = tokens.contains(id),
                    onClick = { toggle(id) },
                )
            }
        }
    }
}

/**
 * 单个选 chip——选中时 themeColor 背景 + 白字，未选时 surfaceVariant 背景 + 主色文字。
 */
@Composable
private fun StatChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // The outer padding comes before the click handler and background, so the gap between chips is
    // neither coloured nor clickable. The inner padding, the fixed height and wrapContentSize keep
    // the label centred in the coloured area.
    Text(
        text = label,
        modifier = Modifier
            .padding(end = 10.dp, bottom = 12.dp)
            .radius(20.dp)
            .clickable(onClick = onClick)
            .background(color = ifv(selected, themeColor, MaterialTheme.colorScheme.surfaceVariant))
            .padding(horizontal = 14.dp)
            .height(32.dp)
            .wrapContentSize(),
        color = ifv(selected, Color.White, MaterialTheme.colorScheme.primary),
        fontSize = 13.sp,
        lineHeight = 13.sp,
    )
}
