/*
 * Backs a searchable RecyclerView list of locations. Each row shows a nickname and an optional
 * 9-digit code, and tapping a row passes that LocationResponse to the ClickedView callback.
 * locationList keeps every record, while locationListFiltered holds the rows actually displayed
 * and counted. RecordFilter derives the displayed rows from the full list and replaces them on
 * publish. setNotifyDataChanged resets both lists to a new response.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialogAd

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
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location.LocationResponse
import java.util.Locale

class LocationAd(
    private var locationList: ArrayList<LocationResponse>,
    private val mContext: Context,
    private val clickedView: ClickedView
) : RecyclerView.Adapter<LocationAd.MyViewHolder>(),
    Filterable {

    private var locationListFiltered = ArrayList<LocationResponse>()
    private var filterRecords: Filter? = null

    /**
     * At first the displayed list aliases the full list, so nothing is hidden before a search.
     */
    init {
        locationListFiltered = locationList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): LocationAd.MyViewHolder {
        val itemView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // The label is the nickname followed by the code in brackets, for example "Depot
        // (123456789)". A null nickname gives an empty string, and an empty or null code gives no
        // bracket, so a row with only a code reads " (123456789)" with a leading space.
        val result = "${locationListFiltered[position].nickName ?: ""}${
            if (locationListFiltered[position]._9digitCode.isNullOrEmpty()) "" else " (" + locationListFiltered[position]._9digitCode + ")"
        }"
        myViewHolder.edtValue.text = result

        // The callback receives the displayed record at this bound position, not an entry from the
        // full list.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(locationListFiltered[position])
        }
    }


    override fun getItemCount(): Int {
        return locationListFiltered.size
    }

    /**
     * The filter is built lazily once and reused on later calls.
     */
    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)

    }

    /**
     * Both references take the new response, so an earlier search result stops showing until the
     * filter is run again.
     */
    fun setNotifyDataChanged(response: ArrayList<LocationResponse>) {
        locationListFiltered = response
        locationList = response
        notifyDataSetChanged()
    }

    interface ClickedView {
        fun clickedResult(result: LocationResponse)
    }

    private inner class RecordFilter : Filter() {
        /**
         * An empty constraint yields the full list object unchanged. Otherwise a fresh list keeps
         * rows whose nickname or code contains the text, so "234" keeps code "123456789".
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val constraint = charSequence.toString()
            val filtered = if (constraint.isEmpty()) {
                locationList
            } else {
                val filteredList = ArrayList<LocationResponse>()
                for (row in locationList) {

                    // case-insensitive match on nick name or 9-digit code
                    if (row.nickName.orEmpty().lowercase(Locale.getDefault()).contains(
                            constraint.lowercase(
                                Locale.getDefault()
                            )
                        ) || row._9digitCode.orEmpty().lowercase(Locale.getDefault()).contains(
                            constraint.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) filteredList.add(row)
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // This runs on the UI thread with the list produced by performFiltering, which the
            // cast expects to be an ArrayList.
            locationListFiltered = filterResults.values as ArrayList<LocationResponse>
            notifyDataSetChanged()
        }
    }
}
