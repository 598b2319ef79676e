/*
 * Hilt view model for the salary calculator; it exposes the injected repository and leaves both
 * reload hooks empty, so it loads nothing itself.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * 薪水计算器 vm
 */
@HiltViewModel
class CalculatorViewModel @Inject constructor(
    val baseRepository: BaseRepository,
) : BaseViewModel() {

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {}

    override fun reloadData(dataChanged: Boolean) {}
}
