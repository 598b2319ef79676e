/*
 * Sealed set of WebDAV screen routes; each object carries its route string.
 */
package cn.eldalio.worktime.module.base.router

sealed class WebDAVRouter(val route: String) {

    // WebDAV 用户详情
    object UserEdit: WebDAVRouter("WebDAVUserEdit")
}
