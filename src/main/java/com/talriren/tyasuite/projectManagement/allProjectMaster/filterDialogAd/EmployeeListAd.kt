/*
 * Lists employees with checkboxes and stores each row's checked state in the isChecked flag of its
 * EmployeeListResponse. A master list holds every employee, and a second list holds what is on
 * screen. Filter results and sorted lists replace only the on-screen list. A row click sets the
 * flag on every master entry with that employee_id, counts the checked master entries and tells
 * the listener whether all of them are checked. triggerResult hands the master list to the
 * listener, and setNotifyDataChanged points both lists at the new data.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd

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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.employeeList.EmployeeListResponse
import java.util.Locale

/*** Checkbox list of employees, filterable by name or employee code ****/
class EmployeeListAd(
    employeeArrayList: ArrayList<EmployeeListResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedResult
) :
    RecyclerView.Adapter<EmployeeListAd.MyViewHolder>(),
    Filterable {

    /**
     * Copies the constructor parameter into a var so that setNotifyDataChanged can replace it
     * later.
     */
    private var employeeArrayList = employeeArrayList
    /**
     * Begins as the same object as the master list; the two stay one list until a filter result or
     * sorted list is assigned here.
     */
    private var employeeArrayListFiltered = employeeArrayList
    private val clickedView: ClickedResult = clickedViewListener
    private var filterRecords: Filter? = null
    /**
     * Rebuilt from zero on every click; its value is only meaningful inside the click listener.
     */
    private var selectedItemCount = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {

        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.child_with_checkbox, viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Position i indexes the on-screen list, which may be filtered or sorted.
        val listAll = employeeArrayListFiltered[i]

        val fullName = StringBuilder()
        fullName.append(listAll.first_name ?: "")
        fullName.append(" ")
        fullName.append(listAll.last_name ?: "")

        // The bracketed code follows the last name directly: Raj, Kumar and E12 render as "Raj
        // Kumar(E12)".
        if (listAll.employee_code.orEmpty().isNotEmpty())
            fullName.append("(").append(listAll.employee_code).append(")")

        myViewHolder.edtValue.text =
            if (fullName.toString().isEmpty())
                ""
            else
                fullName.toString()

        // Setting the check on every bind clears any state left over from the item that last used
        // this recycled view.
        myViewHolder.checkbox.isChecked = listAll.isChecked

        // The listener is re-registered on every bind and captures the current holder and
        // employee.
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0
            // The toggle reads the visible checkbox state to choose whether to uncheck or check.
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false

                // Compares employee_id values, so every master record with the same id is updated,
                // including copies not on screen.
                employeeArrayList.forEach {
                    if (it.employee_id == listAll.employee_id) {
                        it.isChecked = false
                    }
                }

            } else {
                myViewHolder.checkbox.isChecked = true

                employeeArrayList.forEach {
                    if (it.employee_id == listAll.employee_id) {
                        it.isChecked = true
                    }
                }
            }

            // The total covers the whole master list. For example, if 4 of 5 employees are checked
            // and the user unchecks one, the count is 3, which is not 5, so allItemClicked(false)
            // is sent.
            employeeArrayList.forEach {
                if (it.isChecked)
                    selectedItemCount += 1
            }

            if (selectedItemCount == employeeArrayList.size)
                clickedView.allItemClicked(true)
            else
                clickedView.allItemClicked(false)

        }
    }

    override fun getItemCount(): Int {
        return employeeArrayListFiltered.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun getFilter(): Filter {
        // Builds the filter lazily once and returns the same instance on later calls.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    fun triggerResult() {
        // Reports every employee, both visible and filtered out, with its current isChecked value.
        clickedView.clickedItemsResult(employeeArrayList)
    }

    fun setNotifyDataChanged(employeeArrayList: ArrayList<EmployeeListResponse>) {
        this.employeeArrayListFiltered = employeeArrayList
        this.employeeArrayList = employeeArrayList
        notifyDataSetChanged()
    }

    /**
     * this is for instance sort item records
     */
    fun setNotifyDataChangedSort(employeeArrayList: ArrayList<EmployeeListResponse>) {
        // Leaves the master list untouched, so checks and counts still use master order, and
        // clearing the filter query brings that order back.
        this.employeeArrayListFiltered = employeeArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        /**
         * Runs off the main thread under Filter's contract. An empty query yields the master list
         * object unchanged. A non-empty query keeps an employee when the query, lowercased in the
         * default locale, is a substring of the lowercased first name, last name or employee code
         * taken separately; for example, "e1" matches the code "E12".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val filtered = if (charString.isEmpty()) {
                employeeArrayList
            } else {
                val filteredList = ArrayList<EmployeeListResponse>()
                for (listRecords in employeeArrayList) {
                    when {
                        listRecords.first_name.orEmpty().lowercase(Locale.getDefault()).contains(
                            charString.lowercase(Locale.getDefault())
                        ) || listRecords.last_name.orEmpty().lowercase(Locale.getDefault()).contains(
                            charString.lowercase(Locale.getDefault())
                        ) ||
                                listRecords.employee_code.orEmpty().lowercase(Locale.getDefault()).contains(
                                    charString.lowercase(Locale.getDefault())
                                ) -> {
                            filteredList.add(listRecords)
                        }
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            // Shows the list from performFiltering; after an empty query this is the master list
            // object itself.
            employeeArrayListFiltered = results.values as ArrayList<EmployeeListResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Callbacks for the host: itemClick signals that a row was tapped, and clickedItemsResult
     * delivers the selection only when triggerResult is called.
     */
    interface ClickedResult {
        fun itemClick(clicked: Boolean)
        fun clickedItemsResult(clickedItemsResult: ArrayList<EmployeeListResponse>)

        /**
         * Called after each click with whether every item is now checked,
         * so the caller can update its "select all" state */
        fun allItemClicked(status: Boolean)
    }
}
