/*
 * Feeds a RecyclerView with currency rows, each shown as the name followed by the code in
 * parentheses, and passes the tapped item to ClickListener. Two lists are kept: currenciesList is
 * the full source that every search reads, and currenciesListFiltered is what gets displayed and
 * counted. A search goes through getFilter, whose RecordFilter builds the matching subset and
 * swaps it in with a full refresh. setNotifyDataChanged swaps in a list directly and leaves the
 * source untouched.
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
import com.talriren.tyasuite.salesData.mySalesOrderList.model.currencies.CurrenciesItem

import java.util.Locale

class CurrenciesAd(
    private val currenciesList: ArrayList<CurrenciesItem>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<CurrenciesAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the same list object as currenciesList, so both names point at one list until a
     * filter result or setNotifyDataChanged replaces it.
     */
    private var currenciesListFiltered: ArrayList<CurrenciesItem>? = null
    private var filterRecords: Filter? = null

    interface ClickListener {
        fun response(response: CurrenciesItem)
    }

    init {
        this.currenciesListFiltered = currenciesList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_dialog_with_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (currenciesListFiltered?.get(position) != null) {
            // A row with name Euro and code EUR reads Euro (EUR); a null or empty code leaves just
            // the name, and a null name leaves only the code part.
            holder.txtValue.text =
                "${currenciesListFiltered?.get(position)?.name ?: ""}${
                    if (!currenciesListFiltered?.get(position)?.code.isNullOrEmpty()) (" (" + (currenciesListFiltered?.get(position)?.code) + ")") else ""
                }"
        }
        // The list is read at tap time, so the listener gets whatever sits at this index then.
        holder.rpvListItem.setOnRippleCompleteListener {
            currenciesListFiltered?.get(position)?.let { clickListener.response(it) }
        }
    }

    override fun getItemCount(): Int {
        return currenciesListFiltered!!.size
    }

    override fun getFilter(): Filter {
        // Created on first request and then reused, so every search runs through the same
        // RecordFilter instance.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords as RecordFilter
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The query is trimmed and compared in lower case against the trimmed, lower-cased
            // name and code, so typing " usd " matches a row whose code is USD.
            val sSearch: String = constraint.toString().trim()
            val resultList: ArrayList<CurrenciesItem> = if (sSearch.isEmpty()) {
                // An empty query returns the source list object itself rather than a copy, which
                // restores every row.
                currenciesList
            } else {
                val filteredList = ArrayList<CurrenciesItem>()
                for (row in currenciesList) {
                    if (row != null) {
                        if ((row.name
                                ?: "").trim().lowercase(Locale.getDefault()).contains(sSearch.lowercase(Locale.getDefault())) ||
                            (row.code
                                ?: "").trim().lowercase(Locale.getDefault()).contains(sSearch.lowercase(Locale.getDefault()))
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
            // The cast holds because performFiltering always stores an ArrayList of CurrenciesItem
            // in values.
            currenciesListFiltered = results.values as ArrayList<CurrenciesItem>
            notifyDataSetChanged()
        }
    }

    fun setNotifyDataChanged(currenciesArrayList: ArrayList<CurrenciesItem>) {
        // Only the displayed list changes; a later search still filters currenciesList, so rows
        // passed here drop out once the user types.
        this.currenciesListFiltered = currenciesArrayList
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtValue: AppCompatTextView = view.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = view.findViewById(R.id.rpv_list_item)
    }
}
