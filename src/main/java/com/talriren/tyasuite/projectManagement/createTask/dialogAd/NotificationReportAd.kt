/*
 * RecyclerView adapter that shows notification-report people as checkbox rows, lets the user
 * toggle their selection and narrows the rows by a text query. Two list references are kept:
 * notificationReportList is the full list that holds each entry's isItemSelected flag and feeds
 * the filter, and notificationReportListFiltered is what is actually displayed. A tap toggles the
 * flag on every full-list entry with the tapped id, recounts the selected entries and tells the
 * ClickedView listener whether all of them are selected. triggerResult hands the full list, with
 * its flags, back to the listener. Filtering runs performFiltering and then publishResults, which
 * swaps the displayed list.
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
import com.talriren.tyasuite.projectManagement.createTask.model.sentNotificationReport.NotificationReportResponse

import java.util.Locale

class NotificationReportAd(
    private var notificationReportList: ArrayList<NotificationReportResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedView
) :
    RecyclerView.Adapter<NotificationReportAd.MyViewHolder>(), Filterable {
    /**
     * Receives the row-tap signal, the all-selected status and the final list from triggerResult.
     */
    private val clickedView: ClickedView = clickedViewListener
    /**
     * Reset to zero on every tap and recounted over the full list, not only over the displayed
     * rows.
     */
    private var selectedItemCount: Int = 0
    private var stringBuilder: StringBuilder? = null
    private var filterRecords: RecordFilter? = null
    /**
     * Starts as the same object as the full list, so flag changes show in both until the filter or
     * a setter replaces it.
     */
    private var notificationReportListFiltered: ArrayList<NotificationReportResponse> =
        notificationReportList

    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): MyViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = notificationReportListFiltered[position]
        // For example, first "A", last "B", code "7" and an empty company give "A B (7)". The
        // space is added only when both names are non-empty.
        stringBuilder = StringBuilder().append(data.first_name ?: "")
            .append(if (!data.first_name.isNullOrEmpty() && !data.last_name.isNullOrEmpty()) " " else "")
            .append(data.last_name ?: "")
            .append((if (data.employeecode.isNullOrEmpty()) "" else " (${data.employeecode})"))
            .append((if (data.company_title.isNullOrEmpty()) "" else " (${data.company_title})"))
        holder.edtValue.text = stringBuilder.toString()
        // Sets the checkbox from the model so that a recycled view does not keep the previous
        // row's check state.
        holder.checkbox.isChecked = data.isItemSelected
        holder.rvCheckboxParent.setOnRippleCompleteListener {
            // The listener is told about the tap before any selection state changes.
            clickedView.itemClick(true)
            selectedItemCount = 0
            // The displayed checkbox decides the direction of the toggle. The new flag is then
            // written to every full-list entry whose id matches, so entries that share an id
            // change together.
            if (holder.checkbox.isChecked) {
                holder.checkbox.isChecked = false
                for (i in 0 until notificationReportList.size) {
                    if (notificationReportList[i].id == data.id) {
                        notificationReportList[i].isItemSelected = false
                    }
                }
            } else {
                holder.checkbox.isChecked = true
                for (i in 0 until notificationReportList.size) {
                    if (notificationReportList[i].id == data.id) {
                        notificationReportList[i].isItemSelected = true
                    }
                }
            }
            // Hidden, filtered-out entries count too. For example, with 3 entries and 2 selected
            // the listener gets false, and after the third is selected 3 == 3 gives true.
            for (i in 0 until notificationReportList.size) {
                if (notificationReportList[i].isItemSelected) {
                    selectedItemCount++
                }
            }
            if (selectedItemCount == notificationReportList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }

        }
    }

    override fun getItemCount(): Int {
        return notificationReportListFiltered.size
    }

    override fun getFilter(): Filter {
        // Creates the filter once and reuses the same instance on later calls.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    fun triggerResult() {
        // Passes the full list, selection flags included, rather than the filtered view.
        clickedView.clickedApprovals(notificationReportList)
    }

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val rvCheckboxParent: RippleView = v.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = v.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = v.findViewById(R.id.edtValue)

    }

    //---------------------------- Filtering implementation ---------------------------------------


    private inner class RecordFilter : Filter() {

        /**
         * Filter calls this on a worker thread. An empty query returns the full list object
         * itself. Otherwise the match is a case-insensitive substring test on first name, last
         * name or employee code, so the query "b" keeps a row with last name "B".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filteredList: ArrayList<NotificationReportResponse> =
                when {
                    constraint.isEmpty() -> {
                        notificationReportList
                    }
                    else -> {
                        val fList = java.util.ArrayList<NotificationReportResponse>()
                        val query = constraint.toString().toLowerCase(Locale.getDefault())
                        for (row in notificationReportList) {
                            if ((row.first_name ?: "").toLowerCase(Locale.getDefault())
                                    .contains(query) ||
                                (row.last_name ?: "").toLowerCase(Locale.getDefault()).contains(query) ||
                                (row.employeecode ?: "").toLowerCase(Locale.getDefault()).contains(query)
                            ) {
                                fList.add(row)
                            }
                        }
                        fList
                    }
                }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // Runs on the UI thread after filtering. The displayed list is swapped and every row
            // is redrawn.
            notificationReportListFiltered =
                results.values as ArrayList<NotificationReportResponse>
            notifyDataSetChanged()
        }
    }

    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<NotificationReportResponse>) {
        // Points both lists at the same new object, which drops any active filter.
        notificationReportListFiltered = taskHeadsModelArrayList
        notificationReportList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSorted(taskHeadsModelArrayList: ArrayList<NotificationReportResponse>) {
        // Replaces only the displayed list. Selection counting, triggerResult and later filtering
        // still use the full list.
        notificationReportListFiltered = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    /**
     * Callbacks the host implements to receive tap, all-selected and result events.
     */
    interface ClickedView {
        fun clickedApprovals(result: ArrayList<NotificationReportResponse>?)
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
    }
}
