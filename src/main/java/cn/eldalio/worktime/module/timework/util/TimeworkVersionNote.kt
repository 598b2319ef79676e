/*
 * Holds the fixed title and the release-note text shown for a new version.
 */
package cn.eldalio.worktime.module.timework.util

object TimeworkVersionNote {

    const val TITLE = "新版本功能说明"

    /**
     * HOME_MESSAGE and MESSAGE hold identical newline-separated items. Any wording change meant
     * for both must be made in both constants.
     */
    const val HOME_MESSAGE = "1.新增产品计件功能，可自行开启\n" +
            "2.新增倍率打卡，方便节假日加班自动设置倍数\n" +
            "3.新增动态计费打卡，可以根据上下班时间和正班时长自动计算加班时长，再配合倍率可以说非常方便了\n" +
            "4.新增云端备份及恢复\n" +
            "5.若干细节优化\n" +
            "如果有任何产品使用问题，可以在用户反馈区及时反馈，我们会及时处理的喔"

    const val MESSAGE = "1.新增产品计件功能，可自行开启\n" +
            "2.新增倍率打卡，方便节假日加班自动设置倍数\n" +
            "3.新增动态计费打卡，可以根据上下班时间和正班时长自动计算加班时长，再配合倍率可以说非常方便了\n" +
            "4.新增云端备份及恢复\n" +
            "5.若干细节优化\n" +
            "如果有任何产品使用问题，可以在用户反馈区及时反馈，我们会及时处理的喔"
}
