/*
 * Shows a searchable list of vendor rows, each with the vendor's name, an optional vendor code in
 * parentheses, and a checkbox that mirrors the item's isChecked flag. The adapter keeps two list
 * references: the full source list and the filtered list that binding and counting read.
 * RecordFilter builds a new filtered list from the full list on Filter's worker thread, and
 * publishResults swaps it in on the UI thread. setNotifyDataChanged points both references at a
 * new list.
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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Outsourced_task_vendor_details

import java.util.ArrayList
import java.util.Locale

class VendorListAd(private var outsourcedTaskVendorDetailsArrayList: ArrayList<Outsourced_task_vendor_details>,
                   private val mContext: Context) : RecyclerView.Adapter<VendorListAd.MyViewHolder>(), Filterable {

    /**
     * Holds the rows that are actually shown. Positions passed to onBindViewHolder and
     * getItemCount index into this list, not the full one.
     */
    private var outsourcedTaskVendorDetailsArrayListFiltered: ArrayList<Outsourced_task_vendor_details>
    private var selectedItemCount: Int = 0
    /**
     * Created on the first getFilter call and reused after that, so every search goes through one
     * RecordFilter.
     */
    private var filterRecords: Filter? = null


    init {
        // Both references start as the same list object. They stay that way until a non-empty
        // search publishes a new list.
        this.outsourcedTaskVendorDetailsArrayListFiltered = outsourcedTaskVendorDetailsArrayList
    }

    /**
     * Looks up the three child views of child_with_checkbox once per inflated row, so rebinding
     * does not search the view tree again.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rpvCheckbox: RippleView
        val edtValue: AppCompatTextView
        val checkbox: CheckBox

        init {
            checkbox = itemView.findViewById(R.id.checkbox)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
            edtValue = itemView.findViewById(R.id.edtValue)

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Reads from the filtered list, so row i while a search is active is the i-th match, not
        // the i-th vendor overall.
        val outsourced_task_vendor_details = outsourcedTaskVendorDetailsArrayListFiltered[i]

        var strValue = ""
        val stringBuilder = StringBuilder()
        // A null name part becomes empty. For example, first "F", last "L" and code "7" give "F
        // L(7)", and a null last name gives "F (7)".
        stringBuilder.append(outsourced_task_vendor_details.vendor_first_name ?: "")
                .append(" ").append(outsourced_task_vendor_details.vendor_last_name ?: "")


        if ((outsourced_task_vendor_details.vendor_code ?: "").isNotEmpty()) {
            stringBuilder.append("(").append(outsourced_task_vendor_details.vendor_code).append(")")
        }

        strValue = if (stringBuilder.toString().isNotEmpty()) stringBuilder.toString() else ""
        myViewHolder.edtValue.text = strValue

        // Recycled holders keep their old checkbox state, so this must be set on every bind.
        myViewHolder.checkbox.isChecked = outsourced_task_vendor_details.isChecked
        // With the ripple and checkbox both inert, tapping the row does not change isChecked here.
        // The shown state changes only when the data changes and the row is rebound.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return outsourcedTaskVendorDetailsArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords as RecordFilter
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val filterResults = Filter.FilterResults()

            val charString = constraint.toString()

            // An empty query returns the full list object itself, so the shown list and the source
            // list become the same reference again.
            val resultList = if (charString.isEmpty()) {
                outsourcedTaskVendorDetailsArrayList
            } else {
                val filteredList = ArrayList<Outsourced_task_vendor_details>()

                // Match the query against first name, last name or vendor code, ignoring case
                for (outsourced_task_vendor_details in outsourcedTaskVendorDetailsArrayList) {

                    // Case-insensitive substring match on any of the three fields in the default
                    // locale. A null field counts as empty and never matches a non-empty query.
                    // For example, "ab" matches code "XAB1".
                    if ((outsourced_task_vendor_details.vendor_first_name
                                    ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                            || (outsourced_task_vendor_details.vendor_last_name
                                    ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                            || (outsourced_task_vendor_details.vendor_code
                                    ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(outsourced_task_vendor_details)
                    }
                }
                filteredList
            }

            filterResults.values = resultList
            filterResults.count = resultList.size

            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
            // notifyDataSetChanged rebinds every visible row because the whole list reference has
            // changed.
            outsourcedTaskVendorDetailsArrayListFiltered = filterResults.values as ArrayList<Outsourced_task_vendor_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the search source as well as the shown rows. Any query currently in effect is not
     * reapplied, so all items of the new list show until the next filter call.
     */
    fun setNotifyDataChanged(outsourcedTaskVendorDetailsArrayList: ArrayList<Outsourced_task_vendor_details>) {
        this.outsourcedTaskVendorDetailsArrayListFiltered = outsourcedTaskVendorDetailsArrayList
        this.outsourcedTaskVendorDetailsArrayList = outsourcedTaskVendorDetailsArrayList
        notifyDataSetChanged()
    }
}
