/*
 * Builds the settings screen as a scrolling column of titled icon grids. Each cell navigates to a
 * route, opens a single-choice picker, or also shows an on/off status line. TimeworkSettingView
 * reads two Hilt view models: AppSettingViewModel for login, VIP and app-wide config, and
 * TimeworkAppConfigViewModel for the editable work config whose flags feed the grid and whose
 * edits go through justSave. Local state flags set by cells and effects drive the dialogs composed
 * after the scrolling content. GridSectionView lays out any list of GridItemData four per row and
 * keeps its own picker state for each section.
 */
package cn.eldalio.worktime.module.timework.views.setting

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.main.setting.user.LoginDialog
import cn.eldalio.worktime.main.setting.vip.VipView
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.AdDebugLogDialog
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.LoadingDialog
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.TipDialog
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.DialogTitleView
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.component.nav.SelfHeaderView
import cn.eldalio.worktime.ui.theme.AppFontScale
import cn.eldalio.worktime.ui.theme.FontScaleMode
import cn.eldalio.worktime.ui.theme.MineGridIconColor
import cn.eldalio.worktime.ui.theme.ThemeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.HuaweiRatingHelper
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.isValidEmail
import cn.eldalio.worktime.util.radius
import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Each FontScaleMode becomes an option whose value is its raw; the picker below stores that raw.
 */
private val FONT_SIZE_OPTIONS = FontScaleMode.values().map { SelectDO(it.label, it.raw) }

/**
 * Entry composable for the settings page; activity is needed only by the VIP view and the rating
 * prompt at the bottom.
 */
