/*
 * Shows a plain list of priority strings, one text row each, and passes the tapped row's string to
 * a ClickedView listener. Row selection state is not tracked.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R

class TaskPriorityAd(
    private val priorityArrayList: ArrayList<String>,
    private val mContext: Context,
    private val clickedView: ClickedView,
) : RecyclerView.Adapter<TaskPriorityAd.MyViewHolder?>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        myViewHolder.edtValue.text = priorityArrayList[position]
        // The callback reads the position captured at bind time, so it reports the string that was
        // shown when the row was bound.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(
                priorityArrayList[position]
            )
        }
    }

    override fun getItemCount(): Int {
        return priorityArrayList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }

    /**
     * The tapped row's text is the only value returned.
     */
    interface ClickedView {
        fun clickedResult(result: String?)
    }
}
