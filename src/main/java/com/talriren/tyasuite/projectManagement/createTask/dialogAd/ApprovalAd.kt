/*
 * Shows approvers as checkbox rows in a RecyclerView with text search. approverList is the full
 * list and approverListFiltered is the one on screen; both start as the same list, and filtering
 * swaps in matching rows made of the same objects. A row click flips isItemSelected on matching
 * entries in the full list, recounts the selected entries and tells ClickedView whether all are
 * selected. triggerResult hands the full list, flags included, to the same listener.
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
import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalResponse
import java.util.Locale

class ApprovalAd(
    private var approverList: ArrayList<ApprovalResponse>,
    private val mContext: Context,
    private val clickedView: ClickedView
) :
    RecyclerView.Adapter<ApprovalAd.MyViewHolder>(), Filterable {

    /**
     * The rows on screen, replaced by publishResults, setNotifyDataChanged or
     * setNotifyDataChangedSort; bind positions index this list, not approverList.
     */
    private var approverListFiltered: ArrayList<ApprovalResponse>? = null
    /**
     * Built on the first getFilter call and reused after that.
     */
    private var filterRecords: Filter? = null
    /**
     * Reset to zero on each click and recounted over the full list, so it holds the selected total
     * from the most recent click only.
     */
    private var selectedItemCount: Int = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
    }

    init {
        this.approverListFiltered = approverList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(
                R.layout.child_with_checkbox,
                viewGroup,
                false
            )
        return MyViewHolder(view)
    }

    private var stringBuilder: StringBuilder? = null

    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        val approvers = approverListFiltered!![position]

        // Names are joined with a space when both are present, and " (code)" is added only when
        // the code is non-empty.
        stringBuilder = StringBuilder()
        // Example: firstName "Ana", lastName null and employeeCode "E7" give "Ana (E7)"; a null or
        // empty code adds nothing.
        stringBuilder?.append(approvers.firstName ?: "")
            ?.append(if (!approvers.firstName.isNullOrEmpty() && !approvers.lastName.isNullOrEmpty()) " " else "")
            ?.append(approvers.lastName ?: "")
            ?.append(if ((approvers.employeeCode ?: "").isEmpty()) "" else " (${approvers.employeeCode})")

        viewHolder.edtValue.text = stringBuilder.toString()
        // Set from the model on every bind, because recycled holders keep the previous row's check
        // state.
        viewHolder.checkbox.isChecked = approvers.isItemSelected

        //normal click listener handler
        viewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            // Fires before the selection changes, so the listener cannot yet see the new state.
            clickedView.itemClick(true)
            selectedItemCount = 0
            // deselect the employee if already selected
            if (viewHolder.checkbox.isChecked) {
                viewHolder.checkbox.isChecked = false
                // Every entry with this employeeId is updated, so duplicates toggle together;
                // filtered rows are these same objects, so the change also shows on screen.
                for (task in approverList) {
                    if (task.employeeId == approvers.employeeId) {
                        task.isItemSelected = false
                    }
                }
            }
            // select the employee if not selected yet
            else {
                viewHolder.checkbox.isChecked = true
                for (task in approverList) {
                    if (task.employeeId == approvers.employeeId) {
                        task.isItemSelected = true
                    }
                }
            }

            // count selected employees to report whether all are selected
            for (task in approverList) {
                if (task.isItemSelected) {
                    selectedItemCount++
                }
            }
            // Compared with the full list's size, not the filtered one: with 3 approvers and 3
            // selected it reports true, even if only 1 row is shown.
            if (selectedItemCount == approverList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }

        }
    }

    override fun getItemCount(): Int {
        return approverListFiltered?.size ?: 0
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    fun triggerResult() {
        // Passes every entry, selected or not; the caller reads isItemSelected to pick the chosen
        // ones.
        clickedView.clickedApprovals(approverList)
    }

    private inner class RecordFilter : Filter() {
        /**
         * Matching is a case-insensitive substring test in the default locale on first name, last
         * name or employee code. An empty query returns approverList itself rather than a copy.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val resultList: ArrayList<ApprovalResponse>
            if (charString.isEmpty()) {
                resultList = approverList
            } else {
                val filteredList = java.util.ArrayList<ApprovalResponse>()
                for (row in approverList) {
                    // match on first name, last name or employee code
                    if ((row.firstName ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        || (row.lastName ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        || (row.employeeCode ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(
                                    Locale.getDefault()
                                )
                            )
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

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList of
            // ApprovalResponse.
            approverListFiltered = results.values as ArrayList<ApprovalResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Callbacks from row clicks and from triggerResult.
     */
    interface ClickedView {
        fun allItemClicked(status: Boolean)
        fun clickedApprovals(result: ArrayList<ApprovalResponse>?)
        fun itemClick(clicked: Boolean)
    }

    /**
     * Replaces both lists, so later searches and the all-selected count use the new data.
     */
    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<ApprovalResponse>) {
        this.approverListFiltered = taskHeadsModelArrayList
        this.approverList = taskHeadsModelArrayList
        this.notifyDataSetChanged()
    }

    /**
     * Changes only what is displayed; the next search filters approverList again, so this order is
     * lost, while clicks still update approverList entries by employeeId.
     */
    fun setNotifyDataChangedSort(list: ArrayList<ApprovalResponse>) {
        this.approverListFiltered = list
        this.notifyDataSetChanged()
    }
}
