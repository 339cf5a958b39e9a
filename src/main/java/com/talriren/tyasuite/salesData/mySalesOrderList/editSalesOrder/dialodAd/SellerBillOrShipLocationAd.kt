/*
 * Lists seller bill or ship locations in a dialog as the nickname followed by the nine-digit code
 * in brackets, and narrows them by a search string. The adapter keeps the constructor's list for
 * searching and a separate reference for what is shown. Binding, item count and the click callback
 * read the shown list. RecordFilter rebuilds the shown list from the full one on each query and
 * then refreshes the view. setNotifyDataChanged points the shown list at a caller's list without
 * changing what later filtering searches.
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
import com.talriren.tyasuite.salesData.mySalesOrderList.model.sellerBillOrShipLocation.Locations
import java.util.Locale

class SellerBillOrShipLocationAd(
    private val sellerBillOrShipLocationList: ArrayList<Locations>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<SellerBillOrShipLocationAd.MyViewHolder>(), Filterable {

    /**
     * Begins as the very same instance as the full list; it is only ever reassigned, never changed
     * in place.
     */
    private var sellerBillOrShipLocationListFiltered: ArrayList<Locations> = sellerBillOrShipLocationList
    /**
     * Created on the first getFilter call and shared by all later calls.
     */
    private var filterRecords: Filter? = null

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val locations = sellerBillOrShipLocationListFiltered[position]
        // When the entry is null, the text is not set here, and the view keeps whatever text it
        // last had.
        if (locations != null) {
            // Example: nickname "Main Depot" with code "123456789" shows "Main Depot (123456789)";
            // a null nickname leaves only " (123456789)"; a null or empty code adds no brackets.
            holder.txtValue.text = "${
                (if (locations.locationNickName != null) locations.locationNickName
                else "")
            }${
                (if (locations.locationCode9Digit.isNullOrEmpty()) ""
                else " (" + locations.locationCode9Digit + ")")
            }"
        }
        // Registered on every bind, even for a null entry, and overwrites any listener left by
        // earlier use of this view.
        holder.rpvListItem.setOnRippleCompleteListener {
            clickListener.response(sellerBillOrShipLocationListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return sellerBillOrShipLocationListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString().trim()
            // An empty or all-space query gives back the full list instance, so any null entries
            // in it are shown again.
            val filteredList = if (charString.isEmpty()) {
                sellerBillOrShipLocationList
            } else {
                val filterList = ArrayList<Locations>()
                // Lower-cased once here so each entry compares against the same value; "depot"
                // matches nickname "Main Depot" through a substring test.
                val lc = charString.lowercase(Locale.getDefault())
                for (locations in sellerBillOrShipLocationList) {
                    // Null entries are skipped, so a non-empty query never returns one.
                    if (locations != null) {
                        val locationNickName = if (locations.locationNickName != null)
                            locations.locationNickName.trim().lowercase(Locale.getDefault()) else ""
                        // A null nickname or code becomes "", which cannot contain the non-empty
                        // query.
                        val locationCode9Digit = if (locations.locationCode9Digit != null)
                            locations.locationCode9Digit.trim().lowercase(Locale.getDefault()) else ""
                        if (locationNickName.contains(lc) ||
                            locationCode9Digit.contains(lc)) {
                            filterList.add(locations)
                        }
                    }
                }
                filterList
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast is sound because performFiltering only stores ArrayList values.
            sellerBillOrShipLocationListFiltered = results.values as ArrayList<Locations>
            notifyDataSetChanged()
        }
    }

    /**
     * Changes only what is displayed; the next filter still searches the list given to the
     * constructor.
     */
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<Locations>) {
        sellerBillOrShipLocationListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }

    interface ClickListener {
        fun response(response: Locations)
    }
}
