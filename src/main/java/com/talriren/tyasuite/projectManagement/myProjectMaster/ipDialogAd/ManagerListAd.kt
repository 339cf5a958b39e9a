/*
 * Shows project managers as a read-only checkbox list that can be searched by first name, last
 * name or employee code. The full list comes from the constructor or from setNotifyDataChanged,
 * while getItemCount and onBindViewHolder read a second reference that the filter replaces.
 * getFilter creates one RecordFilter on first use. Its performFiltering scans the full list, and
 * its publishResults swaps in the matches and redraws all rows. onBindViewHolder assembles each
 * row's text from the name parts and code, and the row's checkbox only mirrors the model's
 * isChecked.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_manager

import java.util.Locale

class ManagerListAd(private var managersArrayList: ArrayList<Project_manager>, private val mContext: Context) :
    RecyclerView.Adapter<ManagerListAd.MyViewHolder>(), Filterable {

    /**
     * Holds the same instance as the full list until a filter result or setNotifyDataChanged
     * replaces it. Bound positions index into this list.
     */
    private var managersArrayListFiltered: ArrayList<Project_manager> = managersArrayList
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {

        val projectType = managersArrayListFiltered[i]
        // Builds "first last(code)". For example, first "A", last null and code "E1" give "A
        // (E1)", while null names with an empty code give a single space.
        val nameString = StringBuilder()
        nameString.append(projectType.project_employee_first_name ?: "")
        nameString.append(" ")
        nameString.append(projectType.project_employee_last_name ?: "")
        // The parenthesised code is appended only when the code is non-null and non-empty.
        if ((projectType.employee_code ?: "").isNotEmpty()) {
            nameString.append("(")
            nameString.append(projectType.employee_code)
            nameString.append(")")

        }

        myViewHolder.edtValue.text = (if (nameString.toString().isEmpty()) "" else nameString.toString())
        myViewHolder.checkbox.isChecked = projectType.isChecked
        // Clicks are disabled, so the check mark changes only through the model's isChecked and a
        // rebind.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return managersArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is created once and reused on later calls.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    /**
     * For update arrayList in adapter
     * @param managersArrayList model arrayList
     */
    fun setNotifyDataChanged(managersArrayList: ArrayList<Project_manager>) {
        // Pointing both references at the new list clears any active filter until it runs again.
        this.managersArrayListFiltered = managersArrayList
        this.managersArrayList = managersArrayList
        notifyDataSetChanged()
    }

    /**
     * For filter recycler view values
     */

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val resultList: ArrayList<Project_manager>
            // An empty query returns the full list instance itself, not a copy.
            if (charString.isEmpty()) {
                resultList = managersArrayList
            } else {
                val filteredList = ArrayList<Project_manager>()
                for (row in managersArrayList) {
                    // Each field is checked on its own, case-insensitively in the device locale,
                    // with nulls treated as empty. So "e1" matches code "E1", but "a b" matches no
                    // row whose first and last names are only "A" and "B", since no single field
                    // contains the space.
                    if ((row.project_employee_first_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) ||
                        (row.project_employee_last_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) ||
                        (row.employee_code ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                    ) {
                        filteredList.add(row)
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
            // Called on the main thread with what performFiltering returned. That is always an
            // ArrayList of Project_manager, so the cast holds.
            managersArrayListFiltered = results.values as ArrayList<Project_manager>
            notifyDataSetChanged()
        }
    }

    /**
     * ViewHolder class
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: androidx.appcompat.widget.AppCompatTextView
        val checkbox: CheckBox
        val rpvCheckbox: RippleView


        init {
            edtValue = itemView.findViewById(R.id.edtValue)
            checkbox = itemView.findViewById(R.id.checkbox)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
        }
    }
}
