/*
 * Shows a live "earned today" counter for the current day's pay setup, together with the settings
 * that drive it. FunSalaryView reads the stored FunSalaryConfig from TimeworkMasterViewModel and
 * builds a fresh FunSalaryCalc through funCalc on every composition. A one-second ticker in the
 * page updates `now`, and that change drives the recomputation. Every setting edit saves a copied
 * config back through the view model, and the next composition reads it again. The helper
 * functions below turn the config and the calc into text, status tags, a progress bar and help
 * cards. The three confirm dialogs at the end appear only while their string state differs from
 * "".
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.model.FunRestPeriod
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.CancelButton
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SegmentItemView
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SingleSwitch
import cn.eldalio.worktime.ui.component.form.TimePickerItemView3
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.PartTitleView
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.theme.ThemeColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.dateStr
import cn.eldalio.worktime.util.goBack
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Entry composable for the page. It keeps the clock, money text, dialog state and
 * pending-permission flag in remembered state, and it picks one of three status cards: config not
 * for today, config incomplete, or live figures.
 */
@Composable
fun FunSalaryView(navHostController: NavHostController) {
    // Every switch and picker on this page writes through this view model, and the page re-reads
    // appConfig, salarys and todayLatestSign from it while composing.
    val viewModel = hiltViewModel<TimeworkMasterViewModel>()
    // Used only by the off-work reminder switch, to check the two calendar permissions before it
    // asks for them.
    val context = LocalContext.current
    // 当前时间，每秒刷新
    val now = remember { mutableStateOf(Date()) }
    // 秒计数，用来每 2 秒刷新一次金额
    val tick = remember { mutableIntStateOf(0) }
    // 今日已赚的显示值，每 2 秒追上实时值一次
    val moneyText = remember { mutableStateOf("") }
    // 保存到打卡记录：目标（已有就覆盖）+ 待确认文案
    val saveSignMessage = remember { mutableStateOf<String?>("") }
    // Not remembered, so it is rebuilt on each composition and always holds the current view
    // model. It is the handle given to CopyYesterdayConfig, LaunchSaveSign, FunSalaryAmountInput
    // and funSalarySign.
    val viewModelRef = Ref.ObjectRef<TimeworkMasterViewModel>().also { it.element = viewModel }
    // Snapshot of the record the save dialog will overwrite. Null means a new record will be
    // created. It is cleared again on confirm and on dismiss.
    val saveSignTarget = remember { mutableStateOf<TimeworkData?>(null) }
    // Salary snapshot taken together with saveSignTarget. The confirm handler hands it to
    // funSalarySign.
    val saveSignSalary = remember { mutableStateOf<TimeworkSalary?>(null) }
    // 进本页时检测到当天有打卡记录但没配置：弹确认是否加载
    val askSignMessage = remember { mutableStateOf("") }
    // 下班提醒开启申请：等日历读写授权结果回来再真正落开关
    val pendingRemindOn = remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once each time the page enters composition and does not run again
    // on recomposition.
    LaunchedEffect(Unit) {
        // 进入本页时加载数据
        viewModel.loadFunPageData()
    }
    // Clock loop. It waits one second, then sets `now` and bumps `tick` every second. Money is
    // refreshed only on even ticks, so with ticks 1, 2, 3, 4 the figure changes at seconds 2 and
    // 4. The loop stops when the page leaves composition, because cancellation ends it at `delay`.
    LaunchedEffect(Unit) {
        delay(1000)
        while (true) {
            now.value = Date()
            // Writing `now` above already triggers recomposition every second. `tick` only decides
            // when moneyText catches up.
            tick.value = tick.value + 1
            // 每 2 秒追上实时值一次
            if (tick.value % 2 == 0) {
                // A new FunSalaryCalc is built here rather than using `calc`. This lambda was
                // captured in the first composition, so `calc` would still hold that composition's
                // value.
                moneyText.value = FunSalaryCalc.money4(funCalc(viewModel, now.value).todayEarned)
            }
            delay(1000)
        }
    }
    // Read again on every composition, so a saved edit shows up on the next frame.
    val config = viewModel.appConfig.funSalaryConfig
    // Recomputed on each composition, which happens at least once a second because `now` changes.
    val calc = funCalc(viewModel, now.value)
    // 配置是否是今天的：不是今天的就显示"未配置"引导
    val configValid = config.isForToday()
    // Money figures on this page, the full-day amount included, use the colour stored in
    // appConfig.moneyBg.
    val moneyColor = color(viewModel.appConfig.moneyBg)
    // 下班提醒权限：开关打开时申请日历读写权限，都授权了再真正落开关
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = result[Manifest.permission.READ_CALENDAR] == true &&
                result[Manifest.permission.WRITE_CALENDAR] == true
        // The switch is saved only when both calendar permissions came back granted and the
        // request started from the switch. The pending flag is cleared first so that a second
        // result cannot save the switch twice. The toast text depends on whether an end time is
        // already set.
        if (granted && pendingRemindOn.value) {
            pendingRemindOn.value = false
            viewModel.saveFunSalaryConfig(config.copy(offWorkRemind = true))
            viewModel.baseRepository.toast(
                if (config.endTime == "") "已开启，设置下班时间后每天到点提醒"
                else "已开启，每天 ${config.endTime} 提醒你下班")
        } else if (!granted) {
            // On denial the pending flag is dropped, so a later grant made outside this page does
            // not switch the reminder on silently.
            pendingRemindOn.value = false
            viewModel.baseRepository.toast("没有日历权限，请到系统设置里允许后重试")
        }
    }
    // 进本页时检测今天的打卡记录：有记录但今天还没配置 → 弹确认加载（自动配置开着时不问）
    LaunchedEffect(viewModel.todayLatestSign) {
        // The effect restarts whenever todayLatestSign changes. Without a record for today there
        // is nothing to offer.
        val sign = viewModel.todayLatestSign ?: return@LaunchedEffect
        // No prompt while the feature is off or while auto-config is on.
        if (!viewModel.appConfig.funSalaryEnabled() || viewModel.appConfig.funAutoSignConfig) return@LaunchedEffect
        // A config already stamped for today is never replaced by the prompt.
        if (viewModel.appConfig.funSalaryConfig.isForToday()) return@LaunchedEffect
        // 每天只问一次
        val key = "funSignAskDay"
        // The day string is compared with the cached "funSignAskDay" value, so the question comes
        // up at most once per calendar day.
        val todayStr = dateStr(Date())
        if (viewModel.baseRepository.getCache(key, "") == todayStr) return@LaunchedEffect
        // Written before the dialog is shown, so dismissing the dialog still counts as asked for
        // today.
        viewModel.baseRepository.cache(key, todayStr)
        // A record with no end time gets a "waiting for off-work" note; otherwise its end time is
        // shown.
        val endDesc = if (sign.endTime == "") "（待下班）" else "，下班 ${sign.endTime}"
        // Day-mode records add their amount, rounded to two places by getPriceWithFloat and then
        // formatted by money2. Hour-mode records add nothing here.
        val modeDesc = if (sign.mode == "day") "，日结 ¥${FunSalaryCalc.money2(MyDataTool.getPriceWithFloat(sign.amount, 2).toDouble())}" else ""
        // A non-empty value here opens the load dialog at the bottom of the composable.
        askSignMessage.value = "检测到今天已有打卡记录：上班 ${sign.beginTime}$endDesc$modeDesc。\n要把它加载为今天的计费配置吗？"
    }
    // Full-screen column with the header on top and a scrolling body below it. The 80dp bottom
    // padding keeps the last card clear of the screen edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The back arrow pops the nav stack through goBack.
        HeaderView("上班鼓励神器", { goBack(navHostController) })
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 10.dp, end = 10.dp, bottom = 80.dp)
        ) {
            // 关着就停用：配置都留着，这页只剩开关
            Blank(10.dp)
            // The master switch is always shown, even when the feature is off, so it can be turned
            // back on.
            GroupView {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "开启上班鼓励神器", color = MaterialTheme.colorScheme.primary, fontSize = 15.sp,
                    )
                    SingleSwitch(
                        viewModel.appConfig.funSalaryEnabled(),
                        { viewModel.saveFunSalaryEnabled(it) },
                    )
                }
                // While disabled, only this note appears; the block at the next `if` hides every
                // other card.
                if (!viewModel.appConfig.funSalaryEnabled()) {
                    Column(modifier = Modifier.padding(horizontal = 2.dp, vertical = 12.dp)) {
                        Text(
                            "上班鼓励神器已关闭", fontSize = 14.sp, fontWeight = FontWeight.Bold
                        )
                        Blank(6.dp)
                        Text(
                            "悬浮窗、上班期间全屏显示、下班提醒、打卡记录自动配置都已停用。你的配置都还在，重新开启后继续生效",
                            color = Color.Gray,
                            fontSize = 12.sp,
                            lineHeight = 18.sp
                        )
                    }
                }
            }
            // Every card from here to the final help card exists only while the feature is
            // enabled.
            if (viewModel.appConfig.funSalaryEnabled()) {
                Blank()
                // 状态卡：根据配置有效性和是否当前工作时段切换
                if (!configValid) {
                    // 配置不是今天的：提示复制最近一条或重新配置
                    GroupView {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 2.dp, vertical = 14.dp)
                        ) {
                            // The config is not dated today, so live figures are replaced by
                            // recovery options.
                            Text("今天还没配置上班鼓励神器", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            Blank(10.dp)
                            // A non-empty config is the single stored previous one. Its date is
                            // shown, or "--" when the date string is blank.
                            if (!config.isEmpty()) {
                                // 有最近一条配置：可一键复制到今天
                                Text(
                                    "最近一条配置是 ${if (config.date == "") "--" else config.date}，可一键复制到今天，或在下方重新配置",
                                    color = Color.Gray,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp
                                )
                                Blank(10.dp)
                                // Copies that stored config to today through the view-model
                                // handle. The config is the one read in this composition.
                                LongOkButton("复制昨天的配置", onClick = CopyYesterdayConfig(viewModelRef, config)::invoke)
                            } else {
                                Text(
                                    "选好薪水、设置上班时间后开始实时算钱（配置只对当天生效）",
                                    color = Color.Gray,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp
                                )
                            }
                            // Shown only when today already has a sign record. Loading from it
                            // runs in viewModelScope and toasts only on success.
                            if (viewModel.todayLatestSign != null) {
                                // 当天有打卡记录：一键按它配置
                                Blank()
                                CancelButton("用今天的打卡记录配置", Modifier.fillMaxWidth()) {
                                    viewModel.viewModelScopeApplyFromSign()
                                }
                            }
                        }
                    }
                } else if (!calc.configValid) {
                    // 配置是今天的但信息不全 → 引导完善
                    GroupView {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 2.dp, vertical = 14.dp)
                        ) {
                            // The guide text depends on pay mode. For day mode it also names the
                            // first missing field.
                            val guide = funConfigGuide(config)
                            Text(
                                guide,
                                color = Color.Gray,
                                fontSize = 13.sp,
                                lineHeight = 20.sp
                            )
                        }
                    }
                } else {
                    // 当前时间
                    Blank()
                    GroupView {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 2.dp, vertical = 14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Rebuilt each second from `now`, so the seconds in the line tick
                            // along.
                            val datetimeStr = funDateTimeLine(now.value)

                            Text(datetimeStr, color = Color.Gray, fontSize = 12.sp)
                            Blank(10.dp)
                            // 状态徽章
                            funStatusView(calc)
                            Blank(10.dp)
                            // 今日已赚
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text("今日已赚", color = Color.Gray, fontSize = 12.sp)
                                Blank(4.dp)
                                // Until the first even tick, about two seconds after entering,
                                // moneyText is "", so FlipMoneyView shows the value computed in
                                // this composition instead.
                                if (calc.configValid) {
                                    // 数字翻牌：用 moneyText 每 2 秒追一次实时值
                                    FlipMoneyView(
                                        moneyText.value.ifEmpty { FunSalaryCalc.money4(calc.todayEarned) },
                                        32.sp, moneyColor,
                                    )
                                } else {
                                    Text(
                                        "¥ --",
                                        color = moneyColor,
                                        fontSize = 32.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            Blank(10.dp)
                            // Speed, summary and status tip go together. Per-second speed is
                            // printed with the four-decimal money4 format.
                            if (calc.configValid) {
                                Text(
                                    "当前赚钱速度 ¥${FunSalaryCalc.money4(calc.perSecond)} / 秒",
                                    color = Color.Gray,
                                    fontSize = 12.sp
                                )
                                Blank(4.dp)
                                // One line holding rate, begin and end times and hour-mode rest
                                // periods, joined by " · ".
                                val summaryStr = funConfigSummary(config, calc, viewModel)
                                Text(
                                    summaryStr,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp),
                                    color = Color.Gray,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp
                                )
                                Blank(6.dp)
                                // Its text depends on status: a countdown before work, a resume
                                // countdown during rest, or calc.itemTip otherwise.
                                funItemView(calc)
                            } else {
                                // Names the first thing the user still has to fill in for the
                                // current mode.
                                val missingDesc = funMissingConfigDesc(config, viewModel)
                                Text(
                                    missingDesc,
                                    color = Color.Gray,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp
                                )
                            }
                        }
                    }
                    Blank()
                    // 今日进度（完成比例 + 时段时间轴 + 距下班还有 + 完整一天能赚）
                    GroupView {
                        // hasWorkday comes from FunSalaryCalc. When it is false, the card shows
                        // the note that no off-work time is set and skips progress and full-day
                        // figures.
                        if (calc.hasWorkday) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 2.dp, vertical = 14.dp)
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // progress is a fraction, and toInt truncates. For example,
                                    // 0.456 becomes 45.6 and is shown as 45%.
                                    Text("今日工时进度 ${(calc.progress * 100).toInt()}%", fontSize = 13.sp)
                                    Spacer(Modifier.weight(1f))
                                    // Elapsed and total working time, both in seconds, formatted
                                    // by hoursDesc.
                                    Text(
                                        "已工作 ${FunSalaryCalc.hoursDesc(calc.elapsedSeconds)} / ${
                                            FunSalaryCalc.hoursDesc(
                                                calc.workSeconds
                                            )
                                        } 小时",
                                        color = Color.Gray,
                                        fontSize = 12.sp
                                    )
                                }
                                // The bar is drawn from calc.getTimelineSegments(); each segment's
                                // from/to are fractions of the bar width.
                                Blank(6.dp)
                                // 时段时间轴
                                FunWorkdayProgressBar(
                                    calc.getTimelineSegments(),
                                    modifier = Modifier.fillMaxWidth(),
                                )
                                Blank(6.dp)
                                // 距下班还有（工作中或休息中才显示）
                                if (calc.status == "working" || calc.status == "rest") {
                                    // Countdown to the end of the day, shown only while working or
                                    // resting.
                                    Text(
                                        "距离下班还有 ${FunSalaryCalc.remainDesc(calc.remainSeconds)}",
                                        color = Color.Gray,
                                        fontSize = 12.sp
                                    )
                                    Blank(4.dp)
                                }
                                // Adds to the 4dp above when the countdown is visible, so the gap
                                // is larger in that case.
                                Blank(4.dp)
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text("今日满勤可得", fontSize = 13.sp)
                                    Spacer(Modifier.weight(1f))
                                    // The amount for a complete day, in two-decimal money2 format.
                                    Text(
                                        "¥${FunSalaryCalc.money2(calc.fullDayEarn)}",
                                        color = moneyColor,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        } else {
                            // 没配下班时间：没有工时进度
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 2.dp, vertical = 14.dp)
                            ) {
                                Text(
                                    "还没配下班时间：现在从上班时间开始一直累计，不设上限。配好下班时间后，这里会显示工时进度和今日满勤",
                                    color = Color.Gray,
                                    fontSize = 12.sp,
                                    lineHeight = 18.sp
                                )
                            }
                        }
                    }
                    // 保存到今天的打卡记录（已有就覆盖）
                    Blank()
                    GroupView {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 2.dp, vertical = 14.dp)
                        ) {
                            // Lets the user write today's times into the sign records.
                            Text("保存到今天的打卡记录", fontSize = 13.sp)
                            Blank(6.dp)
                            // Returns a "why not yet" message when no end time is set or when the
                            // end is not after the begin; otherwise it returns a preview of what
                            // will be saved.
                            Text(
                                funSignSaveDesc(config, calc),
                                color = Color.Gray,
                                fontSize = 12.sp,
                                lineHeight = 18.sp
                            )
                            // The button below only starts the flow; the overwrite/save dialog at
                            // the bottom does the actual save.
                            Blank(10.dp)
                            // Target and salary are captured at click time, so the dialog works on
                            // a fixed snapshot even if the record or the salary list changes while
                            // it is open. A null target means a new record; otherwise the existing
                            // one is overwritten.
                            LongOkButton("保存到打卡记录", onClick = LaunchSaveSign(viewModelRef, config, saveSignSalary, saveSignTarget, saveSignMessage)::invoke)
                        }
                    }
                }
                // 打卡配置
                Blank(12.dp)
                // The settings below stay visible in every status-card branch, so an incomplete
                // config can be fixed from the same page.
                PartTitleView("打卡配置")
                GroupView {
                    // 计薪方式：按时薪（按月薪折算，月薪按每月工作日折算） / 按日结（定额）
                    SegmentItemView(
                        "计薪方式", 140.dp,
                        if (config.isDayMode) "day" else "hour", FUN_PAY_MODES,
                        { viewModel.saveFunSalaryConfig(config.copy(mode = it)) }
                    )
                    // Day mode shows the stored amount only when it is positive, so zero gives an
                    // empty field. Typed values go through FunSalaryAmountInput with the current
                    // config.
                    if (config.isDayMode) {
                        // 日结：当天的工资数，不折算
                        InputNumberView("日结工资",
                            if (config.dayAmount > 0.0) FunSalaryCalc.money2(config.dayAmount) else "", isFloat = true, unitName = "元",
                            onValueChange = FunSalaryAmountInput(viewModelRef, config))
                    } else {
                        // 时薪：选薪水折算（只列正常薪水）
                        val saveOptions =
                            viewModel.salarys.filter { item -> item.type == "normal" }.map { item -> SelectDO(item.name, item.uuid) }
                        // Option values are salary uuids. funCalc and funMissingConfigDesc later
                        // look up config.salaryUuid by uuid in viewModel.salarys.
                        SelectItemView(
                            "薪水",
                            config.salaryUuid,
                            saveOptions,
                            { viewModel.saveFunSalaryConfig(config.copy(salaryUuid = it)) }
                        )
                    }
                    // 上班时间
                    TimePickerItemView3(
                        "上班时间",
                        false,
                        0,
                        value = config.beginTime
                    ) { viewModel.saveFunSalaryConfig(config.copy(beginTime = it)) }
                    // 下班时间：按时薪选填，按日结必填
                    TimePickerItemView3(
                        if (config.isDayMode) "下班时间(必填)" else "下班时间",
                        true,
                        viewModel.appConfig.fetchMinuteStep(),
                        value = config.endTime
                    ) { viewModel.saveFunSalaryConfig(config.copy(endTime = it)) }
                    // 多休息时间段（仅时薪模式：日结不算休息）：每段都暂停计薪
                    if (!config.isDayMode) {
                        // Each row receives the config, its index and its period, and draws that
                        // rest period.
                        config.restPeriods.forEachIndexed { index, period ->
                            funRestPeriodRow(viewModel, config, index, period)
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .clickable {
                                    // Appends a default FunRestPeriod by building a new list
                                    // inside a copied config; the stored list is never changed in
                                    // place.
                                    viewModel.saveFunSalaryConfig(config.copy(restPeriods = config.restPeriods + FunRestPeriod()))
                                }
                                .padding(horizontal = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Rendered in the theme colour so it reads as a tappable action rather
                            // than a setting.
                            Text("+ 添加休息时间段", color = themeColor, fontSize = 14.sp)
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "下班提醒", color = MaterialTheme.colorScheme.primary, fontSize = 15.sp,
                        )
                        // Turning the switch off saves right away. Turning it on saves only once
                        // both calendar permissions are held; otherwise the launcher result
                        // handler finishes the save.
                        SingleSwitch(
                            config.offWorkRemind,
                            { on ->
                                if (!on) {
                                    viewModel.saveFunSalaryConfig(config.copy(offWorkRemind = false))
                                } else {
                                    // Both READ_CALENDAR and WRITE_CALENDAR must already be
                                    // granted. If only one is held, the request path is taken.
                                    val granted = ContextCompat.checkSelfPermission(
                                        context, Manifest.permission.READ_CALENDAR
                                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                        context, Manifest.permission.WRITE_CALENDAR
                                    ) == PackageManager.PERMISSION_GRANTED
                                    if (granted) {
                                        viewModel.saveFunSalaryConfig(config.copy(offWorkRemind = true))
                                    } else {
                                        // Set before launching, so the result callback can tell
                                        // this request came from the switch.
                                        pendingRemindOn.value = true
                                        permissionLauncher.launch(
                                            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                                        )
                                    }
                                }
                            },
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "打卡记录自动配置", color = MaterialTheme.colorScheme.primary, fontSize = 15.sp,
                        )
                        // While this is on, the entry prompt in the todayLatestSign effect is
                        // skipped.
                        SingleSwitch(
                            viewModel.appConfig.funAutoSignConfig,
                            { viewModel.saveFunAutoSignConfig(it) },
                        )
                    }
                }
                // 打卡配置怎么填：计薪方式、时间、下班提醒、自动配置的细说
                funHelpCard(
                    listOf(
                        "按时薪：按所选薪水折算时薪（月薪按每月工作日折算），下班时间可不填，不填就从上班时间一直累计，填了才有工时进度和今日满勤；休息时间段内暂停计薪，可添加多段",
                        "按日结：填当天的日结工资，上班和下班时间都必须设置；日结不计休息，从上班到下班平均累计，到下班时正好等于日结工资，没设置全不显示金额",
                        "下班提醒：每天到下班时间提醒你（走日历提醒，与打卡提醒同一通道）",
                        "配置只对当天生效：跨天要重新配置，或一键复制最近一条（永远只保留最近一条）",
                        "打卡记录自动配置：当天已有打卡记录（时间打卡，或带上下班时间的日结）且还没配置时，自动按最近一条载入，计薪方式跟着记录走；没开时进本页会询问一次",
                    )
                )
                // 上班期间全屏显示 + 悬浮窗的显示开关
                Blank(12.dp)
                // Display settings are stored as "off" or "hidden" flags, so each switch shows the
                // inverse of its stored value.
                PartTitleView("显示配置")
                GroupView {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "上班期间全屏显示", color = MaterialTheme.colorScheme.primary, fontSize = 15.sp,
                        )
                        // The switch shows !funSalaryFullscreenOff and saves !it. Switching it on
                        // therefore stores false.
                        SingleSwitch(
                            !viewModel.appConfig.funSalaryFullscreenOff,
                            { viewModel.saveFunSalaryFullscreenOff(!it) },
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "显示悬浮窗", color = MaterialTheme.colorScheme.primary, fontSize = 15.sp,
                        )
                        // Same inverse as the full-screen switch: showing the float window stores
                        // funFloatHidden = false.
                        SingleSwitch(
                            !viewModel.appConfig.funFloatHidden,
                            { viewModel.saveFunFloatHidden(!it) },
                        )
                    }
                    // The roll option only applies while the float window is visible, so it is
                    // hidden otherwise.
                    if (!viewModel.appConfig.funFloatHidden) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "悬浮窗金额滚动", color = MaterialTheme.colorScheme.primary, fontSize = 15.sp,
                            )
                            SingleSwitch(
                                viewModel.appConfig.funFloatRoll,
                                { viewModel.saveFunFloatRoll(it) },
                            )
                        }
                    }
                }
                // 悬浮窗样式：选中即预览、立刻生效
                if (!viewModel.appConfig.funFloatHidden) {
                    // The style picker appears only while the float window is visible.
                    GroupView {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp)) {
                        Text("悬浮窗样式", modifier = Modifier.padding(horizontal = 2.dp), fontSize = 14.sp)
                        Blank(10.dp)
                        Row(modifier = Modifier.padding(horizontal = 2.dp), verticalAlignment = Alignment.Top) {
                            // Style keys "led" and "hud" are passed to funFloatStyleCard together
                            // with their labels.
                            funFloatStyleCard(viewModel, "led", "LED屏")
                            Blank(12.dp)
                            funFloatStyleCard(viewModel, "hud", "HUD")
                        }
                        Blank(8.dp)
                        Text("样式即预览，金额实时同步；点一下选中，悬浮窗立即换装", modifier = Modifier.padding(horizontal = 2.dp),
                            color = Color.Gray, fontSize = 11.sp)
                    }
                    }
                }
                // Help for the display settings, shown right after their cards.
                funHelpCard(
                    listOf(
                        "上班期间全屏显示：上班中、休息中打开 App 会自动进入全屏大字模式，右上角可关闭；下班后今天还没打卡时，打开 App 也会自动进入全屏，底部可以一键保存到当天打卡（已打卡就不再弹）",
                        "悬浮窗：配好后显示在任意页面，拖动可换位置，点一下进全屏（没配置或配置过期时直接打开本页），长按隐藏，可在上面重新打开",
                    )
                )
            }
            // Space below the last card so it can scroll clear of the content bottom.
            Blank(20.dp)
        }
    }
    // 保存到打卡记录前确认（已有就覆盖）
    if (saveSignMessage.value != "") {
        // The dialog shows whenever saveSignMessage is not "". A non-null target turns the button
        // into "覆盖"; otherwise it reads "保存".
        val hasExist = saveSignTarget.value != null
        // The save runs in viewModelScope, not in a composition scope, so leaving the page right
        // after confirming does not cancel it. The config passed is the one from this composition.
        ConfirmDialog(
            message = saveSignMessage.value ?: "",
            confirmText = if (hasExist) "覆盖" else "保存",
            onConfirm = {
                // 先把目标和薪水取出来再清空状态，异步保存
                val salary = saveSignSalary.value
                val target = saveSignTarget.value
                saveSignMessage.value = ""
                saveSignTarget.value = null
                saveSignSalary.value = null
                viewModel.viewModelScope.launch { funSalarySign(viewModelRef, config, salary, target) }
            },
            onDismiss = {
                saveSignMessage.value = ""
                saveSignTarget.value = null
                saveSignSalary.value = null
            },
        )
    }
    // 进页检测到打卡记录 → 询问是否加载为今天的配置
    if (askSignMessage.value != "") {
        // The message is read once here, and confirming clears it before loading, so the dialog
        // closes at once. Loading then toasts only if applyFunConfigFromTodaySign returns true.
        val message = askSignMessage.value
        ConfirmDialog(
            message = message,
            confirmText = "加载",
            onConfirm = {
                askSignMessage.value = ""
                viewModel.viewModelScopeApplyFromSign()
            },
            onDismiss = { askSignMessage.value = "" },
        )
    }
}


