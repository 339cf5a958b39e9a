/*
 * Lists sent notification reports by employee as checkbox rows in a RecyclerView, with a text
 * search over name and code. Each row shows first name, last name and an optional code in
 * parentheses, and its box reflects the report's isChecked flag. The adapter keeps a master list
 * for searching and a filtered list that onBindViewHolder and getItemCount read. RecordFilter
 * computes matches from the master list and publishes them into the filtered list.
 * setNotifyDataChanged replaces both lists at once.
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Sent_notification_report

import java.util.Locale

class NotificationReportsListAd(
    private var notificationReportsArrayList: ArrayList<Sent_notification_report>,
    private val mContext: Context
) : RecyclerView.Adapter<NotificationReportsListAd.MyViewHolder>(), Filterable {
    /**
     * Built lazily by getFilter and then reused for every later call.
     */
    private var filterRecords: Filter? = null
    /**
     * Initially aliases the master list, so the adapter shows everything before any filtering.
     */
    private var notificationReportsArrayListFiltered: ArrayList<Sent_notification_report> =
        notificationReportsArrayList

    private var selectedItemCount: Int = 0

    inner class MyViewHolder(itemView: View) : ViewHolder(itemView) {
        val edtValue: AppCompatTextView
        val checkbox: CheckBox
        val rpvCheckbox: RippleView

        init {
            edtValue = itemView.findViewById(R.id.edtValue)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
            checkbox = itemView.findViewById(R.id.checkbox)
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view!!)
    }


    override fun onBindViewHolder(
        myViewHolder: MyViewHolder,
        i: Int
    ) {
        val sent_notification_report = notificationReportsArrayListFiltered[i]

        // Missing names fall back to empty strings, so the label never lacks the middle space.
        val employeeName = StringBuilder()
        employeeName.append(sent_notification_report.employee_first_name?:"")
        employeeName.append(" ")
        employeeName.append(sent_notification_report.employee_last_name?:"")


        val employeeCode = sent_notification_report.employee_code?:""

        // The code is added after a space only when it is non-empty. For example, first A, last B
        // and code 7 give "A B (7)", and a null code gives "A B ".
        if (employeeCode!!.length != 0) {
            employeeName.append(" (")
            employeeName.append(sent_notification_report.employee_code)
            employeeName.append(")")
        }

        myViewHolder.edtValue.setText(if (employeeName.toString().isEmpty()) "" else employeeName.toString())
        myViewHolder.checkbox.isChecked = sent_notification_report.isChecked

        // Disabling the ripple and checkbox clicks leaves the box as a read-only mirror of
        // isChecked, refreshed on every bind.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return notificationReportsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) filterRecords =
            RecordFilter()
        return filterRecords as Filter
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // For an empty query, the result is the master list object itself, so clearing the
            // search shows all reports again.
            val filteredResult = if (charString.isEmpty()) {
                notificationReportsArrayList
            } else {
                val filteredList = ArrayList<Sent_notification_report>()
                for (employee in notificationReportsArrayList) {
                    val empName = employee.employee_first_name?:""
                    val empMiddleName = employee.employee_last_name?:""

                    val empCode = employee.employee_code?:""

                    // A report is kept if its first name, last name or code contains the query,
                    // case-insensitively. For example, "b" keeps a report whose last name is "B".
                    if (empName!!.contains(charString.lowercase(Locale.getDefault()), ignoreCase = true) || empMiddleName!!.contains(charString.lowercase(
                            Locale.getDefault()), ignoreCase = true)
                        || empCode!!.contains(charString.lowercase(Locale.getDefault()), ignoreCase = true)
                    ) {
                        filteredList.add(employee)
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filteredResult
            // The count is set alongside the values from the same list size.
            filterResults.count = filteredResult.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            filterResults: FilterResults
        ) {
            // Runs on the main thread once filtering finishes. It replaces the bound list and
            // redraws every row.
            notificationReportsArrayListFiltered = filterResults.values as ArrayList<Sent_notification_report>
            notifyDataSetChanged()
        }
    }

    /**
     * Both lists are set to the same new list, which discards any current filter until a new query
     * is applied.
     */
    fun setNotifyDataChanged(
        notificationReportsArrayList: ArrayList<Sent_notification_report>
    ) {
        this.notificationReportsArrayListFiltered = notificationReportsArrayList
        this.notificationReportsArrayList = notificationReportsArrayList
        notifyDataSetChanged()
    }
}
