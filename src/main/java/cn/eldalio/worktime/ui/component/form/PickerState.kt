/*
 * Holds the selected item as Compose state, so composables reading it recompose when it is
 * reassigned.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState {
    var selectedItem by mutableStateOf("")
}
