/*
 * Shows a list of Task_head_details rows in a RecyclerView, each labelled with first name, last
 * name and employee code next to a checkbox that mirrors isChecked but cannot be toggled from the
 * row. Two lists are kept: taskHeadDetailsArrayList is what RecordFilter searches, and
 * taskHeadDetailsArrayListFiltered is what getItemCount and onBindViewHolder read. A filter run
 * through getFilter swaps in a new displayed list in publishResults and redraws every row.
 * setNotifyDataChanged resets both lists to one new object, while setNotifyDataChangedSort changes
 * only what is displayed.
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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_head_details

import java.util.Locale

class TaskHeadListAd(
    private var taskHeadDetailsArrayList: ArrayList<Task_head_details>,
    private val mContext: Context
) : RecyclerView.Adapter<TaskHeadListAd.MyViewHolder>(), Filterable {
    /**
     * The list the RecyclerView shows; bind positions index into this list, not into
     * taskHeadDetailsArrayList.
     */
    private var taskHeadDetailsArrayListFiltered: ArrayList<Task_head_details>
    /**
     * Built on the first getFilter call and reused afterwards, so callers always receive the same
     * Filter.
     */
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0

    init {
        // Both fields point at the same ArrayList object at first, so mutating one is visible
        // through the other until a new list is assigned.
        taskHeadDetailsArrayListFiltered = taskHeadDetailsArrayList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.child_with_checkbox, viewGroup, false)
        )
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val taskListVOObj: Task_head_details =
            taskHeadDetailsArrayListFiltered[position]
        // Builds "first last(code)": first "X", last "Y", code "E7" gives "X Y(E7)"; a null or
        // empty code drops the parentheses. The space is always appended, so with both names null
        // and no code the text is a single space and the isEmpty check below never picks "".
        val stringBuilder = StringBuilder()
        stringBuilder.append(taskListVOObj.first_name ?: "")
        stringBuilder.append(" ")
        stringBuilder.append(taskListVOObj.last_name ?: "")
        if (!(taskListVOObj.employeecode ?: "").isEmpty()) {
            stringBuilder.append("(")
            stringBuilder.append(taskListVOObj.employeecode)
            stringBuilder.append(")")
        }
        val name = stringBuilder.toString()
        myViewHolder.edtValue.setText(if (name.isEmpty()) "" else name)
        myViewHolder.checkbox.isChecked = taskListVOObj.isChecked
        // Touches are disabled on both the ripple and the checkbox, so the tick only follows
        // isChecked when the row is rebound.
        myViewHolder.rpvCheckbox.setEnabled(false)
        myViewHolder.checkbox.setClickable(false)
    }

    override fun getItemCount(): Int {
        return taskHeadDetailsArrayListFiltered.size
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
         * Runs on the Filter's worker thread. An empty constraint returns the source list itself;
         * otherwise an item is kept when first name, last name or employee code contains the
         * constraint, all lowercased in the default locale. Each field is tested alone, so "x y"
         * matches neither "X" nor "Y" and the item "X Y" is not kept.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charSequenceString = constraint.toString()
            val shownList: ArrayList<Task_head_details>
            if (charSequenceString.length == 0) {
                shownList = taskHeadDetailsArrayList
            } else {
                val filteredList = ArrayList<Task_head_details>()
                for (mData in taskHeadDetailsArrayList) {
                    // The else-if means an item matching on a name and on the code is added only
                    // once, and source order is kept.
                    if ((mData.first_name ?: "").lowercase(Locale.getDefault()).contains(
                            charSequenceString.lowercase(Locale.getDefault())
                        ) || (mData.last_name ?: "").lowercase(Locale.getDefault()).contains(
                            charSequenceString.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(mData)
                    } else if ((mData.employeecode ?: "").lowercase(Locale.getDefault()).contains(
                            charSequenceString.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(mData)
                    }
                }
                shownList = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = shownList
            filterResults.count = shownList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence, results: FilterResults
        ) {
            // Runs on the UI thread; performFiltering puts an ArrayList of this type in values on
            // both branches, which this cast depends on.
            taskHeadDetailsArrayListFiltered = results.values as ArrayList<Task_head_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the source and the displayed list with the same object, so any active filter result
     * is dropped and all rows are redrawn.
     */
    fun setNotifyDataChanged(taskHeadDetailsArrayList: ArrayList<Task_head_details>) {
        taskHeadDetailsArrayListFiltered = taskHeadDetailsArrayList
        this.taskHeadDetailsArrayList = taskHeadDetailsArrayList
        notifyDataSetChanged()
    }

    /**
     * Changes only the displayed list; the next filter call still searches
     * taskHeadDetailsArrayList and its result replaces this list.
     */
    fun setNotifyDataChangedSort(list: ArrayList<Task_head_details>) {
        taskHeadDetailsArrayListFiltered = list
        notifyDataSetChanged()
    }
    //endregion

    //region inner class : MyViewHolder
    /**
     * There is class which contains view holder java ref.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once in init from child_with_checkbox, so each rebind reuses these references
         * instead of searching the views again.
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
