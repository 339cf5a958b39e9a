/*
 * Shows a list of task frequencies as rows with checkboxes that mirror each item's isChecked flag,
 * and narrows the list by a text query. The adapter holds two references: the full list, which the
 * filter searches, and the filtered list, which getItemCount and onBindViewHolder read.
 * RecordFilter builds a matching list from the full one, and publishResults swaps it in and
 * redraws every row. setNotifyDataChanged points both references at a new list, so any earlier
 * query stops applying until filtering runs again.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd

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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Task_frequency

import java.util.ArrayList
import java.util.Locale

class FrequencyListAd(
    private var frequencyArrayList: ArrayList<Task_frequency>,
    private val mContext: Context
) :
    RecyclerView.Adapter<FrequencyListAd.MyViewHolder>(), Filterable {
    /**
     * Starts as the very same list object as the full list, so before any filtering the rows show
     * the full list directly.
     */
    private var frequencyArrayListFiltered: ArrayList<Task_frequency> = frequencyArrayList
    /**
     * Built on the first getFilter call and then reused, so every query goes through one Filter
     * instance.
     */
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // i indexes the filtered list, so after a query position 0 is the first match rather than
        // the first item of the full list.
        val value: Task_frequency = frequencyArrayListFiltered[i]
        var value1: String? = value.task_frequency
        // A null frequency name is shown as empty text rather than passing null to the view.
        if (value1 == null) value1 = ""
        myViewHolder.edtValue.text = value1

        // The box only displays the stored flag; the adapter never writes isChecked back to the
        // item.
        myViewHolder.checkbox.isChecked = value.isChecked

        // Disabling the ripple and making the box non-clickable keeps a tap on the row from
        // toggling the box here, so the shown state follows the model on each rebind.
        myViewHolder.rpvCheckbox.setEnabled(false)
        myViewHolder.checkbox.setClickable(false)
    }

    override fun getItemCount(): Int {
        return frequencyArrayListFiltered.size
    }

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView
        val rpvCheckbox: RippleView
        val checkbox: CheckBox

        init {
            edtValue = itemView.findViewById(R.id.edtValue)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
            checkbox = itemView.findViewById(R.id.checkbox)
        }
    }


    override fun getFilter(): Filter {
        // Lazy creation means the filter, and its access to the current full list, exists only
        // after the first call.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    fun setNotifyDataChanged(frequencyArrayList: ArrayList<Task_frequency>) {
        // Both references share the new list, which drops the filtered view; to keep a search
        // active, the caller has to run the filter again with the same query.
        this.frequencyArrayListFiltered = frequencyArrayList
        this.frequencyArrayList = frequencyArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filter = constraint.toString()
            val resultList: ArrayList<Task_frequency>
            if (filter.length == 0) {
                // Runs on the filter's worker thread. An empty query restores the full list, and
                // publishResults then assigns it on the main thread.
                resultList = frequencyArrayList
            } else {
                val tempList = ArrayList<Task_frequency>()
                // case-insensitive match on the frequency name
                for (value in frequencyArrayList) {
                    var value1: String? = value.task_frequency
                    if (value1 == null) value1 = ""
                    // Example: the query "week" lowercases to "week" and matches both "Weekly" and
                    // "Biweekly", because contains searches anywhere in the name.
                    if (value1.toLowerCase(Locale.getDefault())
                            .contains(filter.toLowerCase(Locale.getDefault()))
                    ) {
                        tempList.add(value)
                    }
                }
                resultList = tempList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // For an empty query this is the full list object itself, so the filtered and full
            // references become the same list again.
            frequencyArrayListFiltered = results.values as ArrayList<Task_frequency>
            notifyDataSetChanged()
        }
    }
}
