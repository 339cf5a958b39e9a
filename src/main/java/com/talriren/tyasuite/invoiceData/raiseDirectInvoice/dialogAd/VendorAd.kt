/*
 * Lists vendors in a RecyclerView, gives each row a label built from the vendor's details, and
 * passes a tapped vendor to the ClickedView callback. Two lists are kept: vendorList is the full
 * source that the filter searches, and vendorListFiltered is the list that rows are bound from and
 * counted. The filter rebuilds vendorListFiltered for each query, and publishResults then
 * refreshes the rows. setNotifyDataChanged replaces both lists, so later filtering searches the
 * new data.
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
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor.VendorResponse
import java.util.Locale

class VendorAd(private var vendorList: ArrayList<VendorResponse>, private val mContext: Context, private val clickedView: ClickedView) : RecyclerView.Adapter<VendorAd.MyViewHolder>(), Filterable {

    /**
     * Starts as the same list object as vendorList, so every vendor shows until a filter runs.
     */
    private var vendorListFiltered: ArrayList<VendorResponse>? = vendorList
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var filterRecords: Filter? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Null names become empty strings, and an empty code, nickname or GST number is left out
        // with its brackets. Example: firstName "Asha", lastName null, vendorCode "V12", no
        // nickname and gstNo "9A" give "Asha  (V12) (GST9A)".
        myViewHolder.edtValue.text = StringBuilder()
                .append(vendorListFiltered!![i].firstName ?: "")
                .append(" ")
                .append(vendorListFiltered!![i].lastName ?: "")
                .append(if (vendorListFiltered!![i].vendorCode.isNullOrEmpty()) "" else " (" + vendorListFiltered!![i].vendorCode + ")")
                .append(if (vendorListFiltered!![i].vendorAddressNickName.isNullOrEmpty()) "" else " (" + vendorListFiltered!![i].vendorAddressNickName + ")")
                .append(if (vendorListFiltered!![i].gstNo.isNullOrEmpty()) "" else " (GST" + vendorListFiltered!![i].gstNo + ")")
                .toString()

        // The listener is set again on each bind, so a recycled row reports the vendor at its
        // latest bound index.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(vendorListFiltered!![i])
        }
    }

    /**
     * Counts the filtered list, so the number of rows shrinks as the query narrows.
     */
    override fun getItemCount(): Int = vendorListFiltered!!.size

    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }

    // Matches vendors whose first or last name contains the typed text, ignoring case.
    private inner class RecordFilter : Filter() {

        /**
         * An empty query returns vendorList itself, not a copy. Otherwise both sides are
         * lowercased with the default locale, so "ash" matches "Asha" or "NASH".
         */
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val newList = if (constraint.isNullOrEmpty()) {
                vendorList
            } else {
                val filteredList = ArrayList<VendorResponse>()
                vendorList.forEach {
                    if ((it.firstName ?: "").toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault())) ||
                            (it.lastName ?: "").toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault())))
                        filteredList.add(it)
                }
                filteredList
            }
            val filterResults = Filter.FilterResults()
            filterResults.values = newList
            filterResults.count = newList.size
            return filterResults
        }

        /**
         * Android's Filter calls this on the UI thread after performFiltering, so the rows can be
         * refreshed here.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            vendorListFiltered = results.values as ArrayList<VendorResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Both fields point to the new list, so any earlier query result is dropped until the filter
     * runs again.
     */
    fun setNotifyDataChanged(response: ArrayList<VendorResponse>) {
        vendorListFiltered = response
        vendorList = response
        notifyDataSetChanged()
    }

    /**
     * Implemented by the caller to receive the vendor of the tapped row.
     */
    interface ClickedView {
        fun clickedResult(result: VendorResponse)
    }
}
