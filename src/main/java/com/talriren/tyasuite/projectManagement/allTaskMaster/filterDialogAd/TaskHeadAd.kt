/*
 * Shows a checkbox list of TaskHeadResponse rows that can be narrowed by a text filter, and
 * reports selection changes to a ClickedView listener. The adapter keeps two lists: a master list
 * that holds the selection flags (isItemSelected), and a displayed list that the filter and the
 * setters replace. Each row tap toggles the flag on every master row with the same employee_id. It
 * then counts the selected rows across the whole master list and tells the listener whether every
 * row is now selected. triggerResult hands the master list, with its flags, to the listener.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskHead.TaskHeadResponse

import java.util.ArrayList
import java.util.Locale

class TaskHeadAd(
    private var taskHeadResponseArrayList: ArrayList<TaskHeadResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedView
) :
    RecyclerView.Adapter<TaskHeadAd.MyViewHolder>(), Filterable {
    private val clickedView: ClickedView = clickedViewListener
    private var filterRecords: Filter? = null
    private var stringBuilder: StringBuilder? = null

    /**
     * Starts as the same list object as the master list, so the two diverge only after filtering
     * or one of the setters.
     */
    private var taskHeadResponseArrayListFiltered: ArrayList<TaskHeadResponse>? = taskHeadResponseArrayList
    /**
     * Reset to zero and recounted on every tap rather than kept up to date incrementally.
     */
    private var selectedItemCount = 0

    interface ClickedView {
        fun clickedItemsResult(clickedItemsResult: ArrayList<TaskHeadResponse>?)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }

    /**
     * Matches by case-insensitive substring in the default locale, treating null names and codes
     * as empty. For example, "ab" matches a row whose employee_code is "AB12".
     */
    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults? {
            val charString = constraint.toString()
            // An empty constraint shows the master list object itself, not a copy.
            val filtered: ArrayList<TaskHeadResponse> = if (charString.isEmpty()) {
                taskHeadResponseArrayList
            } else {
                // The rows added here are the same objects as in the master list, so flags set
                // through either list are seen by both.
                val filteredList: MutableList<TaskHeadResponse> = ArrayList()
                for (row in taskHeadResponseArrayList) { // match on first name, last name or employee code
                    if ((row.first_name ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault())) || (row.last_name ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault())) || (row.employee_code ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(row)
                    }
                }
                filteredList as ArrayList<TaskHeadResponse>
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Replaces only the displayed list; the master list and its selection flags are left
            // unchanged.
            taskHeadResponseArrayListFiltered = results.values as ArrayList<TaskHeadResponse>
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val assignEmployeeResponse = taskHeadResponseArrayListFiltered!![position]
        // The label joins first and last name with no separator and appends the code in
        // parentheses only when it is non-empty. For example, "Ann", "Lee", "E7" gives "AnnLee
        // (E7)".
        stringBuilder = StringBuilder()
        stringBuilder!!.append(assignEmployeeResponse.first_name ?: "")
            .append(assignEmployeeResponse.last_name ?: "")
            .append(if ((assignEmployeeResponse.employee_code ?: "").isEmpty()) "" else " (" + assignEmployeeResponse.employee_code + ")")
        myViewHolder.edtValue.text = stringBuilder.toString()
        myViewHolder.checkbox.isChecked = assignEmployeeResponse.isItemSelected
        // Set again on every bind, so a recycled view's listener always refers to the row
        // currently bound.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0
            // The checkbox's current state decides the direction of the toggle. All master rows
            // sharing this employee_id are updated, so duplicates of an id toggle together.
            if (myViewHolder.checkbox.isChecked) {//isChecked -> checked = true
                myViewHolder.checkbox.isChecked = false
                for (assignEmployee in taskHeadResponseArrayList) {
                    if (assignEmployee.employee_id == assignEmployeeResponse.employee_id) {
                        assignEmployee.isItemSelected = false
                    }
                }
            } else {//isChecked -> checked = false
                myViewHolder.checkbox.isChecked = true
                for (assignEmployee in taskHeadResponseArrayList) {
                    if (assignEmployee.employee_id == assignEmployeeResponse.employee_id) {
                        assignEmployee.isItemSelected = true
                    }
                }
            }
            // Counts over the full master list, not the filtered one. With 3 of 3 rows selected,
            // allItemClicked(true) is sent; with 2 of 3, allItemClicked(false) is sent.
            for (assignEmployee in taskHeadResponseArrayList) {
                if (assignEmployee.isItemSelected)
                    selectedItemCount++
            }
            if (selectedItemCount == taskHeadResponseArrayList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (taskHeadResponseArrayListFiltered == null) 0 else taskHeadResponseArrayListFiltered!!.size
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)

    }

    override fun getFilter(): Filter {
        // Created lazily and reused, so every call returns the same filter.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords as Filter
    }

    fun triggerResult() {
        clickedView.clickedItemsResult(taskHeadResponseArrayList)
    }

    /**
     * Replaces both lists, which discards any filter currently applied.
     */
    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<TaskHeadResponse>) {
        taskHeadResponseArrayListFiltered = taskHeadsModelArrayList
        taskHeadResponseArrayList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    /**
     * Changes only what is shown; the master list, which taps update and count, stays as it was.
     */
    fun setNotifyDataChangedSort(list : ArrayList<TaskHeadResponse>) {
        taskHeadResponseArrayListFiltered = list
        notifyDataSetChanged()
    }
}
