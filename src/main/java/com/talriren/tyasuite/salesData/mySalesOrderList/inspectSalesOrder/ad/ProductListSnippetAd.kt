/*
 * Shows a short preview of at most the first three AddProductsModel entries, inflated from
 * child_added_product_snippet, with only name, quantity and total invoice price per row. Binding,
 * counting and click lookup all read the list field the adapter holds at that moment. A completed
 * ripple on a row sends its model to the ClickedProduct callback. notifyDataChanged replaces that
 * list and redraws.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.mySalesOrderList.model.AddProductsModel

import java.util.ArrayList

class ProductListSnippetAd(
    private val context: Context,
    private var addProductsModelArrayList: ArrayList<AddProductsModel>,
    private val clickedProduct: ClickedProduct
) :
    RecyclerView.Adapter<ProductListSnippetAd.AddedProductSnippetAdViewHolder>() {

    interface ClickedProduct {

        fun clickListener(addProductsModel: AddProductsModel)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedProductSnippetAdViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.child_added_product_snippet, parent, false)
        return AddedProductSnippetAdViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddedProductSnippetAdViewHolder, position: Int) {
        val model = addProductsModelArrayList[position]
        // A null name shows as empty text.
        holder.txtProductName.text = model.productName ?: ""
        holder.txtQty.text = model.qty.toString()
        holder.txtInvoicePrice.text = model.totalInvoicePrice.toString()
    }

    // The snippet shows at most three products.
    override fun getItemCount(): Int {
        // Equals the smaller of size and three: 0 entries gives 0, 2 gives 2, 5 gives 3, so
        // entries past index 2 are never bound.
        return if (addProductsModelArrayList.isEmpty())
            0
        else if (addProductsModelArrayList.size < 3)
            addProductsModelArrayList.size
        else
            3
    }


    inner class AddedProductSnippetAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtProductName: AppCompatTextView = itemView.findViewById(R.id.txt_product_name)
        val txtQty: AppCompatTextView = itemView.findViewById(R.id.txt_qty)
        val txtInvoicePrice: AppCompatTextView = itemView.findViewById(R.id.txt_invoice_price)
        private val rpvProduct: RippleView = itemView.findViewById(R.id.rpv_product)

        init {
            rpvProduct.setOnRippleCompleteListener {
                // With the count capped, adapterPosition here is 0 to 2, or -1 during removal,
                // which getOrNull maps to null so no callback fires.
                addProductsModelArrayList.getOrNull(adapterPosition)?.let { clickedProduct.clickListener(it) }
            }
        }

    }




    /**
     * Swaps in the new list by reference and rebinds all rows; getItemCount is recomputed from it,
     * still capped at three.
     */
    fun notifyDataChanged(addProductsModelArrayList: ArrayList<AddProductsModel>) {
        this.addProductsModelArrayList = addProductsModelArrayList
        notifyDataSetChanged()

    }


}
