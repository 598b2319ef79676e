/*
 * Receives the downloaded Unsplash file and closes the picker. When the file is null it shows a
 * download-failure toast; otherwise it opens the UCrop screen on the file through cropLauncher.
 */
package cn.eldalio.worktime.module.timework.views.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.yalantis.ucrop.UCrop
import java.io.File

internal class CropImageHandler(
    private val viewModel: TimeworkWidgetSettingViewModel,
    private val cropLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val buildCropOptions: (Uri) -> UCrop,
    private val context: Context,
    private val showUnsplashPicker: MutableState<Boolean>
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        // Runs before the branch so that both a failed and a successful download dismiss the
        // picker.
        showUnsplashPicker.value = false
        if (file == null) {
            viewModel.toast("图片下载失败，请重试")
        } else {
            val uri = Uri.fromFile(file)
            cropLauncher.launch(buildCropOptions(uri).getIntent(context))
        }
    }
}
