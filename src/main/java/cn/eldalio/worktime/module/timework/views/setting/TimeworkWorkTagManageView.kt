/*
 * Renders the work-tag settings screen: a switch turns tags on, and when they are on the user can
 * type tags, import them from past day-end remarks, reorder them or delete them. The composable
 * keeps its own state holders for the input text, the tag list, the remark options and the two
 * dialog triggers. It passes these holders to the top-level helpers. appendTags cleans and
 * de-duplicates new tokens, then hands the list to persistTags, which updates both the on-screen
 * list and the view model's editItem and saves. removeTag first checks how often a tag is used,
 * and either removes it directly or arms the confirmation dialog, whose confirm button removes it
 * the same way.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.util.WorkTagUtil
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.MultiSelectItemView
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SettingItemView
import cn.eldalio.worktime.ui.component.form.SortDialogView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO
import kotlinx.coroutines.launch

@Composable
fun TimeworkWorkTagManageView(navHostController: NavHostController) {
    val model = hiltViewModel<TimeworkAppConfigViewModel>()
    model.tryReload()
    // Text of the add field; remember keeps it across recompositions but not across configuration
    // changes, since it is not rememberSaveable.
    val inputTag = remember { mutableStateOf("") }
    // On-screen copy of the tag list; it is loaded from editItem by the effect below and
    // afterwards replaced only through persistTags.
    val tags = remember { mutableStateOf<List<String>>(emptyList()) }
    // Each pair becomes one import option, with first and second passed to SelectDO in that order.
    val dayRemarks = remember { mutableStateOf<List<Pair<String, String>>>(emptyList()) }
    val historySelected = remember { mutableStateOf("") }
    val showSort = remember { mutableStateOf(false) }
    // Empty means no delete dialog; any other value is the tag waiting for the user to confirm its
    // removal.
    val removeTagConfirm = remember { mutableStateOf("") }

    // Runs on first composition and again whenever the switch flips, so the list is reloaded from
    // the saved config; other edits keep it in sync by writing tags directly in persistTags.
    LaunchedEffect(model.editItem.workTagEnabled) {
        tags.value = model.editItem.normalizedWorkTags()
    }
    // Keyed on Unit, so the remark options are fetched once each time this screen enters
    // composition.
    LaunchedEffect(Unit) {
        dayRemarks.value = model.listDayRemarkTags()
    }

    Scaffold { paddingValues ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                HeaderView("标签管理", { navHostController.popBackStack() })
                // The trailing 80.dp of padding sits inside the scroll, leaving empty room below
                // the last item when scrolled to the end.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SettingGroupView {
                        SwitchItemView(
                            label = "启用工作标签",
                            value = model.editItem.workTagEnabled,
                        ) {
                            // Saved immediately; the new workTagEnabled value also re-keys the
                            // effect above, which reloads tags.
                            model.editItem = model.editItem.copy(workTagEnabled = it)
                            model.justSave()
                        }
                    }
                    Blank(6.dp)
                    LeadingHintView("标签能用来干什么")
                    SettingGroupView {
                        Paragraph(
                            "给记录加工作标签，能让你做这些事情：" +
                                "\n1：筛选、查看工作标签涉及的累计工时" +
                                "\n2：记录月结、周结时，底部记录增加标签项的工时分类统计，知道本周工作工时投入的分布",
                        )
                    }
                    Blank(6.dp)
                    LeadingHintView("常见使用场景")
                    SettingGroupView {
                        Paragraph(
                            "添加记录时，根据记录要区分的标签，从大类到细类点击选择添加，比如：" +
                                "\n不同CRM客户：任务管理-某客户-会议沟通" +
                                "\n不同项目：任务管理-重构数据模块-项目开发" +
                                "\n不同工作分类：业务相关-线上功能自测-系统开发",
                        )
                    }
                    Blank(6.dp)
                    // The whole editing area, including input, import, tag list and sort link, is
                    // composed only while tags are enabled.
                    if (model.editItem.workTagEnabled) {
                        SettingGroupView {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    BasicTextField(
                                        value = inputTag.value,
                                        onValueChange = { inputTag.value = it },
                                        modifier = Modifier
                                            .weight(1f)
                                            .background(
                                                color = MaterialTheme.colorScheme.background,
                                                shape = MaterialTheme.shapes.medium,
                                            )
                                            .padding(horizontal = 12.dp, vertical = 10.dp),
                                        singleLine = true,
                                        textStyle = MaterialTheme.typography.bodyMedium.copy(
                                            color = MaterialTheme.colorScheme.onSurface,
                                        ),
                                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                                        decorationBox = { innerTextField ->
                                            Box(
                                                modifier = Modifier.fillMaxWidth(),
                                                contentAlignment = Alignment.CenterStart,
                                            ) {
                                                // isBlank also hides the typed text's placeholder
                                                // for whitespace-only input, so "  " still shows the
                                                // hint.
                                                if (inputTag.value.isBlank()) {
                                                    Text(
                                                        text = "输入标签，支持逗号、顿号批量添加",
                                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                        style = MaterialTheme.typography.bodyMedium,
                                                    )
                                                }
                                                innerTextField()
                                            }
                                        },
                                    )
                                }
                            }
                        }
                        Blank(6.dp)
                        // The click handler is built from the model, the input holder and the tag
                        // list holder.
                        LongOkButton(
                            text = "添加标签",
                            onClick = AddTagsAction(model, inputTag, tags),
                        )
                        Blank(4.dp)
                        // The import row is hidden when no remarks were found.
                        if (dayRemarks.value.isNotEmpty()) {
                            MultiSelectItemView(
                                label = "从历史日结备注导入",
                                maxCount = 1,
                                value = historySelected.value,
                                onValueChange = { selected ->
                                    historySelected.value = selected
                                    appendTags(model, tags, selected.split(","))
                                },
                                options = dayRemarks.value.map { SelectDO(it.first, it.second) },
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text("我的标签库", color = MaterialTheme.colorScheme.tertiary, fontSize = 12.sp)
                            Blank()
                            // Sorting is offered only when there are at least two tags to reorder.
                            if (tags.value.size > 1) {
                                SmallLinkText("标签排序") {
                                    showSort.value = true
                                }
                            }
                        }
                        Blank(4.dp)
                        if (tags.value.isNotEmpty()) {
                            SettingGroupView {
                                tags.value.forEachIndexed { index, tag ->
                                    if (index != 0) {
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(0.5.dp),
                                            color = MaterialTheme.colorScheme.outlineVariant,
                                        )
                                    }
                                    SettingItemView(
                                        text = tag,
                                        textColor = MaterialTheme.colorScheme.primary,
                                        linkAction = {
                                            removeTag(
                                                model,
                                                removeTagConfirm,
                                                tags,
                                                tag,
                                            )
                                        },
                                    )
                                }
                            }
                        }
                        Blank(6.dp)
                    }
                }
            }
        }
        // The dialog gets each tag as both fields of SelectDO; the order it returns is saved and
        // the dialog closes.
        if (showSort.value) {
            SortDialogView(
                title = "标签排序",
                list = tags.value.map { SelectDO(it, it) },
                onSort = {
                    persistTags(model, tags, it)
                    showSort.value = false
                },
                onDismiss = { showSort.value = false },
            )
        }
        // Confirming removes every entry equal to the pending tag, saves, and clears the pending
        // value; dismissing only clears it, leaving the list unchanged.
        if (removeTagConfirm.value != "") {
            DeleteDialog(
                text = "历史打卡已使用该标签，删除管理列表里的标签不会影响历史记录，你确定要删除吗？",
                onConfirm = {
                    persistTags(model, tags, tags.value.filterNot { it == removeTagConfirm.value })
                    removeTagConfirm.value = ""
                },
            ) {
                removeTagConfirm.value = ""
            }
        }
    }
}

/**
 * Writes the given list to the screen state as is, then joins it with commas and passes it through
 * normalizeTagText before storing it in editItem.workTags, so the stored text is the normalized
 * form.
 */
