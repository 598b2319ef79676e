/*
 * Draws the footer of the batch-settle list from the view model. It shows four grouped sections,
 * each 6 dp apart, and then a row of two equal-width buttons. Last comes a header whose form
 * depends on the view model's inited flag and result count.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel
import cn.eldalio.worktime.ui.component.form.CancelButton
import cn.eldalio.worktime.ui.component.form.GroupTitleView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.OkButton
import cn.eldalio.worktime.util.Blank

class TimeworkBatchSettleFooterItem(private val viewModel: TimeworkBatchSettleViewModel) {
    @Composable
    operator fun LazyItemScope.invoke() {
        GroupView {
            GroupContentOne(viewModel)
        }
        Blank(6.dp)
        GroupView {
            GroupContentTwo(viewModel)
        }
        Blank(6.dp)
        GroupView {
            GroupContentThree(viewModel)
        }
        Blank(6.dp)
        GroupView {
            GroupContentFour(viewModel)
        }
        // weight(1f) on both buttons splits the row's remaining width equally after the 12 dp gap.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)){
            // The left button reads "cancel settlement" and the right reads "settle all". A new
            // action object is built from the view model on each recomposition.
            CancelButton("取消结算", Modifier.weight(1f), onClick = CancelSettleAction(viewModel))
            OkButton("全部结算", Modifier.weight(1f), onClick = SettleAllAction(viewModel))
        }
        //------结算列表------
        if(viewModel.inited && viewModel.resultSize() == 0) {
            GroupTitleView(title = "查询结果") {
                EmptyResultTip()
            }
        }else if(viewModel.resultSize() > 0) {
            Text("查询结果", color = Color.Gray, fontSize = 12.sp,
                modifier = Modifier.padding(top = 10.dp, bottom = 6.dp))
        }
    }
}