// 计薪方式选项
private val FUN_PAY_MODES = listOf(SelectDO("按时薪", "hour"), SelectDO("按日结", "day"))

// 休息时段用的橙色
private val FunRestOrange = Color(0xFFFF9800)


/** 实时计算口径。 */
internal fun funCalc(viewModel: TimeworkMasterViewModel, now: Date): FunSalaryCalc {
    // Both the composition and the ticker call this, so both build their calc from the same
    // inputs.
    val funConfig = viewModel.appConfig.funSalaryConfig
    // First salary with a matching uuid, or null when none matches. The full list is passed as
    // well.
    val salary = viewModel.salarys.find { it.uuid == funConfig.salaryUuid }
    return FunSalaryCalc(funConfig, salary, now, viewModel.salarys)
}

/** 把最近一条配置复制到今天；没有可复制的配置时回调 false。 */
internal fun TimeworkMasterViewModel.copyYesterdayFunConfig(onResult: (Boolean) -> Unit) {
    // Only one config is stored. Copying keeps all its fields and stamps today's dateStr on it. An
    // empty config reports false and saves nothing.
    val config = appConfig.funSalaryConfig
    if (config.isEmpty()) return onResult(false)
    saveFunSalaryConfig(config.copy(date = dateStr(Date())))
    onResult(true)
}

