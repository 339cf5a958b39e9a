/*
 * Shows a short preview of a sales order's products: at most three rows, each with name, quantity
 * and total invoice price. Because getItemCount caps the row count, onBindViewHolder and the tap
 * handler only ever see positions 0 to 2, even when the list is longer. A tap on a row's ripple
 * sends that row's model to ClickedProduct. notifyDataChanged replaces the list and refreshes all
 * rows.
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

class ProductListSnippetAd(
    private val context: Context,
    internal var addProductsModelArrayList: ArrayList<AddProductsModel>,
    internal val clickedProduct: ClickedProduct
) : RecyclerView.Adapter<ProductListSnippetAd.AddedProductSnippetAdViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedProductSnippetAdViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.child_added_product_snippet,
            parent, false
        )
        return AddedProductSnippetAdViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddedProductSnippetAdViewHolder, position: Int) {
        val model = addProductsModelArrayList[position]
        buildString {
            append(model.productName ?: "")
        }
        holder.txtProductName.text = model.productName ?: ""
        holder.txtQty.text = model.qty.toString()
        holder.txtInvoicePrice.text = model.totalInvoicePrice.toString()


    }

    /**
     * Caps the preview at three rows: a list of 5 items gives 3, a list of 2 gives 2, and an empty
     * list gives 0.
     */
    override fun getItemCount(): Int {
        return if (addProductsModelArrayList.isEmpty()) {
            0
        } else if (addProductsModelArrayList.size < 3) {
            addProductsModelArrayList.size
        } else {
            3
        }

    }

    /**
     * As in the full product list adapter, the caller's list is kept by reference. A list that
     * grows past three items still shows only three rows.
     */
    fun notifyDataChanged(addProductsModelArrayList: ArrayList<AddProductsModel>) {
        this.addProductsModelArrayList = addProductsModelArrayList
        notifyDataSetChanged()
    }

    inner class AddedProductSnippetAdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val txtProductName: AppCompatTextView = itemView.findViewById(R.id.txt_product_name)
        val txtQty: AppCompatTextView = itemView.findViewById(R.id.txt_qty)
        val txtInvoicePrice: AppCompatTextView = itemView.findViewById(R.id.txt_invoice_price)
        private val rpvProduct: RippleView = itemView.findViewById(R.id.rpv_product)

        init {
            rpvProduct.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
                override fun onComplete(rpv: RippleView?) {
                    // adapterPosition is read when the tap happens. If it is NO_POSITION while the
                    // list is changing, getOrNull returns null and the tap is ignored.
                    addProductsModelArrayList.getOrNull(adapterPosition)?.let { clickedProduct.clickListener(it) }
                }
            })
        }

    }

    interface ClickedProduct {
        fun clickListener(model: AddProductsModel)
    }
}
