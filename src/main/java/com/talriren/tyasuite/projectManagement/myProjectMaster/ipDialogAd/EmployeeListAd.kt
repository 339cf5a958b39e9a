/*
 * Shows assigned employees as checkbox rows in a RecyclerView and narrows them by a text search on
 * first name, last name or employee code. Two list references are kept: the full list that the
 * filter searches and the filtered list that sizes and binds the rows, starting as the same
 * object. RecordFilter computes matches on a worker thread and publishResults installs them and
 * redraws, while setNotifyDataChanged replaces both lists and so clears any search. Each row's
 * checkbox only reflects the employee's isChecked flag.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Assigned_employee

import java.util.Locale

class EmployeeListAd(private var employeeArrayList: ArrayList<Assigned_employee>, private val mContext: Context) :
    RecyclerView.Adapter<EmployeeListAd.MyViewHolder>(), Filterable {
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0
    /**
     * Either the same object as employeeArrayList or a list produced by RecordFilter; getItemCount
     * and onBindViewHolder read only this one.
     */
    private var employeeArrayListFiltered: ArrayList<Assigned_employee>


    init {
        this.employeeArrayListFiltered = employeeArrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Position counts within the filtered list, so it shifts whenever a search changes which
        // employees are shown.
        val arrEmployee: Assigned_employee = employeeArrayListFiltered[position]

        // No space goes before the code and the brackets appear only for a non-empty code: first
        // "A", last "B", code "7" gives "A B(7)", while a null or empty code gives "A B".
        holder.edtValue.text =
            (arrEmployee.project_employee_first_name
                ?: "") + " " + (arrEmployee.project_employee_last_name
                ?: "") + "" +
                    (if (((arrEmployee.employee_code
                            ?: "").length != 0
                            )
                    ) "(" + arrEmployee.employee_code + ")" else "")
        holder.checkbox.setChecked(arrEmployee.isChecked ?: false)
        // The checkbox is display-only here; with the ripple disabled and the checkbox
        // unclickable, the tick comes solely from isChecked at bind time.
        holder.rpvCheckbox.setEnabled(false)
        holder.checkbox.setClickable(false)
    }

    override fun getItemCount(): Int {
        return employeeArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Built lazily once, so repeated calls share one filter and its state.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    /**
     * Any active search is lost because both references now point at the new list.
     */
    fun setNotifyDataChanged(employeeArrayList: ArrayList<Assigned_employee>) {
        employeeArrayListFiltered = employeeArrayList
        this.employeeArrayList = employeeArrayList
        notifyDataSetChanged()
    }


    /**
     * Callback contract with a boolean for all items, a boolean for a single item, and a list of
     * employees.
     */
    interface ClickedResult {
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
        fun clickedItemsResult(clickedItemsResult: ArrayList<Assigned_employee>)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox
        val rpvCheckbox: RippleView

        val edtValue: AppCompatTextView

        init {
            checkbox = itemView.findViewById(R.id.checkbox)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
            edtValue = itemView.findViewById(R.id.edtValue)
        }
    }


    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val strConstraint = constraint.toString()
            val resultList: ArrayList<Assigned_employee>
            // An empty constraint returns employeeArrayList itself, so the shown list and the
            // searched list become the same object again.
            if (strConstraint.isEmpty()) {
                resultList = employeeArrayList
            } else {
                val filteredList = ArrayList<Assigned_employee>()
                // Case-insensitive match on first name, last name, then employee code
                for (arrEmployee in employeeArrayList) {
                    // The else-if chain adds each employee at most once; e.g. "li" matching both
                    // first name "Li" and last name "Lim" still yields one row.
                    if ((arrEmployee.project_employee_first_name
                            ?: "").lowercase(Locale.getDefault()).contains(
                            strConstraint.lowercase(
                                Locale.getDefault()
                            )
                        )) {

                        filteredList.add(arrEmployee)
                    } else if ((arrEmployee.project_employee_last_name
                            ?: "").lowercase(Locale.getDefault()).contains(
                            strConstraint.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(arrEmployee)
                    } else if ((arrEmployee.employee_code
                            ?: "").lowercase(Locale.getDefault()).contains(
                            strConstraint.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(arrEmployee)
                    }
                }

                resultList = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The cast holds because performFiltering always stores an
            // ArrayList<Assigned_employee> in values; this runs on the main thread, so
            // notifyDataSetChanged follows the swap directly.
            employeeArrayListFiltered = filterResults.values as ArrayList<Assigned_employee>
            notifyDataSetChanged()
        }
    }


}
