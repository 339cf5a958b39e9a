/*
 * Feeds a RecyclerView with timesheet report frequency rows, each showing its frequency text and a
 * checkbox that mirrors the model's isChecked flag but cannot be toggled from the row. The adapter
 * keeps two list references. The master list is what filtering searches, and the displayed list is
 * what onBindViewHolder and getItemCount read. Both start as the constructor list;
 * setNotifyDataChanged replaces both, setNotifyDataChangedSort replaces only the displayed one,
 * and each filter query rebuilds the displayed list from the master.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_timesheet_report_frequency

import java.util.Locale

class TimeSheetFrequencyListAd(
    private var timesheetFrequencyArrayList: ArrayList<Project_timesheet_report_frequency>,
    private val mContext: Context
) : RecyclerView.Adapter<TimeSheetFrequencyListAd.MyViewHolder>(), Filterable {
    private var filterRecords: Filter? = null
    /**
     * Rows actually shown; positions passed to onBindViewHolder index into this list, not the
     * master list.
     */
    private var timesheetFrequencyArrayListFiltered: ArrayList<Project_timesheet_report_frequency>
    private var selectedItemCount = 0

    //region methods
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val model = timesheetFrequencyArrayListFiltered[position]
        myViewHolder.edtValue.setText(model.project_timesheet_frequency ?: "")
        myViewHolder.checkbox.isChecked = model.isChecked
        // With ripple and click handling off, the checkbox only displays model.isChecked; changing
        // a tick means updating the model and then calling a notify method.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return timesheetFrequencyArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Built on first request and then reused, so every getFilter call returns the same Filter
        // instance.
        if (filterRecords == null) filterRecords =
            RecordFilter()
        return filterRecords!!
    }

    fun setNotifyDataChanged(timesheetFrequencyArrayList: ArrayList<Project_timesheet_report_frequency>) {
        timesheetFrequencyArrayListFiltered = timesheetFrequencyArrayList
        // Both fields now point at one list object, so a later empty filter query shows exactly
        // this list again.
        this.timesheetFrequencyArrayList = timesheetFrequencyArrayListFiltered
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(
        list: ArrayList<Project_timesheet_report_frequency>
    ) {
        // The master list is left as it was, so a later filter query searches it, and on empty
        // text restores it, instead of this list.
        timesheetFrequencyArrayListFiltered = list
        notifyDataSetChanged()
    }
    //endregion

    //region inner class
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val resultList: ArrayList<Project_timesheet_report_frequency>
            // Empty text hands back the master list object itself rather than a copy.
            if (charString.isEmpty()) {
                resultList = timesheetFrequencyArrayList
            } else {
                val filteredList: ArrayList<Project_timesheet_report_frequency> =
                    ArrayList<Project_timesheet_report_frequency>()
                for (shiftModel in timesheetFrequencyArrayList) {
                    // Case-insensitive substring match in the default locale, with a null
                    // frequency treated as empty text that no non-empty query matches; for example
                    // "week" keeps "Weekly" and "Bi-Weekly" but drops "Monthly".
                    if ((shiftModel.project_timesheet_frequency ?: "")?.lowercase(Locale.getDefault())
                            ?.contains(charString!!.lowercase(Locale.getDefault())) as Boolean
                    ) {
                        filteredList.add(shiftModel)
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
            // Filter delivers this on the main thread; only the displayed list is swapped, and the
            // master list stays untouched.
            timesheetFrequencyArrayListFiltered =
                results.values as ArrayList<Project_timesheet_report_frequency>
            notifyDataSetChanged()
        }
    }
    //endregion

    init {
        timesheetFrequencyArrayListFiltered = timesheetFrequencyArrayList
    }
}
