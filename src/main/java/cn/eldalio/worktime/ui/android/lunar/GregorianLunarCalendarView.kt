/*
 * Shows a date as three NumberPicker wheels for year, month and day, labeled in either Gregorian
 * or lunar form, and keeps the chosen day in the ChineseCalendar current. Every wheel change runs
 * onPickerChanged, which rebuilds current from the wheel positions. refresh then relabels all
 * three wheels from current, and the listener receives a copy. The view draws its own pair of
 * divider lines around the middle row.
 */
package cn.eldalio.worktime.ui.android.lunar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import cn.eldalio.worktime.R
import java.util.Calendar

/**
 * 公历 / 农历日期滚轮：年、月、日三列
 */
class GregorianLunarCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnDateChangedListener {
        fun onDateChanged(data: CalendarData)
    }

    /**
     * 当前选中的日期：calendar 为公历，chineseCalendar 同一天带农历字段
     */
    class CalendarData(val chineseCalendar: ChineseCalendar, val isGregorian: Boolean) {
        /**
         * Returns a fresh clone on each read, so callers can change it without touching this data.
         */
        val calendar: Calendar get() = chineseCalendar.clone() as Calendar
    }

    private val yearPicker: NumberPicker
    private val monthPicker: NumberPicker
    private val dayPicker: NumberPicker

    private var themeColor: Int
    private var dividerColor = Color.LTGRAY
    private val dividerPaint = Paint()

    private val lunarDays = resources.getStringArray(R.array.npv_lunar_day_with_measure_hint)
    private val lunarMonths = resources.getStringArray(R.array.npv_lunar_month_without_measure_hint)
    private val lunarYears = resources.getStringArray(R.array.npv_lunar_year_without_measure_hint)

    private var isGregorian = true
    private var current = ChineseCalendar()
    // 农历模式下当前年的各月
    private var lunarMonthList: List<Pair<Int, Boolean>> = emptyList()
    private var listener: OnDateChangedListener? = null

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
        inflate(context, R.layout.view_gregorian_lunar_calendar, this)
        // The pickers are looked up right after inflation and before setThemeColor below, which
        // writes to them.
        yearPicker = findViewById<NumberPicker>(R.id.picker_year)!!
        monthPicker = findViewById<NumberPicker>(R.id.picker_month)!!
        dayPicker = findViewById<NumberPicker>(R.id.picker_day)!!
        val a = context.obtainStyledAttributes(attrs, R.styleable.GregorianLunarCalendarView)
        themeColor = a.getColor(R.styleable.GregorianLunarCalendarView_glcv_GregorianThemeColor, Color.BLACK)
        a.recycle()
        setThemeColor(themeColor)
        for (picker in listOf(yearPicker, monthPicker, dayPicker)) {
            picker.wrapSelectorWheel = false
            // On Android Q and newer the built-in divider is hidden; dispatchDraw draws the
            // replacement lines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) picker.selectionDividerHeight = 0
        }
        yearPicker.setOnValueChangedListener { _, _, _ -> onPickerChanged() }
        monthPicker.setOnValueChangedListener { _, _, _ -> onPickerChanged() }
        dayPicker.setOnValueChangedListener { _, _, _ -> onPickerChanged() }
    }

    /**
     * 以 calendar 这天初始化；isGregorian 为 false 时按农历显示
     */
    fun init(calendar: Calendar, isGregorian: Boolean) {
        this.isGregorian = isGregorian
        val cal = calendar.clone() as Calendar
        // Clamps the year into the wheel's range, e.g. 2150 becomes 2099, so the year index stays
        // valid.
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR).coerceIn(MIN_YEAR, MAX_YEAR))
        current = ChineseCalendar(cal)
        refresh()
    }

    fun setThemeColor(color: Int) {
        themeColor = color
        // Below Android Q the color is only stored and the pickers' text color stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            yearPicker.textColor = color
            monthPicker.textColor = color
            dayPicker.textColor = color
        }
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        invalidate()
    }

    fun setOnDateChangedListener(listener: OnDateChangedListener?) {
        this.listener = listener
    }

    /**
     * Hands out a clone so that listeners never share the live current object.
     */
    fun getCalendarData(): CalendarData = CalendarData(current.clone() as ChineseCalendar, isGregorian)

    private fun setValues(picker: NumberPicker, values: Array<String>, index: Int) {
        // The labels are cleared before the range changes, so the picker never pairs a new
        // maxValue with the old, possibly shorter label array. An out-of-range index such as -1
        // lands on the nearest end.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values
        picker.value = index.coerceIn(0, values.size - 1)
    }

    private fun lunarMonthName(month: Pair<Int, Boolean>): String =
        (if (month.second) "闰" else "") + lunarMonths[month.first - 1] + "月"

    // 按 current 重填三列
    private fun refresh() {
        if (isGregorian) {
            // There are 199 entries, 1901 to 2099. The month wheel index equals Calendar.MONTH,
            // which is zero-based.
            val years = (MIN_YEAR..MAX_YEAR).map { "${it}年" }.toTypedArray()
            setValues(yearPicker, years, current.get(Calendar.YEAR) - MIN_YEAR)
            setValues(monthPicker, (1..12).map { "${it}月" }.toTypedArray(), current.get(Calendar.MONTH))
            val days = current.getActualMaximum(Calendar.DAY_OF_MONTH)
            setValues(dayPicker, (1..days).map { "${it}日" }.toTypedArray(), current.get(Calendar.DAY_OF_MONTH) - 1)
        } else {
            // The label index is (year − 4) mod 60; for example, 1901 uses entry 37 of lunarYears.
            val years = (MIN_YEAR..MAX_YEAR).map { it.toString() + lunarYears[(it - 4).mod(60)] + "年" }.toTypedArray()
            val lunarYear = current.lunarYear
            setValues(yearPicker, years, lunarYear - MIN_YEAR)
            lunarMonthList = ChineseCalendar.monthsOfYear(lunarYear)
            // A leap month is its own item, so the wheel index is looked up by its (month, leap)
            // pair instead of being computed from the month number.
            val monthIndex = lunarMonthList.indexOf(current.lunarMonth to current.isLeapMonth)
            setValues(monthPicker, lunarMonthList.map { lunarMonthName(it) }.toTypedArray(), monthIndex)
            val days = ChineseCalendar.daysOfMonth(lunarYear, current.lunarMonth, current.isLeapMonth)
            setValues(dayPicker, lunarDays.take(days).toTypedArray(), current.lunarDay - 1)
        }
    }

    private fun onPickerChanged() {
        val year = MIN_YEAR + yearPicker.value
        current = if (isGregorian) {
            val cal = Calendar.getInstance()
            cal.clear()
            cal.set(year, monthPicker.value, 1)
            // Keeps the day inside the new month; for example, the 31st moved to February 2023
            // becomes the 28th.
            cal.set(Calendar.DAY_OF_MONTH, (dayPicker.value + 1).coerceAtMost(cal.getActualMaximum(Calendar.DAY_OF_MONTH)))
            ChineseCalendar(cal)
        } else {
            // 换年后沿用同名月份，闰月不存在时取平月
            val old = lunarMonthList.getOrElse(monthPicker.value) { 1 to false }
            val months = ChineseCalendar.monthsOfYear(year)
            val month = if (months.contains(old)) old else old.first to false
            ChineseCalendar(year, month.first, month.second, dayPicker.value + 1)
        }
        // Must follow the change so that the month list and the day count match the new year and
        // month.
        refresh()
        listener?.onDateChanged(getCalendarData())
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // 中间一行上下两条分割线（NumberPicker 显示三行）
        dividerPaint.color = dividerColor
        // The stroke is one density unit, i.e. 1dp. The lines sit at one third and two thirds of
        // the height and are drawn after the children, so they stay on top.
        dividerPaint.strokeWidth = resources.displayMetrics.density
        val row = height / 3f
        canvas.drawLine(0f, row, width.toFloat(), row, dividerPaint)
        canvas.drawLine(0f, row * 2, width.toFloat(), row * 2, dividerPaint)
    }

    companion object {
        const val MIN_YEAR = 1901
        const val MAX_YEAR = 2099
    }
}
