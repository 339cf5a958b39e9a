/*
 * Shows outsourced vendors as read-only checkbox rows in a RecyclerView and narrows them by a text
 * query. Two lists are kept. outsourcedVendorArrayList is the full source, and
 * outsourcedVendorArrayListFiltered is the list that getItemCount and onBindViewHolder read. The
 * filter from getFilter searches the full list, and its publishResults swaps the shown list.
 * setNotifyDataChanged replaces both lists, while setNotifyDataChangedSort replaces only the shown
 * one.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Outsourced_project_vendor_details

import java.util.Locale

class OutSourcedVendorListAd(
    private var outsourcedVendorArrayList: ArrayList<Outsourced_project_vendor_details>,
    private val mContext: Context
) : RecyclerView.Adapter<OutSourcedVendorListAd.MyViewHolder>(), Filterable {
    private var filterRecords: RecordFilter? = null
    private var selectedItemCount = 0

    /**
     * Starts as the same list object as the full list, so both fields point at one list until a
     * filter or setter runs.
     */
    private var outsourcedVendorArrayListFiltered: List<Outsourced_project_vendor_details>? =
        outsourcedVendorArrayList

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder,  position: Int) {
        // The position indexes the shown (filtered) list, which is the list whose size
        // getItemCount reports.
        val child = outsourcedVendorArrayListFiltered!![position]
        val vendorName = StringBuilder()
        // Null name parts become empty strings. First "A", last "B" and code "V1" give "A B(V1)".
        // With both names null, the text still starts with the single space appended here.
        vendorName.append(child.vendor_first_name ?: "").append(" ").append(child.vendor_last_name ?: "")

        // The code is added in parentheses only when it is non-null and non-empty.
        if ((child.vendor_code ?: "").isNotEmpty())
            vendorName.append("(").append(child.vendor_code).append(")")

        myViewHolder.edtValue.text = if (vendorName.toString().isEmpty()) "" else vendorName.toString()

        // The check state comes from the model's isChecked. The ripple is disabled and the
        // checkbox made non-clickable, so tapping the checkbox does not toggle it.
        myViewHolder.checkbox.isChecked = child.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false

        myViewHolder.checkbox.isClickable = false

    }

    override fun getItemCount(): Int {
        return outsourcedVendorArrayListFiltered!!.size
    }

    override fun getFilter(): Filter {
        // One RecordFilter is created on the first call and reused on every later call.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val text = constraint.toString()
            val result: ArrayList<Outsourced_project_vendor_details>
            if (text.isEmpty()) {
                // An empty query returns the full list object itself rather than a copy, so
                // publishing it makes the shown list that same object again.
                result = outsourcedVendorArrayList
            } else {
                // Case-insensitive match on first name, last name or vendor code
                val listFiltered = ArrayList<Outsourced_project_vendor_details>()
                for (row in outsourcedVendorArrayList) {
                    if ((row.vendor_first_name ?: "").toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))
                        || (row.vendor_last_name ?: "").toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))
                        || (row.vendor_code ?: "").toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()))) {
                        listFiltered.add(row)
                    }
                }
                result = listFiltered
            }

            val filterResults = Filter.FilterResults()
            filterResults.values = result
            // The shown list is swapped only in publishResults, on the main thread.
            filterResults.count = result.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Replaces the shown list with the filter result and redraws all rows.
            outsourcedVendorArrayListFiltered =
                results.values as ArrayList<Outsourced_project_vendor_details>
            notifyDataSetChanged()
        }
    }

    /**
     * Both the full and shown lists become this list, which clears any filter in effect; later
     * queries search this new list.
     */
    fun setNotifyDataChanged(outsourcedVendorArrayList: ArrayList<Outsourced_project_vendor_details>) {
        this.outsourcedVendorArrayListFiltered = outsourcedVendorArrayList
        this.outsourcedVendorArrayList = outsourcedVendorArrayList
        notifyDataSetChanged()
    }

    /**
     * Only the shown list is replaced. The full list stays as it was, so the next filter call
     * rebuilds the shown list from the full list in the full list's order, not this one's.
     */
    fun setNotifyDataChangedSort(list: ArrayList<Outsourced_project_vendor_details>) {
        this.outsourcedVendorArrayListFiltered = list
        notifyDataSetChanged()
    }

}
