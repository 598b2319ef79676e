package cn.eldalio.worktime.module.timework.views.style

/**
 * A stateless singleton callback that does nothing when invoked.
 */
internal object HomeStatNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
