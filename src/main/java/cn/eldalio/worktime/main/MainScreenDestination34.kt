/*
 * Maps one navigation destination to QuestionView, passing the stored NavHostController and the
 * current back-stack entry's arguments.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.main.question.QuestionView

class MainScreenDestination34(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The arguments Bundle is nullable and is forwarded unchanged, so QuestionView receives
        // null when the entry has none.
        val arguments = entry.arguments
        QuestionView(navController, arguments)
    }
}
