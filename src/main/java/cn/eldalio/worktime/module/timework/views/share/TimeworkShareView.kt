/*
 * Share and import screen using two view models. TimeworkShareViewModel shares the current
 * project's data, holds the resulting shareId and keeps the home migration-tip switch.
 * ImportDataViewModel holds the key typed for import and runs doImport. The shareId fields of the
 * two view models are separate, so a shared key does not fill the import box. The key and its copy
 * link appear only once the share view model's shareId is non-empty.
 */
package cn.eldalio.worktime.module.timework.views.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.vm.ImportDataViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkShareViewModel
import cn.eldalio.worktime.ui.component.form.GroupTitleView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

/**
 * 分享与导入：分享当前项目得到秘钥，或输入其它设备的秘钥导入
 */
@Composable
fun TimeworkShareView(navHostController: NavHostController) {
    val viewModel: TimeworkShareViewModel = hiltViewModel()
    val importViewModel: ImportDataViewModel = hiltViewModel()
    // Keyed on baseRepository.sid, so reload runs on entry and again whenever sid changes.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("分享与导入", { goBack(navHostController) })
        // weight(1f) gives the scrolling area all height left under the header.
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            GroupView {
                TimeworkShareViewLambda1()
            }
            GroupTitleView("分享") {
                LongOkButton("分享当前项目的工时数据") { viewModel.doShare() }
                // An empty shareId hides both the key text and the copy link.
                if (viewModel.shareId != "") {
                    Text("秘钥：${viewModel.shareId}", color = themeColor, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                    SmallLinkText("复制秘钥") { viewModel.baseRepository.copyData(viewModel.shareId, true) }
                }
                SwitchItemView("首页不再提醒迁移数据", viewModel.homeTipOff) { viewModel.changeHomeTipOff(it) }
                TimeworkShareViewLambda2()
                Blank()
            }
            GroupTitleView("导入") {
                TimeworkShareViewLambda3()
                // Typing writes directly into importViewModel.shareId, which is what this field
                // shows on the next composition.
                InputItemView("秘钥", importViewModel.shareId) { importViewModel.shareId = it }
                LongOkButton("导入") { importViewModel.doImport() }
                Blank()
            }
            Blank()
        }
    }
}
