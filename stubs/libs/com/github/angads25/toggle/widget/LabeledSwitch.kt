// Stand-in for the angads25 toggle library (com.github.angads25.toggle) written for this app.
package com.github.angads25.toggle.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import com.github.angads25.toggle.model.ToggleableView

/**
 * An on/off pill: on, it is filled with the accent colour, the thumb sits right and "ON" shows on the
 * left; off, it is outlined, the thumb sits left and "OFF" shows on the right. A tap (or
 * performClick) on an enabled switch flips it and then tells the listener.
 */
class LabeledSwitch : ToggleableView {
    constructor(context: Context) : super(context)
    /**
     * Layout attributes reach only View in this stub, and the colours below are fixed, so XML
     * settings such as on or colorBorder are ignored; the library reads them to set the switch's
     * starting state and colours.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private val colorOn = Color.parseColor("#FF4081")
    private val colorOff = Color.WHITE
    private val colorDisabled = Color.parseColor("#D3D3D3")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        isClickable = true
        isFocusable = true
    }

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(dp(72f).toInt(), widthMeasureSpec),
            resolveSize(dp(32f).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = dp(2f)
        rect.set(paddingLeft + stroke, paddingTop + stroke,
            width - paddingRight - stroke, height - paddingBottom - stroke)
        if (rect.width() <= 0f || rect.height() <= 0f) return
        val corner = rect.height() / 2f
        val accent = if (isEnabled) colorOn else colorDisabled

        paint.style = Paint.Style.FILL
        paint.color = if (isOn) accent else colorOff
        canvas.drawRoundRect(rect, corner, corner, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = accent
        canvas.drawRoundRect(rect, corner, corner, paint)

        val thumbRadius = corner - stroke * 1.5f
        val thumbX = if (isOn) rect.right - corner else rect.left + corner
        paint.style = Paint.Style.FILL
        paint.color = if (isOn) colorOff else accent
        canvas.drawCircle(thumbX, rect.centerY(), thumbRadius, paint)

        paint.textSize = rect.height() * 0.4f
        paint.textAlign = Paint.Align.CENTER
        paint.color = if (isOn) colorOff else accent
        val textX = if (isOn) (rect.left + rect.right - 2 * corner) / 2f else (rect.left + 2 * corner + rect.right) / 2f
        val textY = rect.centerY() - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(if (isOn) "ON" else "OFF", textX, textY, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.actionMasked == MotionEvent.ACTION_UP &&
            event.x in 0f..width.toFloat() && event.y in 0f..height.toFloat()
        ) {
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        if (!isEnabled) return false
        isOn = !isOn
        super.performClick()
        onToggledListener?.onSwitched(this, isOn)
        return true
    }
}
