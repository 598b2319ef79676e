/*
 * Click callback that opens the product sort panel by setting showProductSort to true.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

import kotlin.Unit

/** 显示产品排序面板 */
internal class ShowProductSortClick(private val showProductSort: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() = setShowProductSort(showProductSort, true)
}
