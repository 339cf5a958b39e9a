/*
 * Shows a searchable list of products in a RecyclerView, where each row reads the product name,
 * followed by its code in parentheses when a code is present. The adapter keeps two lists: the
 * full list given at construction and a separate displayed list. Rows, the item count and clicks
 * all read the displayed list. Results from the single, lazily created filter replace the
 * displayed list and refresh the view, while setNotifyDataChanged replaces it directly without
 * filtering. When a row's ripple animation finishes, that row's product is reported to the
 * ClickListener.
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
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.productName.ProductNameResponse

class ProductNameAd(
    private val productNameArrayList: ArrayList<ProductNameResponse>,
    private val mContext: Context, clickListener: ClickListener
) :
    RecyclerView.Adapter<ProductNameAd.MyViewHolder>(), Filterable {
    private val clickListener: ClickListener
    /**
     * Starts as the same list object as productNameArrayList, set in init, and is later swapped
     * for filter results or for a list passed to setNotifyDataChanged.
     */
    private var productNameArrayListFiltered: ArrayList<ProductNameResponse>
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
        val productNameResponse = productNameArrayListFiltered[position]
        // Example: name "Bolt" with code "B12" shows "Bolt (B12)". A null or empty code shows just
        // "Bolt", and a null name leaves only the " (B12)" part.
        holder.txtValue.text = StringBuilder()
            .append(productNameResponse.productName ?: "")
            .append(
                if (!productNameResponse.productcode.isNullOrEmpty())
                    " (${productNameResponse.productcode})" else ""
            ).toString()
        // The lambda captures the position at bind time and looks that index up in the displayed
        // list when the ripple completes.
        holder.rpvListItem.setOnRippleCompleteListener { _ ->
            clickListener.clicked(productNameArrayListFiltered[position])
        }
    }

    interface ClickListener {
        fun clicked(response: ProductNameResponse)
    }

    override fun getItemCount(): Int {
        return productNameArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Creates the filter on the first request and returns the same instance on every later
        // call.
        return filterRecords ?: RecordFilter().also { filterRecords = it }
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The query is trimmed and lowercased, and each entry's trimmed, lowercased name or
            // code is matched by substring, so "b1" matches code "B12".
            val charString: String = constraint.toString().trim().toLowerCase()
            val filteredResult = if (charString.isEmpty()) {
                // An empty query hands back the full original list object itself, not a copy.
                productNameArrayList
            } else {
                val filteredList = ArrayList<ProductNameResponse>()
                for (productNameResponse in productNameArrayList) {
                    if ((productNameResponse.productName ?: "").trim().toLowerCase()
                            .contains(charString) ||
                        (productNameResponse.productcode ?: "").trim().toLowerCase()
                            .contains(charString)
                    )
                        filteredList.add(productNameResponse)
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filteredResult
            filterResults.count = filteredResult.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter delivers this on the main thread, and the cast relies on performFiltering
            // storing an ArrayList in values.
            productNameArrayListFiltered = results.values as ArrayList<ProductNameResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Changes only the displayed list, so the next non-empty query still searches the list given
     * to the constructor.
     */
    fun setNotifyDataChanged(productNameArrayList: ArrayList<ProductNameResponse>) {
        this.productNameArrayListFiltered = productNameArrayList
        notifyDataSetChanged()
    }

    init {
        productNameArrayListFiltered = productNameArrayList
        this.clickListener = clickListener
    }
}
