/*
 * Lists project managers as read-only checkbox rows in a RecyclerView, labelled by name and
 * employee code, and narrows them by a text query. The full list is the filtering source, and a
 * separate filtered list drives binding and item count. RecordFilter matches a query against the
 * first name, last name or code, and publishResults installs the result. setNotifyDataChanged
 * resets both lists, while setNotifyDataChangedSort swaps only the shown one.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd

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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_manager

import java.util.Locale

class ManagerListAd(private var managersArrayList: ArrayList<Project_manager>, private val mContext: Context) : RecyclerView.Adapter<ManagerListAd.MyViewHolder>(), Filterable {

    /**
     * Begins as the same object as the full list, so both fields name one ArrayList until
     * filtering or a setter replaces it.
     */
    private var managersArrayListFiltered: ArrayList<Project_manager> = managersArrayList
    private var filterRecords: Filter? = null
    private var selectedItemCount: Int = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox : CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue : AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox : RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val employee = managersArrayListFiltered[position]
        val displaytxt = StringBuilder()
        // The label is the first name, a space, then the last name, with nulls as empty text.
        // First "X", last "Y" and code "7" give "X Y(7)". With both names null and no code, the
        // text is a single space.
        displaytxt.append(if (employee.project_employee_first_name != null) employee.project_employee_first_name else "").append(" ").append(if (employee.project_employee_last_name != null) employee.project_employee_last_name else "")
        // The code in parentheses is added only when it is non-null and non-empty, so a blank code
        // leaves no empty "()".
        if ((if (employee.employee_code != null) employee.employee_code else "")!!.isNotEmpty())
            displaytxt.append("(").append(employee.employee_code).append(")")

        myViewHolder.edtValue.text = if (displaytxt.isEmpty()) "" else displaytxt.toString()
        myViewHolder.checkbox.isChecked = employee.isChecked
        // Disabling the ripple and the box's clicks makes the tick reflect only the bound
        // isChecked value.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount() = managersArrayListFiltered.size

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query hands back the full list object itself, so the shown and source lists
            // become one object again.
            val resultList = if (charString.isEmpty()) {
                managersArrayList
            } else {
                val mFilteredList = ArrayList<Project_manager>()
                for (employee in managersArrayList) {
                    // The else-if chain adds each manager at most once, even when several fields
                    // match. Each field is tested alone in the default locale, so the query "x y"
                    // matches no row where "X" and "Y" sit in separate name fields.
                    if ((employee.project_employee_first_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        mFilteredList.add(employee)
                    } else if ((employee.project_employee_last_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        mFilteredList.add(employee)
                    } else if ((employee.employee_code ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        mFilteredList.add(employee)
                    }
                }
                mFilteredList
            }

            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the UI thread after filtering. It replaces the shown list and redraws every
            // row.
            managersArrayListFiltered = results.values as ArrayList<Project_manager>
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        // Built once on first request and reused for every later query.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    /**
     * Both fields get the same new list, so an active query is cleared until the filter runs
     * again.
     */
    fun setNotifyDataChanged(managersArrayList: ArrayList<Project_manager>) {
        this.managersArrayListFiltered = managersArrayList
        this.managersArrayList = managersArrayList
        notifyDataSetChanged()
    }

    /**
     * Only the shown list changes. A later filter rebuilds it from the full list, which drops this
     * order unless the full list has it too.
     */
    fun setNotifyDataChangedSort(filterList: ArrayList<Project_manager>) {
        this.managersArrayListFiltered = filterList
        notifyDataSetChanged()
    }
}
