/*
 * Shows a short preview of the invoice's products, at most the first three, each in a
 * child_added_product_snippet row with name, quantity and total invoice price. A completed ripple
 * on a row hands that row's model to the ClickedProduct listener. notifyDataChanged replaces the
 * backing list reference and redraws.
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

class ProductListSnippetAd(
    private val context: Context,
    private var addProductsModelArrayList: ArrayList<AddProductsModel>,
    private val clickedProduct: ClickedProduct
) : RecyclerView.Adapter<ProductListSnippetAd.AddedProductSnippetAdViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddedProductSnippetAdViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.child_added_product_snippet, parent, false)
        return AddedProductSnippetAdViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: AddedProductSnippetAdViewHolder,
        position: Int
    ) {
        // position is always below the capped count from getItemCount, so only indices 0 to 2 are
        // ever read here.
        val model = addProductsModelArrayList[position]

        holder.txtProductName.text = model.productName ?: ""
        holder.txtQty.text = model.qty.toString()
        holder.txtInvoicePrice.text = model.totalInvoicePrice.toString()

    }

    /**
     * Caps the row count at three: 5 products give 3 rows, 2 give 2, and an empty list gives 0.
     */
    override fun getItemCount(): Int {
        return if (addProductsModelArrayList.isEmpty()) {
            0
        } else {
            if (addProductsModelArrayList.size < 3) addProductsModelArrayList.size else 3
        }
    }

    /**
     * The adapter keeps the passed list itself, shared with the caller, not a copy.
     */
    fun notifyDataChanged(addProductsModelArrayList: ArrayList<AddProductsModel>) {
        this.addProductsModelArrayList = addProductsModelArrayList
        notifyDataSetChanged()
    }

    interface ClickedProduct {
        fun clickListener(model: AddProductsModel)
    }

    inner class AddedProductSnippetAdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val txtProductName = itemView.findViewById<AppCompatTextView>(R.id.txt_product_name)
        val txtQty = itemView.findViewById<AppCompatTextView>(R.id.txt_qty)
        val txtInvoicePrice = itemView.findViewById<AppCompatTextView>(R.id.txt_invoice_price)
        private val rpvProduct = itemView.findViewById<RippleView>(R.id.rpv_product)

        init {
            // The model is looked up when tapped, and getOrNull skips a tap whose adapterPosition
            // is -1 or otherwise outside the list.
            rpvProduct.setOnRippleCompleteListener {
                addProductsModelArrayList.getOrNull(adapterPosition)?.let { clickedProduct.clickListener(it) }
            }
        }
    }

}
