/*
 * Wraps the photo list of an Unsplash search response, empty by default.
 */
package cn.eldalio.worktime.module.timework.widget

data class UnsplashSearchResponse(
    var results: List<UnsplashPhoto> = emptyList()
)
