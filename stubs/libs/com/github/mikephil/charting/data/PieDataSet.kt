// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.data

import android.graphics.Color

/**
 * The slices of a pie. Slice i is drawn in colors[i % colors.size]; [sliceSpace] is the gap
 * between slices in dp.
 */
class PieDataSet(val values: List<PieEntry>, var label: String) {
    var colors: List<Int> = listOf(DEFAULT_COLOR)
    var sliceSpace: Float = 0f
    private var drawValues = true

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    val isDrawValuesEnabled: Boolean
        get() = drawValues

    val entryCount: Int
        get() = values.size

    fun getEntryForIndex(index: Int): PieEntry? = values.getOrNull(index)

    fun getColor(index: Int): Int =
        if (colors.isEmpty()) DEFAULT_COLOR else colors[index % colors.size]

    private companion object {
        val DEFAULT_COLOR = Color.rgb(140, 234, 255)
    }
}
