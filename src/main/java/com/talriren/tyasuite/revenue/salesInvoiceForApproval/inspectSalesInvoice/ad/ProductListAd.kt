/*
 * Lists every product of the inspected sales invoice in its own child_added_product_list row,
 * showing name, quantity, unit price and total price. Rows are bound from productList by position.
 * A completed ripple on a row passes that row's model to the ClickedListener given at
 * construction. notifyDataSetChanged with a list swaps in the new reference and redraws all rows.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.AddProductsModel

import java.util.ArrayList

class ProductListAd(
    private val mContext: Context,
    private var productList: ArrayList<AddProductsModel>,
    private val clickedProduct: ClickedListener
) :
    RecyclerView.Adapter<ProductListAd.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_added_product_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = productList[position]
        // A null product name is shown as an empty string instead of the text null.
        holder.txtProductName.text = model.productName ?: ""
        holder.txtInvoiceQty.text = model.qty.toString()
        holder.txtPricePerUnit.text = model.pricePerUnit.toString()
        holder.txtTotalInvoicePrice.text = model.totalInvoicePrice.toString()
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the caller and this adapter share one
     * list after the call.
     */
    fun notifyDataSetChanged(productArrayList: ArrayList<AddProductsModel>) {
        productList = productArrayList
        notifyDataSetChanged()
    }

    interface ClickedListener {
        fun clickedProduct(model: AddProductsModel)
    }

    /**
     * Inner so the tap listener can reach productList and clickedProduct. The listener is attached
     * once per holder and looks up the model at tap time, so a recycled holder reports the item it
     * currently shows.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val rpvSelectedTask = itemView.findViewById<RippleView>(R.id.rpv_selected_task)
        val txtProductName = itemView.findViewById<AppCompatTextView>(R.id.txt_product_name)
        val txtInvoiceQty = itemView.findViewById<AppCompatTextView>(R.id.txt_invoice_qty)
        val txtPricePerUnit = itemView.findViewById<AppCompatTextView>(R.id.txt_price_per_unit)
        val txtTotalInvoicePrice = itemView.findViewById<AppCompatTextView>(R.id.txt_total_invoice_price)

        init {
            rpvSelectedTask.setOnRippleCompleteListener {
                // adapterPosition can be NO_POSITION (-1) while an item is being removed or before
                // layout; such a tap is ignored.
                productList.getOrNull(adapterPosition)?.let { clickedProduct.clickedProduct(it) }
            }
        }
    }
}
