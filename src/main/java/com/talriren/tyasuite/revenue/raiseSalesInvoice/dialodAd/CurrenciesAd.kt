/*
 * Shows currency items in a RecyclerView, labels each row with the currency name and its code in
 * parentheses when there is one, and passes a tapped row's item to the supplied ClickListener.
 * Rows come from currenciesListFiltered. It starts as the very list given to the constructor and
 * is later replaced either by setNotifyDataChanged or by the results of RecordFilter. Filtering
 * always searches the constructor's full list, so an earlier query never narrows a later one.
 * Android's Filter runs performFiltering off the main thread and publishResults on it.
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
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.currencies.CurrenciesItem

class CurrenciesAd(
    private val currenciesList: ArrayList<CurrenciesItem>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<CurrenciesAd.MyViewHolder>(), Filterable {

    /**
     * This is the same list object as currenciesList, not a copy, until it is reassigned; binding,
     * item count and clicks all read this field.
     */
    private var currenciesListFiltered: ArrayList<CurrenciesItem> = currenciesList

    interface ClickListener {
        fun response(response: CurrenciesItem)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)

        return MyViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // For example, name "Euro" with code "EUR" gives "Euro (EUR)"; a null or empty code gives
        // just "Euro", and a null name leaves the label starting empty.
        currenciesListFiltered[position]?.let {

            val stringBuffer = StringBuilder()
            stringBuffer.append(it.name ?: "")
            stringBuffer.append(if (it.code != null && it.code!!.isNotEmpty()) " (${it.code})" else "")

            holder.txtValue.text = stringBuffer.toString()
        }

        // When the ripple finishes, the item is looked up by the position captured at bind time,
        // in whichever list this field holds at that moment.
        holder.rpvListItem.setOnRippleCompleteListener {
            clickListener.response(currenciesListFiltered[position])
        }

    }

    override fun getItemCount(): Int {

        return currenciesListFiltered.size

    }

    private var mFilter: RecordFilter? = null


    /**
     * One RecordFilter is created on first use and returned on every later call.
     */
    override fun getFilter(): Filter {

        if (mFilter == null) {
            mFilter = RecordFilter()
        }

        return mFilter as RecordFilter
    }

    /**
     * Only the displayed list is replaced; RecordFilter still searches the list passed to the
     * constructor.
     */
    fun setNotifyDataChanged(currenciesArrayList: ArrayList<CurrenciesItem>) {
        this.currenciesListFiltered = currenciesArrayList
        notifyDataSetChanged()
    }


    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            val filteredArrayList = ArrayList<CurrenciesItem>()
            var resultList: ArrayList<CurrenciesItem> = filteredArrayList

            // Surrounding spaces are dropped, so a query of only spaces counts as empty and brings
            // back the whole original list.
            val string = constraint.toString().trim()

            if (string.isEmpty()) {

                resultList = currenciesList

            } else {

                // Keep items whose name or code contains the query, ignoring case
                for (data in currenciesList) {

                    // Both fields are trimmed and lower-cased before the contains test, so the
                    // query "us" matches code "USD" and also name "Australian Dollar".
                    if (data != null && ((data.name ?: "").trim().toLowerCase()
                            .contains(string.toLowerCase())
                        || (data.code ?: "").trim().toLowerCase()
                            .contains(string.toLowerCase()))
                    ) {

                        filteredArrayList.add(data)
                    }
                }

                resultList = filteredArrayList
            }

            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size

            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {

            // This runs on the main thread after performFiltering and swaps in the matched list
            // before a full redraw.
            currenciesListFiltered = results.values as ArrayList<CurrenciesItem>

            notifyDataSetChanged()
        }

    }


}
