/*
 * Shows employees as checkbox rows in a RecyclerView and lets them be narrowed by a text query.
 * The adapter keeps a full list and a displayed list. Rows are bound from the displayed list. A
 * row tap flips the selection flag on full-list entries with the same employeeId, then tells the
 * ClickedView listener whether every full-list entry is now selected. The filter builds a new
 * displayed list from the full list, and triggerResult passes the full list, with its flags, to
 * the listener.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogAd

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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.assignEmployee.AssignEmployeeResponse
import java.util.ArrayList
import java.util.Locale

class AssignEmployeeAd(private var approvedProjectsArrayList : ArrayList<AssignEmployeeResponse>, private val mContext: Context, clickedViewListener: ClickedView) :
    RecyclerView.Adapter<AssignEmployeeAd.MyViewHolder>(), Filterable {

    private val clickedView: ClickedView = clickedViewListener
    /**
     * Rows are bound from this list; init points it at the same list object as the full list.
     */
    private var approvedProjectsArrayListFiltered: ArrayList<AssignEmployeeResponse>? = null
    private var filterRecords: Filter? = null
    private var stringBuilder: StringBuilder? = null

    /**
     * Reset and recounted on every row tap, so it reflects only the latest state of the full list.
     */
    private var selectedItemCount = 0

    init {
        this.approvedProjectsArrayListFiltered = approvedProjectsArrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val entryElements: AssignEmployeeResponse = approvedProjectsArrayListFiltered!![position]

        stringBuilder = StringBuilder()

        // For first name "Ana", last name "Ruiz" and code "E7", the label is "AnaRuiz (E7)"; a
        // null or empty code adds nothing.
        stringBuilder?.append(entryElements.firstName ?: "")?.append(entryElements.lastName ?: "")?.append(
            if (entryElements.employeeCode?:"" == "") ""
            else " (${entryElements.employeeCode})"
        )

        holder.edtValue.text = stringBuilder.toString()
        holder.checkbox.isChecked = entryElements.isItemSelected

        // The listener is set again on every bind, so it acts on the entry bound at this position.
        holder.rvCheckboxParent.setOnRippleCompleteListener { view ->
            clickedView.itemClick(true)
            selectedItemCount = 0
            if (holder.checkbox.isChecked) {
                holder.checkbox.isChecked = false
                // Flags are set on the full list rather than on the displayed row, so a selection
                // made while filtered is still there when the filter is cleared; every entry
                // sharing the employeeId changes.
                for (i in approvedProjectsArrayList){
                    if (i.employeeId == entryElements.employeeId){
                        i.isItemSelected = false
                    }
                }
            } else {
                holder.checkbox.isChecked = true

                for (i in approvedProjectsArrayList){
                    if (i.employeeId == entryElements.employeeId){
                        i.isItemSelected = true
                    }
                }
            }

            for(sm in approvedProjectsArrayList){
                if (sm.isItemSelected){
                    selectedItemCount ++
                }
            }
            // With 3 entries in the full list, all 3 selected gives true, and 2 of 3 gives false.
            if (selectedItemCount == approvedProjectsArrayList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        // Before any list is set, the count is 0.
        return approvedProjectsArrayListFiltered?.size ?: 0
    }

    override fun getFilter(): Filter {
        // Created on first use, then the same filter object is reused.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()

            // An empty query restores the full list; otherwise an entry matches when its first
            // name, last name or code contains the query, ignoring case.
            val filteredList = if (constraint.isNotEmpty()) {
                val tempList = ArrayList<AssignEmployeeResponse>()

                for (entry in approvedProjectsArrayList) {
                    if (    (entry.firstName ?: "")
                        .lowercase(Locale.getDefault())
                        .contains(constraint.toString().lowercase(Locale.getDefault())) ||
                        (entry.lastName ?: "")
                        .lowercase(Locale.getDefault())
                        .contains(constraint.toString().lowercase(Locale.getDefault())) ||
                        (entry.employeeCode ?: "")
                        .lowercase()
                        .contains(constraint.toString().lowercase())) {
                        tempList.add(entry)
                    }
                }

                tempList
            } else {
                approvedProjectsArrayList
            }
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The displayed list is replaced, then every row is redrawn.
            approvedProjectsArrayListFiltered = results.values as ArrayList<AssignEmployeeResponse>
            notifyDataSetChanged()
        }
    }

    fun triggerResult() {
        // Reports the full list, not the filtered one, so selections hidden by the current query
        // are included.
        clickedView.clickedApprovals(approvedProjectsArrayList)
    }

    /* Updating data */
    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<AssignEmployeeResponse>) {
        // The new list becomes both full and displayed, so any active filter is dropped until the
        // filter runs again.
        approvedProjectsArrayListFiltered = taskHeadsModelArrayList
        approvedProjectsArrayList = taskHeadsModelArrayList
        this.notifyDataSetChanged()
    }

    /* Updating displayed data only */
    fun setNotifyDataChangedSort(list: ArrayList<AssignEmployeeResponse>) {
        // The full list stays unchanged, so a later query or empty query works from it, not from
        // this list.
        approvedProjectsArrayListFiltered = list
        this.notifyDataSetChanged()
    }

    /**
     * Callbacks for row taps, the all-selected state and the final list of results.
     */
    interface ClickedView {
        fun clickedApprovals(result : ArrayList<AssignEmployeeResponse>?)

        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }
}
