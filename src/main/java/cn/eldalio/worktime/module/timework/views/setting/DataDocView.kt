/*
 * Holds the data help content: DataDocSection is a small static card for a settings list, and
 * DataDocView shows a bottom dialog with a scrollable list of notes and an image.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.eldalio.worktime.R
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView

/**
 * 数据相关说明区。
 */
@Composable
fun DataDocSection(modifier: Modifier = Modifier) {
  SettingInfoCard(modifier = modifier, header = { Text("数据") }) {
    Text("用户工时数据默认仅保存在手机本地")
  }
}

@Composable
fun DataDocView(viewModel: TimeworkMasterViewModel) {
    // The dialog is 500dp tall. Dismissing it replaces viewModel.formType with a new FormType(),
    // which is the only state this view writes.
    BottomDialogView(
        title = "工时数据说明",
        onDismiss = {
            viewModel.formType = FormType()
        }, height = 500.dp
    ) {
        // LazyColumn keeps the notes and the full-width image scrollable within the fixed dialog
        // height, with each entry in its own item.
        LazyColumn(
            modifier = Modifier
        ) {
            item {
                Text(text = "定时将从步道乐跑中提取昨日数据纳入奖励计算")
            }
            item {
                Text(text = "步道乐跑App包含【步道乐跑】、【账本】")
            }
            item {
                Text(text = "其他记时App仍然纳入统计【测试】")
            }
            item {
                Image(painter = painterResource(id = R.drawable.ic_combine_grey_800), contentDescription = "", modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
