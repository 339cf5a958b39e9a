/*
 * Shows a checkable, searchable list of AssignEmployeeResponse entries and reports selection
 * changes to a ClickedView listener. The adapter keeps two lists. approvedProjectsArrayList is the
 * full set, and selection state and counts are read from it. approvedProjectsArrayListFiltered is
 * what the rows display, and the filter or the sort setter replaces it. A row tap flips
 * isItemSelected on the full-list entries sharing the tapped employeeId, then tells the listener
 * whether every full-list entry is now selected. triggerResult hands the full list, with its
 * selection flags, to the listener.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.assignEmployee.AssignEmployeeResponse

import java.util.Locale

class AssignEmployeeAd(private var approvedProjectsArrayList: ArrayList<AssignEmployeeResponse>,
                       private val mContext: Context,
                       clickedViewListener: ClickedView) : RecyclerView.Adapter<AssignEmployeeAd.MyViewHolder>(), Filterable {
    private val clickedView: ClickedView = clickedViewListener
    private var filterRecords: Filter? = null
    /**
     * Starts as the same list object as the full list, so the two names refer to one list until
     * the filter or a setter replaces this one.
     */
    private var approvedProjectsArrayListFiltered: ArrayList<AssignEmployeeResponse>? = approvedProjectsArrayList
    /**
     * Reset to zero and recounted on every tap, so it only holds a meaningful value inside the tap
     * handler.
     */
    private var selectedItemCount = 0
    private var stringBuilder: StringBuilder? = null


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val assignEmployeeResponse = approvedProjectsArrayListFiltered!![i]
        stringBuilder = StringBuilder()
        // Names are joined without a space, and a null or empty code adds nothing. For example,
        // "Ana", "Lee" and "E7" give "AnaLee (E7)".
        stringBuilder!!.append(assignEmployeeResponse.firstName ?: "")
            .append(assignEmployeeResponse.lastName ?: "")
            .append(if ((assignEmployeeResponse.employeeCode ?: "").isEmpty()) "" else (" (" + assignEmployeeResponse.employeeCode) + ")")
        myViewHolder.edtValue.text = stringBuilder.toString()
        myViewHolder.checkbox.isChecked = assignEmployeeResponse.isItemSelected
        // Set on each bind so the handler captures this row's item. The toggle direction comes
        // from the checkbox's current state, not from isItemSelected.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false
                // Every full-list entry with the same employeeId is updated, not only the bound
                // object, so entries repeated under one id stay in step.
                for (model in approvedProjectsArrayList) {
                    if (model.employeeId == assignEmployeeResponse.employeeId) {
                        model.isItemSelected = false
                    }
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                for (model in approvedProjectsArrayList) {
                    if (model.employeeId == assignEmployeeResponse.employeeId) {
                        model.isItemSelected = true
                    }
                }
            }
            // The count runs over the full list, not the displayed one. With 3 of 5 entries
            // selected and a filter showing only those 3, allItemClicked still receives false.
            for (model in approvedProjectsArrayList) {
                if (model.isItemSelected) {
                    selectedItemCount++
                }
            }
            if (selectedItemCount == approvedProjectsArrayList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return approvedProjectsArrayListFiltered?.size ?: 0
    }

    override fun getFilter(): Filter {
        // Created once and reused for every later filter request.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as Filter
    }

    fun triggerResult() {
        clickedView.clickedApprovals(approvedProjectsArrayList)
    }

    /**
     * Both lists become the same object, so any earlier filter result is dropped.
     */
    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<AssignEmployeeResponse>) {
        approvedProjectsArrayListFiltered = taskHeadsModelArrayList
        approvedProjectsArrayList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    /**
     * Only the displayed list changes. Taps, counts and filtering still work on the full list.
     */
    fun setNotifyDataChangedSort(list: ArrayList<AssignEmployeeResponse>) {
        approvedProjectsArrayListFiltered = list
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

    private inner class RecordFilter : Filter() {

        // Matches the constraint against first name, last name or employee code, case-insensitively
        override fun performFiltering(constraint: CharSequence): FilterResults {

            // An empty constraint returns the full list object itself, so after publishing, the
            // displayed and full lists are one reference again.
            val resultList = if (constraint.isEmpty()) {
                approvedProjectsArrayList
            } else {
                val filteredList = ArrayList<AssignEmployeeResponse>()

                // The checks are chained with else, so each entry is added at most once. For
                // example, the constraint "le" matches last name "Lee" even when the first name
                // does not match.
                for (model in approvedProjectsArrayList) {
                    val name = model.firstName ?: ""
                    if (name.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                        filteredList.add(model)
                    } else {
                        val lastName = model.lastName ?: ""
                        if (lastName.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                            filteredList.add(model)
                        } else {
                            if ((model.employeeCode ?: "").lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                                filteredList.add(model)
                            }
                        }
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
            // Only the displayed list is replaced. Selection flags live on the shared entry
            // objects, so they stay visible across filters.
            approvedProjectsArrayListFiltered = results.values as ArrayList<AssignEmployeeResponse>
            notifyDataSetChanged()
        }

    }


    /**
     * Implemented by the screen hosting this list to receive the selected list, the all-selected
     * state and single-tap notices.
     */
    interface ClickedView {
        fun clickedApprovals(result: ArrayList<AssignEmployeeResponse>?)
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
    }
}
