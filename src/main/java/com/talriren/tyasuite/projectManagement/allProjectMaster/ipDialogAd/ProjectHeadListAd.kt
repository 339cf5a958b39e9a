/*
 * Shows project heads as read-only checkbox rows in a RecyclerView and filters them by a text
 * query. projectHeadArrayList holds every entry, and projectHeadArrayListFiltered holds the
 * entries currently shown and counted. The filter from getFilter searches the full list on each
 * query, then publishResults installs the matches and refreshes the view. The two setters either
 * reset both lists or swap only the shown one.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_head

import java.util.Locale

class ProjectHeadListAd(
    private var projectHeadArrayList: ArrayList<Project_head>,
    private val mContext: Context
) : RecyclerView.Adapter<ProjectHeadListAd.MyViewHolder>(), Filterable {
    private var filterRecords: RecordFilter? = null
    private var selectedItemCount = 0

    /**
     * Begins as a reference to the full list itself, not a copy.
     */
    private var projectHeadArrayListFiltered: List<Project_head>? =
        projectHeadArrayList

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder,  position: Int) {
        // The position is looked up in the shown list, so binding and getItemCount must read the
        // same list.
        val child = projectHeadArrayListFiltered!![position]
        val name = StringBuilder()
        // Missing names become empty strings. First "A", last "B" and employee code "E7" show as
        // "A B(E7)". With no names, the text still starts with the space between them.
        name.append(child.project_employee_first_name ?: "").append(" ").append(child.project_employee_last_name ?: "")

        // The employee code is shown in parentheses only when present and non-empty.
        if ((child.employee_code ?: "").isNotEmpty())
            name.append("(").append(child.employee_code).append(")")

        myViewHolder.edtValue.text = if (name.toString().isEmpty()) "" else name.toString()

        // The checkbox mirrors the model's isChecked. The row's ripple and the checkbox are
        // disabled for clicks, so tapping does not toggle the box here.
        myViewHolder.checkbox.isChecked = child.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false

        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return projectHeadArrayListFiltered!!.size
    }

    override fun getFilter(): Filter {
        // The filter is built once on first request and the same instance is returned afterwards.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val text = constraint.toString()
            val result: ArrayList<Project_head>
            if (text.isEmpty()) {
                // With no query text, the full list object is passed through unchanged rather than
                // copied.
                result = projectHeadArrayList
            } else {
                // Case-insensitive match on first name, last name or employee code
                val listFiltered = ArrayList<Project_head>()
                for (row in projectHeadArrayList) {
                    if ((row.project_employee_first_name ?: "").toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))
                        || (row.project_employee_last_name ?: "").toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))
                        || (row.employee_code ?: "").toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))) {
                        listFiltered.add(row)
                    }
                }
                result = listFiltered
            }

            val filterResults = Filter.FilterResults()
            filterResults.values = result
            // publishResults casts the values back, so they must be an ArrayList.
            filterResults.count = result.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Installs the filtered list as the shown list and refreshes every row.
            projectHeadArrayListFiltered =
                results.values as ArrayList<Project_head>
            notifyDataSetChanged()
        }
    }

    /**
     * Sets both lists to the given one, so any earlier filter result is discarded and later
     * searches run over this list.
     */
    fun setNotifyDataChanged(projectHeadArrayList: ArrayList<Project_head>) {
        this.projectHeadArrayListFiltered = projectHeadArrayList
        this.projectHeadArrayList = projectHeadArrayList
        notifyDataSetChanged()
    }

    /**
     * Changes only what is shown. Filtering still reads projectHeadArrayList, so a later query
     * returns matches in the full list's order rather than this list's.
     */
    fun setNotifyDataChangedSort(list: ArrayList<Project_head>) {
        this.projectHeadArrayListFiltered = list
        notifyDataSetChanged()
    }

}
