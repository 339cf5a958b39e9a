// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.data

/** The data of a PieChart: a single data set. */
class PieData(val dataSet: PieDataSet) {
    /** Sum of the absolute slice values, the 360 degrees of the pie. */
    val yValueSum: Float
        get() = dataSet.values.fold(0f) { sum, e -> sum + Math.abs(e.value) }
}
