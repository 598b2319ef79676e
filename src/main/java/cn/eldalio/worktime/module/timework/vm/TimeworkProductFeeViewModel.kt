package cn.eldalio.worktime.module.timework.vm

/**
 * A const val is inlined at each use site, so callers must recompile after changing it.
 */
const val PIECE_FREE_PRODUCT_LIMIT = 15
