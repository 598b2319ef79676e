/*
 * Month screen state: still loading, or loaded year, month and day lists.
 */
package unnamed

import cn.eldalio.worktime.model.MonthDateInfo

sealed interface MonthUiState {

    object Loading : MonthUiState

    data class Success(val year: Int, val month: Int, val days: List<List<MonthDateInfo>>) : MonthUiState

}
