// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.data

/** One pie slice: its [value] (the entry's y) and an optional [label] shown in the legend. */
class PieEntry(value: Float, var label: String?) : Entry(0f, value) {
    val value: Float
        get() = y
}
