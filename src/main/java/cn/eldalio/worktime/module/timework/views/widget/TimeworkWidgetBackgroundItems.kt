/*
 * Builds the background section of the widget settings: a custom-background switch, plus rows that
 * open the Unsplash picker, launch the local image picker and reset to the default background.
 */
package cn.eldalio.worktime.module.timework.views.widget

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView

@Composable
fun TimeworkWidgetBackgroundItems(
    viewModel: TimeworkWidgetSettingViewModel,
    showUnsplashPicker: MutableState<Boolean>,
    pickImageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    context: Context
) {
    SwitchItemView(
        "使用自定义背景图",
        viewModel.widgetConfig.useCustomBg,
        CustomBgToggled(viewModel)
    )
    // remember keeps one opener per showUnsplashPicker state object across recompositions, while
    // the other rows get new callback objects each time.
    LinkItemView("从 Unsplash 选择网络图片", remember(showUnsplashPicker) { UnsplashPickerOpener(showUnsplashPicker) })
    LinkItemView("选择本地图片(可剪裁)", PickLocalImage(pickImageLauncher))
    LinkItemView("恢复默认背景", ResetDefaultBackground(context, viewModel))
}
