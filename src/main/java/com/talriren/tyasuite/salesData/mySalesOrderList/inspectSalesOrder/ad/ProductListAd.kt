/*
 * Shows AddProductsModel entries as rows inflated from child_added_product_list, each giving the
 * name, quantity, unit price and total invoice price. Rows are filled in onBindViewHolder from
 * whichever list the adapter holds at that moment. A completed ripple on a row passes that row's
 * model to the ClickedListener given at construction. Calling notifyDataSetChanged with a new list
 * swaps the held list and rebinds every row.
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

class ProductListAd(
    private val mContext: Context,
    private var productList: ArrayList<AddProductsModel>,
    private val clickedProduct: ClickedListener
) :
    RecyclerView.Adapter<ProductListAd.MyViewHolder>() {


    interface ClickedListener {
        fun clickedProduct(addProductsModel: AddProductsModel)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.child_added_product_list, parent, false)
        return MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = productList[position]
        // A null name shows as empty text rather than the word null.
        holder.txtProductName.text = "${model.productName ?: ""}"
        holder.txtInvoiceQty.text = model.qty.toString()
        holder.txtPricePerUnit.text = model.pricePerUnit.toString()
        holder.txtTotalInvoicePrice.text = model.totalInvoicePrice.toString()
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtProductName: AppCompatTextView = itemView.findViewById(R.id.txt_product_name)
        val txtInvoiceQty: AppCompatTextView = itemView.findViewById(R.id.txt_invoice_qty)
        val txtPricePerUnit: AppCompatTextView = itemView.findViewById(R.id.txt_price_per_unit)
        val txtTotalInvoicePrice: AppCompatTextView = itemView.findViewById(R.id.txt_total_invoice_price)
        private val rpvSelectedTask: RippleView = itemView.findViewById(R.id.rpv_selected_task)


        init {
            // The listener is set once per holder and looks up the model only when a tap
            // completes, so a recycled holder reports the row it is bound to now.
            rpvSelectedTask.setOnRippleCompleteListener {
                // adapterPosition is -1 (NO_POSITION) while a row is being removed or awaiting a
                // rebind; getOrNull turns that into null and the tap is dropped.
                productList.getOrNull(adapterPosition)?.let { clickedProduct.clickedProduct(it) }
            }
        }

    }


    /**
     * Keeps the passed list by reference, so later changes to it appear on the next bind.
     */
    fun notifyDataSetChanged(productArrayList: ArrayList<AddProductsModel>) {
        productList = productArrayList
        notifyDataSetChanged()

    }


}
