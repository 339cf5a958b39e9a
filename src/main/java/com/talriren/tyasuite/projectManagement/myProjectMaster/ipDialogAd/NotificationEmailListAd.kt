/*
 * Shows employee email entries as checkbox rows in a RecyclerView and lets the caller narrow them
 * with a text query. Two list fields are shared: the master list that the filter searches, and the
 * filtered list that binding and counting read. getFilter hands out one cached RecordFilter whose
 * results replace the filtered list. setNotifyDataChanged resets both lists to a new source.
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Employee_email

import java.util.Locale

class NotificationEmailListAd(
    private var notificationEmailArrayList: ArrayList<Employee_email>,
    private val mContext: Context
) : RecyclerView.Adapter<NotificationEmailListAd.MyViewHolder>(), Filterable {
    /**
     * Created on the first getFilter call and reused after that, so every caller shares one
     * RecordFilter.
     */
    private var filterRecords: Filter? = null

    /**
     * Starts as the same list object as the master list, so every entry shows until a query runs.
     */
    private var notificationEmailArrayListFiltered: ArrayList<Employee_email> = notificationEmailArrayList

    private var selectedItemCount: Int = 0

    inner class MyViewHolder(itemView: View) : ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(
        myViewHolder: MyViewHolder,
        i: Int
    ) {
        val employee_email = notificationEmailArrayListFiltered[i]

        // Null name parts become empty strings, so the separating space is always present. For
        // example, first A, last B and code 7 give "A B(7)", with no space before the parenthesis.
        val employeeName = StringBuilder()
        employeeName.append(employee_email.email_employee_first_name?:"")
        employeeName.append(" ")
        employeeName.append(employee_email.email_employee_last_name?:"")


        val employeeCode = employee_email.email_employee_code?:""

        if (employeeCode.length != 0) {
            employeeName.append("(")
            employeeName.append(employee_email.email_employee_code)
            employeeName.append(")")
        }

        myViewHolder.edtValue.setText(if (employeeName.toString().isEmpty()) "" else employeeName.toString())
        myViewHolder.checkbox.isChecked = employee_email.isChecked

        // The row is display-only here: the ripple is disabled and the box takes no clicks, so its
        // state comes only from isChecked on each bind.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return notificationEmailArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) filterRecords =
            RecordFilter()
        return filterRecords as Filter
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query hands back the master list object itself rather than a copy, which
            // restores the full list.
            val filteredResult = if (charString.isEmpty()) {
                notificationEmailArrayList
            } else {
                val filteredList = ArrayList<Employee_email>()
                for (employee in notificationEmailArrayList) {
                    val empName = employee.email_employee_first_name?:""
                    val empMiddleName = employee.email_employee_last_name?:""
                    val empCode = employee.email_employee_code?:""

                    // An entry matches when the query appears anywhere in its first name, last
                    // name or code, ignoring case. For example, the query "e7" matches code "E7".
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
            filterResults.count = filteredResult.size

            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            filterResults: FilterResults
        ) {
            // Swaps in the list that binding reads and redraws all rows. Filter calls this on the
            // main thread after performFiltering finishes.
            notificationEmailArrayListFiltered = filterResults.values as ArrayList<Employee_email>
            notifyDataSetChanged()
        }
    }

    /**
     * Points both the master and the filtered list at the new list, so any active query is dropped
     * until the filter runs again.
     */
    fun setNotifyDataChanged(
        notificationEmailArrayList: ArrayList<Employee_email>
    ) {
        this.notificationEmailArrayListFiltered = notificationEmailArrayList
        this.notificationEmailArrayList = notificationEmailArrayList
        notifyDataSetChanged()
    }
}
