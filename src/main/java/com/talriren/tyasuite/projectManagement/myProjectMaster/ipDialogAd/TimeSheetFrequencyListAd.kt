/*
 * Shows timesheet report frequencies as read-only checkbox rows and lets a text search narrow
 * them. The adapter keeps a full list and a filtered list, and rows are always drawn from the
 * filtered one. The filter builds a new filtered list from the full list and swaps it in.
 * setNotifyDataChanged points both lists at the same new list, which drops any earlier search
 * result. Each tick mirrors the item's isChecked, and a row can't change it.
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_timesheet_report_frequency

import java.util.Locale

class TimeSheetFrequencyListAd(
    timesheetFrequencyArrayList: ArrayList<Project_timesheet_report_frequency>,
    private val mContext: Context
) : RecyclerView.Adapter<TimeSheetFrequencyListAd.MyViewHolder>(), Filterable {
    private var timesheetFrequencyArrayList: ArrayList<Project_timesheet_report_frequency>
    /**
     * Rows are bound from this list. It starts as the same instance as the full list, and the
     * filter and setNotifyDataChanged replace it rather than edit it.
     */
    private var timesheetFrequencyArrayListFiltered: ArrayList<Project_timesheet_report_frequency>

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private var filterRecords: Filter? = null //to filter data by search
    private var selectedItemCount = 0

    init {
        this.timesheetFrequencyArrayList = timesheetFrequencyArrayList
        timesheetFrequencyArrayListFiltered = timesheetFrequencyArrayList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox
        val edtValue: AppCompatTextView
        val rpvCheckbox: RippleView

        init {
            checkbox = itemView.findViewById(R.id.checkbox)
            edtValue = itemView.findViewById(R.id.edtValue)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val project_timesheet_report_frequency =
            timesheetFrequencyArrayListFiltered[i]
        // A null frequency is shown as blank text.
        myViewHolder.edtValue.text = project_timesheet_report_frequency.project_timesheet_frequency ?: ""
        myViewHolder.checkbox.isChecked = project_timesheet_report_frequency.isChecked
        // Both the ripple wrapper and the checkbox are disabled, so a tap does nothing. Selection
        // has to be changed on the items themselves and then redrawn, for example through
        // setNotifyDataChanged.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false


    }


    override fun getItemCount(): Int {
        return timesheetFrequencyArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as RecordFilter
    }


    private inner class RecordFilter : Filter() {

        /**
         * Per Android's Filter, this runs off the UI thread and only reads the full list. An empty
         * query returns the full list itself. Otherwise both sides are lowercased with the default
         * locale, so the query "week" matches "Weekly" and "Biweekly". Items with a null frequency
         * never match.
         */
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {

            val charString = constraint.toString()
            val result: ArrayList<Project_timesheet_report_frequency>
            if (charString.isEmpty()) {
                result = timesheetFrequencyArrayList
            } else {

                val list = ArrayList<Project_timesheet_report_frequency>()
                for (project_timesheet_report_frequency in timesheetFrequencyArrayList) {
                    if (project_timesheet_report_frequency.project_timesheet_frequency
                            ?.lowercase(Locale.getDefault())
                            ?.contains(charString.lowercase(Locale.getDefault())) == true
                    ) {
                        list.add(project_timesheet_report_frequency)
                    }
                }

                result = list
            }

            val filterResults = Filter.FilterResults()
            filterResults.values = result
            filterResults.count = result.size


            return filterResults
        }


        /**
         * Per Android's Filter, this runs on the UI thread. It installs the list built in
         * performFiltering and redraws every row.
         */
        override fun publishResults(
            charSequence: CharSequence,
            filterResults: Filter.FilterResults
        ) {
            timesheetFrequencyArrayListFiltered =
                filterResults.values as ArrayList<Project_timesheet_report_frequency>
            notifyDataSetChanged()
        }
    }

    /**
     * Both lists are set to the given list. The search text the user typed no longer applies until
     * the filter is run again.
     */
    fun setNotifyDataChanged(timesheetFrequencyArrayList: ArrayList<Project_timesheet_report_frequency>) {
        this.timesheetFrequencyArrayListFiltered = timesheetFrequencyArrayList
        this.timesheetFrequencyArrayList = timesheetFrequencyArrayList
        notifyDataSetChanged()
    }


}