/**
 * Fire-and-forget launch in viewModelScope, used by both the status card button and the load
 * dialog. The toast appears only when applyFunConfigFromTodaySign returns true.
 */
internal fun TimeworkMasterViewModel.viewModelScopeApplyFromSign() {
    viewModelScope.launch {
        if (applyFunConfigFromTodaySign())
            baseRepository.toast("已按打卡记录配置今天的计费")
    }
}

/**
 * Same flow as the manual version; only the toast text differs, saying the load happened
 * automatically.
 */
internal fun TimeworkMasterViewModel.viewModelScopeAutoApplySign() {
    viewModelScope.launch {
        if (applyFunConfigFromTodaySign())
            baseRepository.toast("已按今天的打卡记录自动配置计费")
    }
}

/**
 * Builds the text from the covered flag plus an optional rest part. For example, covered = false
 * with 3600 rest seconds gives the "saved" text followed by "，休息 " and remainDesc(3600). Zero rest
 * adds nothing.
 */
internal fun funSignDoneToast(config: FunSalaryConfig, calc: FunSalaryCalc, covered: Boolean): String {
    val rest = calc.workdayRestSeconds
    return (if (covered) "已覆盖今天的打卡记录" else "已保存到今天的打卡记录") +
            if (rest > 0.0) "，休息 ${FunSalaryCalc.remainDesc(rest)}" else ""
}

