/*
 * Runs the whole month-hours widget path against Robolectric's app widget host. It inserts today's
 * records, binds a widget to the receiver the manifest declares, sends the launcher's update
 * broadcast and reads the rendered views' texts. It then goes through the settings screens to pick
 * and crop an Unsplash photo and checks that the widget gains a bitmap background. Finally it
 * sends the month-arrow refresh as an ordered broadcast and reads the widget's Glance state in the
 * final receiver.
 */
package cn.eldalio.worktime.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.io
import cn.eldalio.worktime.home.start
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetDataModel
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetReceiver
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetRefreshCallback
import cn.eldalio.worktime.uikit.until
import cn.eldalio.worktime.util.uuid
import com.alibaba.fastjson2.JSON
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class WidgetDataModelTest {
    @get:Rule val app = appRule()
    /**
     * Every record and the expected title use the current date, so the test always checks the
     * current month.
     */
    private val today = LocalDate.now()

    /** what the host shows of the widget: its views' texts, the list's rows included */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is AdapterView<*> -> (0 until view.count).flatMap { texts(view.adapter.getView(it, null, view)) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only a bitmap counts as a custom background; any other drawable gives false.
     */
    private fun hasImage(view: View?): Boolean = when (view) {
        is ImageView -> view.drawable is BitmapDrawable
        is ViewGroup -> (0 until view.childCount).any { hasImage(view.getChildAt(it)) }
        else -> false
    }

    @Test
    fun launcherUpdateShowsMonthHoursAndPayAndSettingsSetTheBackground() {
        val m = app.start()
        val service = m.timeworkService
        val normal = TimeworkSalary(name = "时薪", value = "20", uuid = uuid())
        // Overtime at rate 1.5 of the hourly salary it refers to pays 30 an hour.
        val over = TimeworkSalary(name = "加班", type = "over", overType = "rate", overValue = "1.5", refSalary = normal.uuid, uuid = uuid())
        io {
            service.salaryDao.insert(normal)
            service.salaryDao.insert(over)
            service.dataDao.insert(TimeworkData(day = "$today", salaryUuid = normal.uuid, baseSalaryTime = "08:00", overTime = true, overSalaryUuid = over.uuid, overSalaryTime = "02:00", uuid = uuid()))
            // A day-mode record: 08:00 to 17:00 less 1 hour of rest gives 8 hours, paid a flat
            // 300.
            service.dataDao.insert(TimeworkData(day = "$today", mode = "day", amount = "300", beginTime = "08:00", endTime = "17:00", restTime = "01:00", uuid = uuid()))
            // The 10 award does not appear in the 520 the test expects.
            service.awardDataDao.insert(TimeworkAwardData(day = "$today", awardName = "餐补", awardValue = "10", uuid = uuid()))
            service.dataDao.insert(TimeworkData(day = "$today", mode = "day", amount = "999", beginTime = "08:00", endTime = "17:00", projectUuid = "another", uuid = uuid()))
        }

        // the launcher: the receiver the manifest names for APPWIDGET_UPDATE, bound to an id, then its update
        val context = app.activity.applicationContext
        val manager = AppWidgetManager.getInstance(context)
        val host = shadowOf(manager)
        // single() fails unless exactly one receiver in the package handles the update action.
        val receiver = context.packageManager.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), PackageManager.GET_META_DATA).single().activityInfo
        val provider = AppWidgetProviderInfo().apply { provider = ComponentName(receiver.packageName, receiver.name) }
        host.addInstalledProvider(provider)
        // The provider is installed and binding allowed, so bindAppWidgetIdIfAllowed can return
        // true.
        host.setAllowedToBindAppWidgets(true)
        val id = 1
        assertTrue(manager.bindAppWidgetIdIfAllowed(id, provider.provider))
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider.provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        val title = "${today.year}年${today.monthValue}月工时"
        // Rendering happens asynchronously, so the test waits for the month title.
        app.until("widget rendered") { title in texts(host.getViewFor(id)) }
        // today: hours 8 + 2 + (9 less 1 rest); pay 8 × 20 + 2 × 30 (1.5 × 20) + 300 day pay; other project not counted
        assertTrue(texts(host.getViewFor(id)).containsAll(listOf("18:00", "520")))
        // No bitmap before a background is chosen.
        assertFalse(hasImage(host.getViewFor(id)))

        // 我的 → 桌面小组件 → an Unsplash photo, cropped, then 保存设置
        TestServers.unsplashUrl
        app.onNodeWithText("我的").performClick()
        app.onNode(hasText("桌面小组件") and hasClickAction()).performScrollTo().performClick()
        app.onNodeWithText("从 Unsplash 选择网络图片").performScrollTo().performClick()
        app.onNodeWithText("城市").performClick()
        // Waits until the photo list has loaded its first image.
        app.until("城市 photos") { app.onAllNodesWithContentDescription("城市-1").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithContentDescription("城市-1").performClick()
        var crop: ShadowActivity.IntentForResult? = null
        // Polls until the screen starts the crop activity for a result.
        app.until("crop started") { crop = shadowOf(app.activity).nextStartedActivityForResult; crop != null }
        // Runs the crop activity on the captured intent; its result must be OK.
        val cropped = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop!!.intent).setup().get())
        assertEquals(Activity.RESULT_OK, cropped.resultCode)
        // Delivers the crop result back to the activity, as the platform would on return.
        app.runOnUiThread { shadowOf(app.activity).receiveResult(crop!!.intent, cropped.resultCode, cropped.resultIntent) }
        app.onNodeWithText("保存设置").performClick()
        app.until("widget background") { hasImage(host.getViewFor(id)) }
        // The saved widget config must also record the custom background.
        assertTrue(io { service.baseRepository.getWidgetConfig().useCustomBg })
        assertTrue(title in texts(host.getViewFor(id)))

        // the month arrows' refresh: its broadcast stays open until the widget's state holds next month
        val next = today.plusMonths(1)
        // The Glance id that backs app widget id 1, used to read its stored state.
        val glanceId = io { GlanceAppWidgetManager(context).getGlanceIdBy(id) }
        var monthAtFinish: String? = null
        val refresh = Intent(context, TimeworkWidgetReceiver::class.java).setAction(TimeworkWidgetRefreshCallback.UPDATE_ACTION)
            .putExtra("adjustMonth", "1").putExtra("currentDate", "$today")
        // The final receiver runs only after the widget receiver has finished the broadcast, so
        // the state it reads shows the result of the refresh.
        context.sendOrderedBroadcast(refresh, null, object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                val state = io { getAppWidgetState(c, PreferencesGlanceStateDefinition, glanceId)[TimeworkWidgetReceiver.currentData] }
                // The state key holds the widget's data model as JSON.
                val data = JSON.parseObject(state, TimeworkWidgetDataModel::class.java)
                monthAtFinish = "${data.year}年${data.month}月"
            }
        }, null, Activity.RESULT_OK, null, null)
        app.until("refresh broadcast finished") { monthAtFinish != null }
        // adjustMonth "1" moves one month forward from currentDate.
        assertEquals("${next.year}年${next.monthValue}月", monthAtFinish)
    }
}
