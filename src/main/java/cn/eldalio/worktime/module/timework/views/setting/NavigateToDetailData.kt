/*
 * Click callback that opens the timework detail-data page, preset to a date range covering the
 * current month.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.core.os.bundleOf
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.toPage

import com.alibaba.fastjson2.JSON

import java.util.Date

internal class NavigateToDetailData(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        val date = RangeDate()
        // Both bounds are built by the month-start and month-end string helpers from the time of
        // the click.
        date.beginDate = MyDateTool.getStartDayStringOfMonth(Date())
        date.endDate = MyDateTool.getLastDayStringOfMonth(Date())
        // The range goes to toPage as a JSON string under the bundle key "model", so the
        // destination must read that key.
        navHostController.toPage(
            TimeworkRouter.TimeworkDetailData.route,
            bundleOf(
                Pair(
                    "model",
                    JSON.toJSONString(date)
                )
            )
        )
    }
}
