/*
 * Pairs the normal-hour rate and the overtime rate chosen for one day with a label giving the
 * reason.
 */
package cn.eldalio.worktime.module.timework.util

data class WorkRateMatch(
    val rate: Double,
    val overRate: Double,
    val reason: String
)
