/*
 * RecyclerView adapter that lists every added product as a row showing its name, quantity, price
 * per unit and total invoice price. Rows are inflated from child_added_product_list and filled in
 * onBindViewHolder from productList by position. When a row's ripple animation finishes, that
 * row's model goes to the ClickedListener given by the caller. Calling notifyDataSetChanged with a
 * new list swaps the backing list and redraws every row.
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

class ProductListAd(private val mContext : Context,
                    private var productList : ArrayList<AddProductsModel>,
                    private val clickedProduct : ClickedListener) :
    RecyclerView.Adapter<ProductListAd.MyViewHolder>() {

    // OnClick Listener Interface
    interface ClickedListener{
        fun clickedProduct(model : AddProductsModel)
    }

    inner class MyViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        private val rpvSelectedTask : RippleView = itemView.findViewById(R.id.rpv_selected_task)

        val txtProductName : AppCompatTextView = itemView.findViewById(R.id.txt_product_name)
        val txtInvoiceQty : AppCompatTextView = itemView.findViewById(R.id.txt_invoice_qty)
        val txtPricePerUnit : AppCompatTextView = itemView.findViewById(R.id.txt_price_per_unit)
        val txtTotalInvoicePrice : AppCompatTextView = itemView.findViewById(R.id.txt_total_invoice_price)

        init {
            rpvSelectedTask.setOnRippleCompleteListener {
                // adapterPosition is -1 when the holder is not bound, and it can also point past
                // the end after a list swap; in either case getOrNull gives null and no click is
                // reported.
                productList.getOrNull(adapterPosition)?.let { clickedProduct.clickedProduct(it) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.child_added_product_list,parent,false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val model = productList[position]
        // A null product name is shown as empty text rather than the word "null".
        holder.txtProductName.text = model.productName?:""
        // The numbers are shown through plain toString, so no currency or decimal formatting is
        // applied here.
        holder.txtInvoiceQty.text = model.qty.toString()
        holder.txtPricePerUnit.text = model.pricePerUnit.toString()
        holder.txtTotalInvoicePrice.text = model.totalInvoicePrice.toString()
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    fun notifyDataSetChanged(productArrayList: ArrayList<AddProductsModel>) {
        // The adapter keeps the caller's list object itself, so later changes the caller makes to
        // that list show up on the next bind.
        this.productList = productArrayList
        notifyDataSetChanged()
    }

}
