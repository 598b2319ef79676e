/*
 * Navigation shortcuts on NavHostController: go back, open a destination by route with a Bundle of
 * arguments, and open the VipPage route.
 */
package cn.eldalio.worktime.util

import android.os.Bundle
import androidx.navigation.NavHostController

fun goBack(navHostController: NavHostController) {
    navHostController.popBackStack()
}

// 按目的地 id 跳转，bundle 即目标页 entry.arguments
fun NavHostController.toPage(route: String, bundle: Bundle) {
    // findNode resolves the route in the graph and !! throws when no destination matches;
    // navigating by id lets the Bundle be passed straight through.
    navigate(graph.findNode(route)!!.id, bundle)
}

fun NavHostController.toVipPage() {
    navigate("VipPage")
}
