/*
 * Shows a searchable RecyclerView list of employee email entries. Each row gives the person's name
 * and code beside a check box that mirrors the entry's isChecked flag. The adapter keeps a source
 * list and a displayed list, and rows are always bound from the displayed one. RecordFilter
 * rebuilds the displayed list from the source on each query. The two setters let a caller swap in
 * new data or only a new displayed order.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd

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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Employee_email

import java.util.Locale

class NotificationEmailListAd(private var notificationEmailArrayList: ArrayList<Employee_email>,
                              private val mContext: Context) : RecyclerView.Adapter<NotificationEmailListAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the very same ArrayList object as the source, not a copy. Until a filter result or
     * a setter replaces it, a change made through either reference shows in both.
     */
    private var notificationEmailArrayListFiltered: ArrayList<Employee_email> = notificationEmailArrayList
    private var selectedItemCount: Int = 0
    private var filterRecords: Filter? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NotificationEmailListAd.MyViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        val emailData = notificationEmailArrayListFiltered[i]

        // Builds the first name, a space and the last name, with null parts as empty text, then
        // the code in brackets with no space before it. First Mia, last Roy and code 12 give "Mia
        // Roy(12)". With all three null, the row shows a single space.
        val nameData = StringBuilder()
        nameData.append(emailData.email_employee_first_name ?: "")
        nameData.append(" ")
        nameData.append(emailData.email_employee_last_name ?: "")

        if ((emailData.email_employee_code ?: "").isNotEmpty()){
            nameData.append("(")
            nameData.append(emailData.email_employee_code)
            nameData.append(")")
        }
        myViewHolder.edtValue.text = (if (nameData.toString().isNotEmpty()) nameData.toString() else "")

        // The row only reflects isChecked. The ripple wrapper is turned off and the box is made
        // unclickable, so a tap here never flips the flag; the box shows whatever the model held
        // at bind time.
        myViewHolder.checkbox.isChecked = emailData.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }


    override fun getItemCount(): Int {
        return notificationEmailArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Made on the first request and reused for every later query.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords as RecordFilter
    }


    fun setNotifyDataChanged(
        notificationEmailArrayList: ArrayList<Employee_email>
    ){
        // Both lists take the new data, so later queries search it and an empty query shows all of
        // it.
        notificationEmailArrayListFiltered = notificationEmailArrayList
        this.notificationEmailArrayList = notificationEmailArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(
        list: ArrayList<Employee_email>
    ){
        // Only the displayed list changes. The next filter pass, even an empty query, rebuilds
        // rows from the source and drops this order.
        notificationEmailArrayListFiltered = list
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            val charString = constraint.toString()

            val result: ArrayList<Employee_email>
            // An empty query returns the source list object itself, so every entry shows in source
            // order.
            if (charString.isEmpty()) {
                result = notificationEmailArrayList
            } else {
                val filteredList = ArrayList<Employee_email>()

                // An entry matches when the query, lower-cased in the default locale, is a
                // substring of its lower-cased first name, last name or code, with nulls counted
                // as empty. For the query "ro", last name "Roy" matches. Source order is kept.
                for (item in notificationEmailArrayList) {
                    if ((item.email_employee_first_name ?: "").toLowerCase(Locale.getDefault()).contains(
                            charString.toLowerCase(
                                Locale.getDefault()
                            )
                        )||
                        (item.email_employee_last_name ?: "").toLowerCase(Locale.getDefault()).contains(
                            charString.toLowerCase(
                                Locale.getDefault()
                            )
                        )||
                        (item.email_employee_code ?: "").toLowerCase(Locale.getDefault()).contains(
                            charString.toLowerCase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(item)
                    }
                }
                result = filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = result
            filterResults.count = result.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
            // Runs on the UI thread after performFiltering has finished, so the displayed list is
            // swapped and redrawn only here.
            notificationEmailArrayListFiltered = filterResults.values as ArrayList<Employee_email>
            notifyDataSetChanged()
        }

    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val edtValue = itemView.findViewById<AppCompatTextView>(R.id.edtValue)
        val checkbox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val rpvCheckbox = itemView.findViewById<RippleView>(R.id.rpvCheckbox)
    }

}