@Composable
fun TimeworkSettingView(navHostController: NavHostController, activity: Activity) {
  val appViewModel: AppSettingViewModel = hiltViewModel()
  val viewModel: TimeworkAppConfigViewModel = hiltViewModel()
  // Called in the composable body, so it runs on every recomposition of this screen, not just the
  // first; what it reloads is decided inside tryReload.
  viewModel.tryReload()
  var showUpgradeInfo by remember { mutableStateOf(false) }
  var showHuaweiRating by remember { mutableStateOf(false) }
  // An empty string means no floating-button change is awaiting confirmation; any other value is
  // the mode the user picked and opens the confirm dialog further down.
  var pendingFabMode by remember { mutableStateOf("") }
  var showEmailBindRemind by remember { mutableStateOf(false) }
  // Each LaunchedEffect(Unit) runs once when the screen enters composition and is not restarted by
  // recomposition, so these syncs happen once per visit.
  LaunchedEffect(Unit) { appViewModel.baseRepository.syncVipInfoIfNeeded() }
  LaunchedEffect(Unit) { appViewModel.baseRepository.validateAccountSession(true) }
  // Decides whether to show the email-binding prompt, checking conditions in order and returning
  // at the first one that rules it out.
  LaunchedEffect(Unit) {
    // A pending flag of "1" wins over every other check; it is cleared before the dialog opens, so
    // it triggers the prompt only once.
    if (appViewModel.baseRepository.getCache("emailBindRemindPending") == "1") {
      appViewModel.baseRepository.cache("emailBindRemindPending", "")
      showEmailBindRemind = true
      return@LaunchedEffect
    }
    if (!appViewModel.baseRepository.isLogin()) return@LaunchedEffect
    // Accounts whose username already passes isValidEmail, or that already have an email, are
    // never prompted.
    if (appViewModel.baseRepository.loginUser.username.isValidEmail()) return@LaunchedEffect
    if (appViewModel.baseRepository.loginUser.email != "") return@LaunchedEffect
    val lastTime = appViewModel.baseRepository.longCache("emailBindRemindTime")
    // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week.
    val sevenDays = 7 * 24 * 60 * 60 * 1000L
    // A stored time of 0 counts as never reminded, so the prompt can appear; otherwise fewer than
    // seven days since the last reminder skips it.
    if (lastTime != 0L && System.currentTimeMillis() - lastTime < sevenDays) return@LaunchedEffect
    // nextInt(0, 4) yields 0..3, so only the value 1 passes: roughly a one-in-four chance on each
    // eligible visit.
    if (Random.nextInt(0, 4) != 1) return@LaunchedEffect
    // The time is stored before the dialog opens, so dismissing with "暂不" still starts a new
    // seven-day wait.
    appViewModel.baseRepository.cacheLong("emailBindRemindTime", System.currentTimeMillis())
    showEmailBindRemind = true
  }
  Column(
    Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Descendants see the secondary colour wherever they read primary, so header and grid widgets
    // take the secondary tint.
    MaterialTheme(
      colorScheme =
        MaterialTheme.colorScheme.copy(
          primary = MaterialTheme.colorScheme.secondary,
        ),
    ) {
      SelfHeaderView { Text("设置") }
      Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // 账户：已登录进用户信息页面，未登录弹出登录
        val appViewModelRef = Ref.ObjectRef<AppSettingViewModel>().apply { element = appViewModel }
        // TapAccount builds the account tap action from the wrapped view model and the nav
        // controller; the Ref holders pass the same objects by reference to AccountSettingContent.
        val tapAccount = Ref.ObjectRef<() -> Unit>().apply { element = TapAccount(appViewModelRef, navHostController) }
        SettingGroupView {
          // The trailing () invokes the value AccountSettingContent returns inside the group's
          // content.
          AccountSettingContent(appViewModelRef, tapAccount)()
        }
        // 会员推广入口
        if (appViewModel.baseRepository.shouldShowVipPromotion()) {
          // Tapping sets formType to "vip", which the check below the scroll area turns into the
          // VipView.
          SettingGroupView(
            modifier =
              Modifier.clickable {
              // 打开会员升级页面
              appViewModel.showForm("vip")
            },
          ) {}
        }

        // 可选模块
        val datas =
          arrayOf(
            GridItemData(
              0xea8a,
              "补贴扣款",
              enabled = viewModel.editItem.awardFineEnabled,
            ) { navHostController.navigate(Router.AwardFine.route) },
            GridItemData(
              0xecad,
              "结算功能",
              enabled = viewModel.editItem.settleEnabled,
            ) { navHostController.navigate(Router.Settle.route) },
            GridItemData(
              0xf023,
              "标签功能",
              enabled = viewModel.editItem.workTagEnabled,
            ) { navHostController.navigate(Router.WorkTag.route) },
            GridItemData(
              0xeb25,
              "班次功能",
              enabled = viewModel.editItem.shiftConfig.enabled,
            ) { navHostController.navigate(Router.Shift.route) },
            GridItemData(
              0xf2f5,
              "计件功能",
              enabled = viewModel.editItem.pieceEnabled,
            ) { navHostController.navigate(Router.Piece.route) },
            GridItemData(
              0xf474,
              "打卡倍率",
              enabled = viewModel.editItem.workRateConfig.enabled,
            ) { navHostController.navigate(Router.WorkRate.route) },
            GridItemData(
              0xee17,
              "动态计费",
              enabled = viewModel.editItem.dynamicBillingConfig.enabled,
            ) { navHostController.navigate(Router.Dynamic.route) },
            GridItemData(
              0xf2ed,
              "主播模式",
              enabled = viewModel.editItem.anchorCalendarConfig.mode,
            ) { navHostController.navigate(Router.Anchor.route) },
            GridItemData(
              0xedf1,
              "上班鼓励",
              enabled = viewModel.editItem.funSalaryEnabled(),
            ) { navHostController.navigate(Router.FunSalary.route) },
            GridItemData(
              0xef61,
              "综合计薪",
              enabled = viewModel.editItem.comprehensiveSalaryConfig.enabled,
            ) { navHostController.navigate(Router.Salary.route) },
          ).toList()
        // Each entry passes its module flag as enabled, so these cells show an on/off line under
        // the label.
        GridSectionView("可选模块", datas)

        // 效率工具
        val efficiency =
          listOf(
            GridItemData(0xed3d, "快捷打卡") { navHostController.navigate(Router.QuickSign.route) },
            GridItemData(0xf4c5, "批量记工时") {
              navHostController.navigate(Router.BatchWork.route)
            },
            GridItemData(0xecad, "批量结算") { navHostController.navigate(Router.BatchSettle.route) },
            GridItemData(0xf0d1, "全局检索") { navHostController.navigate(Router.Search.route) },
            GridItemData(0xf446, "小程序导入") {
              navHostController.navigate(Router.MiniImport.route)
            },
            GridItemData(0xf0f4, "导出数据", onClick = NavigateToDetailData(navHostController)),
            GridItemData(0xea42, "项目管理") { navHostController.navigate(Router.Project.route) },
            GridItemData(0xf0e4, "打卡设置") { navHostController.navigate(Router.SignSetting.route) },
          ).filter { !(it.label == "批量结算" && !viewModel.editItem.settleEnabled) }
        // The filter drops the batch-settle cell when the settle module is off, leaving seven
        // cells: one full row of four and one row of three plus a spacer.
        GridSectionView("效率工具", efficiency)

        // 备份同步
        GridSectionView(
          title = "备份同步",
          items =
            listOf(
              GridItemData(0xf0fe, "分享与导入") { navHostController.navigate(Router.Share.route) },
              GridItemData(0xed88, "本地备份") {
                // The backup items carry no enabled flag and no options, so each acts on click
                // with no status line.
                navHostController.navigate(Router.LocalBackup.route)
              },
              GridItemData(0xeb9d, "云备份") { navHostController.navigate(Router.CloudBackup.route) },
            ),
        )

        // 个性化
        val personal =
          arrayOf(
            GridItemData(
              0xebd4,
              "显示风格",
              options = SelectUtil.THEMES,
              currentValue = appViewModel.appConfig.appTheme,
              onSelect = { appViewModel.appConfig = appViewModel.appConfig.copy(appTheme = it); appViewModel.makeChanged() },
            ),
            GridItemData(0xefc5, "主题色") { navHostController.navigate(Router.ThemeColor.route) },
            GridItemData(0xf3f2, "首页样式") { navHostController.navigate(Router.HomeStyle.route) },
            GridItemData(0xf15a, "桌面小组件") { navHostController.navigate(Router.Widget.route) },
            GridItemData(
              0xed8d,
              "字体大小",
              options = FONT_SIZE_OPTIONS,
              currentValue = AppFontScale.mode.raw,
              onSelect = { appViewModel.fontScaleMode = it },
            ),
            GridItemData(0xeb23, "考勤周期") { navHostController.navigate(Router.Period.route) },
            GridItemData(0xea1b, "打卡提醒") { navHostController.navigate(Router.Remind.route) },
            GridItemData(
              0xea11,
              "悬浮按钮",
              options =
                SelectUtil.initValues(
                  "工时打卡",
                  "sign",
                  "补贴打卡",
                  "award",
                  "扣款打卡",
                  "fine",
                  "打卡菜单",
                  "menu",
                  "关闭悬浮按钮",
                  "off",
                ),
              currentValue = viewModel.editItem.homeFabMode,
              onSelect = {
                if (it != "menu" && viewModel.editItem.hideSignButton) {
                  // A non-menu mode while hideSignButton is on is not saved yet; storing it in
                  // pendingFabMode opens the confirmation below.
                  pendingFabMode = it
                } else {
                  // Choosing "menu", or any mode while hideSignButton is off, is saved immediately.
                  viewModel.editItem = viewModel.editItem.copy(homeFabMode = it)
                  // justSave persists the copied editItem; the copy is assigned first so the saved
                  // item includes the new mode.
                  viewModel.justSave()
                }
              },
            ),
            GridItemData(0xeece, "秘钥保护", onClick = OpenSecretProtect(navHostController)),
          )
        // Personalization mixes picker cells (theme, font size, floating button) with navigating
        // cells; GridSectionView chooses by whether options is null.
        GridSectionView("个性化", personal.toList())

        // 关于我们
        val aboutItems =
          mutableListOf(
            GridItemData(0xf048, "常见问题") { navHostController.navigate(Router.Faq.route) },
            GridItemData(0xeb4d, "在线反馈") { navHostController.navigate(Router.Feedback.route) },
            GridItemData(0xf10c, "隐私政策") { navHostController.navigate(Router.Privacy.route) },
            GridItemData(0xee59, "版本说明") { showUpgradeInfo = true },
            GridItemData(0xeece, "重置密码") { navHostController.navigate(Router.ResetPassword.route) },
          )
        // The VIP group entry is added only for accounts isRealVip accepts, so the section length
        // varies.
        if (appViewModel.baseRepository.isRealVip()) {
          aboutItems.add(GridItemData(0xf290, "会员QQ群") { navHostController.navigate(Router.VipQq.route) })
        }

        // Three ad debugging entries are added only when the username equals this exact literal.
        // LocalContext and remember are called inside this branch, so showAdDebug lives in
        // composition only while the branch runs and resets to false if it leaves.
        if (appViewModel.baseRepository.loginUser.username == "13000000000") {
          val context = LocalContext.current
          aboutItems.add(GridItemData(0xf009, "插屏广告", onClick = ShowInterstitialAd(context)))
          aboutItems.add(GridItemData(0xf009, "开屏广告", onClick = LoadSplashAd(context)))
          var showAdDebug by remember { mutableStateOf(false) }
          aboutItems.add(GridItemData(0xeb07, "广告日志") { showAdDebug = true })
          if (showAdDebug) {
            AdDebugLogDialog { showAdDebug = false }
          }
        }
        // Added after the conditional entries so the agreement cell is always last in the section.
        aboutItems.add(GridItemData(0xeadb, "使用协议") { navHostController.navigate(Router.Agreement.route) })

        GridSectionView("关于我们", aboutItems)

        // The version label also opens the rating prompt when tapped.
        Text(
          "v4.8.2",
          modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 16.dp).wrapContentWidth(Alignment.CenterHorizontally).clickable { showHuaweiRating = true },
          fontSize = 12.sp,
          color = MaterialTheme.colorScheme.tertiary,
        )
      }
    }
    // Login and VIP views are driven by appViewModel.formType rather than local flags, so other
    // code that sets the form type can open them.
    if (appViewModel.formType.isForm("login")) {
      LoginDialog(appViewModel, navController = navHostController)
    }
    if (appViewModel.formType.isForm("vip")) {
      VipView(appViewModel, activity, navHostController)
    }
    // Both buttons clear the flag; confirming also navigates to the user detail route.
    if (showEmailBindRemind) {
      ConfirmDialog(
        message = "当前账号还没有绑定邮箱，绑定邮箱后可以通过邮箱重置密码，方便日后找回账号，现在去绑定吗？",
        confirmText = "去绑定",
        dismissText = "暂不",
        onConfirm = { showEmailBindRemind = false; navHostController.navigate(Router.UserDetail.route) },
        onDismiss = { showEmailBindRemind = false },
      )
    }
    // The release notes are a fixed string; tapping the dialog clears showUpgradeInfo to close it.
    if (showUpgradeInfo) {
      TipDialog(
        title = "新版本功能说明",
        text =
          """1.新增产品计件功能，可自行开启
2.新增倍率打卡，方便节假日加班自动设置倍数
3.新增动态计费打卡，可以根据上下班时间和正班时长自动计算加班时长，再配合倍率可以说非常方便了
4.新增云端备份及恢复
5.若干细节优化
如果有任何产品使用问题，可以在用户反馈区及时反馈，我们会及时处理的喔""",
        size = 0.94f,
        fontSize = 14.sp,
        onClick = {
          showUpgradeInfo = false
        },
      )
    }
    // Confirming closes the prompt first and then passes the activity to the rating helper;
    // dismissing only closes it.
    if (showHuaweiRating) {
      ConfirmDialog(
        message = "觉得这 App 还顺手的话，劳驾动动手指写个评价吧！你的一句鼓励比咖啡还提神，每条评价我们都会认真看，大家的点子我们加班也要安排～",
        confirmText = "去评价",
        dismissText = "下次再说",
        onConfirm = {
          showHuaweiRating = false
          HuaweiRatingHelper.showRating(activity)
        },
        onDismiss = { showHuaweiRating = false },
      )
    }
    // A non-empty pendingFabMode opens the confirmation. Confirming writes the new mode and clears
    // hideSignButton in one copy before saving. Either button resets pendingFabMode to close the
    // dialog.
    if (pendingFabMode.isNotEmpty()) {
      ConfirmDialog(
        message = "你已开启「隐藏打卡按钮」，悬浮按钮必须保持「打卡菜单」。仍要切换的话，将自动恢复首页的打卡按钮",
        confirmText = "仍要切换",
        dismissText = "保持打卡菜单",
        onConfirm = {
          viewModel.editItem =
            viewModel.editItem.copy(
              homeFabMode = pendingFabMode,
              hideSignButton = false,
            )
          viewModel.justSave()
          pendingFabMode = ""
        },
        onDismiss = { pendingFabMode = "" },
      )
    }

    // Composed last in the outer column, after every conditional dialog.
    LoadingDialog()
  }
}