/** 日期、星期与时间的一行文字。 */
internal fun funDateTimeLine(now: Date): String {
    // Fixed patterns with Locale.CHINA keep the line the same on any device locale. A new
    // formatter is made on each call.
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now)
    val time = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now)
    // Date, weekday and time are joined with single spaces.
    return "$date ${MyDateTool.getWeekdayName(now)} $time"
}

/** 状态标签（before 还没上班 / working 上班中 / over 已下班 / rest 休息中[橙色，暂停计薪]） */
@Composable
internal fun funStatusView(calc: FunSalaryCalc) {
    // Maps the four known status strings to a label and colour. Any other status gets an empty
    // label.
    val (label, color) = when (calc.status) {
        "working" -> "上班中" to ThemeColor
        "rest" -> "休息中 · 暂停计薪" to FunRestOrange
        "over" -> "已下班" to Color.Gray
        "before" -> "还没上班" to Color.Gray
        else -> "" to Color.Gray
    }
    // An empty label draws no tag at all.
    if (label != "")
        TagView(tag = label, color = color)
}

/** 配置摘要（时薪或日结、上下班时间与休息时段）。 */
internal fun funConfigSummary(config: FunSalaryConfig, calc: FunSalaryCalc, viewModel: TimeworkMasterViewModel): String {
    // Hour mode shows the calc's hourly rate plus the salary name in brackets when the uuid still
    // matches a salary. Day mode shows the fixed amount and the hourly rate derived from it.
    val rateLine = if (!config.isDayMode) {
        val name = viewModel.salarys.find { it.uuid == config.salaryUuid }?.name
        "时薪 ¥${FunSalaryCalc.money2(calc.hourlyRate)}" + (if (name == null) "" else "（$name）")
    } else {
        "日结 ¥${FunSalaryCalc.money2(config.dayAmount)}（折合时薪 ¥${FunSalaryCalc.money2(calc.hourlyRate)}）"
    }
    // Blank times are shown as "not set" rather than left empty.
    val work = "上班 ${config.beginTime.ifEmpty { "未配" }}"
    // Without an end time, the text says money keeps accumulating.
    val end = if (config.endTime.isEmpty()) "下班未配(持续累计)" else "下班 ${config.endTime}"
    // Rest periods appear only in hour mode and only if validRestPeriods keeps them. Two periods
    // become "12:00-13:00、18:00-18:30".
    val rests = if (config.isDayMode) emptyList() else config.validRestPeriods().map { "${it.beginTime}-${it.endTime}" }
    // The rest part is appended only when at least one rest period is shown.
    return rateLine + " · " + work + " · " + end + (if (rests.isEmpty()) "" else " · 休息 " + rests.joinToString("、"))
}

