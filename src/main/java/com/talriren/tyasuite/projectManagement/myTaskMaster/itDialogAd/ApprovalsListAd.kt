/*
 * Shows approvers as read-only checkbox rows and narrows them by a text query. The adapter holds
 * two list references. The full list is replaced only through the constructor or
 * setNotifyDataChanged. The filtered list is the one onBindViewHolder and getItemCount read.
 * getFilter hands out one RecordFilter: its performFiltering builds a new list from the full one,
 * and its publishResults swaps that list in and redraws. Until a non-empty query is published,
 * both references point to the same list object.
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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Approver_details

import java.util.Locale

class ApprovalsListAd(approverDetailsArrayList: ArrayList<Approver_details>, private val mContext: Context) : RecyclerView.Adapter<ApprovalsListAd.MyViewHolder>(), Filterable {

    private var approverDetailsArrayList: ArrayList<Approver_details>
    private var approverDetailsArrayListFiltered: ArrayList<Approver_details>
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0

    /**
     * Both references start as the same list, so the adapter first shows every approver in the
     * order given.
     */
    init {
        this.approverDetailsArrayList = approverDetailsArrayList
        this.approverDetailsArrayListFiltered = approverDetailsArrayList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val approverDetails = approverDetailsArrayListFiltered[position]
        val name = StringBuilder()
        // Builds text such as "Asha Rao(E7)". A null name part becomes empty, so a missing first
        // name still leaves the leading space, as in " Rao(E7)".
        name.append(if (approverDetails.approver_first_name != null) approverDetails.approver_first_name else "").append(" ").append(if (approverDetails.approver_last_name != null) approverDetails.approver_last_name else "")
        // The code is appended only when it is non-null and non-empty, with no space before the
        // parenthesis.
        if (approverDetails.approver_employeecode != null && !approverDetails.approver_employeecode.isNullOrEmpty()) {
            name.append("(").append(approverDetails.approver_employeecode).append(")")
        }
        myViewHolder.edtValue.text = if (name.toString().isEmpty()) "" else name.toString()
        myViewHolder.checkbox.isChecked = approverDetails.isChecked
        // The row is display only, because the ripple and the box take no touches. The tick
        // reflects only the model's isChecked, so a change must be made in the data and then
        // rebound.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return approverDetailsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Created lazily on the first call, then reused for every later query.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    /**
     * Points both references at the new list, so any filter already applied is dropped until a
     * query is run again.
     */
    fun setNotifyDataChanged(approverDetailsArrayList: ArrayList<Approver_details>) {
        approverDetailsArrayListFiltered = approverDetailsArrayList
        this.approverDetailsArrayList = approverDetailsArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        /**
         * Android runs this on a worker thread. Both sides are lowercased in the default locale,
         * so "ra" keeps "Rahul" or the code "RA12".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val filteredResult = if (charString.isEmpty()) {
                // An empty query returns the full list itself rather than a copy.
                approverDetailsArrayList
            } else {
                val filteredList = ArrayList<Approver_details>()
                for (approverDetails in approverDetailsArrayList) {
                    // Keep approvers whose first name, last name or employee code contains the query
                    if ((if ((approverDetails.approver_first_name == null)) "" else approverDetails.approver_first_name).toString().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || (if (approverDetails.approver_last_name == null) "" else approverDetails.approver_last_name).toString().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || (if ((approverDetails.approver_employeecode == null)) "" else approverDetails.approver_employeecode).toString().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))) {
                        filteredList.add(approverDetails)
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filteredResult
            filterResults.count = filteredResult.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the UI thread and replaces the shown list wholesale before redrawing every
            // row.
            approverDetailsArrayListFiltered = results.values as ArrayList<Approver_details>
            notifyDataSetChanged()
        }
    }
}
