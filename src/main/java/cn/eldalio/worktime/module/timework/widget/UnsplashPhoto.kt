/*
 * Holds one Unsplash search result, exposing its small and regular image URLs as non-null strings.
 */
package cn.eldalio.worktime.module.timework.widget

/** Unsplash 单张照片（搜索结果项）。 */
data class UnsplashPhoto(
    var id: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var urls: UnsplashPhotoUrls? = null
) {
    fun thumbUrl(): String = urls?.small ?: ""

    fun downloadUrl(): String = urls?.regular ?: ""
}