/** 功能说明文字。 */
internal fun funConfigGuide(config: FunSalaryConfig): String {
    // Day mode appends funMissingConfigDesc with a null view model, so the salary check is skipped
    // there.
    return if (config.isDayMode) {
        "按日结：填好日结工资，再设置上班和下班时间（日结两个时间都必须设置，不计休息，从上班到下班平均累计，下班时正好赚满日结工资），就能实时看到今天赚了多少钱。${funMissingConfigDesc(config, null)}"
    } else {
        "先在下方选择一个薪水，再设置上班时间，就能实时看到自己赚了多少钱（下班时间可不填，不填就一直累计）"
    }
}


/**
 * Returns the first missing item. Day mode checks amount, then begin, then end, and with all three
 * present returns the end-after-begin message. For example, amount 200, begin "09:00" and end ""
 * give the end-time message. Hour mode checks salary (only when a view model is given), then
 * begin, then falls back to the hourly-rate message.
 */
internal fun funMissingConfigDesc(config: FunSalaryConfig, vm: TimeworkMasterViewModel?): String {
    if (config.isDayMode) {
        if (config.dayAmount <= 0) return "还没填日结工资"
        if (config.beginTime.isEmpty()) return "还没设置上班时间"
        if (config.endTime.isEmpty()) return "还没设置下班时间"
        return "下班时间要晚于上班时间"
    }
    if (vm != null) {
        // none is also true for an empty salary list, so having no salaries reads as "no salary
        // chosen".
        if (vm.salarys.none { it.uuid == config.salaryUuid }) return "还没选择薪水，选好才能开始算钱"
    }
    if (config.beginTime.isEmpty()) return "还没设置上班时间，设好就开始累计"
    return "薪水时薪算不出来，请检查薪水配置（月薪需填每月工作日）"
}

