/*
 * Lists task statuses as tappable text rows and narrows them by a typed search. The adapter keeps
 * a full list and a displayed list: binding and the item count read the displayed list, while
 * RecordFilter always searches the full list and swaps its result in as the displayed list. A tap
 * on a row passes that row's StatusResponse to ClickedView.clickedResult.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.model.taskStatus.StatusResponse

import java.util.Locale

class TaskStatusAd (
    private var taskStatusList: ArrayList<StatusResponse>,
    private val context: Context,
    private val clickedView: ClickedView,
) : RecyclerView.Adapter<TaskStatusAd.MyViewHolder>(),
    Filterable {

    private var taskStatusListFiltered = ArrayList<StatusResponse>()
    private var filterRecords: Filter? = null
    private val mContext = context
    private var stringBuilder: StringBuilder? = null

    init {
        // Starts as the same list object as taskStatusList, not a copy, so every status shows
        // before any search.
        this.taskStatusListFiltered =  taskStatusList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(this.mContext).inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val taskStatusModelData = taskStatusListFiltered[position]
        // A status without a name still binds, with an empty label.
        holder.edtValue.text = taskStatusModelData.name ?:""

        // The listener captures the item bound here, so a recycled holder reports the status it
        // was last bound to.
        holder.rvCheckboxParent.setOnRippleCompleteListener { clickedView.clickedResult(taskStatusModelData) }
    }

    override fun getItemCount(): Int {
        return taskStatusListFiltered.size
    }

    override fun getFilter(): Filter {
        // One filter is created on the first request and reused after that.
        if (filterRecords == null) filterRecords =
            RecordFilter()
        return filterRecords as RecordFilter
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView
        val edtValue: AppCompatTextView

        init {
            rvCheckboxParent = itemView.findViewById(R.id.rpvCheckbox)
            edtValue = itemView.findViewById(R.id.edt_value)
        }
    }


    private inner class RecordFilter  : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query restores every status.
            val resultList = if (charString.isEmpty()) {
                taskStatusList
            } else {
                val filteredList = ArrayList<StatusResponse>()
                for (row in this@TaskStatusAd.taskStatusList) {
                    // Matching is a case-insensitive substring test in the default locale, so
                    // "pro" matches "In Progress". A null name yields null here, which is not
                    // true, so unnamed statuses drop out of any non-empty search.
                    if (row.name?.lowercase(Locale.getDefault())
                            ?.contains(charString.lowercase(Locale.getDefault())) == true
                    ) {
                        filteredList.add(row)
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter runs performFiltering off the main thread and this method on it, so the list
            // swap and refresh happen where the views can change.
            taskStatusListFiltered = results.values as java.util.ArrayList<StatusResponse>
            notifyDataSetChanged()
        }

    }

    interface ClickedView {
        fun clickedResult(result: StatusResponse)
    }

    /**
     * Replaces both lists with one new list and drops any active search result.
     */
    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<StatusResponse>) {
        this.taskStatusListFiltered = taskHeadsModelArrayList
        this.taskStatusList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

}
