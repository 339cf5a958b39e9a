// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.components

/**
 * Where and how PieChart draws the legend of its entry labels. [yEntrySpace] and [yOffset] are in dp.
 * Outside the chart (the default) the legend takes room from the pie; inside it overlays the pie.
 */
class Legend {
    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    var verticalAlignment: LegendVerticalAlignment = LegendVerticalAlignment.BOTTOM
    var horizontalAlignment: LegendHorizontalAlignment = LegendHorizontalAlignment.LEFT
    var orientation: LegendOrientation = LegendOrientation.HORIZONTAL
    var yEntrySpace: Float = 0f
    var yOffset: Float = 3f

    private var drawInside = false

    fun setDrawInside(enabled: Boolean) {
        drawInside = enabled
    }

    val isDrawInsideEnabled: Boolean
        get() = drawInside
}