/**
 * A one-line status tip under the summary. Its colour matches the status tag: orange during rest,
 * grey otherwise.
 */
@Composable
internal fun funItemView(calc: FunSalaryCalc) {
    // Before work starts, counts down to the begin time using beginRemainSeconds.
    if (calc.status == "before") {
        Text(
            text = "距开始上班还有 ${FunSalaryCalc.remainDesc(calc.beginRemainSeconds)}，到点自动开始计薪",
            color = Color.Gray,
            fontSize = 12.sp,
        )
    } else if (calc.status == "rest") {
        // During rest, counts down to the resume time using restRemainSeconds.
        Text(
            text = "休息时间不计薪，${FunSalaryCalc.remainDesc(calc.restRemainSeconds)}后恢复",
            color = FunRestOrange,
            fontSize = 12.sp,
        )
    } else {
        Text(text = calc.itemTip, color = Color.Gray, fontSize = 12.sp)
    }
}

/** 把今天的上下班时间保存成打卡记录的说明 */
internal fun funSignSaveDesc(config: FunSalaryConfig, calc: FunSalaryCalc): String {
    // Checks run in order. A missing end time comes first, then non-positive work seconds, and
    // only then is the preview built.
    if (config.endTime.isEmpty()) return "设置好下班时间后，可以把今天的上下班时间保存成一条打卡记录"
    if (calc.workSeconds <= 0) return "下班时间要晚于上班时间才能保存"
    // Rest is added to the preview only when positive.
    val rest = calc.workdayRestSeconds
    val restPart = if (rest > 0) "，休息 ${FunSalaryCalc.remainDesc(rest)}" else ""
    // Day mode previews the fixed amount. Hour mode previews the worked hours from
    // calc.workSeconds.
    if (config.isDayMode) {
        return "按日结保存：上班 ${config.beginTime} - 下班 ${config.endTime}$restPart，日结 ¥${FunSalaryCalc.money2(config.dayAmount)}"
    }
    return "按打卡方式保存：上班 ${config.beginTime} - 下班 ${config.endTime}$restPart，计 ${FunSalaryCalc.hoursDesc(calc.workSeconds)} 小时"
}


