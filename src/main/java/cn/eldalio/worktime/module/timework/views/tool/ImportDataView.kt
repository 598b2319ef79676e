/*
 * Full-screen page that imports shared data by key. The text field writes each edit straight into
 * viewModel.shareId. The import button calls doImport, which works from whatever the view model
 * holds at that moment. The header's back action returns through goBack with the nav controller.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.vm.ImportDataViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

/**
 * 小程序导入：在小程序分享数据得到秘钥，输入后导入为新项目
 */
@Composable
fun ImportDataView(navController: NavHostController) {
    val viewModel: ImportDataViewModel = hiltViewModel()
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("小程序导入", { goBack(navController) })
        Column(Modifier.padding(10.dp)) {
            GroupView {
                Text("在小程序中分享工时数据获得秘钥，在下方输入秘钥即可导入为一个新项目。")
                // The key is stored exactly as typed; this view does no trimming or empty check
                // before import.
                InputItemView("秘钥", viewModel.shareId) { viewModel.shareId = it }
                // Every tap calls doImport again; nothing here disables the button while an import
                // runs.
                LongOkButton("导入") { viewModel.doImport() }
                Blank()
            }
        }
    }
}
