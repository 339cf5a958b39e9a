// Stand-in for the angads25 toggle library (com.github.angads25.toggle) written for this app.
package com.github.angads25.toggle.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.angads25.toggle.interfaces.OnToggledListener

/**
 * A view with an on/off state. Setting [isOn] in code only redraws; the listener hears of
 * user toggles alone (see LabeledSwitch).
 */
abstract class ToggleableView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    var isOn: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    protected var onToggledListener: OnToggledListener? = null
        private set

    /** Replaces the listener (there is only one). */
    fun setOnToggledListener(listener: OnToggledListener?) {
        onToggledListener = listener
    }
}
