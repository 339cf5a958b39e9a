/*
 * Lists plain priority strings in a RecyclerView and passes the tapped string to the listener once
 * the row's ripple finishes. It keeps no selection state and shows the given list as it is.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R

class TaskPriorityAd(private val priorityArrayList: ArrayList<String>, private val mContext: Context, private val clickedView: ClickedView) : RecyclerView.Adapter<TaskPriorityAd.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // The listener looks the string up by the position captured when the row was bound, so it
        // reports whatever sits at that index at the moment of the tap.
        myViewHolder.edtValue.text = priorityArrayList[position]
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(priorityArrayList[position])
        }
    }

    override fun getItemCount() = priorityArrayList.size

    /**
     * Receives the tapped priority text; this adapter passes a string taken straight from its
     * list.
     */
    interface ClickedView {
        fun clickedResult(result: String?)
    }

}
