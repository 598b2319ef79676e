/*
 * Shows a PIN lock screen that either checks or sets a password, driven by a Hilt-provided
 * SecretViewModel that holds the entered digits, status message, miss counts and lock state.
 * SecretCheckView reads that state to draw the input slots, a fixed-height hint area and an
 * optional biometric prompt. Every keypad press goes to vm.tap together with the ok callback, so
 * the view model decides when the input succeeds. KeypadGrid lays the keys out three per row,
 * using CircleKeyButton for the "<" and "x" keys, and GlobalSecretCheckView wraps the check mode
 * in a bottom dialog.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.R
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.BiometricTool
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.radius
import kotlinx.coroutines.launch

// 密码锁校验
@Composable
fun SecretCheckView(
    type: String, // check set
    back: Boolean = true,
    dismiss: () -> Unit,
    ok: () -> Unit,
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    // hiltViewModel scopes the view model to the current ViewModelStoreOwner, so typed digits and
    // miss counts survive recomposition.
    val vm: SecretViewModel = hiltViewModel()

    // 页面出现完成初始化
    LaunchedEffect(type) {
        // The effect is keyed on type, so initType runs when the view enters composition and again
        // only when type changes, not on every recomposition. The first frame may show whatever
        // state the view model held before.
        vm.initType(type)
    }

    val context = LocalContext.current
    // When findActivity gives null, the biometric section below is skipped entirely, because
    // biometricAuth needs an activity.
    val activity = BiometricTool.findActivity(context)

    // The keypad layout comes from the view model, so the key order and the position of the "<"
    // and "x" keys are decided there.
    val nums = vm.nums

    Column(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 密码位置 + 提示信息
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))

            // 类型名称，点击清除错误次数
            Text(
                vm.typeName(),
                modifier = Modifier.tap {
                    // The call is launched in viewModelScope rather than a composition scope, so
                    // clearing the miss count finishes even if this view leaves composition.
                    // Tapping the type title is the only way to trigger it here.
                    vm.viewModelScope.launch {
                        vm.clearMisstimes(true)
                    }
                },
                color = vm.typeColor(),
                fontSize = 22.sp,
            )

            // 输入的密码，已点击输入
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each entry is one slot, and an empty string marks an unfilled slot drawn as an
                // underscore. For example, secrets ["1","2","",""] renders as 1 2 _ _.
                for (secret in vm.secrets) {
                    if (secret == "") {
                        Text("_", modifier = Modifier
                            .width(38.dp)
                            .padding(10.dp), fontSize = 32.sp)
                    }
                    else {
                        Text(secret, modifier = Modifier
                            .width(38.dp)
                            .padding(10.dp), fontSize = 32.sp)
                    }

                }
            }

            // 固定高度提示区
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The branches are checked in order: a message beats the lock notice, which beats
                // the remaining-attempts hint. With none of them, the box stays empty but keeps
                // its 52dp height so the keypad does not shift.
                when {
                    vm.message != "" -> {
                        // The color is chosen by matching the message text: it uses themeColor if
                        // the text contains "成功", and deleteColor otherwise.
                        Text(
                            text = vm.message,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = ifv(vm.message.contains("成功"), themeColor, deleteColor),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // Both conditions must hold to show the lock notice. A positive unlockTime
                    // with zero misses falls through and shows nothing.
                    vm.missTimes > 0 && vm.unlockTime > 0L -> {
                        Text(
                            text = "已锁住，" + vm.lockInfo + "后解锁",
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                    vm.missTimes > 0 -> {
                        // The remaining attempts are maxTimes minus missTimes. For example,
                        // maxTimes 5 and missTimes 2 shows 3.
                        Text(
                            text = "还剩${vm.maxTimes - vm.missTimes}次尝试机会",
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            Spacer(Modifier.weight(1f))
        }

        // 仅校验模式下显示生物识别解锁
        if (vm.type == "check" && activity != null && vm.biometricLabel != "") {
            // The biometric entry appears only in "check" mode, with an activity found and a
            // non-empty biometricLabel. In "set" mode, only the keypad is offered.
            Text(
                vm.biometricLabel + "解锁",
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .align(Alignment.CenterHorizontally)
                    .tap {
                    // A manual tap reruns the same biometricAuth call with the same ok callback as
                    // the automatic prompt below.
                    vm.biometricAuth(activity, ok)
                },
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
            )

            // 自动触发生物识别
            LaunchedEffect(vm.biometricLabel) {
                // The prompt is keyed on biometricLabel, so it fires once when this branch first
                // composes and again if the label changes. It is cancelled if the branch condition
                // turns false.
                vm.biometricAuth(activity, ok)
            }
        }

        // 显示键盘
        KeypadGrid(
            nums = nums,
            back = back,
            onBack = {
                vm.message = ""
                vm.viewModelScope.launch {
                    // The message is cleared synchronously, but the secrets are cleared in a
                    // coroutine. dismiss runs right away without waiting for that coroutine to
                    // finish.
                    vm.clearSecrets()
                }
                dismiss()
            },
            onTap = { key -> vm.tap(key, ok) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp),
        )

    }
}


/**
 * 圆形键盘
 */
