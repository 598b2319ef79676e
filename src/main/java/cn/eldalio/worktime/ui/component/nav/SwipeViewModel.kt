/*
 * Holds the key of the one swipe-delete row that is open, shared by every SwipeDeleteView that
 * gets this same ViewModel instance; "" means no row is open.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import cn.eldalio.worktime.hilt.respo.BaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 同一时刻只展开一个滑动删除项
 */
@HiltViewModel
class SwipeViewModel @Inject constructor(
    val baseRepository: BaseRepository
) : ViewModel() {
    var openKey by mutableStateOf("")
}