/**
 * 帮助卡片内容区：N 行独立条目，前置 • 符号，每条后留 8dp 空隙
 */
@Composable
internal fun funHelpCard(items: List<String>) {
    // Each line becomes a bullet row followed by an 8dp gap, including after the last line.
    GroupView {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 2.dp, vertical = 14.dp),
        ) {
            items.forEach { line ->
                Row(verticalAlignment = Alignment.Top) {
                    Text("•", color = Color.Gray, fontSize = 12.sp)
                    Blank(6.dp)
                    // Text wraps inside the row, so long help lines stay aligned to the right of
                    // the bullet.
                    Text(line, color = Color.Gray, fontSize = 12.sp, lineHeight = 18.sp)
                }
                Blank(8.dp)
            }
        }
    }
}

/**
 * 工时时间轴条：每段按 (from,to) 比例定位并上色。
 * - work: [workColor]；rest: [restColor]；restPlan: [restPlanColor]（淡色）。
 * - 外壳为 6dp 高的圆角灰色轨；segments 为空时仅显示轨色。
 */
@Composable
fun FunWorkdayProgressBar(
    segments: List<FunSalaryCalc.TimelineSegment>,
    workColor: Color = themeColor,
    restColor: Color = FunRestOrange,
    restPlanColor: Color = FunRestOrange.copy(alpha = 0.35f),
    trackColor: Color = Color.Gray.copy(alpha = 0.2f),
    modifier: Modifier = Modifier,
) {
    // The 3dp corner radius is half of the 6dp height, so both ends are fully round. The track
    // colour is painted behind all segments.
    Canvas(
        modifier =
            modifier
                .height(6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(trackColor),
    ) {
        // Segments are drawn in list order, so a later segment covers an earlier one where they
        // overlap.
        for (seg in segments) {
            // Any kind other than "rest" or "restPlan" is drawn in the work colour.
            val color =
                when (seg.kind) {
                    "rest" -> restColor
                    "restPlan" -> restPlanColor
                    else -> workColor
                }
            // from is a fraction of the width. With from = 0.25 and to = 0.5 on a 200px bar,
            // startX is 50 and the width is 50.
            val startX = size.width * seg.from.toFloat()
            val width = size.width * (seg.to - seg.from).toFloat()
            // Segments with zero or reversed span draw nothing.
            if (width <= 0f) continue
            // Each rectangle fills the full bar height, and the clip rounds it at the ends.
            drawRect(
                color = color,
                topLeft = Offset(startX, 0f),
                size = Size(width, size.height),
            )
        }
    }
}
