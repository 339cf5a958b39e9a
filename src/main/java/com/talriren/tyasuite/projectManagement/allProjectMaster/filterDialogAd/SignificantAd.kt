/*
 * Shows a list of strings as tappable rows and reports the text of a tapped row to the Result
 * listener. Nothing is selected or stored here; each bind just sets the row text and sets a
 * ripple-complete listener that passes that string on.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd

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

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.edtValue.text = significantArrayList[position]
        // The position is captured when the row is bound, and the string at that index is read
        // again when the ripple ends.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedValues(significantArrayList[position])
        }
    }

    override fun getItemCount(): Int {
        return significantArrayList.size
    }

    /**
     * Receives the exact string of the tapped row.
     */
    interface Result {
        fun clickedValues(clickedSignificant: String)
    }
}
