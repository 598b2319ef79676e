/*
 * Declares the app's colors as ARGB hex constants, with parallel light and dark sets for
 * backgrounds, selection, three text tiers and delete.
 */
@file:JvmName("ColorKt")

package cn.eldalio.worktime.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The var colors are plain top-level fields, not Compose state, so reassigning them does not by
 * itself trigger recomposition.
 */
var ThemeColor = Color(0xFF45B787)
val PrimaryColor = Color(0xFF8076A3)
val MineGridIconLightColor = Color(0xFF333333) //白底主题icon色
var MineGridIconColor = MineGridIconLightColor //我的grid图标色
val DeleteColor = Color(0xFFF05A46)
val ImportantColor = Color(0xFFEE3F4D)
val VipColor = Color(0xFFC5A874)

val LightBg0Color = Color(0xFFFDFDFD) //白
val LightBgColor = Color(0xFFF6F5F4)
val LightSelectColor = Color(0xFFEEEEEE)
var LightPrimaryColor = Color(0xFF000000) //黑
var LightSecondColor = Color(0xFF222222) //灰
var LightThirdColor = Color(0xFF999999)
var LightDeleteColor = Color(0xFFF87679) //桃红

val DarkBg0Color = Color(0xFF111111)
val DarkBgColor = Color(0xFF191919)
val DarkSelectColor = Color(0xFF222222)
var DarkPrimaryColor = Color(0xFFFFFFFF) //白
var DarkSecondColor = Color(0xFFDDDDDD) //灰
var DarkThirdColor = Color(0xFF888888)
var DarkDeleteColor = Color(0xFFF87679) //桃红
