/*
 * Bundles three string-to-string maps for salary hours, salary money and award money.
 */
package cn.eldalio.worktime.module.timework.dto

data class CustomStatMaps(
    val salaryHour: Map<String, String>,
    val salaryMoney: Map<String, String>,
    val awardMoney: Map<String, String>,
)
