/*
 * Lists task heads, meaning people with first name, last name and employee code, as read-only
 * checkbox rows in a RecyclerView, with text search through Android's Filter. A full list feeds
 * the filter, and a filtered list feeds binding and the item count. RecordFilter's published
 * result replaces only the filtered list. setNotifyDataChanged points both lists at new data and
 * refreshes, clearing whatever narrowing was shown.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd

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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_head_details

import java.util.Locale

class TaskHeadListAd(
    taskHeadDetailsArrayList: ArrayList<Task_head_details>,
    private val mContext: Context
) : RecyclerView.Adapter<TaskHeadListAd.MyViewHolder>(), Filterable {
    private var selectedItemCount: Int = 0
    private var taskHeadDetailsArrayList: ArrayList<Task_head_details> = taskHeadDetailsArrayList
    /**
     * Initially this is the very same list object as the full list, so the filtered view and the
     * source are one list until a non-empty query publishes a separate one.
     */
    private var taskHeadDetailsArrayListFiltered: ArrayList<Task_head_details> = taskHeadDetailsArrayList
    private var filterRecords: Filter? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return MyViewHolder(inflater.inflate(com.talriren.tyasuite.R.layout.child_with_checkbox, viewGroup, false))
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val taskHeadDetails: Task_head_details = taskHeadDetailsArrayListFiltered.get(position)
        val edtTextBuilder = StringBuilder()
        // Names are joined by one space even when null, so missing names still leave a single
        // space. For example, first "F", last "L" and code "E7" give "F L(E7)", and a null or
        // empty code adds no parentheses.
        edtTextBuilder.append(taskHeadDetails.first_name ?: "")
        edtTextBuilder.append(" ")
        edtTextBuilder.append(taskHeadDetails.last_name ?: "")
        if (!(taskHeadDetails.employeecode ?: "").isEmpty()) {
            edtTextBuilder.append("(")
            edtTextBuilder.append(taskHeadDetails.employeecode)
            edtTextBuilder.append(")")
        }
        myViewHolder.edtValue.text = if (edtTextBuilder.toString().isEmpty()) "" else edtTextBuilder.toString()
        myViewHolder.checkbox.isChecked = taskHeadDetails.isChecked
        // The ripple is turned off and the checkbox cannot be clicked, so rows only display each
        // item's isChecked and never toggle it here.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return taskHeadDetailsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is created lazily once and kept, so repeated getFilter calls return the same
        // instance.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        /**
         * This is called on the Filter's background thread. An item matches when the query,
         * lowercased in the default locale, is a substring of its first name, last name or
         * employee code, each lowercased with Locale.ROOT. An empty query hands back the full list
         * itself rather than a copy.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val strSearch = constraint.toString()
            val resultList: ArrayList<Task_head_details>
            if (strSearch.isEmpty()) {
                resultList = taskHeadDetailsArrayList
            } else {
                val filteredList: ArrayList<Task_head_details> = ArrayList<Task_head_details>()
                for (taskHeadDetails: Task_head_details in taskHeadDetailsArrayList) {
                    if ((taskHeadDetails.first_name ?: "").lowercase(Locale.ROOT)
                            .contains(strSearch.lowercase(Locale.getDefault())) || (taskHeadDetails.last_name ?: "").lowercase(
                            Locale.ROOT
                        )
                            .contains(strSearch.lowercase(Locale.getDefault())) || (taskHeadDetails.employeecode ?: "").lowercase(
                            Locale.ROOT
                        ).contains(strSearch.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(taskHeadDetails)
                    }
                }
                resultList = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // This runs on the UI thread. Only the filtered list changes, and the full list stays
            // intact for the next query.
            taskHeadDetailsArrayListFiltered = results.values as ArrayList<Task_head_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Both fields get the same new list, so the earlier query result is discarded and every row
     * shows until the filter is run again.
     */
    fun setNotifyDataChanged(taskHeadDetailsArrayList: ArrayList<Task_head_details>) {
        this.taskHeadDetailsArrayListFiltered = taskHeadDetailsArrayList
        this.taskHeadDetailsArrayList = taskHeadDetailsArrayList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(com.talriren.tyasuite.R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(com.talriren.tyasuite.R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(com.talriren.tyasuite.R.id.rpvCheckbox)
    }
}
