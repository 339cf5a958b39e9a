/*
 * Binds task frequencies to checkbox rows that only show each item's isChecked flag, and narrows
 * those rows by a name query. Two list fields drive it. Filtering reads the source list, while
 * binding and the item count read the shown list. RecordFilter builds a new shown list from the
 * source, and publishResults swaps it in and redraws. The two setters replace one or both lists
 * directly. Because the shown list starts as the same instance as the source, edits to the source
 * appear in the rows until a filter or setter replaces the shown list.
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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Task_frequency

import java.util.Locale

/**
 * Shows frequencies with read-only checkboxes, filterable by name. The shown list starts as the
 * same instance as the source list.
 */
class FrequencyListAd(private var frequencyArrayList: ArrayList<Task_frequency>, private val mContext: Context) : RecyclerView.Adapter<FrequencyListAd.MyViewHolder>(), Filterable {

    /**
     * Binding and counting read only this field, so reassigning it alone changes which rows
     * appear.
     */
    private var frequencyArrayListFiltered: ArrayList<Task_frequency> = frequencyArrayList
    private var filterRecords: Filter? = null
    private var selectedItemCount: Int = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox : CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue : AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox : RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    /**
     * Each row inflates the shared checkbox row layout without attaching it to the parent, because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    /**
     * The checkbox only mirrors isChecked on the model. The ripple is disabled and the box is not
     * clickable, so a tap on the row does not toggle it here.
     */
    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val employee = frequencyArrayListFiltered[position]
        // A null frequency shows as an empty label, not the text null.
        myViewHolder.edtValue.text = if (employee.task_frequency != null) employee.task_frequency else ""
        myViewHolder.checkbox.isChecked = employee.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    /**
     * After a filter this is the number of matches, for example 2 rows when 2 of 10 frequencies
     * match.
     */
    override fun getItemCount() = frequencyArrayListFiltered.size

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query restores the whole source list itself, not a copy.
            val filteredList = if (charString.isEmpty()) {
                frequencyArrayList
            } else {
                // Example: the query "Week" is lowered to "week", so a frequency "Weekly" is kept
                // and "Daily" is dropped.
                val mFilteredList = ArrayList<Task_frequency>()
                for (employee in frequencyArrayList) {
                    // The match is a case-insensitive substring test in the default locale. A null
                    // frequency counts as empty, so it matches no non-empty query.
                    if ((employee.task_frequency ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        mFilteredList.add(employee)
                    }
                }
                mFilteredList
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList of frequencies in
            // values.
            frequencyArrayListFiltered = results.values as ArrayList<Task_frequency>
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        // One filter is created lazily and reused for every query.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        // The assertion cannot fail, because the lines above assign the field whenever it is null.
        return filterRecords!!
    }

    fun setNotifyDataChanged(frequencyArrayList: ArrayList<Task_frequency>) {
        // Replacing both lists drops any active filter result.
        this.frequencyArrayListFiltered = frequencyArrayList
        // After this call both fields point at one instance again, so later edits of the passed
        // list show in the rows directly.
        this.frequencyArrayList = frequencyArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(filterList: ArrayList<Task_frequency>) {
        // Only the shown list changes, so the next filter runs against the source list again.
        this.frequencyArrayListFiltered = filterList
        notifyDataSetChanged()
    }
}
