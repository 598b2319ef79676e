/*
 * Cleans tag text typed by users. splitTags and normalizeTagText treat full-width and ASCII
 * commas, enumeration commas and semicolons as separators. normalizeSingleWorkTag instead turns
 * those characters, plus newlines, tabs and carets, into single spaces so that one tag holds no
 * separator.
 */
package cn.eldalio.worktime.module.timework.util

object WorkTagUtil {

    fun splitTags(value: String): List<String> {
        // For example, "a，b; a" becomes ["a", "b"], because blank pieces are dropped and distinct
        // keeps the first occurrence in order.
        return value
            .replace("，", ",")
            .replace("、", ",")
            .replace(";", ",")
            .replace("；", ",")
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    fun normalizeTagText(value: String): String {
        return splitTags(value).joinToString(",")
    }

    fun normalizeSingleWorkTag(value: String): String {
        var text = value.trim()
        listOf("，", ",", "、", ";", "；", "\n", "\t", "^").forEach {
            text = text.replace(it, " ")
        }
        // Repeated replacement collapses any run of spaces down to one.
        while (text.contains("  ")) {
            text = text.replace("  ", " ")
        }
        return text.trim()
    }
}
