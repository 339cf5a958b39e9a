/*
 * Shows buyer billing or shipping locations as single text rows with a ripple-wrapped tap target,
 * and narrows them with a text query. The constructor list is the fixed search source, and the
 * filtered field holds the rows used for counting, binding and clicks. Filtering runs on a worker
 * thread, and publishResults swaps the filtered field and redraws on the UI thread, while
 * setNotifyDataChanged replaces that field directly. A tap reports the location at the tapped
 * position of the shown list to ClickListener.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd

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
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.buyerBillOrShipLocation.BuyerBillOrShipLocationResponse

import java.util.Locale

class BuyerBillOrShipLocationAd(private val buyerBillOrShipLocationList: ArrayList<BuyerBillOrShipLocationResponse>, private val mContext: Context,
                                 private val clickListener: ClickListener
) : RecyclerView.Adapter<BuyerBillOrShipLocationAd.MyViewHolder>(), Filterable{

    /**
     * Begins as the same list object as the source, so all locations show until a filter or
     * setNotifyDataChanged changes it.
     */
    private var buyerBillOrShipLocationListFiltered: ArrayList<BuyerBillOrShipLocationResponse> = buyerBillOrShipLocationList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val verticalListItem = LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)
        return MyViewHolder(verticalListItem)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        buyerBillOrShipLocationListFiltered[position].let { itemList ->

            if (itemList != null) {
                val countryName = if (itemList.countryName != null)
                    itemList.countryName
                else ""

                val stateName = if (!itemList.stateName.isNullOrEmpty())
                    " - ${itemList.stateName}"
                else ""

                val cityName = if (!itemList.cityName.isNullOrEmpty())
                    " - ${itemList.cityName}"
                else ""

                val pincode = if (!itemList.pincode.isNullOrEmpty())
                    " - ${itemList.pincode}"
                else ""

                val locationCode = if (!itemList.locationCode.isNullOrEmpty())
                    " - ${itemList.locationCode}"
                else ""

                // Country comes first, and each later part that is present adds " - " before
                // itself. For example, country "C", state "S", no city, pincode "123" and code
                // "L1" give "C - S - 123 - L1".
                holder.txtValue.text = "$countryName$stateName$cityName$pincode$locationCode"
            }

            // The callback reads the filtered list when the ripple ends, so it reports whatever
            // that list holds at this bound position at tap time.
            holder.rpvListItem.setOnRippleCompleteListener {
                clickListener.response(buyerBillOrShipLocationListFiltered[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return buyerBillOrShipLocationListFiltered.size
    }

    /**
     * Lazily builds one filter and reuses it for every later call.
     */
    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private var filterRecords: RecordFilter? = null
    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterString = constraint.toString().trim().lowercase(Locale.getDefault())
            val resultList: ArrayList<BuyerBillOrShipLocationResponse>
            // A query that is empty after trimming hands back the source list itself, so all
            // locations return.
            if (filterString.isEmpty()) {
                resultList = buyerBillOrShipLocationList
            } else {

                val filteredList = ArrayList<BuyerBillOrShipLocationResponse>()
                for (itemList in buyerBillOrShipLocationList) {
                    if (itemList != null) {
                        // Matching is a case-insensitive substring test on country, state, city
                        // and location code, with nulls read as empty. Pincode is shown but not
                        // searched, so "560" finds nothing by pincode alone.
                        if (((itemList.countryName ?: "").trim().lowercase(Locale.getDefault()).contains(filterString) ||
                                    (itemList.stateName ?: "").trim().lowercase(Locale.getDefault()).contains(filterString) ||
                                    (itemList.cityName ?: "").trim().lowercase(Locale.getDefault()).contains(filterString) ||
                                    (itemList.locationCode ?: "").trim().lowercase(Locale.getDefault()).contains(filterString))
                        ) {
                            filteredList.add(itemList)
                        }
                    }
                }
                resultList = filteredList
            }

            // The result carries the list that publishResults assigns to the filtered field.
            val filteredResults = FilterResults().apply {
                values = resultList
                count = resultList.size
            }
            return filteredResults
        }


        /**
         * Runs on the UI thread with the list built above and tells the RecyclerView that every
         * row may have changed.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            buyerBillOrShipLocationListFiltered = results.values as ArrayList<BuyerBillOrShipLocationResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Sets the shown rows directly without touching the source list, so the next filter pass
     * starts again from the constructor list.
     */
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<BuyerBillOrShipLocationResponse>) {
        this.buyerBillOrShipLocationListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }


    /**
     * Looks up the text view and ripple view once per inflated row so binding can reuse them.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)
    }

    interface ClickListener {
        fun response(response: BuyerBillOrShipLocationResponse)
    }
}
