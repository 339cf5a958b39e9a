/*
 * Shows customer or buyer records in a RecyclerView and passes the tapped record to ClickListener.
 * Each row's text is the first name, then the customer code and the city name in parentheses when
 * present, with a marker added for blacklisted records. customerOrBuyerListFiltered starts as the
 * constructor's own list and is replaced by setNotifyDataChanged or by RecordFilter's results.
 * Filtering always scans the constructor's full list and matches first name, customer code or
 * city, ignoring case. An empty query returns the full list.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd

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
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.customerOrBuyer.CustomerOrBuyerResponse

class CustomerOrBuyerAd(
    private val customerOrBuyerList: ArrayList<CustomerOrBuyerResponse>,
    private var mContext: Context,
    val clickListener: ClickListener
) : RecyclerView.Adapter<CustomerOrBuyerAd.CustomerOrBuyerViewHolder>(), Filterable {


    /**
     * This shares the constructor's list object until it is reassigned; item count, binding and
     * clicks all read it.
     */
    private var customerOrBuyerListFiltered: ArrayList<CustomerOrBuyerResponse> = customerOrBuyerList
    private var listener: ClickListener = clickListener

    class CustomerOrBuyerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListView: RippleView = itemView.findViewById(R.id.rpv_list_item)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerOrBuyerViewHolder {

        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)

        return CustomerOrBuyerViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: CustomerOrBuyerViewHolder, position: Int) {

        // Example: firstName "Northside", customerCode "C01" and cityName "Leeds" give "Northside
        // (C01) (Leeds)"; a null or empty code or city adds nothing for that part.
        customerOrBuyerListFiltered[position]?.let { customerOrBuyerResponse ->

            val stringBuffer = StringBuilder()
            stringBuffer.append(customerOrBuyerResponse.firstName ?: "")
            stringBuffer.append(if (customerOrBuyerResponse.customerCode != null && customerOrBuyerResponse.customerCode!!.isNotEmpty()) " (${customerOrBuyerResponse.customerCode})" else "")
            stringBuffer.append(if (customerOrBuyerResponse.cityName != null && customerOrBuyerResponse.cityName!!.isNotEmpty()) " (${customerOrBuyerResponse.cityName})" else "")
            // Only the exact string "1" adds the marker, and it is appended with no space, as in
            // "Northside (C01) (Leeds)blackListed"; null, empty or other values add nothing.
            if (!customerOrBuyerResponse.blacklisted.isNullOrEmpty()) {
                if (customerOrBuyerResponse.blacklisted == "1") {
                    stringBuffer.append("blackListed")
                }
            }

            holder.txtValue.text = stringBuffer.toString()

            // The ripple handler is attached only for a non-null item, and when the ripple
            // finishes it reads the current list at the position captured at bind time.
            holder.rpvListView.setOnRippleCompleteListener {

                clickListener.response(customerOrBuyerListFiltered[position])

            }
        }

    }

    override fun getItemCount(): Int {
        return customerOrBuyerListFiltered.size
    }

    private var mFilter: RecordFilter? = null

    /**
     * A single RecordFilter is created on first request and reused after that.
     */
    override fun getFilter(): Filter {

        if (mFilter == null) {
            mFilter = RecordFilter()
        }
        return mFilter as RecordFilter
    }

    /**
     * This replaces only what is displayed; later filtering still scans the list passed to the
     * constructor.
     */
    fun setNotifyDataChanged(customerOrBuyerArrayList: ArrayList<CustomerOrBuyerResponse>) {
        this.customerOrBuyerListFiltered = customerOrBuyerArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            val filteredArrayList = ArrayList<CustomerOrBuyerResponse>()
            var resultList: ArrayList<CustomerOrBuyerResponse> = customerOrBuyerList

            // The query is not trimmed, so a lone space is a non-empty query and matches only
            // fields that contain a space.
            val string = constraint.toString()

            if (string.isEmpty()) {

                resultList = customerOrBuyerList

            } else {

                // Keep entries whose first name, customer code or city contains the query, ignoring case
                for (data in customerOrBuyerList) {

                    // Each field is checked with safe calls, so a null field counts as no match
                    // instead of throwing. A record whose three fields are all null is never kept
                    // for a non-empty query.
                    if (data != null && (data.firstName?.toLowerCase()?.contains(string.toLowerCase()) ?: false
                        || data.customerCode?.toLowerCase()?.contains(string.toLowerCase()) ?: false
                        || data.cityName?.toLowerCase()?.contains(string.toLowerCase()) ?: false)
                    ) {

                        filteredArrayList.add(data)

                    }
                }

                resultList = filteredArrayList

            }

            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size

            return filterResults

        }

        /**
         * This runs on the main thread once performFiltering returns; it installs the result list
         * and redraws every row.
         */
        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            customerOrBuyerListFiltered = results.values as ArrayList<CustomerOrBuyerResponse>

            notifyDataSetChanged()
        }


    }


    /**
     * The caller implements this to receive the record behind a tapped row.
     */
    interface ClickListener {

        fun response(customerOrBuyerResponse: CustomerOrBuyerResponse)

    }


}
