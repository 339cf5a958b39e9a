// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.data

/** One chart value: [y] is the value, [x] its position. */
open class Entry(var x: Float, var y: Float)
