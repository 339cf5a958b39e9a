/*
 * Backs a searchable product list in a dialog, labelling each row with the product name and its
 * code in parentheses and passing the tapped product to ClickListener once the ripple finishes.
 * The constructor list is the full source for searches, while productNameArrayListFiltered is what
 * the rows show. RecordFilter and setNotifyDataChanged replace the shown list and then refresh all
 * rows.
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
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.productName.ProductNameResponse

import java.util.Locale

class ProductNameAd(
    private val productNameArrayList: ArrayList<ProductNameResponse>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<ProductNameAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the same list object as the full list, not a copy, so every row comes from the
     * constructor list until a filter or setNotifyDataChanged runs.
     */
    private var productNameArrayListFiltered: ArrayList<ProductNameResponse> = productNameArrayList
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

        val response = productNameArrayListFiltered[position]

        // For name "Hex Bolt" and code "HB-10" this gives "Hex Bolt (HB-10)"; a null name with
        // code "X1" gives " (X1)", and a null or empty code leaves just the name.
        val value = buildString {

            append(response.productName ?: "")

            append(
                if (!response.productcode.isNullOrEmpty())
                    " (" + response.productcode + ")"
                else ""
            )

        }

        holder.txtValue.text = value

        // The click reads the item at the position captured at bind time, from whichever list is
        // shown when the ripple completes.
        holder.rpvListItem.setOnRippleCompleteListener {

            clickListener.clicked(productNameArrayListFiltered[position])

        }

    }

    override fun getItemCount(): Int {
        return productNameArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Built on first request and reused for every later search.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as RecordFilter
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            // The query is trimmed and lowercased once, so " Bolt " becomes "bolt" and matches
            // name "Hex Bolt" or code "BOLT-1".
            val charString = constraint.toString().trim().lowercase(Locale.getDefault())

            // performFiltering runs on Filter's worker thread, so it leaves the shown list to
            // publishResults on the UI thread.
            val resultList = if (charString.isEmpty()) {

                // A blank query returns the full list itself, which shows every product again.
                productNameArrayList

            } else {

                val filteredList = ArrayList<ProductNameResponse>()

                for (item in productNameArrayList) {

                    val productName = (item.productName ?: "").trim().lowercase(Locale.getDefault())
                    val productCode = (item.productcode ?: "").trim().lowercase(Locale.getDefault())

                    if (productName.contains(charString) || productCode.contains(charString)) {

                        // Here we are adding the item in the list where we want to search
                        // from the entire list and then add it in the new filtered list
                        filteredList.add(item)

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
            // The cast holds because performFiltering stores an ArrayList of products in values in
            // both branches.
            productNameArrayListFiltered = results.values as ArrayList<ProductNameResponse>
            notifyDataSetChanged()
        }

    }

    /*
     * Notify recycler view data set changed after searching
     */
    fun setNotifyDataChanged(productNameArrayList: ArrayList<ProductNameResponse>) {
        // Only the shown list changes; searches still run over the constructor list.
        productNameArrayListFiltered = productNameArrayList
        notifyDataSetChanged()
    }

    interface ClickListener {
        fun clicked(response: ProductNameResponse)
    }

}
