/*
 * Shows task dependency records as read-only checkbox rows in a RecyclerView and narrows them with
 * a text search. The adapter holds two list references: the full list, which after construction
 * only setNotifyDataChanged replaces, and the displayed list, which getItemCount and
 * onBindViewHolder read. RecordFilter scans the full list in performFiltering and passes the
 * matches to publishResults, which swaps the displayed list and redraws every row. Until a filter
 * runs, both references point at the same list object, so the caller's changes to that list appear
 * on the next bind.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd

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
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_dependency_details

import java.util.ArrayList
import java.util.Locale

class TaskDependencyListAd(
        private var taskDependencyDetailsArrayList: ArrayList<Task_dependency_details>,
        private val mContext: Context
) : RecyclerView.Adapter<TaskDependencyListAd.MyViewHolder>(), Filterable {

    /**
     * Holds the rows now on screen; it starts as the full list and is replaced by filter results
     * or by setNotifyDataChanged.
     */
    private var taskDependencyDetailsArrayListFiltered: ArrayList<Task_dependency_details>
    private var selectedItemCount = 0
    /**
     * getFilter creates this once and then reuses it, so every search goes through one
     * RecordFilter instance.
     */
    private var filterRecords: Filter? = null

    init {
        this.taskDependencyDetailsArrayListFiltered = this.taskDependencyDetailsArrayList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Position i indexes the displayed list, not the full one, so positions stay valid while a
        // filter is active.
        val task_dependency_details = taskDependencyDetailsArrayListFiltered[i]
        val concated = StringBuilder()

        concated.append(task_dependency_details.task_dependency_name ?: "")

        // The code is added in parentheses only when it is non-empty: name "Pump" with code "P1"
        // shows "Pump(P1)", and with a null code it shows just "Pump".
        if ((task_dependency_details.task_dependency_code ?: "").length != 0) {
            concated.append("(").append(task_dependency_details.task_dependency_code).append(")")
        }
        myViewHolder.edtValue.text = if (concated.toString().isNotEmpty()) concated.toString() else ""
        // The checkbox mirrors the record's isChecked flag; with the ripple wrapper disabled and
        // the checkbox not clickable, the row only displays state, and this adapter never writes
        // isChecked.
        myViewHolder.checkbox.isChecked = task_dependency_details.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return taskDependencyDetailsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

    private inner class RecordFilter : Filter() {

        /**
         * The Filter runs this on a worker thread, and it only reads the full list; the displayed
         * list changes later, in publishResults on the main thread.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {

            val charString = constraint.toString()
            val resultList: ArrayList<Task_dependency_details>

            /**********************************************
             * If search query is blank
             * displaying original list
             */

            if (charString.isEmpty()) {
                // An empty query restores the full list object itself, not a copy.
                resultList = taskDependencyDetailsArrayList

            } else {

                /*********************************************
                 * If search query is not blank
                 * filter the original list
                 * and add matched objects in filter list
                 */

                val filteredList = ArrayList<Task_dependency_details>()
                for (task_dependency_details in taskDependencyDetailsArrayList) {
                    // Keeps a record when its name or its code contains the query, ignoring case
                    // under the default locale; query "p1" keeps code "P1". Null fields become
                    // empty text, which cannot contain a non-empty query.
                    if ((task_dependency_details.task_dependency_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) ||
                            (task_dependency_details.task_dependency_code ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(task_dependency_details)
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
            // Swapping the reference before notifyDataSetChanged makes every row rebind against
            // the new result.
            taskDependencyDetailsArrayListFiltered = (results.values as ArrayList<Task_dependency_details>)
            notifyDataSetChanged()
        }
    }

    /**
     * Points both lists at the given one, which drops any active filter result until the next
     * search.
     */
    fun setNotifyDataChanged(taskDependencyDetailsArrayList: ArrayList<Task_dependency_details>) {
        taskDependencyDetailsArrayListFiltered = taskDependencyDetailsArrayList
        this.taskDependencyDetailsArrayList = taskDependencyDetailsArrayList
        notifyDataSetChanged()
    }
}
