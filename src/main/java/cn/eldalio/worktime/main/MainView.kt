/*
 * Composes the main screen by getting AppSettingViewModel through Hilt, asking it to reload, and
 * stacking views in a full-size Box aligned top-start. The timework main view is shown only once
 * initApp is true. The secret check view is shown while formType is "check", and its callback
 * clears formType to close it.
 */
package cn.eldalio.worktime.main

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.views.TimeworkMainView
import cn.eldalio.worktime.ui.component.nav.GlobalSecretCheckView
import cn.eldalio.worktime.vm.AppSettingViewModel

/**
 * 功能：生成TimeworkNav的的访问空间
 *
 * @param       navHostController               导航控制器
 *
 * @return      None
 *
 */
@Composable
fun MainView(navHostController: NavHostController, activity: Activity)
{
    //获得HiltViewModel
    val appViewModel: AppSettingViewModel = hiltViewModel<AppSettingViewModel>()
    // This runs on every recomposition of MainView, not only on first entry.
    appViewModel.tryReload()

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart)
    {
        if(appViewModel.initApp)
            TimeworkMainView(navHostController, activity)

        // This is declared after the main view, so inside the Box it is drawn on top of it.
        if(appViewModel.formType.isForm("check"))
            GlobalSecretCheckView(){appViewModel.formType = FormType("")}
    }
}
