/*
 * Shows vendors as checkbox rows with a search, lets the user tick them, and reports the
 * selection. Selection lives in each VendorsResponse's isItemSelected flag in the full list, so
 * ticks survive filtering. Rows bind to the displayed list, which RecordFilter or
 * setNotifyDataChangedSort replace. Each tap calls itemClick(true) and then allItemClicked,
 * telling whether every vendor in the full list is ticked. triggerResult hands the full list, with
 * its flags, to clickedApprovals.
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
import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsResponse

import java.util.Locale

class VendorAd(
    private var vendorsList: ArrayList<VendorsResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedView
) : RecyclerView.Adapter<VendorAd.MyViewHolder>(),
    Filterable {

    private var vendorsListFiltered = ArrayList<VendorsResponse>()
    private var filterRecords: Filter? = null
    private val clickedView = clickedViewListener
    private var stringBuilder: StringBuilder? = null
    /**
     * Recounted from zero on every tap. It holds the number of selected vendors across the full
     * list, not only the rows on screen.
     */
    private var selectedItemCount = 0

    init {
        this.vendorsListFiltered = vendorsList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(this.mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val vendors = vendorsListFiltered[position]
        // The label joins the first name and the last name. Only when vendor_code is non-empty
        // does it add a suffix, such as " (V7)" for code V7.
        stringBuilder = StringBuilder()
        stringBuilder!!.append(vendors.first_name ?: "")
            .append(vendors.last_name ?:"")
            .append(if ((vendors.vendor_code ?: "").isEmpty()) "" else " (" + vendors.vendor_code + ")")
        holder.edtValue.text = stringBuilder.toString()
        // The checkbox mirrors the stored flag, so a recycled row shows its own vendor's state.
        holder.checkbox.isChecked = vendors.isItemSelected
        holder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0
            // Toggle the selection of every entry sharing this vendor's user id
            if (holder.checkbox.isChecked) {
                holder.checkbox.isChecked = false
                // This walks the full list, not the displayed one, so entries with the same
                // user_id that a search hides change too.
                for (response in  vendorsList) {
                    if (response.user_id == vendors.user_id) {
                        response.isItemSelected = false
                    }
                }
            } else {
                holder.checkbox.isChecked = true
                for (response in  vendorsList) {
                    if (response.user_id == vendors.user_id) {
                        response.isItemSelected = true
                    }
                }
            }

            vendorsList.forEach {
                if (it.isItemSelected) {
                    ++selectedItemCount
                }
            }

            // Example: with three vendors and two ticked, ticking the third makes the count 3,
            // which equals the size, so allItemClicked(true) is called. Unticking any one
            // afterwards reports false.
            if (selectedItemCount ==  vendorsList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }

    }

    override fun getItemCount(): Int {
        return vendorsListFiltered.size
    }

    override fun getFilter(): Filter {
        // Created once and reused.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords as RecordFilter
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView
        val rvCheckboxParent: RippleView
        val checkbox: CheckBox
        init {
            rvCheckboxParent = itemView.findViewById(R.id.rpvCheckbox)
            checkbox = itemView.findViewById(R.id.checkbox)
            edtValue = itemView.findViewById(R.id.edtValue)
        }
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query returns the full list itself.
            val filteredResult = if (charString.isEmpty()) {
                vendorsList
            } else {
                val filteredList = ArrayList<VendorsResponse>()
                for (row in vendorsList) {
                    // A vendor matches when its first name, last name or vendor code contains the
                    // query, with both compared in lowercase under the default locale. Null fields
                    // count as empty, so they never match a non-empty query.
                    if ((row.first_name ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                        || (row.last_name ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                        || (row.vendor_code ?: "").lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(row)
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
            // Runs on the main thread after filtering and replaces only the displayed list.
            vendorsListFiltered = results.values as java.util.ArrayList<VendorsResponse>
            notifyDataSetChanged()
        }

    }

    fun triggerResult() {
        // The full list is sent, including rows a search hides, each with its isItemSelected flag.
        clickedView.clickedApprovals(vendorsList)
    }

    fun setNotifyDataChanged(vendorsList: ArrayList<VendorsResponse>) {
        // Both lists become the given list, so selection counting and filtering use the new data.
        this.vendorsListFiltered = vendorsList
        this.vendorsList = vendorsList
        notifyDataSetChanged()
    }

    interface ClickedView {
        fun clickedApprovals(result: ArrayList<VendorsResponse>?)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }

    fun setNotifyDataChangedSort(list: ArrayList<VendorsResponse>) {
        // Only the displayed order changes. Taps, counting, triggerResult and an empty search
        // still use vendorsList.
        this.vendorsListFiltered = list
        notifyDataSetChanged()
    }
}
