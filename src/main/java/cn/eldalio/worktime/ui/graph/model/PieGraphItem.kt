/*
 * One pie slice: a name and its value, stored as text.
 */
package cn.eldalio.worktime.ui.graph.model

data class PieGraphItem(val name: String, val value: String)
