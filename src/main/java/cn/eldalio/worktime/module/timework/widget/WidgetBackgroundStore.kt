/*
 * Keeps one widget background image at a fixed path in the app's files directory. It is filled
 * from a network address through UnsplashService.fetch or from a content Uri, and cleared by
 * deleting that file.
 */
package cn.eldalio.worktime.module.timework.widget

import android.content.Context
import android.net.Uri
import cn.eldalio.worktime.util.mlog
import java.io.File

/**
 * 小组件自定义背景图：保存在 files 目录下的一个文件
 */
object WidgetBackgroundStore {

    fun bgFile(context: Context): File = File(context.filesDir, "widget_bg.jpg")

    /** 把 bgUrl（网络地址或本地 Uri）指向的图片存为背景，失败时保留原背景 */
    fun download(context: Context, url: String): Boolean {
        return try {
            // Any address starting with http, https included, goes over the network; everything
            // else is parsed as a content Uri.
            val bytes = if (url.startsWith("http")) UnsplashService.fetch(url)
            else context.contentResolver.openInputStream(Uri.parse(url))?.use { it.readBytes() }
            bytes?.let { bgFile(context).writeBytes(it) }
            bytes != null
        } catch (e: Exception) {
            mlog("widget bg download error", e)
            false
        }
    }

    fun clear(context: Context) {
        bgFile(context).delete()
    }
}
