/*
 * Shows the user policy text, read from a bundled asset, in a scrollable page under a back header.
 * UserPolicy only passes a title and file name to DocView. DocView is internal and takes any file
 * under the docs asset folder.
 */
package cn.eldalio.worktime.module.base.views.docs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.readAssetFile

/**
 * 用户协议
 */
@Composable
fun UserPolicy(navHostController: NavHostController) {
    DocView(navHostController, "用户协议", "user_policy.txt")
}

/**
 * 展示 assets/docs 下的文本
 */
@Composable
internal fun DocView(navHostController: NavHostController, title: String, file: String) {
    val context = LocalContext.current
    // Keyed on file, so the asset is read once per file name instead of on every recomposition.
    val text = remember(file) { readAssetFile(context, "docs", file) }
    Column(Modifier.fillMaxSize()) {
        HeaderView(title, { goBack(navHostController) })
        // The scroll modifier sits on the Text itself, so long text scrolls under the fixed
        // header.
        Text(
            text,
            fontSize = 14.sp,
            lineHeight = 22.sp,
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}
