/*
 * File-private singleton key selector that maps a TimeworkAward to its gmtCreate, typed as
 * Comparable.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkAward

private object SyncKeyTimeworkAwardGmtCreate : (TimeworkAward) -> Comparable<*> {
    override fun invoke(it: TimeworkAward): Comparable<*> {
        return it.gmtCreate
    }
}
