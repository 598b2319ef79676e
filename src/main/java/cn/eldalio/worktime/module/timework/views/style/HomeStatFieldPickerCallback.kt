package cn.eldalio.worktime.module.timework.views.style

// Callback that intentionally does nothing.
private object HomeStatFieldPickerCallback : () -> Unit {
    /**
     * Stateless, so one shared instance can serve every caller that needs a callback.
     */
    override fun invoke() {}
}
