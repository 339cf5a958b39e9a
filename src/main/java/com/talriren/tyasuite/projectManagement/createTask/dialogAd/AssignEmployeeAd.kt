/*
 * Shows employees as checkable rows in a RecyclerView, lets the user search them, and reports
 * selection changes to a ClickedView listener. The adapter keeps two lists: employeeList, the full
 * set that carries each employee's isItemSelected flag, and employeeListFiltered, the rows
 * currently shown, which the RecordFilter or the setNotify methods replace. The filter builds its
 * rows from employeeList's own objects, so ticking a row in search results changes the flag that
 * triggerResult later hands back. Each tap recounts selections over the full list to tell the
 * listener whether every employee is checked.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogAd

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
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse

import java.util.Locale

class AssignEmployeeAd(
    private var employeeList: ArrayList<AssignEmployeeResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedView
) : RecyclerView.Adapter<AssignEmployeeAd.MyViewHolder>(), Filterable {
    private val clickedView: ClickedView = clickedViewListener
    private var stringBuilder: StringBuilder? = null
    private var selectedItemCount = 0
    /**
     * Starts as the same list as employeeList, so before any filter runs the shown rows are the
     * full set.
     */
    private var employeeListFiltered: ArrayList<AssignEmployeeResponse>? = employeeList
    private var filterRecords: Filter? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val asignEmployeesModel: AssignEmployeeResponse =
            employeeListFiltered!![i]
        // Builds the label as first name, a space only when both names are present, last name,
        // then the code in parentheses when present; e.g. first "A", last null, code "7" gives "A
        // (7)", while both names with no code gives "A B".
        stringBuilder = StringBuilder()
        stringBuilder?.append(asignEmployeesModel.firstName ?: "")
            ?.append(if (!asignEmployeesModel.firstName.isNullOrEmpty() && !asignEmployeesModel.lastName.isNullOrEmpty()) " " else "")
            ?.append(asignEmployeesModel.lastName ?: "")
            ?.append(if ((asignEmployeesModel.employeecode ?: "").isEmpty()) "" else " (${asignEmployeesModel.employeecode})")

        myViewHolder.edtValue.text = stringBuilder.toString()
        myViewHolder.checkbox.isChecked = asignEmployeesModel.isItemSelected
        // The listener is set on every bind, so a recycled holder always acts on the employee it
        // currently shows.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener { rippleView ->
            clickedView.itemClick(true)
            // Reset before recounting so the total reflects the current flags rather than adding
            // onto earlier taps.
            selectedItemCount = 0
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false
                // Matching by employeeId updates the object in the full list whatever position it
                // holds after filtering; every entry sharing that id is changed.
                for (assignEmployeeResponse: AssignEmployeeResponse in employeeList) {
                    if (assignEmployeeResponse.employeeId == asignEmployeesModel.employeeId) {
                        assignEmployeeResponse.isItemSelected = false
                    }
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                for (assignEmployeeResponse: AssignEmployeeResponse in employeeList) {
                    if (assignEmployeeResponse.employeeId == asignEmployeesModel.employeeId) {
                        assignEmployeeResponse.isItemSelected = true
                    }
                }
            }

            // Counted over the full list, not the shown rows, so with 3 employees of which 2 are
            // selected the listener receives false even when a search shows only those 2.
            for (assignEmployeeResponse: AssignEmployeeResponse in employeeList) {
                if (assignEmployeeResponse.isItemSelected) {
                    selectedItemCount++
                }
            }
            if (selectedItemCount == employeeList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        // Zero when the shown list is null.
        return employeeListFiltered?.size ?: 0
    }

    interface ClickedView {
        fun clickedApprovals(result: ArrayList<AssignEmployeeResponse>?)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }

    override fun getFilter(): Filter {
        // Created once and reused on later calls.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val constraint1 = constraint.toString()
            // An empty query returns employeeList itself rather than a copy.
            val resultList = if (constraint1.isEmpty()) {
                employeeList
            } else {
                val filteredList = ArrayList<AssignEmployeeResponse>()
                // Names and the employee code are compared case-insensitively
                for (model in employeeList) {
                    // A row matches when the query is a substring of the first name, last name or
                    // employee code; null fields count as empty text.
                    if ((model.firstName ?: "").lowercase(Locale.getDefault())
                            .contains(constraint1.lowercase(Locale.getDefault())) || (model.lastName
                            ?: "").lowercase(Locale.getDefault())
                            .contains(constraint1.lowercase(Locale.getDefault())) || (model.employeecode
                            ?: "").lowercase(Locale.getDefault()).contains(
                            constraint1.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(model)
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
            // Replaces only the shown rows; selection flags live on the employee objects, so they
            // carry over between searches.
            employeeListFiltered = (results.values as ArrayList<AssignEmployeeResponse>)
            notifyDataSetChanged()
        }
    }

    fun triggerResult() {
        // Hands back the full list, not just the filtered rows, so the caller can read each
        // employee's isItemSelected flag.
        clickedView.clickedApprovals(employeeList)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
    }

    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<AssignEmployeeResponse>) {
        this.employeeListFiltered = taskHeadsModelArrayList
        // Both lists now point at the new list, which drops any active filter from the shown rows.
        this.employeeList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(list: ArrayList<AssignEmployeeResponse>) {
        // Only the shown rows change; employeeList, used for selection matching and counting,
        // stays as it was.
        this.employeeListFiltered = list
        notifyDataSetChanged()
    }

}
