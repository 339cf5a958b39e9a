/*
 * Shows a short preview of added products: at most the first three AddProductsModel entries, each
 * row giving the name, quantity and total invoice price. Rows are inflated in onCreateViewHolder
 * and filled from the list in onBindViewHolder. When the ripple on a row completes, its adapter
 * position goes to the host's ClickedProduct. Because getItemCount caps the count, positions stay
 * between 0 and 2 and map to the first entries of the list. notifyDataChanged replaces the list
 * and redraws.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.AddProductsModel

import java.util.ArrayList

class ProductListSnippetAd(private val context: Context, private var addProductsModelArrayList :
ArrayList <AddProductsModel>, val clickedProduct : ClickedProduct) : RecyclerView.Adapter<ProductListSnippetAd.AddedProductSnippetAdViewHolder>(){

    /**
     * The host implements this callback; the position it receives refers to one of the first three
     * entries of the current list.
     */
    interface ClickedProduct{
        fun clickListener( position: Int)
    }

    /**
     * This holder looks its views up once per inflated row; the inner modifier lets its click
     * handler reach the adapter's clickedProduct.
     */
    inner class AddedProductSnippetAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val txtProductName = itemView.findViewById<AppCompatTextView>(R.id.txt_product_name)!!
        val txtQty = itemView.findViewById<AppCompatTextView>(R.id.txt_qty)!!
        val txtInvoicePrice = itemView.findViewById<AppCompatTextView>(R.id.txt_invoice_price)!!
        private val rpvProduct = itemView.findViewById<RippleView>(R.id.rpv_product)


        init {
            rpvProduct.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener{
                override fun onComplete(view: RippleView?) {
                    // adapterPosition may be NO_POSITION (-1) during a pending layout or removal;
                    // such a tap is ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) clickedProduct.clickListener(adapterPosition)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddedProductSnippetAdViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.child_added_product_snippet, parent ,false)
        return AddedProductSnippetAdViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AddedProductSnippetAdViewHolder, position: Int) {
        val currentModel = addProductsModelArrayList[position]
        // A null product name shows as blank text instead of the word null.
        holder.txtProductName.text = StringBuilder().append(currentModel.productName ?: "").toString()
        holder.txtProductName.text = StringBuilder().append(currentModel.productName ?: "").toString()
        holder.txtQty.text = StringBuilder().append(currentModel.qty.toString()).toString()
        // Only the total invoice price appears in this row; the unit price is not shown here.
        holder.txtInvoicePrice.text = StringBuilder().append(currentModel.totalInvoicePrice.toString()).toString()
    }

    /**
     * The row count is capped at three: an empty list gives 0, a list of 2 gives 2, and a list of
     * 5 gives 3, so entries past the third are never bound.
     */
    override fun getItemCount(): Int {
        return if (addProductsModelArrayList.isEmpty()){
            0
        }else if(addProductsModelArrayList.size < 3){
            addProductsModelArrayList.size
        }else{
            3
        }
    }

    /**
     * This keeps the passed list by reference and rebinds all rows; the cap of three still applies
     * to the new list.
     */
    fun notifyDataChanged(addProductsModelArrayList: ArrayList<AddProductsModel>){
        this.addProductsModelArrayList = addProductsModelArrayList
        notifyDataSetChanged()
    }
}
