/*
 * Renders the search screen's filter rows from the state in TimeworkSearchViewModel, and its
 * searchType decides which rows appear. The salary, piece-product and award selections exclude one
 * another: a non-empty choice in one clears the other two. Each change writes the value into the
 * view model before calling reloadData, so the reload sees the new filters.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cn.eldalio.worktime.module.timework.vm.TimeworkSearchViewModel
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.MultiSelectItemView

/**
 * 搜索页筛选条件内容。
 */
internal class SearchFiltersContent(
    private val viewModel: TimeworkSearchViewModel
) {
    /** 作用：渲染搜索筛选项列表。 */
    @Composable
    operator fun invoke() {
        val vm = viewModel
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The salary row appears only for searchType "all", "hour", "time" or "dynamic", so a
            // type such as "piece" hides it.
            if (vm.searchType == "all" || vm.searchType == "hour" || vm.searchType == "time" || vm.searchType == "dynamic") {
                SearchFilterRow("薪水") {
                    // An empty string means nothing is selected, and clearing this row leaves the
                    // other two selections unchanged.
                    MultiSelectItemView(label = "", value = viewModel.salaryUuids, onValueChange = {
                        viewModel.salaryUuids = it
                        if(it != "") {
                            viewModel.pieceProducts = ""
                            viewModel.awardUuids = ""
                        }
                        viewModel.reloadData()
                    }, options = viewModel.salaryOptions(), )
                }
            }
            // The piece-product row also needs at least one entry in fees, so with empty fees it
            // stays hidden even under "all".
            if ((vm.searchType == "all" || vm.searchType == "piece") && vm.fees.isNotEmpty()) {
                SearchFilterRow("计件产品") {
                    MultiSelectItemView(label = "", value = viewModel.pieceProducts, onValueChange = {
                        viewModel.pieceProducts = it
                        if(it != "") {
                            viewModel.salaryUuids = ""
                            viewModel.awardUuids = ""
                        }
                        viewModel.reloadData()

                    }, options = viewModel.pieceProductOptions(), )
                }
            }
            // The award row appears only for "all" or "award".
            if (vm.searchType == "all" || vm.searchType == "award") {
                SearchFilterRow("补扣项") {
                    MultiSelectItemView(label = "", value = viewModel.awardUuids, onValueChange = {
                        viewModel.awardUuids = it
                        if(it != "") {
                            viewModel.salaryUuids = ""
                            viewModel.pieceProducts = ""
                        }
                        viewModel.reloadData()
                    }, options = viewModel.awardOptions(), )
                }
            }
            // The remark row appears for every searchType, and each text change triggers its own
            // reload.
            SearchFilterRow("备注") {
                InputItemView(
                    label = "",
                    placeholder = "请输入备注关键词",
                    value = viewModel.remarkKeyword,
                    onChange = {
                        viewModel.remarkKeyword = it
                        viewModel.reloadData()
                    },
                )
            }
        }
    }
}
