/*
 * Shows a checkable, searchable list of task heads in a RecyclerView. The adapter holds two lists.
 * The full list carries the selection flags, and clicks update it and triggerResult reports it.
 * The displayed list is what the filter or a sort call swaps in. Both start as the same list, and
 * filtering builds new lists of the same objects, so a flag set through a filtered row shows in
 * the full list. Each row click tells the listener that a click happened and whether every entry
 * is now selected.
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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskHead.TaskHeadResponse

import java.util.Locale

class TaskHeadAd(private var taskHeadResponseArrayList: ArrayList<TaskHeadResponse>, private val mContext: Context, clickedViewListener: ClickedView) : RecyclerView.Adapter<TaskHeadAd.MyViewHolder>(), Filterable {
    /**
     * The rows on screen. getItemCount treats null as zero rows.
     */
    private var taskHeadResponseArrayListFiltered: ArrayList<TaskHeadResponse>? = taskHeadResponseArrayList
    private var stringBuilder: StringBuilder? = null
    private var filterRecords: Filter? = null
    /**
     * Recounted from zero on every click, so no count carries over from one click to the next.
     */
    private var selectedItemCount = 0
    private val clickedView = clickedViewListener

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val taskHeadModel = taskHeadResponseArrayListFiltered!![position]

        stringBuilder = StringBuilder()
        // Builds the label from the first and last name. The employee code is added in brackets
        // only when present: code E12 adds " (E12)", while a null or empty code adds nothing.
        stringBuilder!!.append(taskHeadModel.first_name ?: "").append(taskHeadModel.last_name ?: "").append(if ((taskHeadModel.employee_code ?: "").isEmpty()) "" else " (" + taskHeadModel.employee_code + ")")

        myViewHolder.edtValue.text = stringBuilder.toString()
        myViewHolder.checkbox.isChecked = taskHeadModel.isItemSelected

        // Toggles the selection for every entry of the same employee, then reports whether all entries are selected
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            // Reported before any toggling or counting takes place.
            clickedView.itemClick(true)
            selectedItemCount = 0
            // The new state is the opposite of this row's current checkbox. It is written to every
            // full-list entry with this employee_id, not only to this row.
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false
                for (j in taskHeadResponseArrayList.indices) {
                    if (taskHeadResponseArrayList[j].employee_id == taskHeadModel.employee_id) taskHeadResponseArrayList[j].isItemSelected = false
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                for (j in taskHeadResponseArrayList.indices) {
                    if (taskHeadResponseArrayList[j].employee_id == taskHeadModel.employee_id) taskHeadResponseArrayList[j].isItemSelected = true
                }
            }

            // Counts over the full list rather than the displayed one, so rows hidden by a filter
            // count too. With 4 entries and all 4 selected, allItemClicked gets true; with 3 of 4
            // selected, it gets false.
            for (i in taskHeadResponseArrayList.indices) {
                if (taskHeadResponseArrayList[i].isItemSelected) {
                    selectedItemCount++
                }
            }
            if (selectedItemCount == taskHeadResponseArrayList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount() = taskHeadResponseArrayListFiltered?.size ?: 0

    override fun getFilter(): Filter {
        // Built on the first request and reused after that.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // An empty query returns the full list itself rather than a copy.
            val filteredList = if (constraint.isEmpty()) {
                taskHeadResponseArrayList
            } else {
                val tempList = ArrayList<TaskHeadResponse>()
                for (headModel in taskHeadResponseArrayList) {
                    // Case-insensitive substring match on first name, last name or employee code
                    // in the default locale, with null fields treated as empty. For example, "ab"
                    // keeps a head whose first name is "Abhi".
                    if ((headModel.first_name ?: "").toLowerCase(Locale.getDefault())
                                    .contains(constraint.toString().toLowerCase(Locale.getDefault())) ||
                            (headModel.last_name ?: "").toLowerCase(Locale.getDefault())
                                    .contains(constraint.toString().toLowerCase(Locale.getDefault())) ||
                            (headModel.employee_code ?: "").toLowerCase(Locale.getDefault())
                                    .contains(constraint.toString().toLowerCase(Locale.getDefault()))) {
                        tempList.add(headModel)
                    }
                }

                tempList
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Android's Filter calls this on the UI thread after performFiltering, so the
            // displayed list is swapped here and every row is redrawn.
            taskHeadResponseArrayListFiltered = results.values as ArrayList<TaskHeadResponse>
            notifyDataSetChanged()
        }
    }

    interface ClickedView {
        fun clickedItemsResult(clickedItemsResult: ArrayList<TaskHeadResponse>?)
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
    }

    /**
     * Gives the listener the full list with its selection flags, not only the selected entries.
     */
    fun triggerResult() {
        clickedView.clickedItemsResult(taskHeadResponseArrayList)
    }

    /**
     * Replaces both lists, so later selections, counts and triggerResult all use the new list.
     */
    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<TaskHeadResponse>) {
        taskHeadResponseArrayListFiltered = taskHeadsModelArrayList
        taskHeadResponseArrayList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    /**
     * Changes only the displayed rows. Selection and the all-selected count still run against the
     * full list.
     */
    fun setNotifyDataChangedSort(list: ArrayList<TaskHeadResponse>) {
        taskHeadResponseArrayListFiltered = list
        notifyDataSetChanged()
    }
}
