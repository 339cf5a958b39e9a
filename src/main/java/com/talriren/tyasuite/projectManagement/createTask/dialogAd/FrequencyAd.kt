/*
 * Lists frequency entries as checkable RecyclerView rows and keeps their selection flags in step
 * while the rows are searched. It keeps two lists. frequencyList is the master list that taps, the
 * all-selected check and triggerResult work on. frequencyListFiltered is what getItemCount and
 * onBindViewHolder show. The filter and setNotifyDataChangedSort replace only the shown list, so a
 * selection made while the rows are filtered still lands on master entries. Each tap reports
 * itemClick, flips every master entry that shares the tapped count, and then reports through
 * allItemClicked whether the whole master list is selected.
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
import com.talriren.tyasuite.projectManagement.createTask.model.FrequencyModel

import java.util.Locale

class FrequencyAd(
    private var frequencyList: ArrayList<FrequencyModel>,
    private val mContext: Context,
    clickedViewListener: ClickedView
) : RecyclerView.Adapter<FrequencyAd.MyViewHolder>(),
    Filterable {

    private val clickedView: ClickedView = clickedViewListener
    /**
     * Rows currently shown. It starts as the very same list object as frequencyList; the filter or
     * setNotifyDataChangedSort later swap in other lists.
     */
    private var frequencyListFiltered: ArrayList<FrequencyModel>? = null
    private var filterRecords: RecordFilter? = null
    private var stringBuilder: StringBuilder? = null
    /**
     * Reset to zero on every tap; afterwards it holds the number of selected master entries.
     */
    private var selectedItemCount = 0

    init {
        frequencyListFiltered = frequencyList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val obj = frequencyListFiltered!![position]

        myViewHolder.edtValue.text = obj.count
        myViewHolder.checkbox.isChecked = obj.isItemSelected

        // Toggle every entry with the same count, then report whether all entries are selected
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            // Reported before the toggle on every tap, whatever the new state is.
            clickedView.itemClick(true)
            selectedItemCount = 0
            // The toggle direction is read from the checkbox as shown.
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false
                frequencyList.forEach {
                    if (it.count == obj.count)
                        it.isItemSelected = false
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                frequencyList.forEach {
                    if (it.count == obj.count)
                        it.isItemSelected = true
                }
            }

            // Counts across the master list, not the shown rows. With counts "1", "2", "2",
            // tapping an unchecked "2" selects two entries; 2 is not 3, so allItemClicked(false)
            // follows.
            frequencyList.forEach {
                if (it.isItemSelected) ++selectedItemCount
            }

            if (selectedItemCount == frequencyList.size) clickedView.allItemClicked(true)
            else clickedView.allItemClicked(false)
        }


    }

    /**
     * Zero when no shown list is set.
     */
    override fun getItemCount(): Int = frequencyListFiltered?.size ?: 0


    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        // One filter is created on first request and reused on later calls.
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val constraint = constraint.toString()

            val newList: ArrayList<FrequencyModel> =
                if (constraint.isEmpty()) {
                    // An empty query shows the master list object itself, so both references point
                    // at the same list again.
                    frequencyList
                } else {
                    val filteredList = ArrayList<FrequencyModel>()
                    for (row in frequencyList) {
                        // Case-insensitive substring match on count under the default locale. A
                        // null count becomes an empty string, so it never matches a non-empty
                        // query.
                        if ((row.count ?: "").toLowerCase(Locale.getDefault())
                                .contains(constraint.toLowerCase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList

                }

            val filterResults = FilterResults()
            filterResults.values = newList
            filterResults.count = newList.size

            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // Only the shown list is replaced; frequencyList stays as it was.
            frequencyListFiltered = results.values as ArrayList<FrequencyModel>
            notifyDataSetChanged()
        }
    }

    fun triggerResult() {
        // Hands the whole master list, with its selection flags, to the listener.
        clickedView.clickedApprovals(frequencyList)
    }

    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<FrequencyModel>) {
        frequencyListFiltered = taskHeadsModelArrayList
        // Both references take the same list, so later filtering and selection work on it.
        frequencyList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(list: ArrayList<FrequencyModel>) {
        frequencyListFiltered = list
        notifyDataSetChanged()
    }

    interface ClickedView {
        fun clickedApprovals(result: ArrayList<FrequencyModel>?)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }
}
