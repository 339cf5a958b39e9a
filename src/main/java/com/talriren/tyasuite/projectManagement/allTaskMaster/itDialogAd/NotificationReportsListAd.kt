/*
 * Lists the employees a notification report goes to as checkbox rows that mirror each record's
 * isChecked flag, and narrows them by a text query. The full list feeds RecordFilter. Its result
 * becomes the displayed list that binding and the item count read, and publishResults swaps it in
 * and redraws. setNotifyDataChanged replaces both lists and setNotifyDataChangedSort only the
 * displayed one, so the next filter always starts again from the full list. Each row's label joins
 * the first name, the last name and an optional code in brackets.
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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Sent_notification_report

import java.util.Locale

/**
 * Read-only checklist of notification report recipients, searchable by first name, last name or
 * employee code; rows show isChecked but taps never toggle it.
 */
class NotificationReportsListAd(private var notificationReportsArrayList: ArrayList<Sent_notification_report>,
                              private val mContext: Context) : RecyclerView.Adapter<NotificationReportsListAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the same list instance as the full list, so with no filter applied both fields
     * refer to one ArrayList.
     */
    private var notificationReportsArrayListFiltered: ArrayList<Sent_notification_report> = notificationReportsArrayList
    /**
     * Only these two fields hold per-adapter state besides the lists.
     */
    private var selectedItemCount: Int = 0
    private var filterRecords: Filter? = null

    /**
     * The view type argument is not used, so every row uses the same checkbox layout and holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NotificationReportsListAd.MyViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // The position indexes the displayed list, which after a filter holds only the matches.
        val reportsData = notificationReportsArrayListFiltered[i]

        // Null name parts become empty strings, so a missing last name leaves a trailing space:
        // first name "Ann" alone gives "Ann ".
        val nameData = StringBuilder()
        nameData.append(reportsData.employee_first_name ?: "")
        nameData.append(" ")
        nameData.append(reportsData.employee_last_name ?: "")

        // The code appears only when non-empty, after a space: "Ann Lee (A12)".
        if ((reportsData.employee_code ?: "").isNotEmpty()) {
            nameData.append(" (")
            nameData.append(reportsData.employee_code)
            nameData.append(")")
        }
        // The builder always holds at least the separating space, so a row with no names and no
        // code shows a single space.
        myViewHolder.edtValue.text = (if (nameData.toString().isNotEmpty()) nameData.toString() else "")

        myViewHolder.checkbox.isChecked = reportsData.isChecked
        // With the ripple disabled and the checkbox not clickable, a tap cannot change the shown
        // state.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }


    override fun getItemCount(): Int {
        // After a filter this counts the matches, not the full list.
        return notificationReportsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is built on the first request, and the same instance is returned after that.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        // The cast holds because only a RecordFilter is ever stored in the field.
        return filterRecords as RecordFilter
    }


    /**
     * Replaces both the full and displayed lists, dropping any active filter result.
     */
    fun setNotifyDataChanged(
        notificationReportsArrayList: ArrayList<Sent_notification_report>
    ){
        notificationReportsArrayListFiltered = notificationReportsArrayList
        this.notificationReportsArrayList = notificationReportsArrayList
        notifyDataSetChanged()
    }

    /**
     * Replaces only the displayed list; the next empty-constraint filter brings back the full list
     * in its own order.
     */
    fun setNotifyDataChangedSort(
        list: ArrayList<Sent_notification_report>
    ){
        notificationReportsArrayListFiltered = list
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            // Example: the constraint "lee" keeps a row whose last name is "Lee" and skips one
            // that only has the code "L12".
            val charString = constraint.toString()

            // An empty constraint shows the full list again.
            val resultList: ArrayList<Sent_notification_report>
            if (charString.isEmpty()) {
                // This hands back the full list instance itself, so after the query is cleared the
                // displayed and full lists are one object again.
                resultList = notificationReportsArrayList
            } else {
                val filteredList = ArrayList<Sent_notification_report>()

                for (item in notificationReportsArrayList) {
                    // A row matches when the constraint is a case-insensitive substring of any of
                    // the three fields, using the default locale; a null field counts as empty and
                    // so never matches, because the constraint is non-empty here. Example: "a12"
                    // matches code "A12".
                    if ((item.employee_first_name ?: "").toLowerCase(Locale.getDefault()).contains(
                            charString.toLowerCase(
                                Locale.getDefault()
                            )
                        )||
                        (item.employee_last_name ?: "").toLowerCase(Locale.getDefault()).contains(
                            charString.toLowerCase(
                                Locale.getDefault()
                            )
                        )||
                        (item.employee_code ?: "").toLowerCase(Locale.getDefault()).contains(
                            charString.toLowerCase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(item)
                    }
                }
                resultList = filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = resultList
            // The count mirrors the size of values, while publishResults reads only values.
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList of this type.
            notificationReportsArrayListFiltered = filterResults.values as ArrayList<Sent_notification_report>
            notifyDataSetChanged()
        }

    }

    /**
     * Holds the label, the checkbox and its ripple wrapper, which onBindViewHolder sets for each
     * row.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val edtValue = itemView.findViewById<AppCompatTextView>(R.id.edtValue)
        val checkbox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val rpvCheckbox = itemView.findViewById<RippleView>(R.id.rpvCheckbox)
    }

}
