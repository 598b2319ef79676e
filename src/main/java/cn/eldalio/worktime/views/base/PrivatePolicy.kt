/*
 * Shows the privacy policy screen by passing its title and the text file name privacy_policy.txt
 * to DocView.
 */
package cn.eldalio.worktime.views.base

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.base.views.docs.DocView

/**
 * 隐私政策
 */
@Composable
fun PrivatePolicy(navHostController: NavHostController) {
    DocView(navHostController, "隐私政策", "privacy_policy.txt")
}
