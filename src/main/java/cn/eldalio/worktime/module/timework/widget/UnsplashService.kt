/*
 * Fetches photo-search results and image bytes over HTTP with one shared OkHttp client. search and
 * download switch to the IO dispatcher, while fetch blocks the calling thread and turns any
 * failure or non-success status into null.
 */
package cn.eldalio.worktime.module.timework.widget

import cn.eldalio.worktime.util.mlog
import com.alibaba.fastjson2.JSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder

/**
 * Unsplash 图片搜索与下载
 */
object UnsplashService {
    /** 服务地址，默认指向本机的替代服务，可用系统属性 worktime.unsplashUrl 改写 */
    val baseUrl: String
        get() = System.getProperty("worktime.unsplashUrl") ?: "http://127.0.0.1:18766/"

    private val client = OkHttpClient()

    /**
     * Asks for 30 results per page with the query URL-encoded; a failed request yields an empty
     * default response instead of an exception.
     */
    suspend fun search(query: String, page: Int = 1): UnsplashSearchResponse = withContext(Dispatchers.IO) {
        val url = baseUrl + "search/photos?per_page=30&page=$page&query=" + URLEncoder.encode(query, "UTF-8")
        fetch(url)?.let { JSON.parseObject(String(it), UnsplashSearchResponse::class.java) } ?: UnsplashSearchResponse()
    }

    suspend fun download(photo: UnsplashPhoto): ByteArray? = withContext(Dispatchers.IO) { fetch(photo.downloadUrl()) }

    fun fetch(url: String): ByteArray? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body?.bytes() else null }
    } catch (e: Exception) {
        mlog("unsplash fetch error", url, e)
        null
    }
}
