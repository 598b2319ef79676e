/*
 * Builds the time-tracking home screen from one TimeworkMasterViewModel. It has a header row for
 * the month and feature icons, a scrolling column of tips, stats, calendar, the day's records and
 * action buttons, and a layer of dialogs chosen by the model's formType and deleteType values.
 * Side effects reload data when sid changes and on each ON_RESUME, expire an offline VIP login
 * after a week, and schedule purchase, migration and rating prompts once a sign event or startup
 * delay has passed. Most button handlers only set model.formType to a key; the matching isForm
 * block further down draws that sheet, and assigning FormType() closes it. The private helpers
 * turn default sign configs and stat maps into display text.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.MainActivity
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.dto.CustomStatMaps
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.views.biz.TimeworkCellView
import cn.eldalio.worktime.module.timework.views.style.BottomCustomStatConfigView
import cn.eldalio.worktime.module.timework.views.style.BottomHomeStatConfigView
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.CancelButton
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SheetDialog
import cn.eldalio.worktime.ui.component.form.SheetModel
import cn.eldalio.worktime.ui.component.form.TipDialog
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.HeaderIcon
import cn.eldalio.worktime.ui.component.nav.HeaderIcon2
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.component.nav.MonthChooseView
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.component.nav.TwoColumnView
import cn.eldalio.worktime.ui.component.nav.VerticalRow
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.HuaweiRatingHelper
import cn.eldalio.worktime.util.LinkText
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.radius
import cn.eldalio.worktime.util.toPage
import cn.eldalio.worktime.util.toVipPage
import com.alibaba.fastjson2.JSON
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CalendarLoadingCard
import unnamed.CalendarScreen

/**
 * Shared formatter for the quick-sign header. The pattern prints month, day and weekday name, and
 * Locale.CHINA picks Chinese weekday names.
 */
private val quickSignDateFormat = SimpleDateFormat("M月d日 E", Locale.CHINA)

/**
 * Home route composable. Every navigation goes through navHostController. Screen data comes from
 * the Hilt view model, so it survives recomposition; only dialog flags and tip flags are local
 * remembered state.
 */
