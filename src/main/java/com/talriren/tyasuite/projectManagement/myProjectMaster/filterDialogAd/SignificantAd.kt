/*
 * A RecyclerView adapter that shows each string from the supplied list in its own row and reports
 * the tapped string to the caller through the Result callback. Rows are inflated from
 * child_with_text_view, and each holder looks up its RippleView and text view once. Binding sets
 * the row's text and installs a ripple-complete listener that passes that row's string to
 * clickedValues.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R

class SignificantAd(
    private val significantArrayList: ArrayList<String>,
    private val mContext: Context,
    private val clickedView: Result
) : RecyclerView.Adapter<SignificantAd.MyViewHolder>() {
    /**
     * Callers implement this to receive the text of the row the user tapped.
     */
    interface Result {
        fun clickedValues(clickedSignificant: String)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(
        myViewHolder: MyViewHolder,
        position: Int
    ) {
        myViewHolder.edtValue.text = significantArrayList[position]
        // The listener is reinstalled on every bind, so a recycled row reports the string for its
        // current position rather than one it showed earlier.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedValues(significantArrayList[position])
        }
    }

    override fun getItemCount(): Int {
        return significantArrayList.size
    }

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById<View>(R.id.rpvCheckbox) as RippleView
        val edtValue: AppCompatTextView = itemView.findViewById<View>(R.id.edt_value) as AppCompatTextView

    }
}
