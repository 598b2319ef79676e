/*
 * Wraps the name of the open form or dialog, where an empty type means none is open. Screens test
 * it with isForm, including custom names such as restore.
 */
package cn.eldalio.worktime.model

/**
 * 当前打开的表单/弹框类型，空串表示未打开
 */
data class FormType(
    val type: String = ""
) {
    fun isForm(type: String): Boolean {
        return this.type == type
    }

    fun isAdd(): Boolean = isForm(ADD)

    fun isUpdate(): Boolean = isForm(UPDATE)

    companion object {
        private const val ADD = "ADD"
        private const val UPDATE = "UPDATE"
        private const val DELETE = "DELETE"

        // add, edit and delete build the three built-in types; only add and edit have matching
        // is-helpers.
        fun add() = FormType(ADD)

        fun edit() = FormType(UPDATE)

        fun delete() = FormType(DELETE)
    }
}
