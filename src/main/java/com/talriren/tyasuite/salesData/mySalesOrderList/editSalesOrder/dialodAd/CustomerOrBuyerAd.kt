/*
 * Feeds a RecyclerView with customer or buyer rows that show first name, customer code, city and a
 * blacklist marker, and passes the tapped row to ClickListener. customerOrBuyerList is the full
 * source read by every search, and customerOrBuyerListFiltered is the list that rows are bound
 * from and counted. RecordFilter, obtained through getFilter, matches the query against name, code
 * and city, then publishes the subset with a full refresh. setNotifyDataChanged replaces the
 * displayed list directly without filtering.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd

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
import com.talriren.tyasuite.salesData.mySalesOrderList.model.customerOrBuyer.CustomerOrBuyerResponse

import java.util.Locale

class CustomerOrBuyerAd(
    private val customerOrBuyerList: ArrayList<CustomerOrBuyerResponse>,
    private var mContext: Context,
    val clickListener: ClickListener
) : RecyclerView.Adapter<CustomerOrBuyerAd.CustomerOrBuyerViewHolder>(), Filterable {

    /**
     * Set to the constructor's list in init, so it is already non-null when getItemCount
     * dereferences it.
     */
    private var customerOrBuyerListFiltered: ArrayList<CustomerOrBuyerResponse>? = null
    private var listener: ClickListener
    private var filterRecords: Filter? = null

    interface ClickListener {
        fun response(response: CustomerOrBuyerResponse)
    }

    init {
        this.customerOrBuyerListFiltered = customerOrBuyerList
        this.listener = clickListener

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerOrBuyerViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_dialog_with_list, parent, false)
        return CustomerOrBuyerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CustomerOrBuyerViewHolder, position: Int) {
        if (customerOrBuyerListFiltered?.get(position) != null) {
            // Each part is appended only when present: firstName Alpha, customerCode C01, cityName
            // Pune and blacklisted 1 give Alpha (C01) (Pune)blackListed, while any blacklisted
            // value other than 1 adds nothing.
            holder.txtValue.text =
                "${customerOrBuyerListFiltered?.get(position)?.firstName ?: ""}" + "${
                    if (!customerOrBuyerListFiltered?.get(position)?.customerCode.isNullOrEmpty()) (" (" + (customerOrBuyerListFiltered?.get(
                        position
                    )?.customerCode) + ")") else ""
                }" + "${
                    if (!customerOrBuyerListFiltered?.get(position)?.cityName.isNullOrEmpty()) (" (" + (customerOrBuyerListFiltered?.get(
                        position
                    )?.cityName) + ")") else ""
                }" + "${
                    if (customerOrBuyerListFiltered?.get(position)?.blacklisted.isNullOrEmpty()) "" else (if (customerOrBuyerListFiltered?.get(
                            position
                        )?.blacklisted == "1") "blackListed" else "")
                }"
            // The tap handler is attached only when the row at this position is non-null, and it
            // looks the item up again when the ripple finishes, so it reports whatever sits at
            // this index in the displayed list at that moment.
            holder.rpvListView.setOnRippleCompleteListener {
                customerOrBuyerListFiltered?.get(position)?.let { clickListener.response(it) }
            }
        }
    }

    override fun getItemCount(): Int {
        return customerOrBuyerListFiltered!!.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) filterRecords = RecordFilter()
        // Built lazily on the first call and reused afterwards, so all searches share one
        // RecordFilter.
        return filterRecords as RecordFilter
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The query is not trimmed, so leading or trailing spaces count and must appear in a
            // field for the row to match.
            val sSearch: String = constraint.toString()
            // An empty query hands back the source list itself, bringing every row back.
            val resultList = if (sSearch.isEmpty()) {
                customerOrBuyerList
            } else {
                val filteredList = ArrayList<CustomerOrBuyerResponse>()
                for (row in customerOrBuyerList) {
                    if (row != null) {
                        // Case-insensitive substring match: a row is kept if any of the three
                        // fields contains the query, and a null field counts as empty text.
                        if (
                            (row.firstName ?: "").lowercase(Locale.getDefault()).contains(sSearch.lowercase(Locale.getDefault())) ||
                            (row.customerCode ?: "").lowercase(Locale.getDefault()).contains(sSearch.lowercase(Locale.getDefault())) ||
                            (row.cityName ?: "").lowercase(Locale.getDefault()).contains(sSearch.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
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
            // Replaces the displayed list with the filter's result and redraws all rows, since no
            // finer change notification is sent.
            customerOrBuyerListFiltered = results.values as ArrayList<CustomerOrBuyerResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * The given list is shown until the next search, which again filters customerOrBuyerList
     * rather than this list.
     */
    fun setNotifyDataChanged(customerOrBuyerArrayList: ArrayList<CustomerOrBuyerResponse>) {
        this.customerOrBuyerListFiltered = customerOrBuyerArrayList;
        notifyDataSetChanged()
    }

    class CustomerOrBuyerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtValue: AppCompatTextView = view.findViewById(R.id.txt_value)
        var rpvListView: RippleView = view.findViewById(R.id.rpv_list_item)
    }
}
