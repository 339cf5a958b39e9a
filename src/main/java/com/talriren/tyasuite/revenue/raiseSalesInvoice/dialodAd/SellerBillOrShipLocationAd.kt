/*
 * Shows a searchable list of seller billing or shipping locations, where each row reads the
 * location nickname, followed by its 9-digit code in parentheses when one is present. As in the
 * product adapter, the constructor list is kept whole for searching, and a second displayed list
 * drives binding, the item count and clicks. The lazily created filter replaces the displayed list
 * with its matches and refreshes the view. setNotifyDataChanged swaps the displayed list in
 * directly. A completed ripple on a row passes that row's location to ClickListener.response.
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
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.sellerBillOrShipLocation.Locations

class SellerBillOrShipLocationAd(
    private val sellerBillOrShipLocationList: ArrayList<Locations>,
    private val mContext: Context, clickListener: ClickListener
) :
    RecyclerView.Adapter<SellerBillOrShipLocationAd.MyViewHolder>(), Filterable {
    private val clickListener: ClickListener
    /**
     * Initially the same object as sellerBillOrShipLocationList, then replaced by filter results
     * or by setNotifyDataChanged.
     */
    private var sellerBillOrShipLocationListFiltered: ArrayList<Locations>
    private var filterRecords: Filter? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtValue: AppCompatTextView = view.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = view.findViewById(R.id.rpv_list_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.child_dialog_with_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Elements are treated as possibly null here. For a null entry the text is not set, but
        // the click listener is still attached below.
        val locations: Locations? = sellerBillOrShipLocationListFiltered[position]
        if (locations != null) {
            // Example: nickname "Main Depot" with code "123456789" shows "Main Depot (123456789)".
            // An empty or null code drops the parenthesised part.
            holder.txtValue.text = StringBuilder()
                .append(locations.locationNickName ?: "")
                .append(
                    if (!locations.locationCode9Digit.isNullOrEmpty())
                        " (${locations.locationCode9Digit})" else ""
                ).toString()
        }
        // Uses the bind-time position to read the displayed list when the ripple finishes.
        holder.rpvListItem.setOnRippleCompleteListener { _ ->
            clickListener.response(sellerBillOrShipLocationListFiltered[position])
        }
    }

    interface ClickListener {
        fun response(response: Locations)
    }

    override fun getItemCount(): Int {
        return sellerBillOrShipLocationListFiltered.size
    }

    override fun getFilter(): Filter {
        // Builds the filter once and reuses it on later calls.
        return filterRecords ?: RecordFilter().also { filterRecords = it }
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Only trimmed here. Lowercasing is applied to both the query and the fields at
            // comparison time, so "depot" matches nickname "Main DEPOT".
            val charString = constraint.toString().trim()
            val result: ArrayList<Locations>
            if (charString.isEmpty()) {
                // An empty query restores the full constructor list object without copying it.
                result = sellerBillOrShipLocationList
            } else {
                val filteredList = ArrayList<Locations>()
                for (locations in sellerBillOrShipLocationList) {
                    // Null entries are skipped, so they never appear in filtered results, only in
                    // the unfiltered list.
                    if (locations != null && ((locations.locationNickName ?: "")
                            .trim().toLowerCase().contains(charString.toLowerCase()) ||
                                (locations.locationCode9Digit ?: "").trim().toLowerCase()
                                    .contains(charString.toLowerCase()))
                    ) filteredList.add(locations)
                }
                result = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = result
            filterResults.count = result.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Runs on the main thread after filtering. The cast depends on performFiltering always
            // storing an ArrayList of Locations.
            sellerBillOrShipLocationListFiltered = results.values as ArrayList<Locations>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces only the displayed list. The filter keeps searching the constructor list, so any
     * non-empty query discards this list.
     */
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<Locations>) {
        this.sellerBillOrShipLocationListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }

    init {
        sellerBillOrShipLocationListFiltered = sellerBillOrShipLocationList
        this.clickListener = clickListener
    }
}
