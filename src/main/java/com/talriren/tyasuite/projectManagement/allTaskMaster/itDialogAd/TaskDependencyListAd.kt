/*
 * Shows a list of Task_dependency_details rows in a RecyclerView, each as a text label and a
 * checkbox that mirrors isChecked but cannot be toggled from the row. The adapter keeps two lists:
 * taskDependencyDetailsArrayList is the source that RecordFilter searches, and
 * taskDependencyDetailsArrayListFiltered is what getItemCount and onBindViewHolder read. A filter
 * run through getFilter replaces the displayed list in publishResults and redraws every row.
 * setNotifyDataChanged replaces both lists, while setNotifyDataChangedSort replaces only the
 * displayed one, so a later filter still searches the earlier source list.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_dependency_details

import java.util.Locale

class TaskDependencyListAd(
    private var taskDependencyDetailsArrayList: ArrayList<Task_dependency_details>,
    private val mContext: Context
) : RecyclerView.Adapter<TaskDependencyListAd.MyViewHolder>(), Filterable {
    /**
     * The list the RecyclerView actually shows; the positions passed to onBindViewHolder index
     * into this list, not into the source list.
     */
    private var taskDependencyDetailsArrayListFiltered: ArrayList<Task_dependency_details>
    /**
     * Created lazily by getFilter and then reused, so every call returns the same Filter instance.
     */
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0

    init {
        // Starts as the very same ArrayList object as the source, so until a filter or setter
        // assigns a new list, a change made through one reference is seen through the other.
        taskDependencyDetailsArrayListFiltered = taskDependencyDetailsArrayList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.child_with_checkbox, viewGroup, false)
        )
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val taskListVOObj: Task_dependency_details =
            taskDependencyDetailsArrayListFiltered[position]
        // The label is the name followed by the code in parentheses: name "Design" with code "D1"
        // gives "Design(D1)", a null or empty code gives just "Design", and a null name with code
        // "D1" gives "(D1)".
        val stringBuilder = StringBuilder()
        stringBuilder.append(taskListVOObj.task_dependency_name ?: "")
        if (!(taskListVOObj.task_dependency_code ?: "").isEmpty()) {
            stringBuilder.append("(")
            stringBuilder.append(taskListVOObj.task_dependency_code)
            stringBuilder.append(")")
        }
        val name = stringBuilder.toString()
        myViewHolder.edtValue.setText(if (name.isEmpty()) "" else name)
        myViewHolder.checkbox.isChecked = taskListVOObj.isChecked
        // The row is display only: both the ripple and the checkbox ignore touches, so the tick
        // changes only when isChecked changes in the data and the row is rebound.
        myViewHolder.rpvCheckbox.setEnabled(false)
        myViewHolder.checkbox.setClickable(false)
    }

    override fun getItemCount(): Int {
        return taskDependencyDetailsArrayListFiltered.size
    }

    //region search and filter utility

    /**
     * this method is used to give object of RecordFilter class
     * @return class containing filter
     */
    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    /**
     * It is Filter Class, which contains method to filter data of this adapter.
     */
    private inner class RecordFilter : Filter() {
        /**
         * Runs on the Filter's worker thread. An empty constraint returns the source list object
         * itself; otherwise items are kept in source order when the name or the code contains the
         * constraint, with both sides lowercased in the default locale, so "des" matches through
         * the name and "d1" through the code.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charSequenceString = constraint.toString()
            val resultList: ArrayList<Task_dependency_details>
            if (charSequenceString.length == 0) {
                resultList = taskDependencyDetailsArrayList
            } else {
                val filteredList = ArrayList<Task_dependency_details>()
                for (mData in taskDependencyDetailsArrayList) {
                    // The else-if means an item whose name and code both match is still added only
                    // once.
                    if ((mData.task_dependency_name
                            ?: "").lowercase(Locale.getDefault()).contains(charSequenceString.lowercase(
                            Locale.getDefault()
                        ))
                    ) {
                        filteredList.add(mData)
                    } else if ((mData.task_dependency_code ?: "").lowercase(Locale.getDefault())
                            .contains(charSequenceString.lowercase(
                                Locale.getDefault()
                            ))
                    ) {
                        filteredList.add(mData)
                    }
                }
                resultList = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence, results: FilterResults
        ) {
            // Runs on the UI thread after performFiltering; values is an ArrayList of this type on
            // both of its branches, which is what this cast relies on.
            taskDependencyDetailsArrayListFiltered =
                results.values as ArrayList<Task_dependency_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces both the source and the displayed list with the same new object, discarding any
     * current filter result, and redraws all rows.
     */
    fun setNotifyDataChanged(taskDependencyDetailsArrayList: ArrayList<Task_dependency_details>) {
        taskDependencyDetailsArrayListFiltered = taskDependencyDetailsArrayList
        this.taskDependencyDetailsArrayList = taskDependencyDetailsArrayList
        notifyDataSetChanged()
    }

    /**
     * Replaces only the displayed list; the source list is left as it was, so the next filter call
     * searches that older list and its result replaces this one.
     */
    fun setNotifyDataChangedSort(list: ArrayList<Task_dependency_details>) {
        taskDependencyDetailsArrayListFiltered = list
        notifyDataSetChanged()
    }
    //endregion

    //region inner class : MyViewHolder
    /**
     * There is class which contains view holder java ref.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the three child views of child_with_checkbox once per holder, so binding a
         * recycled row does not search the view tree again.
         */
        val checkbox: CheckBox
        val edtValue: AppCompatTextView
        val rpvCheckbox: RippleView

        init {
            checkbox = itemView.findViewById<CheckBox>(R.id.checkbox)
            edtValue = itemView.findViewById<AppCompatTextView>(R.id.edtValue)
            rpvCheckbox = itemView.findViewById<RippleView>(R.id.rpvCheckbox)
        }
    }
    //endregion
}
