package cn.eldalio.worktime.setting

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.start
import cn.eldalio.worktime.home.vm
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.views.piece.TimeworkProductManageView
import cn.eldalio.worktime.module.timework.views.setting.TimeworkShiftTableView
import cn.eldalio.worktime.module.timework.views.style.TimeworkHomeStyleView
import cn.eldalio.worktime.module.timework.vm.PIECE_FREE_PRODUCT_LIMIT
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel
import cn.eldalio.worktime.project.AppHarness
import cn.eldalio.worktime.ui.theme.ThemeColor
import cn.eldalio.worktime.uikit.host
import cn.eldalio.worktime.uikit.settle
import cn.eldalio.worktime.uikit.until
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.vm.AppSettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// tall enough that the settings grid doesn't sit under the bottom tab bar
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SettingScreensTest {
    @get:Rule val app = appRule()

    private fun shown(vararg texts: String) =
        app.onAllNodes(texts.map { hasText(it) }.reduce { a, b -> a and b }).fetchSemanticsNodes().isNotEmpty()

    /** the switch on the row of [label] */
    private fun switchOf(label: String): SemanticsNodeInteraction {
        val y = app.onNodeWithText(label).fetchSemanticsNode().boundsInRoot.center.y
        val switches = app.onAllNodes(isToggleable())
        val i = switches.fetchSemanticsNodes().indexOfFirst { y in it.boundsInRoot.top..it.boundsInRoot.bottom }
        return switches[i]
    }

    // the tile's own click action: a tile scrolled to the bottom edge sits under the tab bar
    private fun open(tile: String) {
        app.until("$tile tile") { app.onAllNodes(hasText(tile) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasText(tile) and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun back() = app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun moduleSwitchesAreSavedAndShownOnTheSettingsTab() {
        app.start()
        app.onNodeWithText("我的").performClick()
        // tile on the settings tab, the switch on its screen, the flag it keeps in the config
        val modules = listOf<Triple<String, String, (TimeworkAppConfigDTO) -> Boolean>>(
            // first, on a fresh install: the config has loaded (has a uuid) though nothing saved it yet
            Triple("计件功能", "开启计件") { it.pieceEnabled },
            Triple("上班鼓励", "开启上班鼓励神器") { it.funSalaryEnabled() },
            Triple("补贴扣款", "开启补贴和扣款") { it.awardFineEnabled },
            Triple("结算功能", "开启结算功能") { it.settleEnabled },
            Triple("标签功能", "启用工作标签") { it.workTagEnabled },
            Triple("打卡倍率", "开启打卡倍率") { it.workRateConfig.enabled },
            Triple("动态计费", "开启动态计费") { it.dynamicBillingConfig.enabled },
            Triple("主播模式", "开启主播模式") { it.anchorCalendarConfig.mode },
            Triple("班次功能", "开启班次功能") { it.shiftConfig.enabled },
        )
        val defaults = TimeworkAppConfigDTO()
        for ((tile, switch, flag) in modules) {
            val on = !flag(defaults)
            app.onNode(hasText(tile) and hasClickAction()).performScrollTo().performClick()
            app.until("$tile screen") { shown(switch) }
            app.settle()
            switchOf(switch).performScrollTo().performClick()
            app.settle() // the save runs in the screen's scope, which leaving the screen cancels
            back()
            app.until("$tile shown ${if (on) "on" else "off"}") { shown(tile, if (on) "已开启" else "未开启") }
        }
        val config = app.vm<TimeworkAppConfigViewModel>("read back").also { it.reload() }
        app.until("config read") { config.inited }
        assertEquals(modules.map { !it.third(defaults) }, modules.map { it.third(config.editItem) })

        // commas and 顿号 add several tags at once
        open("标签功能")
        app.until("tag screen") { shown("添加标签") }
        app.onNode(hasSetTextAction()).performTextInput("会议,开发、测试")
        app.onNodeWithText("添加标签").performClick()
        app.until("three tags") { shown("会议") && shown("开发") && shown("测试") }
        back()

        // 秘钥保护 opens the screen with the on/off switch
        open("秘钥保护")
        app.until("passcode switch") { shown("开启密码保护") }
        back()

        // a preset saved from home and renamed on its edit screen shows the new name
        val master = app.vm<TimeworkMasterViewModel>()
        master.saveDefaultConfig("白班8h")
        app.until("preset saved") { master.defaultConfigs.size == 1 }
        open("快捷打卡")
        app.until("preset listed") { shown("白班8h") }
        app.onNodeWithText("白班8h").performClick()
        app.until("edit screen") { shown("保存") }
        app.onNodeWithText("白班8h").performClick()
        app.onNode(hasSetTextAction()).performTextReplacement("白班八小时")
        app.onNodeWithText("确定").performClick()
        app.onNodeWithText("保存").performClick()
        // the save goes back to the list itself; leaving the edit screen first would cancel it
        app.until("renamed in the list") { shown("白班八小时") && !shown("白班8h") && !shown("保存") }
        back()

        // the theme colour is read back when the app starts again
        open("主题色")
        app.until("theme screen") { shown("#45B787") }
        app.onNodeWithText("#45B787").performClick()
        app.onNode(hasSetTextAction()).performTextReplacement("#E91E63")
        app.onNodeWithText("确定").performClick()
        app.until("colour set") { ThemeColor == color("#E91E63") }
        app.settle()
        ThemeColor = Color(0xFF45B787) // as in a new process
        AppHarness.launch()
        app.until("colour read back") { ThemeColor == color("#E91E63") }
    }

    @Test
    fun homeButtonSwitchIsSaved() {
        app.host { TimeworkHomeStyleView(rememberNavController()) }
        app.settle()
        app.onNodeWithText("显示控制").performClick()
        app.until("button tab") { shown("隐藏打卡按钮") }
        switchOf("隐藏打卡按钮").performScrollTo().performClick()
        app.settle()
        val config = app.vm<TimeworkAppConfigViewModel>("read back").also { it.reload() }
        app.until("saved") { config.inited && config.editItem.hideSignButton }
    }

    @Test
    fun shiftSetOnADayAppearsOnThatDay() {
        app.host { TimeworkShiftTableView(rememberNavController(), false) }
        app.settle()
        fun day(d: Int) = app.onNode(hasText("$d") and hasClickAction()).performScrollTo()
        fun tag(name: String) = app.onAllNodes(hasText(name) and hasClickAction()).onLast().performScrollTo().performClick()

        day(10).performClick()
        tag("中班")
        app.until("10th has 中班") { shown("10", "中班") }
        assertTrue(!shown("11", "中班")) // focus moved on to the 11th, unscheduled

        switchOf("批量设置班次").performScrollTo().performClick()
        day(20).performClick()
        day(21).performClick()
        app.onNodeWithText("已选2天").assertExists()
        tag("晚班")
        app.until("batch saved") { shown("20", "晚班") && shown("21", "晚班") }
        assertEquals("已给2天排晚班", ShadowToast.getTextOfLatestToast())
        assertTrue(shown("10", "中班") && !shown("22", "晚班"))
    }

    @Test
    fun sixteenthProductAsksNonVipForVip() {
        // the view models the screen gets
        val fees = ViewModelProvider(app.activity)[TimeworkProductFeeViewModel::class.java]
        val appVm = ViewModelProvider(app.activity)[AppSettingViewModel::class.java]
        app.host { TimeworkProductManageView(rememberNavController()) }
        fun add(product: String, process: String = "", onNeedVip: () -> Unit = {}) {
            fees.editItem = TimeworkProductFee(product, process, price = 2.5)
            fees.save(onNeedVip)
        }
        for (i in 1..PIECE_FREE_PRODUCT_LIMIT) {
            add("产品$i")
            app.until("product $i saved") { fees.datalist.size == i }
        }
        assertTrue(!appVm.isVip())

        // the add button opens the VIP form instead of the product form
        app.onNodeWithText("添加产品").performClick()
        app.until("vip asked") { appVm.formType.isForm("vip") }
        assertEquals("免费用户最多创建15个产品，升级会员可解除限制", ShadowToast.getTextOfLatestToast())
        assertTrue(!fees.formType.isAdd())

        // saving a 16th product is refused too; another process of an existing product is not
        var needVip = 0
        add("产品16") { needVip++ }
        app.until("refused") { needVip == 1 }
        add("产品1", "裁剪") { needVip++ }
        app.until("process saved") { fees.datalist.size == PIECE_FREE_PRODUCT_LIMIT + 1 }
        assertEquals(1, needVip)
        assertEquals(PIECE_FREE_PRODUCT_LIMIT, fees.datalist.map { it.productName }.distinct().size)

        // a renamed product shows under its new name on the home screen too
        val master = ViewModelProvider(app.activity)[TimeworkMasterViewModel::class.java]
        master.tryReload()
        app.until("home has the products") { master.fees.any { it.productName == "产品1" } }
        fees.renameProduct("产品1", "产品甲")
        app.until("renamed") { fees.datalist.any { it.productName == "产品甲" } }
        master.tryReload()
        app.until("home has the new name") { master.fees.any { it.productName == "产品甲" } }
    }
}
