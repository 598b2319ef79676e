/*
 * Immutable row pairing an entry's uuid, day, type and duration with its source and target
 * amounts, all as strings.
 */
package cn.eldalio.worktime.module.timework.vm

data class SalaryReplacePreviewRow(
        val uuid: String,
        val day: String,
        val type: String,
        val duration: String,
        val sourceAmount: String,
        val targetAmount: String
)
