/*
 * Shows employees assigned to a task as read-only checkbox rows and filters them by typed text.
 * Two list references are kept. employeeArrayList is the source for every search.
 * employeeArrayListFiltered is what the rows are bound from and counted by. The single
 * RecordFilter from getFilter computes a match list off the UI thread, then publishes it into the
 * filtered reference and refreshes the whole list. setNotifyDataChanged resets both references to
 * one new list.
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
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_assigned_employee_details

import java.util.Locale

class EmployeeListAd(employeeArrayList: ArrayList<Task_assigned_employee_details>, private val mContext: Context) : RecyclerView.Adapter<EmployeeListAd.MyViewHolder>(), Filterable {

    private var employeeArrayList: ArrayList<Task_assigned_employee_details>
    private var employeeArrayListFiltered: ArrayList<Task_assigned_employee_details>
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0

    /**
     * Both references share the passed list, so all employees are shown until a non-empty query is
     * published.
     */
    init {
        this.employeeArrayList = employeeArrayList
        this.employeeArrayListFiltered = employeeArrayList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val employeeDetails = employeeArrayListFiltered[position]
        val name = StringBuilder()
        // Produces "first last(code)", for example "Ravi Nair(E12)". A null first or last name
        // becomes empty, and the separating space is always kept.
        name.append(if (employeeDetails.first_name != null) employeeDetails.first_name else "").append(" ").append(if (employeeDetails.last_name != null) employeeDetails.last_name else "")
        // An empty or null code adds nothing, so the text ends with the last name.
        if (employeeDetails.employee_code != null && !employeeDetails.employee_code.isNullOrEmpty()) {
            name.append("(").append(employeeDetails.employee_code).append(")")
        }
        myViewHolder.edtValue.text = if (name.toString().isEmpty()) "" else name.toString()
        myViewHolder.checkbox.isChecked = employeeDetails.isChecked
        // Touches are turned off on the ripple and the box, so isChecked on the model alone
        // decides the tick. Callers must update the model and notify to change it.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return employeeArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Built on first request and shared by all later filter calls.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    /**
     * Both lists become the given one, so a filtered view is discarded and every employee shows
     * again.
     */
    fun setNotifyDataChanged(employeeArrayList: ArrayList<Task_assigned_employee_details>) {
        employeeArrayListFiltered = employeeArrayList
        this.employeeArrayList = employeeArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Matching lowercases both the field and the query with the default locale. For
            // example, "NA" matches the last name "Nair" or the code "na05".
            val charString = constraint.toString()
            val resultList = if (charString.isEmpty()) {
                // With no query text, the source list object itself becomes the result, so both
                // references end up shared again.
                employeeArrayList
            } else {
                val filteredList = ArrayList<Task_assigned_employee_details>()
                for (taskAssignedEmployeeDetails in employeeArrayList) {
                    // Keep employees whose first name, last name or employee code contains the query
                    if ((if ((taskAssignedEmployeeDetails.first_name == null)) "" else taskAssignedEmployeeDetails.first_name).toString().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || (if (taskAssignedEmployeeDetails.last_name == null) "" else taskAssignedEmployeeDetails.last_name).toString().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || (if ((taskAssignedEmployeeDetails.employee_code == null)) "" else taskAssignedEmployeeDetails.employee_code).toString().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {
                        filteredList.add(taskAssignedEmployeeDetails)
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
            // The cast assumes performFiltering always stores an ArrayList of employees in values.
            employeeArrayListFiltered = results.values as ArrayList<Task_assigned_employee_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Listener contract with three callbacks: one receives a list of employees, one receives a
     * single all-items status flag, and one receives a single clicked flag.
     */
    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<Task_assigned_employee_details>)
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
    }
}
