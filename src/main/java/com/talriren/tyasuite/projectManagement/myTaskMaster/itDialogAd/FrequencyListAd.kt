/*
 * Shows Task_frequency entries as checkbox rows and narrows them with a case-insensitive text
 * search. The adapter holds two references: the full list and the filtered list. Binding and item
 * counts read only the filtered list, and both references start as the same list. A search goes
 * through getFilter. Its RecordFilter builds a result from the full list, swaps it in as the
 * filtered list and redraws every row. setNotifyDataChanged points both references at a new list,
 * which drops any active filter.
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
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_frequency

import java.util.Locale

class FrequencyListAd(private var frequencyArrayList: ArrayList<Task_frequency>, private val mContext: Context)
    : RecyclerView.Adapter<FrequencyListAd.MyViewHolder>(), Filterable {

    private var selectedItemCount = 0

    /**
     * The list that rows are drawn from. It is either the full list itself or a subset built by
     * RecordFilter, so positions index into this list and not into frequencyArrayList.
     */
    private var frequencyArrayListFiltered: ArrayList<Task_frequency>
    private var filterRecords: Filter? = null

    init {
        this.frequencyArrayListFiltered = frequencyArrayList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {

        val mView: View = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)

        return MyViewHolder(mView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        val getFrequencyList: Task_frequency = frequencyArrayListFiltered[position]

        // A null frequency text shows as an empty row label rather than failing.
        myViewHolder.edtValue.text = getFrequencyList.task_frequency ?: ""
        myViewHolder.checkbox.isChecked = getFrequencyList.isChecked

        // The ripple and the checkbox are switched off, so the row only shows the isChecked value
        // stored on the model.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return frequencyArrayListFiltered.size
    }

    override fun getFilter(): Filter {

        // The filter is created once and reused by every later search.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {

            val searchString = constraint.toString()
            val results = Filter.FilterResults()
            val newFiltered: ArrayList<Task_frequency>

            // An empty search returns the full list reference itself, not a copy, so the filtered
            // and full lists are the same object again.
            if (searchString.isEmpty()) {
                newFiltered = frequencyArrayList
            } else {
                val filteredList = ArrayList<Task_frequency>()
                for (i in frequencyArrayList.indices) {
                    val frequency: Task_frequency = frequencyArrayList[i]
                    // Both sides are lowercased in the default locale, so the search "week"
                    // matches a frequency of "Weekly". A null frequency is treated as empty and
                    // matches no non-empty search.
                    if ((frequency.task_frequency ?: "").toLowerCase(Locale.getDefault()).contains(searchString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(frequency)
                    }
                }
                newFiltered = filteredList
            }
            results.values = newFiltered
            results.count = newFiltered.size

            return results

        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Android's Filter calls this on the main thread after performFiltering, so the list
            // swap and the redraw happen where the RecyclerView expects them.
            frequencyArrayListFiltered = results.values as ArrayList<Task_frequency>
            notifyDataSetChanged()
        }
    }

    /**
     * Setting both lists to the argument clears any earlier search result, so the next
     * getItemCount equals the new list's size.
     */
    fun setNotifyDataChanged(frequencyArrayList: ArrayList<Task_frequency>) {
        this.frequencyArrayListFiltered = frequencyArrayList
        this.frequencyArrayList = frequencyArrayList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)


    }

}
