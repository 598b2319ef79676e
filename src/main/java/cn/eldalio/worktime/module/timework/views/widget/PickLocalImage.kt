/*
 * Opens the system photo picker limited to images; the chosen Uri, or null when the user cancels,
 * goes to the launcher's own result callback.
 */
package cn.eldalio.worktime.module.timework.views.widget

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class PickLocalImage(
    private val pickImageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) : () -> Unit {
    override fun invoke() {
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
