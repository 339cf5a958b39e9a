/*
 * Lists buyer bill-to or ship-to locations in a RecyclerView with case-insensitive text search.
 * The constructor list is kept as the search source, and a separate reference holds the list that
 * binding, item count and clicks read. RecordFilter matches the query against country, state,
 * location code and city, then swaps the result in on publish. An empty query brings back the
 * constructor list itself. setNotifyDataChanged replaces only the displayed list, so a later
 * search again starts from the constructor list, and the listener receives the item shown at the
 * tapped row.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd

import android.annotation.SuppressLint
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
import com.talriren.tyasuite.salesData.mySalesOrderList.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse

import java.util.Locale

class BuyerBillOrShipLocationAd(
    private val buyerBillOrShipLocationList: ArrayList<BuyerBillOrShipLocationResponse>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<BuyerBillOrShipLocationAd.MyViewHolder>(), Filterable {
    private var buyerBillOrShipLocationListFiltered: ArrayList<BuyerBillOrShipLocationResponse>
    private var filterRecords: Filter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val buyerBillOrShipLocationResponse = buyerBillOrShipLocationListFiltered[position]

        if (buyerBillOrShipLocationResponse != null) {
            // Each present part after the country is prefixed with " - ", and missing parts are
            // skipped. For example, country "X", state null, city "C" and pincode "9" give "X - C
            // - 9". A null country with state "S" gives " - S", which keeps the leading separator.
            holder.txtValue.text = (buyerBillOrShipLocationResponse.countryName ?: "") +
                    (if (buyerBillOrShipLocationResponse.stateName.isNullOrEmpty()) "" else " - ${buyerBillOrShipLocationResponse.stateName}") +
                    (if (buyerBillOrShipLocationResponse.cityName.isNullOrEmpty()) "" else " - ${buyerBillOrShipLocationResponse.cityName}") +
                    (if (buyerBillOrShipLocationResponse.pincode.isNullOrEmpty()) "" else " - ${buyerBillOrShipLocationResponse.pincode}") +
                    (if (buyerBillOrShipLocationResponse.locationCode.isNullOrEmpty()) "" else " - ${buyerBillOrShipLocationResponse.locationCode}")
        }

        // The click reads the displayed list at the bound position when the ripple completes, so a
        // swap between bind and tap changes which item is reported.
        holder.rpvListItem.setOnRippleCompleteListener {
            clickListener.response(buyerBillOrShipLocationListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return buyerBillOrShipLocationListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is built lazily and reused for every later getFilter call.
        if (filterRecords == null)
            filterRecords = RecordFilter()

        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val queryString = constraint.toString().trim()
            val resultList: ArrayList<BuyerBillOrShipLocationResponse>
            if (queryString.isEmpty()) {
                // Whitespace-only input counts as empty here and returns the original list
                // reference, not a copy.
                resultList = buyerBillOrShipLocationList
            } else {
                val filteredList: ArrayList<BuyerBillOrShipLocationResponse> = ArrayList()
                for (response in buyerBillOrShipLocationList) {
                    // Both sides are lowercased with the default locale, and each field is
                    // trimmed. For example, the query "del" matches the cityName " Delta ".
                    // Pincode is part of the label but is not checked here, so typing a pincode
                    // alone matches only if the same text also appears in one of the four searched
                    // fields.
                    if (response != null && (
                        ((response.countryName ?: "").trim().lowercase(Locale.getDefault())
                            .contains(queryString.lowercase(Locale.getDefault()))) ||
                        ((response.stateName ?: "").trim().lowercase(Locale.getDefault())
                            .contains(queryString.lowercase(Locale.getDefault()))) ||
                        ((response.locationCode ?: "").trim().lowercase(Locale.getDefault())
                            .contains(queryString.lowercase(Locale.getDefault()))) ||
                        ((response.cityName ?: "").trim().lowercase(Locale.getDefault())
                            .contains(queryString.lowercase(Locale.getDefault()))))
                    ) {
                        filteredList.add(response)
                    }
                }
                resultList = filteredList
            }

            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // Filter delivers this on the main thread after performFiltering has finished. The
            // cast depends on values having been set to an ArrayList of locations there.
            buyerBillOrShipLocationListFiltered =
                results.values as ArrayList<BuyerBillOrShipLocationResponse>
            notifyDataSetChanged()
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)
    }

    interface ClickListener {
        fun response(response: BuyerBillOrShipLocationResponse)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<BuyerBillOrShipLocationResponse>) {
        // The list passed in is shown as is, with no copy and no filtering. The constructor list
        // used for searching is not changed.
        buyerBillOrShipLocationListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }

    init {
        // The filtered reference initially shares the constructor list, so all locations are shown
        // before any query.
        buyerBillOrShipLocationListFiltered = buyerBillOrShipLocationList
    }
}
