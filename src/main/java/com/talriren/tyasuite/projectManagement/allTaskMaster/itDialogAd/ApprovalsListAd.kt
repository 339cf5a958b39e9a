/*
 * Shows approvers as read-only checkbox rows in a RecyclerView, each labelled with a name and an
 * optional employee code. Two lists are held: the source list that searches scan, and the filtered
 * list that binding and the item count read. Both start as the same list object. A search through
 * getFilter swaps the filtered list on publish and redraws every row. The two setters swap in new
 * data, either together with the source or only as the shown order.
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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Approver_details

import java.util.Locale

class ApprovalsListAd (private var approverDetailsArrayList: ArrayList<Approver_details>, private val mContext: Context) : RecyclerView.Adapter<ApprovalsListAd.MyViewHolder>(), Filterable{

    /**
     * Visible rows: every position given to onBindViewHolder indexes this list, not the source
     * list.
     */
    private var approverDetailsArrayListFiltered : ArrayList<Approver_details> = ArrayList()
    private var selectedItemCount = 0
    private var filterRecords: Filter? = null

    init {
        this.approverDetailsArrayListFiltered = approverDetailsArrayList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById<RippleView>(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val data: Approver_details = approverDetailsArrayListFiltered[position]
        // First name, space, last name, then the code in parentheses when it is non-empty; first
        // "A", last "B", code "42" gives "A B(42)", and with both names null and no code the label
        // is one space.
        val str = StringBuilder()
        str.append(data.approver_first_name ?: "").append(" ")
                .append(data.approver_last_name ?: "")
        if ((data.approver_employeecode ?: "").isNotEmpty()) {
            str.append("(")        .append(data.approver_employeecode).append(")")
        }
        myViewHolder.edtValue.text = if(str.toString().isEmpty()) "" else str.toString()
        myViewHolder.checkbox.isChecked = data.isChecked
        // Ripple and checkbox clicks are off here, so the tick only mirrors data.isChecked as set
        // on the model.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false

    }


    override fun getItemCount(): Int {
        return approverDetailsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Built lazily on the first call and reused after that.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {

        // Keeps approvers whose first name, last name or employee code contains the search text
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query returns the source list itself, so every row comes back. Otherwise
            // matching is a case-insensitive substring test in the default locale: "ab" keeps last
            // name "Cabot".
            val resultList = if (charString.isEmpty()) {
                approverDetailsArrayList
            } else{
                val filteredList = ArrayList<Approver_details>()
                for (data in approverDetailsArrayList) {
                    if ((data.approver_first_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                        || (data.approver_last_name ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                        || (data.approver_employeecode ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(data)
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter calls this on the main thread after performFiltering finishes on a worker
            // thread.
            approverDetailsArrayListFiltered = results.values as ArrayList<Approver_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Resets source and visible list together, so any active search is dropped and later searches
     * scan the new data.
     */
    fun setNotifyDataChanged(approverDetailsArrayList: ArrayList<Approver_details>) {
        approverDetailsArrayListFiltered = approverDetailsArrayList
        this.approverDetailsArrayList = approverDetailsArrayList
        this.notifyDataSetChanged()
    }

    /**
     * Only the visible list changes and the source is kept. The next search therefore filters the
     * old source in its own order and replaces this ordering.
     */
    fun setNotifyDataChangedSort(list: ArrayList<Approver_details>) {
        approverDetailsArrayListFiltered = list
        notifyDataSetChanged()
    }
}
