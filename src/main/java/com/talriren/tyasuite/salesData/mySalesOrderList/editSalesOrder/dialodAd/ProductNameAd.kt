/*
 * Lists products in a dialog as the name followed by the code in brackets, and narrows the list by
 * a search string. The adapter holds the full list from the constructor and a separate displayed
 * list. Binding, item count and click callbacks all read the displayed list. Filtering always
 * searches the full list and publishes a new displayed list. setNotifyDataChanged swaps the
 * displayed list directly and leaves the full list as it is, so a later filter still searches the
 * constructor's list.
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
import com.talriren.tyasuite.salesData.mySalesOrderList.model.productName.ProductNameResponse
import java.util.Locale

class ProductNameAd(
    private val productNameArrayList: ArrayList<ProductNameResponse>,
    private val mContext: Context,
    private val clickListener: ClickListener
) :
    RecyclerView.Adapter<ProductNameAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the same instance as the full list; filtering and setNotifyDataChanged replace
     * this reference rather than changing either list's contents.
     */
    private var productNameArrayListFiltered: ArrayList<ProductNameResponse> = productNameArrayList
    /**
     * Built lazily by getFilter and then reused for every later call.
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
        val response = productNameArrayListFiltered[position]
        // Example: name "Bolt" with code "B12" shows "Bolt (B12)", a null name with code "B12"
        // shows " (B12)", and a null or empty code adds nothing after the name.
        holder.txtValue.text = "${
            "" + (if (response.productName != null) response.productName
            else "")
        }${(if (response.productcode.isNullOrEmpty()) "" else " (" + response.productcode + ")")}"

        // Set again on every bind, replacing the listener from the row this view last showed; it
        // reports the entry at that position in the displayed list.
        holder.rpvListItem.setOnRippleCompleteListener {
            clickListener.clicked(productNameArrayListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return productNameArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString().trim()
            // A blank or whitespace-only query returns the full list instance itself, not a copy.
            val filteredList = if (charString.isEmpty()) {
                productNameArrayList
            } else {
                val filterList = ArrayList<ProductNameResponse>()
                // Matching is a case-insensitive substring test on the trimmed name or code, so
                // "b1" matches code "B12"; a null field becomes "" and cannot contain the
                // non-empty query.
                val lc = charString.lowercase(Locale.getDefault())
                for (response in productNameArrayList) {
                    val productName = if (response.productName != null)
                        response.productName.trim().lowercase(Locale.getDefault()) else ""
                    val productCode = if (response.productcode != null)
                        response.productcode.trim().lowercase(Locale.getDefault()) else ""
                    if (productName.contains(lc) || productCode.contains(lc)) {
                        filterList.add(response)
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
            // The cast holds because both branches of performFiltering store an ArrayList.
            productNameArrayListFiltered = results.values as ArrayList<ProductNameResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces only the displayed list; the list that filtering searches stays the one passed to
     * the constructor.
     */
    fun setNotifyDataChanged(productNameArrayList: ArrayList<ProductNameResponse>) {
        productNameArrayListFiltered = productNameArrayList
        notifyDataSetChanged()
    }

    interface ClickListener {
        fun clicked(response: ProductNameResponse)
    }
}
