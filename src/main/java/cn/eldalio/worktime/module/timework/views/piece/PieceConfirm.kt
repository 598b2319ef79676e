/*
 * Carries a confirmation prompt's message, button label and on-confirm action.
 */
package cn.eldalio.worktime.module.timework.views.piece

data class PieceConfirm(val message: String, val okText: String = "确定", val onOk: () -> Unit)
