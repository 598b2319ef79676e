/*
 * Draws a line chart from a LineGraphData with Vico, or an empty-data placeholder when its list is
 * empty. Whenever the data list changes, the series is built off the main thread and pushed into a
 * remembered model producer, which the chart host watches. The bottom-axis formatter and the
 * marker turn an x value into an Int and use it as an index back into the data. Start-axis labels
 * are shortened to k or w units by formatAxisValue, and the x step is kept in state so the chart
 * reads the latest value.
 */
package cn.eldalio.worktime.ui.graph

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.graph.model.LineGraphData
import cn.eldalio.worktime.ui.theme.themeColor

import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.fullWidth
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisGuidelineComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisLabelComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottomAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStartAxis
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineSpec
import com.patrykandpatrick.vico.compose.common.of
import com.patrykandpatrick.vico.compose.common.shader.color
import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.HorizontalLayout
import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerValueFormatter
import com.patrykandpatrick.vico.core.common.Dimensions
import com.patrykandpatrick.vico.core.common.shader.DynamicShader
import com.patrykandpatrick.vico.core.common.shape.Shape

import kotlin.math.abs
import kotlin.math.round

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun GraphLineView(monthStatData: LineGraphData) {
    // Remembered so the same producer survives recomposition; the host redraws from whatever model
    // the last transaction produced.
    val modelProducer = remember { CartesianChartModelProducer.build() }
    // Held in state so getXStep picks up the value recomputed after a reload without rebuilding
    // the chart.
    val step = remember { mutableStateOf(monthStatData.step()) }
    val labelColor = Color.Gray
    if (monthStatData.datalist.size > 0) {
        // Keyed on the list, so the effect runs again only when the list changes, and the earlier
        // run is cancelled first.
        LaunchedEffect(monthStatData.datalist) {
            withContext(Dispatchers.Default) {
                // The formatter and marker below treat each x value as an index into datalist, so
                // fetchXData must keep them in that range.
                modelProducer.tryRunTransaction {
                    lineSeries {
                        series(
                            x = monthStatData.fetchXData(), y = monthStatData.fetchYData()
                        )
                    }
                }
                // Updated only after the new series is pushed, so the step and the model come from
                // the same data.
                step.value = monthStatData.step()
            }
        }
        val formatter = object : CartesianValueFormatter {
            override fun format(
                value: Float,
                chartValues: ChartValues,
                verticalAxisPosition: AxisPosition.Vertical?,
            ): CharSequence {
                // x 轴的值即数据下标，取对应的日期
                val index = value.toInt()
                // Out-of-range x values give a blank label instead of throwing, e.g. value 30.0
                // when the list has 30 entries.
                return if (index < 0 || monthStatData.datalist.size <= index) {
                    ""
                } else {
                    monthStatData.datalist[index].showDay
                }
            }
        }

        val markerValueFormatter = object : CartesianMarkerValueFormatter {
            override fun format(
                context: CartesianDrawContext,
                targets: List<CartesianMarker.Target>
            ): CharSequence {
                // Only the first target is described, and its x is truncated to an index before
                // fetchMarker looks it up.
                return monthStatData.fetchMarker(targets.first().x.toInt())
            }
        }

        val marker = rememberMarker(markerValueFormatter)
        CartesianChartHost(
            chart = rememberCartesianChart(
                rememberLineCartesianLayer(listOf(rememberLineSpec(shader = DynamicShader.color(themeColor))), spacing = 2.dp),
                startAxis = rememberStartAxis(
                    label = rememberAxisLabelComponent(color = labelColor),
                    axis = rememberAxisGuidelineComponent(color = labelColor, shape = Shape.Rectangle),
                    tickLength = 2.dp,
                    valueFormatter = object : CartesianValueFormatter {
                        override fun format(
                            value: Float,
                            chartValues: ChartValues,
                            verticalAxisPosition: AxisPosition.Vertical?,
                        ): CharSequence {
                            // Same abbreviation rules as formatAxisValue below; for example, a
                            // 15000 tick shows as 1.5w.
                            return formatAxisValue(value)
                        }
                    },
                ),
                bottomAxis = rememberBottomAxis(
                    label = rememberAxisLabelComponent(
                        color = labelColor,
                        padding = Dimensions.of(0.dp)
                    ),
                    axis = rememberAxisGuidelineComponent(color = labelColor, shape = Shape.Rectangle),
                    tickLength = 2.dp,
                    guideline = null,
                    valueFormatter = formatter,
                ),
            ),
            modelProducer = modelProducer,
            modifier = Modifier
                .fillMaxWidth()
                .height(250.dp),
            marker = marker,
            horizontalLayout = HorizontalLayout.fullWidth(
                unscalableStartPadding = 8.dp,
                unscalableEndPadding = 8.dp
            ),
            zoomState = rememberVicoZoomState(zoomEnabled = false),
            getXStep = { step.value },
        )
    } else {
        // No effect is launched on this branch, so the producer keeps its last model until data
        // comes back.
        EmptyDataView(msg = "暂无数据")
    }
}

/**
 * Values of 10000 or more become w units and values of 1000 or more become k, each with at most
 * one decimal. Smaller values are cut toward zero, so 999.9 gives "999" and -3.7 gives "-3".
 */
private fun formatAxisValue(value: Float): String {
    val absVal = abs(value)
    // The sign is split off so the thresholds compare magnitudes, e.g. -2500 gives "-2.5k".
    val sign = if (value < 0f) "-" else ""
    return when {
        // Rounding can push a value up a step: 9999 gives 9.999, which rounds to 10.0 and shows
        // "10k".
        absVal >= 10000f -> sign + (absVal / 10000f).trimAxisDecimal() + "w"
        absVal >= 1000f -> sign + (absVal / 1000f).trimAxisDecimal() + "k"
        else -> value.toInt().toString()
    }
}

/** 一位小数且去掉 .0 */
private fun Float.trimAxisDecimal(): String {
    // kotlin.math.round sends ties to the even integer, so 1.25 becomes 12.5, then 12, then 1.2.
    val rounded = round(this * 10f) / 10f
    val asInt = rounded.toInt()
    // Whole results lose the ".0", so 2.0 gives "2" while 2.5 stays "2.5".
    return if (rounded == asInt.toFloat()) asInt.toString() else rounded.toString()
}
