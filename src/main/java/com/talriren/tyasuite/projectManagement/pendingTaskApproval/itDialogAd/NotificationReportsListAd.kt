/*
 * Shows employees who were sent notification reports, as rows with checkboxes that mirror each
 * record's isChecked flag, and narrows them by a text query. The row label joins first name, last
 * name and an optional employee code. The full list feeds RecordFilter, which matches the query
 * against any of the three fields; publishResults stores the matches in the filtered list that
 * binding and item count read. setNotifyDataChanged points both lists at new data and so clears
 * any active query.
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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Sent_notification_report

import java.util.ArrayList
import java.util.Locale

class NotificationReportsListAd(
    private var notificationReportsArrayList: ArrayList<Sent_notification_report>,
    private val mContext: Context
) :
    RecyclerView.Adapter<NotificationReportsListAd.MyViewHolder>(), Filterable {
    /**
     * Shares the object of the full list until a filter result or setNotifyDataChanged replaces
     * it.
     */
    private var notificationReportsArrayListFiltered: ArrayList<Sent_notification_report> = notificationReportsArrayList
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Position i refers to the filtered list, so positions change whenever a query narrows the
        // rows.
        val value: Sent_notification_report = notificationReportsArrayListFiltered[i]

        // Null name parts become empty strings, so the label is always built without a null check
        // on each append.
        var employee_name = StringBuilder()
        employee_name.append(value.employee_first_name ?: "")
        employee_name.append(" ").append(value.employee_last_name ?: "")
        // The code is added in parentheses only when it is non-null and non-empty; for first "A",
        // last "B" and code "7" the label is "A B (7)".
        if((value.employee_code ?: "").isNotEmpty()) {
            employee_name.append(" (").append(value.employee_code).append(")")
        }

        myViewHolder.edtValue.text = if(employee_name.isEmpty()) "" else employee_name.toString()

        // The box only reflects the record's stored flag; nothing in this adapter changes it.
        myViewHolder.checkbox.isChecked = value.isChecked

        // With the ripple disabled and the box non-clickable, a tap on the row does not toggle the
        // box here, so rebinding with the model flag decides what is shown.
        myViewHolder.rpvCheckbox.setEnabled(false)
        myViewHolder.checkbox.setClickable(false)
    }

    override fun getItemCount(): Int {
        return notificationReportsArrayListFiltered.size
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
        // Built once on first request and reused for later queries.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    fun setNotifyDataChanged(notificationReportsArrayList: ArrayList<Sent_notification_report>) {
        // Both references now hold the same new list, so an earlier search no longer applies until
        // the filter runs again.
        this.notificationReportsArrayListFiltered = notificationReportsArrayList
        this.notificationReportsArrayList = notificationReportsArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filter = constraint.toString()
            val resultList: ArrayList<Sent_notification_report>
            if (filter.length == 0) {
                // Runs on the filter's worker thread. An empty query selects the full list, and
                // publishResults assigns it on the main thread.
                resultList = notificationReportsArrayList
            } else {
                val tempList = ArrayList<Sent_notification_report>()
                for (value in notificationReportsArrayList) {
                    // case-insensitive match on first name, last name or employee code
                    if ((value.employee_first_name ?: "").lowercase(Locale.getDefault())
                            .contains(filter.lowercase(Locale.getDefault()))
                        || (value.employee_last_name ?: "").lowercase(Locale.getDefault())
                            .contains(filter.lowercase(Locale.getDefault()))
                        || (value.employee_code ?: "").lowercase(Locale.getDefault())
                            .contains(filter.lowercase(Locale.getDefault()))
                    ) {
                        // A record is added once even if several fields match; for example the
                        // query "e1" keeps a record with code "E12" even when neither name
                        // contains it.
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
            // The stored list is the one built in performFiltering; after an empty query it is the
            // full list object again.
            notificationReportsArrayListFiltered = results.values as ArrayList<Sent_notification_report>
            notifyDataSetChanged()
        }
    }
}
