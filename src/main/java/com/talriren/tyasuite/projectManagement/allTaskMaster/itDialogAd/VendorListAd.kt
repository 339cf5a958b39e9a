/*
 * Backs a RecyclerView list of outsourced-task vendors that a text search can narrow. The adapter
 * keeps two list references. Search always scans the master list, while binding and item count
 * read the displayed list. Filtering sets the displayed list from the master. setNotifyDataChanged
 * replaces both references, and setNotifyDataChangedSort replaces only the displayed one. Each row
 * shows the vendor's name and code with a check box that mirrors the item's isChecked flag and
 * cannot be toggled from the row.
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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Outsourced_task_vendor_details

import java.util.ArrayList
import java.util.Locale

class VendorListAd constructor(private var outsourcedTaskVendorDetailsArrayList: java.util.ArrayList<Outsourced_task_vendor_details>, private val mContext: Context) :
    RecyclerView.Adapter<VendorListAd.MyViewHolder?>(), Filterable {
    /**
     * List currently shown. It starts as the same object as the master list and is only ever
     * swapped whole, by a filter pass or by one of the two setters.
     */
    private var outsourcedTaskVendorDetailsArrayListFiltered: java.util.ArrayList<Outsourced_task_vendor_details>? = null
    private var selectedItemCount: Int = 0
    private var filterRecords: Filter? = null

    init {
        this.outsourcedTaskVendorDetailsArrayListFiltered = outsourcedTaskVendorDetailsArrayList

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // The position indexes the displayed list, not the master, so it stays in step with
        // getItemCount.
        val audit_sequence_list = outsourcedTaskVendorDetailsArrayListFiltered!![i]


        // Builds "first last(code)". For example, first "Asha", last null and code "V01" give
        // "Asha (V01)". With an empty code the parentheses are left out and the trailing space
        // remains.
        val stringBuilder = StringBuilder()
        stringBuilder.append(audit_sequence_list.vendor_first_name ?: "")
        stringBuilder.append(" ")
        stringBuilder.append(audit_sequence_list.vendor_last_name ?: "")
        if ((audit_sequence_list.vendor_code ?: "").isNotEmpty()) {
            stringBuilder.append("(")
            stringBuilder.append(audit_sequence_list.vendor_code)
            stringBuilder.append(")")
        }
        myViewHolder.edtValue.text = if ((stringBuilder.toString()).isNotEmpty()) {
            stringBuilder.toString()
        } else {
            ""
        }

        // The box only mirrors isChecked. Disabling the ripple wrapper and making the box
        // unclickable keeps taps on the row from changing it.
        myViewHolder.checkbox.isChecked = audit_sequence_list.isChecked
        myViewHolder.rpvCheckbox.setEnabled(false)
        myViewHolder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return outsourcedTaskVendorDetailsArrayListFiltered!!.size
    }

    override fun getFilter(): Filter {


        // The filter is created on the first call and the same instance is returned afterwards.
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords as Filter
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)


    }

    fun setNotifyDataChanged(outsourcedTaskVendorDetailsArrayList: java.util.ArrayList<Outsourced_task_vendor_details>) {
        this.outsourcedTaskVendorDetailsArrayListFiltered = outsourcedTaskVendorDetailsArrayList
        // Both references end up on the same list object, so the next filter pass searches this
        // new data.
        this.outsourcedTaskVendorDetailsArrayList = outsourcedTaskVendorDetailsArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(list: java.util.ArrayList<Outsourced_task_vendor_details>) {
        // Only the displayed list changes. A later filter pass scans the master list again, so the
        // rows it yields follow the master's order, not this sorted one.
        this.outsourcedTaskVendorDetailsArrayListFiltered = list
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {


            val charString = constraint.toString()
            val resultList: java.util.ArrayList<Outsourced_task_vendor_details>

            // An empty query hands back the master list itself, which brings back every row.
            if (charString.isEmpty()) {
                resultList = outsourcedTaskVendorDetailsArrayList
            } else {
                val filteredList = java.util.ArrayList<Outsourced_task_vendor_details>()
                for (xListTemp: Outsourced_task_vendor_details in outsourcedTaskVendorDetailsArrayList) {

                    // This is a case-insensitive substring match in the default locale on first
                    // name, last name or code, with null fields treated as empty. The query "ab"
                    // matches a vendor coded "XAB1".
                    if ((xListTemp.vendor_first_name
                            ?: "").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) ||
                        (xListTemp.vendor_last_name?:"").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) ||
                        (xListTemp.vendor_code?:"").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))
                    ) {
                        filteredList.add(xListTemp)
                    }
                }

                resultList = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {


            // The cast holds because performFiltering puts an ArrayList into values in both of its
            // branches.
            outsourcedTaskVendorDetailsArrayListFiltered =
                results.values as ArrayList<Outsourced_task_vendor_details>
            notifyDataSetChanged()
        }
    }


}
