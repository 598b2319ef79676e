/*
 * Holds the small and regular image URLs of one Unsplash photo.
 */
package cn.eldalio.worktime.module.timework.widget

data class UnsplashPhotoUrls(
    var small: String? = null,     // 缩略图 URL
    var regular: String? = null
)
