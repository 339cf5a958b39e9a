// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.highlight

/** A selected value. For a pie chart [x] is the index of the slice and [y] its value. */
class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
