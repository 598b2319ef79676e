/*
 * Builds the app's root Compose screen: it creates a navigation controller, gets
 * AppSettingViewModel from Hilt and wraps the scaffold in the theme chosen by its dark-theme
 * setting. Registration state gates the dialogs. Before registration only the welcome dialog
 * appears. After it, a privacy-update check runs and may open the privacy dialog. The two internal
 * helpers each assign a boolean into a MutableState.
 */
package cn.eldalio.worktime.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.ui.component.form.PrivacyUpdateDialog
import cn.eldalio.worktime.ui.component.form.WelcomeDialog
import cn.eldalio.worktime.ui.theme.ProvideAppFontScale
import cn.eldalio.worktime.ui.theme.WorktimeTheme
import cn.eldalio.worktime.vm.AppSettingViewModel

@Composable
fun MainScreen(baseRepository: BaseRepository, activity: MainActivity) {
    val navController = rememberNavController()
    val settingViewModel = hiltViewModel<AppSettingViewModel>()
    // Called on every recomposition of MainScreen, before WorktimeTheme reads appConfig.darkTheme.
    settingViewModel.tryReload()
    // Read from the repository once; after that it changes only through RegistClick, which
    // receives this state.
    val hasRegist = remember { mutableStateOf(baseRepository.hasRegist()) }
    WorktimeTheme(settingViewModel.appConfig.darkTheme) {
        ProvideAppFontScale {
            MainScreenScaffold(navController,activity)
        }
        // Welcome dialog until the user has registered
        if (!hasRegist.value) {
            WelcomeDialog(RegistClick(baseRepository,hasRegist))
        }
        if (hasRegist.value) {
            // Created inside the registered branch, so it starts false each time that branch is
            // entered and is forgotten if hasRegist turns false.
            val showPrivacy = remember { mutableStateOf(false) }
            // Keyed on showPrivacyUpdate, so the check is rebuilt and invoked again only when that
            // value changes between compositions.
            LaunchedEffect(baseRepository.showPrivacyUpdate) {
               PrivacyUpdateCheck(baseRepository,activity,showPrivacy)()
            }
            if (showPrivacy.value) PrivacyUpdateDialog(PrivacyAgreeClick(showPrivacy,baseRepository))
        }
    }
}

/**
 * Assigning the state makes any composable that reads hasRegist.value recompose.
 */
internal fun mainScreenLambda2(hasRegist: MutableState<Boolean>, value: Boolean) {
    hasRegist.value = value
}

/**
 * Same pattern as mainScreenLambda2, for the flag that shows the privacy-update dialog.
 */
internal fun mainScreen1InvokeLambda2(showPrivacyUpdateDialog: MutableState<Boolean>, value: Boolean) {
    showPrivacyUpdateDialog.value = value
}
