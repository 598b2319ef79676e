/*
 * Holds thirteen composable lambdas, each with an empty body, created once when the object
 * initializes so every caller shares the same instances.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.runtime.Composable

/** 统计页中各插槽使用的空内容 */
internal object TimeworkStatViewSingletons {
    /**
     * Invoking any of these emits no UI content.
     */
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    val lambda3: @Composable () -> Unit = {}
    val lambda4: @Composable () -> Unit = {}
    val lambda5: @Composable () -> Unit = {}
    val lambda6: @Composable () -> Unit = {}
    val lambda7: @Composable () -> Unit = {}
    val lambda8: @Composable () -> Unit = {}
    val lambda9: @Composable () -> Unit = {}
    val lambda10: @Composable () -> Unit = {}
    val lambda11: @Composable () -> Unit = {}
    val lambda12: @Composable () -> Unit = {}
    val lambda13: @Composable () -> Unit = {}
}