internal fun persistTags(
    model: TimeworkAppConfigViewModel,
    tags: MutableState<List<String>>,
    normalized: List<String>,
) {
    tags.value = normalized
    model.editItem = model.editItem.copy(
        workTags = WorkTagUtil.normalizeTagText(normalized.joinToString(",")),
    )
    // Each call saves at once; no batching happens here.
    model.justSave()
}

/**
 * Merges inputs into the current list, saves it, and reports through a toast how many tags were
 * new.
 */
internal fun appendTags(
    model: TimeworkAppConfigViewModel,
    tags: MutableState<List<String>>,
    inputs: List<String>,
) {
    val before = tags.value.size
    // next starts as the current list, so duplicates are checked against both existing tags and
    // tokens added earlier in the same call.
    var next = tags.value
    inputs.forEach { raw ->
        val token = WorkTagUtil.normalizeSingleWorkTag(raw)
        // A token that normalizes to empty, or that is already present, is skipped; for example,
        // with tags [A] and inputs normalizing to B, A, B, next becomes [A, B] and added is 1.
        if (token.isEmpty() || token in next) {
            return@forEach
        }
        next = next + token
    }
    // Saves even when nothing was added, in which case the unchanged list is written back.
    persistTags(model, tags, next)
    val added = next.size - before
    // A count of zero means every token was empty or already present, and the second message is
    // shown.
    if (added > 0) {
        model.baseRepository.toast("已添加${added}个标签")
    } else {
        model.baseRepository.toast("输入的标签都已存在")
    }
}

// Tags already used by records need a confirmation before they are removed from the list.
internal fun removeTag(
    model: TimeworkAppConfigViewModel,
    removeTagConfirm: MutableState<String>,
    tags: MutableState<List<String>>,
    tag: String,
) {
    // Runs in the view model's scope so the count query is not tied to this composition.
    model.viewModelScope.launch {
        // A used tag only arms the dialog; the list is filtered later, when the user confirms.
        if (model.countWorkTag(tag) > 0) {
            removeTagConfirm.value = tag
            return@launch
        }
        // Filtering reads tags.value when the coroutine reaches this line, not when the link was
        // tapped.
        persistTags(model, tags, tags.value.filterNot { it == tag })
    }
}

/**
 * Reads the add field's current text through its state holder.
 */
internal fun getInputTag(inputTag: MutableState<String>): String = inputTag.value

/**
 * Writing the holder recomposes the text field with the new value.
 */
internal fun setInputTag(inputTag: MutableState<String>, value: String) {
    inputTag.value = value
}

internal fun getTags(tags: MutableState<List<String>>): List<String> = tags.value

/**
 * Setting true makes the composable show the sort dialog on its next recomposition.
 */
internal fun setShowSort(showSort: MutableState<Boolean>, value: Boolean) {
    showSort.value = value
}

/**
 * Sets the value shown as selected in the import row; it does not append any tags.
 */
internal fun setHistorySelected(historySelected: MutableState<String>, value: String) {
    historySelected.value = value
}
