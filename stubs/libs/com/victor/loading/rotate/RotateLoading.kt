// Stand-in for RotateLoading (com.victor.loading.rotate) written for this app.
package com.victor.loading.rotate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * A loading indicator: while started it draws two opposite arcs that turn a little each frame;
 * stopped, it draws nothing.
 */
class RotateLoading : View {
    constructor(context: Context) : super(context)
    /**
     * The XML attributes go only to View. RotateLoading reads its own colour and width attributes
     * from them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private var started = false
    private var angle = 0f
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#3F51B5")
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    }

    fun start() {
        started = true
        invalidate()
    }

    fun stop() {
        started = false
        invalidate()
    }

    fun isStart(): Boolean = started

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!started) return
        val inset = paint.strokeWidth
        rect.set(paddingLeft + inset, paddingTop + inset,
            width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawArc(rect, angle, ARC_SWEEP, false, paint)
        canvas.drawArc(rect, angle + 180f, ARC_SWEEP, false, paint)
        angle = (angle + STEP) % 360f
        postInvalidateOnAnimation()
    }

    private companion object {
        /**
         * This sweep is fixed, while RotateLoading's arcs grow and shrink as they turn.
         */
        const val ARC_SWEEP = 100f
        const val STEP = 10f
    }
}
