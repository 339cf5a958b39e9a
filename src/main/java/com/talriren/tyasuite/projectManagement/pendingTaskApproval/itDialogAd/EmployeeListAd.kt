/*
 * Shows task-assigned employees in a RecyclerView as read-only rows, each a checkbox with a name
 * label, and narrows the shown rows by a search text. The adapter holds a full list for searching
 * and a shown list for binding and counts. Both start as one list object. A filter call matches on
 * a worker thread in performFiltering, then swaps the shown list and redraws in publishResults on
 * the main thread. setNotifyDataChanged replaces both lists at once and clears any filtered view.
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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_assigned_employee_details

import java.util.ArrayList
import java.util.Locale

class EmployeeListAd(private var employeeArrayList: ArrayList<Task_assigned_employee_details>, private val mContext: Context) : RecyclerView.Adapter<EmployeeListAd.MyViewHolder>(), Filterable {
    private var employeeArrayListFiltered: ArrayList<Task_assigned_employee_details>
    private var filterRecords: Filter? = null
    /**
     * Not read or changed anywhere in this class.
     */
    private var selectedItemCount = 0


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView
        val checkbox: CheckBox
        val rpvCheckbox: RippleView
        init {
            edtValue = itemView.findViewById(R.id.edtValue)
            checkbox = itemView.findViewById(R.id.checkbox)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
        }
    }

    /**
     * A callback shape for reporting the chosen employees, a select-all state and single clicks.
     * No method in this class calls it.
     */
    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<Task_assigned_employee_details>)
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Position indexes the filtered list, so rows follow the last published filter result.
        val preDetails: Task_assigned_employee_details = employeeArrayListFiltered[i]
        val preDetails1 = StringBuilder()
        // Missing name parts become empty strings around a fixed space. For example, first "Raj",
        // last "Iyer" and code "T7" give "Raj Iyer(T7)", and both names null with no code give "
        // ".
        preDetails1.append((if (preDetails.first_name == null) "" else preDetails.first_name).toString() + " " + if (preDetails.last_name == null) "" else preDetails.last_name)
        // The bracketed code is added only when the code is neither null nor empty.
        if (!(preDetails.employee_code ?: "").isEmpty()) {
            preDetails1.append("(").append(preDetails.employee_code).append(")")
        }
        myViewHolder.edtValue.text = if (preDetails1.toString().isEmpty()) "" else preDetails1.toString()
        myViewHolder.checkbox.isChecked = preDetails.isChecked
        // Disabling the ripple and checkbox clicks leaves rows display-only, so the tick shows
        // only the record's isChecked.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return employeeArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is built once on first request and reused by later calls.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as Filter
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {

            val resultList: ArrayList<Task_assigned_employee_details>
            if (charSequence.toString().isEmpty()) {
                // With an empty query the result is the full list itself, not a copy.
                resultList = employeeArrayList
            } else {
                val filteredList = ArrayList<Task_assigned_employee_details>()
                for (details in employeeArrayList) {
                    // A record is kept if the lowercased query appears in its lowercased first
                    // name, last name or code. Null fields count as empty, so they match only an
                    // empty query, which is handled above.
                    if ((details.first_name?:"").lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
                        || (details.last_name?:"").lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
                        || (details.employee_code?:"").lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(details)
                    }
                }
                resultList = filteredList
            }
            val result = FilterResults()
            result.values = resultList
            result.count = resultList.size
            return result
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {

            // refresh the list with filtered data
            employeeArrayListFiltered = filterResults.values as ArrayList<Task_assigned_employee_details>
            notifyDataSetChanged()
        }
    }

    init {
        // Until a filter is applied, the shown list is the full list.
        employeeArrayListFiltered = employeeArrayList
    }

    fun setNotifyDataChanged(arrayList: ArrayList<Task_assigned_employee_details>) {
        // Both fields point at the same new list, so rows show unfiltered, and later searches run
        // over the new data.
        employeeArrayListFiltered = arrayList
        employeeArrayList = arrayList
        notifyDataSetChanged()
    }
}
