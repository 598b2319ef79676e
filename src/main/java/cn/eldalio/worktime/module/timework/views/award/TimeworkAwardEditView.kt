/*
 * Shows a form for adding or editing one TimeworkAward item, built from a JSON string passed in
 * the navigation bundle. The parsed model is handed to TimeworkAwardViewModel, and every field
 * then reads from and writes to the view model's editItem by replacing it with a modified copy.
 * Save, show/hide and delete actions go through the view model, which receives the
 * NavHostController so it can navigate. Deleting needs two steps: the delete button sets the view
 * model's formType, and a confirmation dialog then calls doDelete or resetForm.
 */
package cn.eldalio.worktime.module.timework.views.award

import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.vm.TimeworkAwardViewModel
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LongDeleteButton
import cn.eldalio.worktime.ui.component.form.LongOk2Button
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SegmentItemView
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.ifv

import com.alibaba.fastjson2.JSON

/**
 * Expects the bundle to carry the item under the "model" key as a JSON string.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeworkAwardEditView(navHostController: NavHostController, bundle: Bundle?) {
    // The view model comes from Hilt, and the form state (editItem, formType) lives there rather
    // than in this composable.
    val viewModel: TimeworkAwardViewModel = hiltViewModel()
    // Deserializes the bundle's JSON string into a TimeworkAward with fastjson2. The header title
    // below reads this parsed object, not the view model's editItem.
    val model = JSON.parseObject<TimeworkAward>(
        bundle?.getString("model"),
        TimeworkAward::class.java
    )
    // Passes the parsed item to the view model before any of the form below reads
    // viewModel.editItem.
    viewModel.initModel(model)
    return Scaffold {
        // The Box stacks the form column and the optional delete dialog, so the dialog is drawn
        // over the form.
        Box(modifier = Modifier, contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //返回标题区
                HeaderView(
                    title = ifv(model.uuid == "", "添加", "编辑"),
                    onBack = { goBack(navHostController) })
                //表单
                val scrollState = rememberScrollState()
                // The first padding sits outside the scroll area. The bottom padding applied after
                // verticalScroll is part of the scrolled content, so 80dp of space stays below the
                // last button. The type choice decides which tag list appears: "award" shows
                // commonAwards and any other type shows commonFines. Tapping a tag replaces the
                // name field.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(state = scrollState)
                        .padding(bottom = 80.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    //组
                    GroupView {
                        //类别
                        SegmentItemView(
                            label = "类型",
                            value = viewModel.editItem.type,
                            options = SelectUtil.AWARD_TYPES,
                            onValueChange = { viewModel.editItem = viewModel.editItem.copy(type = it) }
                        )

                        //名称
                        InputItemView(
                            label = "名称",
                            value = viewModel.editItem.name,
                            onChange = { viewModel.editItem = viewModel.editItem.copy(name = it) }
                        )

                        //默认值
                        InputNumberView(
                            label = "默认值",
                            unitName = "元",
                            value = viewModel.editItem.defaultValue,
                            onValueChange = {
                                viewModel.editItem =
                                    viewModel.editItem.copy(defaultValue = it.trim())
                            }
                        )
                    }

                    //常用列表
                    if (viewModel.editItem.type == "award") {
                        //常见补贴
                        LeadingHintView("常见补贴")
                        //列表
                        FlowTagView(
                            options = viewModel.commonAwards,
                            onClick = {
                                viewModel.editItem = viewModel.editItem.copy(name = it)
                            }
                        )
                    } else {
                        //常见扣款
                        LeadingHintView("常见扣款")
                        //列表
                        FlowTagView(
                            options = viewModel.commonFines,
                            onClick = {
                                viewModel.editItem = viewModel.editItem.copy(name = it)
                            }
                        )
                    }

                    //保存
                    LongOkButton(text = "保存", onClick = { viewModel.save(navHostController) })

                    // The show/hide and delete actions appear only for an item whose isAdd flag is
                    // false. The show/hide button's label follows editItem.shown.
                    if (!viewModel.editItem.isAdd) {
                        // Adds spacing between the save button and the show/hide button.
                        Blank()
                        //显示/隐藏
                        LongOk2Button(
                            text = ifv(viewModel.editItem.shown, "隐藏", "显示"),
                            onClick = { viewModel.doHide(navHostController) })
                        // Adds spacing between the show/hide button and the delete button.
                        Blank()
                        //删除
                        LongDeleteButton(
                            onClick = { viewModel.formType = FormType.delete() }
                        )
                    }

                }
            }

            // The delete button sets formType through FormType.delete(). This check opens the
            // dialog while formType is the "DELETE" form.
            if (viewModel.formType.isForm("DELETE")) {
                // Confirming deletes through the view model, which also gets the navigation
                // controller. Cancelling calls resetForm, which makes this check fail again and so
                // closes the dialog.
                DeleteDialog(
                    onConfirm = { viewModel.doDelete(navHostController) },
                    onCancel = { viewModel.resetForm() })
            }

        }
    }
}
