/*
 * Settings screen for the app's theme colour. It shows the current ThemeColor as a hex string in a
 * colour picker. Each pick updates ThemeColor, caches the hex string under THEME_COLOR_KEY and
 * then asks the repository to reload.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import cn.eldalio.worktime.ui.component.form.ColorSelectItemView
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.theme.ThemeColor
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlinx.coroutines.launch

/**
 * Cache key under which the chosen hex string is saved.
 */
const val THEME_COLOR_KEY = "themeColor"

/**
 * 主题色：改 ThemeColor 并存入缓存。
 */
@Composable
fun TimeworkAppThemeView(navHostController: NavHostController) {
    val model: AppSettingViewModel = hiltViewModel()
    // Masking with 0xFFFFFF drops the alpha byte. For example, opaque red 0xFFFF0000 becomes
    // "#FF0000". remember keeps the edited text across recompositions.
    var value by remember { mutableStateOf(String.format("#%06X", 0xFFFFFF and ThemeColor.toArgb())) }
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("主题色", { goBack(navHostController) })
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 25.dp)) {
            SettingGroupView {
                ColorSelectItemView("主题色", value) {
                    value = it
                    // ThemeColor is set straight away, before the asynchronous cache write starts.
                    ThemeColor = color(it)
                    // Inside one coroutine, reload runs only after the cache call returns.
                    model.viewModelScope.launch {
                        model.baseRepository.cache(THEME_COLOR_KEY, it)
                        model.baseRepository.reload()
                    }
                }
            }
        }
    }
}
