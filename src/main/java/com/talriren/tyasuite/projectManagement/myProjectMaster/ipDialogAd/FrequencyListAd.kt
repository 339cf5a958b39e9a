/*
 * Shows project frequency entries as a read-only checkbox list that can be narrowed by a text
 * search. The adapter keeps two references: the full list given at construction or through
 * setNotifyDataChanged, and the filtered list that getItemCount and onBindViewHolder read.
 * getFilter creates one RecordFilter on first use. Its performFiltering scans the full list, and
 * its publishResults swaps in the matches and redraws every row. Both references start as the same
 * ArrayList, so changes to the caller's list show through until a filter produces a new list.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_frequency

import java.util.Locale

class FrequencyListAd(private var frequencyArrayList: ArrayList<Project_frequency>, private val mContext: Context) :
    RecyclerView.Adapter<FrequencyListAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the same instance as the full list, and only publishResults and
     * setNotifyDataChanged replace it. Positions passed to onBindViewHolder index into this list,
     * not the full one.
     */
    private var frequencyArrayListFiltered: ArrayList<Project_frequency> = frequencyArrayList
    private var filterRecords: Filter ?= null
    private var selectedItemCount = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {

        val projectType = frequencyArrayListFiltered[i]
        myViewHolder.edtValue.text = projectType.project_frequency?:""
        // The check mark comes only from the model's isChecked. Because the ripple is disabled and
        // the box is not clickable, tapping the row here does not toggle it, so a selection change
        // must be made in the model and then rebound.
        myViewHolder.checkbox.isChecked = projectType.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return frequencyArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // One filter instance is created on the first request and reused for later calls.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    /**
     * For update arrayList in adapter
     * @param frequencyArrayList model arrayList
     */
    fun setNotifyDataChanged(frequencyArrayList: ArrayList<Project_frequency>) {
        // Both references point at the new list, so any text filter in effect is dropped until the
        // filter runs again.
        this.frequencyArrayListFiltered = frequencyArrayList
        this.frequencyArrayList = frequencyArrayList
        notifyDataSetChanged()
    }

    /**
     * For filter recycler view values
     */
    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val filteredResult: ArrayList<Project_frequency>
            // An empty query returns the full list instance itself rather than a copy.
            if (charString.isEmpty()) {
                filteredResult = frequencyArrayList
            } else {
                val filteredList = ArrayList<Project_frequency>()
                for (row in frequencyArrayList) {
                    // This is a case-insensitive substring match in the device locale, with a null
                    // frequency treated as empty. For example, the query "WEEK" matches "Weekly"
                    // but not "Daily".
                    if ((row.project_frequency?:"").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(row)
                    }
                }
                filteredResult = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filteredResult
            filterResults.count = filteredResult.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the main thread after performFiltering. The cast holds because
            // performFiltering always stores an ArrayList of Project_frequency.
            this@FrequencyListAd.frequencyArrayListFiltered = results.values as ArrayList<Project_frequency>
            this@FrequencyListAd.notifyDataSetChanged()
        }
    }

    /**
     * ViewHolder class
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: androidx.appcompat.widget.AppCompatTextView
        val checkbox: CheckBox
        val rpvCheckbox: RippleView

        init {
            edtValue = itemView.findViewById(R.id.edtValue)
            checkbox = itemView.findViewById(R.id.checkbox)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
        }
    }
}
