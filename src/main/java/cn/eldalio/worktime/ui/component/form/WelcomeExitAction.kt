/*
 * Terminates the whole process with nonzero exit status 1 when invoked.
 */
package cn.eldalio.worktime.ui.component.form

object WelcomeExitAction : () -> Unit {
    override fun invoke() {
        System.exit(1)
    }
}
