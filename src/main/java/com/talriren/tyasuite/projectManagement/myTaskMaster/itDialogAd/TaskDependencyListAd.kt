/*
 * Shows task dependencies in a RecyclerView as read-only checkbox rows and narrows them by a text
 * query through Android's Filter. The adapter holds a full list and a filtered list, and binding
 * and the item count read only the filtered one. A query runs through RecordFilter, whose
 * published result replaces the filtered list. setNotifyDataChanged swaps both lists for new data
 * and shows every row again.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_dependency_details

import java.util.Locale

class TaskDependencyListAd(
    taskDependencyDetailsArrayList: ArrayList<Task_dependency_details>,
    private val mContext: Context
) : RecyclerView.Adapter<TaskDependencyListAd.MyViewHolder>(), Filterable {
    private var selectedItemCount: Int = 0
    private var taskDependencyDetailsArrayList: ArrayList<Task_dependency_details> = taskDependencyDetailsArrayList
    /**
     * Starts as the same list instance as the full list, so until a non-empty query is published
     * the two fields share one list and any change to it shows through both.
     */
    private var taskDependencyDetailsArrayListFiltered: ArrayList<Task_dependency_details> = taskDependencyDetailsArrayList
    private var filterRecords: Filter? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return MyViewHolder(inflater.inflate(com.talriren.tyasuite.R.layout.child_with_checkbox, viewGroup, false))
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // The position indexes the filtered list, which is the list getItemCount reports on, so
        // positions stay in range after a query.
        val taskDependencyDetails: Task_dependency_details = taskDependencyDetailsArrayListFiltered.get(position)
        val edtTextBuilder = StringBuilder()
        edtTextBuilder.append(taskDependencyDetails.task_dependency_name ?: "")
        // The code is added in parentheses with no space: name "Design" and code "D1" give
        // "Design(D1)", a null name with code "X" gives "(X)", and a null or empty code adds
        // nothing.
        if (!(taskDependencyDetails.task_dependency_code ?: "").isEmpty()) {
            edtTextBuilder.append("(")
            edtTextBuilder.append(taskDependencyDetails.task_dependency_code)
            edtTextBuilder.append(")")
        }
        myViewHolder.edtValue.text = if (edtTextBuilder.toString().isEmpty()) "" else edtTextBuilder.toString()
        myViewHolder.checkbox.isChecked = taskDependencyDetails.isChecked
        // Disabling the ripple wrapper and making the checkbox unclickable keeps the row
        // read-only, so the tick only mirrors the item's isChecked.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return taskDependencyDetailsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is built on the first request and then reused, so every later query goes
        // through the same RecordFilter.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        /**
         * This runs on the Filter's worker thread. Name and code are lowercased with Locale.ROOT
         * but the query with the default locale, then matched as substrings. A blank query returns
         * the full list object itself, not a copy.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val strSearch = constraint.toString()
            val resultList: ArrayList<Task_dependency_details>
            if (strSearch.isEmpty()) {
                resultList = taskDependencyDetailsArrayList
            } else {
                val filteredList: ArrayList<Task_dependency_details> = ArrayList<Task_dependency_details>()
                for (taskDependencyDetails: Task_dependency_details in taskDependencyDetailsArrayList) {
                    if ((taskDependencyDetails.task_dependency_name ?: "").lowercase(Locale.ROOT).contains(strSearch.lowercase(Locale.getDefault())) || (taskDependencyDetails.task_dependency_code ?: "").lowercase(Locale.ROOT).contains(strSearch.lowercase(Locale.getDefault()))) {
                        filteredList.add(taskDependencyDetails)
                    }
                }
                resultList = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // This runs on the UI thread. The filtered list is replaced before
            // notifyDataSetChanged so that the refresh reads the new result.
            taskDependencyDetailsArrayListFiltered = results.values as ArrayList<Task_dependency_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Points both lists at the new data, so any earlier query result is dropped and all rows show
     * until the filter runs again.
     */
    fun setNotifyDataChanged(taskDependencyDetailsArrayList: ArrayList<Task_dependency_details>) {
        this.taskDependencyDetailsArrayListFiltered = taskDependencyDetailsArrayList
        this.taskDependencyDetailsArrayList = taskDependencyDetailsArrayList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(com.talriren.tyasuite.R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(com.talriren.tyasuite.R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(com.talriren.tyasuite.R.id.rpvCheckbox)
    }
}
