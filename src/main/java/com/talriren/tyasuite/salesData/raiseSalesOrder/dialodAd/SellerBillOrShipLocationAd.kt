/*
 * Backs a searchable list of seller locations in a dialog, labelling each row with its nickname
 * and nine-digit code and passing the tapped location to ClickListener.response once the ripple
 * ends. The constructor list is the full source for searches, while
 * sellerBillOrShipLocationListFiltered is what the rows show. That shown list is replaced either
 * by RecordFilter.publishResults or by setNotifyDataChanged, and each replacement is followed by a
 * full refresh.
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
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.sellerBillOrShipLocation.Locations

import java.util.Locale

class SellerBillOrShipLocationAd(
    private val sellerBillOrShipLocationList: ArrayList<Locations>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<SellerBillOrShipLocationAd.MyViewHolder>(), Filterable {

    /**
     * Holds the same object as the full list until a search or setNotifyDataChanged replaces it,
     * so counts, binds and clicks all read whichever list was set last.
     */
    private var sellerBillOrShipLocationListFiltered: ArrayList<Locations> = sellerBillOrShipLocationList
    private var filterRecords: RecordFilter? = null

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)
        return MyViewHolder(
            itemView
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val locations = sellerBillOrShipLocationListFiltered[position]

        // Only a non-null entry gets its label set, while the click listener below is attached in
        // either case.
        if (locations != null) {

            // Nickname "Main Store" with code "123456789" gives "Main Store (123456789)"; a null
            // or empty code leaves only the nickname.
            val value = buildString {

                append(locations.locationNickName ?: "")

                append(
                    if (!locations.locationCode9Digit.isNullOrEmpty())
                        " (" + locations.locationCode9Digit + ")"
                    else ""
                )

            }

            holder.txtValue.text = value
        }

        holder.rpvListItem.setOnRippleCompleteListener {

            // The item is read at click time, using the position that was captured when the row
            // was bound.
            clickListener.response(sellerBillOrShipLocationListFiltered[position])

        }

    }

    override fun getItemCount(): Int {
        return sellerBillOrShipLocationListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) {
            // One filter is created lazily and reused for all searches.
            filterRecords = RecordFilter()
        }
        return filterRecords as RecordFilter
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            // Only trimmed here; lowercasing happens in the comparison, so "STORE" still matches
            // nickname "Main Store".
            val charString = constraint.toString().trim()

            // Worked out on Filter's worker thread; the shown list is set on the UI thread in
            // publishResults.
            val resultList = if (charString.isEmpty()) {

                // A blank query hands back the full list object, so every location shows again.
                sellerBillOrShipLocationList

            } else {

                val filteredList = ArrayList<Locations>()

                for (item in sellerBillOrShipLocationList) {

                    // Null entries are skipped, so they never appear in a search result, though
                    // the full list shown for a blank query still includes them.
                    if (item != null) {

                        // A null nickname or code becomes an empty string, which cannot contain a
                        // non-empty query, so such items match only through the other field.
                        val productName = (item.locationNickName ?: "").trim().lowercase(Locale.getDefault())
                        val locationCode9Digit = (item.locationCode9Digit ?: "").trim().lowercase(Locale.getDefault())

                        if (productName.contains(charString.lowercase(Locale.getDefault()))
                            || locationCode9Digit.contains(charString.lowercase(Locale.getDefault()))
                        ) {

                            // Here we are adding the item in the list where we want to search
                            // from the entire list and then add it in the new filtered list
                            filteredList.add(item)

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
            // The cast holds because both branches of performFiltering store an ArrayList of
            // locations.
            sellerBillOrShipLocationListFiltered = results.values as ArrayList<Locations>
            notifyDataSetChanged()
        }

    }

    /*
     * Notify recycler view data set changed after searching
     */
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<Locations>) {
        // Searches still run over the constructor list, so the next query filters the original
        // locations, not the list passed here.
        sellerBillOrShipLocationListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }

    interface ClickListener {
        fun response(response: Locations)
    }

}