@Composable
private fun KeypadGrid(
    nums: List<String>,
    back: Boolean,
    onBack: () -> Unit,
    onTap: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(3) turns 12 keys into 4 rows. If the count is not a multiple of 3, the last row
        // has fewer cells, and each of them gets a wider share of the width.
        val rows = nums.chunked(3)
        for (row in rows) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (key in row) {
                    // Weight 1f with aspectRatio 1f makes every cell an equal square in its row.
                    // The 72dp buttons are centered inside each cell.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        when (key) {
                            "<" -> {
                                // When back is false, the "<" cell stays as an empty box, so the
                                // other keys keep their columns.
                                if (back) {
                                    CircleKeyButton(onClick = onBack) {
                                        Image(
                                            painter = painterResource(R.drawable.field_return),
                                            contentDescription = "上一步",
                                            modifier = Modifier.size(28.dp),
                                        )
                                    }
                                }
                            }
                            "x" -> {
                                // The clear key is passed on as the literal "x". How it edits the
                                // input is left entirely to vm.tap.
                                CircleKeyButton(onClick = { onTap(key) }) {
                                    Image(
                                        painter = painterResource(R.drawable.field_clear),
                                        contentDescription = "清除",
                                        modifier = Modifier.size(28.dp),
                                    )
                                }
                            }
                            else -> {
                                // Any other key is drawn as round text whose clickable area is the
                                // rounded background. The 18dp top padding inside the 72dp size
                                // pushes the digit toward the vertical middle.
                                Text(
                                    key,
                                    modifier = Modifier
                                        .radius(35.dp)
                                        .background(MaterialTheme.colorScheme.surfaceVariant)
                                        .clickable { onTap(key) }
                                        .size(72.dp)
                                        .padding(top = 18.dp),
                                    fontSize = 28.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}

/**
 * Draws a 72dp circular surface that matches the size and color of the text keys, with the given
 * content centered in it.
 */
@Composable
private fun CircleKeyButton(
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Surface(
        modifier = Modifier
            .size(72.dp)
            .clickable(onClick = onClick),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}

/**
 * 安全检查弹窗
 */
@Composable
fun GlobalSecretCheckView(
    dismiss: (() -> Unit)? = null,
    ok: () -> Unit,
) {
    // The dialog has an empty title and zero padding, so SecretCheckView supplies all of the
    // visible layout.
    BottomDialogView(
        title = "",
        padding = 0.dp,
        onDismiss = { dismiss?.invoke() },
    ) {
        // The back key is shown only when dismiss is supplied. Without it, the only ways out of
        // the dialog are success or the dialog's own onDismiss, which then does nothing.
        SecretCheckView(
            type = "check",
            back = dismiss != null,
            dismiss = { dismiss?.invoke() },
            ok = ok,
        )
    }

}
