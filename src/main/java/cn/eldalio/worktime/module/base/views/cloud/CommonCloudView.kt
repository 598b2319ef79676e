/*
 * Lays out the cloud backup body from values the caller passes in. It holds no state and reports
 * taps through its three callbacks.
 */
package cn.eldalio.worktime.module.base.views.cloud

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.ShareDataDO
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.util.Blank

/**
 * 云备份的说明、会员入口与云端备份列表；非会员只显示说明和开通按钮
 */
@Composable
fun ColumnScope.CommonCloudView(
    isVip: Boolean,
    querying: Boolean,
    backups: List<ShareDataDO>,
    onVip: () -> Unit,
    onBackup: () -> Unit,
    onChoose: (ShareDataDO) -> Unit,
) {
    GroupView {
        lambda1()
        Blank()
        // The same button slot starts a backup for members and opens membership for everyone else.
        if (isVip) LongOkButton("立即备份", onClick = onBackup) else LongOkButton("开通会员", onClick = onVip)
    }
    // Non-members stop here, so they never see the backup list.
    if (!isVip) return
    Blank()
    GroupView {
        if (querying) lambda2()
        // The empty message waits until querying ends, and items already in backups stay listed
        // during a query.
        if (!querying && backups.isEmpty()) EmptyDataView("暂无云端备份")
        // Each row is labeled with its creation time and name, and passes its item to onChoose.
        backups.forEach { item ->
            LinkItemView(item.gmtCreate + " " + item.name) { onChoose(item) }
        }
    }
}
