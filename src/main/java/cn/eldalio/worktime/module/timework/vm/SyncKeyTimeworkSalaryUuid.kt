/*
 * File-private singleton key selector that maps a TimeworkSalary to its uuid, typed as Comparable.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkSalary

private object SyncKeyTimeworkSalaryUuid : (TimeworkSalary) -> Comparable<*> {
    override fun invoke(it: TimeworkSalary): Comparable<*> {
        return it.uuid
    }
}