@Composable
fun TimeworkHomeView(navHostController: NavHostController) {
    // hiltViewModel resolves against the current ViewModelStoreOwner, so recompositions get the
    // same instance rather than a new one.
    val model = hiltViewModel<TimeworkMasterViewModel>()
    val sid = model.baseRepository.sid
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the sid value read during this composition. A different sid restarts the effect and
    // triggers a reload tagged "home".
    LaunchedEffect(sid) {
        model.tryReload("home")
    }
    // Unit key: runs once each time this view enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        model.checkTodayWhenEnterHome()
        model.checkMigrateTip()
    }
    // vip 离线登录最多保留一周
    LaunchedEffect(Unit) {
        val repo = model.baseRepository
        // Logged-out users have no session to expire, so the offline timer is skipped.
        if (!repo.isLogin()) return@LaunchedEffect
        // Any launch with network resets the stamp to 0. The week therefore counts from the first
        // offline launch after the most recent online one.
        if (repo.isNetworkAvailable()) {
            // 联网时重置离线起始时间
            repo.cacheLong("vipOfflineStart", 0L)
            return@LaunchedEffect
        }
        // Only accounts reported as real VIP are timed; other logins are left alone while offline.
        if (!repo.isRealVip()) return@LaunchedEffect
        val start = repo.longCache("vipOfflineStart")
        // A stored 0 means no offline stretch is running. This run only records the current time,
        // so the first offline launch can never clear the login.
        if (start == 0L) {
            repo.cacheLong("vipOfflineStart", System.currentTimeMillis())
            return@LaunchedEffect
        }
        // 离线满七天清除登录态
        if (System.currentTimeMillis() - start < 604800000L) return@LaunchedEffect
        repo.clearAccountLogin()
        // Resets the stamp so a later offline stretch starts a fresh week instead of clearing
        // again at once.
        repo.cacheLong("vipOfflineStart", 0L)
        repo.toast("登录状态已失效，请重新登录")
    }

    // 签到后提醒购买
    var showPurchaseRemind by remember {
        // Local flag, so it resets to false if this view leaves composition and comes back.
        mutableStateOf(false)
    }
    // as? gives null when the context is not MainActivity. Then every `activity?.splashAdShowing
    // == true` check is false and the rating helper call is skipped.
    val activity = LocalContext.current as? MainActivity
    // Restarts on each new signEventSeq. A new sign during the 4 s delay cancels the pending run
    // and starts over with the newer sequence.
    LaunchedEffect(model.signEventSeq) {
        val seq = model.signEventSeq
        // Zero or negative means no sign event has happened since the model was created.
        if (seq <= 0L) return@LaunchedEffect
        // The handled sequence lives on the view model, so re-entering this screen does not
        // re-show the dialog. Example: seq 3 with handled 3 returns; the next sign makes seq 4 and
        // passes.
        if (seq <= model.purchaseRemindHandledSeq) return@LaunchedEffect
        // 未达标时不标记 handled，下次签到再检查
        if (!model.baseRepository.shouldShowPurchaseRemind()) return@LaunchedEffect
        // The wait lets other post-sign UI settle first. The migrate check below waits 5 s, so
        // this dialog is decided first.
        delay(4000)
        // Bails out without recording the sequence, so the next sign event retries.
        if (activity?.splashAdShowing == true) return@LaunchedEffect
        // 弹窗时才标记已展示并记录 handled
        model.baseRepository.markPurchaseRemindShown()
        model.purchaseRemindHandledSeq = seq
        showPurchaseRemind = true
    }
    // 签到后再次检查迁移提醒
    LaunchedEffect(model.signEventSeq) {
        // Same key as the purchase effect but independent. After a sign it re-runs the migration
        // check that also runs on entry.
        if (model.signEventSeq <= 0L) return@LaunchedEffect
        delay(5000)
        if (activity?.splashAdShowing == true) return@LaunchedEffect
        model.checkMigrateTip()
    }

    // 启动后征求用户评分
    var showHuaweiRating by remember {
        mutableStateOf(false)
    }
    LaunchedEffect(Unit) {
        // The 1 s delay gives a splash ad time to appear. If one is showing, the prompt is skipped
        // for this entry.
        delay(1000)
        if (activity?.splashAdShowing == true) return@LaunchedEffect
        if (model.baseRepository.shouldShowHuaweiRating()) {
            // The shown-mark is recorded when the dialog opens, before the user answers either
            // button.
            model.baseRepository.markHuaweiRatingShown()
            showHuaweiRating = true
        }
    }
    // Keyed on lifecycleOwner: if the owner changes, onDispose removes the old observer before a
    // new one is added. Without this the old lifecycle would keep calling tryReload.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // A newly added observer is brought up to the lifecycle's current state. On an
                // already resumed screen, ON_RESUME fires right away, alongside the sid-keyed
                // reload above.
                model.tryReload("home")
            }
        }
        // Registered inside the effect, not during composition, so recompositions do not stack
        // duplicate observers.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // A Box so that the remark bubble and FAB hosts drawn after the Column overlay it instead of
    // being laid out below it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // 顶部月份切换与功能图标
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // clickWithDay = false, so the picker reports a month choice.
                    // monthPickerBeginDay is passed as the reference for the selectable period.
                    MonthChooseView(
                        dateStr = model.currentDateStr,
                        reference = model.monthPickerBeginDay,
                        fontSize = 18.sp,
                        clickWithDay = false
                    ) {
                        // The period is changed before doChange runs, so doChange works on the
                        // newly chosen month.
                        model.changeCurrentPeriod(it.parseDate())
                        model.doChange()
                    }
                    // The tag appears only when comprehensive salary is enabled in appConfig;
                    // tapping it opens that route.
                    if (model.appConfig.comprehensiveSalaryConfig.enabled) {
                        Blank(8.dp)
                        TagView(
                            "综合计薪", color = themeColor) {
                            navHostController.navigate(TimeworkRouter.TimeworkComprehensiveSalary.route)
                        }
                    }
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shown only when the repository asks for a purchase hint; the link opens the
                    // VIP page.
                    if (model.baseRepository.shouldShowPurchaseHint()) {
                        LinkText("去广告", fontSize = 12.sp) {
                            navHostController.toVipPage()
                        }
                    }
                    // 项目切换
                    HeaderIcon(0xf3a6) {
                        // Only sets the form key; TimeworkProjectChooseView is drawn by the
                        // "chooseProject" block near the end of the column.
                        model.formType = FormType("chooseProject")
                    }

                    // 工资配置
                    HeaderIcon(0xef61) {
                        navHostController.navigate(TimeworkRouter.FunSalary.route)
                    }

                    // The icon code depends on hideMoneyOnHome. Toggling it also changes a key of
                    // the statItems remember, so money values are rebuilt masked or unmasked.
                    HeaderIcon2(
                        if (model.hideMoneyOnHome) 0xecb7 else 0xecb5
                    ) {
                        model.hideMoneyOnHome = !model.hideMoneyOnHome
                    }

                    // Colour comes from ifv on the anchor mode flag, choosing between themeColor
                    // and the theme primary.
                    HeaderIcon(
                        0xf2ed,
                        color = ifv(
                            model.appConfig.anchorCalendarConfig.mode,
                            themeColor,
                            MaterialTheme.colorScheme.primary
                        )
                    ) {
                        // When toggleAnchorCalendarMode returns false, the user is sent to the
                        // anchor settings route instead.
                        if (!model.toggleAnchorCalendarMode()) {
                            navHostController.navigate(TimeworkRouter.TimeworkAnchorSetting.route)
                        }
                    }

                    // 首页样式
                    HeaderIcon(0xf0e4) {
                        // Opens the home style route, where appConfig flags used below are
                        // presumably edited.
                        navHostController.navigate(TimeworkRouter.TimeworkHomeStyle.route)
                    }

                }
            }
            // 首页滚动列表
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = 80.dp)
            ) {
                // 新手教程提示

                var hideTutorialTip by remember { mutableStateOf(false) }
                // Both flags start false. A cached "1" means the user closed that tip; any other
                // value, including a missing entry, keeps it eligible.
                var hideRecordTip by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) {
                    hideTutorialTip = model.baseRepository.getCache("homeTutorialTipClosed") == "1"
                    hideRecordTip = model.baseRepository.getCache("homeRecordTipClosed") == "1"
                }

                // 注册首日且未关闭时显示教程提示
                if (model.baseRepository.registDay < 1 && !hideTutorialTip) {
                    // Shown only when registDay < 1 and not closed. Tapping the card opens an
                    // external video through openUrl.
                    GroupView(modifier = Modifier.clickable {
                        model.baseRepository.openUrl("https://v.douyin.com/iP3RxkbP/")
                    }) {
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "观看新手视频教程，带你高效记工时",
                                modifier = Modifier.weight(1f),
                                color = themeColor, fontSize = 12.sp
                            )
                            IconView(
                                0xeb99, 14.sp, Color.Gray,
                                modifier = Modifier.clickable {
                                    // The local flag hides the tip immediately. The cache write
                                    // runs in viewModelScope, so it still finishes if this
                                    // composable leaves composition.
                                    hideTutorialTip = true
                                    model.viewModelScope.launch {
                                        model.baseRepository.cache("homeTutorialTipClosed", "1")
                                    }
                                }
                            )
                        }
                    }
                }

                // 消息提示磁贴
                if (model.baseRepository.appTipInfo.isShow() && model.baseRepository.showTip) {
                    // A tap opens a page only when newPage is "web" and the url is non-empty;
                    // otherwise the card ignores taps.
                    GroupView(modifier = Modifier.clickable {
                        if (model.baseRepository.appTipInfo.newPage == "web" && model.baseRepository.appTipInfo.url != "") {
                            model.baseRepository.openUrl(model.baseRepository.appTipInfo.url)
                        }
                    }) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = "温馨提示:" + model.baseRepository.appTipInfo.message,
                                modifier = Modifier.padding(end=26.dp),
                                color = model.baseRepository.appTipInfo.showColor(),
                                fontSize = 12.sp
                            )
                            // 关闭按钮
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 2.dp, end = 2.dp)
                                    .size(18.dp)
                                    .background(Color.Gray.copy(alpha = 0.85f), CircleShape)
                                    .tap({
                                            // Clearing showTip on the repository hides the card
                                            // until something sets it again.
                                            model.baseRepository.showTip = false
                                    }),
                                contentAlignment = Alignment.Center
                            ) {
                                IconView(
                                    0xeb99,
                                    11.sp,
                                    Color.White
                                )
                            }
                        }
                    }
                }
                // Normalization depends on the salary and award lists, so it is redone only when
                // the field string or either list changes.
                val statFields = remember(
                    model.appConfig.homeCustomStatFields,
                    model.salarys,
                    model.awards
                ) {
                    model.appConfig.normalizedCustomHomeStatFields(model.salarys, model.awards)
                }
                // hideMoneyOnHome is a key because the formatted values become "**" when masking
                // is on.
                val statItems = remember(
                    statFields,
                    model.salarys,
                    model.awards,
                    model.customStatMaps,
                    model.hideMoneyOnHome
                ) {
                    makeCustomHomeStatItems(
                        statFields,
                        model.salarys,
                        model.awards,
                        model.customStatMaps,
                        model.hideMoneyOnHome
                    )
                }
                val homeCustomStatSeparate = model.appConfig.homeCustomStatSeparate
                // Truth table: separate off with items gives one header that contains the items;
                // separate on with items gives a plain header plus the separate card at the
                // bottom; no items gives a plain header and no card.
                if (homeCustomStatSeparate || statItems.isEmpty()) {
                    TimeworkHeaderStatView(model, model.hideMoneyOnHome) {
                        model.formType = FormType("homeStatConfig")
                    }
                } else {
                    TimeworkHeaderStatView(model, model.hideMoneyOnHome, statItems) {
                        model.formType = FormType("homeStatConfig")
                    }
                }
                // Blank() with no argument adds the default vertical gap between sections.
                Blank()
                // 首页日历
                if (model.inited) {
                    CalendarScreen(model) { TimeworkCellView(it) }
                } else {
                    CalendarLoadingCard(model)
                }
                // 当日工时数据
                TimeworkDataListView(model, model.hideMoneyOnHome)
                // 记录操作提示
                if (model.baseRepository.registDay < 3 && !hideRecordTip && model.workDataMap.isNotEmpty()) {
                    GroupView {
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = "提示：点击已打卡记录可以修改或删除",
                                modifier = Modifier.weight(1f),
                                color = themeColor, fontSize = 12.sp
                            )
                            IconView(
                                0xeb99, 14.sp, Color.Gray,
                                modifier = Modifier.clickable {
                                    hideRecordTip = true
                                    model.viewModelScope.launch {
                                        model.baseRepository.cache("homeRecordTipClosed", "1")
                                    }
                                }
                            )
                        }
                    }
                }
                // Exactly one of this call and the one near the end runs, depending on
                // homeQuickSignAtBottom.
                if (!model.appConfig.homeQuickSignAtBottom) {
                    QuickSignSection(model, navHostController)
                }
                // 浮动按钮已承担打卡入口时，隐藏开关才生效
                val signInFab = !(model.appConfig.homeFabMode != "menu" && (
                    model.appConfig.awardFineEnabled ||
                        (model.appConfig.homeFabMode != "award" && model.appConfig.homeFabMode != "fine")
                    ))
                // signInFab is true when homeFabMode is "menu", or when it is "award" or "fine"
                // with award/fine disabled. Only then does hideSignButton hide the sign button.
                // Example: mode "award" with award/fine enabled makes signInFab false, so the
                // button shows even when hideSignButton is set.
                if (!signInFab || !model.appConfig.hideSignButton) {
                Blank()
                // 打卡按钮
                LongOkButton(model.focusDateStr + "工时打卡", fontSize = 12.sp) {
                    // tryOpenSignForm decides whether the sign form opens; the button only
                    // forwards the tap.
                    model.tryOpenSignForm()
                }
                }
                // 补贴/扣款/班次/请假/休息按钮行
                val awardRowVisible = (model.appConfig.awardFineEnabled &&
                    (!model.appConfig.hideAwardButton || !model.appConfig.hideFineButton)) ||
                    (model.appConfig.shiftConfig.enabled && !model.appConfig.hideShiftButton) ||
                    !model.appConfig.shiftConfig.hideLeaveRest
                // The row appears if any button in it would show: award/fine enabled with one of
                // those not hidden, shifts enabled and not hidden, or leave/rest not hidden.
                // Example: everything else off but hideLeaveRest false gives a row with just leave
                // and rest.
                if (awardRowVisible) {
                    Blank()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 补贴按钮
                        if (model.appConfig.awardFineEnabled && !model.appConfig.hideAwardButton) {
                            CancelButton(
                                "补贴",
                                modifier = Modifier.weight(1f),
                                fontSize = 12.sp
                            ) {
                                // Award and fine open the same form path and differ only by the
                                // string passed.
                                model.tryOpenAwardForm("award")
                            }
                            Blank(6.dp)
                        }
                        // 扣款按钮
                        if (model.appConfig.awardFineEnabled && !model.appConfig.hideFineButton) {
                            CancelButton(
                                "扣款",
                                modifier = Modifier.weight(1f),
                                fontSize = 12.sp
                            ) {
                                model.tryOpenAwardForm("fine")
                            }
                            Blank(6.dp)
                        }
                        if (model.appConfig.shiftConfig.enabled && !model.appConfig.hideShiftButton) {
                            CancelButton(
                                "班次",
                                modifier = Modifier.weight(1f),
                                fontSize = 12.sp
                            ) {
                                // Opens the shift sheet built by the "shift" block below for the
                                // focused date.
                                model.formType = FormType("shift")
                            }
                            Blank(6.dp)
                        }
                        // 隐藏请假/休息时不显示这两个按钮
                        if (!model.appConfig.shiftConfig.hideLeaveRest) {
                            CancelButton(
                                "请假",
                                modifier = Modifier.weight(1f),
                                fontSize = 12.sp
                            ) {
                                // Leave and rest share FormType("rest"). The form tells them apart
                                // only by editWorkItem.mode, set here to "leave".
                                model.editWorkItem = TimeworkData(
                                    mode = "leave"
                                )
                                model.formType = FormType("rest")
                            }
                            Blank(6.dp)
                            CancelButton(
                                "休息",
                                modifier = Modifier.weight(1f),
                                fontSize = 12.sp
                            ) {
                                // Same rest form as above, with a fresh TimeworkData in "rest"
                                // mode.
                                model.editWorkItem = TimeworkData(
                                    mode = "rest"
                                )
                                model.formType = FormType("rest")
                            }
                        }
                    }
                }
                // 迁移数据提醒
                if (model.formType.isForm("migrateTip")) {
                    // migrateTipLongGap picks the longer-gap message. Both buttons call
                    // markMigrateTipShown, and only confirm also navigates to the share route.
                    ConfirmDialog(
                        if (model.migrateTipLongGap) "30 天后我又来了。因为我们也不想用户更换手机或升级系统造成数据丢失，所以会尽可能多提醒下你，请不要嫌我烦喔～" else "换机、更新系统前，请务必先去手动分享下工时数据，防止丢失。\n关闭此提醒需要在「分享与导入」页面打开「首页不再提醒迁移数据」开关，不然会每隔 3 天提醒一次喔～",
                        "去迁移",
                        "先不管",
                        15.sp,
                        22.sp,
                        false,
                        onConfirm = {
                            model.markMigrateTipShown()
                            navHostController.navigate(TimeworkRouter.TimeworkShare.route)
                        },
                        onDismiss = {
                            model.markMigrateTipShown()
                        }
                    )
                }
                // 批量打卡，数据迁移
                val batchQuickRowVisible =
                    !(model.appConfig.hideMigrateButton && model.appConfig.hideBatchAddButton && model.appConfig.hideSettleButton)
                // 上方没有任何按钮时，本行前不再留白
                val skipBatchRowBlank = !((model.workDataMap[model.focusDateStr] == null &&
                    model.awardDataMap[model.focusDateStr] == null &&
                    model.baseRepository.registDay >= 3) ||
                    !model.appConfig.homeQuickSignAtBottom || !signInFab ||
                    !model.appConfig.hideSignButton || awardRowVisible)
                // batchQuickRowVisible is false only when migrate, batch-add and settle are all
                // hidden. The leading blank is skipped only when quick sign sits at the bottom,
                // the sign button is hidden by the signInFab rule, the award row is hidden, and it
                // is not the case that the focus date has no work or award data with registDay at
                // least 3.
                if (batchQuickRowVisible) {
                if (!skipBatchRowBlank) {
                    Blank()
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The batch-add button opens the shared BatchAdd route from the main Router,
                    // not a timework route.
                    if (!model.appConfig.hideBatchAddButton) {
                        CancelButton(
                            "批量打卡",
                            modifier = Modifier.weight(1f),
                            fontSize = 12.sp
                        ) {
                            navHostController.navigate(Router.BatchAdd.route)
                        }
                        // 存在后一个按钮占位补空隙
                        if (!model.appConfig.hideSettleButton || !model.appConfig.hideMigrateButton) {
                            Blank(6.dp)
                        }
                    }
                    if (!model.appConfig.hideSettleButton) {
                        // With settlement enabled the button opens batch settle; otherwise the
                        // same slot opens the settle intro page.
                        if (model.appConfig.settleEnabled) {
                            CancelButton(
                                modifier = Modifier.weight(1f),
                                text = "批量结算",
                                fontSize = 12.sp
                            ) {
                                navHostController.navigate(TimeworkRouter.TimeworkBatchSettle.route)
                            }
                        } else {
                            CancelButton(
                                modifier = Modifier.weight(1f),
                                text = "开启结算",
                                fontSize = 12.sp
                            ) {
                                navHostController.navigate(TimeworkRouter.TimeworkSettleIntro.route)
                            }
                        }
                        // As above, the gap is added only when the migrate button follows.
                        if (!model.appConfig.hideMigrateButton) {
                            Blank(6.dp)
                        }
                    }
                    if (!model.appConfig.hideMigrateButton) {
                        CancelButton(
                            "迁移数据",
                            modifier = Modifier.weight(1f),
                            fontSize = 12.sp
                        ) {
                            // Goes to the same share route as the migration reminder's confirm
                            // button.
                            navHostController.navigate(TimeworkRouter.TimeworkShare.route)
                        }
                    }
                }
                }

                // 数据导出
                if (!model.appConfig.hideExportButton) {
                    Blank()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CancelButton(
                            "数据导出",
                            modifier = Modifier.weight(1f),
                            fontSize = 12.sp
                        ) {
                            // The range is the calendar month of the tap time from Date(), not
                            // model.currentDateStr. It is serialized to JSON and passed in the
                            // bundle under "model".
                            val rango = RangeDate()
                            rango.beginDate = MyDateTool.getStartDayStringOfMonth(Date())
                            rango.endDate = MyDateTool.getLastDayStringOfMonth(Date())
                            navHostController.toPage(TimeworkRouter.TimeworkDetailData.route, bundleOf(
                                "model" to JSON.toJSONString(rango)
                            ))
                        }
                    }
                }
                
                if (showPurchaseRemind) {
                    // Closing by either button only clears the local flag; the shown-mark was
                    // already stored by the sign effect.
                    PurchaseRemindDialog(
                        onBuy = {
                            showPurchaseRemind = false
                            navHostController.toVipPage()
                        },
                        onDismiss = { showPurchaseRemind = false }
                    )
                }
                
                if (showHuaweiRating) {
                    ConfirmDialog(
                        message = "觉得这 App 还顺手的话，劳驾动动手指写个评价吧！你的一句鼓励比咖啡还提神，每条评价我们都会认真看，大家的点子我们加班也要安排～",
                        confirmText = "去评价",
                        dismissText = "下次再说",
                        onConfirm = {
                            showHuaweiRating = false
                            if (activity != null) {
                                // The rating helper needs an Activity; with a null cast result the
                                // dialog just closes.
                                HuaweiRatingHelper.showRating(activity)
                            }
                        },
                        onDismiss = { showHuaweiRating = false }
                    )
                }
                // 打卡：
                if (model.formType.isForm("sign")) {
                    // 打卡弹层
                    MakeSignView(model, navHostController)
                }

                // 补贴扣款：
                if (model.formType.isForm("award")) {
                    // Drawn when formType is "award", which tryOpenAwardForm can set for either
                    // award or fine.
                    MakeAwardView(model, navHostController)
                }

                // 休息：
                if (model.formType.isForm("rest")) {
                    // Serves both leave and rest, reading editWorkItem.mode set by the buttons
                    // above.
                    MakeRestView(model, navHostController)
                }

                // 班次设置（主页点「班次」打开）
                if (model.formType.isForm("shift")) {
                    // cur is the focused day's shift name, or "" when none is set. The matching
                    // option gets the current-shift suffix.
                    val date = model.focusDateStr
                    val cur = model.shiftDayMap[date]?.name ?: ""
                    SheetDialog(
                        "设置 $date 的班次",
                        { model.formType = FormType() },
                        model.appConfig.shiftConfig.shiftItems().map { option ->
                            SheetModel(option.name + if (option.name == cur) "（当前）" else "", color(option.color)) {
                                // Picking a shift sets it for the focused date and closes the
                                // sheet in the same tap.
                                model.setFocusShift(option.name)
                                model.formType = FormType()
                            }
                        } + SheetModel("不排班（清除当天班次）", deleteColor, cur != "") {
                            model.clearFocusShift()
                            model.formType = FormType()
                        } + SheetModel("批量排班…", themeColor) {
                            // The sheet is closed before navigating, so it is not showing when the
                            // user returns.
                            model.formType = FormType()
                            navHostController.toPage(
                                TimeworkRouter.TimeworkShiftTable.route,
                                bundleOf("batch" to true)
                            )
                        }
                    )
                }

                // deleteType is separate from formType, so these confirm dialogs can appear while
                // a form is open. Cancel resets only deleteType and leaves the form in place.
                if (model.deleteType.isForm("deleteSign")) {
                    DeleteDialog(onConfirm = {
                        model.doDeleteSign()
                    }, onCancel = {
                        model.deleteType = FormType()
                    })
                }
                if (model.deleteType.isForm("deleteAward")) {
                    DeleteDialog(onConfirm = {
                        model.doDeleteAward()
                    }, onCancel = {
                        model.deleteType = FormType()
                    })
                }
                // Duplicate-sign confirmation: confirm goes to makeSign2, cancel clears
                // deleteType.
                if (model.deleteType.isForm("sameSign")) {
                    DeleteDialog("今天貌似已经打过卡了，确定要再打一次卡？", onConfirm = {
                        model.makeSign2()
                    }, onCancel = {
                        model.deleteType = FormType()
                    })
                }
                // Same confirmation for award/fine, routed to makeAward2.
                if (model.deleteType.isForm("sameAward")) {
                    DeleteDialog("今天貌似已经打过卡了，确定要再打一次卡？", onConfirm = {
                        model.makeAward2()
                    }, onCancel = {
                        model.deleteType = FormType()
                    })
                }
                if (model.formType.isForm("homeStatConfig")) {
                    // From the stat config sheet, onConfigureCustom swaps the form key, replacing
                    // this sheet with the custom-field sheet.
                    BottomHomeStatConfigView(
                        onDismiss = { model.formType = FormType() },
                        onConfigureCustom = { model.formType = FormType("customHomeStatConfig") }
                    )
                }
                if (model.formType.isForm("customHomeStatConfig")) {
                    // Resolved only while the sheet is open, from the same store owner, so repeat
                    // openings get the same config view model.
                    val configModel = hiltViewModel<TimeworkAppConfigViewModel>()
                    BottomCustomStatConfigView(
                        configModel,
                        model.salarys,
                        model.awards
                    ) {
                        model.formType = FormType()
                    }
                }
                if (model.formType.isForm("showDefaultSign")) {
                    // Info dialog; its only action resets formType to close it.
                    TipDialog(
                        title = "了解快捷打卡",
                        text = "提前设置常用打卡记录，后续一键完成打卡，省去重复填写的麻烦",
                        onClick = {
                            model.formType = FormType()
                        }
                    )
                }
                if (model.formType.isForm("chooseProject")) {
                    // 选择专属项目分类
                    TimeworkProjectChooseView(navHostController, model)
                }

                // Offline, the dialog closes only once the network is back, then re-runs
                // checkUpgrade. Online, its button only shows a toast and formType is not reset
                // here, so the dialog stays up.
                if(model.formType.isForm("upgrade")){
                    if (!model.baseRepository.isNetworkAvailable()) {
                        TipDialog(title = "网络断开", text = "您当前APP网络已断开，可能会影响正常使用, 快去开启手机网络吧!", onClick = {
                            if (model.baseRepository.isNetworkAvailable()) {
                                model.formType = FormType()
                                // 网络恢复后重新检查升级
                                model.viewModelScope.launch {
                                    model.baseRepository.checkUpgrade()
                                }
                            } else {
                                model.baseRepository.toast("快去开启手机网络吧")
                            }
                        })
                    }else{
                        TipDialog(title = "升级提醒", text = "您当前版本过低，请前往手机应用市场升级", onClick = {
                            model.baseRepository.toast("快去应用市场更新吧")
                        })
                    }
                }

                // The button only calls markCurrentVersionRead; this block does not reset formType
                // itself.
                if (model.formType.isForm("versionFeature")) {
                    TipDialog(
                        title = model.currentVersionNoteTitle(),
                        text = model.currentVersionNoteMessage(),
                        size = 0.94f,
                        fontSize = 14.sp,
                        onClick = {
                            model.markCurrentVersionRead()
                        }
                    )
                }
                if (model.appConfig.homeQuickSignAtBottom) {
                    QuickSignSection(model, navHostController)
                }
                // 个性化指标作为独立卡片单独展示
                if (homeCustomStatSeparate && statItems.isNotEmpty()) {
                    Blank(16.dp)
                    Text(text = "个性化指标", color = Color.Gray, fontSize = 13.sp)
                    Blank(6.dp)
                    // Tapping the card goes straight to the custom-field sheet, skipping the
                    // homeStatConfig sheet.
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .radius(12.dp)
                            .background(MaterialTheme.colorScheme.surface)
                            .clickable { model.formType = FormType("customHomeStatConfig") }
                            .padding(vertical = 12.dp)
                    ) {
                        // Rows of four. Example: 6 items give rows of 4 and 2, and weight(1f) is
                        // shared only among a row's own children, so the last two each take half
                        // the width.
                        statItems.chunked(4).forEach { rowItems ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                rowItems.forEach { item ->
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(text = item.title, color = Color.Gray, fontSize = 12.sp)
                                        Text(
                                            text = item.value,
                                            color = MaterialTheme.colorScheme.primary,
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }
                                }
                            }
                            // An 8 dp gap follows every row, including the last.
                            Blank(8.dp)
                        }
                    }
                }
            }
        }
        // Drawn after the Column inside the Box, so both hosts overlay the scrolling content.
        HomeRemarkBubbleHost(model)
        HomeFabHost(model, navHostController)
    }
}

