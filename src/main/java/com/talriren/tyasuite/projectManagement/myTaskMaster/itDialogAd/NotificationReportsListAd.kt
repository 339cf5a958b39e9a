/*
 * Shows Sent_notification_report entries as checkbox rows labelled with the employee's name and
 * code, and narrows them with a case-insensitive search. The adapter keeps the full list and a
 * filtered list. Binding and counting read only the filtered list, and both start as the same
 * list. getFilter hands out one reused RecordFilter. It matches the search text against first
 * name, last name or code, then swaps the result in as the filtered list and redraws.
 * setNotifyDataChanged replaces both lists with the passed one, so any active search is discarded.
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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Sent_notification_report

import java.util.Locale

class NotificationReportsListAd(private var notificationReportsArrayList: ArrayList<Sent_notification_report>, private val mContext: Context)
    : RecyclerView.Adapter<NotificationReportsListAd.MyViewHolder>(), Filterable {

    private var selectedItemCount = 0

    /**
     * Row positions index into this list, which is either the full list or a subset produced by
     * RecordFilter.
     */
    private var notificationReportsArrayListFiltered: ArrayList<Sent_notification_report>
    private var filterRecords: Filter? = null

    init {
        this.notificationReportsArrayListFiltered = notificationReportsArrayList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {

        val mView: View = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)

        return MyViewHolder(mView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        val getNotificationReportsList: Sent_notification_report = notificationReportsArrayListFiltered[position]

        // The label is built as "first last (code)". For first "F", last "L" and code "12" it
        // becomes "F L (12)". With an empty code it becomes "F L".
        val name: StringBuilder = StringBuilder()

        name.append(getNotificationReportsList.employee_first_name ?: "")
        name.append(" ")
        name.append(getNotificationReportsList.employee_last_name ?: "")

        // The parenthesised code is added only when the code is non-null and non-empty, so a
        // missing code leaves no empty "()" behind.
        if ((getNotificationReportsList.employee_code ?: "").isNotEmpty()) {
            name.append(" (")
            name.append(getNotificationReportsList.employee_code)
            name.append(")")
        }

        // The builder always holds at least the separating space, so when both names are null the
        // label is a single space, not an empty string.
        myViewHolder.edtValue.text = if (name.toString().isEmpty()) "" else name.toString()
        myViewHolder.checkbox.isChecked = getNotificationReportsList.isChecked

        // Disabling the ripple and the checkbox click makes each row read-only, showing just the
        // model's isChecked flag.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return notificationReportsArrayListFiltered.size
    }

    override fun getFilter(): Filter {

        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {

            val searchString: String = constraint.toString()
            val results = Filter.FilterResults()

            val resultList: ArrayList<Sent_notification_report>
            // An empty search restores the full list reference itself, with no copy made.
            if (searchString.isEmpty()) {
                resultList = notificationReportsArrayList
            } else {
                val filteredList = ArrayList<Sent_notification_report>()
                for (i in notificationReportsArrayList.indices) {
                    val notificationReports: Sent_notification_report = notificationReportsArrayList[i]
                    // A report is kept when the lowercased search text appears in any one of the
                    // three fields. Null fields count as empty strings. For example, "12" matches
                    // the code "E12" even when neither name contains it.
                    if (((notificationReports.employee_first_name ?: "").toLowerCase(Locale.getDefault()).contains(searchString.toLowerCase(Locale.getDefault()))) ||
                        ((notificationReports.employee_last_name ?: "").toLowerCase(Locale.getDefault()).contains(searchString.toLowerCase(Locale.getDefault()))) ||
                        ((notificationReports.employee_code ?: "").toLowerCase(Locale.getDefault()).contains(searchString.toLowerCase(Locale.getDefault())))
                    ) {
                        filteredList.add(notificationReports)
                    }
                }
                resultList = filteredList
            }
            results.values = resultList
            results.count = resultList.size

            return results

        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Android's Filter delivers results here on the main thread, after performFiltering
            // has run off it. Swapping the list and calling notifyDataSetChanged here keeps the
            // adapter's count and its rows consistent.
            notificationReportsArrayListFiltered = results.values as ArrayList<Sent_notification_report>
            notifyDataSetChanged()
        }
    }

    /**
     * Both references are set to the new list, so an earlier search no longer applies. The list
     * passed in becomes the one that later searches filter.
     */
    fun setNotifyDataChanged(notificationReportsArrayList: ArrayList<Sent_notification_report>) {
        this.notificationReportsArrayListFiltered = notificationReportsArrayList
        this.notificationReportsArrayList = notificationReportsArrayList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

}
