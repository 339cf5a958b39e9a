/*
 * Shows task head records as read-only checkbox rows in a RecyclerView, labelled by first name,
 * last name and employee code, with a text search over those fields. The adapter reads rows from a
 * displayed list and searches a separate full list. RecordFilter builds the matches off the main
 * thread and publishResults swaps them into the displayed list. setNotifyDataChanged resets both
 * lists to new data. Until a filter runs, both references point at the same list object passed to
 * the constructor.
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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_head_details

import java.util.ArrayList
import java.util.Locale

class TaskHeadListAd(private var taskHeadDetailsArrayList: ArrayList<Task_head_details>,
                     private val mContext: Context
) : RecyclerView.Adapter<TaskHeadListAd.MyViewHolder>(), Filterable {

    /**
     * Holds the rows now on screen; filter results and setNotifyDataChanged replace it, and
     * getItemCount counts it.
     */
    private var taskHeadDetailsArrayListFiltered: ArrayList<Task_head_details>
    private var selectedItemCount = 0
    /**
     * Built lazily on the first getFilter call and then reused for every later search.
     */
    private var filterRecords: Filter? = null

    init {
        this.taskHeadDetailsArrayListFiltered = this.taskHeadDetailsArrayList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val task_head_details = taskHeadDetailsArrayListFiltered[i]
        val concated = StringBuilder()

        concated.append(task_head_details.first_name ?: "")
        // The space is always appended, so the label is never empty: "Ana", "Roy" and code "E7"
        // give "Ana Roy(E7)", and both names null with code "E7" give " (E7)".
        concated.append(" ")
        concated.append(task_head_details.last_name ?: "")

        // The employee code is shown in parentheses only when it is non-empty.
        if ((task_head_details.employeecode ?: "").length != 0) {
            concated.append("(").append(task_head_details.employeecode).append(")")
        }
        myViewHolder.edtValue.text = if (concated.toString().isNotEmpty()) concated.toString() else ""
        // Display only: the check state comes from the record, and the disabled ripple and
        // non-clickable checkbox stop taps from toggling it here.
        myViewHolder.checkbox.isChecked = task_head_details.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return taskHeadDetailsArrayListFiltered.size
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
         * Called on the Filter's worker thread; it builds a new list and leaves the displayed list
         * for publishResults to change on the main thread.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {

            val charString = constraint.toString()
            val result: ArrayList<Task_head_details>

            /**********************************************
             * If search query is blank
             * displaying original list
             */

            if (charString.isEmpty()) {
                // A blank query hands back the full list reference itself, so publishResults makes
                // both references the same list again.
                result = taskHeadDetailsArrayList

            } else {

                /*********************************************
                 * If search query is not blank
                 * filter the original list
                 * and add matched objects in filter list
                 */

                val filteredList = ArrayList<Task_head_details>()
                for (task_head_details in taskHeadDetailsArrayList) {
                    // Matches when the first name, last name or employee code contains the query,
                    // ignoring case under the default locale; query "ro" keeps "Roy". A full name
                    // with a space, such as "ana roy", is tested against each field separately.
                    if ((task_head_details.first_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) ||
                            (task_head_details.last_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) ||
                            (task_head_details.employeecode ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(task_head_details)
                    }
                }
                result = filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = result
            filterResults.count = result.size

            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Replacing the displayed list and calling notifyDataSetChanged redraws all visible
            // rows from the filtered result.
            taskHeadDetailsArrayListFiltered = (results.values as ArrayList<Task_head_details>)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the full and displayed lists together, so any earlier search result is discarded.
     */
    fun setNotifyDataChanged(taskHeadDetailsArrayList: ArrayList<Task_head_details>) {
        taskHeadDetailsArrayListFiltered = taskHeadDetailsArrayList
        this.taskHeadDetailsArrayList = taskHeadDetailsArrayList
        notifyDataSetChanged()
    }
}
