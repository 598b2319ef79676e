/*
 * Renders the account part of a settings screen: a tappable status row whose text depends on
 * whether the repository reports a login, followed by an optional discount tip card. Both status
 * rows call the same tapAccount callback. The tip card takes its title, subtitle and link from
 * appTipInfo, and it opens a web page only when newPage is "web" and url is non-empty. Every value
 * is read through the refs' element during composition, so the view model and callback held at
 * that moment are used.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.R
import cn.eldalio.worktime.hilt.HiltApplication
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.nav.CenterRow
import cn.eldalio.worktime.ui.component.nav.VerticalRow
import cn.eldalio.worktime.ui.theme.xCommonSecColor
import cn.eldalio.worktime.ui.theme.xCommonTextColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.HtmlHandler
import cn.eldalio.worktime.util.Hspan
import cn.eldalio.worktime.util.Vspan
import cn.eldalio.worktime.vm.AppSettingViewModel

import kotlin.jvm.internal.Ref

/**
 * The view model and tap callback are kept in ObjectRef holders, so invoke reads element each time
 * and sees any value stored into them later.
 */
internal class AccountSettingContent(
    private val appViewModel: Ref.ObjectRef<AppSettingViewModel>,
    private val tapAccount: Ref.ObjectRef<() -> Unit>
) {
    /**
     * As an operator, the instance is called like a composable function, for example
     * AccountSettingContent(vmRef, tapRef)().
     */
    @Composable
    operator fun invoke() {
        // This is read once per composition and picks exactly one of the two status rows.
        val isLogin = appViewModel.element.baseRepository.isLogin()
        if (isLogin) {
            // 已登录
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The visible text row sets the Box's size, and the overlay below copies that size
                // through matchParentSize.
                VerticalRow(vertical = 10.dp) {
                    Text(text = "云端账户已登录")
                }
                // Transparent overlay so the whole row reacts to taps without a ripple
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = remember {
                                // remember keeps the same interaction source across
                                // recompositions.
                                MutableInteractionSource()
                            },
                            indication = null
                        ) { tapAccount.element() },
                )
            }
        } else {
            // Unlike the overlay in the logged-in branch, this row uses the default clickable, so
            // taps show the ripple indication.
            CenterRow(
                Modifier.clickable {
                    tapAccount.element()
                },
                10.dp
            ) {
                Text(text = "未登录（登录后获得次数和存储优惠）")
            }
        }
        // The tip card does not depend on the login branch and can appear under either row.
        if (appViewModel.element.baseRepository.shouldShowDiscountHint()) {
            Blank()
            GroupView(
                modifier = if (appViewModel.element.baseRepository.appTipInfo.newPage == "web" && appViewModel.element.baseRepository.appTipInfo.url != "") {
                    Modifier.clickable {
                        // The !! operator requires HiltApplication.activity to be set when the
                        // card is tapped; otherwise it throws.
                        val activity = HiltApplication.activity!!
                        HtmlHandler.parseResultStartWeb(
                            appViewModel.element.baseRepository.appTipInfo.url,
                            activity
                        )
                    }
                } else {
                    Modifier
                }
            ) {
                CenterRow(Modifier.fillMaxWidth(), 12.dp, 12.dp) {
                    // The fixed tint replaces the drawable's own colors.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.colored_discount),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xffEEB300)
                    )
                    Hspan()
                    Column {
                        Text(
                            text = appViewModel.element.baseRepository.appTipInfo.title,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            color = xCommonTextColor
                        )
                        Vspan(2.dp)
                        Text(
                            text = appViewModel.element.baseRepository.appTipInfo.subTitle,
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                            color = xCommonSecColor
                        )
                    }
                }
            }
        }
    }
}
