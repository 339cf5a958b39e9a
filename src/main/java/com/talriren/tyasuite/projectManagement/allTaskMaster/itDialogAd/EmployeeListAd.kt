/*
 * Lists the employees assigned to a task as read-only checkbox rows in a RecyclerView, each
 * showing a name and an optional employee code. The adapter keeps a source list for searching and
 * a filtered list that binding and the item count use; both start as the same object. getFilter
 * returns one reused filter that rebuilds the filtered list from the source and redraws all rows
 * on publish. setNotifyDataChanged swaps both lists, while setNotifyDataChangedSort swaps only
 * what is shown.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_assigned_employee_details

import java.util.Locale

class EmployeeListAd (private var employeeArrayList: ArrayList<Task_assigned_employee_details>, private val mContext: Context) : RecyclerView.Adapter<EmployeeListAd.MyViewHolder>(), Filterable{

    /**
     * Rows on screen; adapter positions refer to this list, which a search may shorten relative to
     * employeeArrayList.
     */
    private var employeeArrayListFiltered : ArrayList<Task_assigned_employee_details> = ArrayList()
    private var selectedItemCount = 0
    private var filterRecords: Filter? = null

    init {
        this.employeeArrayListFiltered = employeeArrayList
    }
    interface ClickedResult {
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
        fun clickedItemsResult(clickedItemsResult: ArrayList<Task_assigned_employee_details>)
    }
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById<RippleView>(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val data: Task_assigned_employee_details = employeeArrayListFiltered[position]
        val str = StringBuilder()
        // Label is first name, space, last name, plus "(code)" only when the employee code is
        // non-empty; first "A", last "B", code "7" gives "A B(7)", while null names with no code
        // leave a single space.
        str.append(data.first_name ?: "").append(" ")
            .append(data.last_name ?: "")
        if ((data.employee_code ?: "").isNotEmpty()) {
            str.append("(")        .append(data.employee_code).append(")")
        }
        myViewHolder.edtValue.text = if(str.toString().isEmpty()) "" else str.toString()
        myViewHolder.checkbox.isChecked = data.isChecked
        // The row takes no taps here: the checkbox just reflects data.isChecked, which must be
        // changed on the model and rebound to show.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }


    override fun getItemCount(): Int {
        return employeeArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // One RecordFilter per adapter, created on first request.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {

        // Keeps employees whose first name, last name or employee code contains the search text
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // A blank query yields the whole source list object; any other query keeps rows where
            // a field contains it, ignoring case under the default locale, so "e1" matches code
            // "E12".
            val resultList = if (charString.isEmpty()) {
                employeeArrayList
            } else{
                val filteredList = ArrayList<Task_assigned_employee_details>()
                for (data in employeeArrayList) {
                    if ((data.first_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                        || (data.last_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                        || (data.employee_code ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(data)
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
            // The worker thread produced the results; this main-thread step makes them the visible
            // list and refreshes every row.
            employeeArrayListFiltered = results.values as ArrayList<Task_assigned_employee_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the data behind searches as well as the visible rows, so a previous query no longer
     * applies.
     */
    fun setNotifyDataChanged(employeeArrayList: ArrayList<Task_assigned_employee_details>) {
        employeeArrayListFiltered = employeeArrayList
        this.employeeArrayList = employeeArrayList
        this.notifyDataSetChanged()
    }

    /**
     * Shows the given list without touching the source, so a later search rebuilds rows from the
     * source and this order is lost.
     */
    fun setNotifyDataChangedSort(list: ArrayList<Task_assigned_employee_details>) {
        employeeArrayListFiltered = list
        notifyDataSetChanged()
    }
}
