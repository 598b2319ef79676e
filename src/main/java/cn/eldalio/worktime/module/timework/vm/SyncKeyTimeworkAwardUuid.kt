/*
 * File-private singleton key selector that maps a TimeworkAward to its uuid, typed as Comparable.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkAward

private object SyncKeyTimeworkAwardUuid : (TimeworkAward) -> Comparable<*> {
    override fun invoke(it: TimeworkAward): Comparable<*> {
        return it.uuid
    }
}
