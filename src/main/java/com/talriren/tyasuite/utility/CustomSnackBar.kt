/*
 * Builds a Snackbar with an empty message, hides its stock text, and adds an inflated custom
 * layout holding a title and two actions, all coloured from constructor arguments. Each call to
 * showSnackBar creates a new Snackbar and stores it in a field, and the action handlers pass that
 * Snackbar to SnackClickListener. Nothing here dismisses it; only length or the listener can do
 * that.
 */
package com.talriren.tyasuite.utility

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.andexert.library.RippleView
import com.google.android.material.snackbar.Snackbar
import com.talriren.tyasuite.R

class CustomSnackBar(private val mActivity: Activity, private val title: String, private val negativeText: String,
                     private val positiveText: String, private val length: Int, private val view: View,
                     private val contentColor: Int, private val contentTextColor: Int,
                     private val actionTextColor: Int, private val snackClickListener: SnackClickListener) {

    private var snackbar: Snackbar? = null
    fun showSnackBar() {

        // length goes straight to Snackbar.make, so a value such as Snackbar.LENGTH_INDEFINITE
        // keeps it on screen until the listener dismisses it.
        snackbar = Snackbar.make(view, "", length)
        /* Get the Snackbar's layout view */
        val layout = snackbar!!.view as Snackbar.SnackbarLayout
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        layout.setBackgroundColor(contentColor)
        /* Hide the text */
        val textView = layout.findViewById<TextView>(R.id.snackbar_text)
        // INVISIBLE, unlike GONE, still keeps the stock text's space in the snackbar layout.
        textView.visibility = View.INVISIBLE

        val snackBarLayout = mActivity.layoutInflater.inflate(R.layout.layout_custom_snack_bar, null)

        val llParent = snackBarLayout.findViewById<LinearLayout>(R.id.ll_snack_parent)
        val txtContent = snackBarLayout.findViewById<AppCompatTextView>(R.id.txt_content)
        val txtActionNgative = snackBarLayout.findViewById<AppCompatTextView>(R.id.txt_action_negative)
        val txtActionPositive = snackBarLayout.findViewById<AppCompatTextView>(R.id.txt_action_positive)
        val rpvActionNegative = snackBarLayout.findViewById<RippleView>(R.id.rpv_action_negative)
        val rpvActionPositive = snackBarLayout.findViewById<RippleView>(R.id.rpv_action_positive)

        llParent.setBackgroundColor(contentColor)
        txtContent.setTextColor(contentTextColor)
        txtActionNgative.setTextColor(actionTextColor)
        txtActionPositive.setTextColor(actionTextColor)

        txtContent.text = title
        txtActionNgative.text = negativeText
        txtActionPositive.text = positiveText


        // The handlers read the snackbar field when tapped, not when set, so they pass the
        // Snackbar from the most recent showSnackBar call.
        rpvActionNegative.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            snackClickListener.isNegativeClicked(snackbar)
        }

        rpvActionPositive.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            snackClickListener.isPositiveClicked(snackbar)
        }


        layout.addView(snackBarLayout, params)
        snackbar!!.show()
    }

    /**
     * The Snackbar is passed in so the implementer can dismiss it or keep it after handling the
     * tap.
     */
    interface SnackClickListener {
        fun isPositiveClicked(snackbar: Snackbar?)
        fun isNegativeClicked(snackbar: Snackbar?)
    }


}
