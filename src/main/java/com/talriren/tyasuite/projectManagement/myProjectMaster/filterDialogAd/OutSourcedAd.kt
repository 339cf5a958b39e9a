/*
 * Shows a plain list of strings, and each row reports its own text to a Result listener when
 * tapped; the adapter keeps no selection state of its own.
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

class OutSourcedAd(
    private val outSourcedArrayList: ArrayList<String>,
    private val mContext: Context,
    private val clickedView: Result
) : RecyclerView.Adapter<OutSourcedAd.MyViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): OutSourcedAd.MyViewHolder {
        val itemView1 =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView1)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The string is shown as given, with no formatting or null handling.
        holder.edtValue.text = outSourcedArrayList[position]
        // Fires once the row's ripple completes, then passes the string at this position to the
        // listener.
        holder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedValues(outSourcedArrayList[position])
        }

    }

    override fun getItemCount(): Int {
        return outSourcedArrayList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }

    /**
     * Implemented by the host to receive the text of the tapped row.
     */
    interface Result {
        fun clickedValues(result: String)
    }
}
