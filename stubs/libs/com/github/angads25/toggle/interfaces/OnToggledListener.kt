// Stand-in for the angads25 toggle library (com.github.angads25.toggle) written for this app.
package com.github.angads25.toggle.interfaces

import com.github.angads25.toggle.model.ToggleableView

/** Told when the user switches a toggle; [isOn] is its new state. */
fun interface OnToggledListener {
    fun onSwitched(toggleableView: ToggleableView, isOn: Boolean)
}