// 首页快捷打卡栏（入口、日期、说明 + 默认打卡标签流）
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun QuickSignSection(model: TimeworkMasterViewModel, navController: NavHostController) {
    // Leading gap separating this section from whatever comes before it in either position.
    Blank()

    TwoColumnView {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // Tapping the tag icon calls quickSignOpenAction with the nav controller; the date and
            // help text have their own handlers.
            VerticalRow(modifier = Modifier.clickable(onClick = { quickSignOpenAction(navController) })) {
                Icon(Icons.Outlined.LocalOffer,
                    contentDescription = "打卡标签")
            }
            val currentDate = model.focusDate
            // Formats focusDate, not the month being browsed, so the label follows the day
            // selected in the calendar.
            val dateString = quickSignDateFormat.format(currentDate)
            Blank(20.dp)
            Text(dateString,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                color = themeColor)
        }
        val tertiaryColor = MaterialTheme.colorScheme.tertiary
        // The help text calls quickSignMakeAction with the model, not the nav controller.
        Text("了解快捷打卡?",
            modifier = Modifier
                .clickable(onClick = { quickSignMakeAction(model) }),
            color = tertiaryColor,
            fontSize = 12.sp)
    }

    // 默认打卡标签
    val shownConfigs: List<TimeworkDefaultConfig> =
        model.defaultConfigs.filter { ld ->
            val baseCheck = ld.shown && (model.appConfig.awardFineEnabled ||
                    (ld.type != "award" &&
                            ld.type != "fine"))
            // A config is kept if shown and, when award/fine is disabled, its type is neither
            // "award" nor "fine". Example: a shown "fine" config is dropped when award/fine is
            // disabled.
            baseCheck
        }
    // With no eligible configs, the gap and the tag area are both omitted.
    if (shownConfigs.isNotEmpty()) {
        Blank()
        // Both layouts end in makeDefaultSign. The grid passes the method reference and also gets
        // salary, award and masking data, while the flow view passes the tapped option's string.
        if (model.appConfig.homeQuickSignDetail) {
            QuickSignDetailGrid(
                items = shownConfigs,
                salarys = model.salarys,
                awards = model.awards,
                maskMoney = model.hideMoneyOnHome,
                onClick = model::makeDefaultSign,
            )
        } else {
            FlowTagView(
                options = shownConfigs.map { ld -> ld.toSelect() },
                onClick = { ld: String ->
                    model.makeDefaultSign(ld)
                },
            )
        }
    }
}

