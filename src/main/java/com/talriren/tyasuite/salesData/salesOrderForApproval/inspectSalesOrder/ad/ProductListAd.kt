/*
 * Lists the products of a sales order in a RecyclerView, with one row per AddProductsModel showing
 * name, quantity, unit price and total invoice price. Rows are bound straight from productList. A
 * tap on a row's ripple sends that row's model to ClickedListener. Callers load new data through
 * the notifyDataSetChanged overload, which rebinds every row.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.AddProductsModel

class ProductListAd(
    private val mContext: Context,
    internal var productList: ArrayList<AddProductsModel>,
    internal val clickedProduct: ClickedListener
) : RecyclerView.Adapter<ProductListAd.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(mContext).inflate(
            R.layout.child_added_product_list,
            parent, false
        )
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val list = productList[position]
        // A null product name shows as an empty label. The number fields are shown through
        // toString with no formatting.
        holder.txtProductName.text = list.productName ?: ""
        holder.txtInvoiceQty.text = list.qty.toString()
        holder.txtPricePerUnit.text = list.pricePerUnit.toString()
        holder.txtTotalInvoicePrice.text = list.totalInvoicePrice.toString()
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to the same
     * list appear on the next bind. The full refresh rebinds every visible row.
     */
    fun notifyDataSetChanged(productArrayList: ArrayList<AddProductsModel>) {
        this.productList = productArrayList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The ripple is used only to catch taps on the row, so it stays private to the holder.
         */
        private val rpvSelectedTask: RippleView = itemView.findViewById(R.id.rpv_selected_task)
        val txtProductName: AppCompatTextView = itemView.findViewById(R.id.txt_product_name)
        val txtInvoiceQty: AppCompatTextView = itemView.findViewById(R.id.txt_invoice_qty)
        val txtPricePerUnit: AppCompatTextView = itemView.findViewById(R.id.txt_price_per_unit)
        val txtTotalInvoicePrice: AppCompatTextView =
            itemView.findViewById(R.id.txt_total_invoice_price)

        init {

            rpvSelectedTask.setOnRippleCompleteListener(object :
                RippleView.OnRippleCompleteListener {
                override fun onComplete(rpv: RippleView?) {
                    // adapterPosition is read at tap time, so the current row is used even after
                    // rebinding; it can be NO_POSITION while the list is changing, and such a tap
                    // is ignored.
                    productList.getOrNull(adapterPosition)?.let { clickedProduct.clickedProduct(it) }
                }
            })
        }
    }

    interface ClickedListener {
        fun clickedProduct(model: AddProductsModel)
    }
}
