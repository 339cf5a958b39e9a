/*
 * Shows approver records in a RecyclerView as read-only rows, each a checkbox with a name label,
 * and narrows the shown rows by a search text. The adapter keeps two references: the full list,
 * which filtering searches, and the shown list, which binding and item counts read. Both start as
 * the same list object. A filter call builds a new shown list off the main thread in
 * performFiltering, then swaps it in and redraws in publishResults. setNotifyDataChanged points
 * both references at a new list.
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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Approver_details

import java.util.ArrayList
import java.util.Locale

class ApprovalsListAd(private var approverDetailsArrayList: ArrayList<Approver_details>, private val mContext: Context) : RecyclerView.Adapter<ApprovalsListAd.MyViewHolder>(), Filterable {
    private var approverDetailsArrayListFiltered: ArrayList<Approver_details>
    private var filterRecords: Filter? = null
    /**
     * Not read or changed anywhere in this class.
     */
    private var selectedItemCount = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView
        val checkbox: CheckBox
        val rpvCheckbox: RippleView

        init {
            edtValue = itemView.findViewById(R.id.edtValue)
            checkbox = itemView.findViewById(R.id.checkbox)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Position indexes the shown list, not the full one, so positions match the current filter
        // result.
        val preDetails: Approver_details = approverDetailsArrayListFiltered[i]
        val preDetails1 = StringBuilder()
        // Null name parts become empty strings. For example, first "Ana", last null and code "E12"
        // give "Ana (E12)", and both names null with no code give a single space.
        preDetails1.append(
            (if (preDetails.approver_first_name == null) "" else preDetails.approver_first_name).toString() + " " + (if (preDetails.approver_last_name == null) "" else preDetails.approver_last_name)
        )
        // A null or empty code adds no brackets.
        if (!(preDetails.approver_employeecode ?: "").isEmpty()) {
            preDetails1.append("(").append(preDetails.approver_employeecode).append(")")
        }
        myViewHolder.edtValue.text = if (preDetails1.toString().isEmpty()) "" else preDetails1.toString()
        myViewHolder.checkbox.isChecked = preDetails.isChecked
        // Rows are display-only: the ripple is disabled and the checkbox ignores taps, so the tick
        // comes only from the record's isChecked.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return approverDetailsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is created on first request and reused after that.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as Filter
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {

            val resultList: ArrayList<Approver_details>
            if (charSequence.toString().isEmpty()) {
                // An empty query returns the full list object itself, not a copy, so the shown
                // list and the full list become the same object again.
                resultList = approverDetailsArrayList
            } else {
                val filteredList = ArrayList<Approver_details>()
                for (details in approverDetailsArrayList) {
                    // This is a case-insensitive substring match on first name, last name or code,
                    // with null fields treated as empty. For example, "an" matches first name
                    // "Ana" or last name "Khan".
                    if ((details.approver_first_name?:"").lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
                        || (details.approver_last_name?:"").lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
                        || (details.approver_employeecode?:"").lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(details)
                    }
                }
                resultList = filteredList
            }
            val result = FilterResults()
            result.values = resultList
            result.count = resultList.size
            return result
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // This cast relies on performFiltering always putting an ArrayList into values.
            approverDetailsArrayListFiltered = filterResults.values as ArrayList<Approver_details>
            notifyDataSetChanged()
        }
    }

    init {
        // Every record shows until a filter is applied.
        approverDetailsArrayListFiltered = approverDetailsArrayList
    }

    fun setNotifyDataChanged(arrayList: ArrayList<Approver_details>) {
        // This drops any active filter result: every new record shows, and later queries search
        // the new list.
        approverDetailsArrayListFiltered = arrayList
        approverDetailsArrayList = arrayList
        notifyDataSetChanged()
    }
}
