/*
 * Click callback that navigates the held NavHostController to the Question route on every call.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.Router

class OpenQuestion(private val navHostController: NavHostController) : () -> Unit{
    override fun invoke() {
        navHostController.navigate(Router.Question.route)
    }
}
