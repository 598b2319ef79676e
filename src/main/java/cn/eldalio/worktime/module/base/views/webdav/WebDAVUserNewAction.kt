/*
 * Starts adding a WebDAV user by opening the user edit route.
 */
package cn.eldalio.worktime.module.base.views.webdav

import androidx.core.os.bundleOf
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.module.base.router.WebDAVRouter
import cn.eldalio.worktime.util.toPage

import com.alibaba.fastjson2.JSON

internal class WebDAVUserNewAction(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // The edit route gets a new WebDAVUser with its default constructor values, turned into a
        // JSON string and stored in the bundle under the key "model".
        navHostController.toPage(
            WebDAVRouter.UserEdit.route,
            bundleOf("model" to JSON.toJSONString(WebDAVUser())),
        )
    }
}
