/*
 * Shows customers or buyers in a searchable RecyclerView list and hands the tapped entry to
 * ClickListener. Binding and item count read customerOrBuyerListFiltered. RecordFilter builds a
 * subset of the constructor list by matching first name, customer code or city, and publishResults
 * swaps that subset in and redraws. setNotifyDataChanged lets the caller replace the displayed
 * list directly.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.customerOrBuyer.CustomerOrBuyerResponse

import java.util.Locale

class CustomerOrBuyerAd(
    private val customerOrBuyerList: ArrayList<CustomerOrBuyerResponse>,
    private var mContext: Context,
    val clickListener :ClickListener
) : RecyclerView.Adapter<CustomerOrBuyerAd.CustomerOrBuyerViewHolder>(), Filterable{
    /**
     * Begins as the same object as customerOrBuyerList, so the whole list shows until a filter
     * result or setNotifyDataChanged replaces the reference.
     */
    private var customerOrBuyerListFiltered: ArrayList<CustomerOrBuyerResponse> = customerOrBuyerList
    private var filterRecords: Filter? = null
    /**
     * Holds the same listener as clickListener. Clicks are sent through clickListener itself.
     */
    private var listener: ClickListener = clickListener

    interface ClickListener{
        fun response(response: CustomerOrBuyerResponse)
    }

    class CustomerOrBuyerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var txtValue: AppCompatTextView = itemView.findViewById<View>(R.id.txt_value) as AppCompatTextView
        var rpvListView: RippleView = itemView.findViewById<View>(R.id.rpv_list_item) as RippleView
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerOrBuyerViewHolder {
        return CustomerOrBuyerViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list,parent,false))
    }

    override fun onBindViewHolder(holder: CustomerOrBuyerViewHolder, position: Int) {
        // The label joins the first name, the code in parentheses, the city in parentheses and the
        // word blackListed when blacklisted equals "1", skipping null or empty parts. For example,
        // name X, code C01, city Pune and blacklisted "1" give "X (C01) (Pune)blackListed".
        customerOrBuyerListFiltered[position]?.apply{
            holder.txtValue.text =
                "${if (!firstName.isNullOrEmpty()) firstName else ""}" +
                        "${if (!customerCode.isNullOrEmpty()) " ($customerCode)" else ""}" +
                        "${if (!cityName.isNullOrEmpty()) " ($cityName)" else ""}" +
                        "${if (!blacklisted.isNullOrEmpty() && blacklisted == "1") "blackListed" else ""}"

            // Set inside apply, so a null item gets no click handler. The handler passes the item
            // at this bound position in the filtered list.
            holder.rpvListView.setOnRippleCompleteListener {
                clickListener.response(customerOrBuyerListFiltered[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return customerOrBuyerListFiltered.size
    }

    override fun getFilter(): Filter {
        if (this.filterRecords == null)
            this.filterRecords = RecordFilter()
        return this.filterRecords!!
    }

    private inner class RecordFilter : Filter(){
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Unlike the currency filter, this query is not trimmed. A query of only spaces is
            // therefore non-empty and keeps only rows whose fields contain that many spaces.
            val charString = constraint.toString()
            val resultList: ArrayList<CustomerOrBuyerResponse>
            if (charString.isEmpty()) {
                resultList = customerOrBuyerList
            } else {
                val filteredList = ArrayList<CustomerOrBuyerResponse>()
                // Case-insensitive match on first name, customer code or city
                for (row in customerOrBuyerList) {
                    // Fields and query are lowercased with the default locale, and a null field
                    // counts as an empty string. A row is kept when any one of the three fields
                    // contains the query, so "pun" keeps a row with city Pune.
                    if (row != null && ((row.firstName ?: "").lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) ||
                        (row.customerCode ?: "").lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) ||
                        (row.cityName ?: "").lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())))
                    ) {
                        filteredList.add(row)
                    }
                }
                resultList = filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size

            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast holds because performFiltering always stores an ArrayList in values.
            this@CustomerOrBuyerAd.customerOrBuyerListFiltered = results.values as ArrayList<CustomerOrBuyerResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Swaps only the displayed list. Later filtering still reads customerOrBuyerList, so the next
     * query ignores the list passed here.
     */
    fun setNotifyDataChanged(customerOrBuyerArrayList: ArrayList<CustomerOrBuyerResponse>){
        this.customerOrBuyerListFiltered = customerOrBuyerArrayList
        notifyDataSetChanged()
    }

}
