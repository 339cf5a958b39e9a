/*
 * Shows people in a checkbox list that a search string can filter, and reports selection changes
 * to a ClickedView listener. Two lists are kept: the full list, where selection flags are stored
 * and counted, and the shown list, which filtering or setNotifyDataChangedSort can swap out. A row
 * tap flips the flag on every entry in the full list with the same employeeId and recounts the
 * flags to tell the listener whether everything is selected. triggerResult hands the full list,
 * flags included, to the listener.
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
import com.talriren.tyasuite.projectManagement.createTask.model.taskHead.TaskHeadResponse
import java.util.Locale

class TaskHeadAd(
    private var taskHeadResponseArrayList: ArrayList<TaskHeadResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedView
) : RecyclerView.Adapter<TaskHeadAd.MyViewHolder?>(), Filterable {
    private val clickedView: ClickedView = clickedViewListener
    /**
     * Rows currently displayed; it starts as the same list object as the full list and is replaced
     * by filter results or by either setter.
     */
    private var taskHeadResponseArrayListFiltered: ArrayList<TaskHeadResponse>?
    private var filterRecords: Filter? = null
    /**
     * Reset to zero and recounted over the full list on every tap, so it never carries a stale
     * total between taps.
     */
    private var selectedItemCount = 0
    private var stringBuilder: StringBuilder? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        // Positions index the shown list, not the full list, so a filtered row maps to its entry
        // here.
        val taskHeadResponse = taskHeadResponseArrayListFiltered!![position]
        stringBuilder = StringBuilder()
        // The space is added only when both names are non-empty, and the code only when non-empty.
        // For example, first name X, last name Y and code 12 give "X Y (12)", while a last name Y
        // alone gives "Y".
        stringBuilder!!.append(if (taskHeadResponse.firstName != null) taskHeadResponse.firstName else "")
            .append(if (!taskHeadResponse.firstName.isNullOrEmpty() && !taskHeadResponse.lastName.isNullOrEmpty()) " " else "")
            .append(if (taskHeadResponse.lastName != null) taskHeadResponse.lastName else "")
            .append(if (taskHeadResponse.employeecode != null && taskHeadResponse.employeecode!!
                    .isNotEmpty()
            ) " (" + taskHeadResponse.employeecode + ")" else "")
        myViewHolder.edtValue.text = stringBuilder.toString()
        myViewHolder.checkbox.isChecked = taskHeadResponse.isItemSelected

        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            // The listener hears of the tap before the selection state changes.
            clickedView.itemClick(true)
            selectedItemCount = 0
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false

                // The change is written by employeeId into the full list, so the flag survives
                // filtering and reaches every entry that shares the id.
                for (response in taskHeadResponseArrayList) {
                    if (response.employeeId == taskHeadResponse.employeeId)
                        response.isItemSelected = false
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                for (response in taskHeadResponseArrayList) {
                    if (response.employeeId == taskHeadResponse.employeeId)
                        response.isItemSelected = true
                }
            }

            for (response in taskHeadResponseArrayList) {
                if (response.isItemSelected)
                    selectedItemCount++
            }

            // Compares against the full list, so all-selected means every entry, not every visible
            // row. For example, 3 selected of 3 reports true, and 2 of 3 reports false.
            if (selectedItemCount == taskHeadResponseArrayList.size)
                clickedView.allItemClicked(true)
            else
                clickedView.allItemClicked(false)
        }
    }

    override fun getItemCount(): Int {
        // Reports zero if the shown list is null.
        return taskHeadResponseArrayListFiltered?.size ?: 0
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
    }

    override fun getFilter(): Filter {
        // Creates one RecordFilter the first time and reuses it on later calls.
        if (filterRecords == null) filterRecords =
            RecordFilter()
        return filterRecords as Filter
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // An empty search gives back the full list object itself, so every entry shows again.
            val filteredList = if (constraint.isEmpty()) taskHeadResponseArrayList
            else {
                val filteredUserModels = ArrayList<TaskHeadResponse>()
                for (taskHeadResponse in taskHeadResponseArrayList) {
                    // names and the employee code are matched without regard to case
                    if (((taskHeadResponse.firstName
                            ?: "").lowercase(Locale.getDefault()).contains(constraint.toString()
                            .lowercase(Locale.getDefault()))
                                || (taskHeadResponse.lastName
                            ?: "").lowercase(Locale.getDefault()).contains(constraint.toString()
                            .lowercase(Locale.getDefault()))
                                || (taskHeadResponse.employeecode
                            ?: "").lowercase(Locale.getDefault()).contains(constraint.toString()
                            .lowercase(Locale.getDefault())))
                    ) {
                        filteredUserModels.add(taskHeadResponse)
                    }
                }

                filteredUserModels
            }
            // The result is handed over through FilterResults to publishResults.
            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Replaces only the shown list; the full list and its selection flags stay as they
            // were.
            taskHeadResponseArrayListFiltered = results.values as ArrayList<TaskHeadResponse>
            notifyDataSetChanged()
        }
    }

    fun triggerResult() {
        // Passes the full list, so the receiver must read isItemSelected to find the chosen
        // entries.
        clickedView.clickedItemsResult(taskHeadResponseArrayList)
    }

    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<TaskHeadResponse>) {
        // Both references point to the new list, which clears any active filter result.
        taskHeadResponseArrayListFiltered = taskHeadsModelArrayList
        this.taskHeadResponseArrayList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(list: ArrayList<TaskHeadResponse>) {
        // Only the displayed order changes. Taps still search the full list by employeeId, and a
        // later filter pass starts again from the full list.
        taskHeadResponseArrayListFiltered = list
        notifyDataSetChanged()
    }

    /**
     * The adapter reports every row tap, the all-selected state after each tap, and the final full
     * list on request.
     */
    interface ClickedView {
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
        fun clickedItemsResult(clickedItemsResult: ArrayList<TaskHeadResponse>?)
    }

    init {
        taskHeadResponseArrayListFiltered = taskHeadResponseArrayList
    }
}
