/*
 * RecyclerView adapter that shows a short preview of the added products, with at most three rows
 * of name, quantity and total invoice price. Rows are inflated from child_added_product_snippet
 * and bound from addProductsModelArrayList by position. When a row's ripple animation finishes,
 * that row's model goes to ClickedProduct.clickListener. Calling notifyDataChanged swaps the list
 * and redraws the preview, and the three-row cap is applied again to the new list.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.AddProductsModel

class ProductListSnippetAd (private val context : Context,
                            private var addProductsModelArrayList : ArrayList<AddProductsModel>,
                            private val clickedProduct : ClickedProduct) :
    RecyclerView.Adapter<ProductListSnippetAd.AddedProductSnippetAdViewHolder>(){

    // OnClick Callback Interface
    interface ClickedProduct{
        fun clickListener(model : AddProductsModel)
    }

    // ViewHolder Class
    inner class AddedProductSnippetAdViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val txtProductName : AppCompatTextView = itemView.findViewById(R.id.txt_product_name)
        val txtQty : AppCompatTextView = itemView.findViewById(R.id.txt_qty)
        val txtInvoicePrice : AppCompatTextView = itemView.findViewById(R.id.txt_invoice_price)

        private val rpvProduct : RippleView = itemView.findViewById(R.id.rpv_product)

        init {
            rpvProduct.setOnRippleCompleteListener {
                // getOrNull drops taps whose adapterPosition is -1 or out of range after a list
                // swap, so the callback only gets a real model.
                addProductsModelArrayList.getOrNull(adapterPosition)?.let { clickedProduct.clickListener(it) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddedProductSnippetAdViewHolder {
        return AddedProductSnippetAdViewHolder(LayoutInflater.from(context).inflate(R.layout.child_added_product_snippet,parent,false))
    }

    override fun onBindViewHolder(holder: AddedProductSnippetAdViewHolder, position: Int) {

        // getItemCount never returns more than the list size, so position here always stays in
        // bounds.
        val model =  addProductsModelArrayList[position]

        holder.txtProductName.text = model.productName ?:""
        holder.txtQty.text = model.qty.toString()
        // Unlike ProductListAd, this row shows only the total and not the per-unit price.
        holder.txtInvoicePrice.text = model.totalInvoicePrice.toString()
    }

    // Shows at most the first three products
    override fun getItemCount(): Int {

        // For example, 0 products give 0 rows, 2 products give 2 rows, and 5 products give 3 rows
        // that show the first three entries.
        if(addProductsModelArrayList.isEmpty()){
            return 0
        }else{
           return if(addProductsModelArrayList.size < 3){
                addProductsModelArrayList.size
            }else {
               3
            }
        }
    }

    fun notifyDataChanged(addProductsModelArrayList: ArrayList<AddProductsModel>) {
        // The caller's list object is kept as it is, and the three-row cap is worked out again
        // from its size on the next layout pass.
        this.addProductsModelArrayList = addProductsModelArrayList
        notifyDataSetChanged()
    }
}
