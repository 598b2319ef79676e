/*
 * Keeps a work record only when at least one tag split from its tag field is contained in the
 * given tag list.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.util.WorkTagUtil

/**
 * 工作记录按标签过滤（空标签集 = 不过滤）
 */
internal class TagMatchFilter(private val tagSet: List<String>) : (TimeworkData) -> Boolean {
    override fun invoke(item: TimeworkData): Boolean {
        if (tagSet.isEmpty()) return true
        val ts = WorkTagUtil.splitTags(item.tag)
        return ts.any { it in tagSet }
    }
}
