/*
 * Builds the calendar color palette, converts salary-to-color maps to and from JSON with
 * fastjson2, and gives each key a color. The palette starts with ten preferred colors, then adds
 * the colors from the bundled data/color.json asset, and is kept in memory after the first call. A
 * caller can load the palette, parse the stored map with parseColorMap, pass both to assign, and
 * save the result with toJson.
 */
package cn.eldalio.worktime.module.timework.dto

import android.content.Context
import cn.eldalio.worktime.ui.component.model.kt.ColorModel
import cn.eldalio.worktime.util.mlog
import cn.eldalio.worktime.util.readAssetFile
import com.alibaba.fastjson2.JSON

object AnchorCalendarColors {

    private val preferred = listOf(
        "#12A182", "#3B82F6", "#8B5CF6", "#EC8408", "#EF4444",
        "#14B8A6", "#F59E0B", "#EC4899", "#6366F1", "#0EA5E9"
    )

    /**
     * Set on the first palette call even when reading the asset fails, so every later call returns
     * that same list without reading the asset again.
     */
    private var cachedPalette: List<String>? = null

    fun palette(context: Context): List<String> {
        cachedPalette?.let { return it }
        val list = ArrayList<String>()
        list.addAll(preferred)
        try {
            val json = readAssetFile(context, "data", "color.json")
            if (!json.isNullOrEmpty()) {
                val colors = JSON.parseArray(json, ColorModel::class.java)
                for (c in colors) {
                    val hex = c.color.uppercase()
                    // Asset colors are uppercased and kept only if they are 7 characters long and
                    // start with "#". Colors already in the list are skipped, so the preferred
                    // colors keep the first ten places.
                    if (hex.length == 7 && hex.startsWith("#") && !list.contains(hex)) list.add(hex)
                }
            }
        } catch (e: Exception) {
            mlog("anchor calendar palette", e)
        }
        cachedPalette = list
        return list
    }

    fun parseColorMap(json: String): Map<String, String> {
        if (json.isEmpty()) return emptyMap()
        return try {
            val map = JSON.parseObject(json, Map::class.java) ?: return emptyMap()
            val out = LinkedHashMap<String, String>()
            for ((k, v) in map) {
                // Keys and values of any type are stored as strings, and null entries are dropped.
                if (k != null && v != null) out[k.toString()] = v.toString()
            }
            out
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun toJson(map: Map<String, String>): String = JSON.toJSONString(map)

    fun assign(keys: List<String>, old: Map<String, String>, palette: List<String>): Map<String, String> {
        if (keys.isEmpty() || palette.isEmpty()) return emptyMap()
        val out = LinkedHashMap<String, String>()
        val used = LinkedHashSet<String>()
        val unknown = ArrayList<String>()
        // Keep previous colors that are valid, in the palette and not yet taken
        for (id in keys) {
            // Because normalizeHex uppercases the color, a stored "#3b82f6" matches "#3B82F6" in
            // the palette. If an earlier key already took this color, this key goes to unknown.
            val color = normalizeHex(old[id].orEmpty())
            if (color.isNotEmpty() && palette.contains(color) && !used.contains(color)) {
                out[id] = color
                used.add(color)
            } else {
                unknown.add(id)
            }
        }
        // Give the rest the first free palette color, or a hash-picked one when all are used
        for (id in unknown) {
            val color = palette.firstOrNull { it !in used }
                ?: palette[kotlin.math.abs(id.hashCode()) % palette.size]
            out[id] = color
            used.add(color)
        }
        return out
    }

    private fun normalizeHex(color: String): String {
        if (color.length != 7 || !color.startsWith("#")) return ""
        return color.uppercase()
    }
}
