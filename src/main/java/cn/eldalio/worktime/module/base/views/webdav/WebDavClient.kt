/*
 * Speaks WebDAV over HTTP for one account. Every request goes through call, which adds Basic
 * authentication, runs on the IO dispatcher, and turns a non-2xx status into a WebDavException
 * carrying that code. list sends PROPFIND and parses the multistatus XML into WebDavFile entries,
 * while put and get move a whole file as one string.
 */
package cn.eldalio.worktime.module.base.views.webdav

import cn.eldalio.worktime.module.base.model.WebDAVUser

import javax.xml.parsers.DocumentBuilderFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.w3c.dom.Element

/**
 * WebDAV 上的一个文件或目录
 */
data class WebDavFile(
    val name: String = "",
    val url: String = "",
    val isDir: Boolean = false,
)

/**
 * 用 app 的 OkHttpClient 访问 WebDAV：列目录(PROPFIND)、上传(PUT)、下载(GET)
 */
class WebDavClient(private val client: OkHttpClient, private val user: WebDAVUser) {

    /**
     * call blocks on execute inside withContext(Dispatchers.IO), so callers may suspend from the
     * main thread. use closes the response, and a missing body yields an empty string.
     */
    private suspend fun call(url: String, method: String, body: String? = null, depth: String? = null): String =
        withContext(Dispatchers.IO) {
            val builder = Request.Builder()
                .url(url)
                .header("Authorization", Credentials.basic(user.username, user.password))
                .method(method, body?.toRequestBody())
            if (depth != null) builder.header("Depth", depth)
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw WebDavException(response.code)
                response.body?.string() ?: ""
            }
        }

    /** 目录下的文件和子目录，目录在前 */
    suspend fun list(dirUrl: String): List<WebDavFile> {
        // Depth 1 asks for the directory and its direct children only. The server also lists the
        // directory itself, which the filter below removes.
        val xml = call(dirUrl, "PROPFIND", "", "1")
        val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(xml.byteInputStream())
        val responses = doc.getElementsByTagNameNS(DAV, "response")
        val dir = dirUrl.toHttpUrl()
        return (0 until responses.length).map { responses.item(it) as Element }.map { item ->
            val url = dir.resolve(item.text("href"))!!
            WebDavFile(
                name = url.pathSegments.lastOrNull { it != "" } ?: "",
                url = url.toString(),
                isDir = item.getElementsByTagNameNS(DAV, "collection").length > 0,
            )
        }.filter { it.url.trimEnd('/') != dir.toString().trimEnd('/') }
            .sortedWith(compareBy({ !it.isDir }, { it.name }))
    }

    suspend fun put(fileUrl: String, content: String) {
        call(fileUrl, "PUT", content)
    }

    suspend fun get(fileUrl: String): String = call(fileUrl, "GET")

    /**
     * Returns the text of the first descendant in the DAV: namespace with this tag, trimmed, or an
     * empty string when there is none.
     */
    private fun Element.text(name: String): String =
        getElementsByTagNameNS(DAV, name).item(0)?.textContent?.trim() ?: ""

    companion object {
        private const val DAV = "DAV:"
    }
}

/**
 * code is the HTTP status of the failed response, so callers can tell a 401 from other failures.
 */
class WebDavException(val code: Int) : Exception("WebDAV $code")
