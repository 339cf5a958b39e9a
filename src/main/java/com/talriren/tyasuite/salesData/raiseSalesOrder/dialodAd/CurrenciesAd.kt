/*
 * Shows currencies in a searchable RecyclerView list and hands the tapped one to ClickListener.
 * Binding and item count always read currenciesListFiltered. On a query, RecordFilter builds a
 * subset of the full currenciesList, and publishResults swaps that subset in and redraws.
 * setNotifyDataChanged swaps in a list that the caller supplies.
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
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.currencies.CurrenciesItem

import java.util.Locale

class CurrenciesAd(
    private val currenciesList: ArrayList<CurrenciesItem>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<CurrenciesAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the same list object as currenciesList, so the full list shows until a query is
     * typed. publishResults and setNotifyDataChanged reassign this reference; neither changes the
     * list's contents.
     */
    private var currenciesListFiltered: ArrayList<CurrenciesItem> = currenciesList
    /**
     * getFilter creates this on its first call and returns the same instance after that.
     */
    private var filterRecords: Filter? = null

    /**
     * The caller implements this to receive the currency picked from the list.
     */
    interface ClickListener {
        fun response(response: CurrenciesItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.child_dialog_with_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The label is the name followed by the code in parentheses, and either part is dropped
        // when null or empty. For example, name Euro with code EUR gives "Euro (EUR)", and a null
        // name with code USD gives " (USD)".
        currenciesListFiltered[position]?.apply {
            holder.txtValue.text =
                "${if (!name.isNullOrEmpty()) name else ""}" +
                "${if (!code.isNullOrEmpty()) " ($code)" else ""}"
        }

        // Fires after the ripple animation ends and passes the item at this bound position in the
        // filtered list.
        holder.rpvListItem.setOnRippleCompleteListener {
            clickListener.response(currenciesListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return currenciesListFiltered.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)

    }

    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            // The query is trimmed, so a query of only spaces counts as empty and brings back the
            // full list.
            val charString = constraint.toString().trim()
            val resultList: ArrayList<CurrenciesItem>
            if (charString.isEmpty()) {
                resultList = currenciesList
            } else {
                val filteredList = ArrayList<CurrenciesItem>()
                // Case-insensitive match on the currency name or code
                for (row in currenciesList) {
                    // Row fields are trimmed, and fields and query are both lowercased with the
                    // default locale. So query "eu" matches both name "Euro" and code "EUR". Null
                    // fields become empty strings, which cannot contain the non-empty query that
                    // reaches this point.
                    if (row != null && ((row.name ?: "").trim().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))
                        || (row.code ?: "").trim().lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())))
                    ) {

                        filteredList.add(row)
                    }
                }

                resultList = filteredList
            }

            val filterResults = Filter.FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size

            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Runs after performFiltering. That method always stores an ArrayList in values, which
            // this cast depends on.
            this@CurrenciesAd.currenciesListFiltered = results.values as ArrayList<CurrenciesItem>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces only the displayed list. The filter still searches the constructor list, so the
     * next query draws from that list and not from this one.
     */
    fun setNotifyDataChanged(currenciesArrayList: ArrayList<CurrenciesItem>){
        this.currenciesListFiltered = currenciesArrayList
        notifyDataSetChanged()
    }
}
