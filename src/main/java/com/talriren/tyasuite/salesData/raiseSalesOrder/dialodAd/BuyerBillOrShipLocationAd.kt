/*
 * Feeds a RecyclerView list of buyer billing or shipping locations shown in a dialog, and lets the
 * user narrow the rows by typed text. The constructor list is the source every filtering run
 * searches. buyerBillOrShipLocationListFiltered is the list that binding, item count and clicks
 * read, and it starts as the same object as the source. getFilter hands out one cached
 * RecordFilter that computes matches and then replaces the shown list and redraws.
 * setNotifyDataChanged swaps the shown list directly. Tapping a row's ripple reports that row's
 * shown item to the ClickListener.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd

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
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse
import java.util.Locale

class BuyerBillOrShipLocationAd(private val buyerBillOrShipLocationList: ArrayList<BuyerBillOrShipLocationResponse>, private val mContext: Context, private val clickListener: ClickListener) : RecyclerView.Adapter<BuyerBillOrShipLocationAd.MyViewHolder>(),
    Filterable {

    /**
     * Receives the location behind a tapped row, taken from the shown list.
     */
    interface ClickListener {
        fun response(response: BuyerBillOrShipLocationResponse)
    }

    /**
     * Holds the source list object until a filter result or setNotifyDataChanged replaces it, so
     * all locations show at first.
     */
    private var buyerBillOrShipLocationListFiltered: ArrayList<BuyerBillOrShipLocationResponse> = buyerBillOrShipLocationList
    private var filterRecords: Filter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        buyerBillOrShipLocationListFiltered[position].run {
            if (this != null) {
                // Joins country, state, city, pincode and location code with " - ", skipping empty
                // or null parts after the country. Country "India", state "Goa", no city, pincode
                // "12345" and location code "L1" give "India - Goa - 12345 - L1".
                holder.txtValue.text =
                    (this.countryName ?: "") + (if (this.stateName.isNullOrEmpty()) "" else (" - " + this.stateName)) + (if (this.cityName.isNullOrEmpty()) "" else (" - " + this.cityName)) +
                            (if (this.pincode.isNullOrEmpty()) "" else (" - " + this.pincode)) + (if (this.locationCode.isNullOrEmpty()) "" else (" - " + this.locationCode))
            }
        }

        // The position passed to this bind picks the item from the shown list when the ripple
        // animation completes.
        holder.rpvListItem.setOnRippleCompleteListener { clickListener.response(buyerBillOrShipLocationListFiltered[position]) }
    }

    override fun getItemCount(): Int {
        return buyerBillOrShipLocationListFiltered.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)
    }

    override fun getFilter(): Filter {
        // Created lazily on the first call and then reused, so every caller shares one filter.
        if (this.filterRecords == null)
            this.filterRecords = RecordFilter()
        return filterRecords as RecordFilter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<BuyerBillOrShipLocationResponse>) {
        this.buyerBillOrShipLocationListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Trims the query before use. A whitespace-only query is therefore treated as empty
            // and yields the whole source list.
            constraint.toString().trim().run {
                val resultList = if (this.isEmpty()) {
                    buyerBillOrShipLocationList
                } else {
                    arrayListOf<BuyerBillOrShipLocationResponse>().apply {
                        // Matches on country, state, location code or city, each trimmed and
                        // lowercased in the default locale and tested for containing the
                        // lowercased query. Pincode is shown in the row but never searched, so
                        // typing "123" only matches when one of those four fields contains it.
                        buyerBillOrShipLocationList.forEach { buyerBillOrShipLocation ->
                            if (
                                buyerBillOrShipLocation != null && (
                                        (buyerBillOrShipLocation.countryName ?: "").trim().lowercase(Locale.getDefault()).contains(this@run.lowercase(Locale.getDefault())) ||
                                                (buyerBillOrShipLocation.stateName ?: "").trim().lowercase(Locale.getDefault()).contains(this@run.lowercase(Locale.getDefault())) ||
                                                (buyerBillOrShipLocation.locationCode ?: "").trim().lowercase(Locale.getDefault()).contains(this@run.lowercase(Locale.getDefault())) ||
                                                (buyerBillOrShipLocation.cityName ?: "").trim().lowercase(Locale.getDefault()).contains(this@run.lowercase(Locale.getDefault()))
                                        )
                            ) {
                                this.add(buyerBillOrShipLocation)
                            }
                        }
                    }
                }

                // count mirrors the result size. publishResults reads only values.
                return FilterResults().apply {
                    values = resultList
                    count = resultList.size
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter calls this on the UI thread after the search. The cast holds because
            // performFiltering always stores an ArrayList of this element type.
            buyerBillOrShipLocationListFiltered = results.values as ArrayList<BuyerBillOrShipLocationResponse>
            notifyDataSetChanged()
        }
    }

}
