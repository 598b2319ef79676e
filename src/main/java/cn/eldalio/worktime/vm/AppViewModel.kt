package cn.eldalio.worktime.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.model.FormType

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AppViewModel @Inject constructor(
    val baseRepository: BaseRepository
) : ViewModel() {

    /**
     * Compose state: reassigning formType triggers recomposition, changing its fields does not.
     */
    var formType by mutableStateOf(FormType())

    /**
     * Matches on the type string alone, ignoring other fields.
     */
    fun isForm(type: String): Boolean {
        return formType.type == type
    }

    fun toast(msg: String) = baseRepository.toast(msg)
}