/**
 * Renders one titled section; called with a fresh list on each recomposition, while its picker
 * state persists across recompositions for as long as the section stays in composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GridSectionView(
  title: String,
  items: List<GridItemData>,
) {
  // Holds the cell whose picker is open; null means no picker. Each section has its own holder, so
  // a section shows at most one picker.
  val pickerItemState = remember { mutableStateOf<GridItemData?>(null) }
  val pickerItem by pickerItemState
  Text(title, Modifier.padding(start = 16.dp), Color.Gray, fontSize = 13.sp)
  Blank(6.dp)
  SettingGroupView {
    // chunked(4) splits the list into rows of at most four, e.g. 10 items give rows of 4, 4 and 2.
    items.chunked(4).forEach { rowItems ->
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Every cell gets weight 1f, so cells in a row share its width equally.
        rowItems.forEach { data ->
          Column(
            // 有选项的弹出选择框，否则直接执行点击
            Modifier.weight(1f).tap(GridSectionItemClick(data, pickerItemState)).padding(vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            IconView(data.icon, 22.sp, MineGridIconColor)
            Blank(6.dp)
            Text(
              data.label,
              color = MaterialTheme.colorScheme.onSurface,
              fontSize = 12.sp,
              lineHeight = 11.sp,
            )
            // A null enabled adds no status line; true shows "已开启" in ThemeColor, false shows
            // "未开启" in the tertiary colour.
            data.enabled?.let {
              Blank(2.dp)
              Text(
                if (it) "已开启" else "未开启",
                fontSize = 9.sp,
                lineHeight = 10.sp,
                color = if (it) ThemeColor else MaterialTheme.colorScheme.tertiary,
              )
            }
          }
        }
        // Pads a short last row with empty weighted boxes so its cells keep the same width as full
        // rows; with 2 items, 4 - 2 = 2 fillers are added.
        repeat(4 - rowItems.size) {
          Box(Modifier.weight(1f))
        }
      }
    }
  }
  // Reading pickerItem here recomposes the section when a cell stores itself in pickerItemState.
  pickerItem?.let { item ->
    val options = item.options
    // A cell without options never produces a dialog, even if it were stored in the state.
    if (options != null) {
      // Dismissing outside the dialog sets the holder back to null, which removes the dialog on
      // the next composition.
      AlertDialog(
        onDismissRequest = { pickerItemState.value = null },
        modifier = Modifier.radius(20.dp),
      ) {
        Column(
          Modifier.background(MaterialTheme.colorScheme.surface).radius(20.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          DialogTitleView(item.label)
          // Each SelectDO becomes a clickable row; GridSectionOptionSelect receives the item, the
          // option and the state holder to handle the choice.
          options.forEach { sdo ->
            Text(
              sdo.label,
              // The highlighted row reflects currentValue as captured when the section was built.
              Modifier.fillMaxWidth().clickable(onClick = GridSectionOptionSelect(item, sdo, pickerItemState)).padding(horizontal = 20.dp, vertical = 10.dp),
              color = ifv(sdo.value == item.currentValue, ThemeColor, MaterialTheme.colorScheme.onSurface),
              fontSize = 14.sp,
              fontWeight = ifv(sdo.value == item.currentValue, FontWeight.Bold, FontWeight.Normal),
            )
          }
        }
      }
    }
  }
}

/**
 * 设置宫格的一项：有 options 的点开选择框，否则执行 onClick；enabled 非空时显示开启状态。
 */
data class GridItemData(
  val icon: Int,
  val label: String,
  val enabled: Boolean? = null,
  val options: List<SelectDO>? = null,
  val currentValue: String = "",
  val onSelect: (String) -> Unit = {},
  val onClick: () -> Unit = {},
)

/**
 * Writes to the MutableState holder directly, so any composable reading it recomposes.
 */
internal fun setShowAdLog(showAdLog: MutableState<Boolean>, value: Boolean) {
  showAdLog.value = value
}

/**
 * Sets the rating-prompt flag on the state holder passed in; true shows the dialog wherever that
 * holder is read.
 */
internal fun setShowHuaweiRating(showHuaweiRating: MutableState<Boolean>, value: Boolean) {
  showHuaweiRating.value = value
}

/**
 * Sets the flag that controls the release-notes dialog on the given state holder.
 */
internal fun setShowUpgradeInfo(showUpgradeInfo: MutableState<Boolean>, value: Boolean) {
  showUpgradeInfo.value = value
}

/**
 * Stores a floating-button mode awaiting confirmation; an empty string means nothing is pending.
 */
internal fun setPendingFabMode(pendingFabMode: MutableState<String>, value: String) {
  pendingFabMode.value = value
}
