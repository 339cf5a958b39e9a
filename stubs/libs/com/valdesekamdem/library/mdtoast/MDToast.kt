// Stand-in for MDToast (com.valdesekamdem.library.mdtoast) written for this app.
package com.valdesekamdem.library.mdtoast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast

/**
 * A Toast whose [type] picks its colour. From Android 11 (API 30) apps can only show plain text
 * toasts, so there the message is set as the toast's text (untinted); before that the toast shows
 * a rounded TextView tinted by type.
 */
class MDToast private constructor(context: Context, val type: Int) : Toast(context) {

    companion object {
        const val LENGTH_SHORT = Toast.LENGTH_SHORT
        const val LENGTH_LONG = Toast.LENGTH_LONG
        const val TYPE_INFO = 0
        const val TYPE_SUCCESS = 1
        const val TYPE_WARNING = 2
        const val TYPE_ERROR = 3

        @JvmStatic
        @Suppress("DEPRECATION") // Toast.setView, used only before API 30
        fun makeText(context: Context, message: String, duration: Int, type: Int): MDToast {
            val toast = MDToast(context, type)
            toast.duration = duration
            if (Build.VERSION.SDK_INT >= 30) {
                toast.setText(message)
            } else {
                toast.view = tintedLabel(context, message, type)
            }
            return toast
        }

        /**
         * This is text only. MDToast's own toast also shows an icon for the type.
         */
        private fun tintedLabel(context: Context, message: String, type: Int): TextView {
            val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
            val label = TextView(context)
            label.text = message
            label.setTextColor(Color.WHITE)
            label.setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
            label.background = GradientDrawable().apply {
                cornerRadius = 24 * dp
                setColor(colorOf(type))
            }
            return label
        }

        private fun colorOf(type: Int): Int = when (type) {
            TYPE_SUCCESS -> Color.parseColor("#388E3C")
            TYPE_WARNING -> Color.parseColor("#F57C00")
            TYPE_ERROR -> Color.parseColor("#D32F2F")
            else -> Color.parseColor("#1976D2")
        }
    }
}
