/*
 * Lists priority strings as tappable rows and passes the tapped string to a ClickedView listener.
 * It keeps no selection or filter state, so each row shows the string at its position and reports
 * that same string when tapped.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R

import java.util.ArrayList

class TaskPriorityAd(
    private val priorityArrayList: ArrayList<String>,
    private val mContext: Context,
    private val clickedView: ClickedView
) :
    RecyclerView.Adapter<TaskPriorityAd.MyViewHolder>() {


    interface ClickedView {
        fun clickedApprovals(clickedPriority: String?)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.edtValue.text = priorityArrayList[position]
        // The listener is set again on each bind. It reads the list at the position captured
        // during that bind, so it reports whatever string is at that position in the list when the
        // tap happens.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedApprovals(priorityArrayList[position])
        }
    }

    override fun getItemCount(): Int {
        return priorityArrayList.size
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }

}
