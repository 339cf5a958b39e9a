/*
 * Shows a checkable list of projects and keeps each project's check flag on the model objects
 * themselves, so the selection persists across search filtering and rebinding. Rows are drawn from
 * a display list that is either the full list or the current search result, while toggling,
 * counting and the final result always work on the full list. A search query goes through the
 * lazily made filter, which swaps the display list and refreshes. Each tap reports a click, then
 * whether every project is now checked; triggerResult hands the whole flagged list back through
 * the same listener.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectsList.ProjectsListResponse

import java.util.Locale

class ProjectListAd(
    private var projectList: java.util.ArrayList<ProjectsListResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedResult
) : RecyclerView.Adapter<ProjectListAd.MyViewHolder>(), Filterable {

    /**
     * Reused holder for non-empty search results: each such search clears and refills this one
     * instance, and getEmployeeArrayListNew exposes it, so callers see the latest non-empty
     * search.
     */
    private val employeeArrayListNew = ArrayList<ProjectsListResponse>()
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0
    /**
     * Starts as the very same instance as projectList; rows are always read from this reference.
     */
    private var projectListFiltered: ArrayList<ProjectsListResponse> = this.projectList
    private val clickedView = clickedViewListener

    fun getEmployeeArrayListNew(): ArrayList<ProjectsListResponse> {
        return employeeArrayListNew
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // Position indexes the display list, which may be a filtered subset of projectList.
        val projectItem = projectListFiltered[position]

        // Label is name, a space, then bracketed code and company if present, e.g. "Alpha", "A1",
        // "Acme" gives "Alpha (A1)(Acme)"; a null name with neither code nor company gives " ".
        val value = StringBuilder()
        value.append(projectItem.projectName ?: "")
        value.append(" ")

        if ((projectItem.projectCode ?: "").isNotEmpty()) {
            value.append("(")
            value.append(projectItem.projectCode)
            value.append(")")
        }

        if ((projectItem.projectCompanyTitle ?: "").isNotEmpty()) {
            value.append("(")
            value.append(projectItem.projectCompanyTitle)
            value.append(")")
        }

        myViewHolder.edtValue.text = if (value.isEmpty()) "" else value.toString()
        // A null flag shows as unchecked.
        myViewHolder.checkbox.isChecked = projectItem.isChecked == true

        // Toggle the check state of every entry with the same project and company,
        // then report whether all projects are now selected.
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0
            // The visible checkbox decides the direction, and every entry in the full list with
            // the same project and company ids gets that flag, so duplicates stay in step even
            // when hidden by a search.
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false
                projectList.forEach {
                    if (it.projectId == projectItem.projectId && it.projectCompanyId == projectItem.projectCompanyId) {
                        it.isChecked = false
                    }
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                projectList.forEach {
                    if (it.projectId == projectItem.projectId && it.projectCompanyId == projectItem.projectCompanyId) {
                        it.isChecked = true
                    }
                }
            }
            // Counted over the full list, not the filtered rows, so hidden checked projects still
            // count.
            projectList.forEach {
                if (it.isChecked == true) {
                    selectedItemCount += 1
                }
            }

            // E.g. 5 projects with 5 checked reports true; with 4 checked it reports false.
            if (selectedItemCount == projectList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return projectListFiltered.size
    }

    override fun getFilter(): Filter {
        // Built on first request and then reused for every later query.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as Filter
    }

    private inner class RecordFilter : Filter() {
        // Matches the query against project name, code and company title.
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query yields projectList itself, not a copy.
            val filteredList = if (charString.isEmpty()) {
                this@ProjectListAd.projectList
            } else {
                // A new list is built for each non-empty query; publishResults copies it into the
                // shared instance, and that instance becomes projectListFiltered.
                val matches = ArrayList<ProjectsListResponse>()
                projectList.forEach {
                    // Case-insensitive substring match in the default locale on any of name, code
                    // or company title; null fields act as empty text and never match a non-empty
                    // query.
                    if ((it.projectName ?: "").lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) ||
                        (it.projectCode ?: "").lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) ||
                        (it.projectCompanyTitle ?: "").lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        matches.add(it)
                    }
                }
                matches
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList in values.
            val filtered = results.values as java.util.ArrayList<ProjectsListResponse>
            projectListFiltered = if (constraint.toString().isEmpty()) {
                filtered
            } else {
                employeeArrayListNew.clear()
                employeeArrayListNew.addAll(filtered)
                employeeArrayListNew
            }
            // Whole-list refresh, since the row set may change completely.
            notifyDataSetChanged()
        }
    }

    /**
     * Callbacks to the host: the flagged full list on demand, a click notice, and whether all
     * projects are checked.
     */
    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<ProjectsListResponse>)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }

    /**
     * Sends the full list with its check flags, not only the currently shown rows.
     */
    fun triggerResult() {
        clickedView.clickedItemsResult(projectList)
    }

    /**
     * Replaces both lists, so later searches and all-checked counts use the new data.
     */
    fun setNotifyDataChanged(projectList: ArrayList<ProjectsListResponse>) {
        projectListFiltered = projectList
        this.projectList = projectList
        notifyDataSetChanged()
    }

    /**
     * Only the displayed list changes; searching with an empty query, toggling and counting still
     * use the earlier projectList.
     */
    fun setNotifyDataChangedSort(projectList: ArrayList<ProjectsListResponse>) {
        projectListFiltered = projectList
        notifyDataSetChanged()
    }
}
