// Stand-in for MPAndroidChart (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.components

/** The chart's description label; PieChart draws [text] in its bottom-right corner while enabled. */
class Description {
    var isEnabled: Boolean = true
    /**
     * This is empty by default, so nothing is drawn. MPAndroidChart starts with "Description
     * Label".
     */
    var text: String = ""
}
