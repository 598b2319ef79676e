/*
 * Builds the main work-time screen from one Hilt-provided master view model and its shared base
 * repository. Side effects reset to the home tab when the repository asks for it, reload whenever
 * the repository's sid counter changes, and recompute fun salary hints after the app returns to
 * the foreground. The scaffold shows the page matching the view model's pageType. A bottom
 * navigation row sets pageType, and a floating or fullscreen fun salary view is overlaid on top.
 */
package cn.eldalio.worktime.module.timework.views

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.views.award.TimeworkAwardView
import cn.eldalio.worktime.module.timework.views.funsalary.FunFullscreenView
import cn.eldalio.worktime.module.timework.views.funsalary.FunSalaryFloatView
import cn.eldalio.worktime.module.timework.views.home.TimeworkHomeView
import cn.eldalio.worktime.module.timework.views.salary.TimeworkSalaryView
import cn.eldalio.worktime.module.timework.views.setting.TimeworkSettingView
import cn.eldalio.worktime.module.timework.views.stat.TimeworkStatView
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.nav.NavItemView
import kotlinx.coroutines.launch

@Composable
fun TimeworkMainView(navHostController: NavHostController, activity: Activity) {
    val viewModel: TimeworkMasterViewModel = hiltViewModel()
    // When the repository requests "home", this one-shot effect switches tabs and clears page so
    // the request is not repeated. It then bumps sid, which also restarts the sid-keyed effect
    // below.
    if (viewModel.baseRepository.page == "home") {
        LaunchedEffect(Unit) {
            viewModel.pageType = FormType("home")
            viewModel.baseRepository.page = ""
            viewModel.baseRepository.sid += 1
            viewModel.reload()
        }
    }
    // Keyed on sid, so it runs on first composition and again on each change, for example when sid
    // goes from 3 to 4.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.tryReload("home") }
    // 回到前台时重算趣味提示
    val appForegroundTick = viewModel.baseRepository.appForegroundTick
    // A tick of 0 and an uninitialised view model are both skipped. The work is launched in
    // viewModelScope, so it is not cancelled when this effect restarts on a new key or leaves
    // composition.
    LaunchedEffect(appForegroundTick, viewModel.inited) {
        if (appForegroundTick > 0 && viewModel.inited) {
            viewModel.viewModelScope.launch { viewModel.tickFunSalary(appForegroundTick) }
        }
    }
    // Bottom-centre alignment places the navigation row and fun salary overlays at the bottom,
    // over the page column.
    Scaffold { paddingValues ->
        Box(
            Modifier.onGloballyPositioned { activity.reportFullyDrawn() },
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp, 0.dp)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Each predicate tests pageType. The award tab can only be reached through its
                // navigation item, which exists only while awardFineEnabled is set.
                if (viewModel.isHomePage()) TimeworkHomeView(navHostController)
                if (viewModel.isAwardPage()) TimeworkAwardView(navHostController)
                if (viewModel.isStatPage()) TimeworkStatView(navHostController)
                if (viewModel.isSalaryPage()) TimeworkSalaryView(navHostController)
                if (viewModel.isSettingPage()) TimeworkSettingView(navHostController, activity)
            }
            Row(Modifier.background(MaterialTheme.colorScheme.background)) {
                // Every item gets weight 1f, so items split the row's width evenly. With the award
                // item hidden, the four remaining items each take a quarter.
                NavItemView(
                    "工时", 0xee1f.toInt(), viewModel.isHomePage(), Modifier.weight(1f)
                ) { viewModel.pageType = FormType("home") }
                NavItemView(
                    "统计", 0xeeab.toInt(), viewModel.isStatPage(), Modifier.weight(1f)
                ) { viewModel.pageType = FormType("stat") }
                NavItemView(
                    "薪水", 0xef65.toInt(), viewModel.isSalaryPage(), Modifier.weight(1f)
                ) { viewModel.pageType = FormType("salary") }
                if (viewModel.appConfig.awardFineEnabled) NavItemView(
                    "补扣", 0xedbb.toInt(), viewModel.isAwardPage(), Modifier.weight(1f)
                ) { viewModel.pageType = FormType("award") }
                NavItemView(
                    "我的", 0xf264.toInt(), viewModel.isSettingPage(), Modifier.weight(1f)
                ) { viewModel.pageType = FormType("setting") }
            }
            // The floating view is hidden while fullscreen is showing, so at most one of the two
            // overlays is composed at a time.
            if (viewModel.appConfig.funSalaryEnabled() && !viewModel.appConfig.funFloatHidden && !viewModel.showFunFullscreen) FunSalaryFloatView(viewModel, navHostController)
            // The close callback clears showFunFullscreen, which brings back the floating view
            // unless funFloatHidden is set.
            if (viewModel.showFunFullscreen && viewModel.appConfig.funSalaryEnabled()) FunFullscreenView(viewModel) { viewModel.showFunFullscreen = false }
        }
    }
}
