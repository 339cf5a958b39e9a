/*
 * Shows a checkable, searchable list of employees in a RecyclerView. employeeArrayList is the full
 * list whose items hold the checked flags, and employeeArrayListFiltered is the set of rows on
 * screen. A search or sort swaps only the shown list. A tap on a row flips the flag on each
 * full-list item with the same employee_id, then reports to the ClickedResult listener whether all
 * items are checked. triggerResult passes the full list back to the listener.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd

import android.annotation.SuppressLint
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.employeeList.EmployeeListResponse

import java.util.Locale

class EmployeeListAd(
    private var employeeArrayList: ArrayList<EmployeeListResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedResult
) :
    RecyclerView.Adapter<EmployeeListAd.MyViewHolder>(), Filterable {

    private val clickedView = clickedViewListener
    private var filterRecords: RecordFilter? = null
    /**
     * Reset and recounted on each tap. It holds the number of checked items in the full list.
     */
    private var selectedItemCount = 0
    /**
     * Begins as the same object as employeeArrayList, and stays so until a filter or a setter
     * assigns another list.
     */
    private var employeeArrayListFiltered: ArrayList<EmployeeListResponse>? = employeeArrayList

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val holder: View = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(holder)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Position i indexes the shown list.
        val employeeList: EmployeeListResponse = employeeArrayListFiltered!![i]

        // The label reads "first last(code)" with null parts left empty. For example, first "Raj",
        // last "Iyer" and code "E12" give "Raj Iyer(E12)".
        val sb = StringBuilder()
        sb.append(employeeList.first_name ?: "")
        sb.append(" ")
        sb.append(employeeList.last_name ?: "")

        if (!employeeList.employee_code.isNullOrEmpty()) {
            sb.append("(")
            sb.append(employeeList.employee_code)
            sb.append(")")
        }

        myViewHolder.edtValue.text = if (sb.isEmpty()) "" else sb.toString()
        // Restored on each bind, since a recycled row keeps the old row's checkbox state.
        myViewHolder.checkbox.isChecked = employeeList.isChecked
        // Re-registered on each bind, so the callback captures the item currently shown in this
        // row.
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener(object :
            RippleView.OnRippleCompleteListener {
            override fun onComplete(rippleView: RippleView?) {
                clickedView.itemClick(true)
                selectedItemCount = 0
                // The toggle follows the view's checkbox, and the new state is written to every
                // full-list entry sharing the id.
                if (myViewHolder.checkbox.isChecked) {
                    myViewHolder.checkbox.isChecked = false
                    for (items: EmployeeListResponse in employeeArrayList) {
                        if (items.employee_id == employeeList.employee_id) {
                            items.isChecked = false
                        }
                    }
                } else {
                    myViewHolder.checkbox.isChecked = true
                    for (items: EmployeeListResponse in employeeArrayList) {
                        if (items.employee_id == employeeList.employee_id) {
                            items.isChecked = true
                        }
                    }
                }

                // Counts checked items across the full list, hidden ones included. For example, 3
                // employees with 2 checked give allItemClicked(false) until the third is checked.
                for (response: EmployeeListResponse in employeeArrayList) {
                    if (response.isChecked) {
                        selectedItemCount += 1
                    }
                }

                if (selectedItemCount == employeeArrayList.size) {
                    clickedView.allItemClicked(true)
                } else {
                    clickedView.allItemClicked(false)
                }
            }
        })

    }

    override fun getItemCount(): Int {
        return employeeArrayListFiltered!!.size
    }

    override fun getFilter(): Filter {
        // Lazily creates the filter once and returns the same instance on later calls.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {

            // An empty query returns the full list object unchanged.
            val charString: String = constraint.toString()
            val resultList: ArrayList<EmployeeListResponse>
            if (charString.isEmpty()) {
                resultList = employeeArrayList
            } else {

                // Matches the query against first name, last name or employee code
                val filteredList: ArrayList<EmployeeListResponse> = ArrayList()
                for (employeeList: EmployeeListResponse in employeeArrayList) {
                    // A row matches when the lowercased query occurs in the first name, last name
                    // or code, with nulls read as empty strings.
                    if ((employeeList.first_name ?: "").lowercase(Locale.getDefault()).contains(
                            charString.lowercase(Locale.getDefault())
                        )
                        || (employeeList.last_name ?: "").lowercase(Locale.getDefault()).contains(
                            charString.lowercase(Locale.getDefault())
                        ) || (employeeList.employee_code ?: "").lowercase(Locale.getDefault()).contains(
                            charString.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(employeeList)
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
            // Swaps only the shown rows, leaving the flags in the full list intact.
            employeeArrayListFiltered = results.values as ArrayList<EmployeeListResponse>
            notifyDataSetChanged()
        }
    }

    fun triggerResult() {
        // The list includes unchecked employees, so the receiver has to filter on isChecked.
        clickedView.clickedItemsResult(employeeArrayList)
    }

    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<EmployeeListResponse>)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChanged(employeeArrayList: java.util.ArrayList<EmployeeListResponse>) {
        this.employeeArrayListFiltered = employeeArrayList
        this.employeeArrayList = employeeArrayList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChangedSort(list: java.util.ArrayList<EmployeeListResponse>) {
        this.employeeArrayListFiltered = list
        notifyDataSetChanged()
    }
}
