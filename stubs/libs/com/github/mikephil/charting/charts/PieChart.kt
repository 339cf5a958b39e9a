// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Draws the slices of its [data] clockwise from 12 o'clock, each in its data set colour, with a
 * legend of the entry labels placed as [legend] says. Tapping a slice selects it (drawn pulled out)
 * and calls the listener with Highlight(x = slice index); tapping the selected slice again, or
 * outside the pie, clears the selection and calls onNothingSelected.
 */
class PieChart : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    val description = Description()
    val legend = Legend()

    var data: PieData? = null
        set(value) {
            field = value
            highlighted = -1
            invalidate()
        }

    private var drawSliceText = true
    private var drawHole = true
    private var usePercentValues = false
    private val extraOffsets = FloatArray(4) // dp: left, top, right, bottom
    private var listener: OnChartValueSelectedListener? = null
    private var highlighted = -1

    private val density = resources.displayMetrics.density
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }
    private val pieRect = RectF()
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var downX = Float.NaN
    private var downY = Float.NaN

    fun setDrawSliceText(enabled: Boolean) {
        drawSliceText = enabled
        invalidate()
    }

    fun setDrawHoleEnabled(enabled: Boolean) {
        drawHole = enabled
        invalidate()
    }

    fun setUsePercentValues(enabled: Boolean) {
        usePercentValues = enabled
        invalidate()
    }

    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        extraOffsets[0] = left
        extraOffsets[1] = top
        extraOffsets[2] = right
        extraOffsets[3] = bottom
        invalidate()
    }

    /** No animation: the chart is simply redrawn. */
    fun animateY(durationMillis: Int) {
        // durationMillis is ignored, unlike MPAndroidChart, whose animateY grows the slices over
        // that time.
        invalidate()
    }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener?) {
        listener = l
    }

    /**
     * Selects slice [x] of data set [dataSetIndex] (a pie has only data set 0). A NaN x or an index
     * with no entry clears the selection. With [callListener] the listener is told.
     */
    fun highlightValue(x: Float, dataSetIndex: Int, callListener: Boolean) {
        select(if (x.isNaN() || dataSetIndex != 0) -1 else x.toInt(), callListener)
    }

    private fun select(index: Int, callListener: Boolean) {
        val entry = data?.dataSet?.getEntryForIndex(index)
        highlighted = if (entry == null) -1 else index
        invalidate()
        if (!callListener) return
        if (entry == null) {
            listener?.onNothingSelected()
        } else {
            listener?.onValueSelected(entry, Highlight(index.toFloat(), entry.y, 0))
        }
    }

    /**
     * Only taps are handled here, so a drag past the touch slop does nothing. MPAndroidChart's
     * PieChart turns the pie on a drag by default.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (data == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                val moved = !downX.isNaN() &&
                        Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble()) > slop
                downX = Float.NaN
                if (!moved) {
                    val index = sliceAt(event.x, event.y)
                    select(if (index == highlighted) -1 else index, true)
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> downX = Float.NaN
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** Index of the slice under (x, y), or -1 outside the pie (or in its hole). */
    private fun sliceAt(x: Float, y: Float): Int {
        val set = data?.dataSet ?: return -1
        val total = data?.yValueSum ?: 0f
        if (!layoutPie() || total <= 0f) return -1
        val dx = (x - centerX).toDouble()
        val dy = (y - centerY).toDouble()
        val dist = Math.hypot(dx, dy)
        if (dist > radius || (drawHole && dist < radius * HOLE_RATIO)) return -1
        val angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0
        val fromStart = (angle - ROTATION + 360.0) % 360.0
        var start = 0.0
        var last = -1
        for (i in 0 until set.entryCount) {
            val sweep = 360.0 * Math.abs(set.values[i].value) / total
            if (sweep <= 0.0) continue
            if (fromStart < start + sweep) return i
            start += sweep
            last = i
        }
        return last
    }

    /** Computes the pie's centre and radius from the size, offsets and legend; false if no room. */
    private fun layoutPie(): Boolean {
        var left = paddingLeft + extraOffsets[0] * density
        var top = paddingTop + extraOffsets[1] * density
        var right = width - paddingRight - extraOffsets[2] * density
        var bottom = height - paddingBottom - extraOffsets[3] * density
        if (!legend.isDrawInsideEnabled && legendLabels().isNotEmpty()) {
            val w = legendWidth() + LEGEND_X_OFFSET * density
            val h = legendHeight() + legend.yOffset * density
            val vertical = legend.orientation == Legend.LegendOrientation.VERTICAL
            when {
                vertical && legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT ->
                    right = minOf(right, width - paddingRight - w)
                vertical && legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT ->
                    left = maxOf(left, paddingLeft + w)
                legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP ->
                    top = maxOf(top, paddingTop + h)
                legend.verticalAlignment == Legend.LegendVerticalAlignment.BOTTOM ->
                    bottom = minOf(bottom, height - paddingBottom - h)
                else -> Unit
            }
        }
        centerX = (left + right) / 2f
        centerY = (top + bottom) / 2f
        radius = minOf(right - left, bottom - top) / 2f - SELECTION_SHIFT * density
        return radius > 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pieData = data
        if (pieData == null) {
            textPaint.color = Color.rgb(247, 189, 51)
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(NO_DATA_TEXT, width / 2f, height / 2f, textPaint)
            return
        }
        if (layoutPie()) drawSlices(canvas, pieData)
        drawLegend(canvas, pieData)
        if (description.isEnabled && description.text.isNotEmpty()) {
            textPaint.color = Color.BLACK
            textPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(description.text, width - paddingRight - 5f * density,
                height - paddingBottom - 5f * density, textPaint)
        }
    }

    private fun drawSlices(canvas: Canvas, pieData: PieData) {
        val set = pieData.dataSet
        val total = pieData.yValueSum
        if (total <= 0f) return
        val visible = set.values.count { it.value != 0f }
        var start = ROTATION.toFloat()
        for (i in 0 until set.entryCount) {
            val entry = set.values[i]
            val sweep = 360f * Math.abs(entry.value) / total
            if (sweep <= 0f) continue
            val r = if (i == highlighted) radius + SELECTION_SHIFT * density else radius
            val gap = if (visible > 1) {
                minOf(Math.toDegrees((set.sliceSpace * density / r).toDouble()).toFloat(), sweep / 2f)
            } else 0f
            pieRect.set(centerX - r, centerY - r, centerX + r, centerY + r)
            slicePaint.color = set.getColor(i)
            canvas.drawArc(pieRect, start + gap / 2f, sweep - gap, true, slicePaint)
            drawSliceLabel(canvas, set.isDrawValuesEnabled, entry.label, entry.value, total, start + sweep / 2f)
            start += sweep
        }
        // Only the white hole is drawn. By default MPAndroidChart also draws a translucent circle
        // just outside the hole.
        if (drawHole) {
            slicePaint.color = Color.WHITE
            canvas.drawCircle(centerX, centerY, radius * HOLE_RATIO, slicePaint)
        }
    }

    private fun drawSliceLabel(
        canvas: Canvas, drawValue: Boolean, label: String?, value: Float, total: Float, midAngle: Float
    ) {
        val lines = ArrayList<String>()
        if (drawValue) {
            lines.add(if (usePercentValues) String.format("%.1f %%", value / total * 100f) else value.toString())
        }
        if (drawSliceText && !label.isNullOrEmpty()) lines.add(label)
        if (lines.isEmpty()) return
        val textRadius = if (drawHole) radius * (1f + HOLE_RATIO) / 2f else radius * 0.65f
        val rad = Math.toRadians(midAngle.toDouble())
        val x = centerX + (textRadius * Math.cos(rad)).toFloat()
        var y = centerY + (textRadius * Math.sin(rad)).toFloat()
        // Values and entry labels are both white here. In MPAndroidChart only the labels are
        // white, and values take the data set's value colour, which is black by default.
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        for (line in lines) {
            canvas.drawText(line, x, y, textPaint)
            y += textPaint.textSize * 1.2f
        }
    }

    private fun legendLabels(): List<Pair<Int, String>> {
        val set = data?.dataSet ?: return emptyList()
        return (0 until set.entryCount).mapNotNull { i ->
            set.values[i].label?.let { set.getColor(i) to it }
        }
    }

    private fun legendEntryWidth(label: String) =
        (LEGEND_FORM_SIZE + LEGEND_FORM_TO_TEXT) * density + textPaint.measureText(label)

    private fun lineHeight() = maxOf(textPaint.textSize, LEGEND_FORM_SIZE * density)

    private fun legendWidth(): Float {
        val labels = legendLabels()
        return if (legend.orientation == Legend.LegendOrientation.VERTICAL) {
            labels.maxOfOrNull { legendEntryWidth(it.second) } ?: 0f
        } else {
            labels.sumOf { legendEntryWidth(it.second).toDouble() }.toFloat() +
                    maxOf(0, labels.size - 1) * LEGEND_X_ENTRY_SPACE * density
        }
    }

    private fun legendHeight(): Float {
        val n = legendLabels().size
        if (n == 0) return 0f
        return if (legend.orientation == Legend.LegendOrientation.VERTICAL) {
            n * lineHeight() + (n - 1) * legend.yEntrySpace * density
        } else lineHeight()
    }

    private fun drawLegend(canvas: Canvas, pieData: PieData) {
        val labels = legendLabels()
        if (labels.isEmpty() || pieData.dataSet.entryCount == 0) return
        val w = legendWidth()
        val h = legendHeight()
        var x = when (legend.horizontalAlignment) {
            Legend.LegendHorizontalAlignment.LEFT -> paddingLeft + LEGEND_X_OFFSET * density
            Legend.LegendHorizontalAlignment.CENTER -> (width - w) / 2f
            Legend.LegendHorizontalAlignment.RIGHT -> width - paddingRight - LEGEND_X_OFFSET * density - w
        }
        var y = when (legend.verticalAlignment) {
            Legend.LegendVerticalAlignment.TOP -> paddingTop + legend.yOffset * density
            Legend.LegendVerticalAlignment.CENTER -> (height - h) / 2f
            Legend.LegendVerticalAlignment.BOTTOM -> height - paddingBottom - legend.yOffset * density - h
        }
        val form = LEGEND_FORM_SIZE * density
        val line = lineHeight()
        textPaint.color = Color.BLACK
        textPaint.textAlign = Paint.Align.LEFT
        for ((color, label) in labels) {
            slicePaint.color = color
            val formTop = y + (line - form) / 2f
            canvas.drawRect(x, formTop, x + form, formTop + form, slicePaint)
            canvas.drawText(label, x + form + LEGEND_FORM_TO_TEXT * density,
                y + (line + textPaint.textSize) / 2f - textPaint.descent() / 2f, textPaint)
            if (legend.orientation == Legend.LegendOrientation.VERTICAL) {
                y += line + legend.yEntrySpace * density
            } else {
                x += legendEntryWidth(label) + LEGEND_X_ENTRY_SPACE * density
            }
        }
    }

    private companion object {
        /** Start angle of the first slice, in canvas degrees (270 is 12 o'clock). */
        const val ROTATION = 270.0
        const val HOLE_RATIO = 0.5f
        const val SELECTION_SHIFT = 12f // dp
        const val LEGEND_FORM_SIZE = 8f // dp
        const val LEGEND_FORM_TO_TEXT = 5f // dp
        const val LEGEND_X_ENTRY_SPACE = 6f // dp
        const val LEGEND_X_OFFSET = 5f // dp
        const val NO_DATA_TEXT = "No chart data available."
    }
}
