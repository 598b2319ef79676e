/*
 * Shows fixed help text about default punch configurations: an intro, a heading, two numbered
 * usage scenarios and a closing note on hiding entries, each separated by a 3.dp Blank. The texts
 * have no container, so the caller's layout arranges them.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.util.Blank

@Composable
fun TimeworkDefaultConfigNotes() {
    Text(
        text = "最新版本支持多个默认打卡配置，同时支持工时和补扣打卡，在主页只要点击快捷打卡选项，就可以快速打卡，且无需弹窗",
        fontSize = 13.sp
    )
    Blank(3.dp)
    Text(text = "使用场景:", fontSize = 14.sp)
    Blank(3.dp)
    Text(
        text = "1.张三周一到周五08:00到17:00为正班时间，薪水是A，18:00到21:00是加班时间，薪水是B，且每次加班有晚餐补贴，那么张三就可以建三个默认打卡，在主页可以点击3个就可以了",
        fontSize = 13.sp
    )
    Blank(3.dp)
    Text(text = "2.张三除了工作日上班，周末还在做其它日结工作，就可以再建一个日结的默认打卡", fontSize = 13.sp)
    Blank(3.dp)
    Text(
        text = "值得说明的一点是，对于那些只是临时不用的快捷打卡可以先隐藏，这样避免主页显示过多的快捷打卡选项，当然，删除也没有关系啦",
        fontSize = 13.sp
    )
}