/**
 * Parses a "^"-separated list of key:value entries, splitting each at its first colon only, so
 * values may contain colons. Example: "salaryHour:a^awardMoney:b" gives two items in that order.
 * Entries without a colon, unknown keys and uuids missing from the lists are skipped. An empty
 * string becomes one empty entry and yields no items.
 */
private fun makeCustomHomeStatItems(
    customKeyVal: String,
    salarys: List<TimeworkSalary>,
    awards: List<TimeworkAward>,
    maps: CustomStatMaps,
    hideMoneyOnHome: Boolean,
): List<HomeStatItem> {
    // associateBy keeps the last element for a repeated uuid, so duplicates resolve to the later
    // salary or award.
    val salaryUuidMap = salarys.associateBy { it.uuid }
    val awardUuidMap = awards.associateBy { it.uuid }
    val items = mutableListOf<HomeStatItem>()
    val kvList = customKeyVal.split("^")
    kvList.forEach { kvStr ->
        val kvArr = kvStr.split(":", limit = 2)
        if (kvArr.size == 2) {
            val k = kvArr[0]
            val v = kvArr[1]
            when (k) {
                "awardMoney" -> {
                    awardUuidMap[v]?.let {
                        // A uuid absent from awardMoney gives null, which formatMoney shows as
                        // "0元" or "**".
                        val money = maps.awardMoney[v]
                        items += HomeStatItem(
                            title = it.name,
                            value = formatMoney(money, hideMoneyOnHome),
                            tone = "award",
                        )
                    }
                }
                "salaryHour" -> {
                    salaryUuidMap[v]?.let {
                        // Hours use the same masking flag as money, so they show "**" when amounts
                        // are hidden.
                        val number = maps.salaryHour[v]
                        items += HomeStatItem(
                            title = "${it.name}·工时",
                            value = formatHour(number, hideMoneyOnHome),
                            tone = "hour",
                        )
                    }
                }
                "salaryMoney" -> {
                    salaryUuidMap[v]?.let {
                        val money = maps.salaryMoney[v]
                        items += HomeStatItem(
                            title = "${it.name}·收入",
                            value = formatMoney(money, hideMoneyOnHome),
                            tone = "income",
                        )
                    }
                }
            }
        }
    }
    return items
}

/**
 * Masking wins first. Then null, empty, "0", "0:0" and "00:00" all become "0h". Any other string,
 * including forms like "0.0", goes to getShownTime.
 */
internal fun formatHour(hour: String?, hideMoneyOnHome: Boolean): String {
    if (hideMoneyOnHome) return "**"
    val realHour = hour ?: ""
    return if (realHour.isEmpty() || realHour == "0" || realHour == "0:0" || realHour == "00:00")
        "0h"
    else
        MyDataTool.getShownTime(realHour, true)
}

internal fun formatMoney(money: String?, hideMoneyOnHome: Boolean): String {
    if (hideMoneyOnHome) return "**"
    val realMoney = (money ?: "").trim()

    return if (realMoney.isNotEmpty() && (realMoney.toDoubleOrNull() ?: 0.0) != 0.0)
        MyDataTool.withUnit(realMoney, 2, "元")
    else
        "0元"
}
