/*
 * Draws a round floating button at the bottom-end of the screen, with a pop-up shortcut grid and
 * behaviour that both depend on the view model's app config. The effective mode decides whether a
 * tap opens a sign form, opens an award or fine form, or toggles the grid. Only `menuOpen` is
 * shared state: the button toggles it, the backdrop clears it, and each grid cell clears it before
 * running its own action. Children are stacked backdrop, grid, then button, so the button is drawn
 * on top and still works while the grid is open.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.theme.remixicon
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.radius

@Composable
fun HomeFabHost(viewModel: TimeworkMasterViewModel, navHostController: NavHostController) {
    val awardFineEnabled = viewModel.appConfig.awardFineEnabled
    val rawMode = viewModel.appConfig.homeFabMode
    // With mode "off" the function returns before any state is remembered, so nothing is drawn and
    // nothing is tapped.
    if (rawMode == "off") return
    // 未开启补贴扣款时，补贴/扣款模式回退到菜单
    val mode = if (awardFineEnabled || (rawMode != "award" && rawMode != "fine")) rawMode else "menu"
    // Kept locally rather than in the view model, so the open state is lost whenever this
    // composable leaves composition.
    var menuOpen by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        if (menuOpen) {
            // This full-size backdrop sits under the grid and the button, so a tap anywhere else
            // closes the menu.
            Box(modifier = Modifier.fillMaxSize().tap { menuOpen = false })
        }
        if (menuOpen) {
            // Tokens are split on "^" and matched exactly, so a list token must equal "hour",
            // "work", "day" or "time" to add that item.
            val signModes = viewModel.appConfig.effectiveSignModes().split("^")
            // The list is rebuilt from the config each time the open menu recomposes, so config
            // changes show up without extra state.
            val items = buildList<FabItem> {
                if ("hour" in signModes) add(FabItem(0xeb81, "工时打卡") { viewModel.tryOpenSignForm() })
                if ("work" in signModes) add(FabItem(0xeeba, "记工打卡") { viewModel.tryOpenSignForm("work") })
                if ("day" in signModes) add(FabItem(0xef61, "日结打卡") { viewModel.tryOpenSignForm("day") })
                if ("time" in signModes) add(FabItem(0xf20f, "时间打卡") { viewModel.tryOpenSignForm("time") })
                if (viewModel.appConfig.pieceEnabled) add(FabItem(0xf2f5, "计件打卡") { viewModel.tryOpenSignForm("piece") })
                if (viewModel.appConfig.dynamicBillingConfig.enabled) add(FabItem(0xee17, "动态计费") { viewModel.tryOpenSignForm("dynamic") })
                if (awardFineEnabled) {
                    add(FabItem(0xea8a, "补贴打卡") { viewModel.tryOpenAwardForm("award") })
                    add(FabItem(0xee57, "扣款打卡") { viewModel.tryOpenAwardForm("fine") })
                }
                if (viewModel.appConfig.shiftConfig.enabled) { add(FabItem(0xeb25, "班次管理") { navHostController.navigate(TimeworkRouter.TimeworkShiftTable.route) }) }
                // The leave/rest item only appears when shift management is on and leave/rest is
                // not hidden.
                if (viewModel.appConfig.shiftConfig.enabled && !viewModel.appConfig.shiftConfig.hideLeaveRest) {
                    add(FabItem(0xf337, "请假休息") {
                        // Instead of navigating, this sets a new TimeworkData with mode "leave"
                        // and form type "rest" on the view model.
                        viewModel.editWorkItem = TimeworkData(mode = "leave")
                        viewModel.formType = FormType("rest")
                    })
                }
                // Batch add is added unconditionally, so the open grid always has at least one
                // cell.
                add(FabItem(0xea11, "批量打卡") { navHostController.navigate(Router.BatchAdd.route) })
                if (viewModel.appConfig.settleEnabled) add(FabItem(0xecad, "批量结算") { navHostController.navigate(TimeworkRouter.TimeworkBatchSettle.route) })
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp, bottom = 128.dp)
                    .width(274.dp)
                    .radius(12.dp)
                    .background(MaterialTheme.colorScheme.surface)
                    .border(1.dp, Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Three cells per row: 8 items give rows of 3, 3 and 2; three 78dp cells plus two
                // 8dp gaps plus 24dp padding make the 274dp width.
                items.chunked(3).forEach { rowItems ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        rowItems.forEach { item ->
                            Column(modifier = Modifier.width(78.dp).tap { menuOpen = false; item.action() }.padding(vertical = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                IconView(item.icon, 16.sp, Color.Gray)
                                Blank(4.dp)
                                Text(item.label, color = MaterialTheme.colorScheme.onSurface, fontSize = 11.sp, maxLines = 1)
                            }
                        }
                    }
                }
            }
        }
        // The grid's 128dp bottom padding minus this 70dp and the 48dp height leaves a 10dp gap
        // above the button.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 12.dp, bottom = 70.dp)
                .size(48.dp)
                .radius(24.dp)
                .background(themeColor)
                .tap {
                    // There is no else branch, so a mode other than these four does nothing on
                    // tap.
                    when (mode) {
                        "menu" -> menuOpen = !menuOpen
                        "sign" -> viewModel.tryOpenSignForm()
                        "award" -> viewModel.tryOpenAwardForm("award")
                        "fine" -> viewModel.tryOpenAwardForm("fine")
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text("\uea13", color = Color.White, fontSize = 20.sp, fontFamily = remixicon, lineHeight = 20.sp)
        }
    }
}

/**
 * Holds the icon code point passed to IconView, the label, and the action run after the menu
 * closes.
 */
private data class FabItem(val icon: Int, val label: String, val action: () -> Unit)
