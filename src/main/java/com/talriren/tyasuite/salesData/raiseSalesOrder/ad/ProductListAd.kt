/*
 * Shows a scrollable list of added products, one row per AddProductsModel, with its name,
 * quantity, unit price and total invoice price. The host passes the list and a ClickedListener
 * when it builds the adapter. onCreateViewHolder inflates each row and onBindViewHolder copies the
 * model's fields into that row's text views. When the ripple on a row completes, the row's adapter
 * position goes back through the listener. notifyDataSetChanged(list) swaps in a new list and
 * redraws every row, so positions sent to the listener index into whichever list was last
 * supplied.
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

class ProductListAd(private val mContext: Context, private var productList: ArrayList<AddProductsModel>,
                    val clickedProduct: ClickedListener) : RecyclerView.Adapter<ProductListAd.MyViewHolder>() {


    /**
     * The host implements this callback; it receives the tapped row's adapter position, which
     * indexes into the current productList.
     */
    interface ClickedListener{
        fun clickedProduct(position: Int)
    }

    /**
     * This is an inner class so its click handler can reach the adapter's clickedProduct; it looks
     * its views up once per inflated row, so rebinding only sets text.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rpvSelectedTask = itemView.findViewById<RippleView>(R.id.rpv_selected_task)
        private val viewStatusBar = itemView.findViewById<View>(R.id.view_status_bar)
        private val ttlProductName = itemView.findViewById<AppCompatTextView>(R.id.txt_ttl_product_name)
        /**
         * The !! makes a missing view id in the row layout fail when the holder is created rather
         * than later at bind time.
         */
        val txtProductName = itemView.findViewById<AppCompatTextView>(R.id.txt_product_name)!!
        private val txtTtlInvoiceQty = itemView!!.findViewById<AppCompatTextView>(R.id.txt_ttl_invoice_qty)
        val txtInvoiceQty = itemView.findViewById<AppCompatTextView>(R.id.txt_invoice_qty)!!
        private val viewDividerDate = itemView.findViewById<View>(R.id.view_divider_date)
        private val txtTtlPricePerUnit = itemView.findViewById<AppCompatTextView>(R.id.txt_ttl_price_per_unit)
        val txtPricePerUnit = itemView.findViewById<AppCompatTextView>(R.id.txt_price_per_unit)!!
        private val txtTtlTotalInvoicePrice = itemView.findViewById<AppCompatTextView>(R.id.txt_ttl_total_invoice_price)
        val txtTotalInvoicePrice = itemView.findViewById<AppCompatTextView>(R.id.txt_total_invoice_price)!!

        init {
            // The callback fires once the ripple animation finishes, not on touch down, so the
            // host hears of the tap slightly after it happens.
            rpvSelectedTask.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener{
                override fun onComplete(view: RippleView?) {
                    // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is tapped
                    // while being removed or before layout; such a tap is ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) clickedProduct.clickedProduct(adapterPosition)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_added_product_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // RecyclerView only passes positions below getItemCount, so this index lies within
        // productList.
        val currentAddProduct = productList[position]

        // A null product name shows as blank text instead of the word null.
        holder.txtProductName.text = StringBuilder().append(currentAddProduct.productName ?: "")
        // Quantity and prices are shown as their toString output, with no formatting applied here.
        holder.txtInvoiceQty.text = StringBuilder().append(currentAddProduct.qty.toString())
        holder.txtPricePerUnit.text = StringBuilder().append(currentAddProduct.pricePerUnit.toString())
        holder.txtTotalInvoicePrice.text = StringBuilder().append(currentAddProduct.totalInvoicePrice.toString())
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * This keeps a reference to the caller's list rather than copying it, then calls the
     * platform's no-argument notifyDataSetChanged so every visible row rebinds.
     */
    fun notifyDataSetChanged(productArrayList : ArrayList<AddProductsModel>){
        productList = productArrayList
        notifyDataSetChanged()
    }
}
