/*
 * Shows task dependencies as checkbox rows in a RecyclerView and filters them by typed text. Two
 * lists work together: dependencyList is the full backing list that holds each item's
 * isItemSelected flag, and responseFiltered is what is displayed. The filter and the sort setter
 * replace only responseFiltered. A row tap writes the new flag into dependencyList and reports to
 * ClickedView, and triggerResult hands that full list to the listener.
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
import com.talriren.tyasuite.projectManagement.createTask.model.taskDependencies.TaskDependenciesResponse
import java.util.Locale

class TaskDependencyAd(
    private var dependencyList: ArrayList<TaskDependenciesResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedView
) : RecyclerView.Adapter<TaskDependencyAd.MyViewHolder>(), Filterable {

    private var stringBuilder: StringBuilder? = null
    private var filterRecords: Filter? = null
    /**
     * Starts as the same list instance as dependencyList, so an unfiltered view and the backing
     * data are one object.
     */
    private var responseFiltered: ArrayList<TaskDependenciesResponse>? = dependencyList
    private var selectedItemCount = 0
    private val clickedView: ClickedView

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
    }

    init {
        clickedView = clickedViewListener
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val taskDependencies = responseFiltered!![position]
        stringBuilder = StringBuilder()
        stringBuilder!!.append(taskDependencies.task_name ?: "")
        // The label is the name plus the code in brackets, so name "Design" with code "T1" gives
        // "Design (T1)", while a null or empty code gives just "Design".
        stringBuilder!!.append(if ((taskDependencies.task_code ?: "").isEmpty()) "" else " (${taskDependencies.task_code})")
        myViewHolder.edtValue.setText(stringBuilder.toString())
        myViewHolder.checkbox.setChecked(taskDependencies!!.isItemSelected)
        // Toggles the item's selection and reports whether every item is now selected
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener { view ->
            clickedView.itemClick(true)
            // The count is reset on every tap and rebuilt from the full list, not from the
            // filtered rows on screen.
            selectedItemCount = 0
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.setChecked(false)
                for (k in dependencyList.indices) {
                    // The match is by id, so every entry sharing that id gets the same flag.
                    if (dependencyList[k].id == taskDependencies.id) {
                        dependencyList[k]!!.isItemSelected = false
                    }
                }
            } else {
                myViewHolder.checkbox.setChecked(true)
                for (k in dependencyList.indices) {
                    if (dependencyList[k].id == taskDependencies.id) {
                        dependencyList[k]!!.isItemSelected = true
                    }
                }
            }
            for (taskDep in dependencyList!!.indices) {
                if (dependencyList[taskDep]!!.isItemSelected) selectedItemCount++
            }
            // With 3 items of which all 3 are selected this reports true, and with 2 of 3 it
            // reports false.
            if (selectedItemCount == dependencyList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        // Reports zero rows while the displayed list is null.
        return responseFiltered?.size ?: 0
    }

    override fun getFilter(): Filter {
        // The filter is created on first use and then reused.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords as RecordFilter
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query returns the full list itself rather than a copy.
            val filtered: ArrayList<TaskDependenciesResponse> = if (charString.isEmpty()) {
                dependencyList
            } else {
                val filteredRecordArrayList: ArrayList<TaskDependenciesResponse> = ArrayList()
                for (record in dependencyList!!) {
                    // The query matches a case-insensitive substring of either the name or the
                    // code, so "des" keeps "Design". The `or` evaluates both sides.
                    if ((record.task_name ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault())) or
                        (record.task_code ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        filteredRecordArrayList.add(record)
                    }
                }
                filteredRecordArrayList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the UI thread, so swapping the displayed list and notifying happen there.
            responseFiltered = results.values as ArrayList<TaskDependenciesResponse>
            notifyDataSetChanged()
        }
    }

    fun triggerResult() {
        // Passes the whole list, including unselected items, so the receiver must check
        // isItemSelected.
        clickedView.clickedApprovals(dependencyList)
    }

    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<TaskDependenciesResponse>) {
        // Replaces both lists, which drops any active filter until it is applied again.
        responseFiltered = taskHeadsModelArrayList
        dependencyList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(list: ArrayList<TaskDependenciesResponse>) {
        // Only the displayed list changes, so taps still update flags by id in dependencyList.
        responseFiltered = list
        notifyDataSetChanged()
    }

    /**
     * Callbacks run on each row tap (itemClick, allItemClicked) and on triggerResult
     * (clickedApprovals).
     */
    interface ClickedView {
        fun clickedApprovals(result: java.util.ArrayList<TaskDependenciesResponse>?)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }
}
