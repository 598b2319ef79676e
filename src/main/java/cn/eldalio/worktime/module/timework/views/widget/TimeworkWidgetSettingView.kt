/*
 * Builds the home-screen widget settings page: switches, colour items and background items edit
 * the view model's widgetConfig, and the footer saves it or asks the launcher to pin the widget. A
 * custom background goes through one chain: an image comes from the system photo picker or from
 * the online picker dialog, is cropped with UCrop to a 4:3 JPEG of at most 1200x900 in the cache
 * folder, and only a successful crop that WidgetBackgroundStore.download accepts becomes bgUrl.
 * The showUnsplashPicker flag is shared by the background items, the dialog and the crop handler,
 * and controls whether the dialog is in the composition.
 */
package cn.eldalio.worktime.module.timework.views.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetReceiver
import cn.eldalio.worktime.module.timework.widget.UnsplashPhoto
import cn.eldalio.worktime.module.timework.widget.UnsplashService
import cn.eldalio.worktime.module.timework.widget.WidgetBackgroundStore
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LongCancelButton
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.PageWithFooterView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * These entries are both the chip labels and the search queries sent to UnsplashService; the first
 * entry is the category selected when the dialog opens.
 */
private val UNSPLASH_CATEGORIES = listOf("风景", "城市", "自然", "简约")

/**
 * 桌面小组件设置
 */
@Composable
fun TimeworkWidgetSettingView(navHostController: NavHostController) {
    val viewModel: TimeworkWidgetSettingViewModel = hiltViewModel()
    val context = LocalContext.current
    // Set by the background items, and cleared by dismissing the dialog or by the crop handler
    // that receives it.
    val showUnsplashPicker = remember { mutableStateOf(false) }
    // The config changes only when all three hold: the result is RESULT_OK, UCrop returned an
    // output uri, and WidgetBackgroundStore.download returns true. On a cancel or a failed
    // download the old background stays. The two fields are set in one copy and saved at once, so
    // a new background does not wait for the save button.
    val cropLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val output = result.data?.let { UCrop.getOutput(it) }
        if (result.resultCode == Activity.RESULT_OK && output != null && WidgetBackgroundStore.download(context, output.toString())) {
            viewModel.widgetConfig = viewModel.widgetConfig.copy(useCustomBg = true, bgUrl = output.toString())
            viewModel.save()
        }
    }
    // 小组件大致是 4:3 的横向区域
    val buildCropOptions: (Uri) -> UCrop = { uri ->
        UCrop.of(uri, Uri.fromFile(File(context.cacheDir, "widget_crop.jpg"))).withAspectRatio(4f, 3f).withMaxResultSize(1200, 900)
    }
    // A null uri means the user closed the picker without choosing, and nothing happens; otherwise
    // the picked image goes straight on to cropping.
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) cropLauncher.launch(buildCropOptions(uri).getIntent(context))
    }
    PageWithFooterView(
        navHostController,
        "桌面小组件",
        bottomContent = {
            LongOkButton("保存设置", onClick = SaveWidgetSettings(viewModel))
            Blank(8.dp)
            LongCancelButton("添加到桌面", onClick = RequestPinWidget(context))
        },
    ) {
        GroupView { TimeworkWidgetSwitches(viewModel)() }
        GroupView { TimeworkWidgetColorItems(viewModel) }
        GroupView { TimeworkWidgetBackgroundItems(viewModel, showUnsplashPicker, pickImageLauncher, context) }
        widgetSettingTips()
    }
    // Choosing a photo downloads it to a temporary file through the view model, and
    // CropImageHandler gets the crop launcher, the crop options, the context and the flag, so an
    // online photo goes through the same crop-and-save path as a gallery image.
    if (showUnsplashPicker.value) {
        UnsplashPickerDialog(showUnsplashPicker) { photo ->
            viewModel.downloadUnsplashToTemp(photo, CropImageHandler(viewModel, cropLauncher, buildCropOptions, context, showUnsplashPicker))
        }
    }
}

/**
 * A dialog with category chips and a grid of thumbnails. applyingId is local to this dialog and is
 * handed to each cell's ApplyUnsplashPhoto handler together with onPicked.
 */
@Composable
private fun UnsplashPickerDialog(showUnsplashPicker: MutableState<Boolean>, onPicked: (UnsplashPhoto) -> Unit) {
    val category = remember { mutableStateOf(UNSPLASH_CATEGORIES[0]) }
    val applyingId = remember { mutableStateOf<String?>(null) }
    var photos by remember { mutableStateOf<List<Pair<UnsplashPhoto, ImageBitmap?>>>(emptyList()) }
    // The effect restarts when the category changes, which cancels a load that is still running.
    // Thumbnails are fetched one by one, and photos is replaced only after all of them are
    // fetched, so the previous grid stays on screen meanwhile. If a fetch or decode gives null,
    // the cell is left empty but can still be tapped.
    LaunchedEffect(category.value) {
        photos = UnsplashService.search(category.value).results.map { photo ->
            photo to UnsplashService.fetch(photo.thumbUrl())?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
        }
    }
    BottomDialogView(title = "选择网络图片", onDismiss = { showUnsplashPicker.value = false }) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            UNSPLASH_CATEGORIES.forEach { chip ->
                Text(
                    chip,
                    color = if (chip == category.value) themeColor else MaterialTheme.colorScheme.tertiary,
                    modifier = Modifier.tap(SelectUnsplashCategory(chip, category)).padding(vertical = 8.dp),
                )
            }
        }
        // Rows of three: seven photos give rows of 3, 3 and 1. Each box has weight 1, so a lone
        // box in the last row takes the full row width and is drawn as a larger square.
        photos.chunked(3).forEach { row ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { (photo, thumb) ->
                    Box(Modifier.weight(1f).aspectRatio(1f).tap(ApplyUnsplashPhoto(photo, onPicked, applyingId))) {
                        thumb?.let { Image(it, photo.id, contentScale = ContentScale.Crop) }
                    }
                }
            }
        }
    }
}

/**
 * 请求把小组件固定到桌面；桌面不支持时提示手动添加
 */
fun requestPinWidget(context: Context) {
    val manager = AppWidgetManager.getInstance(context)
    // Without launcher support the user is shown a toast. With support, the request passes no
    // extras and no callback, so the app gets no report of whether the widget was actually added.
    if (manager.isRequestPinAppWidgetSupported) {
        manager.requestPinAppWidget(ComponentName(context, TimeworkWidgetReceiver::class.java), null, null)
    } else {
        Toast.makeText(context, "当前桌面不支持，请在桌面的小组件列表中添加", Toast.LENGTH_SHORT).show()
    }
}
