/*
 * Lists plain strings as tappable rows and hands the tapped string to a Result listener. No
 * selection is kept; each tap only reports a value.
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

/**
 * The caller's list is read directly and never copied, so its later changes appear after the next
 * notify.
 */
class OutSourcedAd(private val outSourcedArrayList: ArrayList<String>, private val mContext: Context,
                   private val clickedView: Result) : RecyclerView.Adapter<OutSourcedAd.MyViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.child_with_text_view, viewGroup, false))
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.edtValue.text = outSourcedArrayList[position]
        // The callback fires once the ripple animation completes and reads the string at the
        // position captured when this row was bound.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(view: RippleView) {
                val result: String = outSourcedArrayList[position]
                clickedView.clickedValues(result)
            }
        })
    }

    override fun getItemCount(): Int {
        return outSourcedArrayList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }

    /**
     * A single callback that receives the exact list string of the tapped row.
     */
    interface Result {
        fun clickedValues(result: String)
    }
}
